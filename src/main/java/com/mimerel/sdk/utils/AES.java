/*
 * Encrypts and decrypts strings with AES under one fixed 16-character key and IV. jiami turns the
 * text into Base64, appends ';', pads it with 'i' to a multiple of 32 characters, encrypts it with
 * CBC and PKCS5 padding, and Base64-encodes the result. jiemi reverses this: it decrypts with CBC
 * and no padding, cuts the text at the first ';' and decodes the Base64 that remains. enCode is a
 * separate ECB path keyed by a 16-character password from the caller. Most failures are printed
 * and become null or an empty string instead of an exception.
 */
package com.mimerel.sdk.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    /**
     * The key bytes come from getBytes(), so this is AES-128 only because these 16 characters
     * encode to 16 bytes.
     */
    private static final String AESKEY = "AES_KEY_16_BYTES";

    /**
     * The decoded input must be a multiple of 16 bytes, because with NoPadding any other length
     * makes doFinal throw, and that gives null. No padding is removed, so the output still carries
     * the 16 padding bytes that Encrypt added, and jiemi trims them by cutting at ';'.
     */
    public static String Decrypt(String sSrc)
            throws Exception {
        try {
            String sKey=AESKEY;
            // Must be 16 bytes and must match the IV in Encrypt, or the first decrypted block
            // comes out wrong.
            String ivs = "Aze@tmf09~SdfdsL";
            byte[] raw = sKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");//"算法/模式/补码方式"
            IvParameterSpec iv = new IvParameterSpec(ivs.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = Xmlread.getFromBASE64Byte(sSrc);
            try {
                byte[] original = cipher.doFinal(encrypted1);
                // Uses the platform default charset, which is enough for jiami output because that
                // output is Base64, ';' and 'i' followed by padding bytes.
                String originalString = new String(original);
                return originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }

    /**
     * Exceptions propagate to the caller here, unlike in Decrypt. The Base64.DEFAULT output is
     * wrapped into lines and ends with a line break.
     */
    public static String Encrypt(byte[] src) throws Exception {
        String sKey=AESKEY;
        String ivs = "Aze@tmf09~SdfdsL";
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // Input from coverBase64To32 is always a multiple of 32 bytes, so PKCS5 adds one full
        // block of 16 bytes, each with the value 16.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
        IvParameterSpec iv = new IvParameterSpec(ivs.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec,iv);
        byte[] encrypted = cipher.doFinal(src);
        return new String(Base64.encode(encrypted, Base64.DEFAULT));
    }

    // Base64-encodes the data, appends ";" and pads with "i" to a multiple of 32 characters
    private static byte[] coverBase64To32(byte[] src){
        byte[] encodesrc = Base64.encode(src, Base64.DEFAULT);
        String encodestr =new String(encodesrc)+";";
        // Example: 7 encoded characters plus ';' give a length of 8, so a = 8 and b = 24 'i's are
        // appended to reach 32. A length that is already a multiple of 32 gets none.
        int a = encodestr.length()%32;
        System.out.println(a);
        if(a>0){
            int b = 32-a;
            for (int i=0;i<b;i++){
                encodestr = encodestr+"i";
            }
        }

        return encodestr.getBytes();
    }
    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @param password 密码
     */
    public static String enCode(String content, String password) {
        if(password==null || "".equals(password)){
            return null;
        }
        // This checks characters, not bytes. A 16-character password containing non-ASCII
        // characters encodes to more than 16 bytes, init then throws, and null is returned.
        if(password.length()!=16){
            return null;
        }
        try {
            byte[] enCodeFormat = password.getBytes();
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");

            // ECB uses no IV, and this differs from the CBC setup in Decrypt, so enCode output
            // cannot be read back by jiemi.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建密码器
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
            byte[] result = cipher.doFinal(byteContent);
            byte[] encodeData = Base64.encode(result,Base64.DEFAULT);

            return new String(encodeData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty string if any step throws, including Encrypt.
     */
    public static String jiami(String plainText){
        String str64="";
        try {
            InputStream stream = new ByteArrayInputStream(plainText.getBytes());
            byte[] bytes = transInputstreamToBytes(stream);
            byte[] byte32 = coverBase64To32(bytes);
            str64 = Encrypt(byte32);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str64;
    }

    /**
     * Returns null on any failure.
     */
    public static String jiemi(String cipherText){
        String str64="";
        try {
            InputStream stream = new ByteArrayInputStream(cipherText.getBytes());
            byte[] bytes = transInputstreamToBytes(stream);
            str64 = Decrypt(new String(bytes));
            // A ';' at index 0 is not cut. A null from Decrypt makes indexOf throw, and the catch
            // turns that into a null return.
            if (str64.indexOf(";")>0){
                str64 = str64.substring(0,str64.indexOf(";"));
            }
            return Xmlread.getFromBASE64String(str64);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将流转化为字节
     */
    public static byte[] transInputstreamToBytes(InputStream inputStream)
    {
        ByteArrayOutputStream outputStream = null;
        byte[] result = null;
        try
        {
            outputStream = new ByteArrayOutputStream();
            int MAX_LEN = 4096;
            byte[] buff = new byte[MAX_LEN];
            int count;
            while ((count = inputStream.read(buff, 0, MAX_LEN)) > 0)
            {
                outputStream.write(buff, 0, count);

                outputStream.flush();
            }
            result = outputStream.toByteArray();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
