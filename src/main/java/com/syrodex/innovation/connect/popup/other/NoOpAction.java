/*
 * Function0 that does nothing and returns Unit; onEmptyStateClick passes the shared INSTANCE as
 * isAvailable's first callback.
 */
package com.syrodex.innovation.connect.popup.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    public final void runNoOp() {
    }

    @Override
    public Object invoke() {
        runNoOp();
        return Unit.INSTANCE;
    }
}
