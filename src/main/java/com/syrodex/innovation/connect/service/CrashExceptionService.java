/*
 * A JobIntentService that holds a lazily created box of crash records; its work handler only
 * rejects a null intent and otherwise does nothing.
 */
package com.syrodex.innovation.connect.service;

import android.content.Intent;


import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CrashExceptionService extends JobIntentService {

  /**
   * 异常崩溃记录的 Box，延迟获取
   */
  public final Lazy exceptionBoxLazy = LazyKt.lazy(ExceptionCrashBoxProvider.INSTANCE);

  @Override
  public void onHandleWork(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
  }

}
