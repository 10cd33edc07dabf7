/*
 * Groups the fields of one request context, six Strings and a nested Devices object, each with a
 * plain getter and setter and no checks.
 */
package com.iflytek.oshall.ahzwfw.data.model.ca;

public class CaContext {

    private String appID;
    private String authType;
    private Devices devices;
    private String opType;
    private String transNo;
    private String transType;
    private String userName;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public Devices getDevices() {
        return devices;
    }

    /**
     * setDevices keeps the caller's Devices reference rather than a copy, so later changes made
     * through either reference show up in this context; devices stays null until set.
     */
    public void setDevices(Devices devices) {
        this.devices = devices;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
