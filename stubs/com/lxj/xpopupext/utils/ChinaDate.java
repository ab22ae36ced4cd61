/*
 * Stand-in for com.lxj.xpopupext.utils.ChinaDate of the app's XPopupExt fork (not served on Maven Central):
 * Chinese names of lunar months, days and zodiac years. The calendar work is handed on to cn.6tail:lunar.
 */
package com.lxj.xpopupext.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Calendar;

public class ChinaDate {

    /** The zodiac animal of a lunar year, e.g. 鼠 for 2020. */
    public static String AnimalsYear(int year) {
        return Lunar.fromYmd(year, 1, 1).getYearShengXiao();
    }

    /** A lunar day of month in Chinese, e.g. 初一 for 1 and 廿九 for 29. */
    public static String getChinaDate(int day) {
        return day >= 1 && day <= 30 ? LunarUtil.DAY[day] : "";
    }

    /** A lunar month in Chinese without 月, e.g. 正 for 1 and 腊 for 12. */
    public static String getLunarMonth(int month) {
        int m = Math.abs(month);
        return m >= 1 && m <= 12 ? (month < 0 ? "闰" : "") + LunarUtil.MONTH[m] : "";
    }

    /** The lunar day of a solar date as a calendar cell shows it: the month name on its first day, else the day. */
    public static String getLunarDayStr(Calendar calendar) {
        Lunar lunar = Solar.fromCalendar(calendar).getLunar();
        return lunar.getDay() == 1 ? lunar.getMonthInChinese() + "月" : lunar.getDayInChinese();
    }
}
