package cn.solnovik.whinputsdk.util;

import android.util.Base64;

import org.bouncycastle.crypto.digests.SM3Digest;

import java.nio.charset.StandardCharsets;

/**
 * SM3 hashing of the input SDK's data.
 */
public class EncryptUtil {

    public byte[] sm3(byte[] data) {
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    /**
     * SM3 of the UTF-8 bytes of text, in Base64.
     */
    public String sm3Base64(String text) {
        return Base64.encodeToString(sm3(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
