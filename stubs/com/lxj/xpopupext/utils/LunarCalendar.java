/*
 * Stand-in for com.lxj.xpopupext.utils.LunarCalendar of the app's XPopupExt fork (not served on Maven Central):
 * conversions between solar (Gregorian) and Chinese lunar dates and their texts. The conversions are handed on
 * to cn.6tail:lunar. Date strings are "yyyy-MM-dd"; a lunar month below zero, or the flag isLeap, is a leap month.
 * Lunar texts are month and day in Chinese, e.g. 正月初一; a memorial text puts the year in front, e.g.
 * 2020年正月初一.
 */
package com.lxj.xpopupext.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Locale;

public class LunarCalendar {

    /** {lunar year, lunar month, lunar day, 1 if the month is a leap month else 0} of a solar date. */
    public static int[] solarToLunar(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        return new int[]{lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay(), lunar.getMonth() < 0 ? 1 : 0};
    }

    /** solarToLunar of the local date at the given time. */
    public static int[] solarToLunar(long timeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        return solarToLunar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    /** {year, month, day} of the solar date of a lunar date; a day past the month's end is taken as its last day. */
    public static int[] lunarToSolar(int year, int month, int day, boolean isLeap) {
        Solar solar = lunar(year, isLeap ? -Math.abs(month) : month, day).getSolar();
        return new int[]{solar.getYear(), solar.getMonth(), solar.getDay()};
    }

    /** The solar "yyyy-MM-dd" of a lunar "yyyy-MM-dd". */
    public static String lunarToSolar(String lunarDate) {
        int[] p = parts(lunarDate);
        int[] s = lunarToSolar(p[0], p[1], p[2], false);
        return format(s[0], s[1], s[2]);
    }

    /** The lunar "yyyy-MM-dd" of a solar "yyyy-MM-dd". */
    public static String getSolarToLunarStr(String solarDate) {
        int[] p = parts(solarDate);
        int[] l = solarToLunar(p[0], p[1], p[2]);
        return format(l[0], l[1], l[2]);
    }

    /** The lunar text (e.g. 正月初一) of a solar date. */
    public static String getLunarStr(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }

    /** The lunar text (e.g. 正月初一) of a solar "yyyy-MM-dd". */
    public static String getLunarStr(String solarDate) {
        int[] p = parts(solarDate);
        return getLunarStr(p[0], p[1], p[2]);
    }

    /** The text (e.g. 正月初一) of a lunar date given as numbers. */
    public static String getLunarStrByInt(int year, int month, int day) {
        return ChinaDate.getLunarMonth(month) + "月" + ChinaDate.getChinaDate(day);
    }

    /**
     * For a lunar month and day (the last two parts of "yyyy-MM-dd" or "MM-dd") in the given lunar year:
     * {solar "yyyy-MM-dd", lunar text, solar date's midnight in milliseconds}.
     */
    public static String[] getLunarToSolarStr(int year, String lunarMonthDay) {
        String[] s = lunarMonthDay.split("-");
        int month = Integer.parseInt(s[s.length - 2].trim());
        int day = Integer.parseInt(s[s.length - 1].trim());
        Solar solar = lunar(year, month, day).getSolar();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
        return new String[]{format(solar.getYear(), solar.getMonth(), solar.getDay()),
                getLunarStrByInt(year, month, day), String.valueOf(cal.getTimeInMillis())};
    }

    /** The memorial text (e.g. 2020年正月初一) of a solar "yyyy-MM-dd". */
    public static String getSolarToMemorialLunarStr(String solarDate) {
        int[] p = parts(solarDate);
        int[] l = solarToLunar(p[0], p[1], p[2]);
        return l[0] + "年" + getLunarStrByInt(l[0], l[3] == 1 ? -l[1] : l[1], l[2]);
    }

    /** The memorial text (e.g. 2020年正月初一) of a lunar "yyyy-MM-dd". */
    public static String getLunarToMemorialLunarStr(String lunarDate) {
        int[] p = parts(lunarDate);
        return p[0] + "年" + getLunarStrByInt(p[0], p[1], p[2]);
    }

    static Lunar lunar(int year, int month, int day) {
        int days = LunarMonth.fromYm(year, month) != null ? LunarMonth.fromYm(year, month).getDayCount()
                : LunarMonth.fromYm(year, Math.abs(month)).getDayCount();
        int m = LunarMonth.fromYm(year, month) != null ? month : Math.abs(month);
        return Lunar.fromYmd(year, m, Math.max(1, Math.min(day, days)));
    }

    private static int[] parts(String date) {
        String[] s = date.trim().split("-");
        return new int[]{Integer.parseInt(s[0].trim()), Integer.parseInt(s[1].trim()),
                Integer.parseInt(s[2].trim().substring(0, Math.min(2, s[2].trim().length())))};
    }

    private static String format(int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
    }
}
