/*
 * Holds one processing record as a flat set of String properties covering project, owner, creator,
 * current handler, node, phase and handling-state data. Many values come in code and name pairs,
 * such as nodeCode and nodeName or phaseCode and phaseName, and each half has its own setter, so
 * nothing keeps a pair consistent. Times such as startTime, createTime and curHandleTime are kept
 * as text and are neither parsed nor ordered here. No field has an initial value, so any getter
 * may return null.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class MyTransactionDegree {

    /**
     * Held as text with no format check; identifiers such as projNo, workItemId and id are stored
     * exactly as supplied.
     */
    private String projNo;
    private String processDwMc;
    private String ownerNo;
    private String curHandleOpinion;
    private String nodeCode;
    private String curHandleTime;
    private String serviceId;
    private String id;
    private String ownerCode;
    private String handlestateName;
    private String phaseName;
    private String createUserCode;
    /**
     * A String like the rest, so comparing two versions needs explicit parsing: plain string order
     * puts "10" before "9".
     */
    private String version;
    /**
     * Times are Strings, so sorting records by them only matches time order if every value uses
     * the same zero-padded format.
     */
    private String startTime;
    private String belongSystem;
    private String createTime;
    private String curHandleManName;
    private String createUserIdCard;
    private String curHandleResultCode;
    private String handlestateCode;
    private String processDwBs;
    private String nodeName;
    private String syncStatus;
    private String curHandleManCode;
    private String workItemId;
    private String createOrgName;
    private String sx;
    private String curHandleResultName;
    private String ownerName;
    private String createUserName;
    private String curHandleOrgCode;
    private String createOrgCode;
    private String curHandleOrgName;
    private String curHandleManIdCard;
    private String phaseCode;
    /**
     * Independent of handlestateCode and every other field; nothing here derives it, so it stays
     * null unless setColor runs or a parser fills it.
     */
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getProjNo() {
        return projNo;
    }

    public String getProcessDwMc() {
        return processDwMc;
    }

    public String getOwnerNo() {
        return ownerNo;
    }

    public String getCurHandleOpinion() {
        return curHandleOpinion;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getCurHandleTime() {
        return curHandleTime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getId() {
        return id;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public String getHandlestateName() {
        return handlestateName;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public String getCreateUserCode() {
        return createUserCode;
    }

    public String getVersion() {
        return version;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getBelongSystem() {
        return belongSystem;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurHandleManName() {
        return curHandleManName;
    }

    public String getCreateUserIdCard() {
        return createUserIdCard;
    }

    public String getCurHandleResultCode() {
        return curHandleResultCode;
    }

    /**
     * Returns only the code; the matching text comes from getHandlestateName, and the two can
     * disagree if they were set separately.
     */
    public String getHandlestateCode() {
        return handlestateCode;
    }

    public String getProcessDwBs() {
        return processDwBs;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getCurHandleManCode() {
        return curHandleManCode;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public String getCreateOrgName() {
        return createOrgName;
    }

    public String getSx() {
        return sx;
    }

    public String getCurHandleResultName() {
        return curHandleResultName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCurHandleOrgCode() {
        return curHandleOrgCode;
    }

    public String getCreateOrgCode() {
        return createOrgCode;
    }

    public String getCurHandleOrgName() {
        return curHandleOrgName;
    }

    public String getCurHandleManIdCard() {
        return curHandleManIdCard;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    /**
     * Setters only assign; none validates, trims or rejects null, so passing null clears a value.
     */
    public void setProjNo(String projNo) {
        this.projNo = projNo;
    }

    public void setProcessDwMc(String processDwMc) {
        this.processDwMc = processDwMc;
    }

    public void setOwnerNo(String ownerNo) {
        this.ownerNo = ownerNo;
    }

    public void setCurHandleOpinion(String curHandleOpinion) {
        this.curHandleOpinion = curHandleOpinion;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setCurHandleTime(String curHandleTime) {
        this.curHandleTime = curHandleTime;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    /**
     * Changes only the name; call setHandlestateCode as well when replacing the state so both
     * halves agree.
     */
    public void setHandlestateName(String handlestateName) {
        this.handlestateName = handlestateName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public void setCreateUserCode(String createUserCode) {
        this.createUserCode = createUserCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setBelongSystem(String belongSystem) {
        this.belongSystem = belongSystem;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurHandleManName(String curHandleManName) {
        this.curHandleManName = curHandleManName;
    }

    public void setCreateUserIdCard(String createUserIdCard) {
        this.createUserIdCard = createUserIdCard;
    }

    public void setCurHandleResultCode(String curHandleResultCode) {
        this.curHandleResultCode = curHandleResultCode;
    }

    public void setHandlestateCode(String handlestateCode) {
        this.handlestateCode = handlestateCode;
    }

    public void setProcessDwBs(String processDwBs) {
        this.processDwBs = processDwBs;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setCurHandleManCode(String curHandleManCode) {
        this.curHandleManCode = curHandleManCode;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public void setCreateOrgName(String createOrgName) {
        this.createOrgName = createOrgName;
    }

    public void setSx(String sx) {
        this.sx = sx;
    }

    public void setCurHandleResultName(String curHandleResultName) {
        this.curHandleResultName = curHandleResultName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCurHandleOrgCode(String curHandleOrgCode) {
        this.curHandleOrgCode = curHandleOrgCode;
    }

    public void setCreateOrgCode(String createOrgCode) {
        this.createOrgCode = createOrgCode;
    }

    public void setCurHandleOrgName(String curHandleOrgName) {
        this.curHandleOrgName = curHandleOrgName;
    }

    /**
     * Independent of curHandleManCode and curHandleManName; replacing the current handler means
     * setting all three.
     */
    public void setCurHandleManIdCard(String curHandleManIdCard) {
        this.curHandleManIdCard = curHandleManIdCard;
    }

    /**
     * Leaves phaseName as it was; set both when moving a record to another phase.
     */
    public void setPhaseCode(String phaseCode) {
        this.phaseCode = phaseCode;
    }
}
