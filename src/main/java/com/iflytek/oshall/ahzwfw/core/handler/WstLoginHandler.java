/*
 * Handles login and logout state for the app. The constructor registers the handler with
 * ImpInstanceHandler as the login implementation. login() then asks LoginUserInfoHandler for the
 * user's details and, only on success, stores the tokens and login flag, sets the logger user id,
 * posts a "login_in" LoginStatusEvent and notifies the optional LoginCallBack. The startWstLogin
 * overloads open LoginActivity with the previous user's saved details as JSON. wstLogOut clears
 * stored user data and tokens, unbinds push, finishes running applets and posts "login_out".
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import alipay.yunpushcore.rpc.ResultPbPB;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.alipay.mobile.common.rpc.RpcException;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.interfaces.ICallback;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.data.event.LoginStatusEvent;
import com.iflytek.oshall.ahzwfw.finclip.core.FtAppHandler;
import com.iflytek.oshall.ahzwfw.impl.WstLoginImp;
import com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mpaas.mas.adapter.api.MPLogger;
import com.mpaas.mps.adapter.api.MPPush;

import java.util.HashMap;
import java.util.Map;

public class WstLoginHandler implements WstLoginImp {

  private final static String JPUSH_LIMIT_KEY = "JPUSH_ONCE";

  private final static int JPUSH_MAX_COUNT = 1;
  private Context context;
  private LoginCallBack loginCallBack;
  /**
   * loginSuccess runs after the tokens and login state have been saved and the event has been
   * posted; loginFailed runs when the user-info request reports failure, and nothing is stored in
   * that case.
   */
  public interface LoginCallBack {
    void loginSuccess();
    void loginFailed();
  }
  /**
   * 友盟绑定deviceId
   * */
  private void bindUmengDeviceId(){
    Map map = new HashMap();
    String deviceId =  WstPreferencesUtils.getString(context, "umeng_id");
    if (WstStringUtils.isNotBlank(deviceId)) {
      map.put("deviceId", deviceId);
      map.put("deviceType", "0");
      map.put("token", WstSpHandler.getToken());
      WstRestClient.getInstance().apiRequest("/msgPush/bind", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, null, 4269);
    }


  }



  /**
   * 友盟解绑deviceId
   * */
  private void unBindUmengDeviceId(){
    Map map = new HashMap();
    String deviceId =  WstPreferencesUtils.getString(context, "umeng_id");;
    if (WstStringUtils.isNotBlank(WstSpHandler.getToken())) {
      map.put("deviceId", deviceId);
      map.put("token", WstSpHandler.getToken());
      WstRestClient.getInstance().apiRequest("/msgPush/unbind", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, null, 4270);
    }
  }


  /**
   * The push unbind runs on a new thread, so the caller never waits on it; success or the error
   * code is only logged, and an RpcException is caught and logged.
   */
  private static void unbindUserId(final Context context) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          /**
           * 参数1：Context类型，应用上下文环境，不能为null。
           * 参数2：String类型，当前登录用户的userId，不能为null。
           */
          /**
           * 返回结果类
           * 用于成功或失败返回信息。
           */
         ResultPbPB resultCode = MPPush.unbind(context, WstSpHandler.getUserId(), WstSpHandler.getMpToken());
          if (resultCode.success) {
            WstLogUtil.d("MyPushMsgService", "解绑 userId: " + "成功");
          } else {
            WstLogUtil.d("MyPushMsgService", "解绑 userId: " + "错误：" + resultCode.code);
          }
        } catch (RpcException e) {
          WstLogUtil.d("MPPush.bind error: " + e.getMessage());
        }
      }
    }).start();
  }


  /**
   * Registering in the constructor means the most recently built handler is the one
   * ImpInstanceHandler holds.
   */
  public WstLoginHandler(@NonNull Context context) {
    this.context = context;
    ImpInstanceHandler.getInstance().setLoginImp(this);
  }

  @Override
  public void login(String ahToken, String wstLongToken, String accessToken) {
    LoginUserInfoHandler loginUserInfoHandler = new LoginUserInfoHandler(context, ahToken, wstLongToken);
    loginUserInfoHandler.setRequest(new LoginUserInfoHandler.Request() {
      @Override
      public void complain(boolean success) {
        if (success) {
          WstSpHandler.setWstLongToken(wstLongToken);
          WstSpHandler.setToken(ahToken);
          WstSpHandler.setLoginState("true");
          MPLogger.setUserId(WstSpHandler.getUserId());
          WstLogUtil.d("MPAAS_ID",WstSpHandler.getUserId());
          LoginStatusEvent loginStatusEvent = new LoginStatusEvent();
          loginStatusEvent.setLoginStatus("login_in");
          LiveEventBus.get(LoginStatusEvent.class).post(loginStatusEvent);
          if (loginCallBack != null){
            loginCallBack.loginSuccess();
          }
        }else {
          if (loginCallBack != null){
            loginCallBack.loginFailed();
          }
        }
      }
    });
  }

  /**
   * Must be set before the user-info request finishes; a callback set later misses that result.
   */
  public WstLoginHandler setLoginCallBack(LoginCallBack callBack){
    this.loginCallBack = callBack;
    return this;
  }

  public void startWstLogin(String source) {
    if (context == null) {
      return;
    }


    // The previous user's photo, phone, card and name are read from preferences and serialized
    // with Gson into one JSON object keyed userPhotoAgo, userPhoneAgo, userCardAgo and
    // userNameAgo.
    String useInfoAgo = null;
    Map<String,String> userLastLoginMap=new HashMap<>();
    userLastLoginMap.put("userPhotoAgo", WstPreferencesUtils.getString(context, "user_photo_ago"));
    userLastLoginMap.put("userPhoneAgo", WstPreferencesUtils.getString(context, "user_phone_ago"));
    userLastLoginMap.put("userCardAgo", WstPreferencesUtils.getString(context, "user_card_ago"));
    userLastLoginMap.put("userNameAgo", WstPreferencesUtils.getString(context, "user_name_ago"));
    Gson gson=new Gson();
    useInfoAgo=gson.toJson(userLastLoginMap);

    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra("userInfoAgo", useInfoAgo);
    // The "source" extra is the saved service id from BaseSaveInstance.
    intent.putExtra("source", BaseSaveInstance.getInstance().getServiceId());
    // With an Activity context, request code 10000 routes LoginActivity's result back to that
    // activity; any other context can only start it without a result.
    if (context instanceof Activity){
      ((Activity)context).startActivityForResult(intent, 10000);
    }else {
      context.startActivity(intent);
    }
  }


  /**
   * Same extras as the other overload, but the launch goes through the applet ICallback; the
   * for-result choice still depends on whether the stored context is an Activity.
   */
  public void startWstLogin(ICallback iCallback) {
    if (context == null) {
      return;
    }


    String useInfoAgo = null;
    Map<String,String> userLastLoginMap=new HashMap<>();
    userLastLoginMap.put("userPhotoAgo", WstPreferencesUtils.getString(context, "user_photo_ago"));
    userLastLoginMap.put("userPhoneAgo", WstPreferencesUtils.getString(context, "user_phone_ago"));
    userLastLoginMap.put("userCardAgo", WstPreferencesUtils.getString(context, "user_card_ago"));
    userLastLoginMap.put("userNameAgo", WstPreferencesUtils.getString(context, "user_name_ago"));
    Gson gson=new Gson();
    useInfoAgo=gson.toJson(userLastLoginMap);

    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra("userInfoAgo", useInfoAgo);
    intent.putExtra("source", BaseSaveInstance.getInstance().getServiceId());
    if (context instanceof Activity){
      iCallback.startActivityForResult(intent, 10000);
    }else {
      iCallback.startActivity(intent);
    }
  }

  /**
   * 退出登录操作
   *
   * @param toLogin 是否提示重新登录
   **/

  public void wstLogOut(boolean toLogin) {
    // With toLogin set and no context, the method returns before anything is cleared; without
    // toLogin it goes on to clear state even when the context is null.
    if (toLogin){
      if (context== null){
        return;
      }
      WstToastUtil.showCenterToast(context, "您好，您还未登录或登录信息已失效，请重新登录");
    }



    // The order is: local user data and tokens, then the logger id, the push binding, the applet
    // user id and running applets, and last the "login_out" event, so listeners see a state that
    // is already cleared.
    WstSpHandler.clearUserData();
    WstSpHandler.setWstLongToken("");
    WstSpHandler.setToken("");
    MPLogger.setUserId("");
    unbindUserId(context);
    FtAppHandler.getInstance().setUserId("");
    FinAppClient.INSTANCE.getAppletApiManager().finishAllRunningApplets();
    LoginStatusEvent loginStatusEvent = new LoginStatusEvent();
    loginStatusEvent.setLoginStatus("login_out");
    LiveEventBus.get(LoginStatusEvent.class).post(loginStatusEvent);
  }
}
