/*
 * Gives H5 pages six bridge actions for the signed-in user: login, token check, version, token
 * query, device info and logout. onPrepare creates the message Handler and registers the action
 * names, and handleEvent sends each action to its method. checkTokenValid can send an async
 * gateway request. Its reply comes back in handleMessage under message code 4130 and is answered
 * through the context saved in mContext. Tokens and login state are read from and written to
 * WstSpHandler. Most answers are a string map turned into JSON by Gson and sent with
 * sendSuccessResult.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.core.handler.UserPluginAuthorizeHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.finclip.core.FintaiTon;
import com.iflytek.oshall.ahzwfw.impl.UserPluginImp;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class UserPlugin extends MpaasPlugin implements Handler.Callback{

    /**
     * Created in onPrepare with this plugin as its callback, so gateway replies sent to it are
     * handled by handleMessage on the thread that ran onPrepare.
     */
    private Handler mHandler;
    /**
     * Holds the bridge context of the latest token check that went to the network, so
     * handleMessage knows where to send its answer. A later check replaces it.
     */
    private H5BridgeContext mContext;

    /**
     * 执行插件处理
     */
    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
      // A null event or context reports the event as not handled.
      if(event==null||context==null){
          return false;
      }
      String action = event.getAction();
      // A blank action or an action with no case returns false. Every known action returns true
      // once its method is called, even if that method sends nothing back.
      if(WstStringUtils.isNotBlank(action)){
          switch (action){
              case "UserPlugin.login":
                    // 登录接口
                    login(context);
                    break;
              case "UserPlugin.checkTokenValid":
                    // 校验token
                    checkTokenValid(event,context);
                    break;
              case "UserPlugin.getVersion":
                    // 获取版本信息
                    getVersion(context);
                    break;
              case "UserPlugin.getWstToken":
                    getWstToken(context);
                    break;
              case "UserPlugin.getDeviceInfo":
                    getDeviceInfo(context);
                    break;
              case "UserPlugin.logout":
                    logout(context);
                    break;
              default:
                  return false;
          }
          return true;
      }
      return false;
    }

    /**
     * 校验token
     * @param event
     * @param context
     */
    private void checkTokenValid(H5Event event, H5BridgeContext context) {
        // With no activity nothing happens and the page gets no answer.
        if(context.getActivity()!=null){
            if(WstSpHandler.isLogin()){
                mContext = context;
                // Only a logged-in user with both a token and a long token goes to the network.
                // Every other case falls through to the interactive login below.
                if(WstStringUtils.isNotBlank(WstSpHandler.getToken())&&WstStringUtils.isNotBlank(WstSpHandler.getWstLongToken())){
                    Map<String, String> map = new HashMap<>();
                    map.put("token", WstSpHandler.getToken());
                    map.put("wstLongToken", WstSpHandler.getWstLongToken());
                    map.put("deviceId", SystemUtils.getDeviceMAC(mContext.getActivity()));
                    map.put("deviceName", SystemUtils.getSystemModel());
                    // Posts the two tokens and device details as a form. The reply is posted to
                    // mHandler with what 4130, and return skips the login flow.
                    WstRestClient.getInstance().apiRequest("/v2/login/getTokenByWSTLongToken", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 4130);
                    return;
                }
            }
            // The page is kept for the callback, because after login the answer goes to the page
            // by loadUrl and not to the bridge context.
            H5Page page = event.getH5page();
            new WstLoginHandler(context.getActivity()).setLoginCallBack(new WstLoginHandler.LoginCallBack() {
                @Override
                public void loginSuccess() {
                    // Gson turns the token string into a quoted JSON string, so a token abc is
                    // passed to reGetUserInfo as "abc" with the quotes.
                    loadUrl(page,"reGetUserInfo",new Gson().toJson(WstSpHandler.getToken()));
                }
                @Override
                public void loginFailed() {

                }
            }).startWstLogin("");
        }
    }

    /**
     * 获取版本信息
     * @param context
     */
    private void getVersion(H5BridgeContext context) {
        if(context.getActivity()!=null) {
            Map<String, String> veraionInfoMap = new HashMap<>();
            veraionInfoMap.put("versionCode", String.valueOf(UpdateUtils.getVersionCode(context.getActivity())));
            veraionInfoMap.put("type","Android");
            sendSuccessResult(context, new Gson().toJson(veraionInfoMap));
        }
    }

    /**
     * 登录接口
     * @param context
     */
    private void login(H5BridgeContext context) {
        // Login has three outcomes: reply with the stored token, show an agreement dialog for a
        // pending service first, or run interactive login when no token is stored.
        String token = WstSpHandler.getToken();
        String data = FintaiTon.getInstance().getData("fintai");
        if(!WstStringUtils.isEmpty(token)){
            if(WstStringUtils.isNotBlank(data)){
                // The data stored under "fintai" must be ServiceInfo JSON. Gson throws on
                // malformed text.
                ServiceInfo serviceInfo = new Gson().fromJson(data, ServiceInfo.class);
                String serviceId = serviceInfo.getId();
                // The agreement key joins the prefix, the user id and the service id. User 7 with
                // service 42 gives "userPlugin_742", so each user agrees once per service.
                String agree = WstPreferencesUtils.getString(context.getActivity(),"userPlugin_"+WstSpHandler.getUserId()+serviceId);
                // The dialog appears only for a nonblank service id with no stored agreement.
                // Otherwise the token is returned at once.
                if(WstStringUtils.isNotBlank(serviceId)&& WstStringUtils.isBlank(agree)){
                    new UserPluginAuthorizeHandler(context.getActivity()).setServiceId(serviceId)
                            .setServiceIcon(serviceInfo.getIcon())
                            .setServiceName(serviceInfo.getServiceName())
                            .startServiceAgreement(new UserPluginImp() {
                                @Override
                                public void enterService() {
                                    // Clearing the stored service data makes later logins take the
                                    // blank-data branch and skip the agreement check.
                                    FintaiTon.getInstance().putData("fintai","");
                                    Map<String, String> resultMap = new HashMap<>();
                                    // The token is read again when the user enters, not taken from
                                    // the earlier local value.
                                    resultMap.put("token", WstSpHandler.getToken());
                                    sendSuccessResult(context,new Gson().toJson(resultMap));
                                }

                                @Override
                                public void exitService() {
                                    Map<String, String> exitMap = new HashMap<>();
                                    // Refusal is also sent through the success channel, as
                                    // {"errMsg":...} without a token, so the page must check which
                                    // key is present.
                                    exitMap.put("errMsg","用户拒绝授权");
                                    sendSuccessResult(context,new Gson().toJson(exitMap));
                                }
                            });
                }else {
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put("token", WstSpHandler.getToken());
                    sendSuccessResult(context,new Gson().toJson(resultMap));
                }
            }else {
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("token", WstSpHandler.getToken());
                sendSuccessResult(context,new Gson().toJson(resultMap));
            }
        }else {
            // No stored token and no activity means no login is started and no answer is sent.
            if(context.getActivity()!=null){
                new WstLoginHandler(context.getActivity()).setLoginCallBack(new WstLoginHandler.LoginCallBack() {
                    @Override
                    public void loginSuccess() {
                        // The token is read after login succeeds, so the answer carries the newly
                        // stored token. If login fails, nothing is sent back.
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put("token", WstSpHandler.getToken());
                        sendSuccessResult(context,new Gson().toJson(resultMap));
                    }

                    @Override
                    public void loginFailed() {

                    }
                }).startWstLogin("");
            }
        }
    }

    /**
     * 退出登录
     * @param context
     */
    public void logout(H5BridgeContext context) {
        if(context.getActivity()!=null){
            // Logs out locally, then restarts HomeActivity in a cleared task with the "go_mine"
            // extra. No bridge result is sent.
            new WstLoginHandler(context.getActivity()).wstLogOut(false);
            Intent intent = new Intent(context.getActivity(), HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, including the
            // H5 page, before HomeActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("go_mine", "4");
            context.getActivity().startActivity(intent);
        }
    }

    /**
     * 获取设备信息
     * @param context
     */
    public void getDeviceInfo(H5BridgeContext context) {
        // Answers with the value from SystemUtils.getDeviceMAC and the string stored under the
        // preference key "umeng_id".
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("deviceId", SystemUtils.getDeviceMAC(context.getActivity()));
        resultMap.put("umengId", WstPreferencesUtils.getString(context.getActivity(),"umeng_id"));
        sendSuccessResult(context,new Gson().toJson(resultMap));
    }

    /**
     * 获取微数通token
     * @param context
     */
    public void getWstToken(H5BridgeContext context) {
        Map<String, String> resultMap = new HashMap<>();
        // The flag is the string "true" or "false", not a boolean. A logged-out user gets an empty
        // token.
        if(WstSpHandler.isLogin()){
            resultMap.put("flag","true");
            resultMap.put("token", WstSpHandler.getToken());
        }else {
            resultMap.put("flag","false");
            resultMap.put("token", "");
        }
        sendSuccessResult(context,new Gson().toJson(resultMap));
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Only message 4130, the reply to checkTokenValid, is handled. Other codes are ignored,
        // and false is always returned.
        switch (msg.what){
            case 4130:
                 SoapResult tokenResult = (SoapResult) msg.obj;
                 if(tokenResult!=null&&tokenResult.getResultJson()!=null){
                     JsonObject tokenObject = tokenResult.getResultJson();
                     // errCode must be a JSON primitive. getAsString makes the number 200 and the
                     // string "200" match the same way.
                     if(tokenObject!=null&&tokenObject.get("errCode")!=null&&tokenObject.get("errCode").isJsonPrimitive()){
                         if("200".equals(tokenObject.get("errCode").getAsString())) {
                             // A primitive data value replaces the stored token. Otherwise the old
                             // token stays and is still returned below.
                             if(tokenObject.get("data")!=null&&tokenObject.get("data").isJsonPrimitive()) {
                                 WstSpHandler.setToken(tokenObject.get("data").getAsString());
                             }
                         }else if("1071".equals(tokenObject.get("errCode").getAsString())){
                             //长token失效
                             WstSpHandler.setWstLongToken("");
                             if(mContext!=null&&mContext.getActivity()!=null){
                                 new WstLoginHandler(mContext.getActivity()).wstLogOut(true);
                             }
                             return false;
                         }
                     }

                 }
                // Reached for code 200, for any other code except 1071, and for an empty result.
                // In every one of these cases the page gets the current token and user type.
                if(mContext!=null){
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put("token", WstSpHandler.getToken());
                    resultMap.put("userType",WstSpHandler.getUserType());
                    sendSuccessResult(mContext,new Gson().toJson(resultMap));
                }
                break;
        }
        return false;
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // The Handler must exist before any token check is dispatched, so it is built before the
        // actions are registered.
        mHandler = new Handler(this);
        // Registered names must match the switch cases in handleEvent. An action that is handled
        // but not registered never arrives.
        filter.addAction("UserPlugin.login");
        filter.addAction("UserPlugin.checkTokenValid");
        filter.addAction("UserPlugin.getVersion");
        filter.addAction("UserPlugin.getDeviceInfo");
        filter.addAction("UserPlugin.logout");
        filter.addAction("UserPlugin.getWstToken");


    }

}
