package com.syrodex.innovation.connect.popup.calendar;

import bc.a_2;

import cc.o_2;

import com.tencent.mmkv.MMKV;

/**
 * Lazy initializer shared by all popups. Each one opens the same MMKV instance with id "cache".
 */
public final class AddCityPopupView2$CacheKvInitializer extends o_2<MMKV> implements a_2<MMKV> {
    public static final AddCityPopupView2$CacheKvInitializer INSTANCE = new AddCityPopupView2$CacheKvInitializer();

    @Override
    public final MMKV invoke() {
        return MMKV.mmkvWithID("cache");
    }

    public AddCityPopupView2$CacheKvInitializer() {
        super(0);
    }
}
