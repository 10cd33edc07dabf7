package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One legal entity linked to the user. credentNo is the full number; the list masks it.
 */
public class RelevanceLegalBean {

    private String orgName;
    private String credentNo;
    private String orgTypeName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCredentNo() {
        return credentNo;
    }

    public void setCredentNo(String credentNo) {
        this.credentNo = credentNo;
    }

    public String getOrgTypeName() {
        return orgTypeName;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }
}
