/*
 * Pairs an Android View with its top, left, width and height values and a localId, with equals,
 * hashCode and toString defined over all six fields. No constructor or accessors are declared, so
 * every field keeps its default: view null and the numbers 0.
 */
package com.syrodex.innovation.connect.base;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDayItemViewBean {
    private View view;
    private int top;
    private int height;
    private int left;
    private int width;
    private long localId;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarDayItemViewBean)) {
            return false;
        }

        CalendarDayItemViewBean calendarDayItemViewBean = (CalendarDayItemViewBean) obj;
        // Views are compared with their own equals, which for android.view.View is reference
        // identity.
        if (!Intrinsics.areEqual(this.view, calendarDayItemViewBean.view)) {
            return false;
        }
        if (this.top != calendarDayItemViewBean.top) {
            return false;
        }
        if (this.height != calendarDayItemViewBean.height) {
            return false;
        }
        if (this.left != calendarDayItemViewBean.left) {
            return false;
        }
        if (this.width != calendarDayItemViewBean.width) {
            return false;
        }
        if (this.localId != calendarDayItemViewBean.localId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null view contributes 0; each numeric field is then added after multiplying the
        // running total by 31.
        return ((((((((((this.view == null ? 0 : this.view.hashCode()) * 31) + Integer.hashCode(this.top)) * 31) + Integer.hashCode(this.height)) * 31) + Integer.hashCode(this.left)) * 31) + Integer.hashCode(this.width)) * 31) + Long.hashCode(this.localId);
    }

    public String toString() {
        return "CalendarDayItemViewBean(view=" + this.view + ", top=" + this.top + ", height=" + this.height + ", left=" + this.left + ", width=" + this.width + ", localId=" + this.localId + ')';
    }
}
