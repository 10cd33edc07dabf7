/*
 * Encrypts with SM2 using a public key taken from PEM text, and packs encrypted blocks into one
 * flat byte array. The constructor reduces the PEM to a hex string of the public point. Each
 * encryption decodes that point and runs a new Sm2Cipher with a fresh SecureRandom. encryptBlocks
 * works on fixed 101-byte blocks, inserting three encrypted random numbers at block boundaries and
 * appending an encrypted timestamp, while insertRandomBytes uses the list-based EncryptionHelper.
 * Every encryption passes a length check that throws InvalidCipherTextException on an unexpected
 * ciphertext size.
 */
package com.mpaas.keyboard.encryption

import com.mpaas.keyboard.encryption.Encryptor.EncryptionHelper
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.SafekeyboardLogger
import com.mpaas.safekeyboard.common.Utils
import java.io.StringReader
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Random
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.ParametersWithRandom
import org.bouncycastle.openssl.PEMParser

/**
 * Description: sm2加密
 */
class Sm2Encryptor(publicKey: String) : Encryptor {
    /**
     * Hex of the public point, or null when the PEM could not be parsed.
     */
    private val publicKey: String?

    init {
        this.publicKey = Companion.publicKey(publicKey)
    }

    override fun encrypt(input: ByteArray): ByteArray {
        // publicKey!! throws NullPointerException when construction failed, and a failed length
        // check propagates InvalidCipherTextException.
        return sm2EncryptChecked(publicKey!!, input, input.size)
    }

    override fun encryptBlocks(charList32: ArrayList<ByteArray>?): ByteArray? {
        if (charList32.isNullOrEmpty()) {
            return null
        }
        // Every incoming block is taken to be 101 bytes, so five blocks give a 505-byte buffer.
        // Each block must be exactly that long for the copy loop to fit.
        val encryptedLength = 50 * 2 + 1
        val length = encryptedLength * charList32.size
        val input = ByteArray(length)
        //复制数组
        var index = 0
        for (bytes in charList32) {
            for (data in bytes) {
                input[index] = data
                index++
            }
        }
        //随机插入加密
        val lastResult1 = encryptWithRandomInsert(input)
        val lastResult2 = encryptWithRandomInsert(lastResult1)
        val lastResult3 = encryptWithRandomInsert(lastResult2)
        //最后加密当前时间戳在尾部
        val timestampBytes = longToBytes(System.currentTimeMillis())
        return try {
            val encryptedCurrentTimeMillsBytes =
                sm2EncryptChecked(publicKey!!, timestampBytes, timestampBytes.size)
            LogWrapper.debug(
                "mpaas_keyboard_encrypt",
                "encryptedCurrentTimeMillsBytes length:" + encryptedCurrentTimeMillsBytes.size
            )
            val finalResult =
                ByteArray(lastResult3.size + encryptedCurrentTimeMillsBytes.size)
            System.arraycopy(lastResult3, 0, finalResult, 0, lastResult3.size)
            System.arraycopy(
                encryptedCurrentTimeMillsBytes,
                0,
                finalResult,
                lastResult3.size,
                encryptedCurrentTimeMillsBytes.size
            )
            finalResult
        } catch (e: InvalidCipherTextException) {
            SafekeyboardLogger.writeEncryptException(
                "encryptFailed",
                "sm2",
                2,
                e
            )
            e.printStackTrace()
            null
        }
    }

    /**
     * 随机插入加密，oldInput 每个sm2加密后的byte[]相连
     */
    private fun encryptWithRandomInsert(oldInput: ByteArray): ByteArray {
        val random = Random()
        val currentTime = System.currentTimeMillis()
        val cyclicLength = Math.abs((currentTime % 1000L).toInt())
        // Same scheme as EncryptionHelper.insertRandom: (nextInt + 1) or 255, so the value always
        // has its low eight bits set.
        val randomNumber = random.nextInt(if (cyclicLength <= 0) 1 else cyclicLength) + 1 or 255
        // The output reserves exactly one extra 101-byte block for the encrypted random number.
        val result = ByteArray(oldInput.size + 101)
        try {
            // oldInput.size / 101 counts whole blocks, so the insert lands on a block boundary.
            // With 3 blocks and randomNumber 511, index is 511 % 3 = 1 and the new block starts at
            // byte 101. Input shorter than 101 bytes divides by zero, and that ArithmeticException
            // is not caught here.
            val index = randomNumber % (oldInput.size / 101)
            val randomBytes = Utils.intToByteArray(randomNumber)
            val encryptedRandomResult = sm2EncryptChecked(publicKey!!, randomBytes, randomBytes.size)
            val insertIndex = index * 101
            System.arraycopy(oldInput, 0, result, 0, insertIndex)
            System.arraycopy(encryptedRandomResult, 0, result, insertIndex, encryptedRandomResult.size)
            System.arraycopy(
                oldInput, insertIndex, result, insertIndex + encryptedRandomResult.size,
                oldInput.size - insertIndex
            )
            return result
        } catch (e: InvalidCipherTextException) {
            SafekeyboardLogger.writeEncryptException(
                "encryptFailed",
                "sm2",
                2,
                e
            )
            e.printStackTrace()
        }
        // When encryption fails, the input comes back unchanged, so that pass adds no block.
        return oldInput
    }

    override fun insertRandomBytes(input: ArrayList<ByteArray>) {
        EncryptionHelper.insertRandom(this, input)
    }

    override fun longToBytes(values: Long): ByteArray {
        return EncryptionHelper.longToBytes(values)
    }

    companion object {

        private fun publicKey(publicKey: String): String? {
            var sm2X509publicKey: String? = null
            try {
                //pem文件转publicKey
                val stringReader = StringReader(publicKey)
                val pemParser = PEMParser(stringReader)
                // A missing PEM block makes the content access below throw, and the catch turns
                // that into a null key.
                val pemObject = pemParser.readPemObject()
                pemParser.close()
                val encodedData = pemObject.content
                val asn1InputStream = ASN1InputStream(encodedData)
                val seq = asn1InputStream.readObject() as ASN1Sequence
                asn1InputStream.close()
                // The second element of the SubjectPublicKeyInfo sequence is the BIT STRING
                // holding the encoded point.
                val derBitString = seq.getObjectAt(1) as DERBitString
                // A BouncyCastle bit string's toString gives "#" followed by the hex of its full
                // DER encoding. Dropping the first 7 characters removes the "#" plus the tag,
                // length and unused-bits bytes, leaving the point's hex when the length fits in
                // one byte.
                val key = derBitString.toString()
                //长度大于7截断
                if (key.length > 7) {
                    sm2X509publicKey = key.substring(7, key.length)
                }
                SafekeyboardLogger.writeSuccessLog("encryptInit", "sm2")
            } catch (e: Exception) {
                SafekeyboardLogger.writeEncryptException(
                    "encryptFailed",
                    "sm2",
                    1,
                    e
                )
                LogWrapper.error("mpaas_keyboard_encrypt", "sm2 pem format error$e")
            }
            return sm2X509publicKey
        }

        /**
         * SM2加密并检查结果长度一致
         * @param sm2PublicKey 公钥
         * @param srcData 原始数据
         * @param length 待加密数据长度
         * @return SM2加密数据
         * @throws InvalidCipherTextException 加密失败
         */
        private fun sm2EncryptChecked(
            sm2PublicKey: String,
            srcData: ByteArray,
            length: Int
        ): ByteArray {
            val sm2Cipher = rawSm2Encrypt(sm2PublicKey, srcData, length)
            // The ciphertext must be exactly 97 bytes longer than the input. A null result or any
            // other size is rejected with InvalidCipherTextException.
            if (sm2Cipher == null || sm2Cipher.size != srcData.size + 97) {
                System.err.println("[sm2 encrypt]: result in one illegal: " + sm2Cipher?.size)
                throw InvalidCipherTextException("sm2 encrypt error")
            }
            SafekeyboardLogger.writeSuccessLog("encryptSuccess", "sm2")
            return sm2Cipher
        }

        /**
         * 使用SM2公钥加密
         */
        private fun rawSm2Encrypt(
            sm2PublicKey: String,
            srcData: ByteArray,
            length: Int
        ): ByteArray? {
            // The hex key is decoded as a curve point on every call, so a malformed key throws
            // here, outside the InvalidCipherTextException path.
            val pp = Sm2Utils.curve
                .decodePoint(Sm2Utils.hexToBytes(sm2PublicKey))
            val publicKeyParameters = ECPublicKeyParameters(pp, Sm2Utils.DOMAIN_PARAMS)
            val parameters = ParametersWithRandom(publicKeyParameters, SecureRandom())
            // A new cipher and SecureRandom are created for each encryption.
            val cipher = Sm2Cipher()
            cipher.init(parameters)
            return cipher.encrypt(srcData, length)
        }
    }
}
