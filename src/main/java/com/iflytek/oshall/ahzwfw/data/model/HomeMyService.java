/*
 * Carries a list of service records together with a separate count. The outer object pairs rows
 * with total, and the nested RowsBean holds the fields of one service. Setting rows never changes
 * total, and setting total never changes rows, so total can differ from the list size. For
 * example, total 25 can sit beside a list of 10 rows. RowsBean is also the element type embedded
 * by HomeRecommendNew, which makes it the shared record for a service in this package.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class HomeMyService {
    /**
     * rows stays null until setRows is called. Callers that iterate it must check for null first.
     */
    private List<RowsBean> rows;
    /**
     * total is an int that defaults to 0. It is not computed from rows, so an empty or null list
     * can still come with a nonzero total.
     */
    private int total;

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this object's rows.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Returns whatever was last set, with no link to getRows().size().
     */
    public int getTotal() {
        return total;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through this object. total is left as it was.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Only the count changes here, and the row list is untouched.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * RowsBean is a static nested class, so it is created without an outer HomeMyService.
     * HomeRecommendNew.RowsBean holds the same type both as a single embedded record and as a
     * list, so an instance placed in both sees changes from either side.
     */
    public static class RowsBean {
        private String androidServiceinterfaceurl;
        private String androidVersion;
        /**
         * clickCount is text here as well, so numeric use needs parsing and a guard for null or
         * non-numeric values.
         */
        private String clickCount;
        private String clickSource;
        private String convergeId;
        /**
         * createTime is an unparsed string, and its format is whatever was set.
         */
        private String createTime;
        private String declarationUnit;
        /**
         * defaultIcon is one of only two primitive fields. It reads 0 until set, so a 0 cannot be
         * told apart from a value that was never set.
         */
        private int defaultIcon;
        private String defaultService;
        private String disclaimerServiceId;
        private String disclaimers;
        private String dzsbkId;
        private String fwdz;
        private String fwmc;
        /**
         * hotIcon, icon and iconName are independent strings alongside the int defaultIcon.
         * Nothing in this class chooses among them.
         */
        private String hotIcon;
        private String icon;
        private String iconName;
        private String id;
        /**
         * The eight is* fields from isCache to isSourceShow are String flags. They must be
         * compared by string equality, and any of them may be null.
         */
        private String isCache;
        private String isCheckToken;
        private String isDelete;
        private String isHead;
        private String isHot;
        private String isLogin;
        private String isReturn;
        private String isSourceShow;
        private String littleFwmc;
        /**
         * The four native* fields are set one by one, so a record can hold a package without a
         * page or a download URL.
         */
        private String nativeDownloadUrl;
        private String nativeName;
        private String nativePackage;
        private String nativePage;
        private String pageSource;
        /**
         * position is the second primitive field. It starts at 0, takes any int through
         * setPosition, and nothing here keeps it unique across rows.
         */
        private int position;
        private String ratelimitStrategyId;
        private String serviceDetailUrl;
        private String serviceIntroduce;
        private String serviceUnit;
        /**
         * serviceXzqhbmTxt and xzqhbmTxt are separate fields, and no code copies one into the
         * other.
         */
        private String serviceXzqhbmTxt;
        private String source;
        private String sourceManager;
        private String sslm;
        private String sslmTxt;
        /**
         * The code/Txt pairs (userLevel, userType and sslm) are stored independently. Changing a
         * code leaves its Txt as it was, so the caller keeps each pair consistent.
         */
        private String userLevel;
        private String userLevelTxt;
        private String userType;
        private String userTypeTxt;
        private String waitServiceId;
        private String wxappId;
        private String wxpage;
        private String xzqhbm;
        private String xzqhbmTxt;

        /**
         * Each RowsBean getter returns its field as stored, and an unset String field yields null.
         */
        public String getAndroidServiceinterfaceurl() {
            return androidServiceinterfaceurl;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public String getClickCount() {
            return clickCount;
        }

        public String getClickSource() {
            return clickSource;
        }

        public String getConvergeId() {
            return convergeId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeclarationUnit() {
            return declarationUnit;
        }

        /**
         * Returns 0 for a record whose defaultIcon was never set.
         */
        public int getDefaultIcon() {
            return defaultIcon;
        }

        public String getDefaultService() {
            return defaultService;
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

        public String getFwdz() {
            return fwdz;
        }

        public String getFwmc() {
            return fwmc;
        }

        public String getHotIcon() {
            return hotIcon;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconName() {
            return iconName;
        }

        public String getId() {
            return id;
        }

        public String getIsCache() {
            return isCache;
        }

        public String getIsCheckToken() {
            return isCheckToken;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getIsHead() {
            return isHead;
        }

        public String getIsHot() {
            return isHot;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public String getIsReturn() {
            return isReturn;
        }

        public String getIsSourceShow() {
            return isSourceShow;
        }

        public String getLittleFwmc() {
            return littleFwmc;
        }

        public String getNativeDownloadUrl() {
            return nativeDownloadUrl;
        }

        public String getNativeName() {
            return nativeName;
        }

        public String getNativePackage() {
            return nativePackage;
        }

        public String getNativePage() {
            return nativePage;
        }

        public String getPageSource() {
            return pageSource;
        }

        /**
         * Returns 0 when position was never set, the same value an explicit setPosition(0) would
         * give.
         */
        public int getPosition() {
            return position;
        }

        public String getRatelimitStrategyId() {
            return ratelimitStrategyId;
        }

        public String getServiceDetailUrl() {
            return serviceDetailUrl;
        }

        public String getServiceIntroduce() {
            return serviceIntroduce;
        }

        public String getServiceUnit() {
            return serviceUnit;
        }

        public String getServiceXzqhbmTxt() {
            return serviceXzqhbmTxt;
        }

        public String getSource() {
            return source;
        }

        public String getSourceManager() {
            return sourceManager;
        }

        public String getSslm() {
            return sslm;
        }

        public String getSslmTxt() {
            return sslmTxt;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getUserLevelTxt() {
            return userLevelTxt;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserTypeTxt() {
            return userTypeTxt;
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

        public String getXzqhbm() {
            return xzqhbm;
        }

        public String getXzqhbmTxt() {
            return xzqhbmTxt;
        }

        /**
         * Each RowsBean setter assigns the argument directly, with no validation, trimming or null
         * check.
         */
        public void setAndroidServiceinterfaceurl(String androidServiceinterfaceurl) {
            this.androidServiceinterfaceurl = androidServiceinterfaceurl;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public void setClickSource(String clickSource) {
            this.clickSource = clickSource;
        }

        public void setConvergeId(String convergeId) {
            this.convergeId = convergeId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeclarationUnit(String declarationUnit) {
            this.declarationUnit = declarationUnit;
        }

        /**
         * Any int is accepted, negative values included.
         */
        public void setDefaultIcon(int defaultIcon) {
            this.defaultIcon = defaultIcon;
        }

        public void setDefaultService(String defaultService) {
            this.defaultService = defaultService;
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

        public void setFwdz(String fwdz) {
            this.fwdz = fwdz;
        }

        /**
         * Setting fwmc leaves littleFwmc alone, and the reverse holds too.
         */
        public void setFwmc(String fwmc) {
            this.fwmc = fwmc;
        }

        public void setHotIcon(String hotIcon) {
            this.hotIcon = hotIcon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCache(String isCache) {
            this.isCache = isCache;
        }

        public void setIsCheckToken(String isCheckToken) {
            this.isCheckToken = isCheckToken;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsHead(String isHead) {
            this.isHead = isHead;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public void setIsReturn(String isReturn) {
            this.isReturn = isReturn;
        }

        public void setIsSourceShow(String isSourceShow) {
            this.isSourceShow = isSourceShow;
        }

        public void setLittleFwmc(String littleFwmc) {
            this.littleFwmc = littleFwmc;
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

        /**
         * Negative and duplicate positions are accepted unchanged.
         */
        public void setPosition(int position) {
            this.position = position;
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

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceManager(String sourceManager) {
            this.sourceManager = sourceManager;
        }

        /**
         * Updating sslm does not refresh sslmTxt, so both must be set together to stay in step.
         */
        public void setSslm(String sslm) {
            this.sslm = sslm;
        }

        public void setSslmTxt(String sslmTxt) {
            this.sslmTxt = sslmTxt;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserLevelTxt(String userLevelTxt) {
            this.userLevelTxt = userLevelTxt;
        }

        public void setUserType(String userType) {
            this.userType = userType;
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

        public void setXzqhbm(String xzqhbm) {
            this.xzqhbm = xzqhbm;
        }

        public void setXzqhbmTxt(String xzqhbmTxt) {
            this.xzqhbmTxt = xzqhbmTxt;
        }
    }
}
