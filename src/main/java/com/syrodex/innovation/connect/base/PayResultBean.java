/*
 * Holds a payment result whose status can come under several field spellings (tradeStatus,
 * tradeState, tradeStates, trade_status, trade_state, status), plus an optional nested result of
 * the same type. equals, hashCode and toString all take in the nested result, so each walks down
 * the chain until a null result ends it. tradeState and tradeStatus are the only fields with
 * setters.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

public final class PayResultBean {

	private String payNo;
	private String payType;
	private String tradeStatus;
	private String tradeState;
	private String tradeStates;
	private String trade_status;
	private String trade_state;
	private String status;
	private String code;
	/**
	 * May be null. It is the one field hashCode checks for null, adding 0 in that case. toString
	 * prints it recursively, so nested results appear inside the parentheses.
	 */
	private PayResultBean result;

	public String toString() {
		return "PayResultBean(payNo=" + this.payNo + ", payType=" + this.payType + ", tradeStatus=" + this.tradeStatus + ", tradeState=" + this.tradeState + ", tradeStates=" + this.tradeStates + ", trade_status=" + this.trade_status + ", trade_state=" + this.trade_state + ", status=" + this.status + ", code=" + this.code + ", result=" + this.result + ")";
	}

	/**
	 * Checks identity first, then type, then each field in declaration order. The last step calls
	 * equals on the nested result, which runs this same check one level down.
	 */
	public boolean equals(Object obj) {
		if (this != obj) {
			if (!(obj instanceof PayResultBean)) {
				return false;
			}
			PayResultBean payRecordBean = (PayResultBean) obj;
			if (!Intrinsics.areEqual(this.payNo, payRecordBean.payNo)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.payType, payRecordBean.payType)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.tradeStatus, payRecordBean.tradeStatus)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.tradeState, payRecordBean.tradeState)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.tradeStates, payRecordBean.tradeStates)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.trade_status, payRecordBean.trade_status)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.trade_state, payRecordBean.trade_state)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.status, payRecordBean.status)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.code, payRecordBean.code)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.result, payRecordBean.result)) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		// The nine string fields are folded with the multiplier 31 and dereferenced directly, so
		// each must be non-null. The trailing *31 makes room for the nested result's hash, added
		// on the next lines.
		int hashCode = ((((((((((((((((this.payNo.hashCode() * 31) + this.payType.hashCode()) * 31) + this.tradeStatus.hashCode()) * 31) + this.tradeState.hashCode()) * 31) + this.tradeStates.hashCode()) * 31) + this.trade_status.hashCode()) * 31) + this.trade_state.hashCode()) * 31) + this.status.hashCode()) * 31) + this.code.hashCode()) * 31;
		PayResultBean payRecordBean = this.result;
		return hashCode + (payRecordBean != null ? payRecordBean.hashCode() : 0);
	}

	public final String getCode() {
		return this.code;
	}

	public final String getPayType() {
		return this.payType;
	}

	public final PayResultBean getResult() {
		return this.result;
	}

	public final String getStatus() {
		return this.status;
	}

	public final String getTradeState() {
		return this.tradeState;
	}

	public final void setTradeState(String str) {
		this.tradeState = str;
	}

	public final String getTradeStates() {
		return this.tradeStates;
	}

	public final String getTradeStatus() {
		return this.tradeStatus;
	}

	public final void setTradeStatus(String str) {
		this.tradeStatus = str;
	}

	public final String getTrade_state() {
		return this.trade_state;
	}

	public final String getTrade_status() {
		return this.trade_status;
	}
}
