/*
 * The log-upload step, run when `isAvailable` succeeds while the restore button reads 上传操作日志. With
 * a text backup present, it shows 正在上传... and hands `uploadZip` a success and a failure callback,
 * each holding this activity. Without one, it closes any loading dialog and toasts that there is
 * no log to report.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.util.BackupFileUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UploadLogAction extends Lambda implements Function0 {
    private final MyDataActivity activity;

    public UploadLogAction(MyDataActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void uploadLog() {
        if (BackupFileUtils.INSTANCE.hasTxtBackup()) {
            activity.showDialog("正在上传...");
            activity.getVm().uploadZip(
                    new UploadLogSuccessAction(activity),
                    new UploadLogFailureAction(activity)
            );
            return;
        }
        activity.dismissLoading();
        FunctionExtKt.showToastWithOptions(activity, "没有可以上报的最新日志");
    }

    @Override
    public final Object invoke() {
        this.uploadLog();
        return Unit.INSTANCE;
    }
}
