/*
 * Shows a bottom sheet of lunar date wheels, with a checkbox that hides or shows the year wheel,
 * and reports the choice through a TimePickerLunarListener. Builder-style setters fill fields
 * before the popup is created. onCreate wires cancel and confirm, then calls initWheelTime to
 * build the WheelTimeLunar from mode or setType, year bounds and date range, and positions the
 * wheels from initYear, initMonth and initDay. The year checkbox starts ticked only when initYear
 * lies in 1925..2060, and an unticked box makes confirm set the year to 0. Confirm sends one of
 * three result shapes, and only the ordinary one dismisses the popup.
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
import com.lxj.xpopupext.listener.TimePickerLunarListener;
import com.lxj.xpopupext.utils.LunarCalendar;
import com.lxj.xpopupext.view.WheelTimeLunar;

import java.util.Calendar;

public class TimePickerLunarPopup extends BottomPopupView {

    /**
     * mode2type ignores this while monthDayOnly is set.
     */
    public enum Mode {
        YMDHMS, YMDHM, YMDH, YMD, YM, Y
    }

    /**
     * The wheel sets of the birthday editor, as the solar picker's PickerType: Y the year alone,
     * MD month and day without the year.
     */
    public enum TimeType {
        Y, MD
    }

    /** Month and day without the year wheel (TimeType.MD). */
    private boolean monthDayOnly = false;
    /** Whether the year, month and day wheels carry their 年/月/日 labels. */
    private boolean labelEnabled = false;

    private Mode mode = Mode.YMD;
    /**
     * Passed to the wheel once, in initWheelTime.
     */
    private boolean isLunar = true;
    /**
     * Applied only when both years are nonzero and startYear <= endYear. The year-visibility
     * checks use the fixed 1925..2060, not these fields, so setYearRange does not move them.
     */
    private int startYear = 1925;
    private int endYear = 2060;
    private int itemsVisibleCount = 7;
    private int itemTextSize = 18;
    /**
     * Initial wheel position, read by setTime() at creation; setPicker before creation overwrites
     * these values. initYear also decides whether the year wheel starts hidden and the checkbox
     * unticked.
     */
    private int initYear = 2000;
    private int initMonth = 0;
    private int initDay = 0;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Moved into the range by initDefaultSelectedDate; the initial wheel position comes from
     * initYear, initMonth and initDay instead.
     */
    private Calendar date = Calendar.getInstance();
    private WheelTimeLunar wheelTime;
    public TimePickerLunarListener timePickerListener;
    public int dividerColor = 0xFFd5d5d5;
    public float lineSpace = 2.4f;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;

    /**
     * Assigned in onCreate after the confirm listener is set, hence the null check there.
     */
    private View yearGoneIv;
    private Context context;
    private boolean isSetPicker = false;

    public TimePickerLunarPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only date is adjusted here; the wheel position does not depend on it.
     */
    private void applyDateRange() {
        wheelTime.setRangDate(startDate, endDate);
        initDefaultSelectedDate();
    }

    private void applyYear() {
        wheelTime.setStartYear(startYear);
        wheelTime.setEndYear(endYear);
    }

    /**
     * With both bounds, date is kept only if it lies inside them, inclusive, otherwise it becomes
     * startDate. With one bound, date always becomes that bound.
     */
    private void initDefaultSelectedDate() {
        if (startDate != null && endDate != null) {
            if (date == null || date.getTimeInMillis() < startDate.getTimeInMillis() ||
                    date.getTimeInMillis() > endDate.getTimeInMillis()) {
                date = startDate;
            }
        } else if (startDate != null) {
            date = startDate;
        } else if (endDate != null) {
            date = endDate;
        }
    }

    /**
     * Throws IllegalArgumentException for a start after the end, a lone startDate before 1900 or a
     * lone endDate after 2100. The select-change callback has an empty body and is registered only
     * when a listener exists.
     */
    private void initWheelTime(LinearLayout timepickerView) {
        wheelTime = new WheelTimeLunar(timepickerView, mode2type(), Gravity.CENTER, itemTextSize);
        if (timePickerListener != null) {
            wheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                }
            });
        }
        wheelTime.setLunarMode(isLunar);
        if (startYear != 0 && endYear != 0 && startYear <= endYear) {
            applyYear();
        }
        //如果两者都为空，则显示全部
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
            //两者都为空
            applyDateRange();
        }

        setTime();
        if (labelEnabled) {
            wheelTime.setLabels("年", "月", "日", "时", "分", "秒");
        } else {
            wheelTime.setLabels("", "", "", "时", "分", "秒");
        }
        wheelTime.setItemsVisible(itemsVisibleCount);
        wheelTime.setAlphaGradient(true);
        wheelTime.setCyclic(false);
        wheelTime.setDividerColor(dividerColor);
        wheelTime.setDividerType(WheelView.DividerType.FILL);
        wheelTime.setLineSpacingMultiplier(lineSpace);
        wheelTime.setTextColorOut(textColorOut);
        wheelTime.setTextColorCenter(textColorCenter);
        wheelTime.isCenterLabel(false);
        //默认年份不在可选范围内时隐藏年份
        if (initYear < 1925 || initYear > 2060) {
            wheelTime.setYearVisibility(View.GONE);
        }

    }

    /**
     * True when the selected lunar date is after today's lunar date. Both calendars keep the
     * current time of day, so the comparison is by date. If today converts to lunar month 3 day 5,
     * picking day 6 gives true and day 5 gives false.
     */
    private boolean isSelectFuture() {
        Calendar chooseTemp = Calendar.getInstance();
        Calendar dateTemp = Calendar.getInstance();
        // LunarCalendar takes and returns 1-based months, hence +1 here and -1 when the Calendar
        // is built. result holds year, month and day.
        int[] result = LunarCalendar.solarToLunar(dateTemp.get(Calendar.YEAR), dateTemp.get(Calendar.MONTH) + 1, dateTemp.get(Calendar.DAY_OF_MONTH));
        dateTemp.set(result[0], result[1] - 1, result[2]);
        // parseInt throws on a non-numeric bean field; confirm catches the exception and
        // dismisses.
        chooseTemp.set(Integer.parseInt(wheelTime.getSelectBean().getLunarYear())
                , Integer.parseInt(wheelTime.getSelectBean().getLunarMonth()) - 1
                , Integer.parseInt(wheelTime.getSelectBean().getLunarDay()));
        return chooseTemp.getTimeInMillis() > dateTemp.getTimeInMillis();
    }

    /**
     * monthDayOnly takes priority over mode and gives month and day only. Otherwise the flags
     * follow mode in the order year, month, day, hour, minute, second, as with the labels.
     */
    public boolean[] mode2type() {
        if (monthDayOnly) {
            return new boolean[]{false, true, true, false, false, false};
        }
        boolean[] result = null;
        switch (mode) {
            case YMDHMS:
                result = new boolean[]{true, true, true, true, true, true};
                break;
            case YMDHM:
                result = new boolean[]{true, true, true, true, true, false};
                break;
            case YMDH:
                result = new boolean[]{true, true, true, true, false, false};
                break;
            case YMD:
                result = new boolean[]{true, true, true, false, false, false};
                break;
            case YM:
                result = new boolean[]{true, true, false, false, false, false};
                break;
            case Y:
                result = new boolean[]{true, false, false, false, false, false};
                break;
        }
        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        View btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePickerListener != null) {
                    try {
                        //未勾选年份时年份置0
                        if (yearGoneIv != null) {
                            if (!yearGoneIv.isSelected()) {
                                wheelTime.setYearCurrent(0);
                            }
                        }
                        wheelTime.updateSelectMap();
                        //选中未来时间判断
                        if (isSelectFuture() && !wheelTime.getSelectBean().getLunarYear().equals("2121")) {
                            timePickerListener.onTimeConfirm("1", "1", wheelTime.getSelectBean());
                        } else if (wheelTime.getSelectBean().getSelectDateType().equals("6")) {
                            timePickerListener.onTimeConfirm("", "", wheelTime.getSelectBean());
                        } else {
                            timePickerListener.onTimeConfirm(wheelTime.getTimeStr(), wheelTime.getSelectBean().getSolarStr(), wheelTime.getSelectBean());
                            dismiss();
                        }

                    } catch (Exception e) {
                        dismiss();
                        e.printStackTrace();
                    }
                } else {
                    dismiss();
                }

            }
        });
        LinearLayout timepickerView = findViewById(R.id.timepicker);
        initWheelTime(timepickerView);


        View yearGone = findViewById(R.id.yearGone);
        yearGoneIv = findViewById(R.id.yearGoneIv);
        // The tick state mirrors the year visibility chosen in initWheelTime; both use 1925..2060.
        if (initYear >= 1925 && initYear <= 2060) {
            yearGoneIv.setSelected(true);
        } else {
            yearGoneIv.setSelected(false);
        }
        // The tick and the year wheel's visibility always change together.
        yearGone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wheelTime != null) {
                    if (yearGoneIv.isSelected()) {
                        yearGoneIv.setSelected(false);
                        wheelTime.setYearVisibility(View.GONE);
                    } else {
                        yearGoneIv.setSelected(true);
                        wheelTime.setYearVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_ext_time_picker_lunar;
    }

    public TimePickerLunarPopup setDateRang(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerLunarPopup setDefaultDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerLunarPopup setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public TimePickerLunarPopup setItemsVisibleCount(int itemsVisibleCount) {
        this.itemsVisibleCount = itemsVisibleCount;
        return this;
    }

    public TimePickerLunarPopup setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        return this;
    }

    public TimePickerLunarPopup setLunar(boolean isLunar) {
        this.isLunar = isLunar;
        return this;
    }

    public TimePickerLunarPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    /** TimeType.Y shows the year wheel alone; TimeType.MD month and day without the year. */
    public TimePickerLunarPopup setType(TimeType type) {
        // Overrides any earlier setMode; a later setMode changes mode but cannot undo
        // monthDayOnly.
        this.monthDayOnly = type == TimeType.MD;
        this.mode = type == TimeType.Y ? Mode.Y : Mode.YMD;
        return this;
    }

    public TimePickerLunarPopup setLabelEnabled(boolean enabled) {
        this.labelEnabled = enabled;
        return this;
    }

    /** The same as setTimePickerListener. */
    public TimePickerLunarPopup setListener(TimePickerLunarListener listener) {
        return setTimePickerListener(listener);
    }

    public TimePickerLunarPopup setTimePickerListener(TimePickerLunarListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        return this;
    }

    /**
     * Before creation this stores the values for setTime(). After creation it moves the wheels
     * directly and hides the year for years outside 1925..2060, but never shows it again or
     * changes the checkbox.
     */
    public void setPicker(int year, int month, int day) {
        if (wheelTime == null) {
            initYear = year;
            initMonth = month;
            initDay = day;
        } else {
            wheelTime.setPicker(year, month, day);
            if (year < 1925 || year > 2060) {
                wheelTime.setYearVisibility(View.GONE);
            }
        }
        isSetPicker = true;
    }

    public TimePickerLunarPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }


    /**
     * Needs wheelTime to exist. Uses initYear, initMonth and initDay, so the defaults 2000, 0, 0
     * apply when setPicker was not called.
     */
    private void setTime() {
        wheelTime.setPicker(initYear, initMonth, initDay);
    }


}
