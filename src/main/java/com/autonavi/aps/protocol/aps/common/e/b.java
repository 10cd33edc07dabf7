/*
 * Turns a received frame body back into plain bytes in two steps chosen by the header's type
 * bytes: decryption first, then decompression. Gunzip runs on what decryption returns, so the
 * steps cannot be swapped. With both types 0, the input array itself is returned.
 */
package com.autonavi.aps.protocol.aps.common.e;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes a frame body: decrypts, then decompresses.
 */
public final class b {
    /**
     * Encryption type: none.
     */
    public static final byte ENCRYPT_NONE = 0;
    /**
     * Encryption type: AES/ECB/PKCS5Padding with the converter's key.
     */
    public static final byte ENCRYPT_AES = 1;
    /**
     * Compression type: none.
     */
    public static final byte COMPRESS_NONE = 0;
    /**
     * Compression type: gzip.
     */
    public static final byte COMPRESS_GZIP = 1;

    private b() {
    }

    /**
     * Throws for an unknown type, or for an encrypted body when there is no key.
     */
    public static byte[] a(byte[] data, byte encryptType, byte compressType, byte[] key) throws Exception {
        // The encryption type is checked before the compression type, so encryptType 2 with
        // compressType 9 fails on the encryption type.
        byte[] plain;
        if (encryptType == ENCRYPT_NONE) {
            plain = data;
        } else if (encryptType == ENCRYPT_AES) {
            if (key == null) {
                throw new IllegalStateException("encrypted body and no key");
            }
            // ECB uses no IV, so the key alone decrypts. A key that is not 16, 24 or 32 bytes
            // fails in init. A body whose length is not a multiple of 16, or whose padding is
            // wrong, fails in doFinal.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            plain = cipher.doFinal(data);
        } else {
            throw new IllegalArgumentException("unknown encryption type " + encryptType);
        }
        if (compressType == COMPRESS_NONE) {
            return plain;
        }
        if (compressType == COMPRESS_GZIP) {
            return gunzip(plain);
        }
        throw new IllegalArgumentException("unknown compression type " + compressType);
    }

    /**
     * Reads 4096 bytes at a time until the stream returns -1. Input without a gzip header throws
     * IOException from the constructor.
     */
    private static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
