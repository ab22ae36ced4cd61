package com.syrodex.innovation.connect.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * Checks for devices that are not phones (DeviceTypeHelper reports them as type 1): tablets,
 * devices without a microphone, cars and TVs.
 */
public final class getDatabase {

    private getDatabase() {
    }

    /** A tablet (a large or extra-large screen). */
    public static boolean isPlatin() {
        Context context = ApplicationHolder.getApplication();
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A device without a microphone. */
    public static boolean isMic() {
        return !hasFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /** A car's system (Android Automotive). */
    public static boolean isCar() {
        return hasFeature(PackageManager.FEATURE_AUTOMOTIVE);
    }

    /** A TV. */
    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    private static boolean hasFeature(String feature) {
        Context context = ApplicationHolder.getApplication();
        return context != null && context.getPackageManager().hasSystemFeature(feature);
    }
}
