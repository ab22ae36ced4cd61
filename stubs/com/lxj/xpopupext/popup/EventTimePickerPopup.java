/*
 * Stand-in for com.lxj.xpopupext.popup.EventTimePickerPopup of the app's XPopupExt fork (not served on Maven
 * Central): an attached popup of hour and minute wheels (WheelTime2) started at the time given to setTime (else
 * the current time), which tells its listener the picked time when it is dismissed, like EventDatePickerPopup
 * does with a date.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.view.WheelTime2;

import java.text.ParseException;
import java.util.Calendar;

public class EventTimePickerPopup extends AttachPopupView {
    private TimePickerListener timePickerListener;
    private WheelTime2 wheelTime;
    private final Calendar scrollCal = Calendar.getInstance();

    public EventTimePickerPopup(@NonNull Context context) {
        super(context);
    }

    public EventTimePickerPopup setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_ext_date_picker_event;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wheelTime = new WheelTime2(findViewById(R.id.timepicker), new boolean[]{false, false, false, true, true, false},
                Gravity.CENTER, 18);
        wheelTime.setCyclic(false);
        moveWheels();
        wheelTime.setSelectChangeCallback(() -> {
            if (timePickerListener != null) {
                try {
                    timePickerListener.onTimeChanged(WheelTime2.dateFormat.parse(wheelTime.getTime()));
                } catch (ParseException ignored) {
                }
            }
        });
    }

    /** The time (milliseconds) the wheels show; before the popup is created it is kept for then. */
    public void setTime(long time) {
        scrollCal.setTimeInMillis(time);
        if (wheelTime != null) {
            moveWheels();
        }
    }

    private void moveWheels() {
        wheelTime.setPicker(scrollCal.get(Calendar.YEAR), scrollCal.get(Calendar.MONTH),
                scrollCal.get(Calendar.DAY_OF_MONTH), scrollCal.get(Calendar.HOUR_OF_DAY),
                scrollCal.get(Calendar.MINUTE), 0);
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        if (timePickerListener != null && wheelTime != null) {
            try {
                timePickerListener.onTimeConfirm(WheelTime2.dateFormat.parse(wheelTime.getTime()), null);
            } catch (ParseException ignored) {
            }
        }
    }
}
