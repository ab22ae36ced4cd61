/*
 * Shows a bottom popup with solar date wheels for picking a birthday and reports the choice to a
 * TimePickerSolarListener. Callers set the public fields and chained setters before showing,
 * because onCreate reads title, tip and type and then builds the WheelTimeSolar in initWheelTime.
 * The confirm button and, in year-only mode, the clear button read the current selection through
 * updateSelectMap and getSelectBean. They then either pass the solar and time strings to the
 * listener and dismiss, or pass a short literal marker and leave the popup open. setPicker can be
 * called before or after the wheels exist, and setTime applies any stored date once they are
 * built.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.graphics.Paint;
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
import com.syrodex.innovation.connect.popup.contact.BirthPopupView;

import java.text.ParseException;
import java.util.Calendar;

/**
  阳历选择器
 */
public class TimePickerSolarPopup extends BottomPopupView {
    /**
     * Each constant names the wheels to show, and mode2type turns it into per-wheel flags.
     */
    public enum PickerType {
        YMDHMS,
        YMDHM,
        YMDH,
        YMD,
        YM,
        Y,
        MD;

        public static PickerType[] getAllTypes() {
            return new PickerType[]{YMDHMS, YMDHM, YMDH, YMD, YM, Y, MD};
        }
    }

    /**
     * The fields below are read only in onCreate and initWheelTime, so changing them after the
     * popup is built has no effect on the wheels.
     */
    public PickerType type = PickerType.YMD;
    public Calendar startDate;
    public Calendar endDate;
    public boolean lunarMode = false;
    public TimePickerSolarListener listener;
    /**
     * Passed to the wheel only when both years are non-zero and startYear is not after endYear;
     * otherwise only setStartYear is applied.
     */
    public int startYear = 1913;
    public int endYear = 2060;
    public int itemsVisible = 7;
    /**
     * Handed to the WheelTimeSolar constructor as its fourth argument.
     */
    public int initialAge = 18;
    /**
     * setPicker writes into this before the wheels exist, and initDefaultSelectedDate may replace
     * it with startDate or endDate.
     */
    public Calendar selectedDate = Calendar.getInstance();
    public int dividerColor = 0xffd5d5d5;
    public float lineSpacing = 2.4f;
    public int textColorOut = 0xffa8a8a8;
    public int textColorCenter = 0xff2a2a2a;

    /**
     * Null until onCreate runs initWheelTime, and every click handler and isSelectFuture
     * dereference it.
     */
    public WheelTimeSolar wheelTime;
    /**
     * Set by setPicker and read by setTime to choose between the stored date and the default year
     * 2121.
     */
    public boolean timeSet = false;
    public String title = "生日设置";
    /**
     * An empty tip hides the tip view, and it also switches the confirm button to the branch that
     * checks only the select date type.
     */
    public String tip ="生日越详细提醒越准时。\n农历需设置年月日显示星座。";
    public boolean guideEnabled = false;

    /**
     * Optional; when set, the confirm button reads its solar date to handle a 02-29 birthday in
     * year-only mode.
     */
    public TimePickerSolarPopup setBirthPopup(BirthPopupView birthPopup) {
        this.birthPopup = birthPopup;

        return this;
    }
    public BirthPopupView birthPopup;

    public TimePickerSolarPopup setGuideEnabled(boolean enabled) {
        guideEnabled = enabled;
        return this;
    }

    public TimePickerSolarPopup setType(PickerType type) {
        this.type = type;
        return this;
    }

    public TimePickerSolarPopup setListener(TimePickerSolarListener listener) {
        this.listener = listener;
        return this;
    }

    public TimePickerSolarPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }


    /**
     * Fields keep their defaults until the caller changes them and shows the popup.
     */
    public TimePickerSolarPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_basetime_picker;
    }

    /**
     * Hides the middle section of the shared layout, wires the buttons and builds the wheels last,
     * so the handlers below only use wheelTime once a click arrives after onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.middleLayout).setVisibility(GONE);
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(androidx.loader.R.id.title)).setText(title);
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        // An empty tip both hides the view and changes the confirm logic further down.
        if(tip.isEmpty()){
            tvTip.setVisibility(GONE);
        } else {
            tvTip.setText(tip);
            tvTip.setVisibility(VISIBLE);
        }

        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        // The clear button exists only in year-only mode, and it is underlined by setting the
        // paint flag directly.
        if(type == PickerType.Y) {
            TextView clear = (TextView) findViewById(R.id.clearYear);
            clear.setVisibility(View.VISIBLE);
            clear.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            clear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (listener != null) {
                            // Moves the year wheel to its first item and re-reads the selection,
                            // then applies the same future, type "6" and default checks as the
                            // confirm button, without the leap-year step.
                            wheelTime.setYearCurrent(0);
                            wheelTime.updateSelectMap();
                            if (isSelectFuture() && !wheelTime.getSelectBean().getSolarYear().equals("2121"))
                                listener.onTimeConfirm("1", "1", wheelTime.getSelectBean());
                            else if (wheelTime.getSelectBean().getSelectDateType().equals("6")) {
                                // For select date type "6" the solar string is replaced by the
                                // bare year before reporting.
                                wheelTime.getSelectBean().setSolarStr(wheelTime.getSelectBean().getSolarYear());
                                listener.onTimeConfirm(wheelTime.getSolarTime(), wheelTime.getTimeStr(), wheelTime.getSelectBean());
                                dismiss();
                            }
                            else {
                                listener.onTimeConfirm(wheelTime.getSolarTime(), wheelTime.getTimeStr(), wheelTime.getSelectBean());

                                dismiss();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, such as a number that does not parse, is logged and the
                        // popup closes without calling the listener again.
                        e.printStackTrace();
                        dismiss();
                    }
                }
            });
        }
        // Does nothing when no listener is set; otherwise every path reports to the listener, and
        // only the paths that pass real solar and time strings dismiss the popup.
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    try {
                        // Refreshes the select bean from the wheels, and every check below reads
                        // it.
                        wheelTime.updateSelectMap();
                        // 生日为02-29且选中年份为闰年时，重新设置选中日期
                        if (birthPopup != null && (birthPopup.getSolarDate().contains("02-29") && type == PickerType.Y && wheelTime.isLeapYear(Integer.parseInt(wheelTime.getSelectBean().getSolarYear()))) ) {
                            // After moving the day wheel to position 30, the bean must be
                            // refreshed again, or the report below would still carry the old day.
                            wheelTime.setDayCurrent(30);
                            wheelTime.updateSelectMap();
                        }
                        // Without a tip, only select date types "0", "3" and "2" report the date
                        // and dismiss; any other type sends empty strings and keeps the popup
                        // open.
                        if(tip.isEmpty()) {
                            if (wheelTime.getSelectBean().getSelectDateType().equals("0") || wheelTime.getSelectBean().getSelectDateType().equals("3") || wheelTime.getSelectBean().getSelectDateType().equals("2")) {
                                listener.onTimeConfirm(wheelTime.getSolarTime(), wheelTime.getTimeStr(), wheelTime.getSelectBean());
                                dismiss();
                            } else
                                listener.onTimeConfirm("", "", wheelTime.getSelectBean());
                        }
                        else {
                            // With a 02-29 birthday in year-only mode and a non-leap year, the
                            // listener gets "2","2" and the popup stays open; a future date,
                            // unless its year is 2121, gets "1","1" the same way.
                            if (birthPopup != null && (birthPopup.getSolarDate().contains("02-29") && type == PickerType.Y && !wheelTime.isLeapYear(Integer.parseInt(wheelTime.getSelectBean().getSolarYear()))) ) {
                                listener.onTimeConfirm("2", "2", wheelTime.getSelectBean());
                            }
                            else if (isSelectFuture() && !wheelTime.getSelectBean().getSolarYear().equals("2121"))
                                listener.onTimeConfirm("1", "1", wheelTime.getSelectBean());
                            else if (wheelTime.getSelectBean().getSelectDateType().equals("6")) {
                                wheelTime.getSelectBean().setSolarStr(wheelTime.getSelectBean().getSolarYear());
                                listener.onTimeConfirm(wheelTime.getSolarTime(), wheelTime.getTimeStr(), wheelTime.getSelectBean());
                                dismiss();
                            } else {
                                // Default path: report the wheel's solar and time strings and
                                // close.
                                listener.onTimeConfirm(wheelTime.getSolarTime(), wheelTime.getTimeStr(), wheelTime.getSelectBean());
                                dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismiss();
                    }
                }
            }
        });
        LinearLayout timePickerView = (LinearLayout) findViewById(R.id.timepicker);
        initWheelTime(timePickerView);
    }

    /**
     * Builds a Calendar from today with the selected year, 1-based month minus one, and day, so
     * the current time of day is kept; today's date therefore does not count as future.
     */
    public final boolean isSelectFuture() {
        Calendar calSelect = Calendar.getInstance();
        Calendar calNow = Calendar.getInstance();
        calNow.setTimeInMillis(calNow.getTimeInMillis());
        // Integer.parseInt throws on a non-numeric year, month or day, and the click handlers
        // catch this and dismiss.
        calSelect.set(Calendar.YEAR,Integer.parseInt(wheelTime.getSelectBean().getSolarYear()));
        calSelect.set(Calendar.MONTH,Integer.parseInt(wheelTime.getSelectBean().getSolarMonth())-1);
        calSelect.set(Calendar.DAY_OF_MONTH,Integer.parseInt(wheelTime.getSelectBean().getSolarDay()));
        return calSelect.getTimeInMillis() > calNow.getTimeInMillis();
    }

    /**
     * Must run after the view exists; onCreate calls it last, after which setPicker forwards
     * straight to the wheel.
     */
    public final void initWheelTime(LinearLayout view) {

        // mode2type decides which of the six wheels the WheelTimeSolar shows.
        wheelTime = new WheelTimeSolar(view, mode2type(), Gravity.CENTER, initialAge);

        wheelTime.setStartYear(startYear);
        if (listener != null) {
            // The callback is attached only when a listener was set before onCreate; it only
            // parses the wheel's time text and logs a ParseException.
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
        wheelTime.setLunarMode(lunarMode);
        // For example, startYear 1913 and endYear 2060 apply both bounds, while endYear 0 leaves
        // only the start year from the line above.
        if (startYear != 0 && endYear != 0 && startYear <= endYear){
            applyYear();
        }

        // Each path that does not throw ends in applyDateRange, which passes the two dates, even
        // null ones, to setRangDate.
        if (startDate == null || endDate == null) {
            if(startDate != null){
                if(startDate.get(Calendar.YEAR) < startYear){
                    throw new IllegalArgumentException("The startDate can not as early as 1913");
                } else {
                    applyDateRange();
                }
            }else if(endDate != null){
                if(endDate.get(Calendar.YEAR) > 2100) {
                    throw new IllegalArgumentException("The endDate should not be later than 2100");
                } else {
                    applyDateRange();
                }
            }
            else {
                applyDateRange();
            }
        } else if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
            throw new IllegalArgumentException("startDate can't be later than endDate");
        } else {
            applyDateRange();
        }

        // The position is set after the range so the chosen date is placed inside the bounds
        // already given to the wheel.
        setTime();
        // Labels follow the wheel order year, month, day, hour, minute, second; only the time
        // wheels get a suffix.
        wheelTime.setLabels("", "", "", "时", "分", "秒");
        wheelTime.setItemsVisible(itemsVisible);
        wheelTime.setAlphaGradient(true);
        wheelTime.setCyclic(false);
        wheelTime.setDividerColor(dividerColor);
        wheelTime.setDividerType(WheelView.DividerType.FILL);
        wheelTime.setLineSpacingMultiplier(lineSpacing);
        wheelTime.setTextColorOut(textColorOut);
        wheelTime.setTextColorCenter(textColorCenter);
        wheelTime.isCenterLabel(false);
    }

    public final void applyDateRange() {
        // Besides setting the range, this realigns selectedDate with the new bounds.
        wheelTime.setRangDate(startDate, endDate);
        initDefaultSelectedDate();
    }

    public final void applyYear() {
        wheelTime.setStartYear(startYear);
        wheelTime.setEndYear(endYear);
    }

    public final void initDefaultSelectedDate() {
        // With both bounds, an out-of-range or null selection falls back to startDate; for
        // example, a selectedDate in 1900 with startDate in 1913 becomes startDate. With one
        // bound, that bound is used unconditionally.
        if (startDate != null && endDate != null) {
            if (selectedDate == null
                    || selectedDate.getTimeInMillis() < startDate.getTimeInMillis()
                    || selectedDate.getTimeInMillis() > endDate.getTimeInMillis()) {
                selectedDate = startDate;
            }
        } else if (startDate != null) {
            selectedDate = startDate;
        } else if (endDate != null) {
            selectedDate = endDate;
        }
    }

    /**
     * Returns six flags in the order year, month, day, hour, minute, second; for example, MD gives
     * false, true, true, false, false, false. YMDHMS falls to the default, which shows all six.
     */
    public boolean[] mode2type() {
        boolean[] type;
        switch (this.type) {
            case Y:
                type = new boolean[]{true, false, false, false, false, false};
                break;
            case YM:
                type = new boolean[]{true, true, false, false, false, false};
                break;
            case MD:
                type = new boolean[]{false, true, true, false, false, false};
                break;
            case YMD:
                type = new boolean[]{true, true, true, false, false, false};
                break;
            case YMDH:
                type = new boolean[]{true, true, true, true, false, false};
                break;
            case YMDHM:
                type = new boolean[]{true, true, true, true, true, false};
                break;
            default:
                type = new boolean[]{true, true, true, true, true, true};
        }
        return type;
    }
    /**
     * These defaults are what setTime passes to the wheel when setPicker was never called.
     */
    public int pickedYear = 2121;
    public int pickedMonth = 0;
    public int pickedDay = 0;

    /**
     * Month is 1-based here: setPicker(1990, 5, 20) stores 5 and sets selectedDate to Calendar
     * month 4, which is May 20.
     */
    public void setPicker(int year, int month, int day) {
        if(wheelTime == null){
            pickedYear = year;
            pickedMonth = month;
            pickedDay = day;
            selectedDate.set(year, month - 1, day);
        } else {
            wheelTime.setPicker(year, month, day);
        }

        timeSet = true;
    }

    /**
     * Called from initWheelTime, so any values stored by an earlier setPicker are applied once the
     * wheels exist.
     */
    public final void setTime() {
        if (!timeSet) {
            wheelTime.setPicker(2121, 0, 0);
        } else {
            wheelTime.setPicker(pickedYear, pickedMonth, pickedDay);
        }
    }
}
