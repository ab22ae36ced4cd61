/*
 * Error callback that checks the Throwable is not null, then drops it and returns Unit.
 * ConfigureActivity passes the shared instance to getFields, so a failed load runs no handling in
 * the activity.
 */
package com.syrodex.innovation.connect.view.connections;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ErrorIgnorer extends Lambda implements Function1 {
    public static final ErrorIgnorer instance = new ErrorIgnorer();

    public ErrorIgnorer() {
        super(1);
    }

    public final void ignore(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ignore((Throwable) obj);
        return Unit.INSTANCE;
    }
}
