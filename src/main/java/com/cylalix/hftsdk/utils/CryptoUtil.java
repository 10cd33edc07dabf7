/*
 * Converts between hex strings and bytes, pads and unpads hex data to whole 8-byte blocks, and
 * runs single or triple DES in ECB mode with no cipher padding, plus digest and RSA signing
 * helpers. Data moves as uppercase hex: encryptData hex-encodes text with bytesToHex, pads it with
 * padIso9797 and encrypts it with desCipher, while decryptToString runs desCipher in decrypt mode,
 * strips the padding with removePadding and decodes the bytes as UTF-8. Because the ciphers use
 * NoPadding, input to desCipher and desCrypt must already be a multiple of 8 bytes, which the pad
 * methods provide. Most methods catch exceptions and return null or false instead of throwing.
 */
package com.cylalix.hftsdk.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static final String EMPTY = "";

    /**
     * des加解密，结果写回src
     * @param key 密钥字节数组
     * @param src 数据源
     * @param mode 0加密，其他解密
     * @return false when src is left unchanged: the key is not 8 bytes or src is not a multiple of 8 bytes
     * */
    public static boolean desCrypt(byte[] key, byte[] src, int mode) {
        try {
            if(key.length == 8){
                byte[] b = null;
                // The values 1 and 2 are the numeric values of Cipher.ENCRYPT_MODE and
                // Cipher.DECRYPT_MODE, so 0 selects encryption and any other mode selects
                // decryption.
                int padSize = mode == 0 ? 1 : 2;
                SecretKey deskey = new SecretKeySpec(key, "DES");
                Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
                cipher.init(padSize, deskey);
                b = cipher.doFinal(src);
                // With ECB and no padding the output is as long as the input, so it exactly
                // overwrites src in place.
                System.arraycopy(b, 0, src, 0, b.length);
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 0x00,数据不够8的整数倍填充
     * @param data
     * @return
     */
    public static String padWithZeros(String data) {
        return padWithPattern(data, "00");
    }

    /**
     * 分组加密填充
     * @param data 16进制的字符串
     * @param padStr 用于填充的16进制字节
     * @return
     */
    public static String padWithPattern(String data, String padStr) {
        // Counts bytes as hex characters divided by two, and a result of 8 means the data is
        // already aligned, so nothing is added. For example, 10 hex characters are 5 bytes, so 8 -
        // 5 = 3 copies of padStr are appended.
        int paddingLength = 8 - data.length() / 2 % 8;
        if (paddingLength != 8) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < paddingLength; i++) {
                sb.append(padStr);
            }
            data += sb;
        }
        return data;
    }

    /**
     * Ox20.数据不够8的整数倍填充
     * @param data
     * @return
     */
    public static String padWithSpaces(String data) {
        return padWithPattern(data, "20");
    }

    /**
     * 使用ISO9797-M2填充
     * @param data
     * @return
     */
    public static String padIso9797(String data) {
        // Unlike padWithPattern, this always pads: 0x80 followed by zero bytes up to the block
        // end. For 5 bytes it appends "80" plus "0000", and already aligned data gets a full extra
        // block of "80" followed by seven "00".
        int paddingLength = 8 - data.length() / 2 % 8;
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < paddingLength - 1; i++) {
            sb.append("00");
        }
        return data + "80" + sb.toString();
    }

    /**
     * 将16进制字符串转换为byte数组
     * @param hex
     * @return
     */
    public static byte[] hexToBytes(String hex) {
        // Returns null for null, empty or odd-length input. A non-hex pair makes Integer.parseInt
        // throw NumberFormatException, which is not caught here.
        if (hex == null || hex.length()==0 || hex.length()%2!=0) {
            return null;
        } else {
            byte[] bytes = new byte[hex.length() / 2];
            StringBuffer sb = new StringBuffer(hex);
            for (int i = 0; i < sb.length() - 1; i+=2) {
                String d= hex.substring(i, i+2);
                bytes[i / 2] = (byte) Integer.parseInt(d, 16);
            }
            return bytes;
        }
    }

    /**
     * 去除填充无效数据
     *
     * @param hexData
     * @return
     */
    public static String removePadding(String hexData) {
        if(TextUtils.isEmpty(hexData)){
            return null;
        }
        int len = hexData.length();
        // Data that is not a whole number of 8-byte blocks is taken as unpadded and returned as
        // is.
        if (len / 2 % 8 != 0) {
            return hexData;
        }
        int patchLen = 16;
        // Only the last 8-byte block, 16 hex characters, is searched for the 0x80 marker, scanning
        // from its left.
        String tempStr = hexData.substring(hexData.length() - patchLen);
        for (int i = 0; i < 8; i++) {
            int index = i * 2;
            if ("80".equals(tempStr.substring(index, index + 2))) {
                if (i == 7) {
                    hexData = hexData.substring(0, len - 2);
                    return hexData;
                } else {
                    String check = tempStr.substring(index + 2, index + 4);
                    // A marker counts only when the next byte is 0x00, or when the marker is the
                    // final byte. For example, a last block "4142438000000000" matches at i = 3
                    // and is cut to len - 16 + 6, keeping "414243". A marker followed by a nonzero
                    // byte is skipped, and with no match the data is returned unchanged.
                    if (Integer.parseInt(check, 16) == 0) {
                        hexData = hexData.substring(0, len - patchLen + index);
                        return hexData;
                    }
                }
            }
        }
        return hexData;

    }

    /**
     * format is the hex key handed to desCipher. The bytes of encryptkey, in the platform default
     * charset, are the plaintext. Returns null when encryptkey is null or when any step fails.
     */
    public static String encryptData(String format, String encryptkey) {
        if (encryptkey != null) {
            try {
                String dataForEncrypt = bytesToHex(encryptkey.getBytes());
                dataForEncrypt = padIso9797(dataForEncrypt);
                return desCipher(format, dataForEncrypt, 0);
            } catch (Exception e) {

            }
        }
        return null;
    }

    public static String padWithFive(String data) {
        return padWithPattern(data, "05");
    }

    public static String desCipher(String value, String dataForEncrypt, int mode) {
        byte[] key;
        String encryptData;
        try {
            int padSize = mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            // The hex key length picks the cipher: 16 characters (8 bytes) for DES, 32 or 48
            // characters for DESede. Any other length returns null.
            if (value.length() == 16) {
                key = hexToBytes(value);
                SecretKey deskey = new SecretKeySpec(key, "DES");
                Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
                cipher.init(padSize, deskey);
                byte[] b = cipher.doFinal(hexToBytes(dataForEncrypt));
                encryptData = bytesToHex(b);
            } else if (value.length() == 32) {
                // A 16-byte key K1K2 is extended to 24 bytes as K1K2K1 by appending its first 16
                // hex characters, which DESede requires.
                value = value + value.substring(0, 16);
                key = hexToBytes(value);
                SecretKey deskey = new SecretKeySpec(key, "DESede");
                Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(padSize, deskey);
                byte[] b = cipher.doFinal(hexToBytes(dataForEncrypt));
                encryptData = bytesToHex(b);
            } else if (value.length() == 48) {
                key = hexToBytes(value);
                SecretKey deskey = new SecretKeySpec(key, "DESede");
                Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(padSize, deskey);
                byte[] b = cipher.doFinal(hexToBytes(dataForEncrypt));
                encryptData = bytesToHex(b);
            } else {
                return null;
            }
            return encryptData.toUpperCase();
        } catch (Exception e) {

        }
        return null;
    }

    public static String decryptToString(String value, String mSessionKey) {
        if (mSessionKey == null) return null;
        String plainData = null;
        try {
            // Here value is the key and mSessionKey is the hex ciphertext. A null result from
            // desCipher passes through removePadding and hexToBytes as null, so the method returns
            // null.
            String decryResult = desCipher(value, mSessionKey.trim(), 1);
            decryResult = removePadding(decryResult);
            byte[] plainByte = hexToBytes(decryResult);
            if (plainByte != null) {
                plainData = new String(plainByte, "utf-8");
            }
            return plainData;
        } catch (UnsupportedEncodingException e) {
        }
        return plainData;
    }

    /**
     * 计算摘要并转换为大写16进制字符串
     * @param info
     * @return
     */
    public static String digestHex(String info) {
        // 用来将字节转换成 16 进制表示的字符
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = info.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // 每个字节转换成两个16进制字符
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String bytesToHex(byte[] src)
    {
        if (src == null)
        {
            // Null input yields an empty string, not null.
            return EMPTY;
        }
        StringBuffer b = new StringBuffer();
        for (byte byt : src)
        {
            // Integer.toHexString drops the leading zero, so values below 16 get one added. For
            // example, 0x0A becomes "0" + "a" and then "0A".
            if ((byt & 0xFF) < 16)
            {
                b.append('0');
            }
            b.append(Integer.toHexString(byt & 0xFF));
        }
        String hexStr = b.toString();
        return hexStr.toUpperCase();
    }

    /**
     * 对数据做签名
     * @param message
     * @param privateKey
     * @param algorithm 签名算法
     * @return
     * @throws Exception
     */
    public static byte[] signData(byte[] message, RSAPrivateKey privateKey, String algorithm) throws Exception {
        if (algorithm == null || algorithm.equals(EMPTY)) {
            algorithm = "";
        }
        // Unlike the other methods here, signing failures such as a bad key or an unknown
        // algorithm are thrown to the caller.
        Signature sig = Signature.getInstance(algorithm);
        sig.initSign(privateKey);
        sig.update(message);
        byte[] signed = sig.sign();
        return signed;
    }

    public static void demo(String[] args) {
        System.out.println(CryptoUtil.decryptToString("", ""));
    }

}
