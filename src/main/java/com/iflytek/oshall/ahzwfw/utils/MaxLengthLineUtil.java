/*
 * Breaks a single-line string into fixed-width lines joined by a separator, using a separate
 * truncation path once the text exceeds the line budget.
 */
package com.iflytek.oshall.ahzwfw.utils;

/**
 * 将过长的字符串切分满足指定行列的字符串
 * 超出最大行数时末尾会有...
 */
public class MaxLengthLineUtil {

    /**
     * @param maxLine              显示的最大行数
     * @param maxLengthOfSingleLie 每行最大长度
     * @param string               需要显示的字符串
     * @param isHtmlResult         为true时以\n换行，否则以&lt;br&gt;换行
     * @return 满足条件的字符串文本
     */
    public static String limiteString(int maxLine,
                                      int maxLengthOfSingleLie, String string, boolean isHtmlResult) {
        // Text that already carries a break of either kind is returned unchanged, whatever the
        // limits are.
        if (string.contains("\n") || string.contains("<br>"))
            return string;
        if (maxLine <= 0 || maxLengthOfSingleLie <= 0)
            return string;
        int length = string.length();
        String splitString = isHtmlResult ? "\n" : "<br>";
        if (length <= maxLengthOfSingleLie) {
            return string;
        }
        // In the truncation case the last line is one character shorter, to leave room for "...".
        // With maxLine 2, width 5 and 12 characters, this gives chars 0-4, a separator, then chars
        // 5-8 and "...".
        if (length > (maxLine * maxLengthOfSingleLie)) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < maxLine - 1; i++) {
                buffer.append(string.substring(maxLengthOfSingleLie * i,
                        maxLengthOfSingleLie * (i + 1))).append(splitString);
            }
            buffer.append(string.substring(maxLengthOfSingleLie
                    * (maxLine - 1), maxLengthOfSingleLie
                    * maxLine - 1))
                    .append("...");
            return buffer.toString();
        }
        // In the fitting case, 12 characters at width 5 gives x=2: chars 0-4 and 5-9, each
        // followed by a separator, then 10-11. When the length is an exact multiple of the width,
        // the final substring is empty and the text ends with a separator.
        int x = length / maxLengthOfSingleLie;
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < x; i++) {
            buffer.append(string.substring(maxLengthOfSingleLie * i,
                    maxLengthOfSingleLie * (i + 1)));
            buffer.append(splitString);
        }
        buffer.append(string.substring(x * maxLengthOfSingleLie));
        return buffer.toString();
    }
}
