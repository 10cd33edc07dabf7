/*
 * Mutable holder for result data. Every field is a String with a plain getter and setter, and
 * nothing is parsed, checked or derived. Fields start null and keep whatever was last set. Dates,
 * levels and the success flag therefore reach callers as raw text, and callers must interpret
 * them.
 */
package com.iflytek.oshall.essc.data;

/**
 * Only the implicit no-argument constructor exists, so an instance is filled field by field
 * through the setters.
 */
public class EsscResultBean {

    /**
     * 地区编码
     */
    private String aab301;

    /**
     * 人员身份证号
     */
    private String aac002;

    /**
     * 人员姓名
     */
    private String aac003;

    private String aaz571;

    /**
     * 业务类型
     */
    private String actionType;

    /**
     * 返回的业务流水
     */
    private String busiSeq;

    private String customScheme;

    private String qrcodePay;

    /**
     * 是否成功标志
     */
    private String result;

    /**
     * 签名时间
     */
    private String signDate;

    /**
     * 签名等级
     */
    private String signLevel;

    private String signNo;

    /**
     * Held as text like every other field; no format or time zone is enforced here.
     */
    private String timestamp;

    /**
     * Stored and returned exactly as given, with no transformation in either direction.
     */
    private String token;

    /**
     * 签名有效期
     */
    private String validDate;


    public String getAab301() {
        return aab301;
    }

    public String getAac002() {
        return aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public String getAaz571() {
        return aaz571;
    }

    public String getActionType() {
        return actionType;
    }

    public String getBusiSeq() {
        return busiSeq;
    }

    public String getCustomScheme() {
        return customScheme;
    }

    public String getQrcodePay() {
        return qrcodePay;
    }

    /**
     * Returns the raw flag text; the bean itself does not define which values mean success.
     */
    public String getResult() {
        return result;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getSignLevel() {
        return signLevel;
    }

    public String getSignNo() {
        return signNo;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getValidDate() {
        return validDate;
    }

    /**
     * Each setter accepts null and blank values unchanged, with no trimming or validation.
     */
    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public void setAaz571(String aaz571) {
        this.aaz571 = aaz571;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setBusiSeq(String busiSeq) {
        this.busiSeq = busiSeq;
    }

    public void setCustomScheme(String customScheme) {
        this.customScheme = customScheme;
    }

    public void setQrcodePay(String qrcodePay) {
        this.qrcodePay = qrcodePay;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setSignLevel(String signLevel) {
        this.signLevel = signLevel;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

}
