package com.cylalix.hftsdk.bean;

import com.cylalix.hftsdk.utils.AndroidUtils;

/**
 * This does not extend BaseRequest: orgcode has no default and stays null unless set. appVersion
 * is read at construction.
 */
public class SignRequest {
    /* 接口请求平台 android */
    public String appType = "android";
    /* app 版本号 */
    public String appVersion = AndroidUtils.getVersionName();
    /* 机构编码 */
    public String orgcode;
    /* accessToken */
    public String token;
    /* userID */
    public String userid;
    /* 随机串 */
    public String random;
    /* 时间戳 */
    public String timestr;
    /* 手机设备信息 */
    public String deviceInfo;
}
