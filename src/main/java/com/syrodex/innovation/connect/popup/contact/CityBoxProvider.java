/*
 * A shared no-argument function that returns the ObjectBox box for BoxCityBean from the app-wide
 * store. CityAttachPopupView uses it as the factory for its lazily opened city box.
 */
package com.syrodex.innovation.connect.popup.contact;

import com.syrodex.innovation.connect.base.BoxCityBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import io.objectbox.Box;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CityBoxProvider extends Lambda implements Function0 {
    public static final CityBoxProvider instance = new CityBoxProvider();

    public CityBoxProvider() {
        super(0);
    }

    public final Box invoke() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(BoxCityBean.class);
    }
}
