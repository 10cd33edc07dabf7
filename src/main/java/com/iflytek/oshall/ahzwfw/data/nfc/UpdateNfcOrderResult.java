/*
 * Plain bean of eleven String fields, each with one getter and one setter that store and return
 * the value unchanged. Its field names match the payment fields of ServerResult, but it has
 * neither result nor output, and it has only tradeNo, not the lowercase tradeno.
 */
package com.iflytek.oshall.ahzwfw.data.nfc;

/**
 * 更新NFC订单的返回Bean
 */

public class UpdateNfcOrderResult {

    /**
     * 支付流水号
     */
    private String payNo;
    /**
     * 付款方用户号
     */
    private String payUserNo;
    /**
     * 支付状态
     */
    private String payOrderStatus;
    /**
     * 交易号
     */
    private String tradeNo;
    /**
     * 金额
     */
    private String amt;
    /**
     * 退款号
     */
    private String refundNo;
    /**
     * 商户交易单号
     */
    private String mercPayNo;
    /**
     * 交易ID
     */
    private String id;
    /**
     * 时间戳
     */
    private String tmsp;
    /**
     * 支付渠道
     */
    private String payChannel;
    /**
     * 订单类别
     */
    private String orderType;

    /**
     * Every field starts as null because no constructor sets defaults, so each getter can return
     * null.
     */
    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayUserNo() {
        return payUserNo;
    }

    public void setPayUserNo(String payUserNo) {
        this.payUserNo = payUserNo;
    }

    public String getPayOrderStatus() {
        return payOrderStatus;
    }

    public void setPayOrderStatus(String payOrderStatus) {
        this.payOrderStatus = payOrderStatus;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * amt is text, so a value like "0.01" reaches the caller as that exact string and must be
     * parsed before use in sums or comparisons.
     */
    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getMercPayNo() {
        return mercPayNo;
    }

    public void setMercPayNo(String mercPayNo) {
        this.mercPayNo = mercPayNo;
    }

    /**
     * id is independent of tradeNo and payNo; no code here keeps them consistent.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * tmsp is a String with no format check.
     */
    public String getTmsp() {
        return tmsp;
    }

    public void setTmsp(String tmsp) {
        this.tmsp = tmsp;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
