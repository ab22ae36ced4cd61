package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ToDoSearchData {

    private int total;
    private int current;
    private int pages;
    private ArrayList<ToDoBean> doneList;
    private ArrayList<ToDoBean> undoneList;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ToDoSearchData)) {
            return false;
        } else {
            ToDoSearchData other = (ToDoSearchData) obj;
            // Counters are checked first, then doneList, then undoneList. Moving an item from one
            // list to the other makes two results unequal even when their combined contents match.
            if (this.total != other.total) {
                return false;
            } else if (this.current != other.current) {
                return false;
            } else if (this.pages != other.pages) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.doneList, other.doneList)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.undoneList, other.undoneList)) {
                    return false;

                }
            }
            return true;
        }
    }

    public final int hashCode() {
        // Each field is folded in with a factor of 31, in the order equals compares them, so
        // swapping doneList and undoneList generally changes the hash.
        return (((Integer.hashCode(this.total) * 31 + Integer.hashCode(this.current)) * 31 + Integer.hashCode(this.pages)) * 31
                + this.doneList.hashCode()) * 31 + this.undoneList.hashCode();
    }

    public String toString() {
        return "ToDoSearchData(total=" + this.total + ", current=" + this.current + ", pages=" + this.pages + ", doneList=" + this.doneList + ", undoneList=" + this.undoneList + ')';
    }
}
