/*
 * Stand-in for the iFlytek xRTC SDK (not served): one transcription result of a room member: the recognised text
 * (final and in-progress) and its translation (final and in-progress). Unset texts are "".
 */
package com.iflytek.xrtcsdk.asr.entity;

public class IXASRResult {

    private String userId = "";
    private String sid = "";
    private String asrFinal = "";
    private String asrFlow = "";
    private String transFinal = "";
    private String transFlow = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid == null ? "" : sid;
    }

    public String getAsrFinal() {
        return asrFinal;
    }

    public void setAsrFinal(String asrFinal) {
        this.asrFinal = asrFinal == null ? "" : asrFinal;
    }

    public String getAsrFlow() {
        return asrFlow;
    }

    public void setAsrFlow(String asrFlow) {
        this.asrFlow = asrFlow == null ? "" : asrFlow;
    }

    public String getTransFinal() {
        return transFinal;
    }

    public void setTransFinal(String transFinal) {
        this.transFinal = transFinal == null ? "" : transFinal;
    }

    public String getTransFlow() {
        return transFlow;
    }

    public void setTransFlow(String transFlow) {
        this.transFlow = transFlow == null ? "" : transFlow;
    }
}
