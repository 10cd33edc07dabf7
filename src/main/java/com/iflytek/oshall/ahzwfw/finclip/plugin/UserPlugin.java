/*
 * Handles user-account requests from an applet: the constructor dispatches on the action string to
 * login, logout or version lookup, and each replies through the inherited callback. Login checks
 * the stored token. Without a token, it hands the callback to the login flow. With a token, it
 * returns it, but first asks the user to accept a per-service agreement if service info is cached
 * under the "fintai" key in FintaiTon and no acceptance is stored. Logout ends the session and
 * relaunches the home screen as a new task.
 */
package com.iflytek.oshall.ahzwfw.finclip.plugin;

import android.content.Context;
import android.content.Intent;

import com.finogeeks.lib.applet.interfaces.ICallback;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.core.handler.UserPluginAuthorizeHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.finclip.core.FintaiTon;
import com.iflytek.oshall.ahzwfw.impl.UserPluginImp;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import org.json.JSONObject;

/**
 * 用户插件
 *
 */
public class UserPlugin extends FtAppPlugin {

    public UserPlugin(Context context, ICallback iCallback, JSONObject arg) {
        super(context, iCallback, arg);

        // Unknown or blank actions fall through without calling the callback, so the caller gets
        // no reply.
        if (WstStringUtils.isNotBlank(action)) {
            switch (action) {
                case "UserPlugin.login":
                    login();
                    break;
                case "UserPlugin.logout":
                    logout();
                    break;
                case "UserPlugin.getVersion":
                    getVersion();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 获取当前平台版本号
     */
    private void getVersion() {
        // Replies with versionCode as a string plus type "Android"; any exception is swallowed and
        // no reply is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("versionCode", String.valueOf(UpdateUtils.getVersionCode(context)));
            jsonObject.put("type", "Android");
            iCallback.onSuccess(jsonObject);
        } catch (Exception e) {

        }
    }

    /**
     * 快捷
     * 登录
     * 应用服务鉴权用户协议
     */
    private void login() {

        // Read before the token check but used only on the logged-in branch.
        String serviceInfoJson = FintaiTon.getInstance().getData("fintai");

        // An empty token means not logged in; the login handler receives the callback and replies
        // itself.
        if (WstStringUtils.isEmpty(WstSpHandler.getToken())) {
            //未登录
            new WstLoginHandler(context).startWstLogin(iCallback);
        } else {
            //已登录
            if (WstStringUtils.isNotBlank(serviceInfoJson)) {
                // Service info comes from the cached JSON, and its id, icon and name feed the
                // agreement dialog.
                ServiceInfo serviceInfo = new Gson().fromJson(serviceInfoJson, ServiceInfo.class);

                //应用服务ID
                String serviceId = serviceInfo.getId();
                //已同意标识存储key：userId+serviceId
                String aggedValue = WstPreferencesUtils.getString(context, "userPlugin_" + WstSpHandler.getUserId() + serviceId);
                // The agreement is shown only when the service has an id and nothing is stored
                // under "userPlugin_" + userId + serviceId; for user 42 and service abc the key is
                // userPlugin_42abc.
                if (WstStringUtils.isNotBlank(serviceId) && WstStringUtils.isBlank(aggedValue)) {
                    // 显示用户协议弹窗
                    new UserPluginAuthorizeHandler(context).setServiceId(serviceId).setServiceIcon(serviceInfo.getIcon()).setServiceName(serviceInfo.getServiceName())
                            .startServiceAgreement(new UserPluginImp() {
                                // On acceptance the cached service info is cleared, so a later
                                // login finds it blank and returns the token without the agreement
                                // check.
                                @Override
                                public void enterService() {
                                    // 同意接入后清空服务信息
                                    FintaiTon.getInstance().putData("fintai", "");
                                    // 用户已同意 ，获取 token
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("token", WstSpHandler.getToken());
                                        iCallback.onSuccess(jsonObject);
                                    } catch (Exception e) {
                                    }
                                }

                                // Refusal is also sent through onSuccess, carrying errMsg instead
                                // of token, so the applet must check which key is present.
                                @Override
                                public void exitService() {
                                    //拒绝授权
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("errMsg", "用户拒绝授权");
                                        iCallback.onSuccess(jsonObject);
                                    } catch (Exception e) {
                                    }
                                }
                            }, iCallback);
                } else {
                    // 直接进入服务
                    try {
                        // The service has no id or was already accepted, so the token is returned
                        // directly.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("token", WstSpHandler.getToken());
                        iCallback.onSuccess(jsonObject);
                    } catch (Exception e) {
                    }
                }
            } else {
                // No cached service info: the token is returned without any agreement step.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", WstSpHandler.getToken());
                    iCallback.onSuccess(jsonObject);
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * The session is ended before navigating. The intent clears the current task and starts
     * HomeActivity as a new one with go_mine set to "4", and it is launched through the callback,
     * not the context.
     */
    private void logout() {
        //退出登录
        new WstLoginHandler(context).wstLogOut(false);

        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("go_mine", "4");
        iCallback.startActivity(intent);
    }

}
