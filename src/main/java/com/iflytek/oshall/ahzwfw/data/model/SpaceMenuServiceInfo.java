/*
 * Holds one grouping of services with its name, order, state, time texts and area, plus the
 * WstServiceInfo entries that belong to it. Every value, including times and order, is kept as
 * text with plain getters and setters and no checks. The entry list is stored and returned by
 * reference and stays null until set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class SpaceMenuServiceInfo {
    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFzName() {
        return fzName;
    }

    public void setFzName(String fzName) {
        this.fzName = fzName;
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

    /**
     * Order is text, so sorting groups by it as strings puts "10" before "2"; convert to a number
     * before comparing.
     */
    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null, so callers must check
     * before iterating.
     */
    public List<WstServiceInfo> getWstFtpzAppFzpzVos() {
        return wstFtpzAppFzpzVos;
    }

    public void setWstFtpzAppFzpzVos(List<WstServiceInfo> wstFtpzAppFzpzVos) {
        this.wstFtpzAppFzpzVos = wstFtpzAppFzpzVos;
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

    private String createTimeStr;
    private String endTime;
    private String fzName;
    private String id;
    private String isDelete;
    private String orderBy;
    private String startTime;
    private String state;
    private String updateTimeStr;
    private List<WstServiceInfo> wstFtpzAppFzpzVos;
    private String xzqhbm;
    private String xzqhbmTxt;

}
