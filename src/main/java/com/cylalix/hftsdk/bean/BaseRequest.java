/*
 * Common fields that every request bean inherits, each filled in when the bean is constructed.
 */
package com.cylalix.hftsdk.bean;

import com.cylalix.hftsdk.cons.AppConstants;
import com.cylalix.hftsdk.utils.AndroidUtils;

public class BaseRequest {
    /* 接口请求平台 android */
    public String appType = "android";
    /* app 版本号 */
    public String appVersion = AndroidUtils.getVersionName();
    /* 机构编码 */
    public String orgcode = AppConstants.MERCHANT_ID;
    /* 用户登录id */
    public String userLoginId = AppConstants.pendingCardNo;
}
