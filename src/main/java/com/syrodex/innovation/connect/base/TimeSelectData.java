/*
 * Groups a TextView with its FrameLayout layout params and three ints, tag, startTime and endTime,
 * as one value. The view and params are set only at construction and checked non-null there; the
 * ints can change through setters. equals, hashCode and toString cover all five fields.
 */
package com.syrodex.innovation.connect.base;

import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSelectData {
    private TextView textView;
    private FrameLayout.LayoutParams textLayoutParams;
    private int tag, startTime, endTime;

    /**
     * Both references are checked here and have no setters, so hashCode can call their hashCode
     * directly.
     */
    public TimeSelectData(TextView textView, FrameLayout.LayoutParams layoutParams, int tag, int startTime, int endTime) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(layoutParams, "textLayoutParams");
        this.textView = textView;
        this.textLayoutParams = layoutParams;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final int getEndTime() {
        return this.endTime;
    }

    public final int getStartTime() {
        return this.startTime;
    }


    public final int getTag() {
        return this.tag;
    }

    public final FrameLayout.LayoutParams getTextLayoutParams() {
        return this.textLayoutParams;
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeSelectData)) {
            return false;
        }
        TimeSelectData timeSelectData = (TimeSelectData) obj;
        // Intrinsics.areEqual falls through to equals; Android views and layout params keep Object
        // identity, so two instances match only when they share the same view and params objects.
        if (!Intrinsics.areEqual(this.textView, timeSelectData.textView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textLayoutParams, timeSelectData.textLayoutParams)) {
            return false;
        }
        if (this.tag != timeSelectData.tag) {
            return false;
        }
        if (this.startTime != timeSelectData.startTime) {
            return false;
        }
        return this.endTime == timeSelectData.endTime;
    }

    /**
     * tag, startTime and endTime take part in equals and hashCode, so setting them changes the
     * hash of an instance already stored in a hash-based collection.
     */
    public final void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public final void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public final void setTag(int tag) {
        this.tag = tag;
    }

    public int hashCode() {
        // Multiply-by-31 chain in field order: the view and params hashes first, then tag,
        // startTime and endTime.
        return (((((((this.textView.hashCode() * 31) + this.textLayoutParams.hashCode()) * 31) + Integer.hashCode(this.tag)) * 31) + Integer.hashCode(this.startTime)) * 31) + Integer.hashCode(this.endTime);
    }

    public String toString() {
        return "TimeSelectData(textView=" + this.textView + ", textLayoutParams=" + this.textLayoutParams + ", tag=" + this.tag + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ')';
    }

}
