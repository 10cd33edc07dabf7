/*
 * Holds one theme-zone record as plain fields, each with a getter and a setter, and no logic
 * beyond reading and writing them. Nothing is validated or converted: every String can be null or
 * any text, and the nested bsdtBmfwVo row is stored and returned as the same object reference.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * 推荐主题专区,主题专区返回数据
 *
 */

public class HomeThemeZoneInfo {
    /**
     * A single HomeMyService.RowsBean row, the same row type that HotServiceInfo keeps as a list
     * in homeHotDataVos. It stays null until setBsdtBmfwVo is called.
     */
    private HomeMyService.RowsBean bsdtBmfwVo;
    private String homePageImg;
    private String id;
    /**
     * isNeedBack and isNeedHead are kept as Strings, not booleans, so callers must compare the
     * text themselves. A missing value is null rather than false.
     */
    private String isNeedBack;
    private String isNeedHead;
    private String jumpType;
    private String jumpUrl;
    /**
     * position is the only primitive field, so an unset value reads as 0 instead of null and
     * cannot signal that it is absent.
     */
    private int position;
    private String px;
    private String serviceId;
    private String themeName;
    private String themePageImg;
    private String xzqhbm;

    public HomeMyService.RowsBean getBsdtBmfwVo() {
        return bsdtBmfwVo;
    }

    public String getHomePageImg() {
        return homePageImg;
    }

    public String getId() {
        return id;
    }

    public String getIsNeedBack() {
        return isNeedBack;
    }

    public String getIsNeedHead() {
        return isNeedHead;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getPx() {
        return px;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getThemePageImg() {
        return themePageImg;
    }

    public String getXzqhbm() {
        return xzqhbm;
    }

    public void setBsdtBmfwVo(HomeMyService.RowsBean bsdtBmfwVo) {
        this.bsdtBmfwVo = bsdtBmfwVo;
    }

    public void setHomePageImg(String homePageImg) {
        this.homePageImg = homePageImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNeedBack(String isNeedBack) {
        this.isNeedBack = isNeedBack;
    }

    public void setIsNeedHead(String isNeedHead) {
        this.isNeedHead = isNeedHead;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setThemePageImg(String themePageImg) {
        this.themePageImg = themePageImg;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }
}
