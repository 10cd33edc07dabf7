package com.cylalix.hftsdk.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Encryption of session requests and replies with the session key: DES or triple DES in ECB
 * mode (CryptoUtil.desCipher, by key length: 16, 32 or 48 hex digits), ISO 9797-1 method 2
 * padding, the cipher text as uppercase hex.
 */
public class CryptoUtils {

    /**
     * @param charset of the text; null means UTF-8
     * @return the hex cipher text, or "" when it cannot be made (no or malformed key)
     */
    public static String encrypt(String text, String keyHex, String charset) {
        if (text == null || keyHex == null) {
            return "";
        }
        String hex = CryptoUtil.bytesToHex(text.getBytes(charsetOf(charset)));
        String cipher = CryptoUtil.desCipher(keyHex, CryptoUtil.padIso9797(hex), 0);
        return cipher == null ? "" : cipher;
    }

    /**
     * @return the text, or null when the cipher text cannot be decrypted with the key
     */
    public static String decrypt(String cipherHex, String keyHex, String charset) {
        if (cipherHex == null || keyHex == null) {
            return null;
        }
        String plainHex = CryptoUtil.removePadding(CryptoUtil.desCipher(keyHex, cipherHex.trim(), 1));
        byte[] plain = CryptoUtil.hexToBytes(plainHex);
        return plain == null ? null : new String(plain, charsetOf(charset));
    }

    private static Charset charsetOf(String charset) {
        return charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset);
    }
}
