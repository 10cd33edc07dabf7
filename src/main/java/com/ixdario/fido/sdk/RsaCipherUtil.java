/*
 * Encrypts text with an RSA public key and decrypts with the matching private key, carrying
 * ciphertext as Base64. Each call reloads its key from a PEM file in the app assets: the armor
 * lines and newlines are stripped, the remaining Base64 is decoded, and the bytes are parsed as
 * X.509 for the public key or PKCS#8 for the private key.
 */
package com.ixdario.fido.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipherUtil {
    /**
     * Shared by both directions, so encryption and decryption must keep the same padding.
     */
    public static String transformation = "RSA/ECB/PKCS1Padding";
    public static String keyAlgorithm = "RSA";
    public static int keySize = 512;
    public static String publicKeyFile = "rsa_public_key.pem";
    public static String privateKeyFile = "pkcs8_private_key.pem";
    /**
     * Matches a single-word armor line such as "-----BEGIN PUBLIC KEY-----"; a two-word label
     * would not match.
     */
    public static String publicKeyPattern = "-----\\w+ PUBLIC KEY-----";
    public static String privateKeyPattern = "-----\\w+ PRIVATE KEY-----";

    /**
     * 用公钥对字符串进行加密
     */
    public static String encryptWithPublicKey(String src, Context context) throws Exception {
        PublicKey publicKey = loadPublicKey(context);

        // 加密数据
        Cipher cp = Cipher.getInstance(transformation);
        cp.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes uses the platform default charset; PKCS#1 padding caps input at key length
        // minus 11 bytes, e.g. 53 bytes for a 512-bit key, and longer input makes doFinal throw.
        return Base64Codec.encode(cp.doFinal(src.getBytes()));
    }

    public static PublicKey loadPublicKey(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException, IOException {
        InputStream is = context.getAssets().open(publicKeyFile);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        // Reads one byte at a time until end of stream (-1).
        while((i = is.read()) != -1){
            baos.write(i);
        }
        is.close();
        baos.close();
        String publicKeyString = baos.toString();

        //chop off header/footer and newlines
        publicKeyString = publicKeyString.replaceAll(publicKeyPattern, "");
        // Only line feeds are removed; every other character is left for the Base64 decoder.
        publicKeyString = publicKeyString.replace("\n", "");

        //decode public key
        byte[] publicKeyBytes = Base64Codec.decode(publicKeyString.getBytes());

        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
        return keyFactory.generatePublic(publicKeySpec);
    }

    /**
     * 用私钥进行解密
     */
    public static String decryptWithPrivateKey(String src, Context context) throws Exception {
        PrivateKey privateKey = loadPrivateKey(context);

        Cipher cp = Cipher.getInstance(transformation);
        cp.init(Cipher.DECRYPT_MODE, privateKey);

        // The input must be Base64 of a single RSA block; the plaintext is decoded with the
        // platform default charset.
        byte[] plain = cp.doFinal(Base64Codec.decode(src.getBytes()));
        return new String(plain);
    }

    public static PrivateKey loadPrivateKey(Context context) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        InputStream is = context.getAssets().open(privateKeyFile);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        while((i = is.read()) != -1){
            baos.write(i);
        }
        is.close();
        baos.close();
        String privateKeyString = baos.toString();

        //chop off header/footer and newlines
        privateKeyString = privateKeyString.replaceAll(privateKeyPattern, "");
        privateKeyString = privateKeyString.replace("\n", "");

        //decode private key
        byte[] privateKeyBytes = Base64Codec.decode(privateKeyString.getBytes());

        PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
        // Throws InvalidKeySpecException when the decoded bytes are not a PKCS#8 key.
        return keyFactory.generatePrivate(privateKeySpec);
    }
}
