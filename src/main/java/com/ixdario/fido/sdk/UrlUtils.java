package com.ixdario.fido.sdk;

import java.nio.charset.StandardCharsets;

/**
 * Web addresses.
 */
public class UrlUtils {

    private static final String HEX = "0123456789ABCDEF";

    private UrlUtils() {
    }

    /**
     * The address ready to load: surrounding blanks removed, and every character an address may
     * not hold (spaces, Chinese text and other non-ASCII characters) percent-encoded as UTF-8.
     * Characters with a meaning in addresses and existing %xx escapes are kept. Null gives "".
     */
    public static String encodeUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        StringBuilder out = new StringBuilder(trimmed.length());
        for (int i = 0; i < trimmed.length(); ) {
            int codePoint = trimmed.codePointAt(i);
            int length = Character.charCount(codePoint);
            if (codePoint > 0x20 && codePoint < 0x7F && codePoint != '"' && codePoint != '<'
                    && codePoint != '>' && codePoint != '\\' && codePoint != '^' && codePoint != '`'
                    && codePoint != '{' && codePoint != '|' && codePoint != '}') {
                out.append((char) codePoint);
            } else {
                for (byte b : trimmed.substring(i, i + length).getBytes(StandardCharsets.UTF_8)) {
                    out.append('%').append(HEX.charAt((b >> 4) & 0xF)).append(HEX.charAt(b & 0xF));
                }
            }
            i += length;
        }
        return out.toString();
    }
}
