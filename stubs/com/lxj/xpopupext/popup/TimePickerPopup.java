/*
 * Stand-in for com.lxj.xpopupext.popup.TimePickerPopup of the app's XPopupExt fork (not served on Maven Central):
 * a bottom popup with a title, cancel and confirm, and WheelTime2 date/time wheels (which ones the Mode says)
 * started at the default date. Moving a wheel tells the listener's onTimeChanged; confirm tells onTimeConfirm the
 * picked date with the confirm view and dismisses.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.view.WheelTime2;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BottomPopupView {

    public enum Mode {YMDHMS, YMDHM, YMDH, YMD, YM, Y}

    private final String title;
    private boolean[] wheels = {true, true, true, false, false, false};
    private int startYear;
    private int endYear;
    private Calendar startDate;
    private Calendar endDate;
    public Calendar date = Calendar.getInstance();
    private boolean isLunar;
    private TimePickerListener timePickerListener;
    private WheelTime2 wheelTime;

    public TimePickerPopup(@NonNull Context context) {
        this(context, "");
    }

    public TimePickerPopup(@NonNull Context context, String title) {
        super(context);
        this.title = title;
    }

    public TimePickerPopup setMode(Mode mode) {
        wheels = wheels(mode.ordinal());
        return this;
    }

    /** Wheels shown for the i-th of the modes YMDHMS, YMDHM, YMDH, YMD, YM, Y. */
    static boolean[] wheels(int modeIndex) {
        boolean[] shown = new boolean[6];
        for (int i = 0; i < 6 - modeIndex; i++) {
            shown[i] = true;
        }
        return shown;
    }

    TimePickerPopup setWheels(boolean[] wheels) {
        this.wheels = wheels;
        return this;
    }

    public TimePickerPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    public TimePickerPopup setDateRang(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerPopup setLunar(boolean isLunar) {
        this.isLunar = isLunar;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_ext_time_picker_lunar;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.desc).setVisibility(GONE);
        findViewById(R.id.yearGone).setVisibility(GONE);
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            if (timePickerListener != null) {
                timePickerListener.onTimeConfirm(picked(), v);
            }
            dismiss();
        });
        LinearLayout timepicker = findViewById(R.id.timepicker);
        wheelTime = new WheelTime2(timepicker, wheels, Gravity.CENTER, 18);
        wheelTime.setSelectChangeCallback(() -> {
            if (timePickerListener != null) {
                timePickerListener.onTimeChanged(picked());
            }
        });
        wheelTime.setLunarMode(isLunar);
        if (startYear != 0 && endYear != 0 && startYear <= endYear) {
            wheelTime.setStartYear(startYear);
            wheelTime.setEndYear(endYear);
        }
        wheelTime.setRangDate(startDate, endDate);
        Calendar c = date != null ? date : Calendar.getInstance();
        wheelTime.setPicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        wheelTime.setLabels("年", "月", "日", "时", "分", "秒");
        wheelTime.setCyclic(false);
    }

    private Date picked() {
        try {
            return WheelTime2.dateFormat.parse(wheelTime.getTime());
        } catch (ParseException e) {
            return null;
        }
    }
}
