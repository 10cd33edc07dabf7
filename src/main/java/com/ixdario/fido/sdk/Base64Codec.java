package com.ixdario.fido.sdk;

import android.util.Base64;

/**
 * Standard Base64, as used for the PEM key bodies and cipher text of {@link RsaCipherUtil}.
 */
public final class Base64Codec {
    private Base64Codec() {
    }

    /**
     * One line, no line breaks.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Line breaks and other whitespace in the input are skipped; malformed input throws
     * IllegalArgumentException.
     */
    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
