/*
 * SM2 counterpart of the RSA strategy. Each encrypt call encrypts one byte into a 98-byte block
 * and appends it to a buffer kept across calls. nextCode then returns the whole buffer with up to
 * three random noise blocks plus an SM2-encrypted timestamp. init must set the hex public key
 * first.
 */
package com.alipay.safekeyboard.encryption.strategy.sm2;

import com.alipay.safekeyboard.decryption.CryptoUtils;
import com.alipay.safekeyboard.encryption.strategy.base.EncryptStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bouncycastle.crypto.InvalidCipherTextException;

public final class Sm2Strategy implements EncryptStrategy{
	
	// 保存公钥
	private String publicKeyHex;
	
	private Sm2Encryption encryption;
	
	// 保存累积的密文
	private List buffer = new ArrayList();
	
	// 组成一组密码串
	private byte[] nextCode() {
		byte[] source = new byte[buffer.size()];
		for (int i = 0; i < buffer.size(); i++) {
			source[i] = (Byte) (buffer.get(i));
		}
		
		// Three insertNoise passes each add a block with roughly even odds, so 0 to 3 extra blocks
		// appear.
		byte[] code = insertNoise(insertNoise(insertNoise(source)));
		byte[] timestamp = CryptoUtils.longToBytes(System.currentTimeMillis());
		try {
			byte[] timestampResult = Sm2Encryption.encrypt(publicKeyHex, timestamp, 8);
			byte[] result = new byte[code.length + timestampResult.length];
			System.arraycopy(code, 0, result, 0, code.length);
			System.arraycopy(timestampResult, 0, result, code.length, timestampResult.length);
			return result;
		} catch (InvalidCipherTextException e) {
			e.printStackTrace();
		}
		
		// Reached only when timestamp encryption fails, in which case encrypt returns null.
		return null;
	}
	
	// 插入噪音
    private byte[] insertNoise(byte from[]) {
    	byte[] result;
		int randomPosition = 100 + new Random().nextInt(100 + 1);// [100,200]
		if (randomPosition > 150) {

			// 每组密文 98 字节（C1 65 + 1 字节明文 + C3 32），与按键密文等长
			result = new byte[from.length + 98];
			// 加密噪音数据
			try {
				// The random value is reused as the block index. Example: 196 bytes (two keys) and
				// 177 give 177 % 2 = 1, so noise goes at offset 98.
				randomPosition = randomPosition % (from.length / 98);
				// The noise plaintext is a single zero byte, so it is as long as a real key block.
				byte[] noiseEncrypt = Sm2Encryption.encrypt(publicKeyHex, new byte[1], 1);
				System.arraycopy(from, 0, result, 0, randomPosition * 98);
				System.arraycopy(noiseEncrypt, 0, result, randomPosition * 98, noiseEncrypt.length);
				System.arraycopy(from, randomPosition * 98, result,
						noiseEncrypt.length + randomPosition * 98,
						from.length - randomPosition * 98);
			} catch (InvalidCipherTextException e) {
				e.printStackTrace();
				return from;
			}
		} else {
			result = from;
		}
		
		return result;
    }

	@Override
	public final void init(String base64EncodedStr) {
		// extractPemBits output is used as the hex key, and a null or empty result makes encrypt
		// return null.
		publicKeyHex = CryptoUtils.extractPemBits(base64EncodedStr);
		encryption = new Sm2Encryption();
	}

	@Override
	public final byte[] encrypt(byte[] source) {

		if(publicKeyHex == null || publicKeyHex.length() == 0){
			System.err.println("[sm2 encrypt]: publicKey null");
			return null;
		}
		
		// 公钥加密
		try {
			// A failed key encryption returns null before anything is added, so buffer is left as
			// it was.
			byte[] out = Sm2Encryption.encrypt(publicKeyHex, source, 1);
			
			for (int i = 0; i < out.length; i++) {
				buffer.add(out[i]);
			}
		} catch (InvalidCipherTextException e) {
			return null;
		}
		
		return nextCode();
	}
}
