/*
 * Stand-in for the haibin CalendarView library's Calendar (com.haibin.calendarview, not served on
 * Maven Central), as the app's copy of it has it (with isCurrentWeek): one day of the calendar
 * with its lunar text and the schemes (event marks) shown on it. Lunar texts come from the served
 * cn.6tail lunar library.
 */
package com.haibin.calendarview;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.io.Serializable;
import java.util.List;

public final class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private int week;
    private boolean isCurrentMonth;
    private boolean isCurrentDay;
    private boolean isCurrentWeek;
    private String lunar;
    private List<Scheme> schemes;

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; lunar = null; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; lunar = null; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; lunar = null; }

    /** Day of the week, 0 for Sunday to 6 for Saturday. */
    public int getWeek() {
        if (year > 0 && month > 0 && day > 0) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, day);
            return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        }
        return week;
    }

    public void setWeek(int week) { this.week = week; }

    public boolean isCurrentMonth() { return isCurrentMonth; }

    public void setCurrentMonth(boolean currentMonth) { isCurrentMonth = currentMonth; }

    public boolean isCurrentDay() { return isCurrentDay; }

    public void setCurrentDay(boolean currentDay) { isCurrentDay = currentDay; }

    public boolean isCurrentWeek() { return isCurrentWeek; }

    public void setCurrentWeek(boolean currentWeek) { isCurrentWeek = currentWeek; }

    /** The lunar festival, solar term, lunar month (on its first day) or lunar day of this date. */
    public String getLunar() {
        if (lunar == null) {
            lunar = "";
            if (year > 0 && month > 0 && day > 0) {
                try {
                    Solar solar = Solar.fromYmd(year, month, day);
                    Lunar l = solar.getLunar();
                    if (!l.getFestivals().isEmpty()) {
                        lunar = l.getFestivals().get(0);
                    } else if (l.getJieQi() != null && !l.getJieQi().isEmpty()) {
                        lunar = l.getJieQi();
                    } else if (l.getDay() == 1) {
                        lunar = l.getMonthInChinese() + "月";
                    } else {
                        lunar = l.getDayInChinese();
                    }
                } catch (RuntimeException e) {
                    lunar = "";
                }
            }
        }
        return lunar;
    }

    public void setLunar(String lunar) { this.lunar = lunar; }

    /** The lunar festival of this date (春节, say), or "" when it has none. */
    public String getTraditionFestival() {
        try {
            List<String> festivals = Solar.fromYmd(year, month, day).getLunar().getFestivals();
            return festivals.isEmpty() ? "" : festivals.get(0);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public List<Scheme> getSchemes() { return schemes; }

    public void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }

    public boolean hasScheme() { return schemes != null && !schemes.isEmpty(); }

    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    static Calendar of(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.year = c.get(java.util.Calendar.YEAR);
        day.month = c.get(java.util.Calendar.MONTH) + 1;
        day.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        return day;
    }

    java.util.Calendar toJava() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    boolean sameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int compareTo(Calendar o) {
        if (o == null) return 1;
        return Integer.compare(year * 10000 + month * 100 + day, o.year * 10000 + o.month * 100 + o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && sameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    /** yyyyMMdd, the key of the scheme maps. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    /** A mark shown on a day: its colour, its text and a free string the app reads back. */
    public static final class Scheme implements Serializable {
        private int shcemeColor;
        private String scheme;
        private String other;

        public Scheme() {
        }

        public Scheme(int shcemeColor, String scheme, String other) {
            this.shcemeColor = shcemeColor;
            this.scheme = scheme;
            this.other = other;
        }

        public int getShcemeColor() { return shcemeColor; }

        public void setShcemeColor(int shcemeColor) { this.shcemeColor = shcemeColor; }

        public String getScheme() { return scheme; }

        public void setScheme(String scheme) { this.scheme = scheme; }

        public String getOther() { return other; }

        public void setOther(String other) { this.other = other; }
    }
}
