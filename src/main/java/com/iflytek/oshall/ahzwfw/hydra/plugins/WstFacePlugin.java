/*
 * Connects page calls to native identity checks and answers each call with a JSON JsResult. Each
 * public entry method stores its JsMessage in mJsMessage, so callbacks, handler replies and
 * activity results all answer the latest call. Page parameters are copied into fields that
 * startWstFace, starWAuth and handleMessage read later. With a cached access token,
 * faceConfirmParams and wauthConfirmParams first query a forced-verify endpoint. handleMessage
 * then decrypts and signature-checks that reply and either returns the cached token or starts a
 * face check. Activity results for request codes 10064 and 10065 become JSON answers.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import cn.hutool.SM2Utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstWauthHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonFaceOrWauthDialog;
import com.iflytek.oshall.ahzwfw.impl.WauthOtherImp;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangeUserInfoActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.middlePage.AlipayFaceCheckActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.wauth.WHInputActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.oshall.wst.base.utils.sm.Sm3Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bouncycastle.util.encoders.Hex;
import org.json.JSONException;

/**
 * Acts as its own Handler.Callback, so REST replies posted to mHandler reach handleMessage on the
 * looper of the thread that built the plugin. The what codes 1118001 and 4306 tell the two
 * requests apart.
 */
public class WstFacePlugin extends HydraPlugin implements Handler.Callback {
    /**
     * Pending page call that every answer is sent to; each entry method overwrites it, so once a
     * newer call arrives, later answers go to that call instead.
     */
    private JsMessage mJsMessage;
    /**
     * Request state shared between steps. key is the SM4 key handleMessage decrypts with, and
     * fvToken is both sent to the server and compared with the decrypted payload. name and idCard
     * feed the "02" face mode, and isShowSafePwd is passed to the face handler and decides whether
     * unCertifiedToken is added.
     */
    private String key, fvToken, scene, name, idCard, path, isShowSafePwd;

    private Activity activity;
    /**
     * Built with this plugin as the callback; replies to sendResetReq and isForcedVerify are
     * delivered through it.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Result of the SM2 signature check in handleMessage; it is reset to false before each check,
     * so a verify call that throws counts as failed.
     */
    private boolean isChecked = false;
    private ActivityResultLauncher<Intent> winputActivityResultLauncher;

    /**
     * The engine context is cast to Activity, so the plugin only works in an engine hosted by an
     * activity; any other context makes the cast throw ClassCastException.
     */
    public WstFacePlugin(HydraEngine engine) {
        super(engine);
        activity = (Activity) mContext;
    }

    /**
     * Shown when the reset request reports errCode 20218. Tapping outside cannot dismiss it, and
     * only the confirm button acts, opening ChangeUserInfoActivity with the current token. No
     * answer is sent to the page from here.
     */
    private void showCheckDialog() {
        new CommonDialog(activity).setCancelAble(false)
                .setTitleText("温馨提示").setContentText("请更新实名信息后，在进行网号认证")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View view) {
                        Intent intent = new Intent(activity, ChangeUserInfoActivity.class);
                        intent.putExtra("token", WstSpHandler.getToken());
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }, "取消", "去更新")
                .build();
    }

    /**
     * Only RESULT_OK results are handled; any other result code sends nothing back to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 10064 is used when WHInputActivity is opened from showDialog or after an accepted
            // reset request. Its bizSeq is returned as unCertCode, so a bizSeq of "abc" gives
            // {"unCertCode":"abc"}.
            if (requestCode == 10064) {
                if (data != null && data.getStringExtra("bizSeq") != null && data.getStringExtra("bizSeq") != null) {
                    String uniqueCode = data.getStringExtra("bizSeq");
                    Map<String, Object> params = new HashMap<>();
                    params.put("unCertCode", uniqueCode);
                    String resultJson = new Gson().toJson(params);
                    if (mJsMessage != null) {
                        sendResult(mJsMessage, new JsResult(JsResult.OK, resultJson));
                    }
                } else if (mJsMessage != null) {
                    sendResult(mJsMessage, new JsResult(20003, "已取消网络身份认证"));
                }
            } else if (requestCode == 10065) {
                if (data != null && data.getStringExtra("bizNo") != null && WstStringUtils.isNotBlank(data.getStringExtra("bizNo"))) {
                    String bizNo = data.getStringExtra("bizNo");
                    Map<String, Object> params = new HashMap<>();
                    params.put("result", bizNo);
                    params.put("flag", "true");
                    String resultJson = new Gson().toJson(params);
                    if (mJsMessage != null) {
                        sendResult(mJsMessage, new JsResult(JsResult.OK, resultJson));
                    }
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("result", "");
                    params.put("flag", "false");
                    String resultJson = new Gson().toJson(params);
                    if (mJsMessage != null) {
                        sendResult(mJsMessage, new JsResult(JsResult.OK, resultJson));
                    }
                }
            }
        }
    }


    /**
     * Builds a 32-character bizSeq from a random UUID with its dashes removed. The reply reaches
     * handleMessage under what code 1118001, which decides whether the input screen opens.
     */
    public void sendResetReq() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", WstSpHandler.getToken());
        String uniqueCode = (UUID.randomUUID().toString()).replace("-", "");
        paramsMap.put("bizSeq", uniqueCode);
        WstRestClient.getInstance().apiRequest("/netNumberVerify/verifyUentranceIdentity",
                HttpMethod.POST_FORM, paramsMap, ResponseType.RESULT_JSON, mHandler, 1118001);
    }

    /**
     * Offers three routes: face check, network auth and manual input. The dialog cannot be
     * cancelled from outside, and closing it answers the page with 20003.
     */
    private void showDialog() {
        new CommonFaceOrWauthDialog(activity).setCancelAble(false).setThreeButtonClick(new CommonFaceOrWauthDialog.ThreeButtonClick() {
            @Override
            public void faceClick(View view) {
                startWstFace("nothing");
            }

            @Override
            public void wauthClick(View view) {
                starWAuth();
            }

            @Override
            public void winputClick(View view) {
                // Manual input needs a login and user type "1". When getPid() is true the input
                // screen opens at once; otherwise sendResetReq asks the server first. A logged-out
                // user only gets the login flow, and the page gets no answer.
                if (WstSpHandler.isLogin()) {
                    if ("1".equals(WstSpHandler.getUserType())) {
                        if (WstSpHandler.getPid()) {
                            WstFacePlugin.this.startActivityForResult(new Intent(activity, WHInputActivity.class)
                                    .putExtra("type", "2")
                                    .putExtra("tag", "fybj"), 10064);
                        } else {
                            sendResetReq();
                        }
                    } else {
                        WstToastUtil.showToast(mContext, "非身份证用户无法进行网号认证");
                    }
                } else {
                    new WstLoginHandler(activity).startWstLogin("");
                }
            }

            @Override
            public void onClose(View view) {
                if (mJsMessage != null) {
                    sendResult(mJsMessage, new JsResult(20003, "已取消"));
                }
            }
        }).show();
    }

    /**
     * Runs network auth with the scene and fvToken fields. Success answers with sid, the access
     * token and, when one is stored, the face photo.
     */
    private void starWAuth() {
        new WstWauthHandler(activity).setWauthTag(scene).setFvToken(fvToken).startWauth(new WstWauthImp() {

            @Override
            public void onSuccess(String token, String clientSecret, String sid, String cloundWauthCode, String realname) {
                Map<String, Object> params = new HashMap<>();
                String facePhoto = WstSpHandler.getFacePhoto();
                if (WstStringUtils.isNotBlank(facePhoto)) {
                    params.put("facePhoto", facePhoto);
                }
                params.put("sid", sid);
                params.put("accessToken", token);
                String json = new Gson().toJson(params);
                if (mJsMessage != null) {
                    sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                }
            }

            @Override
            public void onCancel(String s) {
                // Only "else" and "cancel" answer the page, both with 20003. "uninstall" shows a
                // dialog whose other-method button falls back to a face check, and any other value
                // is ignored.
                switch (s) {
                    case "else":
                        WstToastUtil.showCenterToast(activity, "授权失败，请重试");
                        if (mJsMessage != null) {
                            sendResult(mJsMessage, new JsResult(20003, "授权失败"));
                        }
                        break;
                    case "uninstall":
                        new WstWauthHandler(activity, new WauthOtherImp() {
                            @Override
                            public void select() {
                                startWstFace("nothing");
                            }
                        }).showConfirmDialog(activity.getResources().getString(R.string.worning_no_wauth_not_login),
                                "", "其他认证方式", "去下载APP");
                        break;
                    case "cancel":
                        WstToastUtil.showCenterToast(activity, "已取消网络身份认证");
                        if (mJsMessage != null) {
                            sendResult(mJsMessage, new JsResult(20003, "已取消网络身份认证"));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * type selects the face mode. "00" uses the logged-in user with no extra data, and "02" passes
     * idCard and name from faceConfirmParam. Any other value, such as "nothing", passes fvToken
     * and key.
     */
    private void startWstFace(String type) {
        if (WstFaceHandler.wstFaceSwitch()) {//人脸开关
            WstFaceHandler wstFaceHandler = new WstFaceHandler(activity, "")
                    .setAuthMode_YC(type)
                    .setShowPwd(isShowSafePwd).setServiceSource_YC(false).setTimePeriod_YC(false);
            if (!"00".equals(type)) {
                if ("02".equals(type)) {
                    wstFaceHandler.setUserInfo_YC(idCard, name);
                } else {
                    wstFaceHandler.setFaceInfo_YC(fvToken, key);
                }
            }
            wstFaceHandler.startFace_YC(new WstFaceImp() {
                @Override
                public void onSuccess(String s, String s1, String sid) {
                    Map<String, Object> params = new HashMap<>();
                    String facePhoto = WstSpHandler.getFacePhoto();
                    if (WstStringUtils.isNotBlank(facePhoto)) {
                        params.put("facePhoto", facePhoto);
                    }
                    params.put("sid", sid);
                    // unCertifiedToken is added only when isShowSafePwd is "1" and the stored
                    // certType is "2"; accessToken carries the same value in every case.
                    if ("1".equals(isShowSafePwd)) {
                        String userType = WstPreferencesUtils.getString(mContext, "certType");
                        if ("2".equals(userType)) {
                            params.put("unCertifiedToken", s);
                        }
                    }
                    params.put("accessToken", s);
                    String json = new Gson().toJson(params);
                    if (mJsMessage != null) {
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }
                }

                // Cancelling still answers with OK. The page gets no sid, and gets accessToken
                // only when the handler supplied a non-blank token.
                @Override
                public void onCancel(String s) {
                    Map<String, Object> params = new HashMap<>();
                    if (WstStringUtils.isNotBlank(s)) {
                        params.put("accessToken", s);
                    }
                    String facePhoto = WstSpHandler.getFacePhoto();
                    if (WstStringUtils.isNotBlank(facePhoto)) {
                        params.put("facePhoto", facePhoto);
                    }
                    String json = new Gson().toJson(params);
                    if (mJsMessage != null) {
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }
                }
            });
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("faceState", "unavailable");
            String json = new Gson().toJson(params);
            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
        }
    }


    /**
     * 人脸核身验证（需先登录）
     */
    public void faceConfirm(JsMessage jsMessage) throws JSONException {
        // When the user is logged out, only the login flow starts and this call gets no answer
        // here.
        this.mJsMessage = jsMessage;
        if (WstSpHandler.isLogin()) {
            startWstFace("00");
        } else {
            new WstLoginHandler(activity).startWstLogin("");
        }
    }

    /**
     * 人脸核身验证(需要参数，指定人员姓名和身份证号)
     */
    public void faceConfirmParam(JsMessage jsMessage) throws JSONException {
        this.mJsMessage = jsMessage;
        JsonParser parser = new JsonParser();
        JsonObject jo = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        // Both name and idCard must be present and non-blank. The first check that fails answers
        // ARGUMENT_VALUE_ERROR and returns before any face check.
        if (jo.getAsJsonPrimitive("name") == null || !WstStringUtils.isNotBlank(jo.getAsJsonPrimitive("name").getAsString())) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        name = jo.getAsJsonPrimitive("name").getAsString();
        if (jo.getAsJsonPrimitive("idCard") == null || !WstStringUtils.isNotBlank(jo.getAsJsonPrimitive("idCard").getAsString())) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        idCard = jo.getAsJsonPrimitive("idCard").getAsString();
        startWstFace("02");
    }

    /**
     * Requires a non-blank fvtoken and key and takes an optional isShowSafePwd. It then either
     * asks the server whether a fresh face check is needed or starts one directly.
     */
    public void faceConfirmParams(JsMessage jsMessage) throws JSONException {
        this.mJsMessage = jsMessage;
        JsonParser parser = new JsonParser();
        JsonObject jo = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        if (jo.getAsJsonPrimitive("fvtoken") == null || !WstStringUtils.isNotBlank(jo.getAsJsonPrimitive("fvtoken").getAsString())) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        fvToken = jo.getAsJsonPrimitive("fvtoken").getAsString();
        if (jo.getAsJsonPrimitive("key") == null || !WstStringUtils.isNotBlank(jo.getAsJsonPrimitive("key").getAsString())) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        key = jo.getAsJsonPrimitive("key").getAsString();

        // An absent or blank isShowSafePwd becomes "", so the "1" test in startWstFace fails and
        // no unCertifiedToken is sent.
        if (jo.getAsJsonPrimitive("isShowSafePwd") == null || !WstStringUtils.isNotBlank(jo.getAsJsonPrimitive("isShowSafePwd").getAsString())) {
            isShowSafePwd = "";
        } else {
            isShowSafePwd = jo.getAsJsonPrimitive("isShowSafePwd").getAsString();
        }

        // Only a cached access token can be reused, so without one the forced-verify query is
        // skipped and a face check starts.
        String mineAccessToken = BaseSaveInstance.getInstance().getMineAccessToken();
        if (WstStringUtils.isNotBlank(mineAccessToken)) {
            isForcedVerify(fvToken, mineAccessToken);
        } else {
            startWstFace("nothing");
        }
    }

    /**
     * 查询是否需要强制人脸认证，结果在 handleMessage 中处理
     *
     * @param fvToken 页面传入的 fvtoken
     * @param token   皖事通用户身份token
     */
    public void isForcedVerify(String fvToken, String token) {
        // Posted as a form with the stored FACE_USED_URL value alongside both tokens; the 4306
        // code routes the reply.
        Map<String, String> params = new HashMap<>();
        params.put("fvToken", fvToken);
        params.put("accessToken", token);
        params.put("url", WstPreferencesUtils.getString(mContext, "FACE_USED_URL"));
        WstRestClient.getInstance().apiRequest("/v2/faceVerify/isForcedVerify",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4306);
    }

    /**
     * 认证(需要参数 fvtoken、key，可选 scene)
     */
    public void wauthConfirmParams(JsMessage jsMessage) throws JSONException {
        // Validates fvtoken and key as faceConfirmParams does and may set scene. It then takes the
        // same forced-verify or face-check route.
        this.mJsMessage = jsMessage;
        JsonParser parser = new JsonParser();
        JsonObject jo = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        if (jo.getAsJsonPrimitive("fvtoken") == null || !WstStringUtils.isNotBlank(jo.getAsJsonPrimitive("fvtoken").getAsString())) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        fvToken = jo.getAsJsonPrimitive("fvtoken").getAsString();
        if (jo.getAsJsonPrimitive("key") == null || !WstStringUtils.isNotBlank(jo.getAsJsonPrimitive("key").getAsString())) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        key = jo.getAsJsonPrimitive("key").getAsString();

        if (jo.getAsJsonPrimitive("scene") != null && WstStringUtils.isNotBlank(jo.getAsJsonPrimitive("key").getAsString())) {
            scene = jo.getAsJsonPrimitive("scene").getAsString();
        }

        String mineAccessToken = BaseSaveInstance.getInstance().getMineAccessToken();
        if (WstStringUtils.isNotBlank(mineAccessToken)) {
            isForcedVerify(fvToken, mineAccessToken);
        } else {
            startWstFace("nothing");
        }
    }

    /**
     * Always returns false. Replies are routed by msg.what, and codes other than 1118001 and 4306
     * are ignored.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 1118001:
                // A failed request (flag false) is dropped with no toast and no answer. A reply
                // without a usable errCode shows a network toast and sends no answer.
                if (result.isFlag()) {
                    try {
                        if (result.getResultJson() == null) {
                            WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                            return false;
                        }
                        JsonObject jo = result.getResultJson();
                        if (jo.get("errCode") == null || !jo.get("errCode").isJsonPrimitive()) {
                            WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                            return false;
                        }
                        // 20000 or 20214 opens the input screen with request code 10064, and
                        // onActivityResult returns its result as unCertCode. 20218 asks the user
                        // to update their real-name data.
                        if ("20000".equals(jo.get("errCode").getAsString()) || "20214".equals(jo.get("errCode").getAsString())) {
                            startActivityForResult(new Intent(activity, WHInputActivity.class)
                                    .putExtra("type", "2")
                                    .putExtra("tag", "fybj"), 10064);
                        } else if ("20218".equals(jo.get("errCode").getAsString())) {
                            showCheckDialog();
                        } else {
                            WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                        }
                    } catch (Exception e) {
                        WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                    }
                }
                break;
            case 4306:
                // Every failure in this branch falls back to a fresh face check instead of sending
                // an error to the page. That covers a missing reply, a non-20000 errCode and a
                // malformed payload.
                if (result == null || !result.isFlag() || result.getResultJson() == null) {
                    startWstFace("nothing");
                    return false;
                }
                try {
                    JsonObject JOBJ_RESULT = result.getResultJson();
                    String errCode = JOBJ_RESULT.get("errCode").getAsString();
                    if (!"20000".equals(errCode)) {
                        startWstFace("nothing");
                        return false;
                    }
                    if (JOBJ_RESULT.get("data") == null || !JOBJ_RESULT.get("data").isJsonObject()) {
                        startWstFace("nothing");
                        return false;
                    }
                    JsonObject jsonObject = JOBJ_RESULT.get("data").getAsJsonObject();
                    if (jsonObject.get("a") == null || !jsonObject.get("a").isJsonPrimitive()) {
                        startWstFace("nothing");
                        return false;
                    }
                    String a = jsonObject.get("a").getAsString();
                    // Field a is SM4-CBC ciphertext, decrypted with the key the page supplied. The
                    // plaintext is then SM3-hashed, so the SM2 check covers the decrypted content.
                    String decryptData_CBC = SM4Utils.decryptData_CBC(a, key, "");
                    final String hashData = Sm3Utils.encrypt(decryptData_CBC);
                    String b = jsonObject.get("b").getAsString();
                    // b arrives Base64-encoded and is converted to hex, the form the SM2 verify
                    // call takes its signature in.
                    b = Hex.toHexString(Base64.decode(b, Base64.DEFAULT));
                    isChecked = false;
                    try {
                        // Verifies the hash against the embedded public key; a thrown exception is
                        // printed and leaves isChecked false.
                        isChecked = SM2Utils.verify(hashData, "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE6HfYDa1dkReu+//UzAnAmjTWpMaMwFVpp4pQId9+Fu5eTHlwiQzuTfHkoKoPZ0KBKbc/PsebF8AlzbR8VkuwAA==", b);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!isChecked) {
                        startWstFace("nothing");
                        return false;
                    }
                    String decretCreDentNo = decryptData_CBC;
                    // The plaintext is a URL-encoded query string. After decoding, rt and fvToken
                    // are read as key=value pairs ending at the next &.
                    decretCreDentNo = URLDecoder.decode(decretCreDentNo);
                    Pattern pattern = Pattern.compile("rt=([^&]+)");
                    Matcher matcher = pattern.matcher(decretCreDentNo);

                    Pattern fvTokenPattern = Pattern.compile("fvToken=([^&]+)");
                    Matcher fvTokenMatcher = fvTokenPattern.matcher(decretCreDentNo);
                    // When the payload names an fvToken, it must equal the one this page sent, or
                    // a face check starts; a payload without fvToken skips this test.
                    if (fvTokenMatcher.find()) {
                        String s = fvTokenMatcher.group(1);
                        if (!s.equals(fvToken)) {
                            startWstFace("nothing");
                            return false;
                        }
                    }
                    if (matcher.find()) {
                        String rt = matcher.group(1);
                        // rt needs at least 15 characters, since its character at index 14 decides
                        // the outcome.
                        if (rt.length() < 15) {
                            startWstFace("nothing");
                            return false;
                        }
                        // getNumericValue gives 0-9 for digits, so '4' is even and '7' is odd.
                        // Letters map to 10-35 and other characters to -1, whose remainder of -1
                        // takes the odd branch.
                        int num = Character.getNumericValue(rt.charAt(14));
                        if (num % 2 == 0) {
                            // For an even value, a true facePeriod() returns the cached token as
                            // accessToken, with empty facePhoto and sid and no face check.
                            // Otherwise the cached token is cleared, so later calls skip the
                            // query, and a face check starts.
                            if (WstFaceHandler.facePeriod()) {
                                String mineAccessToken = BaseSaveInstance.getInstance().getMineAccessToken();
                                Map<String, Object> params = new HashMap<>();
                                params.put("facePhoto", "");
                                params.put("sid", "");
                                params.put("accessToken", mineAccessToken);
                                String resultJson = new Gson().toJson(params);
                                if (mJsMessage != null) {
                                    sendResult(mJsMessage, new JsResult(JsResult.OK, resultJson));
                                }
                            } else {
                                BaseSaveInstance.getInstance().setMineAccessToken("");
                                startWstFace("nothing");
                            }
                        } else {
                            startWstFace("nothing");
                        }
                    } else {
                        startWstFace("nothing");
                    }
                } catch (Exception e) {
                    startWstFace("nothing");
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * Requires a non-blank path and opens the face-check activity with it under request code
     * 10065; the answer comes back through onActivityResult.
     */
    public void wstAlipayFaceCheck(JsMessage jsMessage) throws JSONException {
        this.mJsMessage = jsMessage;
        JsonParser parser = new JsonParser();
        JsonObject jo = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        if (jo.getAsJsonPrimitive("path") == null || !WstStringUtils.isNotBlank(jo.getAsJsonPrimitive("path").getAsString())) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        path = jo.getAsJsonPrimitive("path").getAsString();
        Intent intent = new Intent(mContext, AlipayFaceCheckActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 10065);
    }
}
