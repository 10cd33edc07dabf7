/*
 * Carries seven text settings, among them a URL, a service name, a user type and several
 * is-prefixed flags, read and written only through plain getters and setters.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class H52NativeSwitchBean {

    /**
     * The underscore in extra_url is carried into the accessor names getExtra_url and
     * setExtra_url, so code or mappings keyed to bean property names must use that exact spelling.
     */
    private String extra_url;
    /**
     * Each is-prefixed field is a String, not a boolean, so its value is whatever text was set,
     * including null.
     */
    private String isAddHeader;
    private String isBack;
    private String isHaveX5Core;
    private String isLogin;
    private String serviceName;
    private String userType;

    public String getExtra_url() {
        return extra_url;
    }

    public String getIsAddHeader() {
        return isAddHeader;
    }

    public String getIsBack() {
        return isBack;
    }

    public String getIsHaveX5Core() {
        return isHaveX5Core;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUserType() {
        return userType;
    }

    public void setExtra_url(String extra_url) {
        this.extra_url = extra_url;
    }

    public void setIsAddHeader(String isAddHeader) {
        this.isAddHeader = isAddHeader;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public void setIsHaveX5Core(String isHaveX5Core) {
        this.isHaveX5Core = isHaveX5Core;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
