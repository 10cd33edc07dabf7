package com.mimerel.sdk.utils;

/**
 * Null-safe string checks.
 */
public class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, "" or text made only of whitespace, e.g. "  \t".
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
