package com.mimerel.sdk.utils;

/**
 * Null-safe string checks.
 */
public class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null, "" or text made only of whitespace, e.g. "  \t".
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
