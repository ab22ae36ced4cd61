/*
 * Pairs a date string with a list of EventBean entries. The constructor rejects null for either,
 * so both fields stay non-null for hashCode. Equality checks the date first and then the list,
 * element by element.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemEventBean {

    private List<EventBean> data;

    private String date;

    /**
     * Arguments come date first, opposite to the field order; the list is kept by reference.
     */
    public ItemEventBean(String date, List<EventBean> data) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(data, "data");
        this.date = date;
        this.data = data;
    }

    public final List<EventBean> getData() {
        return this.data;
    }

    public final String getDate() {
        return this.date;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemEventBean)) {
            return false;
        }
        ItemEventBean itemEventBean = (ItemEventBean) other;
        if (!Intrinsics.areEqual(this.date, itemEventBean.date)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, itemEventBean.data);
    }

    @Override
    public int hashCode() {
        // The hash is the date hash * 31 + the list hash, so reordering the list changes the
        // result.
        return (this.date.hashCode() * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        return "ItemEventBean(date=" + this.date + ", data=" + this.data + ")";
    }
}
