/*
 * Stand-in for com.lxj.xpopupext.listener.CityPickerListener of the app's XPopupExt fork (not served on Maven
 * Central): the province, city and district a city picker shows, while scrolling and when confirmed.
 */
package com.lxj.xpopupext.listener;

import android.view.View;

public interface CityPickerListener {
    void onCityChange(String province, String city, String district);

    void onCityConfirm(String province, String city, String district, View view);
}
