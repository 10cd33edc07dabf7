/*
 * Defines six string codes for successful logins, one per login kind named in each constant's
 * comment, running consecutively from "1030" to "1035". They are bare static fields read directly,
 * with no methods around them.
 */
package com.iflytek.oshall.ahzwfw.data.constant;

public class MpaasEventCode {

    /**
     * 个人登录成功事件
     */
    public static String PERSON_LOGIN_SUCCESS = "1030";


    /**
     * 密码登录成功事件
     */
    public static String PASSWORD_LOGIN_SUCCESS = "1031";

    /**
     * 人脸登录成功事件
     */
    public static String FACE_LOGIN_SUCCESS = "1032";

    /**
     * 支付宝登录成功事件
     */
    public static String ALIPAY_LOGIN_SUCCESS = "1033";



    /**
     * ESSC登录成功事件
     */
    public static String ESSC_LOGIN_SUCCESS = "1034";


    /**
     * 法人登录成功事件
     */
    public static String LEGAL_LOGIN_SUCCESS = "1035";


}
