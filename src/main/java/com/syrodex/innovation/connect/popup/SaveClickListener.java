/*
 * Singleton click handler for the save button. It forwards the tapped view to onSaveClicked and
 * returns Unit.INSTANCE, and its super(1) argument matches the single parameter.
 */
package com.syrodex.innovation.connect.popup;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SaveClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public static final SaveClickListener INSTANCE;

    public SaveClickListener() {
        super(1);
    }

    public final void onSaveClicked(View it) {
    }

    @Override
    public Unit invoke(View view) {
        onSaveClicked(view);
        return Unit.INSTANCE;
    }

    static {
        SaveClickListener instance = new SaveClickListener();
        INSTANCE = instance;
    }
}
