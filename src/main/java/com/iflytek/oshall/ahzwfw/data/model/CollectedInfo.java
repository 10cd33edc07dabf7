/*
 * Holds one collected service for the collection list: three String fields with getters and
 * setters, each null until it is set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One collected service in the collection list.
 */
public class CollectedInfo {

    private String serviceId;
    private String serviceName;
    private String serviceIcon;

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

    public String getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }
}
