/*
 * Reply holder with a return code, a message and string data.
 */
package com.mimerel.sdk.bean;

import java.io.Serializable;

public class ResultBean implements Serializable {

    private String rtnCode;

    private String rtnMsg;

    private String data;

    public String getData() {
        return data;
    }

    public String getRtnCode() {
        return rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    /**
     * The only constructor, so each instance is created with all three values, which may still be
     * null.
     */
    public ResultBean(String rtnCode, String rtnMsg, String data) {
        this.rtnCode = rtnCode;
        this.rtnMsg = rtnMsg;
        this.data = data;
    }
}
