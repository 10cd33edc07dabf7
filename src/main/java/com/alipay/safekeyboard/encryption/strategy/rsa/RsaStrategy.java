/*
 * Encrypts keystrokes with an RSA public key into a growing cipher string. init strips PEM framing
 * and parses an X.509 key. Each encrypt call RSA-encrypts one plaintext into a buffer kept across
 * calls and returns the whole buffer with up to three randomly placed noise blocks, followed by an
 * encrypted timestamp. blockSize is fixed by the first ciphertext and drives both the length
 * checks and the noise placement.
 */
package com.alipay.safekeyboard.encryption.strategy.rsa;

import android.util.Base64;

import com.alipay.safekeyboard.decryption.Base64Utils;
import com.alipay.safekeyboard.decryption.CryptoUtils;
import com.alipay.safekeyboard.encryption.strategy.base.EncryptStrategy;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;

public final class RsaStrategy implements EncryptStrategy{
	
	// 保存公钥
	private RSAPublicKey publicKey = null;
	
	 // 每组密文的固定长度
    private int blockSize = 0;
	
	// 保存累积的密文
	private List buffer = new ArrayList();
	
	// 明文加密
	private byte[] encryptBlock(byte[] bytesToEncrypt) {
		byte[] encryptedBytes = null;
		try {
			// A new PKCS#1 v1.5 cipher is made per call, and its output length equals the modulus
			// size, e.g. 256 bytes for a 2048-bit key.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			encryptedBytes = cipher.doFinal(bytesToEncrypt); // 加密
			if(encryptedBytes == null
					|| ((blockSize != 0) && (encryptedBytes.length != blockSize))) {
				// 密文长度异常
				System.err.println("[rsa encrypt]: result in one illegal: " + (encryptedBytes == null ? null : encryptedBytes.length));
				return null;
			}
		} catch (Exception e) {
			System.err.println("[rsa encrypt]: encrypt exception" + e);
			// encryptedBytes is still null here, so any failure yields null.
			return encryptedBytes;
		}

		return encryptedBytes;
	}
	
	// 插入干扰项
	private byte[] insertNoise(byte[] from) {
		byte[] result;
		// This gives 100..200, and values above 150 (51 of 101) add a noise block.
		int randomPosition = 100 + new Random().nextInt(100 + 1);// [100,200]
		if (randomPosition > 150) {
			result = new byte[from.length + blockSize];
			// from must hold at least one whole block. Example: 3 blocks of 256 bytes and 170 give
			// 170 % 3 = 2, so noise lands at offset 512 and the old third block moves to 768.
			int blockIndex = randomPosition % (from.length / blockSize);
			// 加密噪音数据
			byte noise[] = new byte[1];
			// Noise is the low byte of the random value, encrypted like a keystroke so it matches
			// the block length.
			noise[0] = (byte) randomPosition;
			byte[] noiseEncrypt = encryptBlock(noise);
			System.arraycopy(from, 0, result, 0, blockIndex * blockSize);
			System.arraycopy(noiseEncrypt, 0, result, blockIndex * blockSize, noiseEncrypt.length);
			System.arraycopy(from, blockIndex * blockSize, result,
					noiseEncrypt.length + blockIndex * blockSize,
					from.length - blockIndex * blockSize);
			return result;
		}

		return from;
	}

	@Override
	public final void init(String base64EncodedStr) {
		try {
			
			base64EncodedStr = CryptoUtils.stripPublicKeyPem(base64EncodedStr);
			
			// 认证公钥加载
			byte[] decodedkey = Base64Utils.decode(base64EncodedStr, Base64.NO_WRAP);
			EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedkey);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			
			publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
		} catch (Exception e) {
			System.err.println("[rsa encrypt]: init exception " + e);
		}
	}

	@Override
	public final byte[] encrypt(byte[] source) {
		byte[] result = null;
		if (publicKey == null) {
			return result;
		}
		
		byte[] out = encryptBlock(source);
		if (out == null || out.length == 0) {
			return result;
		}

		for (int i = 0; i < out.length; i++) {
			buffer.add(out[i]);
		}
		
		// 密文长度不一致时清空缓冲区
		if (blockSize == 0) {
			blockSize = out.length;
		} else if (out.length != blockSize) {
			buffer.clear();
		}

		// 缓冲区达到一组长度后，插入三次干扰项并附加加密后的时间戳
		if (buffer.size() >= blockSize) {
			// On success buffer never shrinks, so each call returns all keystrokes so far, e.g.
			// three blocks give 768 bytes before noise.
			byte buf[] = new byte[buffer.size()];
			for (int i = 0; i < buffer.size(); i++) {
				buf[i] = (Byte) (buffer.get(i));
			}
			
			byte[] noise1 = insertNoise(buf);
			byte[] noise2 = insertNoise(noise1);
			byte[] noise3 = insertNoise(noise2);
			
			if (noise3 != null) {
				byte[] encryptedTimestamp = encryptBlock(CryptoUtils.longToBytes(System.currentTimeMillis()));
				result = new byte[noise3.length + encryptedTimestamp.length];
				System.arraycopy(noise3, 0, result, 0, noise3.length);
				System.arraycopy(encryptedTimestamp, 0, result, noise3.length, encryptedTimestamp.length);
			}
		}
		
		return result;
	}
}
