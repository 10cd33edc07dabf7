/*
 * Holds one hot-service group: descriptive String fields plus a list of HomeMyService.RowsBean
 * rows, each with a plain getter and setter. No field is checked or converted, and bmfwNum,
 * createTime and isDelete stay as raw text rather than numbers, dates or flags.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

/**
 *
 * 热门服务返回数据
 */

public class HotServiceInfo {
    /**
     * bmfwNum is a String, so any count it carries has to be parsed by the caller, and it may be
     * null or non-numeric.
     */
    private String bmfwNum;
    private String createTime;
    /**
     * The list is stored by reference: getHomeHotDataVos returns the very list passed to
     * setHomeHotDataVos, so adding or removing rows through either side changes what every holder
     * sees. It is null, not empty, until set.
     */
    private List<HomeMyService.RowsBean> homeHotDataVos;
    private String icon;
    private String id;
    private String isDelete;
    private String serviceFeaturesName;
    private String serviceType;
    private String serviceTypeName;
    private String xzqhTxt;
    private String xzqhbm;

    public String getBmfwNum() {
        return bmfwNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<HomeMyService.RowsBean> getHomeHotDataVos() {
        return homeHotDataVos;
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

    public String getServiceFeaturesName() {
        return serviceFeaturesName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getXzqhTxt() {
        return xzqhTxt;
    }

    public String getXzqhbm() {
        return xzqhbm;
    }

    public void setBmfwNum(String bmfwNum) {
        this.bmfwNum = bmfwNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHomeHotDataVos(List<HomeMyService.RowsBean> homeHotDataVos) {
        this.homeHotDataVos = homeHotDataVos;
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

    public void setServiceFeaturesName(String serviceFeaturesName) {
        this.serviceFeaturesName = serviceFeaturesName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public void setXzqhTxt(String xzqhTxt) {
        this.xzqhTxt = xzqhTxt;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }
}
