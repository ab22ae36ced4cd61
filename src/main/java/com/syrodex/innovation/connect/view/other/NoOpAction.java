/*
 * A stateless do-nothing `Function0`, passed as the success action of the first `isAvailable`
 * check in `MyDataActivity`. `invoke` only returns `Unit`.
 */
package com.syrodex.innovation.connect.view.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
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
