/*
 * Backs a "mine" screen: most public methods send one gateway request through WstRestClient,
 * passing this ViewModel's Handler and an integer code. When the response arrives, handleMessage
 * routes the SoapResult by that code to a private handler. The handler parses it and posts a
 * WstRequestEvent with the same code on the single requestEvent LiveData. Every message the
 * Handler receives first posts a 256 event with TRUE, before any per-code result. Some handlers
 * also update shared state: tokens and user fields through WstSpHandler, preferences through
 * WstPreferencesUtils, and the cached background list in the BaseSaveInstance singleton. On token
 * or login error codes, several handlers call WstLoginHandler to log out.
 */
package com.iflytek.oshall.ahzwfw.viewmodel.mine;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.WstRequestEvent;
import com.iflytek.oshall.ahzwfw.data.model.MineAreaPayInfo;
import com.iflytek.oshall.ahzwfw.data.model.MineJumpInfo;
import com.iflytek.oshall.ahzwfw.data.model.UserInfo;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.MultiBackupDeviceId;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.ut.device.UTDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MineFragmentViewModel extends AndroidViewModel implements Handler.Callback {
    private static final String TAG = "MineFragmentViewModel";
    private static final String EMPTY_STRING = "";
    // 错误码常量
    private static final String ERR_CODE_SUCCESS = "200";
    /**
     * The 403 value is matched in different places: against SoapResult.getErrorCode(), against
     * getErrorName(), and against an errCode field inside result JSON, depending on the handler.
     */
    private static final String ERR_CODE_OTHER_LOGIN = "402";
    private static final String ERR_CODE_TOKEN_EXPIRED = "403";
    private static final String ERR_CODE_LONG_TOKEN_EXPIRED = "1071";
    private static final String ERR_CODE_FORCE_LOGOUT = "1095";

    // 用户类型常量
    private static final String USER_TYPE_PERSON = "1";
    private static final String USER_TYPE_LEGAL = "2";

    /**
     * Preference key prefix; the user id is appended, so a user id of "42" gives the key
     * "safe_pwd42".
     */
    private static final String SAFE_PWD_KEY_SUFFIX = "safe_pwd";
    private static final String APP_TYPE_ANDROID = "android";

    // JSON字段名称常量
    private static final String JSON_AC_TYPE = "acType";
    private static final String JSON_PER_USER_VO = "perUserVo";
    private static final String JSON_LEGAL_USER_VO = "legalUserVo";
    private static final String JSON_HAS_KEY_SAFE_PWD = "hasKeySafePwd";
    private static final String JSON_ERR_CODE = "errCode";
    private static final String JSON_ERR_MSG = "errMsg";
    private static final String JSON_DATA = "data";
    private static final String JSON_AUTH_CODE = "authCode";
    private static final String JSON_CITY_MENU_LIST = "cityMenuList";
    private static final String JSON_SYSTEM_MENU_LIST = "systemMenuList";
    private static final String JSON_IMAGE_URL = "imageUrl";
    private static final String JSON_XZQH_CODE = "xzqhCode";
    private static final String JSON_XZQHBM = "xzqhbm";
    private static final String JSON_XZQHBM_TXT = "xzqhbmTxt";
    
    /**
     * The only output channel to the UI: each event's code equals the request code that produced
     * it, so observers must tell events apart by that code, not by payload type.
     */
    private final MutableLiveData<WstRequestEvent> requestEvent = new MutableLiveData<>();
    /**
     * Static, so one Gson and one JsonParser are shared by all instances of this ViewModel.
     */
    private static final Gson gson = new Gson();
    private static final JsonParser jsonParser = new JsonParser();
    private final Handler handler;
    /**
     * Holds the Application, which lives as long as the process, so it can be kept safely across
     * fragment recreation.
     */
    private final Context context;

    public MineFragmentViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
        // Handler(Callback) binds to the Looper of the constructing thread, and handleMessage
        // calls LiveData.setValue, which must run on the main thread. The ViewModel must therefore
        // be constructed on the main thread.
        this.handler = new Handler(this);
    }

    /**
     * 获取授权码
     */
    private void handleGetAuthCode(SoapResult soapResult) {
        // Success needs errCode "200" plus a data object holding a primitive authCode; any other
        // shape falls through and posts 4313 with null.
        if (soapResult != null && soapResult.getResultJson() != null) {
            JsonObject jsonObject = soapResult.getResultJson();
            if (jsonObject.has(JSON_ERR_CODE) && ERR_CODE_SUCCESS.equals(jsonObject.get(JSON_ERR_CODE).getAsString())
                    && jsonObject.has(JSON_DATA) && jsonObject.get(JSON_DATA).isJsonObject()) {
                JsonObject dataObject = jsonObject.get(JSON_DATA).getAsJsonObject();
                if (dataObject.has(JSON_AUTH_CODE) && dataObject.get(JSON_AUTH_CODE).isJsonPrimitive()) {
                    String authCode = dataObject.get(JSON_AUTH_CODE).getAsString();
                    requestEvent.setValue(new WstRequestEvent(4313, authCode));
                    return;
                }
            }
        }

        // 失败情况
        requestEvent.setValue(new WstRequestEvent(4313, null));
    }

    /**
     * 校验token：成功则更新token，长token失效或被强制下线则退出登录
     */
    private void handleJudgeToken(SoapResult soapResult) {
        // Posts no event at all; its only effects are a token change or a logout, and error codes
        // other than 1071 and 1095 are ignored.
        if (soapResult != null && soapResult.getResultJson() != null) {
            JsonObject jsonObject = soapResult.getResultJson();
            if (jsonObject.has(JSON_ERR_CODE) && jsonObject.get(JSON_ERR_CODE).isJsonPrimitive()) {
                String errCode = jsonObject.get(JSON_ERR_CODE).getAsString();
                if (ERR_CODE_SUCCESS.equals(errCode)) {
                    if (jsonObject.has(JSON_DATA) && jsonObject.get(JSON_DATA).isJsonPrimitive()) {
                        // Replaces the short token with the value the server returned for the long
                        // token, so later requests use the new token.
                        WstSpHandler.setToken(jsonObject.get(JSON_DATA).getAsString());
                    }
                } else if (ERR_CODE_LONG_TOKEN_EXPIRED.equals(errCode)) {
                    // The long token is cleared before logout, so checkToken will skip the refresh
                    // request afterwards because its blank-token guard fails.
                    WstSpHandler.setWstLongToken(EMPTY_STRING);
                    new WstLoginHandler(context).wstLogOut(true);
                } else if (ERR_CODE_FORCE_LOGOUT.equals(errCode)) {
                    new WstLoginHandler(context).wstLogOut(true);
                }
            }
        }
    }

    /**
     * 判断acType，再赋值一些常量到sharedPreferences
     */
    private void handleLoginInfo(SoapResult soapResult) {
        // On a failed request the toast is shown in every case; a 403 error code additionally logs
        // the user out.
        if (!soapResult.isFlag()) {
            if (ERR_CODE_TOKEN_EXPIRED.equals(soapResult.getErrorCode())) {
                new WstLoginHandler(context).wstLogOut(true);
            }
            WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
            return;
        }

        String data = soapResult.getData();
        if (WstStringUtils.isBlank(data)) {
            return;
        }

        try {
            JsonObject jsonObject = jsonParser.parse(data).getAsJsonObject();
            if (!jsonObject.has(JSON_AC_TYPE)) {
                return;
            }

            // getAsString throws if acType is an object or array; the catch below then swallows
            // it, and nothing is posted.
            String acType = jsonObject.get(JSON_AC_TYPE).getAsString();
            UserInfo userInfo = null;
            
            // acType "1" reads perUserVo and "2" reads legalUserVo; any other value, or a missing
            // block, leaves userInfo null.
            if (USER_TYPE_PERSON.equals(acType) && jsonObject.has(JSON_PER_USER_VO)) {
                userInfo = gson.fromJson(jsonObject.get(JSON_PER_USER_VO), UserInfo.class);
            } else if (USER_TYPE_LEGAL.equals(acType) && jsonObject.has(JSON_LEGAL_USER_VO)) {
                userInfo = gson.fromJson(jsonObject.get(JSON_LEGAL_USER_VO), UserInfo.class);
            }

            boolean hasKeySafePwd = jsonObject.has(JSON_HAS_KEY_SAFE_PWD) 
                && jsonObject.get(JSON_HAS_KEY_SAFE_PWD).getAsBoolean();
            
            // Written whether or not userInfo was parsed. A missing or false hasKeySafePwd stores
            // an empty string, so readers test for "1" rather than for presence.
            WstPreferencesUtils.setString(context, 
                SAFE_PWD_KEY_SUFFIX + WstSpHandler.getUserId(), 
                hasKeySafePwd ? "1" : EMPTY_STRING);
            
            if (userInfo != null) {
                // The event is posted before the values are persisted, so observers reacting to
                // 4192 may still read the old preference values.
                requestEvent.setValue(new WstRequestEvent(4192, userInfo));
                updateUserInfoToSharedPreferences(userInfo, acType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前我的地市对应的公积金缴存地
     */
    private void handleMineAreaInfo(SoapResult soapResult) {
        // Both values start empty, so the 4196 event always carries a map with both keys, empty
        // strings when the request or parsing fails.
        String areaCode = EMPTY_STRING;
        String areaName = EMPTY_STRING;
        
        if (soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
            try {
                JsonObject jsonObject = jsonParser.parse(soapResult.getData()).getAsJsonObject();
                
                if (jsonObject.has(JSON_XZQHBM) && jsonObject.get(JSON_XZQHBM).isJsonPrimitive()) {
                    areaCode = jsonObject.get(JSON_XZQHBM).getAsString();
                    // Chains a second request: a known area code triggers getMineFoundJump, whose
                    // result arrives later as a separate 4199 event.
                    getMineFoundJump(areaCode);
                }
                
                if (jsonObject.has(JSON_XZQHBM_TXT) && jsonObject.get(JSON_XZQHBM_TXT).isJsonPrimitive()) {
                    areaName = jsonObject.get(JSON_XZQHBM_TXT).getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Map<String, Object> resultData = new HashMap<>();
        resultData.put("selectAreaName", areaName);
        resultData.put("selectAreaCode", areaCode);
        // Posted on every path, including failure, which observers see as empty name and code.
        requestEvent.setValue(new WstRequestEvent(4196, resultData));
    }

    /**
     * 获取公积金缴纳地列表
     */
    private void handleMineAreaPayList(SoapResult soapResult) {
        if (soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
            try {
                TypeToken<List<MineAreaPayInfo>> typeToken = new TypeToken<List<MineAreaPayInfo>>() {};
                // Expects the data to be a JSON array of MineAreaPayInfo; an object or malformed
                // text throws and falls to the failure path.
                List<MineAreaPayInfo> mineAreaPayInfoList = gson.fromJson(soapResult.getData(), typeToken.getType());
                requestEvent.setValue(new WstRequestEvent(4197, mineAreaPayInfoList));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 失败情况
        requestEvent.setValue(new WstRequestEvent(4197, null));
        // Failure both posts null and shows a toast, unlike most handlers here, which fail
        // silently.
        WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
    }

    /**
     * 获取"我的"背景图
     */
    private void handleMineBackground(SoapResult soapResult) {
        // Only null data is rejected up front; any other input that does not parse as an array
        // ends in the empty-string event below.
        if (soapResult.isFlag() && soapResult.getData() != null) {
            try {
                JsonElement jsonElement = jsonParser.parse(soapResult.getData());
                if (jsonElement.isJsonArray()) {
                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                    // The array is cached in the singleton before selection, so showMineBackground
                    // can later re-pick an image without a new request.
                    BaseSaveInstance.getInstance().setMineBackground(jsonArray);
                    showMineBackground();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 失败情况
        requestEvent.setValue(new WstRequestEvent(4194, EMPTY_STRING));
    }

    /**
     * 通过用户行政区划码获取公积金缴存或住房名称
     */
    private void handleMineFoundJump(SoapResult soapResult) {
        if (soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
            try {
                // getAsJsonObject throws for arrays or primitives; the catch then leads to the
                // null 4199 event.
                JsonObject jsonObject = jsonParser.parse(soapResult.getData()).getAsJsonObject();
                if (jsonObject != null) {
                    requestEvent.setValue(new WstRequestEvent(4199, jsonObject));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!soapResult.isFlag() && ERR_CODE_TOKEN_EXPIRED.equals(soapResult.getErrorCode())) {
            new WstLoginHandler(context).wstLogOut(true);
        }

        // 失败情况
        requestEvent.setValue(new WstRequestEvent(4199, null));
    }

    /**
     * 个人中心集成服务列表
     */
    private void handleMineMenuList(SoapResult soapResult) {
        // Three outcomes for 4198: a map of two lists on success, a map of two empty lists on a
        // parse error, and null on request failure.
        Map<String, Object> resultData = new HashMap<>();
        
        if (soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
            try {
                JsonObject jsonObject = jsonParser.parse(soapResult.getData()).getAsJsonObject();
                
                // A missing field yields an empty list, but a field holding JSON null makes Gson
                // return null for that entry.
                resultData.put(JSON_CITY_MENU_LIST, 
                    parseMenuList(jsonObject, JSON_CITY_MENU_LIST));
                resultData.put(JSON_SYSTEM_MENU_LIST, 
                    parseMenuList(jsonObject, JSON_SYSTEM_MENU_LIST));
                
                requestEvent.setValue(new WstRequestEvent(4198, resultData));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                resultData.put(JSON_CITY_MENU_LIST, new ArrayList<MineJumpInfo>());
                resultData.put(JSON_SYSTEM_MENU_LIST, new ArrayList<MineJumpInfo>());
                requestEvent.setValue(new WstRequestEvent(4198, resultData));
                return;
            }
        }

        // 失败情况
        resultData.put(JSON_CITY_MENU_LIST, null);
        resultData.put(JSON_SYSTEM_MENU_LIST, null);
        // Observers get null here, not the map just filled with nulls, so they must null-check the
        // payload itself.
        requestEvent.setValue(new WstRequestEvent(4198, null));
    }

    /**
     * 社保公积金信息
     */
    private void handleMineSocialSecurity(SoapResult soapResult) {
        // Successful requests always end in an object event: the parsed result, or an empty
        // JsonObject if parsing fails; null is reserved for failed or blank responses.
        if (soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
            try {
                JsonObject jsonObject = jsonParser.parse(soapResult.getData()).getAsJsonObject();
                if (jsonObject != null) {
                    requestEvent.setValue(new WstRequestEvent(4193, jsonObject));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // JSON解析异常，返回空对象
            requestEvent.setValue(new WstRequestEvent(4193, new JsonObject()));
            return;
        }

        // 失败情况 - 处理错误码
        if (!soapResult.isFlag()) {
            String errorName = soapResult.getErrorName();
            
            // The error name is checked first, for 402 then 403; the error code 403 is only used
            // when the name matches neither. All three branches log out with false, whereas other
            // handlers pass true.
            if (ERR_CODE_OTHER_LOGIN.equals(errorName)) {
                WstToastUtil.showCenterToast(context, "您的账号在另一台设备登录，请重新登录");
                new WstLoginHandler(context).wstLogOut(false);
            } else if (ERR_CODE_TOKEN_EXPIRED.equals(errorName)) {
                if (WstStringUtils.isNotBlank(soapResult.getData())) {
                    // Uses the server's data text as the toast message when present, falling back
                    // to a fixed expiry message.
                    WstToastUtil.showCenterToast(context, soapResult.getData());
                } else {
                    WstToastUtil.showCenterToast(context, "您的登录信息已经过期，请重新登录");
                }
                new WstLoginHandler(context).wstLogOut(false);
            } else if (ERR_CODE_TOKEN_EXPIRED.equals(soapResult.getErrorCode())) {
                WstToastUtil.showCenterToast(context, "您好，您还未登录或登录信息已失效，请重新登录");
                new WstLoginHandler(context).wstLogOut(false);
            }
        }
        
        requestEvent.setValue(new WstRequestEvent(4193, null));
    }

    /**
     * 查询成长值
     */
    private void handleQueryGrowthScore(SoapResult soapResult) {
        if (soapResult != null && soapResult.getResultJson() != null) {
            JsonObject jsonObject = soapResult.getResultJson();
            
            // Success is judged by errMsg "success", not by errCode "200" as in handleGetAuthCode;
            // the logout branch runs only when errMsg is not "success".
            if (jsonObject.has(JSON_ERR_MSG) && "success".equals(jsonObject.get(JSON_ERR_MSG).getAsString())) {
                if (jsonObject.has(JSON_DATA) && jsonObject.get(JSON_DATA).isJsonPrimitive()) {
                    // getAsInt throws on a non-numeric primitive, and this method has no catch.
                    int growthScore = jsonObject.get(JSON_DATA).getAsInt();
                    requestEvent.setValue(new WstRequestEvent(4293, growthScore));
                    return;
                }
            } else if (jsonObject.has(JSON_ERR_CODE) && ERR_CODE_TOKEN_EXPIRED.equals(jsonObject.get(JSON_ERR_CODE).getAsString())) {
                new WstLoginHandler(context).wstLogOut(true);
            }
        }

        // 失败情况
        requestEvent.setValue(new WstRequestEvent(4293, null));
    }

    /**
     * 查询锁状态
     */
    private void handleQueryLock(SoapResult soapResult) {
        if (soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
            try {
                JsonObject jsonObject = jsonParser.parse(soapResult.getData()).getAsJsonObject();
                // Passes the parsed object through unchecked; observers interpret its fields.
                requestEvent.setValue(new WstRequestEvent(4294, jsonObject));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 失败情况
        requestEvent.setValue(new WstRequestEvent(4294, null));
    }

    /**
     * 保存公积金缴地
     */
    private void handleSaveMineArea(SoapResult soapResult) {
        // Posts no result event; apart from the leading 256 event, the only effect is logout on a
        // failed request with error code 403.
        if (!soapResult.isFlag() && ERR_CODE_TOKEN_EXPIRED.equals(soapResult.getErrorCode())) {
            new WstLoginHandler(context).wstLogOut(true);
        }
    }

    /**
     * 一网通办进入附属处理
     */
    private void handleWinputVerify(SoapResult soapResult) {
        if (soapResult != null && soapResult.getResultJson() != null) {
            // Forwards the whole result JSON without checking any error field; observers must read
            // the result codes themselves.
            requestEvent.setValue(new WstRequestEvent(1118001, soapResult.getResultJson()));
        } else {
            requestEvent.setValue(new WstRequestEvent(1118001, null));
        }
    }
    
    /**
     * 解析菜单列表
     */
    private List<MineJumpInfo> parseMenuList(JsonObject jsonObject, String fieldName) {
        // A missing field becomes an empty list rather than null.
        if (!jsonObject.has(fieldName)) {
            return new ArrayList<>();
        }
        
        TypeToken<List<MineJumpInfo>> typeToken = new TypeToken<List<MineJumpInfo>>() {};
        return gson.fromJson(jsonObject.get(fieldName), typeToken.getType());
    }
    
    /**
     * 更新用户信息到SharedPreferences
     */
    private void updateUserInfoToSharedPreferences(UserInfo userInfo, String acType) {
        // 通用信息
        WstSpHandler.saveValue(userInfo.getHeadImgUrl(), "user_photo");
        WstSpHandler.saveValue(userInfo.getHeadImgUrl(), "user_photo_ago");
        
        // 根据用户类型分别处理
        if (USER_TYPE_PERSON.equals(acType)) {
            WstSpHandler.saveValue(userInfo.getName(), "name");
            WstSpHandler.saveValue(userInfo.getUserLevelName(), "auth_name" + WstSpHandler.getUserId());
            WstSpHandler.saveValue(userInfo.getUserLevel(), "auth_level" + WstSpHandler.getUserId());
        } else {
            WstSpHandler.saveValue(userInfo.getOrgName(), "org_name");
            WstSpHandler.saveValue(userInfo.getCertificationLevelName(), "auth_name" + WstSpHandler.getUserId());
            WstSpHandler.saveValue(userInfo.getCertificationLevel(), "auth_level" + WstSpHandler.getUserId());
        }
        
        WstSpHandler.saveValue(userInfo.getBindPhone(), "user_phone");
        WstSpHandler.saveValue(userInfo.getBindPhone(), "user_phone_ago");
        WstSpHandler.setCardType(userInfo.getCredentType());
    }

    public void checkToken() {
        // The request is sent only when both the token and the long token are non-blank; otherwise
        // nothing is sent and no event follows.
        if (!WstStringUtils.isBlank(WstSpHandler.getToken()) && !WstStringUtils.isBlank(WstSpHandler.getWstLongToken())) {
            Map<String, String> params = new HashMap<>();
            params.put("token", WstSpHandler.getToken());
            params.put("wstLongToken", WstSpHandler.getWstLongToken());
            params.put("deviceId", SystemUtils.getDeviceMAC(context));
            params.put("deviceName", SystemUtils.getSystemModel());
            // The result arrives as message 4130 and goes to handleJudgeToken.
            WstRestClient.getInstance().apiRequest("/v2/login/getTokenByWSTLongToken", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, handler, 4130);
        }
    }

    public void getAuthCode() {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("token", WstSpHandler.getToken());
        commonParams.put("deviceId", SystemUtils.getDeviceMAC(context));
        commonParams.put("deviceName", SystemUtils.getSystemModel());
        commonParams.put("environmentId", UTDevice.getUtdid(context));
        // Sent with no login check, so a blank token still goes to the server; the outcome is the
        // 4313 event.
        WstRestClient.getInstance().apiRequest("/v3/user/getAuthCodeV2", HttpMethod.POST_FORM, commonParams, ResponseType.RESULT_JSON, handler, 4313);
    }

    public void getMineAreaPay() {
        // Skipped once the singleton already holds both a selected area code and name, so this
        // query runs only until a selection is cached.
        if (WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getSelectAreaCode()) && WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getSelectAreaName())) {
            return;
        }
        // Only logged-in personal users (user type "1") query their area; judgePersonal(false)
        // returns without a toast.
        if (WstSpHandler.isLogin() && judgePersonal(false)) {
            Map<String, String> commonParams = new HashMap<>();
            commonParams.put("token", WstSpHandler.getToken());
            WstRestClient.getInstance().apiRequest("/v3/my/queryMyJcdSbgjjByToken", HttpMethod.GET, commonParams, ResponseType.CUSTOM, handler, 4196);
        }
    }

    public void getMineAreaPayList() {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("appType", APP_TYPE_ANDROID);
        WstRestClient.getInstance().apiRequest("/v3/myV2/queryJcdZhxxList", HttpMethod.GET, commonParams, ResponseType.CUSTOM, handler, 4197);
    }

    public void getMineBackground() {
        // The response is cached by handleMineBackground, then resolved against the current region
        // code by showMineBackground.
        WstRestClient.getInstance().apiRequest("/v3/myV2/getMyBackgroundImageList", HttpMethod.GET, new HashMap<String, String>(), ResponseType.CUSTOM, handler, 4194);
    }

    public void getMineFoundJump(String code) {
        // A blank code sends nothing and posts no 4199 event, so observers may never receive one.
        if (WstStringUtils.isNotBlank(code)) {
            Map<String, String> data = new HashMap<>();
            data.put("appType", APP_TYPE_ANDROID);
            data.put(JSON_XZQHBM, code);
            data.put("token", WstSpHandler.getToken());
            WstRestClient.getInstance().apiRequest("/v3/myV2/queryBmfwByZzqhbm", HttpMethod.POST_FORM, data, ResponseType.CUSTOM, handler, 4199);
        }
    }

    public void getMineMenuList() {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("appType", APP_TYPE_ANDROID);
        // Uses the stored region code from WstSpHandler, the same value showMineBackground matches
        // on.
        commonParams.put(JSON_XZQHBM, WstSpHandler.getUpDm());
        WstRestClient.getInstance().apiRequest("/v3/myV2/queryMyMenuList", HttpMethod.GET, commonParams, ResponseType.CUSTOM, handler, 4198);
    }

    public void getMineSocialSecurity(String xzqhbm, String identity, String idcardType) {
        // A blank identity or area code posts 4193 with null at once, on the caller's thread and
        // with no preceding 256 event.
        if (WstStringUtils.isBlank(identity) || WstStringUtils.isBlank(xzqhbm)) {
            requestEvent.setValue(new WstRequestEvent(4193, null));
            return;
        }

        // An explicit idcardType wins; otherwise the certType preference is used, which may itself
        // be blank.
        String loginType = WstStringUtils.isNotBlank(idcardType) ? idcardType : WstPreferencesUtils.getString(context, "certType");
        Map<String, String> data = new HashMap<>();
        data.put("token", WstSpHandler.getToken());
        data.put(JSON_XZQHBM, xzqhbm);
        data.put("appType", APP_TYPE_ANDROID);
        data.put("accessToken", identity);
        data.put("certType", loginType);
        // The same identity value is sent under three parameter names.
        data.put("unCertifiedToken", identity);
        data.put("unCertCode", identity);
        WstRestClient.getInstance().apiRequest("/my/queryMyJcdSbgjjInfoByTokenV3", HttpMethod.GET, data, ResponseType.CUSTOM, handler, 4193);
    }

    public MutableLiveData<WstRequestEvent> getRequestEvent() {
        return requestEvent;
    }

    public void getWstUserGrowth() {
        Map<String, String> data = new HashMap<>();
        data.put("token", WstSpHandler.getToken());
        // Request 4293 returns through handleQueryGrowthScore; the "1" argument is passed to the
        // client as given.
        WstRestClient.getInstance().apiBodyEncryptRequest("/v2/integral/getIntegralUserSum", HttpMethod.POST_FORM, "1", data, ResponseType.RESULT_JSON, handler, 4293);
    }

    public void getWstUserInfo() {
        Map<String, String> data = new HashMap<>();
        data.put("token", WstSpHandler.getToken());
        // Response 4192 is handled by handleLoginInfo, which parses the user record and persists
        // profile fields.
        WstRestClient.getInstance().apiBodyEncryptRequest("/v2/user/getLoginUser", HttpMethod.POST_FORM, "1", data, ResponseType.CUSTOM, handler, 4192);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Posted for every message, including codes with no case, such as the 4123 reply to
        // saveDeviceId, so observers can clear a loading state before the result event.
        requestEvent.setValue(new WstRequestEvent(256, Boolean.TRUE));

        // message.obj is assumed to be a SoapResult; handlers such as handleLoginInfo call methods
        // on it without a null check.
        SoapResult soapResult = (SoapResult) message.obj;
        switch (message.what) {
            case 4130:
                handleJudgeToken(soapResult);
                break;
            case 4313:
                handleGetAuthCode(soapResult);
                break;
            case 4196:
                handleMineAreaInfo(soapResult);
                break;
            case 4197:
                handleMineAreaPayList(soapResult);
                break;
            case 4194:
                handleMineBackground(soapResult);
                break;
            case 4199:
                handleMineFoundJump(soapResult);
                break;
            case 4198:
                handleMineMenuList(soapResult);
                break;
            case 4193:
                handleMineSocialSecurity(soapResult);
                break;
            case 4195:
                handleSaveMineArea(soapResult);
                break;
            case 4192:
                handleLoginInfo(soapResult);
                break;
            case 4293:
                handleQueryGrowthScore(soapResult);
                break;
            case 4294:
                handleQueryLock(soapResult);
                break;
            case 1118001:
                handleWinputVerify(soapResult);
                break;
            default:
                break;
        }
        // Returning false reports the message as not handled by this callback, so
        // Handler.handleMessage also runs for it.
        return false;
    }

    /**
     * 判断个人账号登录
     */
    public boolean judgePersonal(boolean showMsg) {
        // Only user type "1" counts as personal; legal accounts ("2") and missing values return
        // false.
        boolean isLogin = USER_TYPE_PERSON.equals(WstSpHandler.getUserType());
        if (!isLogin && showMsg) {
            WstToastUtil.showCenterToast(context, "请登录个人用户账号查看");
        }
        return isLogin;
    }

    /**
     * 查询锁状态
     */
    public void queryLock() {
        // Non-personal users get no request and no 4294 event.
        if (!judgePersonal(false)) {
            return;
        }
        HashMap<String, String> commonParams = new HashMap<>();
        WstRestClient.getInstance().apiRequest("/faceVerify/queryAppSwitch", HttpMethod.GET, commonParams, ResponseType.CUSTOM, this.handler, 4294);
    }

    /**
     * 保存双DeviceId, 上传给后台
     */
    public void saveDeviceId() {
        String deviceId = MultiBackupDeviceId.getMultiBackupDeviceId(context);

        // The raw Map is serialized by Gson into a JSON object, then encrypted whole by AESUtil
        // and sent as one form field.
        Map deviceMap = new HashMap<>();
        deviceMap.put("newDeviceId", deviceId);
        deviceMap.put("oldDeviceId", SystemUtils.getDeviceMAC(context));
        deviceMap.put("modelType", SystemUtils.getSystemModel());
        deviceMap.put("appVersion", UpdateUtils.getVersionName(context));
        deviceMap.put("userId", WstSpHandler.getUserId());
        String deviceString = gson.toJson(deviceMap);
        String deviceMapStr = AESUtil.encryptAES(deviceString, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
        Map<String, String> deviceParams = new HashMap<>();
        deviceParams.put("deviceMappingStr", deviceMapStr);

        // Code 4123 has no case in handleMessage, so the only visible effect of the reply is the
        // 256 event.
        WstRestClient.getInstance().apiRequest("/deviceMapping/refreshMapping", HttpMethod.POST_FORM, deviceParams, ResponseType.CUSTOM, handler, 4123);
    }

    public void saveMineAreaPay(String ddm) {
        Map<String, String> data = new HashMap<>();
        data.put("token", WstSpHandler.getToken());
        data.put(JSON_XZQHBM, ddm);
        // The result arrives as 4195, which only checks for a 403 logout; no success event is
        // posted.
        WstRestClient.getInstance().apiRequest("/v3/myV2/saveMyJcdSbgjj", HttpMethod.POST_FORM, data, ResponseType.CUSTOM, handler, 4195);
    }

    /**
     * 发起一网通办身份核验请求
     */
    public void sendResetReq() {
        Map<String, String> data = new HashMap<>();
        data.put("token", WstSpHandler.getToken());
        // A random UUID without dashes gives a 32-character hex sequence, for example 36
        // characters minus 4 hyphens.
        data.put("bizSeq", UUID.randomUUID().toString().replace("-", EMPTY_STRING));
        WstRestClient.getInstance().apiRequest("/netNumberVerify/verifyUentranceIdentity", HttpMethod.POST_FORM, data, ResponseType.RESULT_JSON, handler, 1118001);
    }

    /**
     * 展示我的背景图
     */
    public void showMineBackground() {
        JsonArray mineBackgroundArray = BaseSaveInstance.getInstance().getMineBackground();
        // A null or empty cache posts the empty-string background, the same value as "no match".
        if (mineBackgroundArray == null || mineBackgroundArray.size() == 0) {
            requestEvent.setValue(new WstRequestEvent(4194, EMPTY_STRING));
            return;
        }

        String upDm = WstSpHandler.getUpDm();
        // Stops at the first element whose xzqhCode equals the stored region code. If that element
        // has a blank image, the loop breaks and later duplicates are ignored. For example,
        // [{A,""},{A,"x"}] with region A posts "".
        for (JsonElement jsonElement : mineBackgroundArray) {
            // A non-object element throws here; when called from handleMineBackground, that
            // handler's catch turns this into the empty-string event.
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            
            if (jsonObject.has(JSON_XZQH_CODE) && upDm.equals(jsonObject.get(JSON_XZQH_CODE).getAsString())) {
                if (jsonObject.has(JSON_IMAGE_URL) && WstStringUtils.isNotBlank(jsonObject.get(JSON_IMAGE_URL).getAsString())) {
                    String imageUrl = jsonObject.get(JSON_IMAGE_URL).getAsString();
                    requestEvent.setValue(new WstRequestEvent(4194, imageUrl));
                    return;
                }
                break;
            }
        }

        // 默认空作为背景
        requestEvent.setValue(new WstRequestEvent(4194, EMPTY_STRING));
    }

    public void unBindUmengDeviceId() {
        String umengToken = WstPreferencesUtils.getString(context, "umeng_id");
        if (WstStringUtils.isNotBlank(WstSpHandler.getToken()) && WstStringUtils.isNotBlank(umengToken)) {
            Map<String, String> data = new HashMap<>();
            data.put("deviceId", umengToken);
            data.put("token", WstSpHandler.getToken());
            // A null Handler means the reply never reaches handleMessage, so no 256 or result
            // event follows.
            WstRestClient.getInstance().apiRequest("/msgPush/unbind", HttpMethod.POST_FORM, data, ResponseType.CUSTOM, null, 4270);
        }
    }
}
