/*
 * Shows the seven weekday labels above the month grid, inflated from a layout whose children are
 * TextViews. onWeekStartChange relabels each child by rotating a string array according to the
 * week start. onDateSelected moves the selected state from the previously stored child to the
 * child for the picked date.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.syrodex.innovation.connect.R;
import com.haibin.calendarview.Calendar;


public class FullMonthWeekBar extends WeekBar {

    public FullMonthWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.full_view_week, this, true);
        setBackgroundColor(0xFFF2F6FF);
    }

    /**
     * Week start 1 uses the array as is. Week start 2 shifts one position forward, wrapping index
     * 6 to 0. Any other value shifts one back, wrapping index 0 to 6. Example: week start 2 and
     * index 0 give strings[1].
     */
    private String getWeekString(int index, int keyWeekStart) {
        String[] strings = getContext().getResources().getStringArray(R.array.full_calendar_week_array);
        switch (keyWeekStart) {
            case 1:
                return strings[index];
            case 2:
                return index == 6 ? strings[0] : strings[index + 1];
            default:
                return index == 0 ? strings[6] : strings[index - 1];
        }
    }

    private int mPreSelectedIndex;

    @Override
    public void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // Clears the previous child first, so only one label stays selected. mPreSelectedIndex
        // starts at 0.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int selectedIndex = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(selectedIndex).setSelected(true);
        mPreSelectedIndex = selectedIndex;
    }

    @Override
    public void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(getWeekString(i, weekStart));
        }
    }
}
