package com.syrodex.innovation.connect.base;

import cc.g_2;
import cc.n_2;

public final class LeftDrawerBean {
    private String left;
    private String right;

    public LeftDrawerBean(String left, String right) {
        super();
        n_2.f(left, "left");
        n_2.f(right, "right");
        this.left = left;
        this.right = right;
    }

    /**
     * Bit 1 empties left and bit 2 empties right. For example, i = 2 keeps left and sets right to
     * "".
     */
    public LeftDrawerBean(String left, String right, int i, g_2 defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : left, (i & 2) != 0 ? "" : right);
    }

    public LeftDrawerBean() {
        // 3 sets both bits, which gives two empty strings.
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
        if (!n_2.a(this.left, leftDrawerBean.left)) {
            return false;
        }
        return n_2.a(this.right, leftDrawerBean.right);
    }

    @Override
    public int hashCode() {
        // Both strings must be non-null or this throws NullPointerException.
        return (this.left.hashCode() * 31) + this.right.hashCode();
    }

    @Override
    public String toString() {
        return "LeftDrawerBean(left=" + this.left + ", right=" + this.right + ")";
    }
}
