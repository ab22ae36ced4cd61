package com.syrodex.innovation.connect.base;

import android.app.Activity;

import cc.n_2;

import com.syrodex.innovation.connect.util.AppStatusUtils;

/**
 * Both callbacks only pass the activity to n_2.f and take no further action.
 */
public final class AppStatusListener implements AppStatusUtils.ActivityLifecycleListener {
    public AppStatusListener() {
    }

    @Override
    public void onForeground(Activity activity) {
        n_2.f(activity, "activity");
    }

    @Override
    public void onBackground(Activity activity) {
        n_2.f(activity, "activity");
    }
}
