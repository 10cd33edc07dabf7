/*
 * Describes one device entry: identifiers, app and client details, IP, two time strings and a
 * current-device marker. All values are strings set from outside. Only isCurrentDevice has a
 * default, so every other field reads as null until set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class DeviceItemListInfo {

    /**
     * Starts as "0" rather than null, so "1".equals(getIsCurrentDevice()) is false until a setter
     * marks the entry. setIsCurrentDevice accepts any string, including null.
     */
    private String isCurrentDevice = "0"; // 判断是否当前设备

    private String appCode;
    private String clientInfo;
    private String deviceId;
    private String deviceName;
    private String id;
    private String ip;
    /**
     * loginTime and timeStr are separate fields and neither is computed from the other, so whoever
     * fills the entry must set both.
     */
    private String loginTime;
    private String termType;
    private String timeStr;

    public String getIsCurrentDevice() {
        return isCurrentDevice;
    }

    public void setIsCurrentDevice(String currentDevice) {
        isCurrentDevice = currentDevice;
    }



    public String getAppCode() {
        return appCode;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getTermType() {
        return termType;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
