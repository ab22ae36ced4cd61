/*
 * Stand-in for the haibin CalendarView library's WeekBar (com.haibin.calendarview, not served on
 * Maven Central): the row of weekday names above the days. Subclasses inflate their own row of
 * seven TextViews; this one shows plain names when no subclass is given.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    void fillDefault() {
        if (getChildCount() > 0) return;
        for (int i = 0; i < 7; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** The selected day changed; weekStart is 1 for Sunday, 2 for Monday, 7 for Saturday. */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /** The first day of the week changed (1 Sunday, 2 Monday, 7 Saturday). */
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount() && i < 7; i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setText(NAMES[(i + weekStart - 1) % 7]);
            }
        }
    }

    /** The column of the day in a week that starts on weekStart. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int week = calendar.getWeek();
        return (week + 7 - (weekStart - 1)) % 7;
    }
}
