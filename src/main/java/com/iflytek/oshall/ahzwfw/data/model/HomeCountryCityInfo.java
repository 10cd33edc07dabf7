/*
 * Holds one entry with area, image, jump, service, region, audit and state fields. Every member is
 * a plain field behind a getter and setter with no validation, so a value reads null (or 0 for
 * position) until set. Like the banner rows, it keeps created and updated metadata as text.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class HomeCountryCityInfo {

    /**
     * area and areaName are stored separately; nothing derives one from the other.
     */
    private String area;
    private String areaName;
    /**
     * Create and update times and users are strings, so no date format is checked or parsed here.
     */
    private String createTime;
    private String createUser;
    private String id;
    private String imgUrl;
    /**
     * isDelete and isGxh are string flags rather than booleans, so a check must compare text and
     * allow for null.
     */
    private String isDelete;
    private String isGxh;
    private String jumpType;
    /**
     * The only int field: it reads 0 when never set, so an unset position cannot be told from a
     * real 0, while the neighbouring px is text and may be null.
     */
    private int position;
    private String px;
    /**
     * relaServiceType and serviceId are independent fields; nothing requires a type when an id is
     * present.
     */
    private String relaServiceType;
    private String serviceId;
    private String state;
    private String updateTime;
    private String updateUser;
    /**
     * xzqhbm and xzqhbmTxt are set separately and are not kept in step.
     */
    private String xzqhbm;
    private String xzqhbmTxt;

    public String getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsGxh() {
        return isGxh;
    }

    public String getJumpType() {
        return jumpType;
    }

    public int getPosition() {
        return position;
    }

    public String getPx() {
        return px;
    }

    public String getRelaServiceType() {
        return relaServiceType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getState() {
        return state;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getXzqhbm() {
        return xzqhbm;
    }

    public String getXzqhbmTxt() {
        return xzqhbmTxt;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsGxh(String isGxh) {
        this.isGxh = isGxh;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public void setRelaServiceType(String relaServiceType) {
        this.relaServiceType = relaServiceType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }

    public void setXzqhbmTxt(String xzqhbmTxt) {
        this.xzqhbmTxt = xzqhbmTxt;
    }
}
