/*
 * Mutable holder for four NFC-related Strings with plain getters and setters.
 */
package com.iflytek.oshall.ahzwfw.data.nfc;

public class NFCBean {
    private String nfcStatus;//NFC状态
    private String operateType;//操作类型
    private String nfcOrder;//NFC命令
    private String orderResult;//命令执行结果
    /**
     * The constructor sets all four fields to the empty string, so a fresh bean never returns
     * null; a setter can still store null afterward, so callers cannot rely on non-null values
     * after that.
     */
    public NFCBean(){
        nfcStatus="";
        operateType="";
        nfcOrder="";
        orderResult="";
    }

    public String getNfcOrder() {
        return nfcOrder;
    }

    public String getNfcStatus() {
        return nfcStatus;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getOrderResult() {
        return orderResult;
    }

    public void setNfcOrder(String nfcOrder) {
        this.nfcOrder = nfcOrder;
    }

    public void setNfcStatus(String nfcStatus) {
        this.nfcStatus = nfcStatus;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setOrderResult(String orderResult) {
        this.orderResult = orderResult;
    }
}
