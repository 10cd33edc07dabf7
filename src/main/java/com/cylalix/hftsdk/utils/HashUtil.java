/*
 * Computes message digests and renders digest bytes as hex strings. newDigest supplies a fresh
 * MessageDigest on every call, so the byte and hex helpers share no digest state. digestToHex
 * creates its own instance inside a synchronized method and returns lowercase hex, which
 * digestStringUpper upper-cases after encoding the text as UTF-8. toHexWithSeparator is the common
 * lowercase formatter behind toHex, digestBytesToHex and digestStringToHex.
 */
package com.cylalix.hftsdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    public static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * NoSuchAlgorithmException is rethrown unchecked, so digestBytes and the related helpers
     * throw, whereas digestToHex prints the error and returns null.
     */
    public static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized String digestToHex(byte[] buf) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(buf);
            byte[] encryContext = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i=0;i<encryContext.length;i++) {
                // The & binds first, so the OR sets the upper three bytes and forces eight hex
                // digits, and substring(6) keeps the last two. For example, 0x0a becomes
                // 0xffffff0a, then "ffffff0a", then "0a", keeping the leading zero.
                String hex = Integer.toHexString(0xff&encryContext[i]|0xffffff00).substring(6);
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String digestStringUpper(String buf){
        String result = null;
        if(buf != null){
            try {
                result = digestToHex(buf.getBytes("UTF-8")).toUpperCase();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String digestBytesToHex(byte[] input) {
        MessageDigest digest = newDigest();
        byte[] digestedBytes = digest.digest(input);
        return toHexWithSeparator(digestedBytes, null);
    }

    public static byte[] digestBytesOf(String data) {
        // Uses the platform default charset, unlike digestStringUpper, which uses UTF-8, so
        // digests of non-ASCII text can differ between the two.
        byte[] input = data.getBytes();
        MessageDigest digest = HashUtil.newDigest();
        return digest.digest(input);
    }

    public static byte[] digestBytes(byte[] input) {
        MessageDigest digest = HashUtil.newDigest();
        return digest.digest(input);
    }

    public static String toHex(byte[] input) {
        return toHexWithSeparator(input, null);
    }

    public static String toHexWithSeparator(byte[] input, Character sep) {
        StringBuffer buf = new StringBuffer(
                input.length * (null == sep ? 2 : 3));
        for (int i = 0; i < input.length; i++) {
            byte b = input[i];
            // The mask after the unsigned shift keeps negative bytes within 0..15 as indexes into
            // hexDigits.
            byte high = (byte) ((b >>> 4) & 0xf);
            byte low = (byte) (b & 0xf);
            // The separator goes only between bytes. For example, {0x01, 0xAB} with ':' gives
            // "01:ab".
            if (i > 0 && null != sep)
                buf.append(sep.charValue());
            buf.append(hexDigits[high]);
            buf.append(hexDigits[low]);
        }
        return buf.toString();
    }

    public static String digestStringToHex(String x) {
        byte[] input = digestBytesOf(x);
        return toHexWithSeparator(input, null);
    }

    public static void demo(String[] args) {
        System.out.println(digestStringUpper("123"));
    }

}
