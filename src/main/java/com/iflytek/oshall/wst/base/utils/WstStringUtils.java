package com.iflytek.oshall.wst.base.utils;

/**
 * 描述：字符串工具类
 */
public class WstStringUtils {

    /**
     * 判断字符串是否为空（null 或长度为0）
     *
     * @param text 字符串
     * @return null 或 "" 返回true，空格不算空
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * 判断字符串是否为空白（null、"" 或只含空白字符）
     *
     * @param text 字符串
     * @return 是否为空白
     */
    public static boolean isBlank(String text) {
        if (text == null || text.length() == 0) {
            return true;
        }
        // Any non-whitespace character makes the string non-blank.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串是否不为空白
     *
     * @param text 字符串
     * @return 与 isBlank 相反
     */
    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /**
     * 隐藏字符串中间部分，用*代替
     *
     * @param text  原字符串
     * @param front 前面保留的位数
     * @param end   后面保留的位数
     * @return 例如 hideString("13812345678", 3, 4) 返回 "138****5678"
     */
    public static String hideString(String text, int front, int end) {
        // Blank input gives "". When the kept parts cover the whole string there is nothing to
        // hide, and the string is returned as it is.
        if (isBlank(text)) {
            return "";
        }
        if (front < 0) {
            front = 0;
        }
        if (end < 0) {
            end = 0;
        }
        if (front + end >= text.length()) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, front));
        for (int i = front; i < text.length() - end; i++) {
            builder.append('*');
        }
        builder.append(text.substring(text.length() - end));
        return builder.toString();
    }
}
