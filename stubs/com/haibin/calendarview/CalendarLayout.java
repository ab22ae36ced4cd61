/*
 * Stand-in for the haibin CalendarView library's CalendarLayout (com.haibin.calendarview, not
 * served on Maven Central): a vertical layout holding a CalendarView and the content below it,
 * which shrinks the calendar to one week or expands it to the whole month.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView findCalendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) return (CalendarView) child;
        }
        return null;
    }

    public boolean isExpand() {
        return expanded;
    }

    /** Shows the whole month; duration is the animation time in ms. */
    public boolean expand(int duration) {
        CalendarView calendarView = findCalendarView();
        expanded = true;
        if (calendarView != null) calendarView.setWeekMode(false);
        return true;
    }

    /** Shrinks to the week of the selected day; duration is the animation time in ms. */
    public boolean shrink(int duration) {
        CalendarView calendarView = findCalendarView();
        expanded = false;
        if (calendarView != null) calendarView.setWeekMode(true);
        return true;
    }
}
