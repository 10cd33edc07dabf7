/*
 * Wraps android.util.Base64 to convert between text and Base64 in a chosen charset. Encoding uses
 * UTF-8 or GBK, and decoding produces UTF-8, GBK or platform-default text. Each method returns
 * null for null input and turns any exception into null, so a null result can mean either no input
 * or input that could not be processed. Encoding uses NO_WRAP, which gives one line with no
 * trailing line break. FileSaveTools writes its backups with getFromBASE64ByteEncodeByte and reads
 * them with getFromBASE64StringUft, so the two must keep the same charset.
 */
package com.mimerel.sdk.utils;

import android.util.Base64;

public class Base64Tool {
    /**
     * Returns the raw decoded bytes without converting them to text.
     */
    public static byte[] getFromBASE64Byte(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] decoded = Base64.decode(base64.getBytes(), Base64.NO_WRAP);
            return decoded;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFromBASE64ByteEncode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] encodeData = Base64.encode(text.getBytes("utf-8"), Base64.NO_WRAP);
            return new String(encodeData);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] getFromBASE64ByteEncodeByte(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] encodeData = Base64.encode(text.getBytes("utf-8"), Base64.NO_WRAP);
            return encodeData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * GBK encoding gives different Base64 than the UTF-8 methods for any non-ASCII text, so the
     * decoder must use the matching charset.
     */
    public static String getFromBASE64ByteGBKEncode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] encodeData = Base64.encode(text.getBytes("gbk"), Base64.NO_WRAP);
            return new String(encodeData);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFromBASE64StringUft(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] decoded = Base64.decode(base64.getBytes(), Base64.NO_WRAP);
            return new String(decoded, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFromBASE64gbkString(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] decoded = Base64.decode(base64.getBytes(), Base64.DEFAULT);
            return new String(decoded, "gbk");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The decoded bytes become a String in the platform default charset.
     */
    public static String getFromByteBaseToString(byte[] bytes) {
        try {
            if (bytes == null) {
                return null;
            }
            byte[] decoded = Base64.decode(bytes, Base64.NO_WRAP);
            return new String(decoded);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This overload encodes the bytes as given, with no charset step.
     */
    public static String getFromBASE64ByteEncode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            byte[] encodeData = Base64.encode(bytes, Base64.NO_WRAP);
            return new String(encodeData);
        } catch (Exception e) {
            return null;
        }
    }
}
