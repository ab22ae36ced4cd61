/*
 * Zero-argument callback that does nothing and returns Unit; its shared INSTANCE fills a callback
 * slot where no reaction is wanted, such as the second callback of the record-list reload.
 */
package com.syrodex.innovation.connect.popup.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 无操作占位用于回调参数
public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
