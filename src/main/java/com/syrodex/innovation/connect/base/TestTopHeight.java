/*
 * Holds top and height as ints plus a localId, compared by value over all three fields, with
 * componentN accessors for destructuring; only height can change after construction.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TestTopHeight  {

    private int top;
    private int height;
    private long localId;

    public TestTopHeight(int top, int height, long localId) {
        this.top = top;
        this.height = height;
        this.localId = localId;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public TestTopHeight(int top, int height, long localId, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2 and 4 select top, height and localId in that order; e.g. mask 4 with (10,
        // 20, 99) gives top 10, height 20, localId 0.
        this((mask & 1) != 0 ? 0 : top, (mask & 2) != 0 ? 0 : height, (mask & 4) != 0 ? 0L : localId);
    }

    /** localId defaults to 0. */
    public TestTopHeight(int top, int height) {
        this(top, height, 0L);
    }

    /**
     * component1 to component3 return top, height and localId in constructor order.
     */
    public final int component1() {
        return this.top;
    }

    public final int component2() {
        return this.height;
    }

    public final long component3() {
        return this.localId;
    }

    /**
     * Mask 7 sets all three bits, so every field is 0.
     */
    public TestTopHeight() {
        this(0, 0, 0L, 7, null);
    }

    public final int getHeight() {
        return this.height;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final int getTop() {
        return this.top;
    }

    /**
     * height takes part in equals and hashCode, so changing it on an instance held in a hash set
     * or used as a map key leaves it under its old hash.
     */
    public final void setHeight(int height) {
        this.height = height;
    }

    public String toString() {
        return "TestTopHeight(top=" + this.top + ", height=" + this.height + ", localId=" + this.localId + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof TestTopHeight)) {
            TestTopHeight testTopHeight = (TestTopHeight) obj;
            if (this.top != testTopHeight.top) {
                return false;
            }
            if (this.height != testTopHeight.height) {
                return false;
            }
            return this.localId == testTopHeight.localId;
        }
        return false;
    }

    public int hashCode() {
        // Multiply-by-31 chain; e.g. top 1, height 2, localId 3 gives (1*31+2)*31+3 = 1026.
        return (((Integer.hashCode(this.top) * 31) + Integer.hashCode(this.height)) * 31) + Long.hashCode(this.localId);
    }
}
