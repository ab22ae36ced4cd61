/*
 * A failure callback for the log-upload path: `invoke` closes the activity's loading dialog, then
 * toasts that the network is unavailable. A new instance holding the activity is built on each
 * click.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.FunctionExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkUnavailableAction extends Lambda implements Function0 {
    private final MyDataActivity activity;

    public NetworkUnavailableAction(MyDataActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void onNetworkUnavailable() {
        activity.dismissLoading();
        FunctionExtKt.showToast("当前网络不可用，请检查网络");
    }

    @Override
    public final Object invoke() {
        this.onNetworkUnavailable();
        return Unit.INSTANCE;
    }
}
