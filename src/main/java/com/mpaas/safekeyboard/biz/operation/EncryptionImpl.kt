/*
 * Implements Encryptor with fixed results: encryptBlocks gives null, encrypt gives a one-byte
 * array, insertRandomBytes leaves its list unchanged, and longToBytes delegates to
 * EncryptionHelper.
 */
package com.mpaas.safekeyboard.biz.operation

internal class EncryptionImpl : com.mpaas.keyboard.encryption.Encryptor {
    override fun encryptBlocks(encryptionBlocks: ArrayList<ByteArray>?): ByteArray? {
        return null
    }

    override fun encrypt(input: ByteArray): ByteArray {
        return byteArrayOf(0)
    }

    override fun longToBytes(value: Long): ByteArray {
        return com.mpaas.keyboard.encryption.Encryptor.EncryptionHelper.longToBytes(value)
    }

    override fun insertRandomBytes(input: ArrayList<ByteArray>) {
    }
}
