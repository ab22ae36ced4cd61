/*
 * Callback that PatternLockerActivity gives to saveGesture once a type 2 user has confirmed a new
 * pattern; invoke calls the bound activity's onBackPressed, which stores the retry count, and
 * returns Unit.
 */
package com.syrodex.innovation.connect.view.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackOnMismatch extends Lambda implements Function0 {
    public final PatternLockerActivity activity;

    public BackOnMismatch(PatternLockerActivity activity) {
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
