/*
 * Holds a pay result with an agreement-sign flag, a pay type, an order number and an external
 * agreement number. The strings are required to be non-null and no setters or getters are
 * declared, so the fields can only be set through a constructor. equals, hashCode and toString
 * each cover all four fields.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetPayResultBean {
    private boolean isAgreementSign;
    private int payType;
    private String orderNo;
    private String externalAgreementNo;

    public GetPayResultBean(boolean isAgreementSign, int payType, String orderNo, String externalAgreementNo) {
        // Both checks throw before any assignment, which keeps the strings non-null for hashCode.
        Intrinsics.checkNotNullParameter(orderNo, "orderNo");
        Intrinsics.checkNotNullParameter(externalAgreementNo, "externalAgreementNo");
        this.isAgreementSign = isAgreementSign;
        this.payType = payType;
        this.orderNo = orderNo;
        this.externalAgreementNo = externalAgreementNo;
    }

    // Each set bit in mask makes the matching parameter take its default value.
    public GetPayResultBean(boolean isAgreementSign, int payType, String orderNo, String externalAgreementNo, int mask, DefaultConstructorMarker marker) {
        // The defaults are false, payType 1 and empty strings for both numbers.
        this((mask & 1) != 0 ? false : isAgreementSign, (mask & 2) != 0 ? 1 : payType, (mask & 4) != 0 ? "" : orderNo, (mask & 8) != 0 ? "" : externalAgreementNo);
    }

    public GetPayResultBean() {
        // Mask 15 sets all four bits, so the 0 passed here is replaced and the resulting payType
        // is 1.
        this(false, 0, null, null, 15, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetPayResultBean)) {
            return false;
        }
        GetPayResultBean getPayResultBean = (GetPayResultBean) other;
        // Primitives are compared with == and the strings with Intrinsics.areEqual. The beans are
        // equal only when all four match.
        if (this.isAgreementSign != getPayResultBean.isAgreementSign) {
            return false;
        }
        if (this.payType != getPayResultBean.payType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderNo, getPayResultBean.orderNo)) {
            return false;
        }
        return Intrinsics.areEqual(this.externalAgreementNo, getPayResultBean.externalAgreementNo);
    }

    @Override
    public int hashCode() {
        // The flag counts as 1 or 0. Then hash = ((flag*31 + payType)*31 + orderNo hash)*31 +
        // externalAgreementNo hash. For example, true with payType 2 gives (31 + 2)*31 = 1023
        // before the two string hashes are added.
        int agreementSignHash = this.isAgreementSign ? 1 : 0;
        return this.externalAgreementNo.hashCode() + ((this.orderNo.hashCode() + ((Integer.hashCode(this.payType) + (agreementSignHash * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "GetPayResultBean(isAgreementSign=" + this.isAgreementSign + ", payType=" + this.payType + ", orderNo=" + this.orderNo + ", externalAgreementNo=" + this.externalAgreementNo + ")";
    }
}
