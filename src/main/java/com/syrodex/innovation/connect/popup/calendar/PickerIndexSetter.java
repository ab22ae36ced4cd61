/*
 * A three-argument function that copies a province, city and area string into a city picker's
 * three option index fields. It is handed to the view model's area lookup when the picker is first
 * built, so the picker opens on the given name.
 */
package com.syrodex.innovation.connect.popup.calendar;

import com.lxj.xpopupext.popup.CityPickerPopup;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickerIndexSetter extends Lambda<Unit> implements Function3<String, String, String, Unit> {
    /**
     * The picker whose indexes are written. It is fixed at construction.
     */
    private final CityPickerPopup picker;

    public PickerIndexSetter(CityPickerPopup picker) {
        // 3 is the Kotlin Lambda arity, matching Function3.
        super(3);
        this.picker = picker;
    }

    @Override
    public Unit invoke(String province, String city, String area) {
        // Always returns Unit.INSTANCE after writing the indexes.
        setPickerIndexes(province, city, area);
        return Unit.INSTANCE;
    }

    public final void setPickerIndexes( String p, String  c,  String  a) {
        // A null value for any of the three throws before anything is assigned, so the picker
        // never receives a partial set of indexes.
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(a, "a");
        picker.options1Index = p;
        picker.options2Index = c;
        picker.options3Index = a;
    }
}
