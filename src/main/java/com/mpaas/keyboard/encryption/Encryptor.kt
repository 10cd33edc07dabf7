/*
 * Declares the operations an encryptor offers and, in EncryptionHelper, the shared steps for
 * packaging a list of encrypted items. Those steps copy the list, mix in three encrypted random
 * numbers at random positions, append an encrypted timestamp and flatten everything into one byte
 * array. Each helper takes the encryptor as a parameter and calls back into its encrypt,
 * insertRandomBytes and longToBytes. An implementation can therefore delegate to these helpers and
 * supply only encrypt.
 */
package com.mpaas.keyboard.encryption

import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.Utils
import java.util.ArrayList
import java.util.Random

/**
 * Description: 加密器接口
 */
interface Encryptor {
    fun encrypt(input: ByteArray): ByteArray
    fun encryptBlocks(charList: ArrayList<ByteArray>?): ByteArray?
    fun insertRandomBytes(input: ArrayList<ByteArray>)
    fun longToBytes(values: Long): ByteArray

    object EncryptionHelper {
        /**
         * 最终加密，参与加密的数据会先复制，不修改传入的数组
         */
        fun finalEncrypt(encryptor: Encryptor, charList32: ArrayList<ByteArray>?): ByteArray? {
            // Null or empty input yields null instead of a packed array.
            if (charList32.isNullOrEmpty()) {
                return null
            }
            LogWrapper.debug("mpaas_keyboard_encrypt", "doFinalEncryption---begin")
            val localCharList32 = ArrayList<ByteArray>()
            //参与最终加密的数据要copy
            for (item in charList32) {
                val newArray = ByteArray(item.size)
                System.arraycopy(item, 0, newArray, 0, item.size)
                localCharList32.add(newArray)
            }
            //判定了是否为空
            if (localCharList32.isEmpty()) {
                return null
            }
            //随机插入三次
            encryptor.insertRandomBytes(localCharList32)
            encryptor.insertRandomBytes(localCharList32)
            encryptor.insertRandomBytes(localCharList32)

            //追加生成当前时间
            val timestampBytes = encryptor.longToBytes(System.currentTimeMillis())
            val timestampCurrentTimeMillis = encryptor.encrypt(timestampBytes)

            localCharList32.add(timestampCurrentTimeMillis)

            // The buffer is sized as entry count times the timestamp ciphertext length. Every
            // entry must be exactly that long for the copy loop below to fill it.
            val currentTimeMillisLength =
                timestampCurrentTimeMillis.size * localCharList32.size
            val currentTimeMillisBytes = ByteArray(currentTimeMillisLength)
            var index = 0
            for (i in localCharList32.indices) {
                val encryptedChar: ByteArray = localCharList32[i]
                for (value in encryptedChar) {
                    currentTimeMillisBytes[index] = value
                    index++
                }
            }
            LogWrapper.debug("mpaas_keyboard_encrypt", "doFinalEncryption---end")
            return currentTimeMillisBytes
        }

        /**
         * 随机插入加密数组
         */
        fun insertRandom(encryptor: Encryptor, input: ArrayList<ByteArray>) {
            LogWrapper.debug("mpaas_keyboard_encrypt", "randomInsertBytes input lenght:" + input.size)
            val random = Random()
            val currentTime = System.currentTimeMillis()
            // The bound passed to nextInt is the millisecond part of the clock, forced to at least
            // 1.
            val cyclicLength = Math.abs((currentTime % 1000L).toInt())
            // Infix or binds looser than +, so this is (nextInt + 1) or 255. The low eight bits
            // are therefore always set: 0 gives 255 and 300 gives 511.
            val randomNumber = random.nextInt(if (cyclicLength <= 0) 1 else cyclicLength) + 1 or 255
            // input must be non-empty, or the modulo throws ArithmeticException; finalEncrypt
            // guarantees this.
            val index = randomNumber % input.size
            //添加加密字符
            val encryptedRandomChar = encryptor.encrypt(Utils.intToByteArray(randomNumber))
            input.add(index, encryptedRandomChar)
            LogWrapper.debug("mpaas_keyboard_encrypt", "randomInsertBytes random index:$index")
        }

        /**
         * 长度64位--转换为--> 8长度 byte[]
         * @return byte[]
         */
        fun longToBytes(values: Long): ByteArray {
            // Little-endian: the lowest byte goes first, so 0x0102L becomes [0x02, 0x01, 0, 0, 0,
            // 0, 0, 0].
            val buffer = ByteArray(8)
            buffer[0] = (values and 0xFFL).toByte()
            buffer[1] = (values shr 8 and 0xFFL).toByte()
            buffer[2] = (values shr 16 and 0xFFL).toByte()
            buffer[3] = (values shr 24 and 0xFFL).toByte()
            buffer[4] = (values shr 32 and 0xFFL).toByte()
            buffer[5] = (values shr 40 and 0xFFL).toByte()
            buffer[6] = (values shr 48 and 0xFFL).toByte()
            buffer[7] = (values shr 56 and 0xFFL).toByte()
            return buffer
        }
    }
}
