/*
 * Stand-in for the mPaaS common utils (not served): string checks.
 */
package com.alipay.mobile.common.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /** True when the text has at least one non-whitespace character. */
    public static boolean isNotBlank(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
