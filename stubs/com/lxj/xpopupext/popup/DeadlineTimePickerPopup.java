/*
 * Stand-in for com.lxj.xpopupext.popup.DeadlineTimePickerPopup of the app's XPopupExt fork (not served on Maven
 * Central): the date/time picker of TimePickerPopup with its own modes.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;

import androidx.annotation.NonNull;

public class DeadlineTimePickerPopup extends TimePickerPopup {

    public enum Mode {YMDHMS, YMDHM, YMDH, YMD, YM, Y}

    public DeadlineTimePickerPopup(@NonNull Context context) {
        super(context);
    }

    public DeadlineTimePickerPopup(@NonNull Context context, String title) {
        super(context, title);
    }

    public DeadlineTimePickerPopup setMode(Mode mode) {
        setWheels(wheels(mode.ordinal()));
        return this;
    }
}
