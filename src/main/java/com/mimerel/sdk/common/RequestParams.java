/*
 * Holds request fields as a Serializable bean: private String fields plus one boolean, each read
 * and written through plain getters and setters with no checks or logic. One field,
 * signedDataFormat, is reached through two accessor pairs, getDataFormat/setDataFormat and
 * getSignedDataFormat/setSignedDataFormat, so a write through either pair shows up in both. No
 * serialVersionUID is declared, so the serialization runtime derives one from the class shape, and
 * adding, removing or retyping a field changes it and stops older serialized instances from being
 * read back.
 */
package com.mimerel.sdk.common;

import java.io.Serializable;

/**
 * Every String field starts as null and the boolean as false until a setter runs; no constructor
 * or defaults are declared.
 */
public class RequestParams implements Serializable {

    private String encryptedData;// 加密数据

    /**
     * Backs both getDataFormat and getSignedDataFormat; renaming it means updating both accessor
     * pairs.
     */
    private String signedDataFormat;// 签名格式

    private String authCode;// 服务授权码

    private String accessToken;// 访问令牌

    private String extData;

    private String certId;

    private String signCert;

    private String type;

    private String authType;

    private String wstToken;

    private String appId;// 应用AppId

    private String dataType;

    private String version;// 请求版本

    private String source; // 来源

    private String companyNo; // 企业编号

    private String businessPlatformNo; // 业务平台编号

    private String legalName;

    private String phoneNum; // 手机号

    private String email; // 邮箱

    private String legalCredentNo;

    /**
     * Two fields in one declaration, each with its own getter and setter.
     */
    private String orgName, orgCode;

    private String encData;

    private String caUrl;

    private String url;

    private String caUuid;

    private String sealCode;

    private String sealSupplerId;

    private String signId;

    private String certExt3;

    private String notAfter;

    /**
     * The getter is isRecover() and the setter setRecover(), so JavaBeans-style tools see the
     * property as recover, not isRecover.
     */
    private boolean isRecover;

    /**
     * Getters return the stored value as is, null included.
     */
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

    public String getBusinessPlatformNo() {
        return businessPlatformNo;
    }

    public String getCaUrl() {
        return caUrl;
    }

    public String getCaUuid() {
        return caUuid;
    }

    public String getCertExt3() {
        return certExt3;
    }

    public String getCertId() {
        return certId;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    /**
     * Returns the same field as getSignedDataFormat: after setDataFormat("X") both return X.
     */
    public String getDataFormat() {
        return signedDataFormat;
    }

    public String getDataType() {
        return dataType;
    }

    public String getEmail() {
        return email;
    }

    public String getEncData() {
        return encData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public String getExtData() {
        return extData;
    }

    public String getLegalCredentNo() {
        return legalCredentNo;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getNotAfter() {
        return notAfter;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSealCode() {
        return sealCode;
    }

    public String getSealSupplerId() {
        return sealSupplerId;
    }

    public String getSignCert() {
        return signCert;
    }

    public String getSignId() {
        return signId;
    }

    public String getSignedDataFormat() {
        return signedDataFormat;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getWstToken() {
        return wstToken;
    }

    public boolean isRecover() {
        return isRecover;
    }

    /**
     * Setters store any value given, including null or empty strings, with no validation.
     */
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

    public void setBusinessPlatformNo(String businessPlatformNo) {
        this.businessPlatformNo = businessPlatformNo;
    }

    public void setCaUrl(String caUrl) {
        this.caUrl = caUrl;
    }

    public void setCaUuid(String caUuid) {
        this.caUuid = caUuid;
    }

    public void setCertExt3(String certExt3) {
        this.certExt3 = certExt3;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    /**
     * Writes signedDataFormat, so it overwrites whatever setSignedDataFormat stored before, and
     * the reverse.
     */
    public void setDataFormat(String dataFormat) {
        this.signedDataFormat = dataFormat;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEncData(String encData) {
        this.encData = encData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setLegalCredentNo(String legalCredentNo) {
        this.legalCredentNo = legalCredentNo;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public void setNotAfter(String notAfter) {
        this.notAfter = notAfter;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRecover(boolean recover) {
        isRecover = recover;
    }

    public void setSealCode(String sealCode) {
        this.sealCode = sealCode;
    }

    public void setSealSupplerId(String sealSupplerId) {
        this.sealSupplerId = sealSupplerId;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    /**
     * Last write wins between this and setDataFormat, as both assign the same field.
     */
    public void setSignedDataFormat(String signedDataFormat) {
        this.signedDataFormat = signedDataFormat;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Only assigns the field; no other state changes.
     */
    public void setWstToken(String wstToken) {
        this.wstToken = wstToken;
    }

}
