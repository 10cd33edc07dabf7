/*
 * Decrypts SM2 ciphertext with a raw private key. The key bytes are read as an unsigned big-endian
 * integer and bound to the shared CryptoUtils domain parameters for Sm2Engine in decrypt mode.
 */
package com.alipay.safekeyboard.decryption.strategy.sm2;

import com.alipay.safekeyboard.decryption.CryptoUtils;
import com.alipay.safekeyboard.decryption.Sm2Engine;

import java.math.BigInteger;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;

public class SM2Decryption {
	
	public byte[] sm2Decrypt(byte[] privateKeyInBytes,byte[] encData) {
		
		byte[] rtnArray = null;
		
		// A null or empty key or ciphertext returns null, and a rejected ciphertext is only
		// printed, so it also returns null.
		if(privateKeyInBytes == null || privateKeyInBytes.length == 0 || encData == null || encData.length == 0){
			return rtnArray;
		}
		
		Sm2Engine sm2 = new Sm2Engine();
		
		BigInteger pk = new BigInteger(1, privateKeyInBytes); 
		sm2.init(false, new ECPrivateKeyParameters(pk, CryptoUtils.domainParams));// false表示解密模式，true为加密模式
		
		try {
			rtnArray = sm2.decrypt(encData, encData.length);
		} catch (InvalidCipherTextException e) {
			e.printStackTrace();
		}
		
		return rtnArray;
	}
}
