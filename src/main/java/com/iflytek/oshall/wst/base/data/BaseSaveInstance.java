/*
 * One process-wide, in-memory store for session values that many screens read and write. It holds
 * display density, switch strings, face and SMS verify timestamps with their periods, the selected
 * area, tokens, background JSON arrays, social and fund strings, and assorted service flags. The
 * only instance comes from getInstance, which the nested Holder class creates lazily when it is
 * first loaded. Nothing is persisted, so every value starts from its field default in each new
 * process. The accessors are plain reads and writes without locking. Six getters replace a null
 * with "" and write it back, so later reads also see "".
 */
package com.iflytek.oshall.wst.base.data;

import com.google.gson.JsonArray;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class BaseSaveInstance {

    /**
     * Stays 0 until setDensity is called, and densityDp behaves the same way.
     */
    private        float      density;
    private        float      densityDp;
    private        String     wstWAuthSwitch;
    private        String     wstWAuthPluginSwitch;
    private        String     addressIp;
    private        String     wstFaceSwitch;
    /**
     * A value of 0 means no face verification has been recorded yet; smsVerifyTime uses the same
     * rule.
     */
    private        long       faceVerifyTime       = 0;
    /**
     * 9 × 60 × 1000 = 540,000, which is nine minutes when counted in milliseconds.
     */
    private        long       facePeriod           = 9 * 60 * 1000;
    private        long       smsVerifyTime        = 0;
    /**
     * 60 × 60 × 1000 = 3,600,000, which is one hour in milliseconds.
     */
    private        long       smsPeriod            = 60 * 60 * 1000;
    /**
     * Starts as "ON", while the other switch strings start as null until they are set.
     */
    private        String     wstSmsCodeSwitch     = "ON";
    private        String     wstZfbSwitch;
    private        String     wstWqtSwitch;
    private        String     certifyId;
    private        String     faceOrwauth;
    private        WstDbHelper      db;
    private        JsonArray        mineBackground;
    private        String           mineAccessToken;
    private        String           selectAreaCode;
    private        String           selectAreaName;
    private        String           dmCode;
    private        String           dmName;
    private        String           adCode;
    private        String           service;
    private        String           unReadNum;
    private        JsonArray        homeBackground;
    /**
     * Starts true; isCertifyFirst below also starts true.
     */
    private        boolean          mineServiceRequest   = true;
    private        String           messageFormsUnRead;

    private        String           allServiceInfo;

    private        String           serviceTag;
    private        String           serviceId;
    private        boolean          isCertifyFirst       = true;
    private        boolean          isCloseCertifyPage   = false;

    private        boolean          launchAPP            = false;
    private        boolean          showLocation         = false;
    private        String           webAwakenApp;
    private        String           ybBean;
    private        String           ybString;
    private        String           sbBean;
    private        String           sbString;
    private        String           gjjBean;
    private        String           gjjString;
    /**
     * Starts as "OFF" instead of null.
     */
    private        String           jpushTag             = "OFF";
    private boolean isShowRedDot = false;


    private        String serviceNotWaiting;
    private boolean isServiceWaiting = false;
    private String wstPhoneVideoPath;
    private String wstSafePwdVideoPath;
    private String legalTag;
    private String oneClickLoginCount;

    /**
     * Returns true if at least one of the three display strings is non-blank according to
     * WstStringUtils.isNotBlank. The *Bean fields are not checked. For example, yb = "" and sb =
     * null with gjj = "x" gives true.
     */
    public boolean haveSocialFoundString() {
        return WstStringUtils.isNotBlank(this.ybString) || WstStringUtils.isNotBlank(this.sbString) || WstStringUtils.isNotBlank(this.gjjString);
    }

    /**
     * Stores the values exactly as given, nulls included, which differs from setSocialFoundInfo.
     */
    public void setSocialFoundString(String yb, String sb, String gjj) {
        this.ybString = yb;
        this.sbString = sb;
        this.gjjString = gjj;
    }

    /**
     * Each null becomes "", so these three fields are non-null after this call. They are separate
     * from the *String fields set by setSocialFoundString.
     */
    public void setSocialFoundInfo(String yb, String sb, String gjj) {
        if(sb == null) sb = "";
        if(gjj == null) gjj = "";
        if(yb == null) yb = "";
        this.ybBean = yb;
        this.sbBean = sb;
        this.gjjBean = gjj;
    }

    public String getYbBean() {
        // A null field is turned into "" and written back, so this getter never returns null;
        // getSbBean and getGjjBean follow the same pattern.
        if(this.ybBean == null) this.ybBean = "";
        return this.ybBean;
    }

    public String getSbBean() {
        if(this.sbBean == null) this.sbBean = "";
        return this.sbBean;
    }

    public String getGjjBean() {
        if(this.gjjBean == null) this.gjjBean = "";
        return this.gjjBean;
    }
    /**
     * Can return null, unlike the *Bean getters.
     */
    public String getSbString() {
        return sbString;
    }

    public String getGjjString() {
        return gjjString;
    }

    public String getYbString() {
        return ybString;
    }

    public void setJpushTag(String jpushTag) {
        this.jpushTag = jpushTag;
    }

    public String getJpushTag() {
        return jpushTag;
    }

    public void setWebAwakenApp(String webAwakenApp) {
        this.webAwakenApp = webAwakenApp;
    }

    public String getWebAwakenApp() {
        return webAwakenApp;
    }

    public void setLaunchAPP(boolean launchAPP) {
        this.launchAPP = launchAPP;
    }

    public boolean isLaunchAPP() {
        return launchAPP;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public void setCloseCertifyPage(boolean closeCertifyPage) {
        isCloseCertifyPage = closeCertifyPage;
    }

    public boolean isCloseCertifyPage() {
        return isCloseCertifyPage;
    }

    public void setCertifyFirst(boolean certifyFirst) {
        isCertifyFirst = certifyFirst;
    }

    public boolean isCertifyFirst() {
        return isCertifyFirst;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setHomeBackground(JsonArray homeBackground) {
        this.homeBackground = homeBackground;
    }

    public JsonArray getHomeBackground() {
        return homeBackground;
    }

    public void setMineServiceRequest(boolean mineServiceRequest) {
        this.mineServiceRequest = mineServiceRequest;
    }

    public boolean isMineServiceRequest() {
        return mineServiceRequest;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getService() {
        return service;
    }

    public void setAllServiceInfo(String allServiceInfo) {
        this.allServiceInfo = allServiceInfo;
    }

    public String getAllServiceInfo() {
        return allServiceInfo;
    }

    /**
     * The code and the name are set in one call, so they change together.
     */
    public void setDmCode(String dmCode, String dmName) {
        this.dmCode = dmCode;
        this.dmName = dmName;
    }

    public String getDmCode() {
        return dmCode;
    }

    public String getDmName() {
        return dmName;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdCode() {
        return adCode;
    }

    /**
     * Both values are stored as given; the two getters below turn a null into "".
     */
    public void setMineSelectCity(String selectAreaCode, String selectAreaName) {
        this.selectAreaCode = selectAreaCode;
        this.selectAreaName = selectAreaName;
    }

    public String getSelectAreaCode() {
        // Before setMineSelectCity is called, this returns "" and the field becomes "".
        if (selectAreaCode == null) selectAreaCode = "";
        return selectAreaCode;
    }

    public String getSelectAreaName() {
        if (selectAreaName == null) selectAreaName = "";
        return selectAreaName;
    }

    public void setMineAccessToken(String mineAccessToken) {
        this.mineAccessToken = mineAccessToken;
    }

    public String getMineAccessToken() {
        return mineAccessToken;
    }

    public JsonArray getMineBackground() {
        return mineBackground;
    }

    public void setMineBackground(JsonArray mineBackground) {
        this.mineBackground = mineBackground;
    }

    /**
     * The store only holds this reference; nothing here opens or closes the helper.
     */
    public WstDbHelper getDb() {
        return db;
    }

    public void setDb(WstDbHelper db) {
        this.db = db;
    }

    public String getFaceOrwauth() {
        // Turns a null into "" and writes it back, so callers can compare the value without a null
        // check.
        if (faceOrwauth == null) faceOrwauth = "";
        return faceOrwauth;
    }

    /**
     * Holder is loaded on the first call to this method. Java class initialization runs only once,
     * even with several threads calling, so exactly one instance is created.
     */
    public static BaseSaveInstance getInstance() {
        return Holder.INSTANCE;
    }


    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public float getDensityDp() {
        return densityDp;
    }

    public void setDensityDp(float densityDp) {
        this.densityDp = densityDp;
    }

    public String getWstPhoneVideoPath() {
        return wstPhoneVideoPath;
    }

    public void setWstPhoneVideoPath(String wstPhoneVideoPath) {
        this.wstPhoneVideoPath = wstPhoneVideoPath;
    }

    public String getWstSafePwdVideoPath() {
        return wstSafePwdVideoPath;
    }

    public void setWstSafePwdVideoPath(String wstSafePwdVideoPath) {
        this.wstSafePwdVideoPath = wstSafePwdVideoPath;
    }

    public String getWstWAuthSwitch() {
        return wstWAuthSwitch;
    }

    public void setWstWAuthSwitch(String wstWAuthSwitch) {
        this.wstWAuthSwitch = wstWAuthSwitch;
    }

    public String getWstWAuthPluginSwitch() {
        return wstWAuthPluginSwitch;
    }

    public void setWstWAuthPluginSwitch(String wstWAuthPluginSwitch) {
        this.wstWAuthPluginSwitch = wstWAuthPluginSwitch;
    }

    public String getAddressIp() {
        return addressIp;
    }

    public void setAddressIp(String addressIp) {
        this.addressIp = addressIp;
    }

    public String getWstFaceSwitch() {
        return wstFaceSwitch;
    }

    public void setWstFaceSwitch(String wstFaceSwitch) {
        this.wstFaceSwitch = wstFaceSwitch;
    }

    public long getFaceVerifyTime() {
        return faceVerifyTime;
    }

    public void setFaceVerifyTime(long faceVerifyTime) {
        this.faceVerifyTime = faceVerifyTime;
    }

    public long getFacePeriod() {
        return facePeriod;
    }

    public void setFacePeriod(long facePeriod) {
        this.facePeriod = facePeriod;
    }

    public long getSmsVerifyTime() {
        return smsVerifyTime;
    }

    public void setSmsVerifyTime(long smsVerifyTime) {
        this.smsVerifyTime = smsVerifyTime;
    }

    public long getSmsPeriod() {
        return smsPeriod;
    }

    public void setSmsPeriod(long smsPeriod) {
        this.smsPeriod = smsPeriod;
    }

    public String getWstSmsCodeSwitch() {
        return wstSmsCodeSwitch;
    }

    public void setWstSmsCodeSwitch(String wstSmsCodeSwitch) {
        this.wstSmsCodeSwitch = wstSmsCodeSwitch;
    }

    public String getWstZfbSwitch() {
        return wstZfbSwitch;
    }

    public void setWstZfbSwitch(String wstZfbSwitch) {
        this.wstZfbSwitch = wstZfbSwitch;
    }

    public String getWstWqtSwitch() {
        return wstWqtSwitch;
    }

    public void setWstWqtSwitch(String wstWqtSwitch) {
        this.wstWqtSwitch = wstWqtSwitch;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setFaceOrwauth(String faceOrwauth) {
        this.faceOrwauth = faceOrwauth;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    /**
     * The private constructor leaves getInstance as the only way to obtain the store.
     */
    private BaseSaveInstance() {
    }

    public void setMessageFormsUnRead(String messageFormsUnRead) {
        this.messageFormsUnRead = messageFormsUnRead;
    }

    public String getMessageFormsUnRead() {
        return messageFormsUnRead;
    }

    public void setServiceTag(String serviceTag) {
        this.serviceTag = serviceTag;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setSbTag(String sbTag) {
        this.sbTag = sbTag;
    }

    public String getSbTag() {
        return sbTag;
    }

    /**
     * The field is declared below its accessors, which Java allows; guessShow follows the same
     * layout.
     */
    private String sbTag;

    public void setServiceNotWaiting(String serviceNotWaiting) {
        this.serviceNotWaiting = serviceNotWaiting;
    }

    public String getServiceNotWaiting() {
        return serviceNotWaiting;
    }

    public void setServiceWaiting(boolean serviceWaiting) {
        isServiceWaiting = serviceWaiting;
    }

    public boolean isServiceWaiting() {
        return isServiceWaiting;
    }

    public void setLegalTag(String legalTag) {
        this.legalTag = legalTag;
    }

    public String getLegalTag() {
        return legalTag;
    }

    public void setOneClickLoginCount(String oneClickLoginCount) {
        this.oneClickLoginCount = oneClickLoginCount;
    }

    public String getOneClickLoginCount() {
        return oneClickLoginCount;
    }

    public void setGuessShow(String guessShow) {
        this.guessShow = guessShow;
    }

    public String getGuessShow() {
        return guessShow;
    }

    private String guessShow;

    /**
     * The outer class can read INSTANCE even though it is private, because it is a member of a
     * nested class. The private constructor keeps Holder from being instantiated.
     */
    public static final class Holder {
        private static final BaseSaveInstance INSTANCE = new BaseSaveInstance();

        private Holder() {
        }
    }
}
