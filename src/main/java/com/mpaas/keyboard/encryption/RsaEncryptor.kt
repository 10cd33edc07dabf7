/*
 * Wraps an RSA public key supplied as PEM text and encrypts each input with RSA/ECB/PKCS1Padding.
 * The constructor parses the key once and logs success or failure instead of throwing. A bad key
 * therefore leaves publicKey null and only surfaces on the first encrypt call. List packing,
 * random insertion and long conversion are delegated to EncryptionHelper, which calls back into
 * encrypt for every entry.
 */
package com.mpaas.keyboard.encryption

import android.util.Base64
import com.mpaas.keyboard.encryption.Encryptor.EncryptionHelper
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.SafekeyboardLogger
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAPublicKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import javax.crypto.Cipher

/**
 * Description: RSA加密
 */
class RsaEncryptor(publicKey: String) : Encryptor {
    /**
     * Null until the constructor succeeds in parsing the key.
     */
    private var publicKey: RSAPublicKey? = null

    init {
        try {
            // Only the PEM marker lines are removed. What remains is Base64 of an X.509
            // SubjectPublicKeyInfo, or of a PKCS#1 RSAPublicKey under the RSA PUBLIC KEY markers.
            val publicKeyStr = stripPemHeaders(publicKey)
            LogWrapper.debug("mpaas_keyboard_encrypt", "RSA publickey length:" + publicKeyStr.length)
            val kf = KeyFactory.getInstance("RSA")
            val keyBytes = Base64.decode(publicKeyStr, Base64.NO_WRAP)
            // The marker test runs on the original string, because the stripped one no longer
            // carries it. PKCS#1 bytes hold only the modulus and exponent, so they are rebuilt
            // into an RSAPublicKeySpec rather than an X.509 spec.
            val keySpec = if (publicKey.contains("-----BEGIN RSA PUBLIC KEY-----")) {
                val pkcs1Key = org.bouncycastle.asn1.pkcs.RSAPublicKey.getInstance(keyBytes)
                RSAPublicKeySpec(pkcs1Key.modulus, pkcs1Key.publicExponent)
            } else {
                X509EncodedKeySpec(keyBytes)
            }
            LogWrapper.debug("mpaas_keyboard_encrypt", "x509KeySpec length:$keySpec")
            // generatePublic throws for malformed key bytes, and that lands in the catch below.
            this.publicKey = kf.generatePublic(keySpec) as RSAPublicKey
            SafekeyboardLogger.writeSuccessLog("encryptInit", "rsa")
        } catch (e: Exception) {
            SafekeyboardLogger.writeEncryptException(
                "encryptFailed",
                "rsa",
                1,
                e
            )
            LogWrapper.error("mpaas_keyboard_encrypt", "RSA: init exception$e")
        }
    }

    private fun rsaEncrypt(srcData: ByteArray): ByteArray {
        var result: ByteArray? = null
        try {
            // A fresh Cipher is obtained and initialised on every call.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            result = cipher.doFinal(srcData)
            SafekeyboardLogger.writeSuccessLog("encryptSuccess", "rsa")
        } catch (e: Exception) {
            SafekeyboardLogger.writeEncryptException(
                "encryptFailed",
                "rsa",
                2,
                e
            )
            LogWrapper.error("mpaas_keyboard_encrypt", "RSA encrypt: encrypt exception$e")
        }
        // When encryption failed, for example because publicKey is null, result is still null
        // here. The non-null assertion then throws NullPointerException after the failure has been
        // logged.
        return result!!
    }

    override fun encrypt(input: ByteArray): ByteArray {
        val encryptedChar = rsaEncrypt(input)
        val thread = Thread.currentThread()
        LogWrapper.debug(
            "mpaas_keyboard_encrypt",
            "Encrypt RSA encryptChar threadName:" + thread.name + " input char:" + input + " encryptResult size:" + encryptedChar.size
        )
        return encryptedChar
    }

    override fun encryptBlocks(charList32: ArrayList<ByteArray>?): ByteArray? {
        return EncryptionHelper.finalEncrypt(this, charList32)
    }

    override fun insertRandomBytes(input: ArrayList<ByteArray>) {
        EncryptionHelper.insertRandom(this, input)
    }

    override fun longToBytes(values: Long): ByteArray {
        return EncryptionHelper.longToBytes(values)
    }


    private fun stripPemHeaders(key: String): String {
        // Only these four exact marker strings are removed; any other text, such as line breaks,
        // is left for the Base64 decoder.
        return key.replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("-----BEGIN RSA PUBLIC KEY-----", "")
            .replace("-----END RSA PUBLIC KEY-----", "")
    }
}
