/*
 * Type codes that EncryptionInstance maps to its RSA or SM2 strategy.
 */
package com.alipay.safekeyboard.encryption.strategy;

public class StrategyType {
	//RSA加密
    public final static int RSA = 0;
    
    //SM2加密
    public final static int SM2 = 1;
}
