/*
 * Caches one SharedPreferences wrapper per file name in a static map, creating it on first request
 * with double-checked locking, and offers string reads and key removal. A blank or null name falls
 * back to the file "spUtils". The mode matters only on the call that creates the wrapper; later
 * calls with the same name return the cached one whatever mode they pass.
 */
package com.syrodex.innovation.connect.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ApplySharedPref")
public final class SpUtils {

    public SharedPreferences prefs;

    public SpUtils(String fileName, int mode) {
        prefs = ApplicationHolder.getContext().getSharedPreferences(fileName, mode);
    }

    public static final Map<String, SpUtils> instances = new HashMap<>();

    public static SpUtils getInstance(String spName) {
        return getInstance(spName, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(String spName, int mode) {
        if (isBlank(spName)) spName = "spUtils";

        // The first lookup runs outside the lock. The second lookup inside the synchronized block
        // stops two threads from creating separate wrappers for the same name.
        SpUtils spUtils = instances.get(spName);
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                spUtils = instances.get(spName);
                if (spUtils == null) {
                    spUtils = new SpUtils(spName, mode);
                    instances.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    public static boolean isBlank(String str) {
        if (str == null) return true;

        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }
    public String getString(@NonNull String key) {
        return this.getString(key, "");
    }
    public String getString(@NonNull String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }

    /**
     * commit writes synchronously and blocks the calling thread. apply, which remove(key) uses,
     * writes in the background.
     */
    public void remove(@NonNull String key, boolean commit) {
        if (commit) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    public void remove(@NonNull String key) {
        remove(key, false);
    }
}
