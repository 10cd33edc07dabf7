/*
 * Mutable carrier for a service call's outcome that can hold the same reply in several forms: raw
 * data text, a parsed Gson JsonObject or JsonArray, and a result string. It also holds a success
 * flag and several error-code and error-message fields. Nothing links these fields, so filling one
 * form leaves the others null, and a reader must pick the one the producer set.
 */
package com.iflytek.wst.gateway.sdk.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class SoapResult {
    private String data;
    private String errCode;
    private String errMsg;
    /**
     * errCode, failCode and errorCode are separate fields; setting one never updates another.
     */
    private String failCode;
    /**
     * Primitive boolean, so it reads false until setFlag(true) is called.
     */
    private boolean flag;
    private String jsMethod;
    /**
     * resultJson and resultArray are public and also have setters, so code may assign them
     * directly; both routes store the same reference.
     */
    public JsonObject resultJson;
    public JsonArray resultArray;
    private String resultString;
    private String errorCode;
    private String errorName;

    public String getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorName() {
        return errorName;
    }

    public String getFailCode() {
        return failCode;
    }

    public String getJsMethod() {
        return jsMethod;
    }

    public JsonArray getResultArray() {
        return resultArray;
    }

    public JsonObject getResultJson() {
        return resultJson;
    }

    public String getResultString() {
        return resultString;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setJsMethod(String jsMethod) {
        this.jsMethod = jsMethod;
    }

    public void setResultArray(JsonArray resultArray) {
        this.resultArray = resultArray;
    }

    public void setResultJson(JsonObject resultJson) {
        this.resultJson = resultJson;
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
    }
}
