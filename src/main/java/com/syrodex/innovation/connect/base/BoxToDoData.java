package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BoxToDoData {
    private int total;
    private int current;
    private int pages;
    private ArrayList<ToDoBean> rows;

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public BoxToDoData(
            int total,
            int current,
            int pages,
            ArrayList<ToDoBean> rows
    ) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.total = total;
        this.current = current;
        this.pages = pages;
        this.rows = rows;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public BoxToDoData(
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

    public BoxToDoData() {
        // Mask 15 covers all four arguments, giving total, current and pages of 0 and an empty
        // rows list.
        this(0, 0, 0, null, 15, null);
    }

    public final int getCurrent() {
        return this.current;
    }

    public final int getPages() {
        return this.pages;
    }

    /**
     * Returns the held list, so edits by the caller change this object's rows and its hash.
     */
    public final ArrayList<ToDoBean> getRows() {
        return this.rows;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxToDoData)) {
            return false;
        }

        BoxToDoData boxToDoData = (BoxToDoData) obj;
        if (this.total != boxToDoData.total) {
            return false;
        }
        if (this.current != boxToDoData.current) {
            return false;
        }
        if (this.pages != boxToDoData.pages) {
            return false;
        }
        // Rows compare by content through ArrayList.equals, in order.
        if (!Intrinsics.areEqual(this.rows, boxToDoData.rows)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // rows needs no null guard here, since the checking constructor is the only place it is
        // assigned.
        return ((((Integer.hashCode(this.total) * 31) + Integer.hashCode(this.current)) * 31) + Integer.hashCode(this.pages)) * 31 + this.rows.hashCode();
    }

    public String toString() {
        return "BoxToDoData(total=" + this.total + ", current=" + this.current + ", pages=" + this.pages + ", rows=" + this.rows + ')';
    }
}
