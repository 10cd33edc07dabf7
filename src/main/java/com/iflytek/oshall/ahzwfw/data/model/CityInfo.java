/*
 * Describes one entry of a CityBean list as plain text values: image, link and service
 * identifiers, a jump type and a sort key, each null until set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class CityInfo {

    private String h5Url;
    private String id;
    private String imgName;
    private String imgUrl;
    /**
     * jumpType is text, and this class does not use it to choose between h5Url and serviceId; that
     * choice is left to the caller.
     */
    private String jumpType;
    private String moduleId;
    /**
     * orderBy is a String, so sorting by it compares text, where "10" comes before "2" unless the
     * value is parsed as a number first.
     */
    private String orderBy;
    private String serviceId;
    private String serviceName;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
