/*
 * Holds a left and a right string, both non-null after construction. Besides the two-argument
 * constructor, the masked constructor replaces flagged arguments with "". The one- and no-argument
 * constructors route through it to fill the missing sides.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LeftDrawerBean {
    private String left;
    private String right;

    public LeftDrawerBean(String left, String right) {
        super();
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        this.left = left;
        this.right = right;
    }

    public LeftDrawerBean(String left, String right, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 empties left and bit 2 empties right; for example, i = 2 keeps left and sets right
        // to "".
        this((i & 1) != 0 ? "" : left, (i & 2) != 0 ? "" : right);
    }

    /** A row with only its left text; right is "". */
    public LeftDrawerBean(String left) {
        // Bit 1 is clear, so a null left still reaches the non-null check and throws.
        this(left, null, 2, null);
    }

    public LeftDrawerBean() {
        // Mask 3 sets both bits, giving two empty strings.
        this(null, null, 3, null);
    }

    public final String getLeft() {
        return this.left;
    }

    public final String getRight() {
        return this.right;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeftDrawerBean)) {
            return false;
        }
        LeftDrawerBean leftDrawerBean = (LeftDrawerBean) other;
        if (!Intrinsics.areEqual(this.left, leftDrawerBean.left)) {
            return false;
        }
        return Intrinsics.areEqual(this.right, leftDrawerBean.right);
    }

    @Override
    public int hashCode() {
        return (this.left.hashCode() * 31) + this.right.hashCode();
    }

    @Override
    public String toString() {
        return "LeftDrawerBean(left=" + this.left + ", right=" + this.right + ")";
    }
}
