/*
 * Wraps the WeChat OpenSDK so the app can hand requests to the WeChat client. The constructor
 * creates and registers the single IWXAPI instance, and every request method builds an SDK request
 * object, fills it and passes it to api.sendReq. Because each send method dereferences api, the
 * registration done in the constructor has to come first.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;

import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WechatPlatformHandler {

    private IWXAPI api;

    public WechatPlatformHandler(Context context) {
        register(context);
    }

    private void register(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        // The install check runs after the API is created and registered, and it only shows a
        // toast. Later sendReq calls are still made through the same api object.
        if (!api.isWXAppInstalled()) {
            WstToastUtil.showToast(context, "您尚未安装微信客户端，请先安装微信");
        }
    }

    /**
     * 用于登录鉴权
     * 
     */
    @SuppressWarnings("unused")
    private void login(Context context){SendAuth.Req req = new SendAuth.Req();
       req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend,snsapi_contact";
      req.state = "wx_login";
       api.sendReq(req);
    }

    /**
    　*小程序跳转
     * @param wxPlatformUserName  小程序原始id
     * @param path 小程序的页面地址
     */
    public void callProgram(String wxPlatformUserName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxPlatformUserName;
        // A null path is replaced by an empty string, so the request never carries a null path.
        req.path = path == null ? "" : path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Maps type "0", "1" and "2" to the release, test and preview mini program types. Any other
     * string leaves miniprogramType as the request object's own default, and a null type throws
     * NullPointerException from the switch on String.
     */
    public void callProgram(String wxPlatformUserName, String path, String type) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxPlatformUserName;
        req.path = path == null ? "" : path;
        switch (type) {
            case "0":
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                break;
            case "1":
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;// 测试版
                break;
            case "2":
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                break;
        }
        api.sendReq(req);
    }


    public void signContract(String preEntrustwebId){
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        // The pre-sign code is the only entry put into queryInfo, under the key pre_entrustweb_id.
        req.businessType = 12;
        HashMap<String,String> queryInfo = new HashMap<>();
        queryInfo.put("pre_entrustweb_id",preEntrustwebId);//预签约码
        req.queryInfo = queryInfo;
        api.sendReq(req);
    }

    /**
     * 微信请求之后的回调
     */
    @SuppressWarnings("unused")
    private void onResp(BaseResp baseResp){
    }

}
