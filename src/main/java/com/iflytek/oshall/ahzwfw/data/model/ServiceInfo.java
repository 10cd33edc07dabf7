/*
 * Holds one service entry as plain text fields that a JSON payload is bound into through Gson,
 * with one getter and one setter per field and no logic of its own. With no declared constructor,
 * the implicit no-argument one leaves every reference field null and serviceMoreIcon at 0 until a
 * parser or caller fills them. Unannotated fields take their JSON key from the field name under
 * Gson's default naming, so renaming a field stops it binding. The two annotated fields also
 * accept a second spelling on input. Several fields carry the same meaning in their comments yet
 * stay separate, and nothing here copies one into another or checks one against another.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no equals or hashCode override, so two instances parsed from identical JSON compare
 * unequal and count as distinct keys in hash-based collections.
 */
public class  ServiceInfo{
        /**
         * Kept apart from id, which the comments give the same meaning. Each binds to its own JSON
         * key, and reading one never falls back to the other, so a caller must use the field the
         * payload actually fills.
         */
        private String fwId;//服务id
        /**
         * Pairs with xzqhbmTxt as a code and its display text, as bmfwType, userType, userLevel
         * and sslm pair with their Txt fields. The class never derives one from the other, so a
         * payload that sends only the code leaves the text null.
         */
        private String xzqhbm;//地区编码
        private String xzqhbmTxt;//地区名称
        /**
         * Separate from xzqhbmTxt and set on its own; nothing here relates the two area names or
         * keeps them equal.
         */
        private String serviceXzqhbmTxt; //服务行政区划地区名称
        private String bmfwType;//部门服务类型
        private String bmfwTypeTxt;//服务类型名称
        /**
         * One of several name-like fields, along with name, serviceName, littleFwmc and
         * searchFwmc. Each is set independently, so code choosing a name to display has to handle
         * any of them being null.
         */
        private String fwmc;//服务名称
        private String searchFwmc;//搜索使用的名称
        /**
         * Shares its comment with alipayServiceinterfaceurl, but the two are independent fields
         * bound to different keys, and updating one leaves the other unchanged.
         */
        private String alipayUrl;//支付宝服务链接
        private String wxpage;//微信小程序页面
        private String wxappId;//微信小程序ID
        private String ftAppletId;//小程序ID
        /**
         * Versions are held as raw strings, so ordering them needs a per-segment numeric
         * comparison; a plain String compare puts "10.0" before "9.0" because '1' sorts before
         * '9'.
         */
        private String iosVersion;//ios版本号
        private String androidVersion; //安卓版本号
        private String iosPageName;//ios原生业务标识
        private String alipayServiceinterfaceurl;//支付宝服务链接
        /**
         * Each platform URL is its own field with no fallback between them, so an empty Android or
         * iOS URL is not replaced by another one here.
         */
        private String wechatServiceinterfaceurl;//微信服务链接
        private String androidServiceinterfaceurl;//安卓服务链接
        private String iosServiceinterfaceurl;//ios服务链接
        private String source;//来源
        /**
         * Like the other is* fields, this flag is text rather than a boolean. No parsing happens
         * in this class, so callers compare string values, and null means the key was absent.
         */
        private String  isCheckToken;//是否校验token
        private String authType;//认证方式
        private String littleFwmc;//服务简称
        private String isGxh;
        /**
         * Null when the payload omits the key, not an empty list. The getter hands back this same
         * list object, so changes a caller makes to it show up in this instance.
         */
        private List<String> label;
        private String userType;//服务对象
        private String userTypeTxt;//服务对象名称
        private String declarationUnit;
        private String disclaimers;
        /**
         * Held as text, so any numeric use such as sorting or summing needs a conversion that can
         * fail on non-numeric input.
         */
        private String clickCount;
        private String userLevel;//用户等级
        private String userLevelTxt;//用户等级
        private String sslm;//热点分类
        private String sslmTxt;//热点分类名称
        private String serviceClass;//服务分类
        private String smartService;//是否支持智能问答
        private String isJump;//是否支持跳转
        private String ratelimitStrategyId;//限流
        private String isPopShow;//弹窗
        private String isLogin;//是否登录
        private String loadingContainerCode;
        /**
         * Stored independently of each other and of this entry's own ids; nothing here checks that
         * the jump name and jump id describe the same target.
         */
        private String jumpServiceName;//跳转服务名
        private String jumpServiceId;//跳转服务id
        private String serviceName;//服务名
        private String sceneMethod;
        private String nativePage;//页面名称
        private String isCsj;
        private String isReturn;
        private String areaCode;
        private String businessKeywords;
        private String authNum;
        private String serviceUnit;//所属机构
        private String createLinkMan;//业务负责人
        private String createLinkPhone;//业务负责人电话
        private String linkPhone;//联系电话
        private String retentionContent;//挽留文案
        /**
         * This is the only primitive field and the only public one. An absent key leaves it at 0
         * rather than null, and a JSON value that is not a whole number makes Gson throw for the
         * whole parse, not just this field. Being public, it can also be assigned directly without
         * the setter.
         */
        public int serviceMoreIcon;//更多服务图标
        private String bmfwIcon;//部门服务icon
        private String hasSign;
        private String serviceSigns;//服务标签
        private String serviceSignsIcon;//服务标签icon
        private String serviceIntroduce;//服务简介
        private String isHot;//是否热门
        private String isSourceShow;//来源是否显示
        private String isHead;//是否使用内部样式
        private String headColor;//内部样式颜色
        private String tel12345;
        private String icon;//服务图标
        private String highlight;//服务图标高亮
        private String id;//服务id
        private String name;//服务名称
        private String bmfwJc;//部门服务简称
        private String isCache;//是否使用缓存
        private String retentionType;//挽留类型
        private String popManager;
        private String serviceBrief;//服务摘要
        private String sourceManager;//来源管理
        private String hotType;
        private String hotIcon;
        private String linkType;
        private String serviceDetailUrl;
        private String serviceId;
        private String terminalAccess;
        private String waitServiceId;

        /**
         * On output Gson writes the key mpaasAppletId. On input it accepts either mpaasAppletId or
         * mpassAppletId, and if a payload carries both, the one that appears later in the JSON is
         * kept.
         */
        @SerializedName(alternate = "mpassAppletId", value = "mpaasAppletId")
        private String mpaasAppletId;
        /**
         * Follows the same dual-key rule as mpaasAppletId. JSON built by hand should use the value
         * key, since only that spelling is produced on output.
         */
        @SerializedName(alternate = "mpassOfflineId", value = "mpaasOfflineId")
        private String mpaasOfflineId;
        /**
         * The accessors apply no checks or defaults. Setters store whatever they receive, null
         * included, and getters return the stored value unchanged, so an empty string and a
         * missing value stay distinguishable.
         */
        public String getAlipayServiceinterfaceurl() {
            return alipayServiceinterfaceurl;
        }

        public void setAlipayServiceinterfaceurl(String alipayServiceinterfaceurl) {
            this.alipayServiceinterfaceurl = alipayServiceinterfaceurl;
        }

        public String getAlipayUrl() {
            return alipayUrl;
        }

        public void setAlipayUrl(String alipayUrl) {
            this.alipayUrl = alipayUrl;
        }

        public String getAndroidServiceinterfaceurl() {
            return androidServiceinterfaceurl;
        }

        public void setAndroidServiceinterfaceurl(String androidServiceinterfaceurl) {
            this.androidServiceinterfaceurl = androidServiceinterfaceurl;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAuthNum() {
            return authNum;
        }

        public void setAuthNum(String authNum) {
            this.authNum = authNum;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getBmfwIcon() {
            return bmfwIcon;
        }

        public void setBmfwIcon(String bmfwIcon) {
            this.bmfwIcon = bmfwIcon;
        }

        public String getBmfwJc() {
            return bmfwJc;
        }

        public void setBmfwJc(String bmfwJc) {
            this.bmfwJc = bmfwJc;
        }

        public String getBmfwType() {
            return bmfwType;
        }

        public void setBmfwType(String bmfwType) {
            this.bmfwType = bmfwType;
        }

        public String getBmfwTypeTxt() {
            return bmfwTypeTxt;
        }

        public void setBmfwTypeTxt(String bmfwTypeTxt) {
            this.bmfwTypeTxt = bmfwTypeTxt;
        }

        public String getBusinessKeywords() {
            return businessKeywords;
        }

        public void setBusinessKeywords(String businessKeywords) {
            this.businessKeywords = businessKeywords;
        }

        public String getClickCount() {
            return clickCount;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public String getCreateLinkMan() {
            return createLinkMan;
        }

        public void setCreateLinkMan(String createLinkMan) {
            this.createLinkMan = createLinkMan;
        }

        public String getCreateLinkPhone() {
            return createLinkPhone;
        }

        public void setCreateLinkPhone(String createLinkPhone) {
            this.createLinkPhone = createLinkPhone;
        }

        public String getDeclarationUnit() {
            return declarationUnit;
        }

        public void setDeclarationUnit(String declarationUnit) {
            this.declarationUnit = declarationUnit;
        }

        public String getDisclaimers() {
            return disclaimers;
        }

        public void setDisclaimers(String disclaimers) {
            this.disclaimers = disclaimers;
        }

        public String getFtAppletId() {
            return ftAppletId;
        }

        public void setFtAppletId(String ftAppletId) {
            this.ftAppletId = ftAppletId;
        }

        /**
         * Returns only fwId; a payload that filled id instead yields null here.
         */
        public String getFwId() {
            return fwId;
        }

        public void setFwId(String fwId) {
            this.fwId = fwId;
        }

        public String getFwmc() {
            return fwmc;
        }

        public void setFwmc(String fwmc) {
            this.fwmc = fwmc;
        }

        public String getHasSign() {
            return hasSign;
        }

        public void setHasSign(String hasSign) {
            this.hasSign = hasSign;
        }

        public String getHeadColor() {
            return headColor;
        }

        public void setHeadColor(String headColor) {
            this.headColor = headColor;
        }

        public String getHighlight() {
            return highlight;
        }

        public void setHighlight(String highlight) {
            this.highlight = highlight;
        }

        public String getHotIcon() {
            return hotIcon;
        }

        public void setHotIcon(String hotIcon) {
            this.hotIcon = hotIcon;
        }

        public String getHotType() {
            return hotType;
        }

        public void setHotType(String hotType) {
            this.hotType = hotType;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Returns only id; it does not consult fwId or serviceId, which may hold a different value
         * or be the only one set.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIosPageName() {
            return iosPageName;
        }

        public void setIosPageName(String iosPageName) {
            this.iosPageName = iosPageName;
        }

        public String getIosServiceinterfaceurl() {
            return iosServiceinterfaceurl;
        }

        public void setIosServiceinterfaceurl(String iosServiceinterfaceurl) {
            this.iosServiceinterfaceurl = iosServiceinterfaceurl;
        }

        public String getIosVersion() {
            return iosVersion;
        }

        public void setIosVersion(String iosVersion) {
            this.iosVersion = iosVersion;
        }

        public String getIsCache() {
            return isCache;
        }

        public void setIsCache(String isCache) {
            this.isCache = isCache;
        }

        public String getIsCheckToken() {
            return isCheckToken;
        }

        public void setIsCheckToken(String isCheckToken) {
            this.isCheckToken = isCheckToken;
        }

        public String getIsCsj() {
            return isCsj;
        }

        public void setIsCsj(String isCsj) {
            this.isCsj = isCsj;
        }

        public String getIsGxh() {
            return isGxh;
        }

        public void setIsGxh(String isGxh) {
            this.isGxh = isGxh;
        }

        public String getIsHead() {
            return isHead;
        }

        public void setIsHead(String isHead) {
            this.isHead = isHead;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getIsJump() {
            return isJump;
        }

        public void setIsJump(String isJump) {
            this.isJump = isJump;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getIsPopShow() {
            return isPopShow;
        }

        public void setIsPopShow(String isPopShow) {
            this.isPopShow = isPopShow;
        }

        public String getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(String isReturn) {
            this.isReturn = isReturn;
        }

        public String getIsSourceShow() {
            return isSourceShow;
        }

        public void setIsSourceShow(String isSourceShow) {
            this.isSourceShow = isSourceShow;
        }

        public String getJumpServiceId() {
            return jumpServiceId;
        }

        public void setJumpServiceId(String jumpServiceId) {
            this.jumpServiceId = jumpServiceId;
        }

        public String getJumpServiceName() {
            return jumpServiceName;
        }

        public void setJumpServiceName(String jumpServiceName) {
            this.jumpServiceName = jumpServiceName;
        }

        /**
         * Returns the live list or null; iterate only after a null check.
         */
        public List<String> getLabel() {
            return label;
        }

        /**
         * Stores the caller's list reference as is, so later edits the caller makes to that list
         * are visible through this object.
         */
        public void setLabel(List<String> label) {
            this.label = label;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLittleFwmc() {
            return littleFwmc;
        }

        public void setLittleFwmc(String littleFwmc) {
            this.littleFwmc = littleFwmc;
        }

        public String getLoadingContainerCode() {
            return loadingContainerCode;
        }

        public void setLoadingContainerCode(String loadingContainerCode) {
            this.loadingContainerCode = loadingContainerCode;
        }

        /**
         * Returns the value from whichever accepted key was parsed; the getter cannot tell which
         * spelling the payload used.
         */
        public String getMpaasAppletId() {
            return mpaasAppletId;
        }

        public void setMpaasAppletId(String mpaasAppletId) {
            this.mpaasAppletId = mpaasAppletId;
        }

        public String getMpaasOfflineId() {
            return mpaasOfflineId;
        }

        public void setMpaasOfflineId(String mpaasOfflineId) {
            this.mpaasOfflineId = mpaasOfflineId;
        }

        /**
         * Returns only name; fwmc and serviceName are not used as fallbacks when this is null.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNativePage() {
            return nativePage;
        }

        public void setNativePage(String nativePage) {
            this.nativePage = nativePage;
        }

        public String getPopManager() {
            return popManager;
        }

        public void setPopManager(String popManager) {
            this.popManager = popManager;
        }

        public String getRatelimitStrategyId() {
            return ratelimitStrategyId;
        }

        public void setRatelimitStrategyId(String ratelimitStrategyId) {
            this.ratelimitStrategyId = ratelimitStrategyId;
        }

        public String getRetentionContent() {
            return retentionContent;
        }

        public void setRetentionContent(String retentionContent) {
            this.retentionContent = retentionContent;
        }

        public String getRetentionType() {
            return retentionType;
        }

        public void setRetentionType(String retentionType) {
            this.retentionType = retentionType;
        }

        public String getSceneMethod() {
            return sceneMethod;
        }

        public void setSceneMethod(String sceneMethod) {
            this.sceneMethod = sceneMethod;
        }

        public String getSearchFwmc() {
            return searchFwmc;
        }

        public void setSearchFwmc(String searchFwmc) {
            this.searchFwmc = searchFwmc;
        }

        public String getServiceBrief() {
            return serviceBrief;
        }

        public void setServiceBrief(String serviceBrief) {
            this.serviceBrief = serviceBrief;
        }

        public String getServiceClass() {
            return serviceClass;
        }

        public void setServiceClass(String serviceClass) {
            this.serviceClass = serviceClass;
        }

        public String getServiceDetailUrl() {
            return serviceDetailUrl;
        }

        public void setServiceDetailUrl(String serviceDetailUrl) {
            this.serviceDetailUrl = serviceDetailUrl;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceIntroduce() {
            return serviceIntroduce;
        }

        public void setServiceIntroduce(String serviceIntroduce) {
            this.serviceIntroduce = serviceIntroduce;
        }

        /**
         * Returns 0 both when the payload sent 0 and when it sent nothing, since a primitive
         * cannot be null.
         */
        public int getServiceMoreIcon() {
            return serviceMoreIcon;
        }

        /**
         * Writes the same public field that outside code may assign directly; both routes leave
         * the same value.
         */
        public void setServiceMoreIcon(int serviceMoreIcon) {
            this.serviceMoreIcon = serviceMoreIcon;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceSigns() {
            return serviceSigns;
        }

        public void setServiceSigns(String serviceSigns) {
            this.serviceSigns = serviceSigns;
        }

        public String getServiceSignsIcon() {
            return serviceSignsIcon;
        }

        public void setServiceSignsIcon(String serviceSignsIcon) {
            this.serviceSignsIcon = serviceSignsIcon;
        }

        public String getServiceUnit() {
            return serviceUnit;
        }

        public void setServiceUnit(String serviceUnit) {
            this.serviceUnit = serviceUnit;
        }

        public String getServiceXzqhbmTxt() {
            return serviceXzqhbmTxt;
        }

        public void setServiceXzqhbmTxt(String serviceXzqhbmTxt) {
            this.serviceXzqhbmTxt = serviceXzqhbmTxt;
        }

        public String getSmartService() {
            return smartService;
        }

        public void setSmartService(String smartService) {
            this.smartService = smartService;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSourceManager() {
            return sourceManager;
        }

        public void setSourceManager(String sourceManager) {
            this.sourceManager = sourceManager;
        }

        public String getSslm() {
            return sslm;
        }

        public void setSslm(String sslm) {
            this.sslm = sslm;
        }

        public String getSslmTxt() {
            return sslmTxt;
        }

        public void setSslmTxt(String sslmTxt) {
            this.sslmTxt = sslmTxt;
        }

        public String getTel12345() {
            return tel12345;
        }

        public void setTel12345(String tel12345) {
            this.tel12345 = tel12345;
        }

        public String getTerminalAccess() {
            return terminalAccess;
        }

        public void setTerminalAccess(String terminalAccess) {
            this.terminalAccess = terminalAccess;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getUserLevelTxt() {
            return userLevelTxt;
        }

        public void setUserLevelTxt(String userLevelTxt) {
            this.userLevelTxt = userLevelTxt;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        /**
         * Returns the stored display text as sent. It is not looked up from userType, so the two
         * can disagree if only one was changed through its setter.
         */
        public String getUserTypeTxt() {
            return userTypeTxt;
        }

        public void setUserTypeTxt(String userTypeTxt) {
            this.userTypeTxt = userTypeTxt;
        }

        public String getWaitServiceId() {
            return waitServiceId;
        }

        public void setWaitServiceId(String waitServiceId) {
            this.waitServiceId = waitServiceId;
        }

        public String getWechatServiceinterfaceurl() {
            return wechatServiceinterfaceurl;
        }

        public void setWechatServiceinterfaceurl(String wechatServiceinterfaceurl) {
            this.wechatServiceinterfaceurl = wechatServiceinterfaceurl;
        }

        /**
         * Read separately from wxpage; this class does not require the two to be present together.
         */
        public String getWxappId() {
            return wxappId;
        }

        public void setWxappId(String wxappId) {
            this.wxappId = wxappId;
        }

        public String getWxpage() {
            return wxpage;
        }

        public void setWxpage(String wxpage) {
            this.wxpage = wxpage;
        }

        /**
         * Returns the code only. For a label use getXzqhbmTxt, which may be null even when this is
         * set.
         */
        public String getXzqhbm() {
            return xzqhbm;
        }

        public void setXzqhbm(String xzqhbm) {
            this.xzqhbm = xzqhbm;
        }

        public String getXzqhbmTxt() {
            return xzqhbmTxt;
        }

        public void setXzqhbmTxt(String xzqhbmTxt) {
            this.xzqhbmTxt = xzqhbmTxt;
        }
}
