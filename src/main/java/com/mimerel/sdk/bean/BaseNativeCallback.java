/*
 * Generic reply holder pairing a typed payload with a return code and message, all set and read
 * with no checks.
 */
package com.mimerel.sdk.bean;

import java.io.Serializable;

public class BaseNativeCallback<T> implements Serializable {

    private T data;

    private String rtnCode;

    private String rtnMsg;

    public T getData() {
        return data;
    }

    public String getRtnCode() {
        return rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }
}
