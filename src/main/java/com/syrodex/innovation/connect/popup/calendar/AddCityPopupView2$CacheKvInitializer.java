/*
 * Supplies the MMKV store with ID "cache" on demand; the single shared INSTANCE is handed to
 * LazyKt.lazy, so the store is opened only on first use.
 */
package com.syrodex.innovation.connect.popup.calendar;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.tencent.mmkv.MMKV;

public final class AddCityPopupView2$CacheKvInitializer extends Lambda<MMKV> implements Function0<MMKV> {
    public static final AddCityPopupView2$CacheKvInitializer INSTANCE = new AddCityPopupView2$CacheKvInitializer();

    @Override
    public final MMKV invoke() {
        return MMKV.mmkvWithID("cache");
    }

    public AddCityPopupView2$CacheKvInitializer() {
        super(0);
    }
}
