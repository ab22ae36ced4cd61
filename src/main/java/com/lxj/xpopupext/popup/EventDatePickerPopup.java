/*
 * Shows a popup attached to an anchor view that holds a date wheel and reports the value on the
 * wheel to a TimePickerListener when the popup is dismissed. The setters store configuration, and
 * onCreate calls initWheelTime to build a WheelTimeEventDate from the mode, the year and date
 * bounds and the styling fields. The wheel's starting position comes from scrollCal, which is the
 * current time unless setTime(long) is called. setTime(long) can be called before creation, so
 * that initWheelTime uses it, or afterwards, so that it moves the existing wheel. There is no
 * confirm button; doAfterDismiss parses the wheel's text and calls onTimeConfirm with a null view.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.listener.ISelectTimeCallback;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.view.WheelTimeEventDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EventDatePickerPopup extends AttachPopupView {
    public EventDatePickerPopup(@NonNull Context context) {
        super(context);
    }

    public EventDatePickerPopup(@NonNull Context context, String title) {
        super(context);
        this.title = title;
    }

    /**
     * The change callback overwrites this with each newly scrolled value.
     */
    private Calendar lastCal = Calendar.getInstance();
    /**
     * This pattern must match the string from wheelTime.getTime, or parsing throws and the change
     * or confirm callback is skipped.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * setTime() and setTime(long) both read the wheel position from this field, so it decides what
     * the wheel shows first.
     */
    private Calendar scrollCal = Calendar.getInstance();

    /**
     * HM shows only the hour and minute columns.
     */
    public enum Mode {YMDHMS, YMDHM, YMDH, YMD, YM, Y, HM}

    private Mode mode = Mode.YMD;
    private boolean isLunar = false;
    /**
     * With the defaults of 1970 and 2099, applyYear runs unless setYearRange passes zero or a
     * reversed pair.
     */
    private int startYear = 1970;
    private int endYear = 2099;
    private int itemsVisibleCount = 7;
    private int itemTextSize = 18;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date = Calendar.getInstance();
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpace = 2.4f;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF4D6FE3;

    private String title = "生日设置";

    public EventDatePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public EventDatePickerPopup setLunar(boolean isLunar) {
        this.isLunar = isLunar;
        return this;
    }

    public EventDatePickerPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    public EventDatePickerPopup setDateRang(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public EventDatePickerPopup setDefaultDate(Calendar date) {
        this.date = date;
        return this;
    }

    public EventDatePickerPopup setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public EventDatePickerPopup setItemsVisibleCount(int itemsVisibleCount) {
        this.itemsVisibleCount = itemsVisibleCount;
        return this;
    }

    public EventDatePickerPopup setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        return this;
    }

    public TimePickerListener timePickerListener;

    public EventDatePickerPopup setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        return this;
    }

    private WheelTimeEventDate wheelTime;

    /**
     * @param timepicker container
     */
    private void initWheelTime(LinearLayout timepicker) {
        wheelTime = new WheelTimeEventDate(timepicker, mode2type(), Gravity.CENTER, itemTextSize);
        // The callback exists only when a listener was set before onCreate. It only updates
        // lastCal and does not notify the listener.
        if (timePickerListener != null) {
            wheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    try {
                        Date date = dateFormat.parse(wheelTime.getTime());
                        lastCal.setTimeInMillis(date.getTime());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        wheelTime.setLunarMode(isLunar);
        if (startYear != 0 && endYear != 0 && startYear <= endYear)
            applyYear();
        // These are the same bound checks as in the popup above, except that an end-only bound
        // must not be later than 2099.
        if (startDate != null && endDate != null) {
            if (startDate.getTimeInMillis() > endDate.getTimeInMillis())
                throw new IllegalArgumentException("startDate can't be later than endDate");
            applyDateRange();
        } else if (startDate != null) {
            if (startDate.get(Calendar.YEAR) < 1900)
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            applyDateRange();
        } else if (endDate != null) {
            if (endDate.get(Calendar.YEAR) > 2099)
                throw new IllegalArgumentException("The endDate should not be later than 2099");
            applyDateRange();
        } else
            applyDateRange();
        // The wheel is positioned from scrollCal. The date field resolved by
        // initDefaultSelectedDate is not read here.
        setTime();
        // Only the year, month and second columns get labels; day, hour and minute are left blank.
        wheelTime.setLabels("年", "月", "", "", "", "秒");
        wheelTime.setItemsVisible(itemsVisibleCount);
        wheelTime.setAlphaGradient(true);
        wheelTime.setCyclic(false);
        wheelTime.setDividerColor(dividerColor);
        wheelTime.setDividerType(WheelView.DividerType.FILL);
        wheelTime.setLineSpacingMultiplier(lineSpace);
        wheelTime.setTextColorOut(textColorOut);
        wheelTime.setTextColorCenter(textColorCenter);
        wheelTime.isCenterLabel(false);
    }

    private void applyYear() {
        wheelTime.setStartYear(startYear);
        wheelTime.setEndYear(endYear);
    }

    private void applyDateRange() {
        wheelTime.setRangDate(startDate, endDate);
        initDefaultSelectedDate();
    }

    private void initDefaultSelectedDate() {
        if (startDate != null && endDate != null) {
            //若默认时间未设置，或者设置的默认时间越界了，则设置默认选中时间为开始时间。
            if (date == null || date.getTimeInMillis() < startDate.getTimeInMillis() ||
                    date.getTimeInMillis() >
                            endDate.getTimeInMillis()) date = startDate;
        } else if (startDate != null) date = startDate;
        else if (endDate != null) date = endDate;
    }

    private void setTime() {
        wheelTime.setPicker(scrollCal.get(Calendar.YEAR), scrollCal.get(Calendar.MONTH), scrollCal.get(Calendar.DAY_OF_MONTH), scrollCal.get(Calendar.HOUR_OF_DAY), scrollCal.get(Calendar.MINUTE), scrollCal.get(Calendar.SECOND));
    }

    public boolean[] mode2type() {
        switch (mode) {
            case HM:
                return new boolean[]{false, false, false, true, true, false};
            case Y:
                return new boolean[]{true, false, false, false, false, false};
            case YM:
                return new boolean[]{true, true, false, false, false, false};
            case YMD:
                return new boolean[]{true, true, true, false, false, false};
            case YMDH:
                return new boolean[]{true, true, true, true, false, false};
            case YMDHM:
                return new boolean[]{true, true, true, true, true, false};
            default:
                return new boolean[]{true, true, true, true, true, true};
        }
    }

    /**
     * The listener gets the current wheel value on every dismissal, with a null view. If parsing
     * fails, the error is printed and no callback is made.
     */
    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        if (timePickerListener != null) {
            try {
                Date date = dateFormat.parse(wheelTime.getTime());
                timePickerListener.onTimeConfirm(date, null);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, calling setTime(System.currentTimeMillis()) before creation changes only
     * scrollCal, which initWheelTime later reads. After creation, the wheel jumps to that time at
     * once.
     */
    public void setTime(long date) {
        scrollCal.setTimeInMillis(date);
        if (wheelTime != null) {
            wheelTime.setPicker(scrollCal.get(Calendar.YEAR), scrollCal.get(Calendar.MONTH), scrollCal.get(Calendar.DAY_OF_MONTH), scrollCal.get(Calendar.HOUR_OF_DAY), scrollCal.get(Calendar.MINUTE), scrollCal.get(Calendar.SECOND));
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The wheel is built here, after the layout is inflated, so any setters called after this
        // point no longer affect it.
        initWheelTime(findViewById(R.id.timepicker));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_ext_date_picker_event;
    }
}
