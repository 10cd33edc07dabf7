/*
 * Loads the signed-in user's profile from the gateway with the temporary token and copies its
 * fields into the shared user store and preferences. The constructor shows a loading dialog and
 * sends the profile request at once; replies come back as Handler messages to handleMessage, which
 * tells them apart by their what codes. A second request code reads the user's authorized service
 * ids into the local database. Each branch dismisses the dialog and reports the outcome through
 * the optional Request callback.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.data.constant.MpaasEventCode;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceAuthorityDao;
import com.iflytek.oshall.ahzwfw.data.model.ServiceAuthorizeListInfo;
import com.iflytek.oshall.ahzwfw.data.model.UserInfo;
import com.iflytek.oshall.ahzwfw.data.table.ServiceAuthorityTable;
import com.iflytek.oshall.ahzwfw.finclip.core.FtAppHandler;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.mpaas.mas.adapter.api.MPLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginUserInfoHandler implements Handler.Callback {
    private Context context;
    private Handler handler;
    private String token;//传输的临时token
    private String wstLongToken;
    private WstLoadingDialog requestDialog;//请求数据对话框
    private ServiceAuthorityDao authorityDao;// 已授权服务数据库
    private LoginUserInfoHandler.Request request;

    public LoginUserInfoHandler(@NonNull Context context, String token, String wstLongToken) {
        this.context = context;
        this.token = token;
        this.wstLongToken = wstLongToken;
        // The Handler binds to the Looper of the thread that runs the constructor, so gateway
        // replies and the Request callback run on that thread.
        handler = new Handler(this);
        authorityDao = new ServiceAuthorityDao();// 已授权服务数据库
        // 请求等待对话框
        if (SystemUtils.isContextExisted(context)) {
            // The dialog is only built when the context is still alive, so requestDialog can stay
            // null and every dismiss checks for that.
            requestDialog = new WstLoadingDialog(context);
            requestDialog.show();
        }
        // The request starts inside the constructor, but its reply arrives later as a message, so
        // a setRequest call chained onto the constructor is in place before handleMessage runs.
        getUserInfo();// 获取用户个人信息
    }

    // 查询用户已授权的服务
    private void getUserAllAuthority() {
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        // The reply is posted to the handler with what 4132, which handleMessage uses to pick the
        // authorized-services branch.
        WstRestClient.getInstance().apiRequest("/serviceAuthorization/queryUserServiceAuthByToken",
                HttpMethod.GET,
                param,
                ResponseType.CUSTOM,
                handler,
                4132);
    }

    // 查询登录用户
    private void getUserInfo() {
        // When the store reports no login, the login state is set to an empty string before the
        // profile is fetched.
        if (!WstSpHandler.isLogin()) {
            WstSpHandler.setLoginState("");
        }
        // 获取用户数据
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        // The form body is sent through the encrypting request, and the reply is posted to the
        // handler with what 4192.
        WstRestClient.getInstance().apiBodyEncryptRequest("/v2/user/getLoginUser",
                HttpMethod.POST_FORM,
                "1",
                param,
                ResponseType.CUSTOM,
                handler,
                4192);
    }

    // 处理请求结果
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 4192: {//获取登录用户数据
                SoapResult result = (SoapResult) message.obj;
                if (result.isFlag()) {
                    Gson gson = new Gson();
                    try {
                        // Blank data skips parsing. Malformed JSON throws inside the try and is
                        // caught below, and the success steps after the try still run.
                        if (WstStringUtils.isNotBlank(result.getData()) && new JsonParser(). parse(result.getData()) != null &&
                                new JsonParser(). parse(result.getData()).isJsonObject()) {
                            JsonObject jsonObject =
                            new JsonParser().parse(result.getData()).getAsJsonObject();
                            if (jsonObject != null && jsonObject.get("acType") != null &&
                                    jsonObject.get("acType").isJsonPrimitive()) {
                                // 用户类型
                                WstSpHandler.saveValue(jsonObject.get("acType").getAsString(), "user_type", "user_type_ago");
                                UserInfo userInfo = null;
                                // 1.自然人 2.法人
                                if ("1".equals(jsonObject.get("acType").getAsString()) && jsonObject.get("perUserVo") != null) {
                                    userInfo = gson.fromJson(jsonObject.get("perUserVo").toString(), UserInfo.class);
                                } else if ("2".equals(jsonObject.get("acType").getAsString()) && jsonObject.get("legalUserVo") != null) {
                                    userInfo = gson.fromJson(jsonObject.get("legalUserVo").toString(), UserInfo.class);
                                }
                                if (userInfo != null) {
                                    // 保存信息
                                    WstSpHandler.saveValue(userInfo.getAccount(), "user_name");// 账号
                                    WstSpHandler.saveValue(userInfo.getOrgName(), "org_name");// 机构名称
                                    WstSpHandler.saveValue(userInfo.getBindPhone(), "user_phone", "user_phone_ago");// 电话号码
                                    WstSpHandler.saveValue(userInfo.getHeadImgUrl(), "user_photo", "user_photo_ago");// 头像地址
                                    WstSpHandler.saveValue(userInfo.getName(), "name", "user_name_ago");// 法定姓名
                                    WstSpHandler.saveValue(userInfo.getAlipayAccount(), "alipay_account");// 支付宝账号
                                    WstSpHandler.setCardType(userInfo.getCredentType());// 证件类型
                                    WstSpHandler.setCardTypeName(userInfo.getCredentTypeName());// 证件类型名称
                                    WstSpHandler.setPid(userInfo.isPidExist());// 是否存在身份证号
                                    // The user id comes from userId, then from legUserId, then
                                    // falls back to "". For example, a blank userId with legUserId
                                    // "abc" stores "abc". Only a non-blank userId is passed to
                                    // FtAppHandler.
                                    if (WstStringUtils.isNotBlank(userInfo.getUserId())) {
                                        WstSpHandler.setUserId(userInfo.getUserId());// 用户id
                                        FtAppHandler.getInstance().setUserId(userInfo.getUserId());// 给小程序用户id
                                    } else {
                                        if (WstStringUtils.isNotBlank(userInfo.getLegUserId())) {
                                            WstSpHandler.setUserId(userInfo.getLegUserId());// 法人情况下是法人代表的用户Id
                                        } else {
                                            WstSpHandler.setUserId("");// 用户id
                                        }
                                    }
                                    // This must follow the user id step, because these keys append
                                    // the stored id. For example, id "u1" gives the key
                                    // "auth_levelu1".
                                    if ("1".equals(jsonObject.get("acType").getAsString())) {
                                        WstSpHandler.saveValue(userInfo.getCredentNo(), "user_sfzh", "user_zjhm", "user_card_ago");// 证件号码
                                        WstSpHandler.saveValue(userInfo.getUserLevel(), "auth_level" + WstSpHandler.getUserId());// 认证等级
                                        WstSpHandler.saveValue(userInfo.getUserLevelName(), "auth_name" + WstSpHandler.getUserId());// 认证名称

                                    } else if ("2".equals(jsonObject.get("acType").getAsString())) {
                                        WstSpHandler.saveValue(userInfo.getCredentNo(), "user_zjhm");// 证件号码
                                        WstSpHandler.saveValue(userInfo.getIdentityNo(), "user_sfzh", "user_card_ago");// 法人代表身份证号码
                                        WstSpHandler.saveValue(userInfo.getCertificationLevel(), "auth_level" + WstSpHandler.getUserId());// 注册认证法人的认证等级
                                        WstSpHandler.saveValue(userInfo.getCertificationLevelName(), "auth_name" + WstSpHandler.getUserId());// 注册认证法人的认证等级名称
                                    }
                                    // A missing or false hasKeySafePwd stores "" rather than "1".
                                    if (jsonObject.get("hasKeySafePwd") != null && jsonObject.get("hasKeySafePwd").getAsBoolean()) {
                                        WstPreferencesUtils.setString(context, "safe_pwd" + WstSpHandler.getUserId(), "1");// 是否设置安全密钥
                                    } else {
                                        WstPreferencesUtils.setString(context, "safe_pwd" + WstSpHandler.getUserId(), "");// 是否设置安全密钥
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // mPaaS登录成功埋点
                    MPLogger.event(MpaasEventCode.PERSON_LOGIN_SUCCESS);
                    // 关闭请求对话框
                    if (SystemUtils.isContextExisted(context) && requestDialog != null && requestDialog.isShowing()) {
                        requestDialog.dismiss();
                    }
                    // complain(true) is called whenever the gateway flag is set, even when parsing
                    // failed and nothing was saved.
                    if (request != null) {
                        request.complain(true);
                    }
                    // 重置指纹解锁标识和手势错误次数
                    WstPreferencesUtils.setBoolean(context, WstSpHandler.getUserId() + "finger_home_certify_result", true);
                    WstPreferencesUtils.setInt(context, WstSpHandler.getUserId() + "gesture_error_num", 5);
                } else {
                    // A failed request writes "" to each listed user key, and the caller then gets
                    // complain(false).
                    WstSpHandler.saveValue("", "user_name", "org_name", "auth_level", "user_id", "user_phone", "login_token", "user_type", "name", "auth_name", "user_zjhm", "user_sfzh");// 置空用户数据
                    // 关闭请求对话框
                    if (SystemUtils.isContextExisted(context) && requestDialog != null && requestDialog.isShowing()) {
                        requestDialog.dismiss();
                    }
                    if (request != null) {
                        request.complain(false);
                    }
                }
                break;
            }
            case 4132: {//查询用户已授权的服务
                SoapResult result = (SoapResult) message.obj;
                // A failed or blank reply skips the database write, but the dialog is still
                // dismissed and complain(true) is still sent.
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    try {
                        Gson gson = new Gson();
                        List<ServiceAuthorizeListInfo> serviceAuthorizes = gson.fromJson(result.getData(),
                                new TypeToken<List<ServiceAuthorizeListInfo>>() {}.getType());
                        // Only non-blank ids are kept and stored as a JSON array. For example, ids
                        // "a", "" and "b" are saved as ["a","b"].
                        List<String> dataList = new ArrayList<>();
                        for (ServiceAuthorizeListInfo serviceAuthorize : serviceAuthorizes) {
                            if (WstStringUtils.isNotBlank(serviceAuthorize.getId())) {
                                dataList.add(serviceAuthorize.getId());
                            }
                        }
                        // The existing row for this user is updated if there is one; otherwise a
                        // new row is created and saved.
                        ServiceAuthorityTable serviceAuthority = authorityDao.getServiceAuthority(WstSpHandler.getUserId());
                        if (serviceAuthority == null) {
                            serviceAuthority = new ServiceAuthorityTable();
                        }
                        serviceAuthority.setUserId(WstSpHandler.getUserId());
                        serviceAuthority.setServiceIdList(gson.toJson(dataList));
                        authorityDao.saveOrUpdateServiceInfo(serviceAuthority);// 保存已授权服务数据库
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 关闭请求对话框
                if (SystemUtils.isContextExisted(context) && requestDialog != null && requestDialog.isShowing()) {
                    requestDialog.dismiss();
                }
                if (request != null) {
                    request.complain(true);
                }
                // 重置指纹解锁标识和手势错误次数
                WstPreferencesUtils.setBoolean(context, WstSpHandler.getUserId() + "finger_home_certify_result", true);
                WstPreferencesUtils.setInt(context, WstSpHandler.getUserId() + "gesture_error_num", 5);
                break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, and the plain Handler
        // used here does nothing in it.
        return false;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public LoginUserInfoHandler setRequest(LoginUserInfoHandler.Request request) {
        this.request = request;
        return this;
    }

    // 请求回调
    public interface Request {
        /**
         * Receives true or false once a branch of handleMessage has finished.
         */
        void complain(boolean result);// 请求回调
    }
}
