/*
 * Builds full endpoint URLs for certificate push and download, authorization-code checks, token
 * retrieval, the encrypted-certificate list, signature push, and industry data get and push. Each
 * getter appends a fixed path to the base from AZTManager.getInstance().getDefUrls(). That base is
 * read on every call, so a base changed at runtime applies to URLs built afterwards.
 */
package com.mimerel.sdk.common;

public class BaseApi {
    //推送证书
    private static String CERT_PUSH = "/cert/push";

    //下载证书
    private static String CERT_DOWNLOAD = "/cert/download";

    //校验授权码
    private static String AUTH_CODEVERIFY = "/seal/authCodeVerify";

    //获取证书列表
    private static String GET_CERT_lIST = "/cert/encryption";

    //获取token
    private static String GET_TOKEN = "/getToken";

    //推送签名数据
    private static String SIGN_PUSH = "/seal/signPush";
    //获取行业数据
    private static String INDUSTRY_GETDATA = "/industry/getData";
    //推送数据
    private static String INDUSTRY_PUSH = "/industry/pushData";

    public static final String version = "v1"; //版本号
    /**
     * No separator is added. With a base of "B" this returns "B/seal/authCodeVerify", so a base
     * ending in a slash yields a double slash.
     */
    public static String getAuthCodeVerify() {
        return AZTManager.getInstance().getDefUrls() + AUTH_CODEVERIFY;
    }

    public static String getDownloadUrl() {
        return AZTManager.getInstance().getDefUrls() + CERT_DOWNLOAD;
    }

    public static String getPushUrl() {
        return AZTManager.getInstance().getDefUrls() + CERT_PUSH;
    }

    public static String getTokenUrl(){
        return AZTManager.getInstance().getDefUrls() + GET_TOKEN;
    }

    /**
     * Despite the list-style name, the path appended is "/cert/encryption".
     */
    public static String getGetCertlist(){
        return AZTManager.getInstance().getDefUrls() + GET_CERT_lIST;
    }

    public static String getSignPush(){
        return AZTManager.getInstance().getDefUrls() + SIGN_PUSH;
    }

    public static String getDataUrl(){
        return AZTManager.getInstance().getDefUrls() + INDUSTRY_GETDATA;
    }

    public static String getPushData(){
        return AZTManager.getInstance().getDefUrls() + INDUSTRY_PUSH;
    }

}
