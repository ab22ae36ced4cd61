/*
 * The failure callback for `uploadZip`. It takes one argument, casts it to `String`, closes the
 * loading dialog and toasts that message. Any non-`String` argument makes `invoke` throw
 * `ClassCastException`.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.FunctionExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadLogFailureAction extends Lambda implements Function1 {
    private final MyDataActivity activity;

    public UploadLogFailureAction(MyDataActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onUploadFailed(String msg) {
        activity.dismissLoading();
        FunctionExtKt.showToast(msg);
    }

    @Override
    public final Object invoke(Object object) {
        this.onUploadFailed((String) object);
        return Unit.INSTANCE;
    }
}
