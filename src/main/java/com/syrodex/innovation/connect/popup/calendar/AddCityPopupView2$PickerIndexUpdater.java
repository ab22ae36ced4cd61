/*
 * Callback passed to searchByCity that stores the province, city and area strings it receives in
 * the picker's index fields, so the picker can open at that place.
 */
package com.syrodex.innovation.connect.popup.calendar;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import com.lxj.xpopupext.popup.CityPickerPopup;

import kotlin.Unit;

public final class AddCityPopupView2$PickerIndexUpdater extends Lambda implements Function3 {
    public final CityPickerPopup popup;

    public final void applyIndices(String p, String c, String a) {
        this.popup.options1Index = p;
        this.popup.options2Index = c;
        this.popup.options3Index = a;
    }

    public AddCityPopupView2$PickerIndexUpdater(CityPickerPopup popup) {
        super(3);
        this.popup = popup;
    }

    @Override
    public Object invoke(Object province, Object city, Object area) {
        // Arguments must be Strings or null; any other type throws ClassCastException.
        applyIndices((String) province, (String) city, (String) area);
        return Unit.INSTANCE;
    }
}
