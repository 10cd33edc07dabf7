/*
 * Bridges three H5 container actions to a face-verification flow and returns JSON results to the
 * web page. handleEvent sends each action to a method that either checks login or reads
 * name/idCard or fvtoken/key into fields. All of these paths end in startWstFace, which configures
 * a WstFaceHandler by auth mode and reports the callback result. A separate path, isForcedVerify,
 * posts a gateway request whose reply arrives in handleMessage through mHandler. There the reply
 * is SM4-decrypted with the stored key and its fvToken and rt values are checked, so the page
 * either gets a cached access token back or face verification starts again.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WstFacePlugin extends MpaasPlugin implements Handler.Callback {
    private Activity activity;
    /**
     * Created in onPrepare and passed as the reply target by isForcedVerify, so gateway replies
     * come back through handleMessage under code 4306.
     */
    private Handler mHandler;
    /**
     * Filled by faceConfirmParam and read by startWstFace for mode 02; the values stay until a
     * later call overwrites them.
     */
    private String name;
    private String idCard;
    /**
     * Set by faceConfirmParams; handleMessage compares fvToken with the decrypted reply and uses
     * key to decrypt it, and both go to setFaceInfo_YC for any mode other than 00 or 02.
     */
    private String fvToken;
    private String key;
    /**
     * Only assigned in faceConfirmParams; handleMessage replies and restarts verification through
     * this stored context.
     */
    private H5BridgeContext context;


    /**
     * 人脸验证
     */
    private void faceConfirm(H5BridgeContext context) {
        // Without an Activity neither login nor a face check can be launched, so the call returns
        // and no result is sent.
        if (context.getActivity() == null) {
            return;
        }
        if (WstSpHandler.isLogin()) {
            startWstFace(context,"00");
        } else {
            // When the user is not logged in, only the login screen is started and this bridge
            // context gets no reply from this call.
            new WstLoginHandler(context.getActivity()).startWstLogin("");
        }

    }

    /**
     * 人脸验证（姓名、身份证号）
     */
    private void faceConfirmParam(H5Event event, final H5BridgeContext context) {
        if (event.getParam() == null) {
            sendParamErrorResult(context, "参数不合法");
            return;
        }
        if (WstStringUtils.isNotBlank(event.getParam().getString("name"))) {
            name = event.getParam().getString("name");
        } else {
            sendParamErrorResult(context, "参数不合法");
            return;
        }
        // name is stored before idCard is checked, so a failed idCard check still leaves the new
        // name in the field.
        if (WstStringUtils.isNotBlank(event.getParam().getString("idCard"))) {
            idCard = event.getParam().getString("idCard");
        } else {
            sendParamErrorResult(context, "参数不合法");
            return;
        }
        // With mode "02", startWstFace passes the name and idCard stored here.
        startWstFace(context, "02");
    }

    /**
     * 人脸验证（fvtoken、key）
     */
    private void faceConfirmParams(H5Event event, final H5BridgeContext context) {
        // Stored before validation, so even a rejected call replaces the context that
        // handleMessage will reply to.
        this.context=context;
        if (event.getParam() == null) {
            sendParamErrorResult(context, "参数不合法");
            return;
        }
        if (WstStringUtils.isNotBlank(event.getParam().getString("fvtoken"))) {
            fvToken = event.getParam().getString("fvtoken");
        } else {
            sendParamErrorResult(context, "参数不合法");
            return;
        }
        if (WstStringUtils.isNotBlank(event.getParam().getString("key"))) {
            key = event.getParam().getString("key");
        } else {
            sendParamErrorResult(context, "参数不合法");
            return;
        }

            // Any mode other than 00 or 02 makes startWstFace pass fvToken and key, and nothing is
            // such a mode.
            startWstFace(context, "nothing");

    }

    /**
     * 人脸验证
     */
    private void startWstFace(final H5BridgeContext context, String authMode) {
        if (context.getActivity() == null) {
            return;
        }
        // When the switch is off, no face screen opens and the page gets faceState unavailable as
        // a success result.
        if (WstFaceHandler.wstFaceSwitch()) {
            WstFaceHandler instance = new WstFaceHandler(context.getActivity(),"").setAuthMode_YC(authMode).setServiceSource_YC(false).setTimePeriod_YC(false);

            // Mode 00 adds no identity data, 02 adds idCard and name, and any other string adds
            // fvToken and key.
            if (!"00".equals(authMode)){
                if ("02".equals(authMode)) {
                    instance.setUserInfo_YC(idCard, name);

                } else {
                    instance.setFaceInfo_YC(fvToken, key);
                }
            }
            instance.startFace_YC(new WstFaceImp() {
                @Override
                public void onCancel(String accessToken) {
                    // A cancel still reports success; accessToken and facePhoto are added only
                    // when non-blank, so a cancel can return an empty JSON object.
                    Map<String, String> param = new HashMap<>();
                    if (WstStringUtils.isNotBlank(accessToken)) {
                        param.put("accessToken", accessToken);
                    }
                    String facePhoto = WstSpHandler.getFacePhoto();
                    if (WstStringUtils.isNotBlank(facePhoto)) {
                        param.put("facePhoto", facePhoto);
                    }
                    Gson gson = new Gson();
                    String json = gson.toJson(param);
                    sendSuccessResult(context, json);
                }

                @Override
                public void onSuccess(String accessToken, String token, String sid) {
                    // Unlike onCancel, sid and accessToken are put without a blank check, while
                    // facePhoto stays optional.
                    Map<String, String> param = new HashMap<>();
                    String facePhoto = WstSpHandler.getFacePhoto();
                    if (WstStringUtils.isNotBlank(facePhoto)) {
                        param.put("facePhoto", facePhoto);
                    }
                        param.put("sid", sid);
                    param.put("accessToken", accessToken);

                    Gson gson = new Gson();
                    String json = gson.toJson(param);
                    sendSuccessResult(context, json);
                }

            });
        } else {
            Map<String, String> param = new HashMap<>();
            param.put("faceState", "unavailable");
            Gson gson = new Gson();
            String json = gson.toJson(param);
            sendSuccessResult(context, json);
        }

    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        // A null event or context, a missing Activity, a blank action or an unknown action returns
        // false so the event stays unhandled; true comes only after one of the three actions is
        // dispatched.
        if (event == null) {
            return false;
        }
        if (context == null) {
            return false;
        }
        if (context.getActivity() == null) {
            return false;
        }
        activity = context.getActivity();
        String action = event.getAction();
        if (!WstStringUtils.isNotBlank(action)) {
            return false;
        }
        switch (action) {
            case "WstFacePlugin.faceConfirmParam":
                faceConfirmParam(event, context);
                break;
            case "WstFacePlugin.faceConfirmParams":
                faceConfirmParams(event, context);
                break;
            case "WstFacePlugin.faceConfirm":
                faceConfirm(context);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The cast runs before msg.what is checked, so any message sent to this handler must carry
        // a SoapResult or null in obj.
        SoapResult msg_result = (SoapResult) msg.obj;

        switch (msg.what) {
            // isForcedVerify 请求结果
            case 4306:
                // 判断fvauth网关是否返回正常
                if (msg_result == null || !msg_result.isFlag() || msg_result.getResultJson() == null) {
                    startWstFace(context, "nothing");
                    break;
                }
                // 解析返回结果
                try {
                    JsonObject resultJson = msg_result.getResultJson();
                    // Any errCode other than 20000 restarts verification, and a missing errCode
                    // throws inside the try, which the catch below turns into a restart.
                    if ("20000".equals(resultJson.get("errCode").getAsString())) {
                        if (resultJson.get("data") != null && resultJson.get("data").isJsonPrimitive()) {
                            // 解码
                            String rstr = SM4Utils.decryptData_CBC(resultJson.get("data").getAsString(),key, "");
                            String dataDecrypt = URLDecoder.decode(rstr);
                            // 获取返回的rt
                            String parameterName = "rt";
                            Pattern pattern = Pattern.compile(parameterName + "=([^&]+)");

                            // 校验fvToken
                            String parameterNamefvToken = "fvToken";
                            Pattern patternfvToken = Pattern.compile(parameterNamefvToken + "=([^&]+)");
                            Matcher matcherfvToken = patternfvToken.matcher(dataDecrypt);
                            // If the decrypted data has no fvToken, this comparison is skipped; a
                            // value that differs from the stored fvToken restarts verification.
                            if (matcherfvToken.find()) {
                                String paramfvToken = matcherfvToken.group(1);
                                if(!paramfvToken.equals(fvToken)){
                                    startWstFace(context, "nothing");
                                    break;
                                }
                            }


                            Matcher matcher = pattern.matcher(dataDecrypt);
                            if (matcher.find()) {
                                String param = matcher.group(1);
                                // The character at index 14 of rt decides the path: for rt
                                // 000000000000004 it is 4, which is even, so facePeriod is
                                // checked, while 7 restarts verification; getNumericValue gives 10
                                // for A, which counts as even, and -1 for a symbol, and -1 % 2 is
                                // -1, so a symbol also restarts.
                                if (param.length() >= 15) {
                                     char c = param.charAt(14);
                                    if (Character.getNumericValue(c) % 2 == 0) {
                                        // Inside the face period the page gets the stored access
                                        // token with an empty sid and no new scan; otherwise the
                                        // stored token is cleared before a new scan.
                                        if (WstFaceHandler.facePeriod()) {
                                            String mineAccessToken = BaseSaveInstance.getInstance().getMineAccessToken();
                                            Map<String, String> param_back = new HashMap<>();
                                            String facePhoto = WstSpHandler.getFacePhoto();
                                            if (WstStringUtils.isNotBlank(facePhoto)) {
                                                param_back.put("facePhoto", facePhoto);
                                            }
                                            param_back.put("sid", "");
                                            param_back.put("accessToken", mineAccessToken);
                                            Gson gson = new Gson();
                                            String json = gson.toJson(param_back);
                                            sendSuccessResult(context, json);
                                            break;
                                        } else {
                                            BaseSaveInstance.getInstance().setMineAccessToken("");
                                            startWstFace(context, "nothing");
                                            break;
                                        }
                                    } else {
                                        startWstFace(context, "nothing");
                                        break;
                                    }
                                } else {
                                    startWstFace(context, "nothing");
                                    break;
                                }
                            }
                        }
                    }else{
                        startWstFace(context, "nothing");
                        break;
                    }
                } catch (Exception e) {
                    startWstFace(context, "nothing");
                    e.printStackTrace();
                    break;
                }
                // Reached when data is absent or not a string primitive, or when rt is absent, so
                // those cases restart verification as well.
                startWstFace(context, "nothing");
                break;
            default:
                break;
        }
        // Returns false whichever case ran.
        return false;
    }

    /**
     * mHandler is created in onPrepare, so this should run after it. The reply returns to
     * handleMessage under code 4306, where the checks use the fvToken and key stored by
     * faceConfirmParams, not the fvToken passed here.
     */
    public void isForcedVerify(String fvToken, String accessToken, String url) {
        Map<String, String> param = new HashMap<>();
        param.put("fvToken", fvToken);
        param.put("accessToken", accessToken);
        // 人脸回调
        param.put("url", url);
        // 执行判断逻辑
        WstRestClient.getInstance().apiRequest("/v2/faceVerify/isForcedVerify", HttpMethod.POST_FORM, param, ResponseType.RESULT_JSON, mHandler, 4306);
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // Handler(this) binds to the calling thread's Looper and routes its messages to
        // handleMessage.
        mHandler = new Handler(this);
        // These names must match the case labels in handleEvent exactly, or the event reaches the
        // default branch and is not handled.
        filter.addAction("WstFacePlugin.faceConfirm");
        filter.addAction("WstFacePlugin.faceConfirmParam");
        filter.addAction("WstFacePlugin.faceConfirmParams");
    }
}
