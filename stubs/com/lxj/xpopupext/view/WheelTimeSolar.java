/*
 * Stand-in for com.lxj.xpopupext.view.WheelTimeSolar of the app's XPopupExt fork (not served on Maven Central):
 * birthday wheels for a solar year, month and day where each of the three may be left unknown (the first item,
 * "--", of its wheel). setPicker(year, month, day) takes 1-based months, 0 for an unknown month or day and a year
 * outside the year range for an unknown year. updateSelectMap(), which callers run before reading the pick,
 * writes it into getSelectBean(): the year ("2121" when unknown), month and day ("0" when unknown), the same date
 * in the lunar calendar when it is complete (handed on to cn.6tail:lunar), their texts as the app's BirthPopupView
 * parses them (e.g. 1990年05月12日 and 马年 1990年四月十八: month and day in two digits; the lunar year after its zodiac
 * animal) and the kind of date. getTimeStr() gives the solar "yyyy-MM-dd" (unknown parts "2121" and "00");
 * getSolarTime() gives the lunar "yyyy-MM-dd", "§" and the bean's solar text.
 */
package com.lxj.xpopupext.view;

import android.view.View;

import com.lxj.xpopupext.bean.SelectDateBean;
import com.lxj.xpopupext.utils.ChinaDate;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelTimeSolar extends WheelTime2 {
    protected static final String UNKNOWN = "--";
    protected static final String NO_YEAR = "2121";
    private final SelectDateBean selectBean = new SelectDateBean();

    public WheelTimeSolar(View view, boolean[] type, int gravity, int textSize) {
        super(view, type, gravity, textSize);
    }

    /** Moves the wheels to a date of this wheel's calendar; see the class comment for unknown parts. */
    public void setPicker(int year, int month, int day) {
        fillYears(year);
        fillMonths(year, month);
        fillDays(currentYear(), month, day);
    }

    @Override
    protected void fillYears(int selected) {
        years.clear();
        List<String> texts = new ArrayList<>();
        years.add(0);
        texts.add(UNKNOWN);
        for (int y = startYear; y <= endYear; y++) {
            years.add(y);
            texts.add(String.valueOf(y));
        }
        wvYear.setAdapter(new ListAdapter(texts));
        wvYear.setCurrentItem(Math.max(0, years.indexOf(selected)));
    }

    @Override
    protected void fillMonths(int year, int selected) {
        months.clear();
        List<String> texts = new ArrayList<>();
        months.add(0);
        texts.add(UNKNOWN);
        for (int m = 1; m <= 12; m++) {
            months.add(m);
            texts.add(isLunar ? ChinaDate.getLunarMonth(m) + "月" : String.valueOf(m));
        }
        wvMonth.setAdapter(new ListAdapter(texts));
        wvMonth.setCurrentItem(Math.max(0, months.indexOf(Math.abs(selected))));
    }

    @Override
    protected void fillDays(int year, int month, int selected) {
        days.clear();
        List<String> texts = new ArrayList<>();
        days.add(0);
        texts.add(UNKNOWN);
        int count = dayCount(year, month);
        for (int d = 1; d <= count; d++) {
            days.add(d);
            texts.add(isLunar ? ChinaDate.getChinaDate(d) : String.valueOf(d));
        }
        wvDay.setAdapter(new ListAdapter(texts));
        wvDay.setCurrentItem(Math.max(0, Math.min(selected, count)));
    }

    @Override
    protected int dayCount(int year, int month) {
        if (month == 0) {
            return isLunar ? 30 : 31;
        }
        if (isLunar) {
            LunarMonth lm = year == 0 ? null : LunarMonth.fromYm(year, month);
            return lm == null ? 30 : lm.getDayCount();
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year == 0 ? 2000 : year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Moves the year wheel to an item; item 0 is the unknown year. */
    public void setYearCurrent(int index) {
        wvYear.setCurrentItem(index);
        fillDays(currentYear(), currentMonth(), currentDay());
    }

    /** Moves the day wheel to an item (1 for the first day); item 0 is the unknown day. */
    public void setDayCurrent(int index) {
        wvDay.setCurrentItem(index);
    }

    public void setYearVisibility(int visibility) {
        wvYear.setVisibility(visibility);
    }

    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public SelectDateBean getSelectBean() {
        return selectBean;
    }

    /** Writes the wheels' pick into getSelectBean(). */
    public void updateSelectMap() {
        int y = currentYear(), m = currentMonth(), d = currentDay();
        String kind;
        if (y != 0) {
            kind = m == 0 && d != 0 ? "6" : m != 0 && d == 0 ? "3" : m == 0 ? "2" : "0";
        } else {
            kind = m == 0 && d != 0 ? "4" : m != 0 && d == 0 ? "5" : m == 0 ? "7" : "1";
        }
        int sy = y, sm = m, sd = d, ly = y, lm = m, ld = d;
        if (y != 0 && m != 0 && d != 0) {
            if (isLunar) {
                Solar solar = Lunar.fromYmd(y, m, d).getSolar();
                sy = solar.getYear();
                sm = solar.getMonth();
                sd = solar.getDay();
            } else {
                Lunar lunar = Solar.fromYmd(y, m, d).getLunar();
                ly = lunar.getYear();
                lm = Math.abs(lunar.getMonth());
                ld = lunar.getDay();
            }
        }
        selectBean.setSelectDateType(kind);
        selectBean.setSolarYear(sy == 0 ? NO_YEAR : String.valueOf(sy));
        selectBean.setSolarMonth(String.valueOf(sm));
        selectBean.setSolarDay(String.valueOf(sd));
        selectBean.setLunarYear(ly == 0 ? NO_YEAR : String.valueOf(ly));
        selectBean.setLunarMonth(String.valueOf(lm));
        selectBean.setLunarDay(String.valueOf(ld));
        selectBean.setSolarStr((sy == 0 ? "" : sy + "年") + (sm == 0 ? "" : String.format(Locale.ROOT, "%02d月", sm))
                + (sd == 0 ? "" : String.format(Locale.ROOT, "%02d日", sd)));
        selectBean.setLunarStr((ly == 0 ? "" : ChinaDate.AnimalsYear(ly) + "年 " + ly + "年") + (lm == 0 ? "" : ChinaDate.getLunarMonth(lm) + "月")
                + (ld == 0 ? "" : ChinaDate.getChinaDate(ld)));
    }

    protected static String date(String year, String month, String day) {
        return year + String.format(Locale.ROOT, "-%02d-%02d", Integer.parseInt(month), Integer.parseInt(day));
    }

    /** The solar date of the pick as "yyyy-MM-dd". */
    public String getTimeStr() {
        if (selectBean.getSolarYear() == null) {
            updateSelectMap();
        }
        return date(selectBean.getSolarYear(), selectBean.getSolarMonth(), selectBean.getSolarDay());
    }

    /** The lunar date of the pick as "yyyy-MM-dd", then "§" and the bean's solar text. */
    public String getSolarTime() {
        if (selectBean.getSolarYear() == null) {
            updateSelectMap();
        }
        return date(selectBean.getLunarYear(), selectBean.getLunarMonth(), selectBean.getLunarDay()) + "§"
                + selectBean.getSolarStr();
    }
}
