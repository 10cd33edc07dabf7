/*
 * Holder of eight private string fields (version, authorisation type and code, app id, two tokens,
 * a signing id and a signed-data format), each with a plain getter and setter and no checks.
 */
package com.mimerel.sdk.bean;

import java.io.Serializable;

public class SignatureEntity implements Serializable {


     private String version;
     private String authType;
     private String appId;
     private String accessToken;
     private String wstToken;
     private String authCode;
     private String signId;
     private String signedDataFormat;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthType() {
        return authType;
    }

    public String getSignId() {
        return signId;
    }

    public String getSignedDataFormat() {
        return signedDataFormat;
    }

    public String getVersion() {
        return version;
    }

    public String getWstToken() {
        return wstToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public void setSignedDataFormat(String signedDataFormat) {
        this.signedDataFormat = signedDataFormat;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWstToken(String wstToken) {
        this.wstToken = wstToken;
    }

    /**
     * All eight fields start null.
     */
    public SignatureEntity() {
    }

    /**
     * Fills only the access token, authorisation code, signing id and format; version, authType,
     * appId and wstToken stay null until their setters are called.
     */
    public SignatureEntity(String accessToken, String authCode, String signId, String signedDataFormat) {
        this.accessToken = accessToken;
        this.authCode = authCode;
        this.signId = signId;
        this.signedDataFormat = signedDataFormat;
    }
}
