package com.ixdario.fido.sdk;

/**
 * Null-safe string checks.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * True for null or "", but not for whitespace.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
