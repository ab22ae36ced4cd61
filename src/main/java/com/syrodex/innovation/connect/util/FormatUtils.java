/*
 * Formats byte counts as readable sizes in B, KB, MB or GB, using steps of 1024. Also renders byte
 * arrays as hex strings, using the upper-case or lower-case digit table.
 */
package com.syrodex.innovation.connect.util;

import android.annotation.SuppressLint;

public final class FormatUtils {

    public static final char[] HEX_UPPER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static final char[] HEX_LOWER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    @SuppressLint("DefaultLocale")
    public static String formatByteSize(long byteSize) {
        return formatByteSize(byteSize, 3);
    }

    /**
     * @param precision 小数位
     */
    @SuppressLint("DefaultLocale")
    public static String formatByteSize(long byteSize, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException("precision shouldn't be less than zero!");
        }

        if (byteSize < 0) {
            throw new IllegalArgumentException("byteSize shouldn't be less than zero!");
        }

        // The unit is the first threshold the size falls below, and the size is divided by that
        // unit: 1536 bytes at precision 3 gives 1.500KB. String.format uses the default locale, so
        // the decimal separator can be a comma.
        if (byteSize < 1024) {
            return String.format("%." + precision + "fB", (double) byteSize);
        } else if (byteSize < 1048576) {
            return String.format("%." + precision + "fKB", (double) byteSize / 1024);
        } else if (byteSize < 1073741824) {
            return String.format("%." + precision + "fMB", (double) byteSize / 1048576);
        } else {
            return String.format("%." + precision + "fGB", (double) byteSize / 1073741824);
        }
    }

    public static String bytesToHexUpper(byte[] bytes) {
        return bytesToHex(bytes, true);
    }

    public static String bytesToHex(byte[] bytes, boolean upperCase) {
        if (bytes == null) return "";
        char[] sourceChars = upperCase ? HEX_UPPER : HEX_LOWER;
        int byteLength = bytes.length;
        if (byteLength <= 0) return "";
        // Each byte becomes two chars, high nibble first. The & 0x0f after the shift drops the
        // sign bits, so byte -1 maps to FF instead of a negative index. Null and empty input both
        // return "".
        int charLength = byteLength << 1;
        char[] newChars = new char[charLength];

        for (int i = 0, j = 0; i < byteLength; i++) {
            newChars[j++] = sourceChars[(bytes[i] >> 4) & 0x0f];
            newChars[j++] = sourceChars[bytes[i] & 0x0f];
        }

        return new String(newChars);
    }
}
