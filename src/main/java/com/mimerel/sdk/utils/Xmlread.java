package com.mimerel.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 decoding of request and response text. Line breaks in the input are tolerated, and a null
 * or malformed input gives null.
 */
public class Xmlread {

    public static byte[] getFromBASE64Byte(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Decoded bytes as text in the platform charset.
     */
    public static String getFromBASE64String(String base64) {
        byte[] bytes = getFromBASE64Byte(base64);
        return bytes == null ? null : new String(bytes);
    }

    /**
     * Decoded bytes as UTF-8 text.
     */
    public static String getFromBASE64StringUtf(String base64) {
        byte[] bytes = getFromBASE64Byte(base64);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
