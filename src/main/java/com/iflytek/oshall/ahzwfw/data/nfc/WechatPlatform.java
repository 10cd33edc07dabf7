/*
 * Starts a login and authorization request through the WeChat SDK. The public login(Context)
 * passes the fixed app id on, register creates the IWXAPI and registers that id, and only then is
 * a SendAuth request sent.
 */
package com.iflytek.oshall.ahzwfw.data.nfc;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信SDK调用接口
 */

public class WechatPlatform {
    /**
     * api is null until register runs, and each login call replaces it with a new instance.
     */
    private IWXAPI api;
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * 进行登录和授权操作
     * 
     * @param appId 微信平台的应用号
     */
    private void login(Context context, String appId) {
        // 向微信平台请求登录和授权
        register(context, appId);
        SendAuth.Req req = new SendAuth.Req();
        // 授权范围
        req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend,snsapi_contact";
        req.state = "wx_login";
        api.sendReq(req);
    }

    private void register(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
        // 将应用的appId注册到微信
        api.registerApp(appId);
    }

    public void login(Context context) {
        login(context, WECHAT_APP_ID);
    }

}
