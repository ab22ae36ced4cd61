// Stand-in for AndroidAutoSize (me.jessyan:autosize, not usable here): me.jessyan.autosize.AutoSizeCompat.
// This stand-in never rescales the density, so there is nothing to cancel.
package me.jessyan.autosize;

import android.content.res.Resources;

/** Turns screen adaptation on and off for a Resources object. */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void cancelAdapt(Resources resources) {
    }
}
