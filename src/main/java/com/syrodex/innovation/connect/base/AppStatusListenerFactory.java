/*
 * Supplies the no-argument function that BaseActivity's lazy holder calls to build its
 * AppStatusListener; INSTANCE is shared, and each invoke returns a new listener.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppStatusListenerFactory extends Lambda<AppStatusListener> implements Function0<AppStatusListener> {
    public static final AppStatusListenerFactory INSTANCE = new AppStatusListenerFactory();

    public AppStatusListenerFactory() {
        super(0);
    }

    @Override
    public final AppStatusListener invoke() {
        return new AppStatusListener();
    }
}
