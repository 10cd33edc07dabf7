/*
 * Runs an electronic social security card login for an Activity and hands the resulting tokens
 * back to it. getElectronicSocialSign posts a request whose reply reaches handleMessage as what
 * 4242. The sign string in that reply goes to EsscHandler, and the token it returns is posted as a
 * dataToken, with the reply arriving as 4243. A 200 reply carrying token and wstLongToken puts
 * both into a RESULT_OK Intent, passes them to loginImp and finishes the Activity. Code 1050
 * instead lets the reply's data choose an SMS verification dialog, a face check that reports back
 * as 4305, or an offline-window notice. The loading dialog, the Activity and loginImp are shared
 * by every step, and every request is routed back through the same Handler.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.fido.sdk.StringChecks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonForgetPwdDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.DeviceVerifyDialog;
import com.iflytek.oshall.ahzwfw.data.constant.MpaasEventCode;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstLoginImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.essc.core.EsscHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.base.utils.sm.Sm3Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.mpaas.mas.adapter.api.MPLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Handler.Callback so that WstRestClient replies, posted to mHandler with a request
 * code in Message.what, are dispatched in handleMessage. The class starts no thread of its own, so
 * each step runs on the Looper of the thread that constructed it.
 */
public class EsscLoginHandler implements Handler.Callback {
    private Activity activity;
    /**
     * Built with this object as its callback, so the constructing thread must have a Looper;
     * Android's Handler(Callback) constructor throws otherwise. Every apiRequest here passes this
     * Handler, so each result comes back to handleMessage.
     */
    private Handler mHandler;
    /**
     * Shared loading dialog, shown before the sign request and before the dataToken login, and
     * dismissed in the 4242 and 4243 branches. The face-callback request never shows it, and the
     * 4305 branch never dismisses it.
     */
    private WstLoadingDialog sbkLoading;
    private int requestCode;
    /**
     * Taken once from ImpInstanceHandler at construction and may be null. Each success path in the
     * shown handlers checks it before calling login with the token, the long token and user type
     * "0".
     */
    private WstLoginImp loginImp;
    /**
     * Holds the token most recently returned by EsscHandler in the 4242 branch. It is written just
     * before electronicSocialLoginNew sends that token as dataToken.
     */
    private String security;

    public EsscLoginHandler(@NonNull Activity activity) {
        this.activity = activity;
        mHandler = new Handler(this);
        // Created once and reused for the whole flow, so show and dismiss calls made in different
        // callbacks act on the same dialog instance.
        sbkLoading = new WstLoadingDialog(activity, "登录中...");
        loginImp = ImpInstanceHandler.getInstance().getLoginImp();
    }

    /**
     * 获取电子社保卡加密信息
     */
    public void getElectronicSocialSign() {
        // The isShowing check keeps a repeated call from showing the already visible dialog a
        // second time while a request is still pending.
        if (!sbkLoading.isShowing()) {
            sbkLoading.show();
        }
        // Sent as an empty form. Because RESULT_JSON is requested, the reply is parsed as JSON and
        // delivered to handleMessage with what set to 4242.
        HashMap<String, String> map = new HashMap<>();
        WstRestClient.getInstance().apiRequest("/sbk/getDataTokenEssc", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON,
                mHandler, 4242);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every request in this class asks for RESULT_JSON and targets mHandler, so obj is read as
        // a SoapResult. It may still be null, which is why each branch checks result and
        // getResultJson before reading anything.
        SoapResult result = (SoapResult) message.obj;
        // Request codes: 4242 answers getElectronicSocialSign, 4243 answers
        // electronicSocialLoginNew and 4305 answers faceAuthCallBackNew.
        switch (message.what) {
            case 4242:
                /*
                 * 获取电子社保卡加密字段：结果
                 */
                if (sbkLoading != null && sbkLoading.isShowing()) {
                    // Dismissing first makes the dialog go away on every outcome, including a null
                    // result or an exception thrown further down.
                    sbkLoading.dismiss();
                }
                // Any exception in parsing or in the EsscHandler call ends in the generic network
                // toast instead of escaping from handleMessage.
                try {
                    if (result != null && result.getResultJson() != null) {
                        JsonObject data = result.getResultJson();
                        // errCode is read with getAsString, so both a numeric 200 and the string
                        // "200" match. If errCode is absent or not a primitive, this branch ends
                        // without any toast.
                        if (data.get("errCode") != null && data.get("errCode").isJsonPrimitive()) {
                            String statusCode = data.get("errCode").getAsString();
                            if ("200".equals(statusCode)) {
                                // On 200, the string in data is the sign passed to EsscHandler. If
                                // data is missing or is not a primitive, nothing further happens
                                // and no toast is shown.
                                if (data.get("data") != null && data.get("data").isJsonPrimitive()) {
                                    String signInfo = data.get("data").getAsString();
                                    // EsscHandler performs its own login with this Activity and
                                    // reports through onResult. Only token is used here; userName
                                    // and error are not read.
                                    EsscHandler.create().login(activity, signInfo, new EsscHandler.EsscResult() {
                                        @Override
                                        public void onResult(String token, String userName, String error) {
                                            // A blank or null token counts as failure and shows
                                            // the network toast. Otherwise the token is kept in
                                            // security and posted as dataToken, which shows the
                                            // loading dialog again until the 4243 reply arrives.
                                            if (WstStringUtils.isNotBlank(token)) {
                                                security = token;
                                                electronicSocialLoginNew(token);
                                            } else {
                                                WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                                            }
                                        }
                                    });
                                }
                            } else {
                                // Any errCode other than 200 gets the same generic network toast.
                                WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                            }
                        }

                    }
                } catch (Exception e) {
                    WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                }
                break;

            case 4243:
                /*
                 * 电子社保卡登陆
                 */
                if (sbkLoading != null && sbkLoading.isShowing()) {
                    sbkLoading.dismiss();
                }
                // Each handled outcome below returns early, which skips the failure toast after
                // this block. Anything that falls out of the checks reaches that toast; for
                // example errCode 200 whose data lacks wstLongToken, or 1050 with no data, both
                // end there.
                if (result != null && result.getResultJson() != null) {
                    JsonObject data = result.getResultJson();
                    if (data.get("errCode") != null && data.get("errCode").isJsonPrimitive()) {
                        String statusCode = data.get("errCode").getAsString();
                        if ("200".equals(statusCode)) {
                            if (data.get("data") != null && data.get("data").isJsonObject()) {
                                JsonObject obj = data.get("data").getAsJsonObject();
                                // Both token and wstLongToken must be JSON primitives before
                                // anything is written. A partial success therefore sets no result
                                // and leaves the Activity open.
                                if (obj != null && obj.get("token") != null && obj.get("token").isJsonPrimitive()
                                        && obj.get("wstLongToken") != null && obj.get("wstLongToken").isJsonPrimitive()) {
                                    String token = obj.get("token").getAsString();
                                    Intent intent = new Intent();
                                    intent.putExtra("token", token);
                                    // userType is "0" on this path, the same value passed as the
                                    // third argument to loginImp.login.
                                    intent.putExtra("userType", "0");
                                    intent.putExtra("wstLongToken", obj.get("wstLongToken").getAsString());
                                    // The result is set before finish so the calling Activity's
                                    // onActivityResult receives the extras token, userType and
                                    // wstLongToken.
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    // Resets the stored service id to an empty string; every
                                    // success path in this class does this before finishing.
                                    BaseSaveInstance.getInstance().setServiceId("");
                                    // Records the login as ESSC_LOGIN_SUCCESS. Of the verification
                                    // dialogs opened from deviceVerifyChangeFace, only the
                                    // credentType "0" bizNo branch logs an event,
                                    // PERSON_LOGIN_SUCCESS.
                                    MPLogger.event(MpaasEventCode.ESSC_LOGIN_SUCCESS);
                                    if (loginImp != null) {
                                        loginImp.login(token, obj.get("wstLongToken").getAsString(), "0");
                                    }
                                    // finish comes after loginImp.login, so that call runs while
                                    // the Activity is still alive.
                                    activity.finish();
                                    // Returning here skips the failure toast that follows the
                                    // status checks.
                                    return false;
                                }
                            }
                        } else if ("1003".equals(statusCode)) { //未找到该无缝隙账号
                            WstToastUtil.showToast(activity, "您好！目前仅支持已有账号的用户使用电子社保卡快捷登录，请您先到“安徽政务服务网”或“皖事通”注册账号。");
                            return false;
                        } else if ("1050".equals(statusCode)) {
                            // The whole data element is serialised back to JSON text for
                            // deviceVerifyChangeFace. If data is a plain string, the re-parsed
                            // value is not an object and no dialog appears.
                            if (data.get("data") != null) {
                                //被挤下线
                                deviceVerifyChangeFace(data.get("data").toString());
                                return false;
                            }
                        } else if ("2004".equals(statusCode) && data.get("data") != null) {//被设置黑名单
                            // 2004 with a data field shows the server's own errMsg text. 2004
                            // without data falls through to the failure toast.
                            WstToastUtil.showToast(activity, data.get("errMsg").getAsString());
                            return false;
                        }
                    }
                }
                // Shown for every 4243 outcome that did not return above, such as errCode 500, a
                // 200 reply without a data object, or a null result.
                WstToastUtil.showToast(activity, "获取用户信息失败，请重新登录");
                break;

            case 4305:
                /*
                 * 电子社保卡人脸登陆回调处理
                 */
                if (result != null && result.getResultJson() != null) {
                    // Reply to faceAuthCallBackNew after a successful face check. The success path
                    // matches 4243, but the loading dialog is left alone and 1003, 1050 and 2004
                    // get no special handling.
                    JsonObject data = result.getResultJson();
                    if (data.get("errCode") != null && data.get("errCode").isJsonPrimitive()) {
                        String statusCode = data.get("errCode").getAsString();
                        if ("200".equals(statusCode)) {
                            // A 200 reply missing the data object or either token ends with no
                            // toast, and the Activity stays open.
                            if (data.get("data") != null && data.get("data").isJsonObject()) {
                                JsonObject obj = data.get("data").getAsJsonObject();
                                if (obj != null && obj.get("token") != null && obj.get("token").isJsonPrimitive()
                                        && obj.get("wstLongToken") != null && obj.get("wstLongToken").isJsonPrimitive()) {
                                    String token = obj.get("token").getAsString();
                                    Intent intent = new Intent();
                                    intent.putExtra("token", token);
                                    intent.putExtra("userType", "0");
                                    intent.putExtra("wstLongToken", obj.get("wstLongToken").getAsString());
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    BaseSaveInstance.getInstance().setServiceId("");
                                    MPLogger.event(MpaasEventCode.ESSC_LOGIN_SUCCESS);
                                    if (loginImp != null) {
                                        loginImp.login(token, obj.get("wstLongToken").getAsString(), "0");
                                    }
                                    // finish is called without returning, so control goes on to
                                    // the break and the final return.
                                    activity.finish();
                                }
                            }
                        } else {
                            // Every non-200 code here, including 1003, 1050 and 2004, gets the
                            // generic network toast.
                            WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                        }
                    }
                }
                break;

            case 4329:
                /*
                 * 解密登录结果，校验 security 后登录
                 */
                if (sbkLoading != null && sbkLoading.isShowing()) {
                    sbkLoading.dismiss();
                }
                if (result != null && result.getResultJson() != null) {
                    JsonObject data = result.getResultJson();
                    if (data.get("errCode") != null && data.get("errCode").isJsonPrimitive()) {
                        String statusCode = data.get("errCode").getAsString();
                        if ("200".equals(statusCode)) {
                            if (data.get("data") != null && data.get("data").isJsonPrimitive()) {
                                String userInfo = AESUtil.decryptAES(data.get("data").getAsString(),
                                        "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
                                try {
                                    JsonObject obj = new JsonParser().parse(userInfo).getAsJsonObject();
                                    if (obj != null && obj.get("security") != null
                                            && obj.get("security").isJsonPrimitive()
                                            && obj.get("security").getAsString().equals(Sm3Utils.encrypt(security))
                                            && obj.get("token").isJsonPrimitive()
                                            && obj.get("wstLongToken").isJsonPrimitive()) {
                                        String token = obj.get("token").getAsString();
                                        Intent intent = new Intent();
                                        intent.putExtra("token", token);
                                        intent.putExtra("userType", "0");
                                        intent.putExtra("wstLongToken", obj.get("wstLongToken").getAsString());
                                        activity.setResult(Activity.RESULT_OK, intent);
                                        BaseSaveInstance.getInstance().setServiceId("");
                                        MPLogger.event(MpaasEventCode.ESSC_LOGIN_SUCCESS);
                                        if (loginImp != null) {
                                            loginImp.login(token, obj.get("wstLongToken").getAsString(), "0");
                                        }
                                        activity.finish();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else if ("1003".equals(statusCode)) { //未找到该无缝隙账号
                            WstToastUtil.showToast(activity, "您好！目前仅支持已有账号的用户使用电子社保卡快捷登录，请您先到“安徽政务服务网”或“皖事通”注册账号。");
                        } else if ("1050".equals(statusCode)) {
                            if (data.get("data") != null) {
                                //被挤下线
                                deviceVerifyChangeFace(data.get("data").toString());
                            }
                        } else if ("2004".equals(statusCode)) {//被设置黑名单
                            if (data.get("data") != null) {
                                WstToastUtil.showToast(activity, data.get("errMsg").getAsString());
                            }
                        } else {
                            WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                        }
                    }
                }
                break;
        }
        // Every branch returns false, so the message is also offered to the Handler's own
        // handleMessage; for a plain Handler that has no effect.
        return false;
    }

    /**
     * 电子社保卡登陆
     */
    private void electronicSocialLogin(String credentNo, String credentType) {
        if (!sbkLoading.isShowing()) {
            sbkLoading.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("credentNo", credentNo);
        map.put("credentType", credentType);
        map.put("regAppCode", "YOUR_REG_APP_CODE");
        map.put("deviceId", SystemUtils.getDeviceMAC(activity));
        map.put("deviceName", SystemUtils.getSystemModel());
        map.put("loginType", "App");
        WstRestClient.getInstance().apiRequest("/v3/user/getTokenByCredentNoLongTokenNew", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON,
                mHandler, 4243);
    }
    /**
     * 电子社保卡登陆
     */
    private void electronicSocialLoginNew(String accountId) {
        // Shares the loading dialog with getElectronicSocialSign. Because 4242 has already
        // dismissed it, it is shown again for this second request.
        if (!sbkLoading.isShowing()) {
            sbkLoading.show();
        }
        // Sends the EsscHandler token as dataToken, plus the device id from
        // SystemUtils.getDeviceMAC and the model name. The reply returns as 4243.
        Map<String, String> map = new HashMap<>();
        map.put("dataToken", accountId);
        map.put("deviceId", SystemUtils.getDeviceMAC(activity));
        map.put("deviceName", SystemUtils.getSystemModel());
        WstRestClient.getInstance().apiRequest("/sbk/loginByDataTokenEssc", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON,
                mHandler, 4243);
    }


    /**
     * 被挤下线后弹窗
     */
    private void deviceVerifyChange(String mobile) {
        if (!StringChecks.isNotBlank(mobile)) {
            return;
        }
        try {
            if (new JsonParser().parse(mobile).isJsonObject()) {
                JsonObject json = new JsonParser().parse(mobile).getAsJsonObject();
                String bizNo = "";
                String credentType = "";
                String userName = "";
                String credentypename = "";
                String credentNo = "";
                String phone = "";
                if (json.get("bizNo") != null && json.get("bizNo").isJsonPrimitive()) {
                    bizNo = json.get("bizNo").getAsString();
                } else {
                    return;
                }
                if (json.get("userName") != null && json.get("userName").isJsonPrimitive()) {
                    userName = json.get("userName").getAsString();
                }
                if (json.get("credentType") != null && json.get("credentType").isJsonPrimitive()) {
                    credentType = json.get("credentType").getAsString();
                }
                if (json.get("credentTypeName") != null && json.get("credentTypeName").isJsonPrimitive()) {
                    credentypename = json.get("credentTypeName").getAsString();
                }
                if (json.get("credentNo") != null && json.get("credentNo").isJsonPrimitive()) {
                    credentNo = json.get("credentNo").getAsString();
                }
                if (json.get("phone") != null && json.get("phone").isJsonPrimitive()
                        && StringChecks.isNotBlank(json.get("phone").getAsString())) {
                    phone = json.get("phone").getAsString();
                    new DeviceVerifyDialog(activity).setPhoneNumber(phone).setBizNo(bizNo).setParam(userName, credentType, credentNo, credentypename)
                            .setTokenCallBack(new DeviceVerifyDialog.TokenCallBack() {
                                @Override
                                public void onResult(String wstToken, String wstLongToken) {
                                    /**
                                     * 拿到token
                                     */
                                    Intent intent = new Intent();
                                    intent.putExtra("token", wstToken);
                                    intent.putExtra("userType", "0");
                                    intent.putExtra("wstLongToken", wstLongToken);
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    BaseSaveInstance.getInstance().setServiceId("");
                                    if (loginImp != null) {
                                        loginImp.login(wstToken, wstLongToken, "0");
                                    }
                                    activity.finish();
                                }
                            }).show();

                } else {
                    if (activity != null && !activity.isFinishing()) {
                        showDialog(credentType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides what follows a 1050 reply from the JSON text in mobile. A credentType other than
     * "0", with bizNo and a non-blank phone, opens DeviceVerifyDialog. Type "0" with a faceAuth
     * object holding fvToken and key offers a face check. Type "0" without a faceAuth object, but
     * with bizNo and phone, also opens DeviceVerifyDialog. Blank input, or JSON that is not an
     * object, shows nothing.
     */
    private void deviceVerifyChangeFace(String mobile) {
        if (!WstStringUtils.isNotBlank(mobile)) {
            return;
        }
        try {
            // The text is parsed twice, once to test for an object and once to read it. Text that
            // is not valid JSON throws; the catch at the end prints the stack trace and shows
            // nothing.
            if (new JsonParser().parse(mobile).isJsonObject()) {
                JsonObject json = new JsonParser().parse(mobile).getAsJsonObject();
                String credentType = "";
                // credentType starts empty. If it is missing or not a primitive, none of the
                // branches run and showDialog receives the empty string, which selects the no-card
                // text.
                if (json.get("credentType") != null && json.get("credentType").isJsonPrimitive()) {
                    credentType = json.get("credentType").getAsString();
                    // Any credentType other than "0" goes only to SMS verification. A missing
                    // bizNo or a blank phone skips it and falls through to showDialog.
                    if (!"0".equals(credentType)) {
                        if (json.get("bizNo") != null && json.get("bizNo").isJsonPrimitive()) {
                            String userName = "";
                            String credentypename = "";
                            String credentNo = "";
                            if (json.get("userName") != null && json.get("userName").isJsonPrimitive()) {
                                userName = json.get("userName").getAsString();
                            }
                            if (json.get("credentTypeName") != null && json.get("credentTypeName").isJsonPrimitive()) {
                                credentypename = json.get("credentTypeName").getAsString();
                            }
                            if (json.get("credentNo") != null && json.get("credentNo").isJsonPrimitive()) {
                                credentNo = json.get("credentNo").getAsString();
                            }
                            if (json.get("phone") != null && json.get("phone").isJsonPrimitive()
                                    && WstStringUtils.isNotBlank(json.get("phone").getAsString())) {
                                String bizNo = json.get("bizNo").getAsString();
                                String phone = json.get("phone").getAsString();
                                // The dialog receives phone, bizNo, user name, credential type,
                                // number and type name. When it reports tokens, the callback sets
                                // the RESULT_OK Intent, clears the service id, calls loginImp and
                                // finishes, logging no event.
                                new DeviceVerifyDialog(activity).setPhoneNumber(phone).setBizNo(bizNo).setParam(userName, credentType, credentNo, credentypename)
                                        .setTokenCallBack(new DeviceVerifyDialog.TokenCallBack() {
                                            @Override
                                            public void onResult(String wstToken, String wstLongToken) {
                                                /**
                                                 * 拿到token
                                                 */
                                                Intent intent = new Intent();
                                                intent.putExtra("token", wstToken);
                                                intent.putExtra("userType", "0");
                                                intent.putExtra("wstLongToken", wstLongToken);
                                                activity.setResult(Activity.RESULT_OK, intent);
                                                BaseSaveInstance.getInstance().setServiceId("");
                                                if (loginImp != null) {
                                                    loginImp.login(wstToken, wstLongToken, "0");
                                                }
                                                activity.finish();
                                            }
                                        }).show();
                                // Returning keeps showDialog below from also running while the
                                // verification dialog is open.
                                return;
                            }
                        }
                    } else if (json.get("faceAuth") != null && json.get("faceAuth").isJsonObject()) {
                        JsonObject faceObj = json.get("faceAuth").getAsJsonObject();
                        String faceToken = "";
                        String faceKey = "";
                        if (faceObj.get("fvToken") != null && faceObj.get("fvToken").isJsonPrimitive()) {
                            faceToken = faceObj.get("fvToken").getAsString();
                        }
                        if (faceObj.get("key") != null && faceObj.get("key").isJsonPrimitive()) {
                            faceKey = faceObj.get("key").getAsString();
                        }
                        // Both fvToken and key must be non-blank. Otherwise the bizNo branch, an
                        // else-if, is not tried, and control reaches showDialog with "0", which
                        // picks the card text.
                        if (WstStringUtils.isNotBlank(faceToken) && WstStringUtils.isNotBlank(faceKey)) {
                            // Copies into effectively final locals, because faceToken and faceKey
                            // are reassigned above and so cannot be captured by the anonymous
                            // listener.
                            String finalFaceToken = faceToken;
                            String finalFaceKey = faceKey;
                            new CommonDialog(activity).setCancelAble(false).setTitleText("温馨提示")
                                    .setContentText("您正在一台新设备登录皖事通，需要进行安全验证")
                                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                        @Override
                                        public void onOkClick(View v) {
                                            // The confirm button starts the face check with the
                                            // two values; the cancel handler below is empty, so
                                            // that button only does whatever CommonDialog does
                                            // itself.
                                            startFaceVertify(finalFaceToken, finalFaceKey);
                                        }

                                        @Override
                                        public void onCancelClick(View v) {

                                        }
                                    }, "取消", "人脸认证").build();
                            return;
                        }
                    } else if (json.get("bizNo") != null && json.get("bizNo").isJsonPrimitive()) {
                        String userName = "";
                        String credentypename = "";
                        String credentNo = "";
                        if (json.get("userName") != null && json.get("userName").isJsonPrimitive()) {
                            userName = json.get("userName").getAsString();
                        }
                        if (json.get("credentTypeName") != null && json.get("credentTypeName").isJsonPrimitive()) {
                            credentypename = json.get("credentTypeName").getAsString();
                        }
                        if (json.get("credentNo") != null && json.get("credentNo").isJsonPrimitive()) {
                            credentNo = json.get("credentNo").getAsString();
                        }
                        if (json.get("phone") != null && json.get("phone").isJsonPrimitive()
                                && WstStringUtils.isNotBlank(json.get("phone").getAsString())) {
                            String bizNo = json.get("bizNo").getAsString();
                            String phone = json.get("phone").getAsString();
                            // credentType passed here is always "0", since this branch runs only
                            // for that value.
                            new DeviceVerifyDialog(activity).setPhoneNumber(phone).setBizNo(bizNo).setParam(userName, credentType, credentNo, credentypename)
                                    .setTokenCallBack(new DeviceVerifyDialog.TokenCallBack() {
                                        @Override
                                        public void onResult(String wstToken, String wstLongToken) {
                                            /**
                                             * 拿到token
                                             */
                                            Intent intent = new Intent();
                                            intent.putExtra("token", wstToken);
                                            intent.putExtra("userType", "0");
                                            intent.putExtra("wstLongToken", wstLongToken);
                                            activity.setResult(Activity.RESULT_OK, intent);
                                            BaseSaveInstance.getInstance().setServiceId("");
                                            MPLogger.event(MpaasEventCode.PERSON_LOGIN_SUCCESS);
                                            if (loginImp != null) {
                                                loginImp.login(wstToken, wstLongToken, "0");
                                            }
                                            activity.finish();
                                        }
                                    }).show();
                            return;
                        }
                    }
                }
                // Only the three branches that return above prevent this dialog. For example,
                // credentType "1" with a blank phone, or credentType "0" with faceAuth lacking
                // fvToken or key, both end here.
                if (activity != null && !activity.isFinishing()) {
                    showDialog(credentType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the first value reported by the face check as accessToken, with authType "01" and
     * login "1". The reply arrives as 4305, where a 200 answer carrying both tokens completes the
     * login as 4243 does.
     */
    private void faceAuthCallBackNew(String wstToken) {
        Map<String, String> map = new HashMap<>();
        map.put("authType", "01");
        map.put("accessToken", wstToken);
        map.put("login", "1");
        WstRestClient.getInstance().apiRequest("/user/distrustAuthCallback", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON,
                mHandler, 4305);
    }

    /**
     * credentType "0" selects the forget_worning_new_card text; any other value, including the
     * empty default, selects the no-card text. The dialog is a local variable, and its button
     * handlers close it through that captured reference.
     */
    private void showDialog(String credentType) {

        if (activity != null) {
            String contentString = "";
            if ("0".equals(credentType)) {
                contentString = activity.getResources().getString(R.string.forget_worning_new_card);
            } else {
                contentString = activity.getResources().getString(R.string.forget_worning_new_nocard);
            }
            CommonForgetPwdDialog dialog = new CommonForgetPwdDialog(activity);
            dialog.setCancelAble(false).setTitleString("温馨提示").setOneContentString(contentString)
                    .setThreeButtonClick("返回", "查看线下窗口", new CommonForgetPwdDialog.ThreeButtonClick() {
                        @Override
                        public void cancelClick(View view) {
                            // The back button only closes the dialog, leaving the Activity and its
                            // result untouched.
                            dialog.dismiss();
                        }

                        @Override
                        public void okClick(View view) {
                            // CrossActivity opens only when ClickCountUtil.isFastClick returns
                            // true. The dialog is dismissed in either case.
                            if (ClickCountUtil.isFastClick()) {

                                Intent intent = new Intent(activity, CrossActivity.class);
                                // The page address is handed to CrossActivity under the extra_url
                                // key.
                                intent.putExtra("extra_url", "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                                activity.startActivity(intent);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onClose(View view) {

                        }
                    }).show();
        }
    }

    /**
     * Runs the face check with the fvToken and key from faceAuth. On success, the first string
     * reported by WstFaceHandler goes to faceAuthCallBackNew. A cancel runs an empty handler, so
     * the user stays on the current screen with no message.
     */
    private void startFaceVertify(String faceToken, String faceKey) {
        new WstFaceHandler(activity, "").setFaceInfo_YC(faceToken, faceKey)
                .setServiceSource_YC(false).startFace_YC(new WstFaceImp() {
            @Override
            public void onSuccess(String string, String string1, String string2) {
                faceAuthCallBackNew(string);
            }

            @Override
            public void onCancel(String string) {
            }
        });
    }


    /**
     * 设置请求码
     *
     * @param requestCode
     */
    public EsscLoginHandler setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
