/*
 * The restore step, run when `isAvailable` succeeds on the restore button. If the view model
 * reports a pending log, it shows 恢复中..., stores the `is_from_my_data_backup` flag in the
 * activity's MMKV, and enqueues `InitDataService` with job id 1. Otherwise it only toasts that the
 * data is already current. The dialog stays open until the activity's completion observer
 * dismisses it.
 */
package com.syrodex.innovation.connect.view.other;

import android.content.Intent;

import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.service.InitDataService;
import com.syrodex.innovation.connect.service.JobIntentService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RestoreAction extends Lambda implements Function0 {
    private final MyDataActivity activity;

    public RestoreAction(MyDataActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void restoreData() {
        if (activity.getVm().hasPendingLog()) {
            activity.showDialog("恢复中...");
            MyDataActivity.getMmkv(activity).encode("is_from_my_data_backup", true);
            JobIntentService.enqueueWork(activity, InitDataService.class, 1, new Intent());
            return;
        }
        FunctionExtKt.showToast("当前是最新数据，无需恢复");
    }

    @Override
    public final Object invoke() {
        this.restoreData();
        return Unit.INSTANCE;
    }
}
