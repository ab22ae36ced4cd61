/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: 10dp at
 * density 2.75 gives (int)(27.5+0.5)=28.
 */
package com.syrodex.innovation.connect.util;

import android.content.res.Resources;

public final class DensityUtils {
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
