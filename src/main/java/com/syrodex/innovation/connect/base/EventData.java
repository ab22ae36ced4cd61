/*
 * Holds one page of EventBean rows together with total, current and pages counters, and is
 * compared and hashed by all four fields.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EventData {
    private ArrayList<EventBean> rows ;
    private int total ;
    private int current ;
    private int pages ;

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof EventData)) {
            return false;
        }
        EventData data = (EventData)other;
        if(this.total != data.total) {
            return false;
        } else if(this.current != data.current) {
            return false;
        } else if(this.pages != data.pages) {
            return false;
        } else {
            return Intrinsics.areEqual(this.rows, data.rows);
        }
    }

    @Override
    public int hashCode() {
        // For example, total 2, current 1, pages 3 and an empty rows list (list hash 1) give
        // ((2*31+1)*31+3)*31 + 1 = 60637.
        return ((this.total * 31 + this.current) * 31 + this.pages) * 31 + this.rows.hashCode();
    }

    @Override
    public String toString() {
        return "EventData(total=" + this.total + ", current=" + this.current + ", pages=" + this.pages + ", rows=" + this.rows + ')';
    }
}
