package com.syrodex.innovation.connect.util;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The size of {@code file} as text (e.g. "1.234MB"), or "" when there is no such file. */
    public static String formatFileSize(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        return FormatUtils.formatByteSize(file.length());
    }
}
