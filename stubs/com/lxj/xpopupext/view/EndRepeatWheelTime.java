/*
 * Stand-in for com.lxj.xpopupext.view.EndRepeatWheelTime of the app's XPopupExt fork (not served on Maven
 * Central): the date wheels (of WheelTime2) on which a repeat ends.
 */
package com.lxj.xpopupext.view;

import android.view.View;

public class EndRepeatWheelTime extends WheelTime2 {

    public EndRepeatWheelTime(View view, boolean[] type, int gravity, int textSize) {
        super(view, type, gravity, textSize);
    }
}
