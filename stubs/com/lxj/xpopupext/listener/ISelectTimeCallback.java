/*
 * Stand-in for com.lxj.xpopupext.listener.ISelectTimeCallback of the app's XPopupExt fork (not served on Maven
 * Central): told when the user moved one of a time picker's wheels.
 */
package com.lxj.xpopupext.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
