/*
 * Handles the city picker's confirm by building one label from the chosen province, city and area
 * and writing it into the owning popup's edit text.
 */
package com.syrodex.innovation.connect.popup.calendar;

import android.view.View;

import com.lxj.xpopupext.listener.CityPickerListener;

/**
 * 添加城市
 */
public final class AddCityPopupView2$CityPickerCallback implements CityPickerListener {
    public final AddCityPopupView2 popupView;

    @Override
    public void onCityChange(String options1, String options2, String options3) {
    }

    public AddCityPopupView2$CityPickerCallback(AddCityPopupView2 popupView) {
        this.popupView = popupView;
    }

    /**
     * 设置城市
     */
    @Override
    public void onCityConfirm(String options1, String options2, String options3, View view) {
        String cityText;
        if (!(options3 == null || options3.length() == 0)) {
            // Example: "A", "B", "C" gives "C（A B）"; an empty area gives "B（A）"; with only a
            // province the label is "A", and a null province becomes "null".
            cityText = options3 + "（" + options1 + " " + options2 + "）";
        } else if (!(options2 == null || options2.length() == 0)) {
            cityText = options2 + "（" + options1 + "）";
        } else {
            cityText = String.valueOf(options1);
        }
        this.popupView.binding.editText.setText(cityText);
        this.popupView.binding.editText.setSelection(cityText.length());
        // setText runs the popup's TextWatcher, which queries and may show the result list, so
        // hiding it afterwards leaves the list closed.
        this.popupView.hideResults();
    }
}
