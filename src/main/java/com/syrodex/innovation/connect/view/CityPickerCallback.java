/*
 * Receives province, city and district changes and confirmations from the XPopup city picker, and
 * both handlers leave every value unused.
 */
package com.syrodex.innovation.connect.view;

import android.view.View;

import com.lxj.xpopupext.listener.CityPickerListener;

public final class CityPickerCallback implements CityPickerListener {
    @Override
    public void onCityChange(String provinceName, String cityName, String districtName) {
    }

    @Override
    public void onCityConfirm(String provinceName, String cityName, String districtName, View view) {
    }
}
