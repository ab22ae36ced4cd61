package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ToDoData {

    private int total;
    private int current;
    private int pages;

    private ArrayList<ToDoBean> rows;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ToDoData)) {
            return false;
        } else {
            ToDoData other = (ToDoData) obj;
            // Counters are compared before rows, so a mismatch there returns before the list is
            // walked. rows is compared through Intrinsics.areEqual using ArrayList.equals, element
            // by element in order.
            if (this.total != other.total) {
                return false;
            } else if (this.current != other.current) {
                return false;
            } else if (this.pages != other.pages) {

                return false;

            } else {
                if (!Intrinsics.areEqual(this.rows, other.rows)) {
                    return false;
                }

                return true;
            }
        }
    }

    public final int hashCode() {
        // Example: total 1, current 1 and pages 1 give ((1*31+1)*31+1)*31 = 30783 before the rows
        // hash is added.
        return (((Integer.hashCode(this.total) * 31 + Integer.hashCode(this.current)) * 31 + Integer.hashCode(this.pages)) * 31 + this.rows.hashCode());
    }

    public String toString() {
        return "ToDoData(total=" + this.total + ", current=" + this.current + ", pages=" + this.pages + ", rows=" + this.rows + ')';
    }
}
