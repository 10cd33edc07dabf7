/*
 * Holds one department record as five independent string fields (dm, jc, lxjp, mc, orgCode) with
 * plain getters and setters. Nothing is derived, checked or defaulted, so any unset field reads as
 * null.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class DeptInfo {

    private String dm;
    private String jc;
    private String lxjp;
    private String mc;
    private String orgCode;

    public String getDm() {
        return dm;
    }

    public String getJc() {
        return jc;
    }

    public String getLxjp() {
        return lxjp;
    }

    public String getMc() {
        return mc;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setLxjp(String lxjp) {
        this.lxjp = lxjp;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
