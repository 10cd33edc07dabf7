/*
 * Carries a success flag, an error code and message, and a data object holding a credential type
 * and number. Nothing ties flag to the other fields, so callers must check data for null
 * themselves.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class WAuthLoginResult {

    private boolean flag;
    private String errCode;
    private String errMsg;
    private WAuthResultData data;

    public WAuthResultData getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setData(WAuthResultData data) {
        this.data = data;
    }


    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * A non-static inner class whose fields are public, so values can be written directly without
     * the setters. Creating one needs an enclosing WAuthLoginResult.
     */
    public class WAuthResultData{
        public String credentType;
        public String credentNo;

        public String getCredentNo() {
            return credentNo;
        }

        public String getCredentType() {
            return credentType;
        }

        public void setCredentNo(String credentNo) {
            this.credentNo = credentNo;
        }

        public void setCredentType(String credentType) {
            this.credentType = credentType;
        }
    }

}
