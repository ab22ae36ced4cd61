/*
 * Groups two lists of PayRecordBean records and compares them as values; list equality in turn
 * applies PayRecordBean.equals to each element in order.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PayRecordData {

	/**
	 * Neither field is assigned anywhere in this class. hashCode calls hashCode() on both lists
	 * directly, so it needs them non-null, while equals accepts nulls through Intrinsics.areEqual.
	 */
	private List<PayRecordBean> agreementSignArray;
	private List<PayRecordBean> buyRecordArray;

	public String toString() {
		return "PayRecordData(agreementSignArray=" + this.agreementSignArray + ", buyRecordArray=" + this.buyRecordArray + ")";
	}

	public boolean equals(Object obj) {
		if (this != obj) {
			if (!(obj instanceof PayRecordData)) {
				return false;
			}
			PayRecordData payRecordData = (PayRecordData) obj;
			if (!Intrinsics.areEqual(this.agreementSignArray, payRecordData.agreementSignArray)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.buyRecordArray, payRecordData.buyRecordArray)) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		return (this.agreementSignArray.hashCode() * 31) + this.buyRecordArray.hashCode();
	}

	public final List<PayRecordBean> getAgreementSignArray() {
		return this.agreementSignArray;
	}

	public final List<PayRecordBean> getBuyRecordArray() {
		return this.buyRecordArray;
	}
}
