package com.syrodex.innovation.connect.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own package information.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /** The version name of the installed app, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
