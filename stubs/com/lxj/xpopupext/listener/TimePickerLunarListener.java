/*
 * Stand-in for com.lxj.xpopupext.listener.TimePickerLunarListener of the app's XPopupExt fork (not served on
 * Maven Central): a lunar birthday picker's confirmed texts and the SelectDateBean behind them.
 */
package com.lxj.xpopupext.listener;

import com.lxj.xpopupext.bean.SelectDateBean;

public interface TimePickerLunarListener {
    void onTimeConfirm(String lunarStr, String solarStr, SelectDateBean bean);
}
