package com.mpaas.keyboard.encryption

import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.crypto.params.ParametersWithRandom

/**
 * Description: SM2 公钥加密。密文为 C1(65) + C2(明文长度) + C3(32)，比明文长 97 字节
 */
class Sm2Cipher {
    private val engine = SM2Engine()

    /**
     * 公钥参数和随机源，随机源为每次加密提供新的临时密钥
     */
    fun init(parameters: ParametersWithRandom) {
        engine.init(true, parameters)
    }

    /**
     * 加密 srcData 的前 length 个字节；length 不在 1..srcData.size 内时返回 null
     */
    @Throws(InvalidCipherTextException::class)
    fun encrypt(srcData: ByteArray, length: Int): ByteArray? {
        if (length <= 0 || length > srcData.size) {
            return null
        }
        return engine.processBlock(srcData, 0, length)
    }
}
