/*
 * Forwards certificate operations to STShield.INSTANCE. These cover applying for company, personal
 * and VH certificates; encrypting, decrypting, signing and verifying; login and status changes;
 * PIN and fingerprint settings; signature images and key cache times. Each method passes the
 * caller's Activity and Kotlin callback through unchanged. Any further STShield arguments get
 * fixed values, so callers cannot set them. Results reach the caller through the Function1
 * callback, whose invoke must return Unit. The exceptions are clearCert and getFingerprintStatus,
 * which return STShield's answer directly.
 */
package com.mimerel.sdk.common;

import android.app.Activity;

import com.ixnetia.sts.STShield;
import com.ixnetia.sts.models.ApplyCertResult;
import com.ixnetia.sts.models.CertDecryptResult;
import com.ixnetia.sts.models.CertEncryptResult;
import com.ixnetia.sts.models.CertLoginResult;
import com.ixnetia.sts.models.CertSignResult;
import com.ixnetia.sts.models.CommonResult;
import com.ixnetia.sts.models.GetCertResult;
import com.ixnetia.sts.models.PKCacheResult;
import com.ixnetia.sts.models.SignImgResult;
import com.ixnetia.sts.models.StsCompanyInfo;
import com.ixnetia.sts.models.StsSignImgSetting;
import com.ixnetia.sts.models.StsUserInfo;
import com.ixnetia.sts.models.StsVHInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-element enum gives a single shared INSTANCE, created by the JVM when the class is first
 * used; it holds no state of its own.
 */
public enum CertUtil {
    INSTANCE;

    public void applyCompanyCert(Activity act, StsCompanyInfo companyInfo, Function1<ApplyCertResult, Unit> callback) {
        STShield.INSTANCE.applyCompanyCert(act, companyInfo, callback);
    }

    public void applyPersonalCert(Activity act, StsUserInfo userInfo, Function1<ApplyCertResult, Unit> callback) {
        STShield.INSTANCE.applyPersonalCert(act, userInfo, callback);
    }

    public void applyVHCert(Activity act, StsVHInfo vhInfo, Function1<ApplyCertResult, Unit> callback) {
        STShield.INSTANCE.applyVHCert(act, vhInfo, callback);
    }

    /**
     * The caller's cacheTime is forwarded, while the fourth argument is fixed to "3" and the fifth
     * to an empty string. certLogin and certSign use the same pair.
     */
    public void certDecrypt(Activity act, String encryptedStr, String cacheTime, Function1<CertDecryptResult, Unit> callback) {
        STShield.INSTANCE.certDecrypt(act, encryptedStr, cacheTime, "3", "", callback);
    }

    /**
     * The certificate id goes before the plain text, followed by the fixed value "3"; no cache
     * time is passed here.
     */
    public void certEncrypt(Activity act, String certId, String originStr, Function1<CertEncryptResult, Unit> callback) {
        STShield.INSTANCE.certEncrypt(act, certId, originStr, "3", callback);
    }

    /**
     * The login content is always the fixed literal "登录原文", never caller data; only the cache time
     * comes from the caller.
     */
    public void certLogin(Activity act, String cacheTime, Function1<CertLoginResult, Unit> callback) {
        STShield.INSTANCE.certLogin(act, "登录原文", cacheTime, "3", "", callback);
    }

    public void certSign(Activity act, String signData, String cacheTime, Function1<CertSignResult, Unit> callback) {
        STShield.INSTANCE.certSign(act, signData, cacheTime, "3", "", callback);
    }

    /**
     * certId, originStr and signValue pass through in that order, with the fixed "3" after them.
     */
    public void certVerifySign(Activity act, String certId, String originStr, String signValue, Function1<CommonResult, Unit> callback) {
        STShield.INSTANCE.certVerifySign(act, certId, originStr, signValue, "3", callback);
    }

    public void changeCertStatus(Activity act, int changeType, Function1<CommonResult, Unit> callback) {
        STShield.INSTANCE.changeCertStatus(act, changeType, callback);
    }

    /**
     * Synchronous: returns STShield's CommonResult directly instead of going through a callback.
     */
    public CommonResult clearCert(Activity act) {
        return STShield.INSTANCE.clearCert(act);
    }

    public void clearPKCacheTime(Activity act, Function1<PKCacheResult, Unit> callback) {
        STShield.INSTANCE.clearPKCacheTime(act, "", callback);
    }

    /**
     * The pushed-certificate result and the authorization code go through as given, with the fixed
     * integer 1 as the fourth argument. getCert passes the same value.
     */
    public void downloadCert(Activity act, String pushCertResult, String authCode, Function1<GetCertResult, Unit> callback) {
        STShield.INSTANCE.downloadCert(act, pushCertResult, authCode, 1, callback);
    }

    public void getCert(Activity act, Function1<GetCertResult, Unit> callback) {
        STShield.INSTANCE.getCert(act, 1, callback);
    }

    public boolean getFingerprintStatus(Activity act) {
        return STShield.INSTANCE.getFingerprintStatus(act);
    }

    /**
     * Every sign-image call that takes a setting builds a fresh StsSignImgSetting(1);
     * getSignImgFromService takes none.
     */
    public void getSignImgAndSetItIfNotExist(Activity act, Function1<SignImgResult, Unit> callback) {
        STShield.INSTANCE.getSignImgAndSetItIfNotExist(act, new StsSignImgSetting(1), callback);
    }

    public void getSignImgFromService(Activity act, Function1<SignImgResult, Unit> callback) {
        STShield.INSTANCE.getSignImgFromService(act, callback);
    }

    public void getSignImgWithDrawingBoard(Activity act, Function1<SignImgResult, Unit> callback) {
        STShield.INSTANCE.getSignImgWithDrawingBoard(act, new StsSignImgSetting(1), callback);
    }

    public void modifyPIN(Activity act, Function1<CommonResult, Unit> callback) {
        STShield.INSTANCE.modifyPIN(act, callback);
    }

    public void openFingerprint(Activity act, boolean open, Function1<CommonResult, Unit> callback) {
        STShield.INSTANCE.openFingerprint(act, open, callback);
    }

    public void postponeCert(Activity act, Function1<CommonResult, Unit> callback) {
        STShield.INSTANCE.postponeCert(act, callback);
    }

    public void resetPersonalPIN(Activity act, StsUserInfo userInfo, Function1<CommonResult, Unit> callback) {
        STShield.INSTANCE.resetPersonalPIN(act, userInfo, callback);
    }

    /**
     * Like clearPKCacheTime, this passes an empty string as the second argument, so the caller has
     * no way to supply that value.
     */
    public void setPKCacheTime(Activity act, Function1<PKCacheResult, Unit> callback) {
        STShield.INSTANCE.setPKCacheTime(act, "", callback);
    }

    public void setSignImgWithDrawingBoard(Activity act, Function1<SignImgResult, Unit> callback) {
        STShield.INSTANCE.setSignImgWithDrawingBoard(act, new StsSignImgSetting(1), callback);
    }

    public void updatePersonalCert(Activity act, StsUserInfo userInfo, Function1<CommonResult, Unit> callback) {
        STShield.INSTANCE.updatePersonalCert(act, userInfo, callback);
    }
}
