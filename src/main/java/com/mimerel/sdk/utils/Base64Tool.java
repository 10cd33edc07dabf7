package com.mimerel.sdk.utils;

import android.util.Base64;

public class Base64Tool {
    public static byte[] getFromBASE64Byte(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] encodeData = Base64.decode(str.getBytes(), Base64.NO_WRAP);
            return encodeData;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFromBASE64ByteEncode(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] encodeData = Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP);
            return new String(encodeData);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] getFromBASE64ByteEncodeByte(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] encodeData = Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP);
            return encodeData;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFromBASE64ByteGBKEncode(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] encodeData = Base64.encode(str.getBytes("gbk"), Base64.NO_WRAP);
            return new String(encodeData);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFromBASE64StringUft(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] s = Base64.decode(str.getBytes(), Base64.NO_WRAP);
            return new String(s, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFromBASE64gbkString(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] s = Base64.decode(str.getBytes(), Base64.DEFAULT);
            return new String(s, "gbk");
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFromByteBaseToString(byte[] bytes) {
        try {
            if (bytes == null) {
                return null;
            }
            byte[] s = Base64.decode(bytes, Base64.NO_WRAP);
            return new String(s);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFromBASE64ByteEncode(byte[] str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] encodeData = Base64.encode(str, Base64.NO_WRAP);
            return new String(encodeData);
        } catch (Exception e) {
            return null;
        }
    }
}
