package com.syrodex.innovation.connect.util;

/**
 * Search keywords as they are matched against names, pinyin and companies.
 */
public final class SearchTextUtil {

    private SearchTextUtil() {
    }

    /**
     * The keyword without any white space (also the full-width space), so "zhang san" finds
     * "zhangsan" and a keyword of only spaces searches for nothing.
     */
    public static String normalize(String keyword) {
        if (keyword == null) {
            return "";
        }
        return keyword.replaceAll("[\\s\\u3000]+", "");
    }
}
