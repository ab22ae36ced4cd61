/*
 * Holds one payment or agreement record as twenty values and treats it as a value: two records are
 * equal, and hash alike, exactly when all twenty fields match. The full constructor stores its
 * arguments as given. The no-arg constructor and both copy methods all build through that
 * constructor. The only setter is setPayTime. Date fields are held by reference, so a copy shares
 * its Date objects with its source.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class PayRecordBean {

	/**
	 * Four timestamps (signTime, rescindTime, payTime, createTime) are strings, while
	 * vipExpireTime, startValidTime and endValidTime are Date objects; nothing here converts
	 * between the two kinds.
	 */
	private String signTime;
	private Date vipExpireTime;
	private String rescindTime;
	private Date startValidTime;
	private String agreementNo;
	private String payTime;
	private String createTime;
	private Date endValidTime;
	private String validStatusType;
	private String name;
	private String paymentType;
	/**
	 * The only primitive field, so equals compares it with != and hashCode uses Integer.hashCode.
	 */
	private int productType;
	private String externalAgreementNo;
	private String paymentCode;
	private String orderCode;
	/**
	 * Amounts are kept as strings and never parsed here, so equals treats "10" and "10.00" as
	 * different.
	 */
	private String totalAmount;
	private String price;
	private String rescindAgreement;
	private String attribute1;
	private String attribute2;

	/**
	 * Stores each argument without checking or copying it; callers must pass non-null values,
	 * because hashCode calls hashCode() on every field directly.
	 */
	public PayRecordBean(String signTime, Date vipExpireTime, String rescindTime,
			Date startValidTime, String agreementNo, String payTime, String createTime,
			Date endValidTime, String validStatusType, String name,
			String paymentType, int productType, String externalAgreementNo,
			String paymentCode, String orderCode, String totalAmount,
			String price, String rescindAgreement, String attribute1, String attribute2) {
		this.signTime = signTime;
		this.vipExpireTime = vipExpireTime;
		this.rescindTime = rescindTime;
		this.startValidTime = startValidTime;
		this.agreementNo = agreementNo;
		this.payTime = payTime;
		this.createTime = createTime;
		this.endValidTime = endValidTime;
		this.validStatusType = validStatusType;
		this.name = name;
		this.paymentType = paymentType;
		this.productType = productType;
		this.externalAgreementNo = externalAgreementNo;
		this.paymentCode = paymentCode;
		this.orderCode = orderCode;
		this.totalAmount = totalAmount;
		this.price = price;
		this.rescindAgreement = rescindAgreement;
		this.attribute1 = attribute1;
		this.attribute2 = attribute2;
	}

	/**
	 * Defaults are empty strings except paymentCode and orderCode, which are "0", plus productType
	 * 0 and a fresh new Date() (the current time) for each Date field. Each call makes its own
	 * Dates, so two default records made milliseconds apart are usually not equal.
	 */
	public PayRecordBean() {
		this("", new Date(), "", new Date(), "", "", "", new Date(), "", "", "", 0,
				"", "0", "0", "", "", "", "", "");
	}

	/**
	 * Builds a new record from the twenty given values alone; nothing is taken from this instance,
	 * so every value must be supplied even to change one.
	 */
	public final PayRecordBean copy(String signTime, Date vipExpireTime, String rescindTime,
			Date startValidTime, String agreementNo, String payTime, String createTime,
			Date endValidTime, String validStatusType, String name,
			String paymentType, int productType, String externalAgreementNo,
			String paymentCode, String orderCode, String totalAmount,
			String price, String rescindAgreement, String attribute1, String attribute2) {
		return new PayRecordBean(signTime, vipExpireTime, rescindTime,
				startValidTime, agreementNo, payTime, createTime,
				endValidTime, validStatusType, name,
				paymentType, productType, externalAgreementNo,
				paymentCode, orderCode, totalAmount,
				price, rescindAgreement, attribute1, attribute2);
	}

	/** A new record holding the same values as this one. */
	public final PayRecordBean copy() {
		// The Date objects are passed on, not cloned, so mutating a Date on the copy also changes
		// the original.
		return copy(signTime, vipExpireTime, rescindTime, startValidTime, agreementNo, payTime, createTime,
				endValidTime, validStatusType, name, paymentType, productType, externalAgreementNo,
				paymentCode, orderCode, totalAmount, price, rescindAgreement, attribute1, attribute2);
	}

	public String toString() {
		return "PayRecordBean(signTime=" + signTime + ", vipExpireTime=" + vipExpireTime + ", rescindTime=" + rescindTime + ", startValidTime=" + startValidTime + ", agreementNo=" + agreementNo + ", payTime=" + payTime + ", createTime=" + createTime + ", endValidTime=" + endValidTime + ", validStatusType=" + validStatusType + ", name=" + name + ", paymentType=" + paymentType + ", productType=" + productType + ", externalAgreementNo=" + externalAgreementNo + ", paymentCode=" + paymentCode + ", orderCode=" + orderCode + ", totalAmount=" + totalAmount + ", price=" + price + ", rescindAgreement=" + rescindAgreement + ", attribute1=" + attribute1 + ", attribute2=" + attribute2 + ")";
	}

	/**
	 * Folds all twenty fields with the multiplier 31 in declaration order, the same fields equals
	 * compares, and int overflow wraps silently. With two fields a and b this would be a*31 + b;
	 * here signTime's hash is multiplied by 31 nineteen times.
	 */
	public int hashCode() {
		return ((((((((((((((((((this.signTime.hashCode() * 31 + this.vipExpireTime.hashCode()) * 31 + this.rescindTime.hashCode()) * 31 + this.startValidTime.hashCode()) * 31 + this.agreementNo.hashCode()) * 31 + this.payTime.hashCode()) * 31 + this.createTime.hashCode()) * 31 + this.endValidTime.hashCode()) * 31 + this.validStatusType.hashCode()) * 31 + this.name.hashCode()) * 31 + this.paymentType.hashCode()) * 31 + Integer.hashCode(this.productType)) * 31 + this.externalAgreementNo.hashCode()) * 31 + this.paymentCode.hashCode()) * 31 + this.orderCode.hashCode()) * 31 + this.totalAmount.hashCode()) * 31 + this.price.hashCode()) * 31 + this.rescindAgreement.hashCode()) * 31 + this.attribute1.hashCode()) * 31 + this.attribute2.hashCode();
	}

	/**
	 * Returns true at once for the same instance and false for null or any other type. It then
	 * compares fields in declaration order and stops at the first difference; Intrinsics.areEqual
	 * treats two nulls as equal, so unlike hashCode this tolerates null fields.
	 */
	public boolean equals(Object obj) {
		if (this != obj) {
			if (!(obj instanceof PayRecordBean)) {
				return false;
			}
			PayRecordBean payRecordBean = (PayRecordBean) obj;
			if (!Intrinsics.areEqual(this.signTime, payRecordBean.signTime)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.vipExpireTime, payRecordBean.vipExpireTime)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.rescindTime, payRecordBean.rescindTime)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.startValidTime, payRecordBean.startValidTime)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.agreementNo, payRecordBean.agreementNo)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.payTime, payRecordBean.payTime)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.createTime, payRecordBean.createTime)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.endValidTime, payRecordBean.endValidTime)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.validStatusType, payRecordBean.validStatusType)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.name, payRecordBean.name)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.paymentType, payRecordBean.paymentType)) {
				return false;
			}
			if (this.productType != payRecordBean.productType) {
				return false;
			}
			if (!Intrinsics.areEqual(this.externalAgreementNo, payRecordBean.externalAgreementNo)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.paymentCode, payRecordBean.paymentCode)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.orderCode, payRecordBean.orderCode)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.totalAmount, payRecordBean.totalAmount)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.price, payRecordBean.price)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.rescindAgreement, payRecordBean.rescindAgreement)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.attribute1, payRecordBean.attribute1)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.attribute2, payRecordBean.attribute2)) {
				return false;
			}
		}
		return true;
	}

	public final String getSignTime() {
		return this.signTime;
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it changes this record's equals and
	 * hashCode results.
	 */
	public final Date getVipExpireTime() {
		return this.vipExpireTime;
	}

	public final String getRescindTime() {
		return this.rescindTime;
	}

	public final Date getStartValidTime() {
		return this.startValidTime;
	}

	public final String getAgreementNo() {
		return this.agreementNo;
	}

	public final String getPayTime() {
		return this.payTime;
	}

	/**
	 * payTime takes part in equals and hashCode, so changing it on a record already used as a hash
	 * key changes its hash.
	 */
	public final void setPayTime(String str) {
		this.payTime = str;
	}

	public final String getCreateTime() {
		return this.createTime;
	}

	public final Date getEndValidTime() {
		return this.endValidTime;
	}

	public final String getValidStatusType() {
		return this.validStatusType;
	}

	public final String getName() {
		return this.name;
	}

	public final String getPaymentType() {
		return this.paymentType;
	}

	public final int getProductType() {
		return this.productType;
	}

	public final String getExternalAgreementNo() {
		return this.externalAgreementNo;
	}

	public final String getPaymentCode() {
		return this.paymentCode;
	}

	public final String getOrderCode() {
		return this.orderCode;
	}

	public final String getTotalAmount() {
		return this.totalAmount;
	}

	public final String getPrice() {
		return this.price;
	}

	public final String getRescindAgreement() {
		return this.rescindAgreement;
	}

	public final String getAttribute1() {
		return this.attribute1;
	}

	public final String getAttribute2() {
		return this.attribute2;
	}
}
