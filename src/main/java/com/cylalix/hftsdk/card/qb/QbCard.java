/*
 * Drives a second kind of contactless card over the same IsoDep channel. selectCard sends the
 * given select command plus a fixed follow-up, and it sets the static AppConstants.isPaid flag
 * from the follow-up reply. Many readers branch on that flag to choose commands and field offsets,
 * so it must come from a selectCard call on the same card. Several readers close the tag after one
 * read, so each of those stands alone and the next transmit reconnects. lastResponse keeps the
 * latest reply in the transaction and load paths.
 */
package com.cylalix.hftsdk.card.qb;

import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import com.cylalix.hftsdk.bean.ConsumHistory;
import com.cylalix.hftsdk.card.CardChannel;
import com.cylalix.hftsdk.cons.AppConstants;
import com.cylalix.hftsdk.utils.CommonMethods;
import com.cylalix.hftsdk.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QbCard implements CardChannel{
	public static final String NONE = "";
	/**
	 * Written by readTransactions and loadBalanceFor and never cleared, so it may hold a reply
	 * from an earlier call.
	 */
	public String lastResponse;
	public IsoDep isoDep;
	
	public QbCard(IsoDep card) {
		this.isoDep = card;
	}
	
	
	public boolean isCardConnected() throws IOException{
		return isoDep.isConnected();
	}
	
	
	
	/**
	 * 选择卡片应用
	 * @return
	 */
	public boolean selectCard(String simulateNo) {
		// Clears isPaid first, so an exception path leaves the flag false.
		QbCard card = this;
		AppConstants.isPaid = false;
		try{
			String selcomand = simulateNo;//选择指令
			String gpocomand = "";//GPO指令
			String selResp = card.transmit(selcomand);
			String gpoResp = card.transmit(gpocomand);
			// Both commands are always sent. The method succeeds when either reply carries the
			// success suffix.
			if (gpoResp.endsWith("")) {// 标记为已支付主标志符交易
				AppConstants.isPaid = true;
			}
			return (selResp.endsWith("") || gpoResp
					.endsWith(""));
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 发送指令
	 * @param commond
	 * @return String 返回
	 * @throws IOException 
	 */
	@Override
	public synchronized String  transmit(String commond) throws IOException {
		 // Synchronized on the instance, so two threads cannot interleave a connect with a
		 // transceive on this tag.
		 if(!isoDep .isConnected()){
			 isoDep .connect();
		 }
		 LogUtil.error("", "" + commond);
		 byte[] transmit = isoDep .transceive(CommonMethods.hexToBytes(commond));
		 if(transmit!=null){
			 String  str= CommonMethods.bytesToHexString(transmit);
			 LogUtil.error("", "" + str);
			 return str;
		 }else{
			 return null;
		 }
	}
	
	
	@Override
	public void close() {
		try {
			// Has no null check. An IOException while closing is printed and swallowed.
			isoDep.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 传给底层NFC接口发送指令
	 * 
	 * @param commond
	 * @return
	 * @throws IOException 
	 */
	@Override
	public byte[] transceive(byte[] commond) throws IOException{
		// Does not connect first, unlike transmit.
		return isoDep.transceive(commond);
	}
	
	/**
	 * 读取卡片信息
	 * @throws IOException
	 */
	public String[] readCardInfo(String simulateNo) throws IOException {
		QbCard card = this;
		String[] emptyInfo = new String[0];
		// readSerial selects, reads and closes on its own. The close below therefore runs on an
		// already closed tag.
		String data = card.readSerial();
		// The first element is characters 0..8 for a paid card and 4..8 otherwise. The second is
		// always characters 8..12. On failure an empty array is returned, never null.
		String[] info = data.endsWith("")
				? new String[]{AppConstants.isPaid ? data.substring(0, 8) : data.substring(4, 8),
				data.substring(8, 12)} : emptyInfo;
		card.close();
		return info;
	}
	
	public String readShortCode(String simulateNo) throws Exception{
		// Does not close the tag afterwards. Returns an empty string on any failure.
		boolean isSel= selectCard(simulateNo);
		String resp= "";
		if (isSel) {
			resp = transmit("");
			if(resp!=null && resp.endsWith("")){
				return resp.substring(0,8);
			}
		}
		return "";
	}

	/**
	 * 读取卡状态
	 */
	public String readCardStatus() {
		QbCard card = this;
		String qcStrNoStatusStr = "";
		String data = "";
		boolean isSelected;
		try {
			isSelected = card.selectCard("");
			if (isSelected) {
				data = card.transmit("");
				if (data.endsWith("")) {
					// The status sits at characters 62..66 for a paid card and 32..36 otherwise.
					// If this step fails the result is empty.
					if (AppConstants.isPaid) {
						qcStrNoStatusStr = data.substring(62, 66);
					} else {
						qcStrNoStatusStr = data.substring(32, 36);
					}
				}
			}
			card.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		LogUtil.debug("wwwww", "" + AppConstants.isPaid);
		LogUtil.debug("wwwww", "" + qcStrNoStatusStr);
		return qcStrNoStatusStr;
	}
	/**
	 * 读取卡状态
	 * @return
	 * @throws Exception
	 */
	public String readCardStatusFor(String simulateNo) throws Exception{
		boolean isSel= selectCard(simulateNo);
		if (isSel) {
			transmit("").endsWith("");
		}
		close();
		return "";
	}

	/**
	 * 发送指令后关闭连接
	 * @param commond
	 * @return
	 */
	public String transmitAndClose(String commond) {
		String result = null;
		try {
			// If transmit throws, close is skipped and the method returns null.
			result = transmit(commond);
			close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	
	/**
	 * 读取交易记录
	 * 
	 * @param simulateNo
	 * @return
	 * @throws IOException
	 */
	public List<ConsumHistory> readTransactions(String simulateNo) throws IOException {
		QbCard PbocCard = this;
		List<ConsumHistory> cachList = new ArrayList<ConsumHistory>();
		boolean isSelected = PbocCard.selectCard(simulateNo);
		if (isSelected) {
			// For an unpaid card a preparatory command must succeed, or an empty list is returned.
			if (!AppConstants.isPaid) {
				String postDatas = "";
				postDatas = PbocCard.transmit("");
				lastResponse = postDatas;
				if (postDatas == null || !postDatas.endsWith("")) {
					return cachList;
				}
			}
			for (int i = 0; i < 10; i++) {
				ConsumHistory history = new ConsumHistory();
				int tempInt = i+1;
				// The record number is i + 1, passed through intToHexPadded with width 2. The
				// command differs by card type.
				String tempStr = CommonMethods.intToHexPadded(tempInt, 2);
				if (!AppConstants.isPaid) {
					lastResponse = PbocCard
							.transmit("" + tempStr + "");
				} else {
					lastResponse = PbocCard
							.transmit("" + tempStr + "");
				}
				if (lastResponse.endsWith("")) {
					String tradeMoneyType = lastResponse.substring(18, 20);
					String money = lastResponse.substring(10, 18);
					// The amount is hex fen, so "000003E8" becomes 1000, which is 10.00. Eight hex
					// digits above 7FFFFFFF make Integer.parseInt throw.
					double tradeMoney = Integer.parseInt(money, 16) / 100.00;
					String tradeTime = lastResponse.substring(32, 46);

					history.type = tradeMoneyType;
					history.tradeMoney = CommonMethods
							.formatAmount(tradeMoney);

					history.tradeTime = tradeTime;
					cachList.add(history);
				}

			}
		}
		return cachList;
	}
	
	/**
	 * 计数器(r)
	 * 
	 * @param simulateNo
	 * @return
	 * @throws Exception
	 */
	public String getCounter(String simulateNo) throws Exception {
		QbCard PbocCard = this;
		boolean isSelected = PbocCard.selectCard(simulateNo);
		String cmd = "";
		String counter = "0";
		if (isSelected) {
			String postDatas = PbocCard.transmit(cmd);
			if (postDatas.endsWith("")) {
				// Drops the four-character status word and parses the rest as hex. Example: "0005"
				// plus the status word gives "5". On failure the result stays at "0".
				String tmp = postDatas.substring(0, postDatas.length() - 4);
				counter = Integer.parseInt(tmp, 16) + "";
			}
		}
		PbocCard.close();
		return "" + counter;
	}


	
	/**
	 * 选择应用后读取数据
	 * 
	 * @return
	 * @throws IOException 
	 */
	public String readEnvelope() throws IOException{
		QbCard card = this;
		String result = "";
		String simulateNo = "";
		boolean isSelSucced = card.selectCard(simulateNo);
		if(isSelSucced){
			// Returns the raw reply, status word included, or an empty string when selection
			// fails. Closes the tag either way.
			result = card.transmit("");
		}
		card.close();
		return result;
	}
	
	/**
	 * 计算金额
	 * @return
	 * @throws Exception 
	 */
	@Override
	public String getBalance(String simulateNo) throws Exception {
		QbCard card = this;
		String money = "";
		boolean isSelSucced = card.selectCard(simulateNo);
		if(isSelSucced){
			String data = card.transmit("");
			if(data.endsWith("")){
				money = parseAmount(data);
			}
		}
		card.close();
		return money;
	}

	public final String parseAmount(String date) {
		double tempDouble = 0;
		try {
			// Drops the four-character status word and converts hex fen to yuan. Example:
			// "000186A0" gives 100000, which is 1000.00. A NumberFormatException formats 0, while
			// a reply that is too short still throws.
			tempDouble = Integer.parseInt(date.substring(0, date.length() - 4),
					16) / 100.00;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return CommonMethods.formatAmount(tempDouble);
	}
	
	/**
	 * 长处理指令
	 * @return
	 * @throws IOException
	 */
	public String loadBalanceFor(String inputData) throws IOException{
		QbCard PbocCard = this;
		boolean isSel = selectCard("");
		String cmdStr= "";
		if(isSel==false){
			return null;
		}
		// As in readTransactions, an unpaid card needs the preparatory command to succeed first.
		if (AppConstants.isPaid == false) {
			cmdStr= "";
			lastResponse = PbocCard.transmit(cmdStr);
			if (!(lastResponse.endsWith(""))) {
				return null;
			}
		}
		// inputData must be a decimal integer, or parseLong throws. The value is passed through
		// longToHexPadded with width 8. The tag is not closed.
		cmdStr= "" + CommonMethods.longToHexPadded(Long.parseLong(inputData), 8) + "";
		String data = PbocCard.transmit(cmdStr);
		lastResponse = data;
		return data;
	}
	
	/**
	 * 读取卡片序列号
	 * @throws IOException 
	 */
	public String readSerial() throws IOException{
		QbCard PbocCard = this;
		boolean isSelSucced = PbocCard.selectCard("");
		String serialNum = "";
		if(isSelSucced){
			String posDatas = PbocCard.transmit("");
			// Returns the raw reply, including the status word that readCardInfo slices around.
			serialNum = posDatas;
		}
		PbocCard.close();
		return serialNum;
	}
	
	/**
	 * 读取密钥信息文件
	 * 
	 * @param commond
	 * @param securityCode
	 * @return
	 */
	public String readIncrementedRecord(String commond, String securityCode)
			throws IOException {
		QbCard pboccard = this;
		String cSecurityCode = securityCode;
		// Sends no select, so the caller must already have selected the application.
		String postDatas = pboccard.transmit("");
		String result = "";
		if (postDatas.endsWith("")) {
			String counter = cSecurityCode;
			// securityCode is parsed as hex, incremented and left-padded to four characters.
			// Example: "00FF" gives 256, which is "100" before padding.
			String counterResult = Integer.toHexString(Integer.valueOf(counter, 16)
					.intValue() + 1);// 计算计数器的值+1
			while (counterResult.length() < 4) {
				counterResult = "" + counterResult;
			}
			String changeCounter = counterResult;
			String tmpResult = pboccard.transmit(String.format("",
					"", changeCounter));
			if (tmpResult.endsWith("")) {
				// Characters 8..16 of the reply, or an empty string.
				result = tmpResult.substring(8, 16);
			}
		}
		return result;
	}
	
	/**
	 * 读取记录
	 * 
	 * @return
	 */
	public String readRecord(){
		QbCard pboccard = this;
		String commond ;
		String result = "";
		boolean isSelSucced;
		try {
			isSelSucced = pboccard.selectCard("");
			// One fixed read after selection. The tag is closed unless an exception occurs first.
			if (isSelSucced) {
				commond = "";
				result = pboccard.transmit(commond);	
			}
			pboccard.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 读取卡号
	 * 
	 * @param simulateNo
	 * @return
	 */
	@Override
	public String getCardNo(String simulateNo) throws Exception {
		String qcStrNoInforStr = "";

		boolean isSelected = this.selectCard(simulateNo);
		if (isSelected) {
			String postDatas = this.transmit("");
			if (postDatas.endsWith("")) {
				// A paid card gives 19 characters from 21..40; otherwise 8 characters from 32..40.
				if (AppConstants.isPaid) {// 标记为已支付交易
					qcStrNoInforStr = postDatas.substring(21, 40);
				} else {
					qcStrNoInforStr = postDatas.substring(32, 40);
				}
			}
		}
		this.close();
		return qcStrNoInforStr;
	}
	
	/**
	 * 读取全部交易记录
	 * @return
	 * @throws IOException 
	 */
	public String readAllRecords() throws IOException{
		QbCard card = this;
		StringBuilder recordBuilder = new StringBuilder();
		String postDatas;
		String commond;
		boolean isSelSucced = card.selectCard("");
		if(isSelSucced){
			if(!AppConstants.isPaid){
				commond = "";
				postDatas = card.transmit(commond);
				if(postDatas == null || !postDatas.endsWith("")){
					return null;
				}
			}
			// Reads up to 50 records, with the same end-marker and separator handling as
			// PbocCard.readLogRecords. Returns null on selection or preparation failure. Does not
			// close.
			for(int countTime= 0;countTime<50;countTime++){
				int tempInt = countTime+1;
				String tradeTemp = CommonMethods.intToHexPadded(tempInt, 2);
				if(!AppConstants.isPaid){
					commond = "" + tradeTemp + "";
					postDatas  = card.transmit(commond);
				}else{
					commond = "" + tradeTemp + "";
					postDatas = card.transmit(commond);
				}
				if(postDatas.toUpperCase().equals("")){
					if(countTime==0){
						recordBuilder.append("");
					}
					break;
				}
				if(postDatas.endsWith("")){
					String readTrade = postDatas;
					String consumType = readTrade.substring(18, 20);
					recordBuilder.append(readTrade);
					recordBuilder.append("");
				}
			}
			if(TextUtils.isEmpty(recordBuilder)){
				recordBuilder.append("");
			}
			String result = recordBuilder.toString();
			return result;
		}
		return null;
	}
	
	
	/**
	 * 读取历史字节数据
	 * @return
	 */
	public String readHistoricalBytes() {
		String historicalBytes = "";
		try {
			if (!isoDep.isConnected()) {
				isoDep.connect();
			}
			// Uses the historical bytes IsoDep reports from activation, without sending a command.
			// Android returns null for tags that are not NFC-A, and that case gives an empty
			// string.
			byte[] transmit = isoDep.getHistoricalBytes();
			if (transmit != null) {
				String hex = CommonMethods.bytesToHexString(transmit);
				LogUtil.debug("", "" + hex);
				historicalBytes = "" + hex;
			}
			return historicalBytes;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return historicalBytes;
	}
}
