/*
 * Supplies the default MMKV instance when invoked; the single shared `instance` is handed to
 * `LazyKt.lazy` so the store is fetched only on first access.
 */
package com.syrodex.innovation.connect.popup.guide;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.tencent.mmkv.MMKV;

public final class GuideEventLabelPopupView$KvLoader extends Lambda<MMKV> implements Function0<MMKV> {
    public static final GuideEventLabelPopupView$KvLoader instance = new GuideEventLabelPopupView$KvLoader();

    public GuideEventLabelPopupView$KvLoader() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final MMKV invoke() {
        return MMKV.defaultMMKV();
    }
}
