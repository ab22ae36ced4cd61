/*
 * Yields the default MMKV store for PushActivity's lazy field. The shared instance takes no
 * arguments, and invoke returns MMKV.defaultMMKV() on each call.
 */
package com.syrodex.innovation.connect.push;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.tencent.mmkv.MMKV;

public final class PushMmkvProvider extends Lambda<MMKV> implements Function0<MMKV> {
    public static final PushMmkvProvider instance = new PushMmkvProvider();

    public PushMmkvProvider() {
        super(0);
    }

    @Override
    public final MMKV invoke() {
        return MMKV.defaultMMKV();
    }
}
