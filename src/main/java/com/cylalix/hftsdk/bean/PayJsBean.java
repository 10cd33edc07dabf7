/*
 * A plain holder of payment parameters made of private strings and matching getters and setters,
 * with no validation, defaults or conversion.
 */
package com.cylalix.hftsdk.bean;

/**
 * Every field starts as null and stays null until its setter runs, so callers must handle unset
 * values.
 */
public class PayJsBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * A Java field cannot be named package, a keyword, so this value is stored and accessed as
     * packageStr.
     */
    private String packageStr;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String alipaybody;
    private String pay_channel;
    private String description;
    private String tn;
    private String order_code;
    /**
     * The amount is kept as text and is never parsed, so its format is whatever the caller set.
     */
    private String trademoney;

    public String getTrademoney() {
        return trademoney;
    }

    /**
     * Setters store the argument as given, including null or an empty string.
     */
    public void setTrademoney(String trademoney) {
        this.trademoney = trademoney;
    }

    public String getTn() {

        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getDescription() {

        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPay_channel() {

        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public String getOrder_code() {

        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getAlipaybody() {

        return alipaybody;
    }

    public void setAlipaybody(String alipaybody) {
        this.alipaybody = alipaybody;
    }

    public String getAppid() {

        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
