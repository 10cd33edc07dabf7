/*
 * A record of one transaction, read through public fields or through getter and setter pairs that
 * reach the same fields.
 */
package com.cylalix.hftsdk.bean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape, and adding
 * or renaming a field breaks reading data saved earlier.
 */
public class ConsumHistory implements Serializable {
    /* 交易类型 */
    public String tradeDesc;

    /* 交易金额 */
    public String tradeMoney;

    /* 交易时间 */
    public String tradeTime;

    /* 交易类型 */
    public String type;

    /* 机构流水号 */
    public String hostJournalNo;

    /* 汇率转换金额 */
    public String conversion_amt;

    public String getTradeDesc() {
        return tradeDesc;
    }

    public void setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHostJournalNo() {
        return hostJournalNo;
    }

    public void setHostJournalNo(String hostJournalNo) {
        this.hostJournalNo = hostJournalNo;
    }

    public String getConversion_amt() {
        return conversion_amt;
    }

    public void setConversion_amt(String conversion_amt) {
        this.conversion_amt = conversion_amt;
    }
}
