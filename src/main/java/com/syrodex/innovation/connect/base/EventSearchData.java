/*
 * Holds one page of event search results: a total, the current page, the page count and the events
 * on that page. No constructor or setter here assigns these fields, and only equals, hashCode and
 * toString read them.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 查询事项返回的数据模型
 */
public final class EventSearchData {

    private int total;

    private int current;

    private int pages;

    private ArrayList<EventBean> eventList;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventSearchData)) {
            return false;
        }
        EventSearchData data = (EventSearchData) o;
        if (total != data.total) {
            return false;
        }
        if (current != data.current) {
            return false;
        }
        if (pages != data.pages) {
            return false;
        }
        if (!Intrinsics.areEqual(eventList, data.eventList)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the three ints and eventList in field order with multiplier 31; for total 5,
     * current 1 and pages 1 this gives ((5*31+1)*31+1)*31 = 149947 plus eventList.hashCode(), so
     * eventList must be non-null here.
     */
    @Override
    public int hashCode() {
        return ((Integer.hashCode(total) * 31 + Integer.hashCode(current)) * 31 + Integer.hashCode(pages)) * 31
                + eventList.hashCode();
    }

    @Override
    public String toString() {
        return "EventSearchData(total=" + total + ", current=" + current + ", pages=" + pages + ", eventList="
                + eventList + ")";
    }

}
