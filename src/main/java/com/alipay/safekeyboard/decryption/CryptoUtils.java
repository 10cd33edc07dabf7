/*
 * Gathers SM2 helpers: the sm2p256v1 curve and domain parameters, loaded once from Bouncy Castle,
 * and conversions between hex text, bytes and longs. extractPemBits strips the PEM armor with
 * stripPublicKeyPem, Base64-decodes the rest and reads it as a SubjectPublicKeyInfo.
 */
package com.alipay.safekeyboard.decryption;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECCurve;

import android.util.Base64;

/**
 * SM2 曲线参数及公钥、字节转换工具
 */
public final class CryptoUtils {

	private static final X9ECParameters SM2_PARAMS = GMNamedCurves.getByName("sm2p256v1");

	// sm2p256v1 曲线
	public static final ECCurve curve = SM2_PARAMS.getCurve();

	// 曲线、基点、阶和余因子
	public static final ECDomainParameters domainParams = new ECDomainParameters(
			SM2_PARAMS.getCurve(), SM2_PARAMS.getG(), SM2_PARAMS.getN(), SM2_PARAMS.getH());

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private CryptoUtils() {
	}

	// 十六进制串转字节数组，奇数长度时最后半个字节被忽略
	public static byte[] hexToBytes(String hex) {
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			// Each pair of characters is parsed in base 16, so "0aff" gives {0x0a, (byte) 0xff}. A
			// non-hex pair throws NumberFormatException.
			result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return result;
	}

	// long 转 8 字节，低位在前
	public static byte[] longToBytes(long value) {
		byte[] buffer = new byte[8];
		for (int i = 0; i < 8; i++) {
			// Byte i holds bits 8i to 8i+7, so 0x0102 gives {0x02, 0x01, 0, 0, 0, 0, 0, 0}.
			buffer[i] = (byte) (value >> (8 * i) & 0xFF);
		}
		return buffer;
	}

	// 去掉 PEM 的首尾行及换行，只留 Base64 正文
	public static String stripPublicKeyPem(String pem) {
		return pem.replace("-----BEGIN PUBLIC KEY-----", "")
				.replace("-----END PUBLIC KEY-----", "")
				.replace("-----BEGIN RSA PUBLIC KEY-----", "")
				.replace("-----END RSA PUBLIC KEY-----", "")
				.replaceAll("\\s", "");
	}

	// PEM 公钥取出公钥点（BIT STRING 内容）的十六进制串，解析失败返回 null
	public static String extractPemBits(String pem) {
		try {
			byte[] der = Base64.decode(stripPublicKeyPem(pem), Base64.NO_WRAP);
			// For an uncompressed SM2 key this is 65 bytes beginning with 0x04.
			byte[] point = SubjectPublicKeyInfo.getInstance(der).getPublicKeyData().getBytes();
			StringBuilder sb = new StringBuilder(point.length * 2);
			for (byte b : point) {
				sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
			}
			return sb.toString();
		} catch (RuntimeException e) {
			System.err.println("[sm2 encrypt]: pem format error " + e);
			return null;
		}
	}
}
