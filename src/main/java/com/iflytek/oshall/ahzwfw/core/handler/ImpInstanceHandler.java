/*
 * Keeps one process-wide instance that holds eleven callback implementation references, created
 * lazily through a nested holder class. Callers store an implementation with a setter, and any
 * later code reads it back with the matching getter from the same shared instance. A handler can
 * therefore hand a callback across a screen launch without putting it in an Intent. Each slot
 * holds only its latest value.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import com.iflytek.oshall.ahzwfw.impl.JpushImp;
import com.iflytek.oshall.ahzwfw.impl.ServiceAgreementImp;
import com.iflytek.oshall.ahzwfw.impl.ServiceAuthorizeImp;
import com.iflytek.oshall.ahzwfw.impl.UserPluginImp;
import com.iflytek.oshall.ahzwfw.impl.WstFaceChoseImp;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstLoginImp;
import com.iflytek.oshall.ahzwfw.impl.WstOtherFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;

public class ImpInstanceHandler {
    /**
     * Lazy-initialization holder: the JVM initializes this class, and so creates INSTANCE, only on
     * first access from getInstance, and class initialization runs once, giving a single instance
     * without explicit locking.
     */
    public static final class Holder{
        private static final ImpInstanceHandler INSTANCE = new ImpInstanceHandler();

        private Holder(){
        }
    }

    /**
     * Every call returns the same object, so a value stored by one caller is what the getters
     * return to every other caller.
     */
    public static ImpInstanceHandler getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Each reference below is null until its setter is called; nothing here checks or clears them,
     * so a stored implementation stays reachable for the life of the process unless overwritten.
     */
    private WstFaceChoseImp faceChoseImp;

    private WstFaceImp faceImp;

    private JpushImp jpushImp;

    private WstLoginImp loginImp;

    private WstOtherFaceImp otherFaceImp;

    private WstSecurityPwdImp securityPwdImp;

    private ServiceAgreementImp serviceAgreementImp;

    private ServiceAuthorizeImp serviceAuthorizeImp;

    private UserPluginImp userPluginImp;

    private WstWauthImp wauthImp;

    private WstSmsVerificationImp wstSmsVerificationImp;

    /**
     * Getters return the stored reference as is, which is null if the matching setter has not run
     * yet.
     */
    public WstFaceChoseImp getFaceChoseImp() {
        return faceChoseImp;
    }

    public WstFaceImp getFaceImp() {
        return faceImp;
    }

    public JpushImp getJpushImp() {
        return jpushImp;
    }

    public WstLoginImp getLoginImp() {
        return loginImp;
    }

    public WstOtherFaceImp getOtherFaceImp() {
        return otherFaceImp;
    }

    public WstSecurityPwdImp getSecurityPwdImp() {
        return securityPwdImp;
    }

    public ServiceAgreementImp getServiceAgreementImp() {
        return serviceAgreementImp;
    }

    public ServiceAuthorizeImp getServiceAuthorizeImp() {
        return serviceAuthorizeImp;
    }

    public UserPluginImp getUserPluginImp() {
        return userPluginImp;
    }

    public WstWauthImp getWauthImp() {
        return wauthImp;
    }

    public WstSmsVerificationImp getWstSmsVerificationImp() {
        return wstSmsVerificationImp;
    }

    /**
     * Setters overwrite any previous implementation; passing null empties the slot again.
     */
    public void setFaceChoseImp(WstFaceChoseImp faceChoseImp) {
        this.faceChoseImp = faceChoseImp;
    }

    public void setFaceImp(WstFaceImp faceImp) {
        this.faceImp = faceImp;
    }

    /**
     * JpushLoginHandler.startLogin(JpushImp) calls this just before it starts its login screen, so
     * the callback is already stored when that screen opens.
     */
    public void setJpushImp(JpushImp jpushImp) {
        this.jpushImp = jpushImp;
    }

    public void setLoginImp(WstLoginImp loginImp) {
        this.loginImp = loginImp;
    }

    public void setOtherFaceImp(WstOtherFaceImp otherFaceImp) {
        this.otherFaceImp = otherFaceImp;
    }

    public void setSecurityPwdImp(WstSecurityPwdImp securityPwdImp) {
        this.securityPwdImp = securityPwdImp;
    }

    public void setServiceAgreementImp(ServiceAgreementImp serviceAgreementImp) {
        this.serviceAgreementImp = serviceAgreementImp;
    }

    public void setServiceAuthorizeImp(ServiceAuthorizeImp serviceAuthorizeImp) {
        this.serviceAuthorizeImp = serviceAuthorizeImp;
    }

    public void setUserPluginImp(UserPluginImp userPluginImp) {
        this.userPluginImp = userPluginImp;
    }

    public void setWauthImp(WstWauthImp wauthImp) {
        this.wauthImp = wauthImp;
    }

    public void setWstSmsVerificationImp(WstSmsVerificationImp wstSmsVerificationImp) {
        this.wstSmsVerificationImp = wstSmsVerificationImp;
    }
}
