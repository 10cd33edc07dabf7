/*
 * Holds one page of service entries decoded from JSON: a list of RowsBean records plus a total
 * count. Gson fills the fields, and three RowsBean fields accept several JSON key spellings
 * through @SerializedName alternates, so differently shaped responses land in the same property.
 * Every RowsBean value, flags included, is a String, so callers compare text rather than booleans
 * or numbers. Methods only read or write their own field, isBanner is the only field given a
 * non-default starting value, and nothing checks rows against total.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MiddleInfo {


    /**
     * Null when the JSON lacks the key or before setRows runs, so iterate only after a null check;
     * its size may differ from total because nothing ties the two together.
     */
    private List<RowsBean> rows;
    /**
     * Primitive, so a missing key leaves 0 rather than null; a zero total cannot tell an empty
     * result from a value that was never sent.
     */
    private int total;

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes what every
     * other holder of this object sees.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stores the reference as given, so later edits to the caller's list show through getRows.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static with an implicit no-argument constructor, so an entry can be built without a
     * MiddleInfo instance, and that constructor runs the isBanner initializer before Gson assigns
     * fields.
     */
    public static class RowsBean {


        /**
         * Values such as androidVersion and clickCount stay Strings; any numeric comparison must
         * parse them first, and parsing throws on null or non-digit text.
         */
        private String androidVersion;
        private String clickCount;
        private String clickSource;
        private String createTime;
        private String declarationUnit;
        private String disclaimerServiceId;
        private String disclaimers;
        private String dzsbkId;

        /**
         * Gson reads any of finalId, bmfwId or id into this one field and writes it back as
         * finalId. If one object carries more than one of them, each read assigns this field, so
         * the key that comes last wins: {"id":"a","bmfwId":"b"} yields "b".
         */
        @SerializedName(alternate = {"bmfwId", "id"}, value = "finalId")
        private String finalId;
        private String icon;
        private String iconName;
        /**
         * Starts as the string "false", so an entry whose JSON has no isBanner key reports "false"
         * instead of null; an explicit JSON null still replaces it with null, so comparisons
         * should tolerate null.
         */
        private String isBanner = "false";
        /**
         * Filled from fwmc, figureName or name and written back as fwmc, with the same
         * last-key-wins rule as finalId; littleFwmc below is a separate field with no alternates.
         */
        @SerializedName(alternate = {"figureName", "name"}, value = "fwmc")
        private String fwmc;
        private String littleFwmc;
        private String isHead;
        private String userLevel;
        private String userType;
        private String xzqhbm;
        private String xzqhbmTxt;

        private String wxappId;
        private String wxpage;


        private String serviceUnit;
        private String serviceXzqhbmTxt;
        private String userTypeTxt;
        private String userLevelTxt;
        private String waitServiceId;

        public String getServiceUnit() {
            return serviceUnit;
        }

        public String getServiceXzqhbmTxt() {
            return serviceXzqhbmTxt;
        }

        public String getUserTypeTxt() {
            return userTypeTxt;
        }

        public String getUserLevelTxt() {
            return userLevelTxt;
        }

        public String getWaitServiceId() {
            return waitServiceId;
        }

        public String getWxappId() {
            return wxappId;
        }

        public String getWxpage() {
            return wxpage;
        }

        /**
         * Sits above the field it returns; Java allows members in any order, so this yields
         * whatever setRatelimitStrategyId or the parser stored.
         */
        public String getRatelimitStrategyId() {
            return ratelimitStrategyId;
        }

        private String ratelimitStrategyId;

        private String sslm;
        private String sslmTxt;
        private String popManager;
        private String isPopShow;
        /**
         * nativePage, nativeName, nativePackage and nativeDownloadUrl are separate Strings, and
         * any of them may be null while the others are set.
         */
        private String nativePage;
        private String nativeName;
        private String nativePackage;
        private String nativeDownloadUrl;


        /**
         * Filled from fwdz, linkUrl or jumpurl and written back as fwdz; Gson matches keys
         * case-sensitively, so only the all-lower-case jumpurl spelling reaches this field.
         */
        @SerializedName(alternate = {"linkUrl", "jumpurl"}, value = "fwdz")
        private String fwdz;

        public String getServiceIntroduce() {
            return serviceIntroduce;
        }

        public String getServiceDetailUrl() {
            return serviceDetailUrl;
        }

        private String serviceDetailUrl;
        private String serviceIntroduce;

        public String getPopManager() {
            return popManager;
        }

        public String getIsPopShow() {
            return isPopShow;
        }

        public String getNativePage() {
            return nativePage;
        }

        public String getNativeName() {
            return nativeName;
        }

        public String getNativePackage() {
            return nativePackage;
        }

        public String getNativeDownloadUrl() {
            return nativeDownloadUrl;
        }

        public String getIsSourceShow() {

            return isSourceShow;
        }

        public String getSourceManager() {
            return sourceManager;
        }

        private String sourceManager;
        private String isSourceShow;


        /**
         * These flags are Strings like isBanner but have no initial value, so each is null when
         * its key is absent; compare with a null-tolerant form such as "x".equals(flag).
         */
        private String isCheckToken;
        private String isCache;
        private String isReturn;
        private String isLogin;
        private String source;

        public String getClickSource() {
            return clickSource;
        }


        private String pageSource;
        private String isDelete;


        public String getPageSource() {
            return pageSource;
        }

        public String getIsDelete() {
            return isDelete;
        }


        public String getIsReturn() {
            return isReturn;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public String getClickCount() {
            return clickCount;
        }

        public String getDeclarationUnit() {
            return declarationUnit;
        }

        public String getDisclaimerServiceId() {
            return disclaimerServiceId;
        }

        public String getDisclaimers() {
            return disclaimers;
        }

        public String getDzsbkId() {
            return dzsbkId;
        }

        public String getFinalId() {
            return finalId;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconName() {
            return iconName;
        }

        /**
         * Returns "false" when nothing assigned the field, unlike the other is-prefixed getters,
         * which return null in that case.
         */
        public String getIsBanner() {
            return isBanner;
        }

        public String getFwmc() {
            return fwmc;
        }

        public String getLittleFwmc() {
            return littleFwmc;
        }

        public String getIsHead() {
            return isHead;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getUserType() {
            return userType;
        }

        public String getXzqhbm() {
            return xzqhbm;
        }

        public String getXzqhbmTxt() {
            return xzqhbmTxt;
        }

        public String getFwdz() {
            return fwdz;
        }

        public String getSslm() {
            return sslm;
        }

        public String getSslmTxt() {
            return sslmTxt;
        }

        public String getIsCheckToken() {
            return isCheckToken;
        }

        public String getIsCache() {
            return isCache;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSource() {
            return source;
        }

        public void setClickSource(String clickSource) {
            this.clickSource = clickSource;
        }

        public void setIsReturn(String isReturn) {
            this.isReturn = isReturn;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public void setDeclarationUnit(String declarationUnit) {
            this.declarationUnit = declarationUnit;
        }

        public void setDisclaimerServiceId(String disclaimerServiceId) {
            this.disclaimerServiceId = disclaimerServiceId;
        }

        public void setDisclaimers(String disclaimers) {
            this.disclaimers = disclaimers;
        }

        public void setDzsbkId(String dzsbkId) {
            this.dzsbkId = dzsbkId;
        }

        public void setFinalId(String finalId) {
            this.finalId = finalId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        /**
         * Passing null discards the "false" default, and nothing restores it.
         */
        public void setIsBanner(String isBanner) {
            this.isBanner = isBanner;
        }

        public void setFwmc(String fwmc) {
            this.fwmc = fwmc;
        }

        public void setLittleFwmc(String littleFwmc) {
            this.littleFwmc = littleFwmc;
        }

        public void setIsHead(String isHead) {
            this.isHead = isHead;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setXzqhbm(String xzqhbm) {
            this.xzqhbm = xzqhbm;
        }

        /**
         * Assigns only the field; the alternate key names apply to Gson reading, and a value set
         * here is written out under fwdz.
         */
        public void setFwdz(String fwdz) {
            this.fwdz = fwdz;
        }

        public void setSslm(String sslm) {
            this.sslm = sslm;
        }

        public void setSslmTxt(String sslmTxt) {
            this.sslmTxt = sslmTxt;
        }

        public void setIsCheckToken(String isCheckToken) {
            this.isCheckToken = isCheckToken;
        }

        public void setIsCache(String isCache) {
            this.isCache = isCache;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsPopShow(String isPopShow) {
            this.isPopShow = isPopShow;
        }

        public void setIsSourceShow(String isSourceShow) {
            this.isSourceShow = isSourceShow;
        }

        public void setNativeDownloadUrl(String nativeDownloadUrl) {
            this.nativeDownloadUrl = nativeDownloadUrl;
        }

        public void setNativeName(String nativeName) {
            this.nativeName = nativeName;
        }

        public void setNativePackage(String nativePackage) {
            this.nativePackage = nativePackage;
        }

        public void setNativePage(String nativePage) {
            this.nativePage = nativePage;
        }

        public void setPageSource(String pageSource) {
            this.pageSource = pageSource;
        }

        public void setPopManager(String popManager) {
            this.popManager = popManager;
        }

        public void setRatelimitStrategyId(String ratelimitStrategyId) {
            this.ratelimitStrategyId = ratelimitStrategyId;
        }

        public void setServiceDetailUrl(String serviceDetailUrl) {
            this.serviceDetailUrl = serviceDetailUrl;
        }

        public void setServiceIntroduce(String serviceIntroduce) {
            this.serviceIntroduce = serviceIntroduce;
        }

        public void setServiceUnit(String serviceUnit) {
            this.serviceUnit = serviceUnit;
        }

        public void setServiceXzqhbmTxt(String serviceXzqhbmTxt) {
            this.serviceXzqhbmTxt = serviceXzqhbmTxt;
        }

        public void setSourceManager(String sourceManager) {
            this.sourceManager = sourceManager;
        }

        public void setUserLevelTxt(String userLevelTxt) {
            this.userLevelTxt = userLevelTxt;
        }

        public void setUserTypeTxt(String userTypeTxt) {
            this.userTypeTxt = userTypeTxt;
        }

        public void setWaitServiceId(String waitServiceId) {
            this.waitServiceId = waitServiceId;
        }

        public void setWxappId(String wxappId) {
            this.wxappId = wxappId;
        }

        public void setWxpage(String wxpage) {
            this.wxpage = wxpage;
        }

        /**
         * Leaves xzqhbm and serviceXzqhbmTxt untouched; code and text fields are stored
         * independently and nothing keeps them in step.
         */
        public void setXzqhbmTxt(String xzqhbmTxt) {
            this.xzqhbmTxt = xzqhbmTxt;
        }


    }

}
