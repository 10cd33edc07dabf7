package com.iflytek.oshall.wst.base.utils;

/**
 * 描述：字符串工具类
 */
public class WstStringUtils {

    /**
     * 判断字符串是否为空（null 或长度为0）
     *
     * @param str 字符串
     * @return null 或 "" 返回true，空格不算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断字符串是否为空白（null、"" 或只含空白字符）
     *
     * @param str 字符串
     * @return 是否为空白
     */
    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        // Any non-whitespace character makes the string non-blank.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串是否不为空白
     *
     * @param str 字符串
     * @return 与 isBlank 相反
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 隐藏字符串中间部分，用*代替
     *
     * @param str   原字符串
     * @param front 前面保留的位数
     * @param end   后面保留的位数
     * @return 例如 hideString("13812345678", 3, 4) 返回 "138****5678"
     */
    public static String hideString(String str, int front, int end) {
        // Blank input gives "". When the kept parts cover the whole string there is nothing to
        // hide, and the string is returned as it is.
        if (isBlank(str)) {
            return "";
        }
        if (front < 0) {
            front = 0;
        }
        if (end < 0) {
            end = 0;
        }
        if (front + end >= str.length()) {
            return str;
        }
        StringBuilder builder = new StringBuilder(str.substring(0, front));
        for (int i = front; i < str.length() - end; i++) {
            builder.append('*');
        }
        builder.append(str.substring(str.length() - end));
        return builder.toString();
    }
}
