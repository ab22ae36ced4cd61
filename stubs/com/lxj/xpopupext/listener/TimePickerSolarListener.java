/*
 * Stand-in for com.lxj.xpopupext.listener.TimePickerSolarListener of the app's XPopupExt fork (not served on
 * Maven Central): a solar birthday picker's confirmed texts and the SelectDateBean behind them.
 */
package com.lxj.xpopupext.listener;

import com.lxj.xpopupext.bean.SelectDateBean;

public interface TimePickerSolarListener {
    void onTimeConfirm(String solarStr, String lunarStr, SelectDateBean bean);
}
