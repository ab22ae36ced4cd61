/*
 * Stand-in for com.lxj.xpopupext.listener.EndRepeatTimePickerListener of the app's XPopupExt fork (not served on
 * Maven Central): the end of a repeat as a date, or null for "never ends", and its changes while scrolling.
 */
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface EndRepeatTimePickerListener {
    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);
}
