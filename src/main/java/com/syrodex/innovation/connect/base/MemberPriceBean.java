/*
 * Holds a price entry: a long id, an int type and four strings (floorMonth, description, name,
 * price). The six-argument constructor rejects null strings, keeping them non-null for hashCode.
 * The masked constructor swaps flagged arguments for zero or "", and the no-argument constructor
 * flags all six. equals and hashCode cover every field, including id, which has no getter.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberPriceBean {

    private long id;

    private String floorMonth;

    private int type;
    private String description;
    private String name;
    /**
     * Price stays a string; nothing here parses it into a number.
     */
    private String price;

    public MemberPriceBean(long id, String floorMonth, int type, String description, String name, String price) {
        Intrinsics.checkNotNullParameter(floorMonth, "floorMonth");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        this.id = id;
        this.floorMonth = floorMonth;
        this.type = type;
        this.description = description;
        this.name = name;
        this.price = price;
    }

    /**
     * Bits of mask: 1 sets id 0, 2 empties floorMonth, 4 sets type 0, 8 empties description, 16
     * empties name and 32 empties price. For example, mask 48 (16 + 32) keeps the first four
     * arguments.
     */
    public MemberPriceBean(long id, String floorMonth, int type, String description, String name, String price, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : floorMonth, (mask & 4) != 0 ? 0 : type, (mask & 8) != 0 ? "" : description, (mask & 16) != 0 ? "" : name, (mask & 32) != 0 ? "" : price);
    }

    public MemberPriceBean() {
        // Mask 63 is all six bits, so every numeric field is 0 and every string is "".
        this(0L, null, 0, null, null, null, 63, null);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getFloorMonth() {
        return this.floorMonth;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberPriceBean)) {
            return false;
        }
        MemberPriceBean memberPriceBean = (MemberPriceBean) other;
        if (this.id != memberPriceBean.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.floorMonth, memberPriceBean.floorMonth)) {
            return false;
        }
        if (this.type != memberPriceBean.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, memberPriceBean.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, memberPriceBean.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.price, memberPriceBean.price);
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(type) is type itself, and Long.hashCode(id) folds the high 32 bits into
        // the low; the six parts combine as hash * 31 + next.
        return (((((((((Long.hashCode(this.id) * 31) + this.floorMonth.hashCode()) * 31) + Integer.hashCode(this.type)) * 31) + this.description.hashCode()) * 31) + this.name.hashCode()) * 31) + this.price.hashCode();
    }

    @Override
    public String toString() {
        return "MemberPriceBean(id=" + this.id + ", floorMonth=" + this.floorMonth + ", type=" + this.type + ", description=" + this.description + ", name=" + this.name + ", price=" + this.price + ")";
    }
}
