/*
 * Builds AES/CBC/PKCS7 ciphers that share one Android Keystore key under a fixed alias.
 * initEncrypt creates that key and returns an encrypting cipher. initDecrypt later reads the same
 * key and returns a decrypting cipher for a given IV. Encryption starts without an IV, so the
 * caller has to keep the encrypting cipher's IV and pass it back for decryption to succeed. Both
 * methods print any failure and return null instead of throwing.
 */
package com.ixnetia.sts.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.annotation.RequiresApi

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

object StsCipherHelper {

  private const val KEY_STORE_ALIAS = "biometricPromptKey"

  /**
   * The keystore must be loaded, here with null, before any entry can be read from it. The IV
   * passed in must be the one produced by the encrypting cipher.
   */
  @RequiresApi(23)
  fun initDecrypt(iv: ByteArray?): Cipher? {
    try {
      val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
      val keyStore = KeyStore.getInstance("AndroidKeyStore")
      keyStore.load(null)
      val key = keyStore.getKey(KEY_STORE_ALIAS, null)
      cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
      return cipher
    } catch (e: GeneralSecurityException) {
      e.printStackTrace()
    } catch (e: IOException) {
      e.printStackTrace()
    }
    return null
  }

  /**
   * The key is generated under the alias that initDecrypt reads. Its CBC and PKCS7 settings match
   * the cipher transformation, and a mismatch would make cipher.init fail.
   */
  @RequiresApi(23)
  fun initEncrypt(): Cipher? {
    try {
      val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
      val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
      // The key requires user authentication, so operations with the returned cipher depend on the
      // user authenticating first.
      val builder = KeyGenParameterSpec.Builder(KEY_STORE_ALIAS,
              KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
              .setUserAuthenticationRequired(true)
              .setDigests(KeyProperties.DIGEST_SHA256)
              .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
      keyGenerator.init(builder.build())
      val key = keyGenerator.generateKey()
      // No IV is passed, so the provider picks one. That IV can be read from the returned cipher,
      // and initDecrypt needs it.
      cipher.init(Cipher.ENCRYPT_MODE, key)
      return cipher
    } catch (e: GeneralSecurityException) {
      e.printStackTrace()
    }
    return null
  }
}
