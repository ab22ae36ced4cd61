package com.syrodex.innovation.connect.view.connections;

import bc.Function0;

import cc.Lambda;

import qb.Unit;

/**
 * Cancel action of the reset popup. Choosing it leaves the fields unchanged.
 */
public final class NoopAction extends Lambda implements Function0 {
    public static final NoopAction instance = new NoopAction();

    public NoopAction() {
        super(0);
    }

    @Override // bc.Function0
    public Object invoke() {
        noop();
        return Unit.a;
    }

    public final void noop() {
    }
}
