/*
 * Plain data holder with a long field and a string field; equals and hashCode cover both. The
 * @SerializedName annotation gives testLongStr the JSON key testLong for Gson. The mask
 * constructor fills in defaults, and the no-argument constructor goes through it with every
 * default chosen.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TypeAdapterTestBean {
    private long testLong;
    @SerializedName("testLong")
    private String testLongStr;

    public TypeAdapterTestBean(long testLong, String testLongStr) {
        super();
        this.testLong = testLong;
        this.testLongStr = testLongStr;
    }

    // Bits set in mask select the default value for the matching argument
    public TypeAdapterTestBean(long testLong, String testLongStr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the passed testLong and sets testLongStr to ""; mask 3 gives
        // (0, "").
        this((mask & 1) != 0 ? 0L : testLong, (mask & 2) != 0 ? "" : testLongStr);
    }

    public TypeAdapterTestBean() {
        // Mask 3 selects both defaults, so the string field starts as "" rather than the null
        // passed here.
        this(0L, (String) null, 3, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TypeAdapterTestBean)) {
            return false;
        } else {
            TypeAdapterTestBean bean = (TypeAdapterTestBean) o;
            if (this.testLong != bean.testLong) {
                return false;
            } else if (!Intrinsics.areEqual(this.testLongStr, bean.testLongStr)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.testLong) * 31;
        String testLongStr = this.testLongStr;
        // A null string contributes 0, which fits equals treating two nulls as equal.
        int strHash = testLongStr != null ? testLongStr.hashCode() : 0;
        return (result + strHash);
    }

    @Override
    public String toString() {
        return "TypeAdapterTestBean(testLong=" + this.testLong + ", testLongStr=" + this.testLongStr + ")";
    }
}
