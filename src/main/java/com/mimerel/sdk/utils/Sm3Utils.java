/*
 * Computes and checks SM3 hashes with Bouncy Castle. encrypt hashes a string to hex, and verify
 * hashes a message again and compares the result with a hex digest.
 */
package com.mimerel.sdk.utils;

import java.security.Security;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public class Sm3Utils {

    private static final String ENCODING = "UTF-8";
    
    static {
        // Registers the Bouncy Castle provider once, when the class loads.
        Security.addProvider(new BouncyCastleProvider());
    }
    
    public static String encrypt(String message) {
        return ByteUtils.toHexString(getEncryptBySrcByte(message.getBytes()));
    }
    
    public static byte[] getEncryptBySrcByte(byte[] srcData) {  
        SM3Digest sm3 =new SM3Digest();  
        sm3.update(srcData, 0, srcData.length);  
        // SM3 produces a 32-byte digest.
        byte[] dest=new byte[sm3.getDigestSize()];  
        sm3.doFinal(dest, 0);  
        return dest;  
    }
    
    public static boolean verify(String  message, String sm3Hex) throws Exception {
        byte[] sm3Hash = ByteUtils.fromHexString(sm3Hex);
        // Hashes the UTF-8 bytes of message. Arrays.equals also returns false when the lengths
        // differ.
        byte[] newHash = getEncryptBySrcByte(message.getBytes(ENCODING));
        if (Arrays.equals(newHash, sm3Hash)) {
            return true;
        } else {
            return false;
        }
    }
}
