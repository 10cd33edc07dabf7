/*
 * Holds string keys naming SDK operations: getting and verifying signatures, reading device info
 * and device certificates, custom encryption, parameter signing, certificate encryption and
 * decryption, and encrypted-certificate lookups. All are public static final String constants, so
 * the compiler inlines them at each use.
 */
package com.mimerel.sdk.common;

public class AZTConfig {


    /**
     * sdk提供的获取签名信息的方式
     */
    public final static String GET_SIGNATURE = "getSignature";

    /**
     * sdk提供的校验签名信息的方式
     */
    public final static String signatureVerify = "signatureVerify";

    /**
     * 获取设备信息接口
     */
    public final static String GET_DEVICE_INFO = "getDeviceInfo";

    //读取设备证书
    public final static String GET_DEVICE_CERT = "getDeviceCert";

    //设备定制算法加密
    public final static String customEncryption = "customEncryption";
    //参数签名
    public final static String getParamSign = "getParamSign";
    //设备证书加密
    public final static String deviceCertEnc = "deviceCertEnc";
    //设备证书解密
    public final static String deviceCertDec = "deviceCertDec";
    //设备加密证书
    public final static String deviceEncCert = "deviceEncCert";
    //设备加密证书列表
    public final static String deviceEncCertList = "deviceEncCertList";
}
