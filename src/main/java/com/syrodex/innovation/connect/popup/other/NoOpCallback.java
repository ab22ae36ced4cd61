/*
 * Function0 that does nothing and returns Unit; onCreate passes the shared INSTANCE as
 * isAvailable's first callback when no action is wanted.
 */
package com.syrodex.innovation.connect.popup.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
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
