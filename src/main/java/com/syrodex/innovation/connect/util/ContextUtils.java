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
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
