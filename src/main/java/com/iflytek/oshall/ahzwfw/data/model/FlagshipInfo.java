/*
 * Holds one entry's id, two image URLs, a qjd name and query URL, a hotline, jumpType, an applying
 * department name and a nested ServiceInfo. All values are set from outside and read back
 * unchanged.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * 企事业单位免费旗舰版
 */
public class FlagshipInfo {

    private String id;
    private String imgUrl;
    private String appImgUrl;
    private String qjdName;
    private String qjdQueryUrl;
    private String customerHotline;
    /**
     * jumpType is text, so choosing behaviour from it needs a string comparison, and an unset
     * value is null.
     */
    private String jumpType;
    /**
     * This nested object is null until setBsdtBmfwVo is called, so reading through getBsdtBmfwVo()
     * needs a null check.
     */
    private ServiceInfo bsdtBmfwVo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAppImgUrl() {
        return appImgUrl;
    }

    public void setAppImgUrl(String appImgUrl) {
        this.appImgUrl = appImgUrl;
    }

    public String getQjdName() {
        return qjdName;
    }

    public void setQjdName(String qjdName) {
        this.qjdName = qjdName;
    }

    public String getQjdQueryUrl() {
        return qjdQueryUrl;
    }

    public void setQjdQueryUrl(String qjdQueryUrl) {
        this.qjdQueryUrl = qjdQueryUrl;
    }

    public String getCustomerHotline() {
        return customerHotline;
    }

    public void setCustomerHotline(String customerHotline) {
        this.customerHotline = customerHotline;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public ServiceInfo getBsdtBmfwVo() {
        return bsdtBmfwVo;
    }

    public void setBsdtBmfwVo(ServiceInfo bsdtBmfwVo) {
        this.bsdtBmfwVo = bsdtBmfwVo;
    }

    /**
     * applyDeptName is declared after the accessors but behaves like any other field.
     */
    private String applyDeptName;

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public void setApplyDeptName(String applyDeptName) {
        this.applyDeptName = applyDeptName;
    }
}
