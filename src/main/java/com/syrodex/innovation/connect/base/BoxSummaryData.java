/*
 * Holds one page of SummaryBean rows together with the paging counters total, current and pages.
 * The four-argument constructor rejects a null rows list. The masked constructor substitutes 0 or
 * a new empty list for each flagged argument, and the no-argument constructor uses mask 15 to
 * default all four, so rows is never null after construction. equals, hashCode and toString cover
 * all four fields.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BoxSummaryData {
    private int total;
    private int current;
    private int pages;
    private ArrayList<SummaryBean> rows;

    /**
     * rows is stored as given, not copied, so later changes by the caller show through getRows.
     */
    public BoxSummaryData(
            int total,
            int current,
            int pages,
            ArrayList<SummaryBean> rows
    ) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.total = total;
        this.current = current;
        this.pages = pages;
        this.rows = rows;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public BoxSummaryData(
            int total,
            int current,
            int pages,
            ArrayList rows,
            int mask,
            DefaultConstructorMarker marker
    ) {
        this(
                (mask & 1) != 0 ? 0 : total,
                (mask & 2) != 0 ? 0 : current,
                (mask & 4) != 0 ? 0 : pages,
                (mask & 8) != 0 ? new ArrayList() : rows
        );
    }

    public BoxSummaryData() {
        // 15 sets bits 1, 2, 4 and 8, so the null rows passed here is replaced by a new empty list
        // before the null check runs.
        this(0, 0, 0, null, 15, null);
    }

    public final int getCurrent() {
        return this.current;
    }

    public final int getPages() {
        return this.pages;
    }

    /**
     * Returns the stored list itself; callers can add or remove rows in place.
     */
    public final ArrayList<SummaryBean> getRows() {
        return this.rows;
    }

    public final int getTotal() {
        return this.total;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxSummaryData)) {
            return false;
        }

        BoxSummaryData boxSummaryData = (BoxSummaryData) obj;
        if (this.total != boxSummaryData.total) {
            return false;
        }
        if (this.current != boxSummaryData.current) {
            return false;
        }
        if (this.pages != boxSummaryData.pages) {
            return false;
        }
        // Lists compare element by element, so two pages with equal counters and equal rows in the
        // same order are equal.
        if (!Intrinsics.areEqual(this.rows, boxSummaryData.rows)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the four fields together, multiplying by 31 before each next one. rows is
        // dereferenced without a null check because every constructor leaves it non-null.
        return ((((Integer.hashCode(this.total) * 31) + Integer.hashCode(this.current)) * 31) + Integer.hashCode(this.pages)) * 31 + this.rows.hashCode();
    }

    public String toString() {
        return "BoxSummaryData(total=" + this.total + ", current=" + this.current + ", pages=" + this.pages + ", rows=" + this.rows + ')';
    }
}
