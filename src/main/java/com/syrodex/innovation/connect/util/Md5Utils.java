/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hex characters.
 * md5Combined first joins str, id and d as text: "a", 1 and 2.0 give "a12.0".
 */
package com.syrodex.innovation.connect.util;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5Combined(int id, double d, String str) {
        return md5(str + id + d);
    }

    public static String md5(String str) {
        final char[] HEX_CHAR_TABLE =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset. Any exception, including one from a null str, is printed and the
            // method returns null.
            byte[] btInput = str.getBytes();

            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            mdInst.update(btInput);

            byte[] md = mdInst.digest();

            int j = md.length;

            char[] hexChars = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];

                hexChars[k++] = HEX_CHAR_TABLE[byte0 >>> 4 & 0xf];

                hexChars[k++] = HEX_CHAR_TABLE[byte0 & 0xf];
            }
            return new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDefaultKey() {
        return "4c8BrZPIA==";
    }
}
