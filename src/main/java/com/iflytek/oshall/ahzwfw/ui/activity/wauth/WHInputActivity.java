/*
 * Hosts a verification fragment from WHInputSDK and turns its callbacks into gateway requests,
 * then finishes with a result for the caller. initView builds the fragment around mListener and
 * reads the "tag" and "bizNo" extras, and initData creates the Handler and, for a logged-in user,
 * requests the login user's profile. When the fragment asks for a code, sendCode posts the apply
 * request, and its reply stores bizSerialNo and hands it back to the fragment. On completion,
 * sendLoginReq posts either the auth request (logged in) or the login request (logged out)
 * carrying that serial. Replies come back through handleMessage keyed by request code, which ends
 * in finishing with extras, a toast, or the identity-check dialog whose result returns through the
 * launcher registered in activityForResult.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.wauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import cn.solnovik.whinputsdk.OnAuthListener;
import cn.solnovik.whinputsdk.WHInputParams;
import cn.solnovik.whinputsdk.WHInputSDK;
import cn.solnovik.whinputsdk.WhInputFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.UserInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityWhInputBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.login.IdentityCheckActivity;
import com.iflytek.oshall.h5.base.MpaasBaseFragmentActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class WHInputActivity
        extends MpaasBaseFragmentActivity
        implements Handler.Callback {

    /**
     * Statistics tag from the "tag" extra, passed unchanged to every WstBuriedHelper call here; it
     * defaults to an empty string when the extra is absent.
     */
    private String tag = "";
    /**
     * Taken from the "bizNo" extra and sent as "bizSeq" in both the apply request and the
     * logged-in auth request.
     */
    private String bizNo = "";

    private Activity activity;
    private FragmentManager manager;
    public ActivityWhInputBinding binding;
    private WhInputFragment fragment;
    private WstLoadingDialog loadingDialog;
    /**
     * Filled only by the 1117991 apply reply; sendLoginReq sends whatever it holds at completion
     * time, which is null until that reply has arrived.
     */
    private String bizSerialNo;
    private Handler handler;
    /**
     * Together with userInfoString and userType, set only by the 4177 profile reply.
     */
    private UserInfo userInfo;
    private String userInfoString;
    private String userType;
    private ActivityResultLauncher<Intent> idCheckActivityResultLauncher;

    /**
     * Receives the fragment's callbacks; each one only logs and then forwards to a request or a
     * finish.
     */
    private OnAuthListener mListener = new OnAuthListener() {
        @Override
        public void onIdNumVerify(String resultCode, String resutlDesc, String idCardAuthData) {
            System.out.println(
                    "onIdNumVerify-----------------------------" + resultCode
            );
            Toast.makeText(WHInputActivity.this, idCardAuthData, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onGetVerifyCode(String resultCode, String resutlDesc, String idCardAuthData) {
            System.out.println(
                    "onGetVerifyCode-----------------------------" + resultCode
            );
            // The fragment's auth data goes to the apply endpoint, whose reply yields the
            // bizSerialNo the fragment needs next.
            sendCode(idCardAuthData);
        }

        @Override
        public void onCompletion(String resultCode, String resutlDesc, String idCardAuthData) {

            System.out.println(
                    "onCompletion---------------resultCode--------------" + resultCode
            );
            System.out.println(
                    "onCompletion---------------resutlDesc--------------" + resutlDesc
            );
            // "C0000000" continues to the login or auth request. "C0412003" finishes with
            // RESULT_OK and an empty intent, so the caller gets OK without any token extras. Any
            // other code leaves the screen open.
            if (resultCode.equals("C0000000")) {
                sendLoginReq(idCardAuthData);
            } else if (resultCode.equals("C0412003")) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    /**
     * The launcher has to be registered before the activity is started, which is the AndroidX rule
     * for registerForActivityResult. showCheckDialog launches through the field set here.
     */
    private void activityForResult() {
        idCheckActivityResultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                // The callback acts only when the identity check returns OK with a
                                // "register" extra. It then re-emits a fresh intent with the same
                                // marker and finishes, so the caller sees "register". Any other
                                // result keeps this screen open.
                                if (result.getResultCode() == Activity.RESULT_OK
                                        && result.getData() != null
                                        && result.getData().getStringExtra("register") != null
                                ) {
                                    Intent intent = new Intent();
                                    intent.putExtra("register", "register");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
    }

    /**
     * The dialog is shown only while the activity is not finishing. The token goes through the
     * body-encrypted request, and its reply arrives as code 4177.
     */
    private void getUserInfo (String token) {
        if (null != loadingDialog && null != activity
                && !activity.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        WstRestClient.getInstance().apiBodyEncryptRequest("/v2/user/getLoginUser", HttpMethod.POST_FORM, "1",
                params, ResponseType.RESULT_JSON, handler, 4177);
    }


    /**
     * Records event "1039" first. The reply uses ResponseType.CUSTOM, which is why handleMessage
     * parses getData() as raw JSON text for 1117991.
     */
    private void sendCode(String authData) {
        new WstBuriedHelper().wstStatistical(activity, "1039", tag, "");
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Map<String, String> mapBody = new HashMap<>();
        mapBody.put("idCardAuthData", authData);
        mapBody.put("bizSeq", bizNo);
        WstRestClient.getInstance().apiRequest("/netNumberVerify/applyUentranceIdentity", HttpMethod.POST_FORM, mapBody,
                ResponseType.CUSTOM, handler, 1117991);
    }

    /**
     * Chooses the endpoint by login state. A logged-in user sends the token and bizSeq, with reply
     * 69428 returning "bizSeq". A logged-out user sends the device MAC and model, with reply
     * 1117993 returning "token" and "wstLongToken".
     */
    private void sendLoginReq(String authData) {
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (WstSpHandler.isLogin()) {
            Map<String, String> mapBody = new HashMap<>();
            mapBody.put("idCardAuthData", authData);
            mapBody.put("bizSerialNo", bizSerialNo);
            mapBody.put("token", WstSpHandler.getToken());
            mapBody.put("bizSeq", bizNo);
            WstRestClient.getInstance().apiRequest("/netNumberVerify/authUentranceIdentity", HttpMethod.POST_FORM, mapBody,
                    ResponseType.RESULT_JSON, handler, 69428);
        } else {
            Map<String, String> mapBody = new HashMap<>();
            mapBody.put("idCardAuthData", authData);
            mapBody.put("bizSerialNo", bizSerialNo);
            mapBody.put("deviceId", SystemUtils.getDeviceMAC(activity));
            mapBody.put("deviceName", SystemUtils.getSystemModel());
            WstRestClient.getInstance().apiRequest("/netNumberVerify/loginUentranceIdentity", HttpMethod.POST_FORM, mapBody,
                    ResponseType.RESULT_JSON, handler, 1117993);
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside. Confirming opens IdentityCheckActivity
     * with the bizSeq from the failed login reply, and cancelling only closes the dialog.
     */
    private void showCheckDialog(String bizSeq) {
        new CommonDialog(activity).setCancelAble(false).setTitleText("温馨提示").
                setContentText("网号认证失败，需要核验您的身份信息").setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View view) {
                        Intent intent = new Intent(activity, IdentityCheckActivity.class);
                        intent.putExtra("bizSeq", bizSeq);
                        idCheckActivityResultLauncher.launch(intent);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }, "取消", "去核验").build();
    }

    @Override
    public View getInflater() {
        // Inflates the view binding and returns its root for the base class to use.
        binding = ActivityWhInputBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        // The dialog is closed before any branch runs, so every reply, successful or not, ends the
        // loading state.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        String errMsg = "网络异常，请稍后再试";
        // msg.obj is expected to be the SoapResult that WstRestClient posts with each request
        // code.
        SoapResult soapResult = (SoapResult)msg.obj;
        switch (msg.what) {
            // Login reply. With flag true and errCode "20000", data.loginInfo is decrypted, and
            // its token and wstLongToken are returned in the result. With flag false and errCode
            // "20216", the identity-check dialog opens with data.bizSeq. Other error codes show a
            // toast. With flag true and any other errCode, nothing happens.
            case 1117993:
                if (soapResult.isFlag()) {
                    try {
                        if (soapResult.getResultJson() == null) {
                            WstToastUtil.showToast(activity, errMsg);
                            break;
                        }
                        JsonObject resultJson = soapResult.getResultJson();
                        if(resultJson.get("flag").getAsBoolean()){
                            if(resultJson.get("errCode") != null &&
                                    resultJson.get("errCode").isJsonPrimitive() &&
                                    "20000".equals(resultJson.get("errCode").getAsString())){
                                // loginInfo is SM4-CBC encrypted with the key and IV constants
                                // held in SM4Utils, and decrypts to a JSON object.
                                String loginInfo = SM4Utils.decryptData_CBC(resultJson.
                                                get("data").getAsJsonObject().get("loginInfo").getAsString(),
                                        SM4Utils.SM4_SECRET_KEY,SM4Utils.SM4_IV);
                                // A parse failure on the decrypted text is caught with no message,
                                // so the screen stays open.
                                try {
                                    JsonObject obj = (JsonObject)new JsonParser().parse(loginInfo);
                                    Intent intent = new Intent();
                                    String token = obj.get("token").getAsString();
                                    String wstLongToken = obj.get("wstLongToken").getAsString();
                                    intent.putExtra("token", token);
                                    intent.putExtra("wstLongToken", wstLongToken);
                                    new WstBuriedHelper().wstStatistical(activity, "1040", tag, "");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } catch (Exception err) {
                                }
                            }
                        } else {
                            if(resultJson.get("errCode") != null &&
                                    resultJson.get("errCode").isJsonPrimitive()){
                                if("20216".equals(resultJson.get("errCode").getAsString())){
                                    showCheckDialog(resultJson.get("data").getAsJsonObject().get("bizSeq").getAsString());
                                } else {
                                    WstToastUtil.showToast(activity, errMsg);
                                }
                            }
                        }
                    } catch (Exception err) {
                        WstToastUtil.showToast(activity, errMsg);
                    }
                }
                break;
            // Apply reply. If getData() parses to a JSON object, its bizSerialNo is stored and
            // pushed into the fragment through setBizNo. Otherwise, or on any exception, the toast
            // shows the server's errMsg when it is not blank and the default message when it is.
            case 1117991:
                if (soapResult.isFlag()) {
                    try {
                        if (new JsonParser().parse(soapResult.getData()).isJsonObject()) {
                            bizSerialNo = new JsonParser().parse(soapResult.getData())
                                    .getAsJsonObject().get("bizSerialNo").getAsString();
                            fragment.setBizNo(bizSerialNo);
                        } else {
                            WstToastUtil.showToast(activity,
                                    WstStringUtils.isNotBlank(soapResult.getErrMsg()) ?
                                            soapResult.getErrMsg() : errMsg);
                        }
                    } catch (Exception e) {
                        WstToastUtil.showToast(activity,
                                WstStringUtils.isNotBlank(soapResult.getErrMsg()) ?
                                        soapResult.getErrMsg() : errMsg);
                    }
                } else {
                    WstToastUtil.showToast(activity, WstStringUtils.isNotBlank(soapResult.getErrMsg()) ?
                            soapResult.getErrMsg() : errMsg);
                }
                break;
            // Auth reply, checked in order. A missing JSON, flag false, or an errCode other than
            // "20000" each show the default toast. A missing or non-primitive errCode breaks
            // without a message. Every exit from the first try breaks, so resultJson is definitely
            // assigned for the second try.
            case 69428:
                if (soapResult.isFlag()) {
                    JsonObject resultJson;
                    try {
                        if (soapResult.getResultJson() == null) {
                            WstToastUtil.showToast(activity, errMsg);
                            break;
                        }
                        resultJson = soapResult.getResultJson();
                        if (!resultJson.get("flag").getAsBoolean()) {
                            WstToastUtil.showToast(activity, errMsg);
                            break;
                        }
                        if (resultJson.get("errCode") == null || !resultJson.get("errCode").isJsonPrimitive()) {
                            break;
                        }
                        if (!"20000".equals(resultJson.get("errCode").getAsString())) {
                            WstToastUtil.showToast(activity, errMsg);
                            break;
                        }
                    } catch (Exception e) {
                        WstToastUtil.showToast(activity, errMsg);
                        break;
                    }
                    try {
                        // Success needs data to be an object with a primitive bizSeq. That value
                        // is returned as the "bizSeq" extra after event "1040". Any other shape,
                        // or an exception, leaves the screen open silently.
                        if (resultJson.get("data").isJsonObject()
                                && resultJson.get("data").getAsJsonObject().get("bizSeq").isJsonPrimitive()) {
                            String bizSeq = resultJson.get("data").getAsJsonObject().get("bizSeq").getAsString();
                            Intent intent = new Intent();
                            intent.putExtra("bizSeq", bizSeq);
                            new WstBuriedHelper().wstStatistical(activity, "1040", tag, "");
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            // Profile reply. acType "2" stops without a toast. Otherwise, a present perUserVo is
            // stored both as raw JSON and as UserInfo, then stops. With no usable acType or
            // perUserVo, the safe-password flag is written and control falls through to the centre
            // toast.
            case 4177:
                if (soapResult != null) {
                    if (soapResult.getResultJson() != null) {
                        JsonObject resultJson = soapResult.getResultJson();
                        if (resultJson.get("flag")!= null && resultJson.get("flag").getAsBoolean()) {
                            if (resultJson.get("data")!= null && resultJson.get("data").isJsonObject()) {
                                JsonObject object = resultJson.get("data").getAsJsonObject();
                                if (object.get("acType") != null &&
                                        object.get("acType").isJsonPrimitive()) {
                                    userType = object.get("acType").getAsString();
                                    if ("2".equals(object.get("acType").getAsString())) {
                                        break;
                                    }
                                    if (object.get("perUserVo") != null) {
                                        userInfoString = object.get("perUserVo").toString();
                                        userInfo = new Gson().fromJson(object.get("perUserVo").toString(),
                                                UserInfo.class);
                                        break;
                                    }
                                }
                                // hasKeySafePwd is read from the top-level result, not from data.
                                // It stores "1" or an empty string under "safe_pwd" followed by
                                // the current user id.
                                if (resultJson.get("hasKeySafePwd")!=null && resultJson.get("hasKeySafePwd").getAsBoolean()){
                                    //存储支付安全密码的标记:保存的用户名+登录的账号
                                    WstPreferencesUtils.
                                            setString(activity, "safe_pwd" +
                                                            WstSpHandler.getUserId(),
                                                    "1");
                                }else {
                                    //存储支付安全密码的标记:保存的用户名+登录的账号
                                    WstPreferencesUtils.
                                            setString(activity, "safe_pwd" +
                                                            WstSpHandler.getUserId(),
                                                    "");
                                }
                            }
                        } else {
                            // errCode "403" logs the user out and finishes, and the break skips
                            // the toast below.
                            if (resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive()
                                    && "403".equals(resultJson.get("errCode").getAsString())) {
                                WstLoginHandler loginHandler = new WstLoginHandler(activity);
                                loginHandler.wstLogOut(true);
                                finish();
                                break;
                            }
                        }
                    }
                }
                // Reached by every 4177 path that did not break earlier, including a null result,
                // a flag-false result other than 403, and the safe-password branch.
                WstToastUtil.showCenterToast(activity, errMsg);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a Handler built only from this callback.
        return false;
    }

    @Override
    public void initData() {
        // Every request passes this handler as its reply target, so it has to exist before
        // getUserInfo sends anything.
        handler = new Handler(this);
        if (WstSpHandler.isLogin()) {
            getUserInfo(WstSpHandler.getToken());
        }
    }

    @Override
    public void initView() {
        activity = this;
        manager = this.getSupportFragmentManager();
        // The fragment is built with fixed parameters and mListener, then placed into
        // main_content, replacing anything already there.
        fragment = WHInputSDK.startAuth(new WHInputParams("00000390", "1"), mListener);
        manager.beginTransaction()
                .replace(R.id.main_content, fragment)
                .commit();
        // Created here. Each show and dismiss checks it for null, so a request before this point
        // would not show a dialog.
        loadingDialog = new WstLoadingDialog(activity);
        if (getIntent().getStringExtra("tag") != null) {
            tag = getIntent().getStringExtra("tag");
        }
        if (getIntent().getStringExtra("bizNo") != null) {
            bizNo = getIntent().getStringExtra("bizNo");
        }
        // Event "1038" is recorded after the extras are read, so it carries the caller's tag.
        new WstBuriedHelper().wstStatistical(activity, "1038", tag, "");
        activityForResult();
    }

}
