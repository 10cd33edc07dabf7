/*
 * Loads the SM2 curve once on first use and shares its curve and domain parameters, with a helper
 * that turns hex key text into bytes.
 */
package com.mpaas.keyboard.encryption

import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.math.ec.ECCurve

/**
 * Description: SM2 曲线参数（sm2p256v1）及十六进制工具
 */
object Sm2Utils {
    private val SM2_PARAMS = GMNamedCurves.getByName("sm2p256v1")

    /**
     * sm2p256v1 曲线，用于把公钥的十六进制点解码成 ECPoint
     */
    @JvmField
    val curve: ECCurve = SM2_PARAMS.curve

    /**
     * 曲线、基点、阶和余因子，构造公钥参数时使用
     */
    @JvmField
    val DOMAIN_PARAMS = ECDomainParameters(SM2_PARAMS.curve, SM2_PARAMS.g, SM2_PARAMS.n, SM2_PARAMS.h)

    /**
     * "04ab.." -> [0x04, 0xab, ..]; 大小写均可，奇数长度时最后半个字节被忽略
     */
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        val result = ByteArray(hex.length / 2)
        for (i in result.indices) {
            // Each pair is read as 0..255 and narrowed to a signed byte, so "ff" gives -1; a
            // non-hex pair throws NumberFormatException.
            result[i] = hex.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return result
    }
}
