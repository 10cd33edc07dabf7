/*
 * Sends REST requests through WstRestClient for the home drawer (service-hall items, the space
 * menu, the user's payment area, the area service directory, social-security account info and an
 * identity check) and publishes parsed results to observers. Each request carries an integer code,
 * and the response comes back as a Message to this object's handleMessage, which switches on that
 * code. It then posts a WstRequestEvent with the same code on the single requestEvent LiveData.
 * Some failures also show a toast and log the user out. One chain is built in: a successful 4196
 * area lookup that yields an area code starts the 4199 directory request.
 */
package com.iflytek.oshall.ahzwfw.viewmodel.home;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.WstRequestEvent;
import com.iflytek.oshall.ahzwfw.data.model.MineAreaPayInfo;
import com.iflytek.oshall.ahzwfw.data.model.SpaceMenuServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HomeDrawerViewModel extends AndroidViewModel implements Handler.Callback {
    /**
     * Receives every response of this class, because this Handler is passed as the callback target
     * to each apiRequest call.
     */
    private final Handler handler;
    /**
     * Holds the Application passed to the constructor rather than an Activity, so it lives as long
     * as the app; the annotation only silences the lint warning about Context fields.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    /**
     * Single channel for all results; observers tell responses apart by the event's code, and a
     * null payload marks failure or missing data.
     */
    private final MutableLiveData<WstRequestEvent> requestEvent = new MutableLiveData<>();

    public HomeDrawerViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
        // The Handler binds to the looper of the constructing thread. Results are published with
        // setValue, which LiveData only accepts on the main thread, so the ViewModel must be
        // created there.
        this.handler = new Handler(this);
    }

    public MutableLiveData<WstRequestEvent> getRequestEvent() {
        return requestEvent;
    }

    /**
     * Fires two separate requests whose replies are published separately, under codes 4256 and
     * 4257.
     */
    public void getSpaceService() {
        getSpaceHallService();
        getSpaceMenuServiceList();
    }

    private void getSpaceHallService() {
        Map<String, String> map = new HashMap<>();
        map.put("appType", "android");
        map.put("xzqhbm", WstSpHandler.getUpDm());
        // Reply is handled in case 4256, which publishes the list only when it is non-empty.
        WstRestClient.getInstance().apiRequest("/v3/ftpzBj/queryftpzBj", HttpMethod.GET, map, ResponseType.CUSTOM, handler, 4256);
    }

    private void getSpaceMenuServiceList() {
        String certType = WstPreferencesUtils.getString(context, "certType");
        Map<String, String> map = new HashMap<>();
        map.put("appType", "android");
        map.put("xzqhbm", WstSpHandler.getUpDm());
        map.put("token", WstSpHandler.getToken());
        map.put("certType", certType);
        map.put("accessToken", BaseSaveInstance.getInstance().getMineAccessToken());
        // The same stored mine access token is sent as both accessToken and unCertifiedToken;
        // certType is read from preferences and may be missing.
        map.put("unCertifiedToken", BaseSaveInstance.getInstance().getMineAccessToken());
        WstRestClient.getInstance().apiRequest("/ftpzFz/queryftpzFzV5", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 4257);
    }

    //退出登录
    private void userLogout(boolean isAlert) {
        // The flag is passed straight to wstLogOut; response handlers pass false after showing
        // their own toast and true where no toast is shown.
        new WstLoginHandler(context).wstLogOut(isAlert);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every request here uses the CUSTOM or RESULT_JSON response type and expects a SoapResult
        // in msg.obj.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4193:
                //查询用户的社保公积金企标账号
                if (soapResult.isFlag()) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        try {
                            // The data string is parsed twice, once to check that it is a JSON
                            // object and once to extract it; a parse error lands in the catch
                            // below.
                            if (new JsonParser().parse(soapResult.getData()).isJsonObject()) {
                                JsonObject jsonObject = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                                if (jsonObject != null) {
                                    requestEvent.setValue(new WstRequestEvent(4193, jsonObject));
                                    // Breaking here skips the empty-object fallback, so a success
                                    // publishes exactly one event.
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A successful reply whose data is blank, not an object or unparseable is
                    // published as an empty JsonObject rather than null, so observers can tell it
                    // from a failure.
                    requestEvent.setValue(new WstRequestEvent(4193, new JsonObject()));
                } else if ("402".equals(soapResult.getErrorName())) {
                    WstToastUtil.showCenterToast(context, "您的账号在另一台设备登录，请重新登录");
                    userLogout(false);
                    requestEvent.setValue(new WstRequestEvent(4193, null));
                } else if ("403".equals(soapResult.getErrorName())) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        WstToastUtil.showCenterToast(context, soapResult.getData());
                    } else {
                        WstToastUtil.showCenterToast(context, "您的登录信息已经过期，请重新登录");
                    }
                    userLogout(false);
                    requestEvent.setValue(new WstRequestEvent(4193, null));
                } else if ("403".equals(soapResult.getErrorCode())) {
                    WstToastUtil.showCenterToast(context, "您好，您还未登录或登录信息已失效，请重新登录");
                    userLogout(false);
                    requestEvent.setValue(new WstRequestEvent(4193, null));
                } else {
                    requestEvent.setValue(new WstRequestEvent(4193, null));
                }
                break;
            case 4195:
                //保存默认常用地区
                if (!soapResult.isFlag() && "403".equals(soapResult.getErrorCode())) {
                    userLogout(true);
                }
                break;
            case 4196:
                // Both values start as empty strings, so the 4196 event always carries both keys,
                // even when the request fails or parsing throws.
                String selectAreaName = "";
                String selectAreaCode = "";
                if (soapResult.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(soapResult.getData())) {
                            if (new JsonParser().parse(soapResult.getData()).isJsonObject()) {
                                JsonObject jsonObject = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                                if (jsonObject != null) {
                                    if (jsonObject.get("xzqhbm") != null && jsonObject.get("xzqhbm").isJsonPrimitive()) {
                                        selectAreaCode = jsonObject.get("xzqhbm").getAsString();
                                        // Chains the directory lookup (reply 4199) as soon as an
                                        // area code is found, before the area name is read.
                                        getMineFoundJump(selectAreaCode);
                                    }
                                    if (jsonObject.get("xzqhbmTxt") != null && jsonObject.get("xzqhbmTxt").isJsonPrimitive()) {
                                        selectAreaName = jsonObject.get("xzqhbmTxt").getAsString();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Map<String, Object> reqParam = new HashMap<>();
                reqParam.put("selectAreaName", selectAreaName);
                reqParam.put("selectAreaCode", selectAreaCode);
                // For example, data with xzqhbm "A" and xzqhbmTxt "B" publishes selectAreaCode "A"
                // and selectAreaName "B"; failed data gives two empty strings.
                requestEvent.setValue(new WstRequestEvent(4196, reqParam));
                break;
            case 4197:
                //缴交地查询信息列表
                if (soapResult.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(soapResult.getData())) {
                            Gson build = new Gson();
                            List<MineAreaPayInfo> list = build.fromJson(soapResult.getData(), new TypeToken<List<MineAreaPayInfo>>() {
                            }.getType());
                            requestEvent.setValue(new WstRequestEvent(4197, list));
                            // The break skips the null event and the toast below, which are
                            // reached only on failure, blank data or a parse exception.
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestEvent.setValue(new WstRequestEvent(4197, null));
                WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                break;
            case 1118001:
                // This reply was requested with RESULT_JSON, so the payload is taken from
                // getResultJson instead of getData.
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject jsonObject = soapResult.getResultJson();
                    requestEvent.setValue(new WstRequestEvent(1118001, jsonObject));
                } else {
                    requestEvent.setValue(new WstRequestEvent(1118001, null));
                }
                break;
            case 4199:
                //查询地域业务目录
                if (soapResult.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(soapResult.getData())) {
                            if (new JsonParser().parse(soapResult.getData()).isJsonObject()) {
                                JsonObject jsonObject = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                                if (jsonObject != null) {
                                    requestEvent.setValue(new WstRequestEvent(4199, jsonObject));
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if ("403".equals(soapResult.getErrorCode())) {
                        userLogout(true);
                    }
                }
                requestEvent.setValue(new WstRequestEvent(4199, null));
                break;
            case 4256:
                // The flag keeps the null event from also being published after a list was sent.
                boolean isBusniess256 = false;
                if (soapResult.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(soapResult.getData())) {
                            Gson build = new Gson();
                            List<WstServiceInfo> models = build.fromJson(soapResult.getData(), new TypeToken<List<WstServiceInfo>>() {
                            }.getType());
                            // An empty list counts as no data here, so observers get null for it.
                            if (models != null && models.size() > 0) {
                                isBusniess256 = true;
                                requestEvent.setValue(new WstRequestEvent(4256, models));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!isBusniess256) {
                    requestEvent.setValue(new WstRequestEvent(4256, null));
                }
                break;
            case 4257:
                boolean isBusniess257 = false;
                if (soapResult.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(soapResult.getData())) {
                            Gson build = new Gson();
                            List<SpaceMenuServiceInfo> models = build.fromJson(soapResult.getData(), new TypeToken<List<SpaceMenuServiceInfo>>() {
                            }.getType());
                            // An empty list is published as is, unlike case 4256.
                            if (models != null) {
                                if (models.size() > 10) {
                                    // Keeps at most the first ten items: with 14 items,
                                    // subList(10, 14).clear() removes four and leaves indexes 0 to
                                    // 9 in the same list.
                                    models.subList(10, models.size()).clear();
                                }
                                isBusniess257 = true;
                                requestEvent.setValue(new WstRequestEvent(4257, models));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!isBusniess257) {
                    requestEvent.setValue(new WstRequestEvent(4257, null));
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    //是否是个人账号
    public boolean judgePersonal(boolean limit) {
        boolean isPerson = false;
        if ("1".equals(WstSpHandler.getUserType())) {
            isPerson = true;
        } else {
            if (limit) {
                WstToastUtil.showCenterToast(context, "请登录个人用户账号查看");
            }
        }
        return isPerson;
    }

    public void getMineAreaPay() {
        // Does nothing when both a selected area code and name are already stored, so the lookup
        // runs only when one of them is blank.
        if (WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getSelectAreaCode())
                && WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getSelectAreaName())) {
            return;
        }
        // Passing false to judgePersonal makes this check silent: a logged-out or non-personal
        // user gets no request, no toast and no 4196 event.
        if (WstSpHandler.isLogin() && judgePersonal(false)) {
            Map<String, String> map = new HashMap<>();
            map.put("token", WstSpHandler.getToken());
            WstRestClient.getInstance().apiRequest("/v3/my/queryMyJcdSbgjjByToken", HttpMethod.GET, map, ResponseType.CUSTOM, handler, 4196);
        }
    }

    /**
     * Sends only appType; the reply is handled in case 4197, which shows a network toast on any
     * failure.
     */
    public void getMineAreaPayList() {
        Map<String, String> map = new HashMap<>();
        map.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/v3/myV2/queryJcdZhxxList", HttpMethod.GET, map, ResponseType.CUSTOM, handler, 4197);
    }

    //保存默认常用地区
    public void saveMineAreaPay(String xzqhbm) {
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("xzqhbm", xzqhbm);
        WstRestClient.getInstance().apiRequest("/v3/myV2/saveMyJcdSbgjj", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 4195);
    }

    //查询地域业务目录
    public void getMineFoundJump(String xzqhbm) {
        // A blank area code sends nothing and publishes nothing, so observers get no 4199 event in
        // that case.
        if (WstStringUtils.isNotBlank(xzqhbm)) {
            Map<String, String> map = new HashMap<>();
            map.put("appType", "android");
            map.put("xzqhbm", xzqhbm);
            map.put("token", WstSpHandler.getToken());
            WstRestClient.getInstance().apiRequest("/v3/myV2/queryBmfwByZzqhbm", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 4199);
        }
    }

    //查询用户的社保公积金企标账号
    public void getMineSocialSecurity(String xzqhbm, String accessToken, String certType) {
        // When the access token or the area code is blank, no request is sent and a null 4193
        // event is published at once, so observers still receive a reply.
        if (WstStringUtils.isNotBlank(accessToken) && WstStringUtils.isNotBlank(xzqhbm)) {
            if (!WstStringUtils.isNotBlank(certType)) {
                // A blank certType passed in falls back to the value stored in preferences.
                certType = WstPreferencesUtils.getString(context, "certType");
            }
            Map<String, String> map = new HashMap<>();
            map.put("token", WstSpHandler.getToken());
            map.put("xzqhbm", xzqhbm);
            map.put("appType", "android");
            map.put("accessToken", accessToken);
            map.put("certType", certType);
            map.put("unCertifiedToken", accessToken);
            // The same access token fills accessToken, unCertifiedToken and unCertCode.
            map.put("unCertCode", accessToken);
            WstRestClient.getInstance().apiRequest("/my/queryMyJcdSbgjjInfoByTokenV3", HttpMethod.GET, map, ResponseType.CUSTOM, handler, 4193);
        } else {
            requestEvent.setValue(new WstRequestEvent(4193, null));
        }
    }

    public void sendResetReq() {
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        // A random UUID string has 36 characters; removing its four hyphens leaves a 32-character
        // hex string used as the request sequence.
        map.put("bizSeq", UUID.randomUUID().toString().replace("-", ""));
        WstRestClient.getInstance().apiRequest("/netNumberVerify/verifyUentranceIdentity", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, handler, 1118001);
    }
}
