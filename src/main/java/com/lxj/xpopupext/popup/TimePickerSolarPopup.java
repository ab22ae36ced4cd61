/*
 * Shows a bottom-sheet date picker built on WheelTimeSolar, configured through chained setters
 * before it is shown and assembled in onCreate. onCreate binds the title, the optional description
 * and both buttons, then initWheelTime builds the wheel. It picks columns from mode2type, then
 * applies lunar mode, year and date ranges, the initial selection and styling, in that order. A
 * default date given before the wheel exists is held in initYear/initMonth/initDay and applied by
 * setTime; later setPicker calls go to the wheel directly. On confirm the select bean is
 * refreshed, and its date type, the description and whether the day is in the future decide what
 * the listener receives and whether the popup closes.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.listener.ISelectTimeCallback;
import com.lxj.xpopupext.listener.TimePickerSolarListener;
import com.lxj.xpopupext.view.WheelTime2;
import com.lxj.xpopupext.view.WheelTimeSolar;

import java.text.ParseException;
import java.util.Calendar;

public class TimePickerSolarPopup extends BottomPopupView {

    public enum Mode {YMDHMS, YMDHM, YMDH, YMD, YM, Y}

    /**
     * The default YMD shows year, month and day columns only.
     */
    private Mode mode = Mode.YMD;
    private boolean isLunar = false;
    /**
     * Default year bounds; they reach the wheel only when both are nonzero and start is not after
     * end.
     */
    private int startYear = 1925;
    private int endYear = 2060;
    private int itemsVisibleCount = 7;
    private int itemTextSize = 18;
    /**
     * Optional bounds; a null side leaves that end open and decides which default date
     * initDefaultSelectedDate picks.
     */
    private Calendar startDate, endDate;
    private Calendar date = Calendar.getInstance();
    public TimePickerSolarListener timePickerListener;
    public int dividerColor = -2763307;
    public float lineSpace = 2.4f;
    public int textColorOut = 0xFFa8a8a8, textColorCenter = 0xFF2a2a2a;
    private WheelTimeSolar wheelTime;
    /**
     * Set once any default date is given, so setTime uses the stored values instead of 2000, 0, 0.
     */
    private boolean isSetPicker = false;
    private String title, desc;
    /**
     * Month and day are 1-based as passed to setPicker; the zeros match the fallback used when no
     * date was given.
     */
    private int initYear=2000,initMonth=0,initDay=0;

    public TimePickerSolarPopup(@NonNull Context context) {
        super(context);
        this.title = "生日设置";
        this.desc = "生日越详细提醒越准时。\n农历需设置年月日显示星座。";
    }

    public TimePickerSolarPopup(@NonNull Context context, String title, String desc) {
        super(context);
        this.title = title;
        this.desc = desc;
    }

    public TimePickerSolarPopup setTimePickerListener(TimePickerSolarListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        return this;
    }

    public TimePickerSolarPopup setDateRang(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerSolarPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Calendar months are 0-based, so MONTH 4 is passed on as 5. A null date only clears the field
     * and leaves the picker untouched.
     */
    public TimePickerSolarPopup setDefaultDate(Calendar date) {
        this.date = date;
        if (date != null) {
            setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        }
        return this;
    }

    public TimePickerSolarPopup setLunar(boolean lunar) {
        isLunar = lunar;
        return this;
    }

    /**
     * No check here; a zero or reversed range is skipped when the wheel is built.
     */
    public TimePickerSolarPopup setYearRange(int start, int end) {
        this.startYear = start;
        this.endYear = end;
        return this;
    }

    public TimePickerSolarPopup setItemsVisibleCount(int itemsVisibleCount) {
        this.itemsVisibleCount = itemsVisibleCount;
        return this;
    }

    public TimePickerSolarPopup setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public TimePickerSolarPopup setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        return this;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_ext_time_picker_lunar;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(title);

        TextView tv_desc = findViewById(R.id.desc);
        // An empty description hides its view and also switches the confirm handler to its
        // type-based branch.
        if(desc.isEmpty()) {
            tv_desc.setVisibility(GONE);
        }else{
            tv_desc.setText(desc);
            tv_desc.setVisibility(VISIBLE);
        }

        ((TextView) findViewById(R.id.btnConfirm)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePickerListener != null) {
                    try {
                        // Must run first so the select bean reflects the wheels' current positions
                        // before any of its fields are read.
                        wheelTime.updateSelectMap();
                        if(desc.isEmpty()){
                            // Only date types 0, 2 and 3 deliver real values and close; any other
                            // type sends empty strings and keeps the popup open.
                            if(!wheelTime.getSelectBean().getSelectDateType().equals("0") &&
                                    !wheelTime.getSelectBean().getSelectDateType().equals("3") &&
                                    !wheelTime.getSelectBean().getSelectDateType().equals("2")) {
                                timePickerListener.onTimeConfirm("", "", wheelTime.getSelectBean());
                            }else {
                                timePickerListener.onTimeConfirm(wheelTime.getSolarTime(),wheelTime.getTimeStr(), wheelTime.getSelectBean());
                                TimePickerSolarPopup.this.dismiss();
                            }
                        }else{
                            // With a description shown, a chosen day after today
                            // reports "1", "1" and leaves the popup open. A solar year of "2121"
                            // skips this check, and select type "6" reports empty strings and also
                            // stays open.
                            if(isSelectFuture()&&!wheelTime.getSelectBean().getSolarYear().equals("2121")){
                                //选择了未来时间
                                timePickerListener.onTimeConfirm("1", "1", wheelTime.getSelectBean());
                            } else if(wheelTime.getSelectBean().getSelectDateType().equals("6")){
                                timePickerListener.onTimeConfirm("", "", wheelTime.getSelectBean());
                            }else {
                                timePickerListener.onTimeConfirm(wheelTime.getSolarTime(),wheelTime.getTimeStr(), wheelTime.getSelectBean());
                                TimePickerSolarPopup.this.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in the handler, such as a non-numeric solar field in
                        // isSelectFuture, is printed and the popup closes.
                        e.printStackTrace();
                        TimePickerSolarPopup.this.dismiss();
                    }
                }

            }
        });
        LinearLayout ll_timepicker = findViewById(R.id.timepicker);
        initWheelTime(ll_timepicker);
    }

    /**
     * One flag per wheel column, and each mode enables a leading run of them. For example, YM
     * gives true, true and then four false. Any unmatched mode falls to the full six-column case.
     */
    public boolean[] mode2type() {
        switch (mode) {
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
            case YMDHMS:
            default:
                return new boolean[]{true, true, true, true, true, true};

        }
    }

    private void initWheelTime(LinearLayout view) {
        wheelTime = new WheelTimeSolar(view, mode2type(), Gravity.CENTER, itemTextSize);
        // Registered only if a listener was set before onCreate. The callback parses the current
        // time text and discards the result, so a bad value is only printed.
        if (timePickerListener != null) {
            wheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    try {
                        WheelTime2.dateFormat.parse(wheelTime.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        wheelTime.setLunarMode(isLunar);

        // With the defaults 1925 to 2060 this applies; setYearRange(0, 2030) would leave the
        // wheel's own years.
        if (startYear != 0 && endYear != 0 && startYear <= endYear) {
            applyYear();
        }
        // Each accepted branch, including both bounds being null, still calls applyDateRange; only
        // the checked cases throw and abort setup.
        if (startDate != null && endDate != null) {
            if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
                throw new IllegalArgumentException("startDate can't be later than endDate");
            } else {
                applyDateRange();
            }
        } else if (startDate != null) {
            if (startDate.get(Calendar.YEAR) < 1900) {
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            } else {
                applyDateRange();
            }
        } else if (endDate != null) {
            if (endDate.get(Calendar.YEAR) > 2100) {
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            } else {
                applyDateRange();
            }
        } else {
            applyDateRange();
        }
        // Runs after the ranges so the initial selection is placed within the applied bounds.
        setTime();

        // Only the last three columns get visible labels.
        wheelTime.setLabels("", "", "", "时", "分", "秒");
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

    /**
     * Takes a 1-based month, so date.set subtracts one, e.g. 5 becomes Calendar month 4.
     */
    public void setPicker(int initYear,int initMonth,int initDay){
        if(wheelTime==null){
            this.initYear=initYear;
            this.initMonth=initMonth;
            this.initDay=initDay;
            date.set(initYear, initMonth-1, initDay);
        }else{
            wheelTime.setPicker(initYear,initMonth,initDay);
        }
        isSetPicker=true;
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
     * Keeps the date field within the bounds. If the range is January to December of one year and
     * date falls in the next, date becomes startDate. With only one bound set, date is replaced by
     * that bound unconditionally.
     */
    private void initDefaultSelectedDate() {
        if (startDate != null && endDate != null) {
            //检查默认日期是否在起始终止日期内,否则重置
            if (date == null || date.getTimeInMillis() < startDate.getTimeInMillis() || date.getTimeInMillis() > endDate.getTimeInMillis()) {
                date = startDate;
            }
        } else if (startDate != null) {
            date = startDate;
        } else if (endDate != null) {
            date = endDate;
        }
    }

    /**
     * Builds a Calendar at the chosen solar day with the current time of day and compares it with
     * now minus one day. Today gives a gap of about one day, which is not over the threshold;
     * tomorrow gives about two days, which counts as future.
     */
    private boolean isSelectFuture(){
        Calendar c = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Moves the reference back one day, so only days after today can pass the one-day gap
        // test.
        today.setTimeInMillis(today.getTimeInMillis() -(1000*24*60*60));

        c.set(Calendar.YEAR, Integer.parseInt(wheelTime.getSelectBean().getSolarYear()));
        c.set(Calendar.MONTH,Integer.parseInt(wheelTime.getSelectBean().getSolarMonth())-1);///注意:Calendar对象默认一月为0
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(wheelTime.getSelectBean().getSolarDay()));
        long timeGap = c.getTimeInMillis()-today.getTimeInMillis();
        return timeGap>(1000*24*60*60);
    }

    /**
     * The wheel receives 2000, 0, 0 unless a default date was stored through setPicker before
     * creation.
     */
    private void setTime() {
        if(!isSetPicker) {
            wheelTime.setPicker(2000,0,0);
        }else{
            wheelTime.setPicker(initYear,initMonth,initDay);
        }
    }

}
