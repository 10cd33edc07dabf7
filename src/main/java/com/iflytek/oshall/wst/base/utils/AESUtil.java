package com.iflytek.oshall.wst.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述：AES加解密工具类
 * <p>
 * Keys and IVs are taken as UTF-8 text. AES needs a key of 16, 24 or 32 bytes and an IV of 16
 * bytes, so a key of another length is cut or padded with zero bytes to the next valid size, and
 * the IV to 16 bytes. Text results are standard Base64 without line breaks. A failure is logged
 * and gives null.
 */
public class AESUtil {

    private static final String CBC_MODE = "AES/CBC/PKCS5Padding";
    private static final String ECB_MODE = "AES/ECB/PKCS5Padding";

    /**
     * AES/CBC 加密
     *
     * @param data 明文
     * @param key  密钥
     * @param iv   偏移量
     * @return Base64 密文；data 为 null 或加密失败时返回 null
     */
    public static String encryptAES(String data, String key, String iv) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CBC_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(fit(iv, 16)));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES/CBC 解密
     *
     * @param data Base64 密文
     * @param key  密钥
     * @param iv   偏移量
     * @return 明文；解密失败时返回 null
     */
    public static String decryptAES(String data, String key, String iv) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CBC_MODE);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(fit(iv, 16)));
            byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 应用内本地数据加密（AES/ECB）
     *
     * @return Base64 密文；失败时返回 null
     */
    public static String encryptApp(String data, String key) {
        byte[] encrypted = encrypt(data, key);
        return encrypted == null ? null : Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * AES/ECB 加密
     *
     * @return 密文字节；data 为 null 或失败时返回 null
     */
    public static byte[] encrypt(String data, String key) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(ECB_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        int length = key == null ? 0 : key.getBytes(StandardCharsets.UTF_8).length;
        int size = length <= 16 ? 16 : (length <= 24 ? 24 : 32);
        return new SecretKeySpec(fit(key, size), "AES");
    }

    private static byte[] fit(String text, int size) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        return Arrays.copyOf(bytes, size);
    }
}
