/*
 * Zero-argument callback that does nothing and returns Unit. ConfigureActivity uses the shared
 * instance as the reset popup's cancel action.
 */
package com.syrodex.innovation.connect.view.connections;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoopAction extends Lambda implements Function0 {
    public static final NoopAction instance = new NoopAction();

    public NoopAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        noop();
        return Unit.INSTANCE;
    }

    public final void noop() {
    }
}
