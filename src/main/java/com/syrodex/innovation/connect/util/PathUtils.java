/*
 * Resolves the app's files directory as an absolute path, preferring the external one and falling
 * back to internal storage. toAbsolutePath turns a null directory into an empty string, and
 * getAppDataDirPath takes that empty string as the sign to fall back.
 */
package com.syrodex.innovation.connect.util;

import android.text.TextUtils;

import java.io.File;

public final class PathUtils {

    public static final char SEPARATOR = File.separatorChar;

    public static String getExternalFilesDirPath() {
        if (!AppUtils.isSDCardEnable()) {
            return "";
        }
        return toAbsolutePath(ApplicationHolder.getApplication().getExternalFilesDir(null));
    }

    public static String getAppDataDirPath() {
        String appDir = getExternalFilesDirPath();
        if (TextUtils.isEmpty(appDir)) {
            appDir = getInternalFilesDirPath();
        }
        return appDir;
    }


    public static String toAbsolutePath(File file) {
        if (file == null) {
            return "";
        }
        return file.getAbsolutePath();
    }
    
    public static String getInternalFilesDirPath() {
       return toAbsolutePath(ApplicationHolder.getApplication().getFilesDir());
    }


}
