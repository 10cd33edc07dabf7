/*
 * Encrypts bytes with an SM2 public key given as hex and rejects any output that is not the
 * expected size.
 */
package com.alipay.safekeyboard.encryption.strategy.sm2;

import com.alipay.safekeyboard.decryption.CryptoUtils;
import com.alipay.safekeyboard.decryption.Sm2Engine;

import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;

public final class Sm2Encryption {

	//SM2加密
	public static byte[] encrypt(String publicKey,byte[] encData,int length) throws InvalidCipherTextException {
		
		// The hex string is decoded to an encoded point on the shared curve, and a fresh
		// SecureRandom supplies the randomness for each call.
		ECPoint userKey = CryptoUtils.curve.decodePoint(CryptoUtils.hexToBytes(publicKey));

        ECPublicKeyParameters publicKeyParameters = new ECPublicKeyParameters(userKey, CryptoUtils.domainParams);
        ParametersWithRandom pwr = new ParametersWithRandom(publicKeyParameters, new SecureRandom());
        Sm2Engine sm2 = new Sm2Engine();
        sm2.init(true, pwr);
        
        byte[] result = sm2.encrypt(encData, length);
        // The expected size is the input length plus 97, from a 65-byte uncompressed point and a
        // 32-byte hash, so a 1-byte key press gives 98 bytes. The check uses encData.length, not
        // length.
        if(result == null || result.length != (encData.length + 1 + 64 + 32)){
        	System.err.println("[sm2 encrypt]: result in one illegal: " + (result == null ? null : result.length));
        	throw new InvalidCipherTextException("sm2 encrypt error");
        }
		
        return result;
    }
}
