/*
 * Derives a cache key for a file as the lowercase hex MD5 of its absolute path, length and
 * modification time, so the key changes when any of them does.
 */
package com.ixdario.fido.sdk;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class HashUtils {

    /**
     * 文件的键：路径、长度与修改时间的 MD5，文件改动后键随之改变
     */
    public static String getFileKey(File file) {
        String source = file.getAbsolutePath() + "_" + file.length() + "_" + file.lastModified();
        return md5(source);
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, so a byte of -1 prints as ff rather
                // than a negative number.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
