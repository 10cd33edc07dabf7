/*
 * Holds one pop-up entry as a plain mutable bean: every field starts null and changes only through
 * its setter, and each getter returns the field as stored, with no parsing, defaults or
 * validation. All values except bsdtBmfwVo are kept as String, including ones named like flags,
 * rates, times and sort keys. Any caller that needs a boolean, number or date must convert the
 * text itself and handle null or malformed input. The nested ServiceInfo travels with the entry,
 * and its getter hands back the same object reference that was set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * <pre>
 *     desc   : 功能开发-弹出框接口实体
 * </pre>
 */
public class AdvertisingPageInfo {

    private String areaPlace;
    private String bmfwId;
    /**
     * The only non-String field, and getBsdtBmfwVo returns the very instance passed to
     * setBsdtBmfwVo. Changes made through either reference are therefore seen through the other.
     */
    private ServiceInfo bsdtBmfwVo;
    /**
     * createTime and updateTime are plain strings, with no date parsing or format check, so
     * comparing them as times is left to the caller.
     */
    private String createTime;
    private String icon;
    private String iconName;
    private String id;
    /**
     * Kept as text that this class never interprets, so a caller testing it must compare strings
     * and decide itself what null means.
     */
    private String isDelete;
    private String isGxh;
    private String isNeedHead;
    private String jumpType;
    /**
     * jumpUrl and jumpUrl2 are two independent fields, and nothing here makes one fall back to the
     * other when it is null or empty.
     */
    private String jumpUrl;
    private String jumpUrl2;
    /**
     * Stored as a String, so sorting entries by it compares text directly: "10" sorts before "9"
     * unless the caller first parses it to a number.
     */
    private String orderBy;
    private String popName;
    /**
     * popRate is text as well, so any numeric use needs parsing by the caller, which must cope
     * with null and non-numeric values.
     */
    private String popRate;
    private String popUp;
    private String sslm;
    private String sslmTxt;
    private String updateTime;
    private String xzqhbm;
    private String xzqhbmTxt;
    private String yytIcon;
    private String yytIconName;
    private String yywId;
    private String ztmc;
    private String ztms;

    public String getAreaPlace() {
        return areaPlace;
    }

    public void setAreaPlace(String areaPlace) {
        this.areaPlace = areaPlace;
    }

    public String getBmfwId() {
        return bmfwId;
    }

    public void setBmfwId(String bmfwId) {
        this.bmfwId = bmfwId;
    }

    public ServiceInfo getBsdtBmfwVo() {
        return bsdtBmfwVo;
    }

    public void setBsdtBmfwVo(ServiceInfo bsdtBmfwVo) {
        this.bsdtBmfwVo = bsdtBmfwVo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsGxh() {
        return isGxh;
    }

    public void setIsGxh(String isGxh) {
        this.isGxh = isGxh;
    }

    public String getIsNeedHead() {
        return isNeedHead;
    }

    public void setIsNeedHead(String isNeedHead) {
        this.isNeedHead = isNeedHead;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpUrl2() {
        return jumpUrl2;
    }

    public void setJumpUrl2(String jumpUrl2) {
        this.jumpUrl2 = jumpUrl2;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getPopName() {
        return popName;
    }

    public void setPopName(String popName) {
        this.popName = popName;
    }

    public String getPopRate() {
        return popRate;
    }

    public void setPopRate(String popRate) {
        this.popRate = popRate;
    }

    public String getPopUp() {
        return popUp;
    }

    public void setPopUp(String popUp) {
        this.popUp = popUp;
    }

    public String getSslm() {
        return sslm;
    }

    public void setSslm(String sslm) {
        this.sslm = sslm;
    }

    public String getSslmTxt() {
        return sslmTxt;
    }

    public void setSslmTxt(String sslmTxt) {
        this.sslmTxt = sslmTxt;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getXzqhbm() {
        return xzqhbm;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }

    public String getXzqhbmTxt() {
        return xzqhbmTxt;
    }

    public void setXzqhbmTxt(String xzqhbmTxt) {
        this.xzqhbmTxt = xzqhbmTxt;
    }

    public String getYytIcon() {
        return yytIcon;
    }

    public void setYytIcon(String yytIcon) {
        this.yytIcon = yytIcon;
    }

    public String getYytIconName() {
        return yytIconName;
    }

    public void setYytIconName(String yytIconName) {
        this.yytIconName = yytIconName;
    }

    public String getYywId() {
        return yywId;
    }

    public void setYywId(String yywId) {
        this.yywId = yywId;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getZtms() {
        return ztms;
    }

    public void setZtms(String ztms) {
        this.ztms = ztms;
    }
}
