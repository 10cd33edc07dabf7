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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.WstRequestEvent;
import com.iflytek.oshall.ahzwfw.data.model.GuideADConfig;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.constant.ApiPath;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * Home shell ViewModel: sends the requests HomeActivity needs and turns each reply into a
 * WstRequestEvent on requestEvent, keyed by the request's message code:
 * <ul>
 * <li>4129 upgrade check: a map of the new version (type, notes, md5Length, versionNew,
 * versionName, downUrl), or null to leave the check to the mPaaS upgrade;</li>
 * <li>4321 companion-app hand-over login and 4322 face login after it: the whole reply JSON
 * (errCode, data);</li>
 * <li>4138 care-mode state: the data object (serviceId, state), or null;</li>
 * <li>4139 care mode switched on: no data.</li>
 * </ul>
 * Read marks (4204) post nothing: the unread store was updated before the request. The guide adverts
 * (4140) post nothing either: they are kept for the next start, and so are the switches of the face and
 * network-identity checks (4141), which the running app follows at once.
 */
public class HomeActivityViewModel extends AndroidViewModel implements Handler.Callback {

    private static final int WHAT_UPDATE = 4129;
    private static final int WHAT_CARE_MODEL_STATE = 4138;
    private static final int WHAT_UPDATE_CARE_MODEL = 4139;
    private static final int WHAT_GUIDE_AD = 4140;
    private static final int WHAT_SWITCH = 4141;
    private static final int WHAT_READ = 4204;
    private static final int WHAT_LOGIN_BY_AUTH_CODE = 4321;
    private static final int WHAT_FACE_LOGIN = 4322;

    private final Handler handler;
    /**
     * This field holds the Application, which outlives the ViewModel.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final MutableLiveData<WstRequestEvent> requestEvent = new MutableLiveData<>();

    public HomeActivityViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
        // Replies are delivered on the constructing (main) thread, where setValue is allowed.
        this.handler = new Handler(this);
    }

    public MutableLiveData<WstRequestEvent> getRequestEvent() {
        return requestEvent;
    }

    /**
     * 首页请求：检查应用新版本，获取开屏引导页广告，获取人脸与网证开关
     */
    public void homeRequest() {
        Map<String, String> params = new HashMap<>();
        // The installed versionCode, which the server compares with its "version".
        params.put("currentVersion", String.valueOf(UpdateUtils.getVersionCode(context)));
        WstRestClient.getInstance().apiRequest("/appVersion/getLastedVersion", HttpMethod.GET, params, ResponseType.CUSTOM, handler, WHAT_UPDATE);
        WstRestClient.getInstance().apiRequest(ApiPath.HOME_GUIDE_AD, HttpMethod.GET, new HashMap<>(), ResponseType.CUSTOM, handler, WHAT_GUIDE_AD);
        WstRestClient.getInstance().apiRequest(ApiPath.GET_WST_FACE_SWITCH, HttpMethod.GET, new HashMap<>(), ResponseType.CUSTOM, handler, WHAT_SWITCH);
    }

    /**
     * 企业端（wqt）跳转携带的授权码登录
     */
    public void loginByAuthCode(String authCode) {
        Map<String, String> params = new HashMap<>();
        params.put("authCode", authCode);
        params.put("deviceId", SystemUtils.getDeviceMAC(context));
        params.put("deviceName", SystemUtils.getSystemModel());
        // With a logged-in user the server can tell whether the hand-over is for the same account.
        if (WstSpHandler.isLogin()) {
            params.put("token", WstSpHandler.getToken());
        }
        WstRestClient.getInstance().apiRequest(ApiPath.LOGIN_BY_AUTH_CODE, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, handler, WHAT_LOGIN_BY_AUTH_CODE);
    }

    /**
     * 非可信设备刷脸通过后，凭人脸结果与业务号取登录token
     *
     * @param accessToken 人脸核验结果
     * @param bizNo       授权码登录返回的业务号
     */
    public void faceLoginWqt(String accessToken, String bizNo) {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("bizNo", bizNo);
        params.put("deviceId", SystemUtils.getDeviceMAC(context));
        params.put("deviceName", SystemUtils.getSystemModel());
        WstRestClient.getInstance().apiRequest(ApiPath.FACE_PHONE_WQT_LOGIN, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, handler, WHAT_FACE_LOGIN);
    }

    /**
     * 查询关怀模式状态
     */
    public void getCareModelState() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("xzqhbm", WstSpHandler.getUpDm());
        WstRestClient.getInstance().apiRequest(ApiPath.GET_CARE_MODEL_STATE, HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, WHAT_CARE_MODEL_STATE);
    }

    /**
     * 开启关怀模式
     */
    public void updateCareModelState() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("state", "1");
        WstRestClient.getInstance().apiRequest(ApiPath.UPDATE_CARE_MODEL_STATE, HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, WHAT_UPDATE_CARE_MODEL);
    }

    /**
     * 消息标为已读
     */
    public void userRemoveUnread(String formsId) {
        if (!WstSpHandler.isLogin() || WstStringUtils.isBlank(formsId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("messageFormsIds", formsId);
        WstRestClient.getInstance().apiRequest(ApiPath.USER_REMOVE_UNREAD_NEW, HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, WHAT_READ);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case WHAT_UPDATE:
                handleUpdate(soapResult);
                break;
            case WHAT_LOGIN_BY_AUTH_CODE:
            case WHAT_FACE_LOGIN:
                // The screen reads errCode and data itself; a reply without JSON posts null.
                requestEvent.setValue(new WstRequestEvent(msg.what,
                        soapResult == null ? null : soapResult.getResultJson()));
                break;
            case WHAT_CARE_MODEL_STATE:
                handleCareModelState(soapResult);
                break;
            case WHAT_UPDATE_CARE_MODEL:
                if (soapResult != null && soapResult.isFlag()) {
                    requestEvent.setValue(new WstRequestEvent(WHAT_UPDATE_CARE_MODEL, null));
                } else {
                    logoutOnExpiredToken(soapResult);
                }
                break;
            case WHAT_READ:
                logoutOnExpiredToken(soapResult);
                break;
            case WHAT_GUIDE_AD:
                saveGuideAd(soapResult);
                break;
            case WHAT_SWITCH:
                saveSwitches(soapResult);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * A newer version comes as data {type, url, version, notes, md5Length, versionName}; every
     * field is needed for the update dialog. A failed request means no newer version, and nothing
     * is posted; data that is incomplete posts null so the mPaaS upgrade check decides.
     */
    private void handleUpdate(SoapResult soapResult) {
        if (soapResult == null || !soapResult.isFlag()) {
            return;
        }
        Map<String, Object> dataMap = null;
        try {
            JsonElement element = WstStringUtils.isBlank(soapResult.getData()) ? null : JsonParser.parseString(soapResult.getData());
            if (element != null && element.isJsonObject()) {
                JsonObject json = element.getAsJsonObject();
                String type = text(json, "type");
                String url = text(json, "url");
                String version = text(json, "version");
                String notes = text(json, "notes");
                String md5Length = text(json, "md5Length");
                String versionName = text(json, "versionName");
                if (type != null && url != null && version != null && notes != null && md5Length != null && versionName != null) {
                    int versionNew = Integer.parseInt(version);
                    // Only a version above the installed one is offered.
                    if (versionNew <= UpdateUtils.getVersionCode(context)) {
                        return;
                    }
                    dataMap = new HashMap<>();
                    dataMap.put("type", type);
                    dataMap.put("notes", notes);
                    dataMap.put("md5Length", md5Length);
                    dataMap.put("versionNew", versionNew);
                    dataMap.put("versionName", versionName);
                    dataMap.put("downUrl", url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dataMap = null;
        }
        requestEvent.setValue(new WstRequestEvent(WHAT_UPDATE, dataMap));
    }

    /**
     * The state object goes to the screen: state "1" opens the care-mode service, any other state
     * may offer care mode. A failure posts null, after which the screen shows the home advert.
     */
    private void handleCareModelState(SoapResult soapResult) {
        if (soapResult != null && soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
            try {
                JsonElement element = JsonParser.parseString(soapResult.getData());
                if (element.isJsonObject()) {
                    requestEvent.setValue(new WstRequestEvent(WHAT_CARE_MODEL_STATE, element.getAsJsonObject()));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            logoutOnExpiredToken(soapResult);
        }
        requestEvent.setValue(new WstRequestEvent(WHAT_CARE_MODEL_STATE, null));
    }

    /**
     * The adverts are kept as they came (a GuideADConfig as JSON) under HOME_GUIDE_AD, which the next
     * start reads to show the guide page; a reply without adverts leaves the key blank, so the next
     * start opens home. A failed request keeps what was stored.
     */
    private void saveGuideAd(SoapResult soapResult) {
        if (soapResult == null || !soapResult.isFlag()) {
            return;
        }
        GuideADConfig config = null;
        try {
            config = new Gson().fromJson(soapResult.getData(), GuideADConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean hasAd = config != null && config.getDetails() != null && !config.getDetails().isEmpty();
        WstPreferencesUtils.setString(context, "HOME_GUIDE_AD", hasAd ? soapResult.getData() : "");
    }

    /**
     * Each switch ("ON" turns its check on) is kept under the preference key that the next start copies into
     * BaseSaveInstance (InitSdkHandler.registerShort), and set there for the running app. A failed request, or a
     * switch the reply leaves out, keeps what was stored.
     */
    private void saveSwitches(SoapResult soapResult) {
        if (soapResult == null || !soapResult.isFlag()) {
            return;
        }
        try {
            JsonObject json = JsonParser.parseString(soapResult.getData()).getAsJsonObject();
            BaseSaveInstance instance = BaseSaveInstance.getInstance();
            instance.setWstFaceSwitch(keepSwitch(json, "wstFaceSwitch", "FACE_SWITCH"));
            instance.setWstWAuthSwitch(keepSwitch(json, "wstWAuthSwitch", "WAUTH_SWITCH"));
            instance.setWstWAuthPluginSwitch(keepSwitch(json, "wstWAuthPluginSwitch", "WAUTH_PLUGIN_SWITCH"));
            instance.setWstWqtSwitch(keepSwitch(json, "wstWqtSwitch", "WQT_SWITCH"));
            instance.setSbTag(keepSwitch(json, "sbTag", "SB_SWITCH"));
            instance.setWstZfbSwitch(keepSwitch(json, "wstZfbSwitch", "ZFB_SWITCH"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String keepSwitch(JsonObject json, String name, String key) {
        String value = text(json, name);
        if (value != null) {
            WstPreferencesUtils.setString(context, key, value);
        }
        return WstPreferencesUtils.getString(context, key);
    }

    /**
     * A 403 means the stored token is no longer valid: the user is logged out quietly.
     */
    private void logoutOnExpiredToken(SoapResult soapResult) {
        if (soapResult != null && ("403".equals(soapResult.getErrorCode()) || "403".equals(soapResult.getErrCode()))) {
            new WstLoginHandler(context).wstLogOut(false);
        }
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
