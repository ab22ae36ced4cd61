/*
 * A stateless failure callback used by the restore path: invoking the shared `INSTANCE` shows a
 * network-unavailable toast and returns `Unit`. Unlike `NetworkUnavailableAction`, it does not
 * close the loading dialog.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.FunctionExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkErrorAction extends Lambda implements Function0 {
    public static final NetworkErrorAction INSTANCE = new NetworkErrorAction();

    public NetworkErrorAction() {
        super(0);
    }

    public final void showNetworkError() {
        FunctionExtKt.showToast("当前网络不可用，请检查网络");
    }

    @Override
    public final Object invoke() {
        this.showNetworkError();
        return Unit.INSTANCE;
    }
}
