/*
 * Describes one entry with an image, a jump type and several ids, plus separate Android and H5
 * URLs. Accessors only read or store fields; no method chooses which URL applies.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class HomeCityInfo {

    /**
     * androidUrl and h5Url are independent: both, either or neither may be set, and selecting
     * between them is left to callers.
     */
    private String androidUrl;
    private String h5Url;
    private String id;
    /**
     * imgType and jumpType are strings, so each value is whatever text was set and may be null.
     */
    private String imgType;
    private String imgUrl;
    private String jumpType;
    private String lifeId;
    private String serviceId;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getId() {
        return id;
    }

    public String getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLifeId() {
        return lifeId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLifeId(String lifeId) {
        this.lifeId = lifeId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
