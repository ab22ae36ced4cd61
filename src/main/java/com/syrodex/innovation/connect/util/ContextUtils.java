package com.syrodex.innovation.connect.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context checks.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** False for no context and for the context of a finishing or destroyed activity. */
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        Context unwrapped = context;
        while (unwrapped instanceof ContextWrapper && !(unwrapped instanceof Activity)) {
            Context base = ((ContextWrapper) unwrapped).getBaseContext();
            if (base == null || base == unwrapped) {
                break;
            }
            unwrapped = base;
        }
        if (unwrapped instanceof Activity) {
            Activity activity = (Activity) unwrapped;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
