/*
 * Talks to a contactless payment card over Android's IsoDep using hex-string commands. transmit
 * connects on demand, turns hex into bytes, exchanges one command and returns the reply as hex,
 * and the other string-based methods build on it. Most readers first call selectApp. If its select
 * reply fails the check, selectApp runs an initialisation sequence whose reply sets the shared
 * static AppConstants.isRefunded flag. The readers then cut fields out of the reply at fixed hex
 * offsets. The public static fields are shared by every instance and are joined into the MAC and
 * load command bodies, and most failures are printed and turned into null.
 */
package com.cylalix.hftsdk.card.pboc;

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

/**
 * 银联卡类
 */
public class PbocCard implements CardChannel {
	/**
	 * Static and shared by every instance. sendMacCommand places it first, before macKeyIndex. The
	 * static fields below feed the command bodies built by sendSignedCommand, sendMacCommand and
	 * sendWithMacRetry, so changing their lengths changes the length byte those methods compute.
	 */
	public static String cmdPrefix = "";
	/** 交易金额 */
	public static String zeroAmount = "000000000000";
	/** 终端类型 */
	public static String terminalType = "";
	/** 其他金额 （取现金对应此项） */
	public static String zeroOtherAmount = "0000000000";
	/** 交易货币代码 */
	public static String currencyCode = "";
	/** 交易类型 */
	public static String transType = "";
	/** 末尾填充值 */
	public static String macPadding = "0000000000000000000000000000000000000000";
	/** MAC密钥索引 */
	public static String macKeyIndex = "";
	/**
	 * Public and reassignable. transmit connects it lazily and close releases it, so one instance
	 * serves a single tag session.
	 */
	public IsoDep isoDep;

	public PbocCard(IsoDep card) {
		isoDep = card;
	}

	@Override
	public byte[] transceive(byte[] cmd) throws Exception {
		// Passes raw bytes straight through without the lazy connect that transmit does, so the
		// caller must already have connected.
		return isoDep.transceive(cmd);
	}

	public boolean isCardConnected() throws IOException {
		return isoDep.isConnected();
	}

	/**
	 * 截取返回TLV格式数据
	 * 
	 * @param resp
	 * @param tag
	 * @return
	 */
	public final String extractTag(String resp, String tag) {
		// Only resp is upper-cased, so tag must be passed in upper case to be found.
		if (resp == null || tag == null) {
			return null;
		}
		String data = null;
		// The tag is assumed to be two hex characters, followed by a one-byte length and then the
		// value. Example: resp "5A03123456" with tag "5A" gives index 0 and length 3, so the
		// method returns "123456".
		int index = resp.toUpperCase().indexOf(tag);
		int length = Integer.parseInt(
				resp.toUpperCase().substring(index + 2, index + 4), 16);
		data = resp.toUpperCase().substring(index + 4, index + 4 + length * 2);
		return data;
	}

	/**
	 * 查询余额
	 * 
	 * @param cmd
	 * @return
	 */
	@Override
	public String getBalance(String cmd) {
		// Returns null when selection fails or any exception is raised, because the catch below
		// swallows it.
		PbocCard card = this;
		String balanceStr = null;
		try {
			boolean isSelSucced = card.selectApp(cmd);
			if (isSelSucced) {
				String getBlance = card.transmit("");
				// Skips four hex characters past the marker, reads one length byte, then takes
				// length*2 characters. Example: if the marker is at 0 and characters 4..6 are
				// "06", the value is characters 6..18. That value is converted from fen to yuan.
				int index = getBlance.toUpperCase().indexOf(
						"");
				int length = Integer.parseInt(getBlance.substring(index + 4,
						index + 6), 16);
				balanceStr = getBlance.substring(index + 6, index + 6
						+ length * 2);
				balanceStr = CommonMethods.fenToYuan(balanceStr);// 分转元
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return balanceStr;
	}

	/**
	 * 传给底层NFC接口发送指令
	 * 
	 * @param cmd
	 * @return
	 */
	public String sendQuietly(String cmd) {
		try {
			// Same as transmit, except that exceptions are printed and become null.
			return transmit(cmd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 读取数据
	 * 
	 * @param cmd
	 * @return R
	 */
	public String readData(String cmd) {
		try {
			boolean isSelSucced = selectApp(cmd);
			if (isSelSucced) {
				String resp = transmit("");

				// Uses the same marker, length-byte and value slicing as getBalance, but returns
				// the raw hex with no amount conversion.
				int index = resp.toUpperCase().indexOf(
						"");
				int length = Integer.parseInt(
						resp.substring(index + 4, index + 6), 16);
				return resp.substring(index + 6, index + 6 + length * 2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 读取交易记录
	 * @param cmd
	 * @return List<ConsumHistory>
	 * @throws Exception
	 */
	public List<ConsumHistory> readTransactionHistory(String cmd) throws Exception {
		// Returns null only when selection fails. Otherwise it returns a possibly empty list.
		// Exceptions from transmit propagate to the caller.
		PbocCard card = this;
		List<ConsumHistory> cachList = new ArrayList<ConsumHistory>();
		boolean isSelSucced = card.selectApp(cmd);
		if (isSelSucced) {
			for (int i = 1; i <= 10; i++) {
				// i is written in decimal, so only 1 to 9 form a single digit. Record 10 uses its
				// own fixed command.
				String trade = i != 10 ? "" + i + "" : "";
				String readTrade = card.transmit(trade);
				// A reply equal to the end marker stops the loop early. Replies without the
				// success suffix are skipped, but the loop goes on.
				if (readTrade.toUpperCase()
						.equals("")) {
					break;
				}
				if (readTrade.endsWith("")) {
					// Fixed layout: characters 0..12 hold the time, 12..24 the amount in fen, and
					// 84..86 the type.
					String tradeTime = readTrade.substring(0, 12);
					String tradeMoney = CommonMethods.fenToYuan(readTrade
							.substring(12, 24));
					String consumType = readTrade.substring(84, 86);
					ConsumHistory history = new ConsumHistory();
					history.setTradeTime(tradeTime);
					history.setTradeMoney(tradeMoney);
					history.setType(consumType);
					cachList.add(history);
				}
			}
		} else {
			return null;
		}
		return cachList;
	}
	

	/**
	 * 根据符号获取当前交易明细
	 * 
	 * @param indicator
	 * @return
	 */
	public final String findRecord(String indicator) {
		try {
			PbocCard card = this;
			// Characters 4..6 of indicator are parsed as a decimal count of records to scan.
			// Example: "xxxx05yy" reads records 1 to 5.
			String parseNum = indicator.substring(4, 6);
			String readTrade = null;
			boolean isSelSucced = card.selectApp("");
			if (isSelSucced) {
				// The five prefix checks are not exclusive. Every branch that matches runs in
				// order, and a later one overwrites readTrade. Each loop stops at the first record
				// that contains all three markers; otherwise readTrade keeps the last record read.
				if (indicator.startsWith("")) {
					for (int i = 1; i <= Integer.parseInt(parseNum); i++) {
						String trade = "" + i + "";
						readTrade = card.transmit(trade);
						if (readTrade.toUpperCase().contains(
								"")
								&& readTrade
										.toUpperCase()
										.contains(
												"")
								&& readTrade
										.toUpperCase()
										.contains(
												"")) {
							break;
						}
					}
				}
				if (indicator.startsWith("")) {
					for (int i = 1; i <= Integer.parseInt(parseNum); i++) {
						String trade = "" + i + "";
						readTrade = card.transmit(trade);
						if (readTrade.toUpperCase().contains(
								"")
								&& readTrade
										.toUpperCase()
										.contains(
												"")
								&& readTrade
										.toUpperCase()
										.contains(
												"")) {
							break;
						}
					}
				}
				if (indicator.startsWith("")) {
					for (int i = 1; i <= Integer.parseInt(parseNum); i++) {
						String trade = "" + i + "";
						readTrade = card.transmit(trade);
						if (readTrade.toUpperCase().contains(
								"")
								&& readTrade
										.toUpperCase()
										.contains(
												"")
								&& readTrade
										.toUpperCase()
										.contains(
												"")) {
							break;
						}
					}
				}
				if (indicator.startsWith("")) {
					for (int i = 1; i <= Integer.parseInt(parseNum); i++) {
						String trade = "" + i + "";
						readTrade = card.transmit(trade);
						if (readTrade.toUpperCase().contains(
								"")
								&& readTrade
										.toUpperCase()
										.contains(
												"")
								&& readTrade
										.toUpperCase()
										.contains(
												"")) {
							break;
						}
					}
				}
				if (indicator.startsWith("")) {
					for (int i = 1; i <= Integer.parseInt(parseNum); i++) {
						String trade = "" + i + "";
						readTrade = card.transmit(trade);
						if (readTrade.toUpperCase().contains(
								"")
								&& readTrade
										.toUpperCase()
										.contains(
												"")
								&& readTrade
										.toUpperCase()
										.contains(
												"")) {
							break;
						}
					}
				}
			}
			// Returns the matching record, or the last record read. It is null only when nothing
			// was read or an exception occurred.
			return readTrade;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 读取交易日志记录
	 * 
	 * @param tag
	 * @param cmd
	 * @return
	 */
	public String readLogEntry(String tag, String cmd) {
		String data = cmd;
		if (data == null || !data.endsWith("")) {
			return null;
		}
		// The entry list begins at character 8. Its end index is (length byte at 2..4 minus 2) * 2
		// + 8. Example: "0A" gives (10 - 2) * 2 + 8 = 24, so characters 8..24 hold two 8-character
		// indicators.
		String logEntrylocation = data.substring(4, 8);
		logEntrylocation = "" + (Integer.parseInt(data.substring(2, 4), 16) - 2);
		logEntrylocation = Integer.parseInt(logEntrylocation)
				* 2
				+ 8
				+ "";
		String trade = data.substring(8, Integer.parseInt(logEntrylocation));
		StringBuffer single = new StringBuffer(trade);
		// Consumes indicators from the front of the buffer, one per pass, until findRecord returns
		// a record containing all three markers.
		for (int i = 0; i < 4; i++) {
			// 每次取出8个字符作为记录符号
			String ins = single.substring(0, 8);
			single.delete(0, 8);
			trade = findRecord(ins);
			if (trade.toUpperCase().contains(
					"")
					&& trade.toUpperCase()
							.contains(
									"")
					&& trade.toUpperCase()
							.contains(
									"")) {
				break;
			}
		}
		extractTag(trade, "");
		extractTag(trade, "");
		return null;
	}

	/**
	 * 获取交易记录 ,提炼返回结果，返回发送给应用的数据.
	 * 
	 * @param cmd
	 *            发送指令
	 * @param counts
	 *            一次性读取条数
	 * @return
	 * @throws Exception
	 */
	public String readLogRecords(String cmd, int counts) throws Exception {
		// Returns null when selection fails. Exceptions from transmit propagate.
		PbocCard card = this;
		StringBuffer cachList = new StringBuffer();
		boolean isSelSucced = card.selectApp(cmd);
		if (isSelSucced) {
			for (int i = 1; i <= counts; i++) {
				String trade = i != 10 ? "" + i + "" : "";
				String readTrade = card.transmit(trade);
				// An end marker on the very first read appends a marker that tells the caller
				// there are no records. Each successful reply is followed by a separator.
				if (readTrade.toUpperCase()
						.equals("")) {
					if (i == 1) {
						cachList.append("");
					}
					break;
				}
				if (readTrade.endsWith("")) {
					String consumType = readTrade.substring(84, 86);
					cachList.append(readTrade);
					cachList.append("");
				}
			}
			// Guarantees a non-empty result when at least selection succeeded.
			if (TextUtils.isEmpty(cachList)) {
				cachList.append("");
			}
			return cachList.toString();
		}
		return null;
	}

	/**
	 * 获取交易记录 ,提炼返回结果，返回发送给应用的数据.
	 * 
	 * @param cmd
	 *            发送指令
	 * @param counts
	 *            一次性读取条数
	 * @return
	 * @throws Exception
	 */
	public String readRecordsUntilEnd(String cmd, int counts) throws Exception {
		// Same read loop and result format as readLogRecords.
		PbocCard card = this;
		StringBuffer cachList = new StringBuffer();
		boolean isSelSucced = card.selectApp(cmd);
		if (isSelSucced) {
			for (int i = 1; i <= counts; i++) {
				String trade = i != 10 ? "" + i + "" : "";
				String readTrade = card.transmit(trade);
				if (readTrade.toUpperCase()
						.equals("")) {
					if (i == 1) {
						cachList.append("");
					}
					break;
				}
				if (readTrade.endsWith("")) {
					cachList.append(readTrade);
					cachList.append("");
				}
			}
			if (TextUtils.isEmpty(cachList)) {
				cachList.append("");
			}
			return cachList.toString();
		}
		return null;
	}

	/**
	 * 发送签名指令
	 * 
	 * @param sequence
	 * @param terminalId
	 * @param macKey
	 * @param inputData
	 * @return
	 */
	public String sendSignedCommand(String sequence, String terminalId,
			String macKey, String inputData) {
		String cmd = null;
		String macIndex = macKey;
		PbocCard card = this;
		try {
			String signInfo = inputData;
			// 获取MAC值指令
			String cmdStr = CommonMethods.leftPad(sequence, 12, "")
					+ zeroAmount + terminalType + zeroOtherAmount + currencyCode
					+ terminalId + transType + signInfo + macIndex + macPadding;
			// Integer.toHexString adds no leading zero and uses lower case, so a length under 16
			// gives a single digit. Example: 15 gives "f".
			cmd = "" + Integer.toHexString(CommonMethods.byteLengthOfHex(cmdStr))
					+ cmdStr;
			cmd = card.transmit(cmd);
		} catch (Exception e) {
			e.printStackTrace();
			cmd = null;
		}
		return cmd;
	}

	/**
	 * 发送MAC指令
	 * 
	 * @param selectCmd
	 * @param sequence
	 * @param terminalId
	 * @param inputData
	 */
	public String sendMacCommand(String selectCmd, String sequence,
			String terminalId, String inputData) {
		PbocCard card = this;
		// Returns null when selection fails or transmit throws.
		boolean isSelSucced = card.selectApp(selectCmd);
		if (isSelSucced) {
			String cmd = "";
			String signInfo = inputData;
			// Unlike the other builders, this one has no padding. appendLengthValue is applied
			// twice: once to the body and once to the result.
			String length = CommonMethods.appendLengthValue("", cmdPrefix
					+ macKeyIndex + CommonMethods.leftPad(sequence, 12, "")
					+ zeroAmount + terminalType + zeroOtherAmount + currencyCode
					+ terminalId + transType + signInfo);
			String appendLeninfo = CommonMethods.appendLengthValue("", length);
			cmd += appendLeninfo;
			try {
				cmd = card.transmit(cmd);
				return cmd;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 发送拼装指令
	 * 
	 * @param head
	 * @param content
	 */
	public String sendConcat(String head, String content) {
		String cmd = null;
		String head1 = head;
		String content1 = content;
		PbocCard card = this;
		// No length is computed here. head and content must already carry any length field the
		// card expects.
		String cmdStr = "" + head1 + content1;
		try {
			cmd = card.transmit(cmdStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cmd;
	}

	/**
	 * 计算MAC值，圈存初始化指令
	 * 
	 * @param indicator
	 *            指令头
	 * @param sequence
	 *            流水
	 * @param terminalId
	 *            id
	 * @param inputData
	 *            数据
	 * @param macKey
	 *            密钥索引
	 * @return
	 */
	public String sendWithMacRetry(String indicator, String sequence,
			String terminalId, String inputData, String macKey) {
		String singal = indicator;
		String cmd = null;
		String macIndex = macKey;
		PbocCard card = PbocCard.this;
		String signInfo = inputData;
		// 拼装数据部分
		String allData = singal
				+ CommonMethods.leftPad(sequence, 12, "") + zeroAmount
				+ terminalType + zeroOtherAmount + currencyCode
				+ terminalId + transType + macIndex + signInfo;
		cmd = "" + Integer.toHexString(CommonMethods.byteLengthOfHex(allData))
				+ allData;
		try {
			cmd = card.transmit(cmd);

			// On one specific reply, the same body is resent with macPadding appended and the
			// length recomputed. Any other reply is returned as is.
			if (cmd.equals("")) {
				String cmdStr = singal
						+ CommonMethods.leftPad(sequence, 12, "")
						+ zeroAmount + terminalType + zeroOtherAmount
						+ currencyCode + terminalId + transType + macIndex
						+ signInfo + macPadding;
				cmd = "" + Integer.toHexString(CommonMethods.byteLengthOfHex(cmdStr))
						+ cmdStr;
				cmd = card.transmit(cmd);
			}
		} catch (Exception e) {
			e.printStackTrace();
			cmd = null;
		}
		return cmd;
	}

	/**
	 * 进行初始化应用
	 * 
	 * @param cmdPrefix
	 * @return
	 */
	public boolean selectApp(String cmdPrefix) {
		// The parameter shadows the static field of the same name. The value sent is always the
		// argument.
		PbocCard card = this;
		String selectResp = "";
		String qreqId = "";
		String bankCode = "";
		String appCode = "";
		try {
			// 选择应用
			selectResp = card.transmit(cmdPrefix);
			// A successful direct select clears the shared refund flag and skips initialisation.
			if (!TextUtils.isEmpty(selectResp) && selectResp.endsWith("")) {
				AppConstants.isRefunded = false; // 设置普通标记
				return true;
			} else if (TextUtils.isEmpty(selectResp)
					|| !selectResp.endsWith("")) {
				// 初始化应用
				card.transmit("");
				selectResp = card.transmit("");
				// Requires more than 22 characters so that the slices up to index 22 are in range.
				// If this check fails, isRefunded keeps whatever value an earlier call left.
				if (selectResp.endsWith("")
						&& selectResp.length() > 22) {
					qreqId = selectResp.substring(12, 16);// 请求ID
					bankCode = selectResp.substring(16, 20);// 金融机构标识码
					appCode = selectResp.substring(20, 22);// 应用代码
					if (TextUtils.equals(qreqId, "")
							&& TextUtils.equals(appCode, "")) {
						// 标记为退货交易
						AppConstants.isRefunded = true;
					}
				}
			}
		} catch (Exception e) {
			// This includes a NullPointerException from a null reply, so a tag that returns
			// nothing yields false.
			LogUtil.debug("wwwww", "");
			e.printStackTrace();
			return false;
		}
		// After initialisation, success requires both the success suffix and the expected
		// request-ID and application-code values.
		return (selectResp.endsWith(""))
				&& (TextUtils.equals(qreqId, "") && TextUtils
						.equals(appCode, ""));
	}

	/**
	 * 发送指令
	 * 
	 * @param cmd
	 * @return
	 * @throws Exception
	 */
	@Override
	public String transmit(String cmd) throws Exception {
		LogUtil.error("", "" + cmd);
		// Connects lazily, so every caller can send without managing the connection itself.
		if (!isoDep.isConnected()) {
			isoDep.connect();
		}
		LogUtil.debug("wwwww", "" + isoDep.isConnected());
		byte[] transmit = isoDep.transceive(CommonMethods.hexToBytes(cmd));
		// A null reply from the tag becomes null rather than an exception.
		if (transmit != null) {
			String response = CommonMethods.bytesToHexString(transmit);
			LogUtil.error("", "" + response);
			return response;
		} else {
			return null;
		}
	}

	/**
	 * 关闭连接 *
	 * 
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void close() throws Exception {
		// Tolerates a null tag.
		if (isoDep != null)
			isoDep.close();
	}

	/**
	 * 获取银行卡的卡号
	 * 
	 * @param cmd
	 *            ,String
	 * @return String, 银行卡号
	 */
	@Override
	public String getCardNo(String cmd) {
		PbocCard card = this;
		String cardNo = null;
		try {
			boolean isSelSucced = card.selectApp(cmd);
			if (isSelSucced) {
				String postDatas = card.transmit("");
				// Takes 19 hex characters starting four past the marker. Selection failure or any
				// exception yields null.
				int index = postDatas.toUpperCase().indexOf(
						"");
				cardNo = postDatas.substring(index + 4, index + 23);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cardNo;
	}
}
