/*
 * Holds three birth and gift text fields as non-null strings, with empty strings as the defaults.
 * equals, hashCode and toString each use all three fields in declaration order.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftHistoryBean {
    private String solarBirth;
    private String lunarBirth;
    private String giftRemark;

    public GiftHistoryBean(String solarBirth, String lunarBirth, String giftRemark) {
        // Each check throws before any field is set, so no instance ever holds a null string.
        Intrinsics.checkNotNullParameter(solarBirth, "solarBirth");
        Intrinsics.checkNotNullParameter(lunarBirth, "lunarBirth");
        Intrinsics.checkNotNullParameter(giftRemark, "giftRemark");
        this.solarBirth = solarBirth;
        this.lunarBirth = lunarBirth;
        this.giftRemark = giftRemark;
    }

    // Each set bit in mask makes the matching parameter take its default value.
    public GiftHistoryBean(String solarBirth, String lunarBirth, String giftRemark, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces that string with an empty one, so mask 7 empties all three.
        this((mask & 1) != 0 ? "" : solarBirth, (mask & 2) != 0 ? "" : lunarBirth, (mask & 4) != 0 ? "" : giftRemark);
    }

    public GiftHistoryBean() {
        // Mask 7 ignores the three passed nulls, so they never reach the null checks.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GiftHistoryBean)) {
            return false;
        }
        GiftHistoryBean giftHistoryBean = (GiftHistoryBean) other;
        if (!Intrinsics.areEqual(this.solarBirth, giftHistoryBean.solarBirth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lunarBirth, giftHistoryBean.lunarBirth)) {
            return false;
        }
        return Intrinsics.areEqual(this.giftRemark, giftHistoryBean.giftRemark);
    }

    @Override
    public int hashCode() {
        // Equals (solarBirth hash*31 + lunarBirth hash)*31 + giftRemark hash, with int overflow
        // wrapping. Swapping two field values therefore usually changes the hash.
        return this.giftRemark.hashCode() + ((this.lunarBirth.hashCode() + (this.solarBirth.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "GiftHistoryBean(solarBirth=" + this.solarBirth + ", lunarBirth=" + this.lunarBirth + ", giftRemark=" + this.giftRemark + ")";
    }
}
