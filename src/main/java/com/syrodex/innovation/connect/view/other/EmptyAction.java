/*
 * Shared no-op Function0 whose invoke does nothing and returns Unit. PatternLockerActivity passes
 * the static instance to saveGesture when the last allowed try fails.
 */
package com.syrodex.innovation.connect.view.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction instance = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

}
