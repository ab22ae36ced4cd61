/*
 * Singleton Function0 handed to LazyKt.lazy by the key and phone popups; each lazy calls invoke
 * once and keeps the default MMKV it returns.
 */
package com.syrodex.innovation.connect.popup;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the default MMKV instance for lazy initialisation.
public final class KvHolder extends Lambda<MMKV> implements Function0<MMKV> {
    public static final KvHolder INSTANCE = new KvHolder();

    public KvHolder() {
        super(0);
    }

    @Override
    public final MMKV invoke() {
        return MMKV.defaultMMKV();
    }
}
