/*
 * Reports whether shared external storage is currently mounted with read and write access.
 */
package com.syrodex.innovation.connect.util;

import android.os.Environment;

public final class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

}
