/*
 * Android input filter that rejects an entire edit whenever the incoming text contains a character
 * from a fixed set of emoji and symbol ranges. Otherwise it lets the edit through unchanged.
 */
package com.iflytek.oshall.ahzwfw.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoEmojiInputFilter implements InputFilter {

    /**
     * The pattern is compiled once per filter instance and reused for every edit.
     */
    private final Pattern emojiPattern;

    public NoEmojiInputFilter() {
        emojiPattern = Pattern.compile(
                "(?:[\uD83C\uDF00-\uD83D\uDDFF])|" + // Emoji表情
                        "(?:[\uD83E\uDD10-\uD83E\uDDC2])|" + // Emoji表情
                        "(?:[\u263A\u270C\u26A1\u2600\u2614\u2601\u2B50\u270A\u2615])|" + // 符号表情
                        "(?:[\uD83D\uDE01-\uD83D\uDE4F\uD83D\uDDE3\uD83D\uDDE4\uD83D\uDDE5\uD83D\uDDE6\uD83D\uDDE7\uD83D\uDDE8\uD83D\uDDE9\uD83D\uDDEA\uD83D\uDDEB\uD83D\uDDEC\uD83D\uDDED\uD83D\uDDEE\uD83D\uDDEF\uD83D\uDDF0\uD83D\uDDF1\uD83D\uDDF2\uD83D\uDDF3\uD83D\uDDF4\uD83D\uDDF5\uD83D\uDDF6\uD83D\uDDF7\uD83D\uDDF8\uD83D\uDDF9\uD83D\uDDFA\uD83D\uDDFB\uD83D\uDDFC\uD83D\uDDFD])+"); // 其他表情
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 检查输入的字符中是否包含Emoji
        Matcher matcher = emojiPattern.matcher(source);
        // The matcher scans the whole source, not only start..end. A single match anywhere drops
        // all of the incoming text, including ordinary characters typed alongside it.
        if (matcher.find()) {
            // 如果包含Emoji，则返回空字符串，阻止其输入
            return "";
        }
        // Under the InputFilter contract, null keeps the proposed text as is.
        return null;
    }
}
