/*
 * Serves user-session bridge calls: login state and token, device and version info, login with a
 * consent screen on a service's first visit, and logout. Session state comes from WstSpHandler.
 * checkTokenValid may refresh the token through WstRestClient; that reply arrives in handleMessage
 * through mHandler under message code 4130 and is answered to the message saved in mJsMessage.
 * When the user is not logged in, checkTokenValid and login open the login screen instead of
 * replying. Every reply is a JSON object built from a string map and carries JsResult.OK, error
 * replies included.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.core.handler.UserPluginAuthorizeHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.impl.UserPluginImp;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UserPlugin extends HydraPlugin implements Handler.Callback {

    private static final String LOGIN = "login";
    private static final String CHECK_TOKEN = "checkTokenValid";
    private static final String UN_LOGIN = "unLogin";
    /**
     * The message answered by the asynchronous token refresh; only checkTokenValid sets it.
     */
    public JsMessage mJsMessage;
    private String reUrl = "";
    private String url = "";
    private String resultToken = "";
    /**
     * Created with this class as its callback on the constructing thread's Looper, so refresh
     * results land in handleMessage.
     */
    private Handler mHandler = new Handler(this);
    private Activity activity;

    public UserPlugin(HydraEngine engine) {

        super(engine);
        // The cast throws if the engine context is not an Activity; logout and the 1071 branch of
        // handleMessage use this activity.
        activity = (Activity) mContext;
    }


    /**
     * 校验token
     */
    public void checkTokenValid(final JsMessage jsMessage) throws JSONException {
        if (WstSpHandler.isLogin()) {
            mJsMessage = jsMessage;
            //没有长效凭证时直接返回当前token
            if (WstStringUtils.isBlank(WstSpHandler.getWstLongToken())) {
                // Same reply shape, {"token":...,"userType":...}, as handleMessage sends after a
                // refresh.
                Map<String, String> map = new HashMap<>();
                map.put("token", WstSpHandler.getToken());
                map.put("userType", WstSpHandler.getUserType());
                String json = new Gson().toJson(map);
                this.sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                return;
            }
            //token和长效凭证都存在时，通过接口刷新token，否则重新登录
            if (WstStringUtils.isNotBlank(WstSpHandler.getToken()) && WstStringUtils.isNotBlank(WstSpHandler.getWstLongToken())) {
                Map<String, String> paras = new HashMap<>();
                paras.put("token", WstSpHandler.getToken());
                paras.put("wstLongToken", WstSpHandler.getWstLongToken());
                paras.put("deviceId", SystemUtils.getDeviceMAC(mContext));
                paras.put("deviceName", SystemUtils.getSystemModel());
                // The result comes back later to mHandler with what = 4130; the reply is sent from
                // handleMessage, not here.
                WstRestClient.getInstance().apiRequest(
                        "/v2/login/getTokenByWSTLongToken", HttpMethod.POST_FORM, paras, ResponseType.RESULT_JSON, mHandler, 4130);
            } else {
                // Reached when the long token is set but the token is blank, because the case with
                // a blank long token has already returned above.
                new WstLoginHandler(mContext).startWstLogin("");
            }
        } else {
            new WstLoginHandler(mContext).startWstLogin("");
        }

    }

    /**
     * 返回设备ID和友盟ID
     */
    public void getDeviceInfo(final JsMessage jsMessage) throws JsonIOException {

        // umengId is whatever is stored under the preference key "umeng_id".
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", SystemUtils.getDeviceMAC(mContext));
        map.put("umengId", WstPreferencesUtils.getString(mContext, "umeng_id"));
        String json = new Gson().toJson(map);
        this.sendResult(jsMessage, new JsResult(JsResult.OK, json));
    }

    /**
     * 获取版本信息
     */
    public void getVersion(final JsMessage jsMessage) throws JSONException {
        Map<String, String> map = new HashMap<>();
        // The version code is sent as a string, e.g. 42 becomes "42".
        map.put("versionCode", String.valueOf(UpdateUtils.getVersionCode(mContext)));
        map.put("type", "Android");
        String json = new Gson().toJson(map);
        this.sendResult(jsMessage, new JsResult(JsResult.OK, json));
    }

    /**
     * 返回登录状态和token
     */
    public void getWstToken(final JsMessage jsMessage) throws JsonIOException {
        Map<String, String> map = new HashMap<>();
        // Never starts login: a logged-out user gets {"flag":"false","token":""}.
        if (WstSpHandler.isLogin()) {
            map.put("flag", "true");
            map.put("token", WstSpHandler.getToken());
        } else {
            map.put("flag", "false");
            map.put("token", "");
        }
        this.sendResult(jsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
    }


    /**
     * 唤起登录
     *
     * @throws JSONException
     */
    public void login(final JsMessage jsMessage) throws JSONException {

        //获取服务ID
        String serviceId = "";
        // Here "logged in" means a non-empty token, whereas the other methods ask
        // WstSpHandler.isLogin().
        if (!WstStringUtils.isEmpty(WstSpHandler.getToken())) {  //判断是否登录
            //判断是否显示wst授权页
            if (mContext instanceof CrossActivity) {
                CrossActivity activity = (CrossActivity) mContext;
                serviceId = activity.serviceId;
                // Consent is remembered per user and service under the key
                // userPlugin_<userId><serviceId>; e.g. user 7 and service s1 read
                // "userPlugin_7s1".
                String hasAuth = WstPreferencesUtils.getString(mContext, "userPlugin_" + WstSpHandler.getUserId() + serviceId);
                if (WstStringUtils.isNotBlank(serviceId) && WstStringUtils.isBlank(hasAuth)) {  //如果有服务ID,则说明可能需要授权,但是授权页仅仅在第一次进入的时候展示
                    // The reply waits for the agreement callbacks: enterService sends the token,
                    // and exitService sends errMsg with OK status.
                    new UserPluginAuthorizeHandler(mContext).setServiceId(activity.serviceId).setServiceIcon(activity.serviceIcon).setServiceName(activity.serviceName).startServiceAgreement(new UserPluginImp() {
                        @Override
                        public void enterService() {
                            Map<String, String> map = new HashMap<>();
                            map.put("token", WstSpHandler.getToken());
                            String json = new Gson().toJson(map);
                            sendResult(jsMessage, new JsResult(JsResult.OK, json));
                        }

                        @Override
                        public void exitService() {
                            Map<String, String> map = new HashMap<>();
                            map.put("errMsg", "用户拒绝授权");
                            String json = new Gson().toJson(map);
                            sendResult(jsMessage, new JsResult(JsResult.OK, json));
                        }
                    });
                    // Returning here avoids sending the token at once, before the user has
                    // decided.
                    return;
                }
            }

            // Outside CrossActivity, with a blank service ID, or once consent is stored, the token
            // is returned right away.
            Map<String, String> map = new HashMap<>();
            map.put("token", WstSpHandler.getToken());
            String json = new Gson().toJson(map);
            this.sendResult(jsMessage, new JsResult(JsResult.OK, json));
        } else {
            // No reply is sent; the page gets nothing for this call.
            new WstLoginHandler(mContext).startWstLogin("");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4130:
                //处理刷新token的结果
                SoapResult t = (SoapResult) msg.obj;
                // A null result, or a missing or non-primitive errCode, skips the update, and the
                // stored token is sent back unchanged.
                if (t != null && t.getResultJson() != null) {
                    JsonObject resultJson = t.getResultJson();
                    if (resultJson != null && resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive()) {
                        String errCode = resultJson.get("errCode").getAsString();
                        //更新token
                        if ("200".equals(errCode)) {
                            // Only a primitive data value replaces the stored token; otherwise the
                            // old token is returned.
                            if (resultJson.get("data") != null && resultJson.get("data").isJsonPrimitive())
                                WstSpHandler.setToken(resultJson.get("data").getAsString());
                        } else if ("1071".equals(errCode)) {
                            // errCode 1071 clears the long token and logs out with
                            // wstLogOut(true), and no reply is sent to the page.
                            WstSpHandler.setWstLongToken("");
                            new WstLoginHandler(this.activity).wstLogOut(true);
                            return false;
                        }
                    }
                }
                // Any errCode other than 1071, failures included, ends here and replies with
                // whatever token is now stored.
                Map<String, String> map = new HashMap<>();
                map.put("token", WstSpHandler.getToken());
                map.put("userType", WstSpHandler.getUserType());
                String json = new Gson().toJson(map);
                this.sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                break;
        }
        return false;
    }

    /**
     * Logs out with wstLogOut(false), then starts HomeActivity in a cleared task with go_mine set
     * to "4"; no JsResult is sent.
     */
    public void logout(final JsMessage jsMessage) throws JsonIOException {
        new WstLoginHandler(activity).wstLogOut(false);
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("go_mine", "4");
        activity.startActivity(intent);
    }
}
