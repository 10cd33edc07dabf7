/*
 * Plain mutable envelope for a bus-card top-up reply: a success flag, a numeric error code and
 * message, an output string, and a BengbuServerResult carrying the details. Each accessor stores
 * or returns its value unchanged.
 */
package com.iflytek.wst.gateway.sdk.data;

/**
 * H5蚌埠项目公交卡充值服务器返回报文模型
 *
 */
public class BengBuBusCardChargeResult {

    private boolean flag;
    private String errMsg;
    private BengbuServerResult data;
    /**
     * Primitive int, so it reads 0 when never set, while the reference fields here read null.
     */
    private int errCode;
    private String outPut;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public BengbuServerResult getData() {
        return data;
    }

    public void setData(BengbuServerResult data) {
        this.data = data;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getOutPut() {
        return outPut;
    }

    public void setOutPut(String outPut) {
        this.outPut = outPut;
    }
}
