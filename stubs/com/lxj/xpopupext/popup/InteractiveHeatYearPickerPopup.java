/*
 * Stand-in for com.lxj.xpopupext.popup.InteractiveHeatYearPickerPopup of the app's XPopupExt fork (not served on
 * Maven Central): the picker of TimePickerPopup with its own modes, used to pick the year of the interaction
 * heat map.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;

import androidx.annotation.NonNull;

public class InteractiveHeatYearPickerPopup extends TimePickerPopup {

    public enum Mode {YMDHMS, YMDHM, YMDH, YMD, YM, Y}

    public InteractiveHeatYearPickerPopup(@NonNull Context context) {
        super(context);
    }

    public InteractiveHeatYearPickerPopup setMode(Mode mode) {
        setWheels(wheels(mode.ordinal()));
        return this;
    }
}
