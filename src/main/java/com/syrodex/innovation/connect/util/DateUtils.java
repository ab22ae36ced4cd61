package com.syrodex.innovation.connect.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text in the app's one format, "yyyy-MM-dd HH:mm:ss" (the format of every time
 * field that the app stores and sends), in the device's time zone.
 */
public final class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public static String millis2String(long millis) {
        return format(DEFAULT_PATTERN).format(new Date(millis));
    }

    public static String date2String(Date date) {
        return format(DEFAULT_PATTERN).format(date);
    }

    /** The current time as text. */
    public static String getNowString() {
        return millis2String(System.currentTimeMillis());
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" text.
     *
     * @throws IllegalArgumentException when the text is not in that format
     */
    public static Date string2Date(String time) {
        try {
            return format(DEFAULT_PATTERN).parse(time);
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("Unparseable date: " + time, e);
        }
    }

    /** The milliseconds of a "yyyy-MM-dd HH:mm:ss" text, or -1 when it is not in that format. */
    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_PATTERN);
    }

    /** The milliseconds of {@code time} read with {@code pattern}, or -1 when it does not fit. */
    public static long string2Millis(String time, String pattern) {
        try {
            return format(pattern).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1L;
        }
    }

    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static boolean isLeapYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return isLeapYear(calendar.get(Calendar.YEAR));
    }
}
