/*
 * Holds one page of BoxEventDetailBean rows along with total, current and pages counts, with
 * value-based equals, hashCode and toString. The no-argument constructor goes through the bit-mask
 * constructor, so every field starts at 0 and rows starts as a new empty list.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * total can be set only through a constructor and has no getter, though it counts in equals,
 * hashCode and toString.
 */
public final class BoxEventData {
    private int total;
    private int current;
    private int pages;
    private ArrayList<BoxEventDetailBean> rows;

    public final int getCurrent() {
        return this.current;
    }

    public final int getPages() {
        return this.pages;
    }

    public final ArrayList<BoxEventDetailBean> getRows() {
        return this.rows;
    }

    /**
     * rows throws when null; the given list is stored without copying.
     */
    public BoxEventData(int total, int current, int pages, ArrayList<BoxEventDetailBean> rows) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.total = total;
        this.current = current;
        this.pages = pages;
        this.rows = rows;
    }

    // Default-argument constructor: each set bit of defaultMask replaces the matching parameter with its default.
    public BoxEventData(int total, int current, int pages, ArrayList rows, int defaultMask, DefaultConstructorMarker marker) {
        // Example: defaultMask 8 keeps total, current and pages and replaces rows with a new empty
        // ArrayList.
        this((defaultMask & 1) != 0 ? 0 : total,
                (defaultMask & 2) != 0 ? 0 : current,
                (defaultMask & 4) != 0 ? 0 : pages,
                (defaultMask & 8) != 0 ? new ArrayList() : rows);
    }

    public BoxEventData() {
        // Mask 15 is 1 | 2 | 4 | 8, so all four arguments are replaced, and the ArrayList passed
        // here is thrown away for the one made in the mask constructor.
        this(0, 0, 0, new ArrayList(), 15, (DefaultConstructorMarker)null);
    }

    public String toString() {
        return "BoxEventData(total=" + this.total + ", current=" + this.current + ", pages=" + this.pages + ", rows=" + this.rows + ")";
    }

    public int hashCode() {
        // Folds total, current, pages and rows in that order with a factor of 31 at each step; an
        // empty rows list hashes to 1.
        int result = (Integer.hashCode(this.total) * 31 + Integer.hashCode(this.current)) * 31;
        int pagesHash = Integer.hashCode(this.pages);
        int combined = (result + pagesHash) * 31;
        ArrayList<BoxEventDetailBean> rowsValue = this.rows;
        return combined + (rowsValue != null ? rowsValue.hashCode() : 0);
    }

    /**
     * Compares the three counts first, then rows by list equality.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BoxEventData) {
                BoxEventData data = (BoxEventData)other;
                if (this.total == data.total && this.current == data.current && this.pages == data.pages && Intrinsics.areEqual(this.rows, data.rows)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
