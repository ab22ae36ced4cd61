/*
 * A stateless do-nothing `Function0`, used as the success action when the `emptyUpdate` button
 * reruns `isAvailable`. `invoke` returns `Unit` with no side effects.
 */
package com.syrodex.innovation.connect.view.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpBackupAction extends Lambda implements Function0 {
    public static final NoOpBackupAction INSTANCE = new NoOpBackupAction();

    public NoOpBackupAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public final Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
}
