/*
 * Holds one application row for the user's application list and its detail screen. Every field is
 * a String, so the object can be serialized as it stands. Several fields have only getters: the
 * handling state name and code, the accept, transact and stop times, and evaluateStatus. Those are
 * filled only when the row is built from a reply, and other code only reads them.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.io.Serializable;

/**
 * One application (办件) of the user. Times are text in yyyyMMddHHmmss; color is the badge colour
 * as "#rrggbb". The row is handed to the detail screen as a Serializable extra.
 */
public class MyTransactionInfo implements Serializable {

    /**
     * The version id is fixed, so an instance written into an extra can be read back as long as
     * the class stays compatible. Any field added here must also be Serializable, or putting the
     * row into an extra fails.
     */
    private static final long serialVersionUID = 1L;

    private String serviceName;
    private String serviceId;
    private String projNo;
    private String handleStateName;
    private String handleStateCode;
    /**
     * This is text such as "#rrggbb" and has to be parsed into a colour int before use.
     */
    private String color;
    /**
     * This and the other times use 14 digits in the yyyyMMddHHmmss pattern, so they have to be
     * parsed before they are shown or compared.
     */
    private String applyTime;
    private String accepttime;
    private String transacttime;
    private String stopTime;
    private String evaluate_exist;
    private String evaluateStatus;
    private String hcpUrl;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getProjNo() {
        return projNo;
    }

    public void setProjNo(String projNo) {
        this.projNo = projNo;
    }

    public String getHandleStateName() {
        return handleStateName;
    }

    public String getHandleStateCode() {
        return handleStateCode;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getAccepttime() {
        return accepttime;
    }

    public String getTransacttime() {
        return transacttime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getEvaluate_exist() {
        return evaluate_exist;
    }

    public void setEvaluate_exist(String evaluate_exist) {
        this.evaluate_exist = evaluate_exist;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getHcpUrl() {
        return hcpUrl;
    }

    public void setHcpUrl(String hcpUrl) {
        this.hcpUrl = hcpUrl;
    }
}
