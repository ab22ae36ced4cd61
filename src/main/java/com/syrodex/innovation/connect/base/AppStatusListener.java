package com.syrodex.innovation.connect.base;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.AppUtils;

/**
 * Both callbacks only pass the activity to Intrinsics.checkNotNullParameter and take no further action.
 */
public final class AppStatusListener implements AppUtils.OnAppStatusChangedListener {
    public AppStatusListener() {
    }

    @Override
    public void onForeground(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onBackground(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
