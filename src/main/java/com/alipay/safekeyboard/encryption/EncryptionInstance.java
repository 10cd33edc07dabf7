/*
 * Picks an RSA or SM2 encryption strategy by type code and feeds it the input one character at a
 * time. It returns the last strategy output as Base64 with a "00" prefix. init must run before
 * encryptInput so the strategy holds a public key.
 */
package com.alipay.safekeyboard.encryption;

import com.alipay.safekeyboard.decryption.Base64Utils;
import com.alipay.safekeyboard.encryption.strategy.StrategyType;
import com.alipay.safekeyboard.encryption.strategy.base.EncryptStrategy;
import com.alipay.safekeyboard.encryption.strategy.rsa.RsaStrategy;
import com.alipay.safekeyboard.encryption.strategy.sm2.Sm2Strategy;

import java.nio.charset.StandardCharsets;

public class EncryptionInstance {
	
	/**
	 * 保存加密实例
	 */
	private EncryptStrategy strategy;
	
	public EncryptionInstance(int strategyType){
		
		switch(strategyType){
		
		case StrategyType.RSA:
			strategy = new RsaStrategy();
			break;
			
		 case StrategyType.SM2:
			 strategy = new Sm2Strategy();
			 break;
			 
		 // Any unknown type code falls back to RSA.
		 default:
			 strategy = new RsaStrategy();
		}
	}
	

	public String encryptInput(String input) {
		
		if(input == null || input.length()<=0){
			return null;
		}
		
		byte[] result = null;
		
		for(int i=0;i<input.length();i++){
			
			// The cast keeps only the low 8 bits of each char, so 'A' (65) becomes byte 65.
			byte nextByte = (byte) input.charAt(i);
			byte[] encTest = { nextByte };

			/* 模拟循环多次明文后，在这里返回密文 */
			result = this.strategy.encrypt(encTest);
		}
		
		String base64EncodedStr = new String(Base64Utils.encode(result), StandardCharsets.UTF_8);

		return "00".concat(base64EncodedStr);
	}
	
	public void init(String base64EncodedStr) {
		strategy.init(base64EncodedStr);

	}
}
