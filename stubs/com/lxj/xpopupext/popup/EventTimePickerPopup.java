/*
 * Stand-in for com.lxj.xpopupext.popup.EventTimePickerPopup of the app's XPopupExt fork (not served on Maven
 * Central): an attached popup of hour and minute wheels (WheelTime2) started at the current time, which tells its
 * listener the picked time when it is dismissed, like EventDatePickerPopup does with a date.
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
        Calendar now = Calendar.getInstance();
        wheelTime.setPicker(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0);
        wheelTime.setCyclic(false);
        wheelTime.setSelectChangeCallback(() -> {
            if (timePickerListener != null) {
                try {
                    timePickerListener.onTimeChanged(WheelTime2.dateFormat.parse(wheelTime.getTime()));
                } catch (ParseException ignored) {
                }
            }
        });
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
