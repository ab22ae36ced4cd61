package com.syrodex.innovation.connect.base;

import bc.a_2;

import cc.o_2;

/**
 * BaseActivity uses this shared instance, and every invoke builds a new AppStatusListener.
 */
final class AppStatusListenerFactory extends o_2<AppStatusListener> implements a_2<AppStatusListener> {
    public static final AppStatusListenerFactory INSTANCE = new AppStatusListenerFactory();

    public AppStatusListenerFactory() {
        super(0);
    }

    @Override
    public final AppStatusListener invoke() {
        return new AppStatusListener();
    }
}
