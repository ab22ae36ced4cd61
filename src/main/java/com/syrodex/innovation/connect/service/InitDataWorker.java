package com.syrodex.innovation.connect.service;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cc.Intrinsics;

import x4.Logger;

/**
 * Keeps its own reference to the parameters so doWork can log them.
 */
public final class InitDataWorker extends Worker {
  public final WorkerParameters workerParameters;

  public InitDataWorker(Context appContext, WorkerParameters workerParams) {
    super(appContext, workerParams);
    this.workerParameters = workerParams;
  }

  @Override
  public Result doWork() {
    Logger.e("InitDataWorker").u(workerParameters);
    // Always reports success, so WorkManager never retries or records a failure for this work.
    Result success = Result.success();
    Intrinsics.e(success, "success()");
    return success;
  }
}
