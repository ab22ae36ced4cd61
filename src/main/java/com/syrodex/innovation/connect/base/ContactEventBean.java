/*
 * Pairs an event count with a list of ItemEventBean values, exposed through getters and compared
 * by value in equals and hashCode.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ContactEventBean {
    private List<ItemEventBean> eventArray;
    private int eventTotal;

    /**
     * eventTotal is stored as given and never checked against eventArray.size(), so the two can
     * disagree.
     */
    public ContactEventBean(int eventTotal, List<ItemEventBean> eventArray) {
        Intrinsics.checkNotNullParameter(eventArray, "eventArray");
        this.eventTotal = eventTotal;
        this.eventArray = eventArray;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ContactEventBean(int eventTotal, List eventArray, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Defaulting eventArray gives each bean its own new ArrayList, so beans built this way
        // never share one list.
        this((mask & 1) != 0 ? 0 : eventTotal, (mask & 2) != 0 ? new ArrayList() : eventArray);
    }

    public ContactEventBean() {
        // Mask 3 sets both bits, giving eventTotal 0 and a fresh empty list; the null passed for
        // the list is never stored.
        this(0, null, 3, null);
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this bean's equals and
     * hashCode results.
     */
    public final List<ItemEventBean> getEventArray() {
        return this.eventArray;
    }

    public final int getEventTotal() {
        return this.eventTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactEventBean)) {
            return false;
        }
        ContactEventBean other = (ContactEventBean) obj;
        return this.eventTotal == other.eventTotal && Intrinsics.areEqual(this.eventArray, other.eventArray);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.eventTotal) * 31 + this.eventArray.hashCode();
    }

    @Override
    public String toString() {
        return "ContactEventBean(eventTotal=" + this.eventTotal + ", eventArray=" + this.eventArray + ')';
    }
}
