/*
 * Returns the pixel width from the display metrics of the given context's resources.
 */
package com.syrodex.innovation.connect.util;

import android.content.Context;

public class DisplayUtils {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


}
