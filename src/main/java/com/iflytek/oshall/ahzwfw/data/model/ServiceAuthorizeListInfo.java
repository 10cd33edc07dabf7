/*
 * Holds one row of the list of services the user has authorised. It has four String fields, each
 * with a getter and a setter, and each stays null until it is set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One service the user has authorised. createTime is shown as received.
 */
public class ServiceAuthorizeListInfo {

    private String id;
    private String serviceName;
    private String createTime;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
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
}
