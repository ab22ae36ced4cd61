/*
 * Shows a bottom popup where the user picks either an end date on a wheel picker or an "infinite"
 * option, and reports the choice to an EndRepeatTimePickerListener. The chained setters only store
 * fields. onCreate binds the views, wires the two option rows and the cancel and confirm buttons,
 * and then calls initWheelTime, which reads those fields once to build and configure an
 * EndRepeatWheelTime. So configuration must be set before the popup is created. isNeedShowEnd
 * records which option is active, and doAfterShow reapplies it to the icons and the picker's
 * visibility on each show.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.listener.EndRepeatTimePickerListener;
import com.lxj.xpopupext.listener.ISelectTimeCallback;
import com.lxj.xpopupext.view.EndRepeatWheelTime;
import com.lxj.xpopupext.view.WheelTime2;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class EndRepeatTimePickerPopup extends BottomPopupView {
    public EndRepeatTimePickerPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * mode2type turns each constant into six column flags, in the order year, month, day, hour,
     * minute, second.
     */
    public enum Mode {YMDHMS, YMDHM, YMDH, YMD, YM, Y}

    private Mode mode = Mode.YMD;
    private boolean isLunar = false;
    /**
     * A value of zero means no explicit year range, because applyYear only runs when both years
     * are nonzero and startYear <= endYear.
     */
    private int startYear = 0;
    private int endYear = 0;
    private int itemsVisibleCount = 7;
    private int itemTextSize = 18;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * This is the initial selection, but initDefaultSelectedDate may replace it with startDate or
     * endDate before setTime reads it.
     */
    private Calendar date = Calendar.getInstance();
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpace = 2.4f;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF4D6FE3;

    public EndRepeatTimePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public EndRepeatTimePickerPopup setLunar(boolean isLunar) {
        this.isLunar = isLunar;
        return this;
    }

    public EndRepeatTimePickerPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    public EndRepeatTimePickerPopup setDateRang(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public EndRepeatTimePickerPopup setDefaultDate(Calendar date) {
        this.date = date;
        return this;
    }

    public EndRepeatTimePickerPopup setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public EndRepeatTimePickerPopup setItemsVisibleCount(int itemsVisibleCount) {
        this.itemsVisibleCount = itemsVisibleCount;
        return this;
    }

    public EndRepeatTimePickerPopup setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        return this;
    }

    /**
     * Confirm clicks read this field when they happen, but change events only reach a listener
     * that was already set when initWheelTime ran.
     */
    public EndRepeatTimePickerListener timePickerListener;

    public EndRepeatTimePickerPopup setTimePickerListener(EndRepeatTimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        return this;
    }

    private EndRepeatWheelTime wheelTime;

    /**
     * @param timepicker  container
     */
    private void initWheelTime(LinearLayout timepicker) {
        // The boolean array from mode2type decides which of the six wheel columns are shown.
        wheelTime = new EndRepeatWheelTime(timepicker, mode2type(), Gravity.CENTER, itemTextSize);
        if (timePickerListener != null)
            wheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    try {
                        // The wheel's text is parsed with WheelTime2.dateFormat; on a
                        // ParseException the stack trace is printed and no change event is sent.
                        Date date = WheelTime2.dateFormat.parse(wheelTime.getTime());
                        timePickerListener.onTimeChanged(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        wheelTime.setLunarMode(isLunar);
        // An invalid or unset year pair is skipped silently, leaving the wheel's own year bounds
        // in place.
        if (startYear != 0 && endYear != 0 && startYear <= endYear)
            applyYear();
        // Which check runs depends on which bounds are set: with both, start must not be after
        // end; with only start, its year must be at least 1900; with only end, its year must be at
        // most 2100. Every branch, including the one with no bounds, ends in applyDateRange, so
        // the default date is always resolved before setTime.
        if (startDate != null && endDate != null) {
            if (startDate.getTimeInMillis() > endDate.getTimeInMillis())
                throw new IllegalArgumentException("startDate can't be later than endDate");
            applyDateRange();
        } else if (startDate != null) {
            if (startDate.get(Calendar.YEAR) < 1900)
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            applyDateRange();
        } else if (endDate != null) {
            if (endDate.get(Calendar.YEAR) > 2100)
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            applyDateRange();
        } else
            applyDateRange();
        // This must follow applyDateRange, because that call may replace date, which setTime then
        // shows.
        setTime();
        // The labels follow the column order year, month, day, hour, minute, second, so the day
        // column has no label.
        wheelTime.setLabels("年", "月", "", "时", "分", "秒");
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

    /**
     * With a range of Jan 1 to Dec 31 and a default of the following March, date becomes startDate
     * (Jan 1). With only a start, date is always startDate, and with only an end it is always
     * endDate, whatever default was set. With no bounds, date stays as it is.
     */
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
        int year, month, day, hours, minute, seconds;
        Calendar calendar = Calendar.getInstance();
        // date is null only after setDefaultDate(null) with no range set, and then the wheel
        // starts at the current time.
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);
        } else {
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
            hours = date.get(Calendar.HOUR_OF_DAY);
            minute = date.get(Calendar.MINUTE);
            seconds = date.get(Calendar.SECOND);
        }
        wheelTime.setPicker(year, month, day, hours, minute, seconds);
    }

    /**
     * For example, YMD yields {true,true,true,false,false,false}, which shows year, month and day.
     * YMDHMS reaches the default branch and shows all six columns.
     */
    public boolean[] mode2type(){
        switch (mode){
            case Y: return new boolean[]{true,false,false,false,false,false};
            case YM: return new boolean[]{true,true,false,false,false,false};
            case YMD: return new boolean[]{true,true,true,false,false,false};
            case YMDH: return new boolean[]{true,true,true,true,false,false};
            case YMDHM: return new boolean[]{true,true,true,true,true,false};
            default: return new boolean[]{true,true,true,true,true,true};
        }
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    private FrameLayout baseView;
    private ImageView endIv;
    private TextView endTv;
    private ImageView infiniteIv;
    private TextView infiniteTv;
    private View timepickerLine;
    private View timepickerSelect;
    private LinearLayout timepicker;

    /**
     * 是否需要展开结束重复次数选项
     */
    public Boolean isNeedShowEnd = false;

    @Override
    public void onCreate() {
        super.onCreate();
        endIv = findViewById(R.id.endIv);
        endTv = findViewById(R.id.endTv);
        infiniteIv = findViewById(R.id.infiniteIv);
        infiniteTv = findViewById(R.id.infiniteTv);
        timepicker = findViewById(R.id.timepicker);
        timepickerLine = findViewById(R.id.timepickerLine2);
        timepickerSelect = findViewById(R.id.timepickerSelect);
        baseView = findViewById(R.id.baseView);
        // The expand animation runs only when the end option was not already selected, but the
        // flag is set on every click.
        endTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!endIv.isSelected()){
                    endIv.setSelected(true);
                    infiniteIv.setSelected(false);
                    TransitionManager.beginDelayedTransition(baseView);
                    timepicker.setVisibility(View.VISIBLE);
                    timepickerLine.setVisibility(View.VISIBLE);
                    timepickerSelect.setVisibility(View.VISIBLE);
                }
                isNeedShowEnd = true;
            }
        });
        // Collapsing happens only when endIv is selected. Before doAfterShow neither icon is
        // selected, so a click at that point only updates the flag.
        infiniteTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endIv.isSelected()){
                    endIv.setSelected(false);
                    infiniteIv.setSelected(true);
                    TransitionManager.beginDelayedTransition(baseView);
                    timepicker.setVisibility(View.GONE);
                    timepickerLine.setVisibility(View.GONE);
                    timepickerSelect.setVisibility(View.GONE);
                }
                isNeedShowEnd = false;
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btnConfirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected infinite icon sends a null date; otherwise the parsed wheel time is
                // sent. The popup dismisses in every case, even without a listener or after a
                // parse failure.
                if (timePickerListener != null) {
                    try {
                        if (infiniteIv.isSelected()){
                            timePickerListener.onTimeConfirm(null, v);
                        }else {
                            Date date = WheelTime2.dateFormat.parse(wheelTime.getTime());
                            timePickerListener.onTimeConfirm(date, v);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });
        // This runs last because it needs the timepicker container that the layout has already
        // inflated.
        initWheelTime(findViewById(R.id.timepicker));
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // Unlike the click handlers, this applies the state without a transition. The collapse
        // branch resets the icons even if they are already in that state.
        if (isNeedShowEnd) {
            if (endIv != null && !endIv.isSelected()) {
                endIv.setSelected(true);
                infiniteIv.setSelected(false);
                timepicker.setVisibility(View.VISIBLE);
                timepickerLine.setVisibility(View.VISIBLE);
                timepickerSelect.setVisibility(View.VISIBLE);
            }
        }else {
            if (endIv != null) {
                endIv.setSelected(false);
                infiniteIv.setSelected(true);
                timepicker.setVisibility(View.GONE);
                timepickerLine.setVisibility(View.GONE);
                timepickerSelect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_ext_time_picker_repeat;
    }
}
