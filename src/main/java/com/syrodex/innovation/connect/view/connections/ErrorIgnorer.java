package com.syrodex.innovation.connect.view.connections;

import bc.Function1;

import cc.Intrinsics;
import cc.Lambda;

import qb.Unit;

/**
 * Failure callback for loading fields. It drops the throwable, and only the argument check runs.
 */
public final class ErrorIgnorer extends Lambda implements Function1 {
    public static final ErrorIgnorer instance = new ErrorIgnorer();

    public ErrorIgnorer() {
        super(1);
    }

    public final void ignore(Throwable th) {
        Intrinsics.f(th, "it");
    }

    @Override // bc.Function1
    public Object invoke(Object obj) {
        ignore((Throwable) obj);
        return Unit.a;
    }
}
