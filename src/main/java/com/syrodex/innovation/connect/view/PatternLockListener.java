/*
 * Listens to a pattern lock view's start, change, complete and clear events and only checks that
 * its arguments are non-null, doing nothing else with them.
 */
package com.syrodex.innovation.connect.view;

import kotlin.jvm.internal.Intrinsics;

import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

import com.github.ihsg.patternlocker.OnPatternChangeListener;

public final class PatternLockListener implements OnPatternChangeListener {
    @Override
    public void onComplete(PatternLockerView view, List<Integer> progressIndexList) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The error message names hitIndexList here and in onChange, so a null list in either
        // method reports that name.
        Intrinsics.checkNotNullParameter(progressIndexList, "hitIndexList");
    }

    @Override
    public void onStart(PatternLockerView view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onClear(PatternLockerView view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onChange(PatternLockerView view, List<Integer> patternList) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(patternList, "hitIndexList");
    }
}
