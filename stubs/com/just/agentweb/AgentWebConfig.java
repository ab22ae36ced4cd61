/*
 * Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb, not served on Maven Central):
 * clearDiskCache deletes the WebView caches of the app.
 */
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    public static void clearDiskCache(Context context) {
        if (context == null) return;
        File cache = context.getCacheDir();
        if (cache == null) return;
        File[] files = cache.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.getName().toLowerCase().contains("webview")) delete(f);
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) delete(c);
        }
        f.delete();
    }
}
