/*
 * Zero-argument function object that does nothing and returns Unit; trySave passes the shared
 * INSTANCE as saveToDo's second callback, so that save has no follow-up step.
 */
package com.syrodex.innovation.connect.view.todo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveNoOpCallback extends Lambda implements Function0 {
    public static final SaveNoOpCallback INSTANCE = new SaveNoOpCallback();

    public SaveNoOpCallback() {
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
