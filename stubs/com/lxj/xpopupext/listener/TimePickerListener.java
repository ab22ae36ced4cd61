/*
 * Stand-in for com.lxj.xpopupext.listener.TimePickerListener of the app's XPopupExt fork (not served on Maven
 * Central): a date picker's confirmed date (with the view that confirmed it) and its changes while scrolling.
 */
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);
}
