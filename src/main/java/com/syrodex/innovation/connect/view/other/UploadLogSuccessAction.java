/*
 * The success callback for `uploadZip`. It closes the loading dialog, queues a 上传成功 toast on the
 * restore view's handler, and deletes the zip and text backups.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.util.BackupFileUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UploadLogSuccessAction extends Lambda implements Function0 {
    private final MyDataActivity activity;

    public UploadLogSuccessAction(MyDataActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void onUploadSuccess() {
        activity.dismissLoading();
        MyDataActivity activity = this.activity;
        // `postDelayed` only queues the toast for 300 ms, so the two deletions below run before it
        // appears.
        activity.getVb().restore.postDelayed(() -> {
            FunctionExtKt.showToastWithOptions(activity, "上传成功");
        }, 300L);
        BackupFileUtils.INSTANCE.deleteZipBackups();
        BackupFileUtils.INSTANCE.deleteTxtBackups();
    }

    @Override
    public final Object invoke() {
        this.onUploadSuccess();
        return Unit.INSTANCE;
    }
}
