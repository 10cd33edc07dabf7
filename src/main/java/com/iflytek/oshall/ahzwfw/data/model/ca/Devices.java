/*
 * Describes one device with six String fields, one boolean and one int, each read and written
 * directly through its getter and setter.
 */
package com.iflytek.oshall.ahzwfw.data.model.ca;

public class Devices {

    private String deviceAliasName;
    private String deviceID;
    private String deviceName;
    private String deviceType;
    private String deviceVersion;
    /**
     * deviceisRoot is a primitive boolean, so it starts as false, and an unset value cannot be
     * told apart from an explicit false.
     */
    private boolean deviceisRoot;
    private String osType;
    /**
     * osVersion is an int that starts at 0, so it holds only whole numbers and a missing value
     * reads as 0; deviceVersion, by contrast, is free text.
     */
    private int osVersion;

    public String getDeviceAliasName() {
        return deviceAliasName;
    }

    public void setDeviceAliasName(String deviceAliasName) {
        this.deviceAliasName = deviceAliasName;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public boolean getDeviceisRoot() {
        return deviceisRoot;
    }

    public void setDeviceisRoot(boolean deviceisRoot) {
        this.deviceisRoot = deviceisRoot;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }
}
