/*
 * Function0 that returns MMKV's default instance. It is kept as a shared singleton so lazy holders
 * such as kvLazy reuse one supplier.
 */
package com.syrodex.innovation.connect.popup;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.tencent.mmkv.MMKV;

public final class KvProvider extends Lambda<MMKV> implements Function0<MMKV> {
  public static final KvProvider instance = new KvProvider();

  public KvProvider() {
    super(0);
  }

  @Override
  public final MMKV invoke() {
    return MMKV.defaultMMKV();
  }
}
