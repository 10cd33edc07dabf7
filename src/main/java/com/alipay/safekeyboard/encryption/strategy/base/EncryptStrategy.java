package com.alipay.safekeyboard.encryption.strategy.base;

public interface EncryptStrategy {
	
	/**
	 * 初始化
	 * @param base64EncodedStr
	 */
	public void init(String base64EncodedStr);
	
    /**
     * 加密一次明文
     * @param source 要加密的明文
     * @return 返回加密后的密文
     */
    public byte[] encrypt(byte[] source);
}
