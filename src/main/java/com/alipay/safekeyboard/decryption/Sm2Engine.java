package com.alipay.safekeyboard.decryption;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;

/**
 * SM2 加解密。密文为 C1(65) + C2(明文长度) + C3(32)，比明文长 97 字节
 */
public final class Sm2Engine {

	private final SM2Engine engine = new SM2Engine();

	// true 为加密模式（公钥及随机源），false 为解密模式（私钥）
	public void init(boolean forEncryption, CipherParameters param) {
		engine.init(forEncryption, param);
	}

	// 加密 in 的前 len 个字节；len 不在 1..in.length 内时视为加密失败
	public byte[] encrypt(byte[] in, int len) throws InvalidCipherTextException {
		checkRange(in, len);
		return engine.processBlock(in, 0, len);
	}

	// 解密 in 的前 len 个字节，密文损坏时抛出 InvalidCipherTextException
	public byte[] decrypt(byte[] in, int len) throws InvalidCipherTextException {
		checkRange(in, len);
		return engine.processBlock(in, 0, len);
	}

	private static void checkRange(byte[] in, int len) throws InvalidCipherTextException {
		if (in == null || len <= 0 || len > in.length) {
			throw new InvalidCipherTextException("sm2: no data to process");
		}
	}
}
