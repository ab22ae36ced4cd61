/*
 * A WorkManager worker that logs its WorkerParameters at verbose level under the InitDataWorker
 * tag and then reports success; it does no other work.
 */
package com.syrodex.innovation.connect.service;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.Intrinsics;

import com.elvishew.xlog.XLog;

public final class InitDataWorker extends Worker {
  /**
   * Kept so doWork can log the parameters passed at construction.
   */
  public final WorkerParameters workerParameters;

  public InitDataWorker(Context appContext, WorkerParameters workerParams) {
    super(appContext, workerParams);
    this.workerParameters = workerParams;
  }

  @Override
  public Result doWork() {
    XLog.tag("InitDataWorker").v(workerParameters);
    Result success = Result.success();
    Intrinsics.checkNotNullExpressionValue(success, "success()");
    return success;
  }
}
