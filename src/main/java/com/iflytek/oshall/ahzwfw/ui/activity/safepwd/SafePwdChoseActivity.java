/*
 * Lets a signed-in user choose how to set a security password: national network identity
 * authentication (by a face token or an offline window code) or a bank-card flow in
 * SafePasswordActivity. Network calls go through WstRestClient and return to handleMessage on
 * mHandler, keyed by a request code. Successful responses chain into WstWauthHandler,
 * WHInputActivity or WstSecurityPwdHandler, and child screens report back through
 * onActivityResult. A successful setting returns RESULT_OK with extra "setSafePwd" = "success" and
 * finishes this screen. A server switch decides whether the offline-window hint is shown, and a
 * stored video path decides whether the video row is shown.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.safepwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSecurityPwdHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstWauthHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonWinputOrWauthDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySafePwdChoseBinding;
import com.iflytek.oshall.ahzwfw.impl.WauthOtherImp;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.wauth.WHInputActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen that acts as Handler.Callback for its own network replies and as the click listener for
 * the title back button and the three option rows.
 */
public class SafePwdChoseActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * View binding created in getInflater; initView and every response and click handler read it,
     * so it must exist before any of them run.
     */
    private ActivitySafePwdChoseBinding binding;

    /**
     * Created in initView with this activity as callback; requests tag replies with 4308 (hint
     * switch), 4289 (face token) or 4328 (window code).
     */
    private Handler mHandler;

    private WstLoadingDialog loginLoadingDialog;

    /**
     * Both activity and mContext are set to this screen in initView and serve as the context for
     * intents, toasts and handlers.
     */
    private Activity activity;

    private Context mContext;
    //线下窗口兑换码
    private String bizNo;

    /**
     * Value returned by WHInputActivity under "bizSeq"; it is what setPwdWithInput receives in the
     * window-code flow.
     */
    private String bizSeq;

    /**
     * Video page address from showVideoView; empty when none is stored, which also hides the video
     * row.
     */
    private String mVideoPath;

    /**
     * The first string is plain hint text, and hintClick turns the second into a clickable link
     * appended after it.
     */
    private final String HINT_ONE_STRING = "您也可以携带本人有效身份证件原件前往线下窗口完成安全密码设置，";
    private final String HINT_TWO_STRING = "查看线下窗口";

    @Override
    public View getInflater() {
        binding = ActivitySafePwdChoseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.titleLayout.titleTv.setText("设置安全密码");
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.wauthLayout.setOnClickListener(this);
        binding.bankCardLayout.setOnClickListener(this);
        binding.videoLayout.setOnClickListener(this);
        // The handler and the loading dialog are created before getWstWAuthSwitch sends its
        // request, so the reply has a callback and a dialog to dismiss.
        mHandler = new Handler(this);
        activity = this;
        mContext = this;
        loginLoadingDialog = new WstLoadingDialog(this);
        hintClick();
        getWstWAuthSwitch();
        showVideoView();
    }

    @Override
    public void initData() {
    }

    /**
     * 获取国家网络身份认证开关
     */
    private void getWstWAuthSwitch() {
        HashMap<String, String> params = new HashMap<>();
        // GET with no parameters and a CUSTOM response type; handleMessage reads the reply under
        // 4308 through soapResult.getData().
        WstRestClient.getInstance().apiRequest("/faceVerify/queryAppSwitch",
                HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4308);

    }

    /**
     * 可点击事件
     */
    private void hintClick() {
        SpannableString spanString = new SpannableString(HINT_TWO_STRING);
        // The span covers the whole link string, from 0 to its length.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The page only opens when ClickCountUtil.isFastClick() returns true; the other
                // click handlers use the same check.
                if (ClickCountUtil.isFastClick()) {

                    Intent intent = new Intent(activity, CrossActivity.class);
                    String url = "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html" +
                            "?pageType=app&isBack=isBack";
                    intent.putExtra("extra_url", url);

                    startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the app's color_ff5000 with an underline on top of the default
                // link styling.
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(true);
            }
        }, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.worningTxt.setText(HINT_ONE_STRING);
        binding.worningTxt.append(spanString);
        binding.worningTxt.append("。");
        // Without LinkMovementMethod the TextView would draw the ClickableSpan but never send taps
        // to it.
        binding.worningTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult soapResult = null;
        // The reply object is cast to SoapResult for every code except 4154, which leaves
        // soapResult null.
        if (msg.what != 4154) {
            soapResult = (SoapResult) msg.obj;
        }
        // Dismissed before the switch, so every reply, failed or not, clears a loading dialog
        // shown by the request methods.
        if (loginLoadingDialog != null && loginLoadingDialog.isShowing()) {
            loginLoadingDialog.dismiss();
        }

        switch (msg.what) {
            case 4308://国家网络身份认证开关获取成功
                if (soapResult != null && soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
                    try {
                        JsonParser JsonParser = new JsonParser();
                        // Data that is not a JSON object returns early and leaves the hint
                        // layout's visibility unchanged.
                        if (!JsonParser.parse(soapResult.getData()).isJsonObject()) {
                            return false;
                        }
                        JsonElement nEle = JsonParser.parse(soapResult.getData()).getAsJsonObject().get("wstSafePwdTipsAndroid");
                        // A missing key makes getAsString throw inside the try; the catch only
                        // prints it, so visibility stays as it was.
                        String safePwdConfig = nEle.getAsString();
                        // Only the exact string "ON" shows the offline-window hint; "OFF", "on" or
                        // any other value hides it, because equals is case-sensitive.
                        if (WstStringUtils.isNotBlank(safePwdConfig) && "ON".equals(safePwdConfig)) {
                            binding.worningLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.worningLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4289://国家网络身份认证
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject jsonObject = soapResult.getResultJson();
                    // errCode must be a JSON primitive; if it is absent or an object or array, a
                    // generic network-error toast is shown.
                    if (jsonObject.get("errCode") == null || !jsonObject.get("errCode").isJsonPrimitive()) {
                        WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                    } else {
                        // getAsString makes a numeric 200 and a string "200" compare alike; any
                        // other code shows errMsg when it is a primitive, otherwise the generic
                        // toast.
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            try {
                                if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                    JsonObject obj = jsonObject.get("data").getAsJsonObject();
                                    // The face flow starts only when data.fvtoken is a primitive;
                                    // otherwise nothing further happens and the loading dialog is
                                    // already gone.
                                    if (obj.get("fvtoken") != null && obj.get("fvtoken").isJsonPrimitive()) {
                                        starWAuth(obj.get("fvtoken").getAsString());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                            } else {
                                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                            }
                        }
                    }

                } else {
                    WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                }
                break;
            case 4328://线下窗口兑换码
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject jsonObject = soapResult.getResultJson();
                    if (jsonObject.get("errCode") == null || !jsonObject.get("errCode").isJsonPrimitive()) {
                        WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                    } else {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            try {
                                if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                    JsonObject obj = jsonObject.get("data").getAsJsonObject();
                                    if (obj.get("bizSeq") != null && obj.get("bizSeq").isJsonPrimitive()) {
                                        // The server's bizSeq is stored as bizNo and sent to
                                        // WHInputActivity with type "2" and tag "safepwd"; that
                                        // screen's result comes back as request 10064.
                                        this.bizNo = obj.get("bizSeq").getAsString();
                                        Intent intent = new Intent(activity, WHInputActivity.class).putExtra("type", "2").putExtra("tag", "safepwd").putExtra("bizNo", bizNo);
                                        startActivityForResult(intent, 10064);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                            } else {
                                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                            }
                        }
                    }
                } else {
                    WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                }
                break;
        }
        // Returns false for every code, including ones the switch does not handle.
        return false;
    }

    /**
     * 国家网络身份认证开始
     */
    private void WauthFaceGetAccessToken() {
        // The dialog is shown only while the activity is not finishing and the dialog is not
        // already visible, so repeated taps never stack a second show.
        if (null != loginLoadingDialog && null != activity && !activity.isFinishing() && !loginLoadingDialog.isShowing()) {
            loginLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // Both init requests send only the session token from WstSpHandler and differ just in
        // endpoint and reply code.
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().
                apiRequest("/v3/securityPassWord/setByNetCertificateBizInit",
                        HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4289);
    }

    /**
     * 线下窗口兑换码
     */
    private void WauthInputGetBizNo() {
        if (null != loginLoadingDialog && null != activity && !activity.isFinishing() && !loginLoadingDialog.isShowing()) {
            loginLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().
                apiRequest("/v3/securityPassWord/setByUentranceIdentityBizInit",
                        HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4328);
    }

    //调起网络国家身份认证
    private void starWAuth(String data) {
        // Starts external authentication tagged "setPwd" with the fvtoken from the 4289 reply.
        new WstWauthHandler(activity).setWauthTag("setPwd").setFvToken(data)
                .startWauth(new WstWauthImp() {
                    @Override
                    public void onSuccess(String data, String name, String idno, String certNo, String fvToken) {
                        // The first callback argument goes to setPwdWithInput as its identity
                        // value, with method "wauth".
                        setPwdWithInput(data, "wauth");
                    }

                    @Override
                    public void onCancel(String data) {
                        // "uninstall" shows a confirm dialog whose select callback does nothing,
                        // "cancel" and "else" show toasts, and any other reason is ignored.
                        switch (data) {
                            case "uninstall":
                                //未安装
                                WstWauthHandler wstWauthHandler = new WstWauthHandler(activity, new WauthOtherImp() {
                                    @Override
                                    public void select() {

                                    }
                                });
                                wstWauthHandler.showConfirmDialog(getResources().getString(R.string.worning_no_wauth_not_login), "",
                                        "其他认证方式",
                                        "去下载APP");
                                break;
                            case "cancel":
                                //取消授权
                                WstToastUtil.showCenterToast(activity, "已取消网络身份认证");
                                break;
                            case "else"://授权失败
                                WstToastUtil.showCenterToast(activity, "授权失败，请重试");
                                break;
                        }
                    }
                });
    }

    /**
     * 设置安全密码
     */
    private void setPwdWithInput(String idno, String method) {
        // Builds the password handler for the given method ("wauth" or "winput") with the identity
        // value and the current session token.
        new WstSecurityPwdHandler(mContext, method).setUserInfo(idno, WstSpHandler.getToken())
                .startSecurityPwdOffline(new WstSecurityPwdImp() {
                    @Override
                    public void onSuccess(String success) {
                        // Only the exact string "true" returns RESULT_OK with "setSafePwd" =
                        // "success"; any other value finishes without setting a result, so the
                        // caller gets the default cancel result.
                        if (WstStringUtils.isNotBlank(success) && "true".equals(success)) {
                            Intent intent = new Intent();
                            intent.putExtra("setSafePwd", "success");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            SafePwdChoseActivity.this.finish();
                        }
                    }

                    @Override
                    public void onCancel(String cancel) {
                        if (WstStringUtils.isBlank(cancel)) {
                            if ("false".equals(cancel)) {

                            }
                        }
                    }
                });
    }

    //展示视频栏目
    private void showVideoView() {
        String videoUrl = "";
        // A blank stored path leaves videoUrl as "", so mVideoPath is blank, the row is hidden and
        // its click handler cannot be reached.
        String url = BaseSaveInstance.getInstance().getWstSafePwdVideoPath();
        if (WstStringUtils.isNotBlank(url)) {
            videoUrl = url;
        }
        mVideoPath = videoUrl;
        binding.videoLayout.setVisibility(WstStringUtils.isNotBlank(mVideoPath) ? View.VISIBLE : View.GONE);

    }

    //选择国家网络身份认证方式
    private void showWauthDialog() {
        CommonWinputOrWauthDialog dialog = new CommonWinputOrWauthDialog(activity);
        // The dialog cannot be dismissed by cancel; the first button starts the offline
        // window-code flow, the second the face-token flow, and close does nothing.
        dialog.setCancelAble(false).setTitleString("请选择国家网络身份认证方式")
                .setThreeButtonClick(new CommonWinputOrWauthDialog.ThreeButtonClick() {
                    @Override
                    public void oneClick(View view) {
                        WauthInputGetBizNo();
                    }

                    @Override
                    public void twoClick(View view) {
                        WauthFaceGetAccessToken();
                    }

                    @Override
                    public void onClose(View view) {

                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10064:
                    //窗口兑换码跳转返回
                    if (data != null && data.getStringExtra("bizSeq") != null) {
                        // The returned bizSeq becomes the identity value for setPwdWithInput with
                        // method "winput".
                        bizSeq = data.getStringExtra("bizSeq");
                        setPwdWithInput(bizSeq, "winput");
                    }
                    break;
                case 10058:
                    // The bank-card screen must return "setSafePwd" = "success"; any other extra
                    // leaves this screen open.
                    if (data != null && "success".equals(data.getStringExtra("setSafePwd"))) {
                        Intent intent = new Intent();
                        intent.putExtra("setSafePwd", "success");
                        // Marks the password as set for this user; for example, user id "42" gives
                        // the key "safe_pwd42" with value "1".
                        WstPreferencesUtils.setString(activity, "safe_pwd" + WstSpHandler.getUserId(), "1");
                        setResult(RESULT_OK, intent);
                        SafePwdChoseActivity.this.finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Rows are told apart by view id; ids other than the four handled are ignored.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.wauth_layout:
                // 国家网络身份认证
                if (ClickCountUtil.isFastClick()) {
                    showWauthDialog();
                }
                break;
            case R.id.bank_card_layout:
                if (ClickCountUtil.isFastClick()) {
                    // The bank-card flow runs in SafePasswordActivity, and its result returns as
                    // request code 10058.
                    Intent intent = new Intent(activity, SafePasswordActivity.class);
                    startActivityForResult(intent, 10058);
                }
                break;
            case R.id.video_layout:
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    // Opens the stored video address in CrossActivity under the same "extra_url"
                    // extra the offline-window link uses.
                    intent.putExtra("extra_url", mVideoPath);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing after a reply never arrived is dismissed here, so it is not left
        // attached to the destroyed activity's window.
        if (null != loginLoadingDialog && loginLoadingDialog.isShowing()) {
            loginLoadingDialog.dismiss();
        }
    }
}
