/*
 * Stand-in for com.lxj.xpopupext.view.WheelTimeLunar of the app's XPopupExt fork (not served on Maven Central):
 * the birthday wheels of WheelTimeSolar for a lunar year, month and day (setPicker takes lunar numbers).
 * getTimeStr() gives the solar "yyyy-MM-dd" of the pick (unknown parts "2121" and "00"), "§" and the bean's lunar
 * text.
 */
package com.lxj.xpopupext.view;

import android.view.View;

public class WheelTimeLunar extends WheelTimeSolar {

    public WheelTimeLunar(View view, boolean[] type, int gravity, int textSize) {
        super(view, type, gravity, textSize);
        isLunar = true;
    }

    @Override
    public String getTimeStr() {
        if (getSelectBean().getSolarYear() == null) {
            updateSelectMap();
        }
        return date(getSelectBean().getSolarYear(), getSelectBean().getSolarMonth(), getSelectBean().getSolarDay())
                + "§" + getSelectBean().getLunarStr();
    }
}
