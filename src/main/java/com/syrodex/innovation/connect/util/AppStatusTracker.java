package com.syrodex.innovation.connect.util;

import android.app.Activity;

/**
 * What a listener to the app's activities going in front of and out of the user's view implements.
 */
public final class AppStatusTracker {

    private AppStatusTracker() {
    }

    public interface ActivityLifecycleListener {
        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);
    }
}
