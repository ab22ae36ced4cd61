/*
 * A singleton no-argument function that opens the MMKV instance with ID "cache". It serves as the
 * lazy initializer for the popup's cacheKv.
 */
package com.syrodex.innovation.connect.popup.calendar;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheKvFactory extends Lambda<MMKV> implements Function0<MMKV> {
    public static final CacheKvFactory INSTANCE = new CacheKvFactory();

    public CacheKvFactory() {
        super(0);
    }

    @Override
    public final MMKV invoke() {
        // Called only when the lazy holder is first read, so the store is opened on first use.
        return  MMKV.mmkvWithID("cache");
    }
}
