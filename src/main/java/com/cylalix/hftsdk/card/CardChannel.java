package com.cylalix.hftsdk.card;

public interface CardChannel {
	/**
	 * 发送指令并返回回复
	 * @param cmd
	 * @return	String 返回值
	 * @throws Exception
	 */
	String transmit(String cmd) throws Exception;
	
	/**
	 * 关闭连接
	 * @throws Exception
	 */
	void close() throws Exception;
	
	/**
	 * 发送指令并返回回复
	 * @param cmd
	 * @return byte[]
	 * @throws Exception
	 */
	byte[] transceive(byte[] cmd) throws Exception;
	
	/**
	 * 获取卡号
	 * @throws Exception
	 */
	public String getCardNo(String simulateNo) throws Exception;
	/**
	 * 残存金额
	 * @throws Exception
	 */
	String getBalance(String simulateNo) throws Exception;
}
