/*
 * Function0 wrapper used as the saveGesture callback for any type other than 1 or 2 once both
 * draws match; invoke triggers the bound activity's onBackPressed and yields Unit.
 */
package com.syrodex.innovation.connect.view.other;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackOnRetry extends Lambda implements Function0 {
    public final PatternLockerActivity activity;

    public BackOnRetry(PatternLockerActivity activity) {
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
