/*
 * Stand-in for com.lxj.xpopupext.view.WheelTimeEventDate of the app's XPopupExt fork (not served on Maven
 * Central): the date/time wheels of WheelTime2, which can also give the pick as lunar numbers.
 */
package com.lxj.xpopupext.view;

import android.view.View;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Locale;

public class WheelTimeEventDate extends WheelTime2 {

    public WheelTimeEventDate(View view, boolean[] type, int gravity, int textSize) {
        super(view, type, gravity, textSize);
    }

    /** The pick as lunar "yyyy-MM-dd HH:mm:ss" (lunar year, month and day numbers; a leap month as its plain month). */
    public String getLunarTimeNoLeap() {
        int y = currentYear(), m = currentMonth(), d = currentDay();
        if (!isLunar) {
            Lunar lunar = Solar.fromYmd(y, m, d).getLunar();
            y = lunar.getYear();
            m = lunar.getMonth();
            d = lunar.getDay();
        }
        return String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d", y, Math.abs(m), d,
                wvHours.getCurrentItem(), wvMinutes.getCurrentItem(), wvSeconds.getCurrentItem());
    }
}
