/*
 * Carries one evaluation record as 28 independent text fields, each with a plain getter and
 * setter. No method converts, checks or derives one value from another, so every field is null
 * until set, and the record is only as consistent as whoever fills it.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * null.
 */
public class ServiceEvaluationListInfo {
    private String account;
    private String appType;
    private String auditContent;
    /**
     * The audit, create and update moments are each held three times, for example auditTime,
     * auditTimeStr and auditTimestamp. The three are set separately, so setting one leaves the
     * other two unchanged, and nothing keeps them in agreement.
     */
    private String auditTime;
    private String auditTimeStr;
    /**
     * Although named as a timestamp, this is a String; any arithmetic on it needs a conversion
     * that can fail on non-numeric text, which this class never rules out.
     */
    private String auditTimestamp;
    private String auditUser;
    private String content;
    private String createTime;
    private String createTimeStr;
    private String createTimestamp;
    private String credentNo;
    private String credentTypeName;
    /**
     * hiddenAccount is stored on its own and is not computed from account here; setting account
     * does not update it.
     */
    private String hiddenAccount;
    private String icon;
    private String id;
    /**
     * index is text, so ordering records by it compares characters; for example, "10" comes before
     * "9".
     */
    private String index;
    private String serviceId;
    private String serviceName;
    /**
     * stars is also text; turning it into a number is left to the reader, and a null or
     * non-numeric value reaches the reader unchanged.
     */
    private String stars;
    /**
     * state and stateDesc are separate fields with no mapping between them in this class.
     */
    private String state;
    private String stateDesc;
    private String updateTime;
    private String updateTimeStr;
    private String updateTimestamp;
    private String username;
    /**
     * xzqhTxt and xzqhbm are likewise kept independently, with no lookup from one to the other.
     */
    private String xzqhTxt;
    private String xzqhbm;

    /**
     * Getters hand back exactly the stored value, including null.
     */
    public String getAccount() {
        return this.account;
    }

    public String getAppType() {
        return this.appType;
    }

    public String getAuditContent() {
        return this.auditContent;
    }

    public String getAuditTime() {
        return this.auditTime;
    }

    public String getAuditTimeStr() {
        return this.auditTimeStr;
    }

    public String getAuditTimestamp() {
        return this.auditTimestamp;
    }

    public String getAuditUser() {
        return this.auditUser;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreateTimeStr() {
        return this.createTimeStr;
    }

    public String getCreateTimestamp() {
        return this.createTimestamp;
    }

    public String getCredentNo() {
        return this.credentNo;
    }

    public String getCredentTypeName() {
        return this.credentTypeName;
    }

    public String getHiddenAccount() {
        return this.hiddenAccount;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getIndex() {
        return this.index;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public String getStars() {
        return this.stars;
    }

    public String getState() {
        return this.state;
    }

    public String getStateDesc() {
        return this.stateDesc;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdateTimeStr() {
        return this.updateTimeStr;
    }

    public String getUpdateTimestamp() {
        return this.updateTimestamp;
    }

    public String getUsername() {
        return this.username;
    }

    public String getXzqhTxt() {
        return this.xzqhTxt;
    }

    public String getXzqhbm() {
        return this.xzqhbm;
    }

    /**
     * Setters overwrite without checks, so passing null clears the field.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAuditContent(String auditContent) {
        this.auditContent = auditContent;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditTimeStr(String auditTimeStr) {
        this.auditTimeStr = auditTimeStr;
    }

    public void setAuditTimestamp(String auditTimestamp) {
        this.auditTimestamp = auditTimestamp;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setCredentNo(String credentNo) {
        this.credentNo = credentNo;
    }

    public void setCredentTypeName(String credentTypeName) {
        this.credentTypeName = credentTypeName;
    }

    public void setHiddenAccount(String hiddenAccount) {
        this.hiddenAccount = hiddenAccount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    /**
     * Like the other timestamp fields, the value is stored as given, without parsing.
     */
    public void setUpdateTimestamp(String updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setXzqhTxt(String xzqhTxt) {
        this.xzqhTxt = xzqhTxt;
    }

    /**
     * The last setter, like the rest, replaces the value outright and leaves xzqhTxt unchanged.
     */
    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }
}
