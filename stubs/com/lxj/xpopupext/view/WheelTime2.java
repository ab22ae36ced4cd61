/*
 * Stand-in for com.lxj.xpopupext.view.WheelTime2 of the app's XPopupExt fork (not served on Maven Central):
 * year/month/day/hour/minute/second wheels (contrarywind WheelViews with the ids year, month, day, hour, min and
 * second inside the given view; made and added to it where it has none) that pick a date and time, in the solar
 * calendar or, in lunar mode, in the Chinese lunar calendar (handed on to cn.6tail:lunar). type[i] says which of
 * the six wheels show. setPicker takes a solar date (month 0-based) and getTime() gives the picked moment as a
 * solar "yyyy-MM-dd HH:mm:ss" (dateFormat) in either mode.
 */
package com.lxj.xpopupext.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.listener.ISelectTimeCallback;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelTime2 {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    protected final View view;
    protected final boolean[] type;
    protected final WheelView wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds;
    protected int startYear = 1900;
    protected int endYear = 2100;
    protected boolean isLunar;
    protected ISelectTimeCallback selectChangeCallback;
    /** Values behind the wheels' items. In lunar mode a month below zero is a leap month. */
    protected final List<Integer> years = new ArrayList<>(), months = new ArrayList<>(), days = new ArrayList<>();

    public WheelTime2(View view, boolean[] type, int gravity, int textSize) {
        this.view = view;
        this.type = type;
        wvYear = wheel(R.id.year, gravity, textSize);
        wvMonth = wheel(R.id.month, gravity, textSize);
        wvDay = wheel(R.id.day, gravity, textSize);
        wvHours = wheel(R.id.hour, gravity, textSize);
        wvMinutes = wheel(R.id.min, gravity, textSize);
        wvSeconds = wheel(R.id.second, gravity, textSize);
        WheelView[] all = {wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds};
        for (int i = 0; i < all.length; i++) {
            all[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
        wvYear.setOnItemSelectedListener(index -> {
            fillMonths(years.get(index), currentMonth());
            fillDays(currentYear(), currentMonth(), currentDay());
            changed();
        });
        wvMonth.setOnItemSelectedListener(index -> {
            fillDays(currentYear(), currentMonth(), currentDay());
            changed();
        });
        wvDay.setOnItemSelectedListener(index -> changed());
        wvHours.setOnItemSelectedListener(index -> changed());
        wvMinutes.setOnItemSelectedListener(index -> changed());
        wvSeconds.setOnItemSelectedListener(index -> changed());
        wvHours.setAdapter(numbers(0, 23));
        wvMinutes.setAdapter(numbers(0, 59));
        wvSeconds.setAdapter(numbers(0, 59));
    }

    private WheelView wheel(int id, int gravity, int textSize) {
        View found = view.findViewById(id);
        WheelView wheel;
        if (found instanceof WheelView) {
            wheel = (WheelView) found;
        } else {
            wheel = new WheelView(view.getContext());
            wheel.setId(id);
            ((ViewGroup) view).addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheel.setGravity(gravity);
        wheel.setTextSize(textSize);
        return wheel;
    }

    protected void changed() {
        if (selectChangeCallback != null) {
            selectChangeCallback.onTimeSelectChanged();
        }
    }

    public void setSelectChangeCallback(ISelectTimeCallback callback) {
        this.selectChangeCallback = callback;
    }

    public void setLunarMode(boolean isLunar) {
        this.isLunar = isLunar;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /** Limits the year wheel to the years of the given bounds; a null bound leaves that end as it is. */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            startYear = startDate.get(Calendar.YEAR);
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
        }
    }

    /** Moves the wheels to a solar date and time; month is 0-based. In lunar mode the date is shown as lunar. */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        int y = year, mo = month + 1, d = day;
        if (isLunar) {
            Lunar lunar = Solar.fromYmd(year, month + 1, Math.max(1, day)).getLunar();
            y = lunar.getYear();
            mo = lunar.getMonth();
            d = lunar.getDay();
        }
        fillYears(y);
        fillMonths(y, mo);
        fillDays(y, mo, d);
        wvHours.setCurrentItem(h);
        wvMinutes.setCurrentItem(m);
        wvSeconds.setCurrentItem(s);
    }

    protected void fillYears(int selected) {
        years.clear();
        List<String> texts = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(y);
            texts.add(String.valueOf(y));
        }
        wvYear.setAdapter(new ListAdapter(texts));
        wvYear.setCurrentItem(Math.max(0, years.indexOf(Math.max(startYear, Math.min(selected, endYear)))));
    }

    protected void fillMonths(int year, int selected) {
        months.clear();
        List<String> texts = new ArrayList<>();
        if (isLunar) {
            for (LunarMonth lm : LunarYear.fromYear(year).getMonthsInYear()) {
                if (lm.getYear() == year) {
                    months.add(lm.getMonth());
                    texts.add((lm.isLeap() ? "闰" : "") + com.nlf.calendar.util.LunarUtil.MONTH[Math.abs(lm.getMonth())] + "月");
                }
            }
        } else {
            for (int m = 1; m <= 12; m++) {
                months.add(m);
                texts.add(String.valueOf(m));
            }
        }
        wvMonth.setAdapter(new ListAdapter(texts));
        int index = months.indexOf(selected);
        if (index < 0) {
            index = months.indexOf(Math.abs(selected));
        }
        wvMonth.setCurrentItem(Math.max(0, index));
    }

    protected void fillDays(int year, int month, int selected) {
        days.clear();
        List<String> texts = new ArrayList<>();
        int count = dayCount(year, month);
        for (int d = 1; d <= count; d++) {
            days.add(d);
            texts.add(isLunar ? com.nlf.calendar.util.LunarUtil.DAY[d] : String.valueOf(d));
        }
        wvDay.setAdapter(new ListAdapter(texts));
        wvDay.setCurrentItem(Math.max(0, Math.min(selected, count) - 1));
    }

    protected int dayCount(int year, int month) {
        if (isLunar) {
            LunarMonth lm = LunarMonth.fromYm(year, month);
            return lm == null ? 30 : lm.getDayCount();
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, Math.max(1, month) - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    protected int currentYear() {
        return years.isEmpty() ? startYear : years.get(wvYear.getCurrentItem());
    }

    protected int currentMonth() {
        return months.isEmpty() ? 1 : months.get(Math.min(wvMonth.getCurrentItem(), months.size() - 1));
    }

    protected int currentDay() {
        return days.isEmpty() ? 1 : days.get(Math.min(wvDay.getCurrentItem(), days.size() - 1));
    }

    /** The picked moment as solar "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        int y = currentYear(), m = currentMonth(), d = currentDay();
        if (isLunar) {
            Solar solar = Lunar.fromYmd(y, m, d).getSolar();
            y = solar.getYear();
            m = solar.getMonth();
            d = solar.getDay();
        }
        return String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d", y, m, d,
                wvHours.getCurrentItem(), wvMinutes.getCurrentItem(), wvSeconds.getCurrentItem());
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        wvYear.setLabel(year);
        wvMonth.setLabel(month);
        wvDay.setLabel(day);
        wvHours.setLabel(hours);
        wvMinutes.setLabel(minutes);
        wvSeconds.setLabel(seconds);
    }

    private WheelView[] wheels() {
        return new WheelView[]{wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds};
    }

    public void setItemsVisible(int count) {
        for (WheelView w : wheels()) {
            w.setItemsVisibleCount(count);
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        for (WheelView w : wheels()) {
            w.setAlphaGradient(alphaGradient);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : wheels()) {
            w.setCyclic(cyclic);
        }
    }

    public void setDividerColor(int color) {
        for (WheelView w : wheels()) {
            w.setDividerColor(color);
        }
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView w : wheels()) {
            w.setDividerType(dividerType);
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView w : wheels()) {
            w.setLineSpacingMultiplier(multiplier);
        }
    }

    public void setTextColorOut(int color) {
        for (WheelView w : wheels()) {
            w.setTextColorOut(color);
        }
    }

    public void setTextColorCenter(int color) {
        for (WheelView w : wheels()) {
            w.setTextColorCenter(color);
        }
    }

    public void isCenterLabel(boolean centerLabel) {
        for (WheelView w : wheels()) {
            w.isCenterLabel(centerLabel);
        }
    }

    protected static ListAdapter numbers(int from, int to) {
        List<String> texts = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            texts.add(String.format(Locale.ROOT, "%02d", i));
        }
        return new ListAdapter(texts);
    }

    /** The texts of one wheel. */
    protected static class ListAdapter implements WheelAdapter<String> {
        private final List<String> items;

        ListAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public String getItem(int index) {
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }

        @Override
        public int indexOf(String item) {
            return items.indexOf(item);
        }
    }
}
