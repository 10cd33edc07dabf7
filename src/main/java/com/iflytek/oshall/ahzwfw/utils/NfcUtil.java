/*
 * Converts between hex text and bytes for NFC data. It parses hex two digits at a time into bytes,
 * renders a byte range back as uppercase hex through the shared HEX table, and parses integers
 * with a fallback.
 */
package com.iflytek.oshall.ahzwfw.utils;

public class NfcUtil {
    private static final char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
            'D', 'E', 'F'};

    public static byte[] NfcDataToByte(String value) {
        int len = value.length();
        int nums = len / 2;
        int hNum = Integer.toHexString(nums).length();
        String head = "";
        if (hNum == 1) {
            head += 0;
        }
        return stringToByte(value);
    }

    /**
     * 字符串转换为byte数组
     */
    public static byte[] stringToByte(String hex) {

        // A trailing odd digit is ignored, so "ABC" gives the single byte 0xAB. A non-hex pair
        // throws NumberFormatException.
        byte[] bArray = new byte[hex.length() / 2];
        for (int i = 0; i < (hex.length() / 2); i++) {
            String subStr = hex.substring(i * 2, i * 2 + 2);
            bArray[i] = (byte) Integer.parseInt(subStr, 16);
        }

        return bArray;
    }

    /**
     * 字符串按指定进制转换整型，失败时返回默认值
     */
    public static int parseInt(String src, int radix, int defValue) {
        int ret = defValue;
        try {
            // Any exception, including a null src or malformed digits, leaves defValue as the
            // result.
            ret = Integer.valueOf(src, radix);

        } catch (Exception e) {
        }
        return ret;
    }

    // 字节序列转换为16进制表示的字符串
    public static String toHexString(byte[] raw, int offset, int length) {
        char[] hex = new char[2 * length];
        int j = 0;
        for (int i = offset; i < (offset + length); i++) {
            byte b = raw[i];
            // Masking before the shift keeps the index in 0..15 even for negative bytes. For
            // example, (byte)0xA5 yields 'A' then '5'.
            hex[j++] = HEX[(0xF0 & b) >> 4];
            hex[j++] = HEX[0x0F & b];
        }
        return new String(hex);
    }
}
