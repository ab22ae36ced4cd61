/*
 * Yields the default MMKV store for MiMessageReceiver's lazy field. The single shared instance is
 * a zero-argument function whose invoke calls MMKV.defaultMMKV().
 */
package com.syrodex.innovation.connect.push;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.tencent.mmkv.MMKV;

public final class MiMessageMmkvProvider extends Lambda<MMKV> implements Function0<MMKV> {
    public static final MiMessageMmkvProvider instance = new MiMessageMmkvProvider();

    public MiMessageMmkvProvider() {
        super(0);
    }

    @Override
    public final MMKV invoke() {
        return MMKV.defaultMMKV();
    }
}
