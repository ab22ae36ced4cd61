/*
 * Holds one record of expiry date, status and type strings, agreement and price strings, and an
 * int product code, and lets it pass between Android components as a Parcelable. The main
 * constructor rejects null for expireTime, validStatusType and vipType, while the other four
 * strings may be null. equals, hashCode and toString cover all eight fields. writeToParcel and the
 * nested Creator must keep the same field order, because the parcel is read back by position. The
 * no-argument constructor goes through the mask constructor to fill every field with a default.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class VipInfoBean implements Parcelable {
    /**
     * Shared Creator instance assigned in the static block; Android looks up this public static
     * field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<VipInfoBean> CREATOR;
    private String agreementPaymentType;
    /**
     * Never null after construction, since every constructor path checks it; hashCode calls
     * expireTime.hashCode() without a null test and relies on this.
     */
    private Date expireTime;
    private String externalAgreementNo;
    private String firstMonthPrice;
    private String rescindAgreement;
    private int productType;
    private String validStatusType;
    private String vipType;

    /**
     * Three fields must be non-null. The agreement, price and payment-type strings pass through
     * unchecked and may hold null, which equals, hashCode and writeToParcel all accept.
     */
    public VipInfoBean(Date expireTime, String validStatusType, String vipType, String externalAgreementNo, String rescindAgreement, String firstMonthPrice, String agreementPaymentType, int productType) {
        Intrinsics.checkNotNullParameter(expireTime, "expireTime");
        Intrinsics.checkNotNullParameter(validStatusType, "validStatusType");
        Intrinsics.checkNotNullParameter(vipType, "vipType");
        this.expireTime = expireTime;
        this.validStatusType = validStatusType;
        this.vipType = vipType;
        this.externalAgreementNo = externalAgreementNo;
        this.rescindAgreement = rescindAgreement;
        this.firstMonthPrice = firstMonthPrice;
        this.agreementPaymentType = agreementPaymentType;
        this.productType = productType;
    }

    public final Date getExpireTime() {
        return this.expireTime;
    }

    public final String getValidStatusType() {
        return this.validStatusType;
    }

    /**
     * Keeps the non-null rule on validStatusType: a null argument throws before the field changes.
     */
    public final void setValidStatusType(String validStatusType) {
        Intrinsics.checkNotNullParameter(validStatusType, "<set-?>");
        this.validStatusType = validStatusType;
    }

    public final String getVipType() {
        return this.vipType;
    }

    public final String getExternalAgreementNo() {
        return this.externalAgreementNo;
    }

    public final String getRescindAgreement() {
        return this.rescindAgreement;
    }

    public final String getAgreementPaymentType() {
        return this.agreementPaymentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VipInfoBean)) {
            return false;
        }
        VipInfoBean vipInfoBean = (VipInfoBean) obj;
        if (!Intrinsics.areEqual(this.expireTime, vipInfoBean.expireTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.validStatusType, vipInfoBean.validStatusType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vipType, vipInfoBean.vipType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalAgreementNo, vipInfoBean.externalAgreementNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rescindAgreement, vipInfoBean.rescindAgreement)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstMonthPrice, vipInfoBean.firstMonthPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.agreementPaymentType, vipInfoBean.agreementPaymentType)) {
            return false;
        }
        return this.productType == vipInfoBean.productType;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiplier of 31, in constructor order. The three
        // required fields hash directly, and each nullable string adds 0 when null, so beans that
        // are equal under equals always get the same result.
        int afterVipType = ((((this.expireTime.hashCode() * 31) + this.validStatusType.hashCode()) * 31) + this.vipType.hashCode()) * 31;
        String externalAgreementNo = this.externalAgreementNo;
        int agreementPaymentTypeHash = 0;
        int afterAgreementNo = (afterVipType + (externalAgreementNo == null ? 0 : externalAgreementNo.hashCode())) * 31;
        String rescindAgreement = this.rescindAgreement;
        int afterRescind = (afterAgreementNo + (rescindAgreement == null ? 0 : rescindAgreement.hashCode())) * 31;
        String firstMonthPrice = this.firstMonthPrice;
        int afterFirstMonthPrice = (afterRescind + (firstMonthPrice == null ? 0 : firstMonthPrice.hashCode())) * 31;
        String agreementPaymentType = this.agreementPaymentType;
        if (agreementPaymentType != null) {
            agreementPaymentTypeHash = agreementPaymentType.hashCode();
        }
        // productType is folded in last, and Integer.hashCode of an int is the int itself, so
        // changing only productType by 1 changes the hash by exactly 1.
        return Integer.hashCode(this.productType) + ((afterFirstMonthPrice + agreementPaymentTypeHash) * 31);
    }

    @Override
    public String toString() {
        return "VipInfoBean(expireTime=" + this.expireTime + ", validStatusType=" + this.validStatusType + ", vipType=" + this.vipType + ", externalAgreementNo=" + this.externalAgreementNo + ", rescindAgreement=" + this.rescindAgreement + ", firstMonthPrice=" + this.firstMonthPrice + ", agreementPaymentType=" + this.agreementPaymentType + ", productType=" + this.productType + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The Date is written as a Serializable, so createFromParcel must read it first with
        // readSerializable. The six strings and the int follow in the exact order the constructor
        // takes them.
        parcel.writeSerializable(this.expireTime);
        parcel.writeString(this.validStatusType);
        parcel.writeString(this.vipType);
        parcel.writeString(this.externalAgreementNo);
        parcel.writeString(this.rescindAgreement);
        parcel.writeString(this.firstMonthPrice);
        parcel.writeString(this.agreementPaymentType);
        parcel.writeInt(this.productType);
    }

    public static final class Creator implements Parcelable.Creator<VipInfoBean> {
        @Override
        public final VipInfoBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads values in the same order writeToParcel wrote them. A parcel that carries a
            // null date, validStatusType or vipType fails the constructor's null checks.
            return new VipInfoBean((Date) parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final VipInfoBean[] newArray(int size) {
            return new VipInfoBean[size];
        }
    }

    static {
        CREATOR = new VipInfoBean.Creator();
    }

    public VipInfoBean() {
        // Mask 255 sets all eight low bits, 1 through 128, so every parameter is replaced by its
        // default: the current time, "1", empty strings and productType 3.
        this((Date) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 0, 255, (DefaultConstructorMarker) null);
    }

    // Default-arguments constructor: every set bit in mask replaces the matching parameter with its default value.
    public VipInfoBean(Date expireTime, String validStatusType, String vipType, String externalAgreementNo, String rescindAgreement, String firstMonthPrice, String agreementPaymentType, int productType, int mask, DefaultConstructorMarker marker) {
        // Bit 1 stands for expireTime, 2 for validStatusType, 4 for vipType, and so on up to 128
        // for productType. For example, mask 6 keeps the given expireTime but sets validStatusType
        // to "1" and vipType to "".
        this((mask & 1) != 0 ? new Date() : expireTime, (mask & 2) != 0 ? "1" : validStatusType, (mask & 4) != 0 ? "" : vipType, (mask & 8) != 0 ? "" : externalAgreementNo, (mask & 16) != 0 ? "" : rescindAgreement, (mask & 32) != 0 ? "" : firstMonthPrice, (mask & 64) != 0 ? "" : agreementPaymentType, (mask & 128) != 0 ? 3 : productType);
    }
}
