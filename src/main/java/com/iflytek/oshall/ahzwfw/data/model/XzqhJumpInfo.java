/*
 * Holds one record of plain String settings: identity and status flags, a set of page and service
 * URLs, and names, with one getter and one setter for each field. Nothing here validates, defaults
 * or links the fields. There is no constructor of its own, so every field starts as null until a
 * setter runs. There is no equals or hashCode override, so two records with the same values still
 * compare unequal with equals.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * Instances are mutable and no method is synchronized, so a record shared between threads needs
 * outside locking if one thread calls setters while another reads.
 */
public class XzqhJumpInfo {
    /**
     * id, pyjp, xzqh and sjxzqh are kept exactly as given; no code here derives one from another
     * or checks their format.
     */
    private String id;
    private String pyjp;
    private String xzqh;
    /**
     * isEnable and isDelete are Strings, not booleans, so a caller must compare their text and
     * must handle null for a record whose flags were never set.
     */
    private String isEnable;
    private String isDelete;
    /**
     * The URL fields below are independent slots; an unset one stays null, so a caller choosing a
     * page must check for null or empty before opening it.
     */
    private String evaluatePageUrl;

    private String collectionPageUrl;
    private String consultmyPageUrl;
    private String socialUrl;
    private String licenseUrl;
    private String queryPageUrl;
    private String myPageUrl;
    private String logisticsPageUrl;
    private String bsdtPageUrl;
    private String pageJumpUrl;

    private String apasinfoPageUrl;
    private String consultPageUrl;
    private String appiontmentPageUrl;
    private String payPageUrl;
    private String suggestPageUrl;

    private String carUrl;
    private String accumulationFundUrl;
    private String illegalUrl;
    private String complainPageUrl;
    /**
     * name and regionName are separate fields; setting one does not fill the other.
     */
    private String name;
    private String sjxzqh;
    private String regionName;

    public String getAccumulationFundUrl() {
        return accumulationFundUrl;
    }

    public String getApasinfoPageUrl() {
        return apasinfoPageUrl;
    }

    public String getAppiontmentPageUrl() {
        return appiontmentPageUrl;
    }

    public String getBsdtPageUrl() {
        return bsdtPageUrl;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public String getCollectionPageUrl() {
        return collectionPageUrl;
    }

    public String getComplainPageUrl() {
        return complainPageUrl;
    }

    public String getConsultmyPageUrl() {
        return consultmyPageUrl;
    }
    public String getConsultPageUrl() {
        return consultPageUrl;
    }

    public String getEvaluatePageUrl() {
        return evaluatePageUrl;
    }

    /**
     * getId returns the stored id, which is null on a fresh instance.
     */
    public String getId() {
        return id;
    }

    public String getIllegalUrl() {
        return illegalUrl;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getLogisticsPageUrl() {
        return logisticsPageUrl;
    }

    public String getMyPageUrl() {
        return myPageUrl;
    }

    public String getName() {
        return name;
    }

    //获取缴费页面链接
    public String getPayPageUrl() {
        return payPageUrl;
    }

    /**
     * pageJumpUrl is returned as stored, with no joining to any other field or base address.
     */
    public String getPageJumpUrl() {
        return pageJumpUrl;
    }

    public String getPyjp() {
        return pyjp;
    }

    public String getQueryPageUrl() {
        return queryPageUrl;
    }
    //获得地区名
    public String getRegionName() {
        return regionName;
    }

    public String getSjxzqh() {
        return sjxzqh;
    }

    public String getSocialUrl() {
        return socialUrl;
    }

    public String getSuggestPageUrl() {
        return suggestPageUrl;
    }

    /**
     * getXzqh and getSjxzqh return two independent values; nothing here checks that one relates to
     * the other.
     */
    public String getXzqh() {
        return xzqh;
    }

    /**
     * Setters accept null and empty strings alike and overwrite the previous value without checks.
     */
    public void setAccumulationFundUrl(String accumulationFundUrl) {
        this.accumulationFundUrl = accumulationFundUrl;
    }
    public void setApasinfoPageUrl(String apasinfoPageUrl) {
        this.apasinfoPageUrl = apasinfoPageUrl;
    }

    public void setAppiontmentPageUrl(String appiontmentPageUrl) {
        this.appiontmentPageUrl = appiontmentPageUrl;
    }

    public void setBsdtPageUrl(String bsdtPageUrl) {
        this.bsdtPageUrl = bsdtPageUrl;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public void setCollectionPageUrl(String collectionPageUrl) {
        this.collectionPageUrl = collectionPageUrl;
    }

    public void setComplainPageUrl(String complainPageUrl) {
        this.complainPageUrl = complainPageUrl;
    }

    public void setConsultmyPageUrl(String consultmyPageUrl) {
        this.consultmyPageUrl = consultmyPageUrl;
    }
    public void setConsultPageUrl(String consultPageUrl) {
        this.consultPageUrl = consultPageUrl;
    }

    public void setEvaluatePageUrl(String evaluatePageUrl) {
        this.evaluatePageUrl = evaluatePageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIllegalUrl(String illegalUrl) {
        this.illegalUrl = illegalUrl;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public void setLogisticsPageUrl(String logisticsPageUrl) {
        this.logisticsPageUrl = logisticsPageUrl;
    }

    public void setMyPageUrl(String myPageUrl) {
        this.myPageUrl = myPageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    //设置缴费页面链接
    public void setPayPageUrl(String payPageUrl) {
        this.payPageUrl = payPageUrl;
    }

    public void setPageJumpUrl(String pageJumpUrl) {
        this.pageJumpUrl = pageJumpUrl;
    }

    public void setPyjp(String pyjp) {
        this.pyjp = pyjp;
    }

    public void setQueryPageUrl(String queryPageUrl) {
        this.queryPageUrl = queryPageUrl;
    }
    //设置地区名
    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSjxzqh(String sjxzqh) {
        this.sjxzqh = sjxzqh;
    }

    public void setSocialUrl(String socialUrl) {
        this.socialUrl = socialUrl;
    }

    public void setSuggestPageUrl(String suggestPageUrl) {
        this.suggestPageUrl = suggestPageUrl;
    }

    public void setXzqh(String xzqh) {
        this.xzqh = xzqh;
    }
}
