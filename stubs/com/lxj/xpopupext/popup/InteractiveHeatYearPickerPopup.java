/*
 * Stand-in for com.lxj.xpopupext.popup.InteractiveHeatYearPickerPopup of the app's XPopupExt fork (not served on
 * Maven Central): the picker of TimePickerPopup with its own modes, used to pick the year of the interaction
 * heat map.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Calendar;

public class InteractiveHeatYearPickerPopup extends TimePickerPopup {

    public enum Mode {YMDHMS, YMDHM, YMDH, YMD, YM, Y}

    public InteractiveHeatYearPickerPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public InteractiveHeatYearPickerPopup setYearRange(int startYear, int endYear) {
        super.setYearRange(startYear, endYear);
        return this;
    }

    @Override
    public InteractiveHeatYearPickerPopup setDefaultDate(Calendar date) {
        super.setDefaultDate(date);
        return this;
    }

    public InteractiveHeatYearPickerPopup setMode(Mode mode) {
        setWheels(wheels(mode.ordinal()));
        return this;
    }
}
