/*
 * Kotlin no-argument callback bound to one PatternLockerActivity: invoke runs that activity's
 * onBackPressed and returns Unit. The activity passes it to saveGesture after a matching type 1
 * draw.
 */
package com.syrodex.innovation.connect.view.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackOnCancel extends Lambda implements Function0 {
    public final PatternLockerActivity activity;

    public BackOnCancel(PatternLockerActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void goBack() {
        activity.onBackPressed();
    }

    @Override
    public Object invoke() {
        goBack();
        return Unit.INSTANCE;
    }
}
