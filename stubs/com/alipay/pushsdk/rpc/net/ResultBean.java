/*
 * Stand-in for the mPaaS push SDK (not served): the reply of a vendor-channel token report.
 */
package com.alipay.pushsdk.rpc.net;

public class ResultBean {

    public boolean success;
    public String code;
    public String message;

    public ResultBean(boolean success, String code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResultBean{success=" + success + ", code=" + code + ", message=" + message + "}";
    }
}
