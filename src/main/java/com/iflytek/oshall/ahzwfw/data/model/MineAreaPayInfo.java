/*
 * Carries one record of flat String properties, each read and written only through its own getter
 * and setter. Even fields whose names suggest nested data, those ending in Vo and zhxxzlList, and
 * the has-prefixed flags are typed as String, so whatever is supplied is held as text and any
 * structure must be parsed by the caller. No field has an initial value, so every getter returns
 * null until its setter runs or a parser fills it, and nothing validates or links fields.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class MineAreaPayInfo {


    /**
     * Kept as plain text; a caller needing the nested content must parse this string itself, and
     * the same holds for gjjBsdtBmfwVo, sbBsdtBmfwVo and ybBsdtBmfwVo.
     */
    private String bsdtBmfwVo;
    private String createTime;
    private String createUser;
    private String gjjBsdtBmfwVo;
    /**
     * The has-prefixed flags are Strings, not booleans, so a check must compare text and tolerate
     * null, which is what an unset flag returns.
     */
    private String hasGjj;
    private String hasInterface;
    private String hasSb;
    private String hasYb;
    private String id;
    private String sbBsdtBmfwVo;
    private String serviceId;
    private String updateTime;
    private String updateUser;
    private String xzqhbm;
    private String xzqhbmTxt;
    private String ybBsdtBmfwVo;
    private String zhxx;
    private String zhxxTxt;
    /**
     * Despite the List suffix this is a single String; splitting it into items is left to the
     * caller.
     */
    private String zhxxzlList;

    public String getBsdtBmfwVo() {
        return bsdtBmfwVo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getGjjBsdtBmfwVo() {
        return gjjBsdtBmfwVo;
    }

    public String getHasGjj() {
        return hasGjj;
    }

    public String getHasInterface() {
        return hasInterface;
    }

    public String getHasSb() {
        return hasSb;
    }

    public String getHasYb() {
        return hasYb;
    }

    public String getId() {
        return id;
    }

    public String getSbBsdtBmfwVo() {
        return sbBsdtBmfwVo;
    }

    public String getServiceId() {
        return serviceId;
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

    public String getYbBsdtBmfwVo() {
        return ybBsdtBmfwVo;
    }

    public String getZhxx() {
        return zhxx;
    }

    public String getZhxxTxt() {
        return zhxxTxt;
    }

    public String getZhxxzlList() {
        return zhxxzlList;
    }

    public void setBsdtBmfwVo(String bsdtBmfwVo) {
        this.bsdtBmfwVo = bsdtBmfwVo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setGjjBsdtBmfwVo(String gjjBsdtBmfwVo) {
        this.gjjBsdtBmfwVo = gjjBsdtBmfwVo;
    }

    public void setHasGjj(String hasGjj) {
        this.hasGjj = hasGjj;
    }

    public void setHasInterface(String hasInterface) {
        this.hasInterface = hasInterface;
    }

    public void setHasSb(String hasSb) {
        this.hasSb = hasSb;
    }

    public void setHasYb(String hasYb) {
        this.hasYb = hasYb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSbBsdtBmfwVo(String sbBsdtBmfwVo) {
        this.sbBsdtBmfwVo = sbBsdtBmfwVo;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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

    /**
     * Stored apart from xzqhbm; setting one never updates the other.
     */
    public void setXzqhbmTxt(String xzqhbmTxt) {
        this.xzqhbmTxt = xzqhbmTxt;
    }

    public void setYbBsdtBmfwVo(String ybBsdtBmfwVo) {
        this.ybBsdtBmfwVo = ybBsdtBmfwVo;
    }

    public void setZhxx(String zhxx) {
        this.zhxx = zhxx;
    }

    public void setZhxxTxt(String zhxxTxt) {
        this.zhxxTxt = zhxxTxt;
    }

    public void setZhxxzlList(String zhxxzlList) {
        this.zhxxzlList = zhxxzlList;
    }
}
