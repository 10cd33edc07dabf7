/*
 * Holds one authentication result as a mutable bean: identity text, several status values, a nonce
 * string and a list of AuthClientDtos, each null until its setter is called. Status values such as
 * existAccount, isRegister, isProvince and stEnable are Strings. Callers therefore compare text
 * rather than booleans and must decide themselves what null means.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

/**
 * 人脸验证服务端返回的认证数据
 */
public class AuthResponseData {

    /**
     * credentNo and credentNoInfo are separate fields, and nothing here derives one from the
     * other.
     */
    private String credentNo;
    private String credentNoInfo;
    private String credentType;
    private String existAccount;
    private String existMid;
    private String isProvince;
    private String isRegister;
    private String name;
    /**
     * nonceStr is kept exactly as set, and this class neither generates nor checks it.
     */
    private String nonceStr;
    private String sendFaceImg;
    private String stEnable;
    /**
     * The list is stored and returned by reference and stays null, not empty, until
     * setAuthClientDtos is called.
     */
    private List<AuthClientDtos> authClientDtos;

    public List<AuthClientDtos> getAuthClientDtos() {
        return authClientDtos;
    }

    public void setAuthClientDtos(List<AuthClientDtos> authClientDtos) {
        this.authClientDtos = authClientDtos;
    }

    public String getCredentNo() {
        return credentNo;
    }

    public void setCredentNo(String credentNo) {
        this.credentNo = credentNo;
    }

    public String getCredentNoInfo() {
        return credentNoInfo;
    }

    public void setCredentNoInfo(String credentNoInfo) {
        this.credentNoInfo = credentNoInfo;
    }

    public String getCredentType() {
        return credentType;
    }

    public void setCredentType(String credentType) {
        this.credentType = credentType;
    }

    public String getExistAccount() {
        return existAccount;
    }

    public void setExistAccount(String existAccount) {
        this.existAccount = existAccount;
    }

    public String getExistMid() {
        return existMid;
    }

    public void setExistMid(String existMid) {
        this.existMid = existMid;
    }

    public String getIsProvince() {
        return isProvince;
    }

    public void setIsProvince(String isProvince) {
        this.isProvince = isProvince;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getSendFaceImg() {
        return sendFaceImg;
    }

    public void setSendFaceImg(String sendFaceImg) {
        this.sendFaceImg = sendFaceImg;
    }

    public String getStEnable() {
        return stEnable;
    }

    public void setStEnable(String stEnable) {
        this.stEnable = stEnable;
    }
}
