/*
 * Describes one service entry: identifiers, display name and icon, xzqhbm and xzqhbmTxt, several
 * URLs, state and flag values, and an optional nested ServiceInfo. Every scalar field is a String,
 * so flags and ordering values are compared as text. SpecialsServiceInfo.ServiceBean extends this
 * class and adds its own name and position.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class WstServiceInfo {

    /**
     * Holds a reference to a ServiceInfo object, which is null until setBsdtBmfwVo runs.
     * getBsdtBmfwVo hands back that same object, so changes made through it show up here.
     */
    private ServiceInfo bsdtBmfwVo;
    private String cdName;
    private String fwId;
    private String fwName;
    private String icon;
    private String id;
    /**
     * isDelete, isGxh, isWhite and isJump are Strings, not booleans, so each check must compare
     * text and treat null as unset.
     */
    private String isDelete;
    private String isGxh;
    private String isWhite;
    /**
     * orderBy is text, so sorting on it as a string puts "10" before "9"; numeric order needs
     * parsing first.
     */
    private String orderBy;
    private String serviceId;
    private String sslm;
    private String state;
    private String xzqhbm;
    private String xzqhbmTxt;
    /**
     * jumpUrl, jumpUrl2 and androidUrl are three independent strings. This class does not choose
     * among them or look at jumpType or isJump when they are read.
     */
    private String jumpUrl;
    private String jumpUrl2;
    private String androidUrl;
    private String isJump;
    private String jumpType;
    /**
     * textColor is stored as given and never parsed here, so a malformed value only fails where it
     * is used.
     */
    private String textColor;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public ServiceInfo getBsdtBmfwVo() {
        return bsdtBmfwVo;
    }

    public String getCdName() {
        return cdName;
    }

    public String getFwId() {
        return fwId;
    }

    public String getFwName() {
        return fwName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsGxh() {
        return isGxh;
    }

    public String getIsJump() {
        return isJump;
    }

    public String getIsWhite() {
        return isWhite;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJumpUrl2() {
        return jumpUrl2;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSslm() {
        return sslm;
    }

    public String getState() {
        return state;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getXzqhbm() {
        return xzqhbm;
    }

    public String getXzqhbmTxt() {
        return xzqhbmTxt;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setBsdtBmfwVo(ServiceInfo bsdtBmfwVo) {
        this.bsdtBmfwVo = bsdtBmfwVo;
    }

    public void setCdName(String cdName) {
        this.cdName = cdName;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public void setFwName(String fwName) {
        this.fwName = fwName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsGxh(String isGxh) {
        this.isGxh = isGxh;
    }

    public void setIsJump(String isJump) {
        this.isJump = isJump;
    }

    public void setIsWhite(String isWhite) {
        this.isWhite = isWhite;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setJumpUrl2(String jumpUrl2) {
        this.jumpUrl2 = jumpUrl2;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSslm(String sslm) {
        this.sslm = sslm;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }

    public void setXzqhbmTxt(String xzqhbmTxt) {
        this.xzqhbmTxt = xzqhbmTxt;
    }
}
