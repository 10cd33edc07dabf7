package com.iflytek.oshall.wst.base.utils.sm;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 国密SM4对称加解密（CBC模式，PKCS7填充）
 * <p>
 * A key or IV of 32 hex characters is read as hex; any other text is taken as UTF-8 and cut or
 * padded with zero bytes to 16 bytes. A blank IV means 16 zero bytes. Cipher text is standard
 * Base64 without line breaks. A failure is logged and gives null.
 */
public class SM4Utils {

    /**
     * 与网关约定的SM4密钥
     */
    public static final String SM4_SECRET_KEY = "YOUR_SM4_KEY_16B";

    /**
     * 与网关约定的SM4偏移量
     */
    public static final String SM4_IV = "YOUR_SM4_IV_16BY";

    /**
     * CBC模式加密
     *
     * @param plainText 明文
     * @param secretKey 密钥
     * @param iv        偏移量
     * @return Base64 密文
     */
    public static String encryptData_CBC(String plainText, String secretKey, String iv) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] out = process(true, plainText.getBytes(StandardCharsets.UTF_8), secretKey, iv);
            return Base64.toBase64String(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * CBC模式解密
     *
     * @param cipherText Base64 密文
     * @param secretKey  密钥
     * @param iv         偏移量
     * @return 明文
     */
    public static String decryptData_CBC(String cipherText, String secretKey, String iv) {
        if (cipherText == null) {
            return null;
        }
        try {
            byte[] out = process(false, Base64.decode(cipherText.trim()), secretKey, iv);
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] process(boolean encrypt, byte[] input, String secretKey, String iv) throws Exception {
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine()), new PKCS7Padding());
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(toBlock(secretKey)), toBlock(iv)));
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int length = cipher.processBytes(input, 0, input.length, out, 0);
        length += cipher.doFinal(out, length);
        return Arrays.copyOf(out, length);
    }

    private static byte[] toBlock(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new byte[16];
        }
        if (text.length() == 32 && text.matches("[0-9a-fA-F]+")) {
            return Hex.decode(text);
        }
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 16);
    }
}
