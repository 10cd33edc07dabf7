/*
 * Runs a screen where the user types a new phone number and an SMS code to change or bind the
 * account's phone. Tapping send-code first passes a sliding-block check, then asks for a code
 * through one of two endpoints, chosen by whether an rcTicket extra was passed. Submit uses the
 * same choice: either the bind-by-code endpoint, or the rcTicket path, which goes on to a face
 * capture and a second bind call. Each request goes through WstRestClient with mHandler and a
 * numeric tag, and handleMessage switches on that tag to parse the JSON reply, start the resend
 * countdown, open follow-up dialogs or finish with a result Intent. Intent extras and server
 * tokens are kept in fields that later steps read.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonTwoDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityChangePhoneNumberBinding;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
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
 * The activity is its own click listener and its own Handler.Callback, so every network reply is
 * delivered to handleMessage through mHandler.
 */
public class ChangePhoneNumberActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Read from the launching Intent and sent unchanged as bizNo in the change-phone request.
     */
    private String bizNo;
    /**
     * Only the value "0" shows the new-phone form; any other value, including a missing extra
     * (null), shows the no-card panel and the blocking dialog.
     */
    private String credentType;
    /**
     * Decides the title text and blocks asking for a code for the same number; the check uses
     * String.equals, so a null oldPhone never matches.
     */
    private String oldPhone;
    private Intent intent;
    private Handler mHandler;
    private CountDownTimer mTimer;
    private Activity activity;
    private WstLoadingDialog mLoadingDialog;
    private SlidingBlockDialog slidingBlockDialog;
    private CommonDialog commonDialog;
    /**
     * Together with fvKey, read from the Intent and used to start face capture once the rcTicket
     * path's code check succeeds.
     */
    private String fvToken;
    private String businessType;
    /**
     * Filled from the reply tagged 4162 and overwritten by the 4164 reply when that reply carries
     * one; sent in the face result query and returned to the caller.
     */
    private String bizId;
    private String fvKey;
    private String accessToken;
    public ActivityChangePhoneNumberBinding binding;
    /**
     * Starts as the Intent's token extra and is replaced by the token in a successful 4172 reply;
     * sent with the face result query and returned in result Intents.
     */
    private String mToken;
    private String wstLongToken;
    /**
     * pwdTag and forSafePwd are not used on this screen; they are only copied into the 4164 result
     * Intent.
     */
    private String pwdTag;
    private String forSafePwd;
    /**
     * When not blank, selects the path through sendSmsCodeByBizNoLogin, accountBindPhone and
     * accountBindFace, where it is sent as bizNo; when blank or missing, wstGetMsgCode and
     * changeNewPhone are used instead.
     */
    private String rcTicket;
    private String unCertifiedToken;

    /**
     * hintClick shows HINT_ONE_STRING as plain text and appends HINT_TWO_STRING after it as a
     * tappable link.
     */
    private final String HINT_ONE_STRING = "您也可以携带本人有效身份证件原件（注册当前账号时使用的证件）至线下窗口修改手机号，查看";
    private final String HINT_TWO_STRING = "线下窗口";
    /**
     * Countdown length in seconds. It stays 180 until a successful send-code reply carries a
     * positive integer in data, which then replaces it.
     */
    private int msgCodeTime = 180;

    @Override
    public View getInflater() {
        // initData and initView both read binding, so they work only after this has run.
        binding = ActivityChangePhoneNumberBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // A Handler built from a Callback uses the current thread's Looper and routes each reply
        // posted to it to handleMessage.
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);
        intent = getIntent();
        if (intent != null) {
            bizNo = intent.getStringExtra("bizNo");
            credentType = intent.getStringExtra("credentType");
            businessType = intent.getStringExtra("businessType");
            oldPhone = intent.getStringExtra("oldPhone");
            mToken = intent.getStringExtra("token");
            wstLongToken = intent.getStringExtra("wstLongToken");
            pwdTag = intent.getStringExtra("pwdTag");
            unCertifiedToken = intent.getStringExtra("unCertifiedToken");
            // A missing forPwd extra becomes the empty string, so the value passed back in the
            // 4164 result is never null; the other missing extras stay null.
            if (intent.getStringExtra("forPwd") != null) {
                forSafePwd = intent.getStringExtra("forPwd");
            } else {
                forSafePwd = "";
            }
            fvToken = intent.getStringExtra("fvToken");
            rcTicket = intent.getStringExtra("rcTicket");
            fvKey = intent.getStringExtra("fvKey");
        }
        // A non-blank old phone selects the change-number title; a blank or missing one selects
        // the bind-number title.
        if (WstStringUtils.isNotBlank(oldPhone)) {
            binding.titleLayout.titleTv.setText("修改手机号");
        } else {
            binding.titleLayout.titleTv.setText("绑定手机号");
        }

        // The dialog shown here is shown again from onResume, so it comes back each time the
        // screen returns to the foreground.
        if (!"0".equals(credentType)) {
            binding.noCardRl.setVisibility(View.VISIBLE);
            binding.newPhoneLayout.setVisibility(View.GONE);
            showNoPhoneDialog();
        } else {
            binding.noCardRl.setVisibility(View.GONE);
            binding.newPhoneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // Every dialog, toast and Intent later uses this field, including showNoPhoneDialog, which
        // initData and onResume call.
        activity = this;
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.getMsgCode.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.closePhone.setOnClickListener(this);
        binding.closeMsgCode.setOnClickListener(this);
        // setOnClickListener above marks a View clickable, so disabling the button must come after
        // it; the text watchers enable it again once both fields have text.
        binding.button.setClickable(false);
        changeButtonState();
        hintClick();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void changeButtonState() {
        // Both watchers apply the same rule after each edit: submit is orange, white-text and
        // clickable only when neither the phone field nor the code field is blank. Each watcher
        // also shows its own field's clear button while that field is not blank.
        binding.inputNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                if (WstStringUtils.isNotBlank(binding.inputNewPhone.getText().toString())) {
                    binding.closePhone.setVisibility(View.VISIBLE);
                } else {
                    binding.closePhone.setVisibility(View.GONE);
                }
                // Checking both fields rather than only the edited one keeps the button in step
                // with whichever field changes last; for example, clearing the code disables
                // submit even with a phone entered.
                if (WstStringUtils.isNotBlank(binding.inputNewPhone.getText().toString()) && WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                } else {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                }
            }
        });
        // Mirror of the phone watcher: the clear button follows the code field, and the submit
        // rule again reads both fields.
        binding.inputMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.closeMsgCode.setVisibility(View.VISIBLE);
                } else {
                    binding.closeMsgCode.setVisibility(View.GONE);
                }
                if (WstStringUtils.isNotBlank(binding.inputNewPhone.getText().toString()) && WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                } else {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                }
            }
        });
    }

    private void hintClick() {
        // The span covers all of HINT_TWO_STRING, from index 0 to its length. The text is then
        // built as HINT_ONE_STRING, the span and a closing full stop, so only the middle part can
        // be tapped.
        SpannableString spannableString = new SpannableString(HINT_TWO_STRING);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The page opens only when ClickCountUtil.isFastClick() returns true, the same
                // guard the buttons use; CrossActivity receives the page address in the extra_url
                // extra.
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://sso.gov-portal.example/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                    startActivity(intent);
                }
            }

            // Sets the link text's colour and underline each time the span is drawn.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.hintTv.setText(HINT_ONE_STRING);
        binding.hintTv.append(spannableString);
        binding.hintTv.append("。");
        // LinkMovementMethod passes touches on the TextView to the ClickableSpan; without it, taps
        // on the link do nothing.
        binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The cases match the views given listeners in initView, so a new clickable view needs
        // both a listener there and a case here.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.get_msg_code:
                // The checks run in this order: empty, then format via CommUtil.isMobilePhone,
                // then equality with oldPhone. Each failure shows a toast and returns before the
                // slider dialog is touched.
                if (ClickCountUtil.isFastClick()) {
                    if (WstStringUtils.isBlank(binding.inputNewPhone.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入手机号");
                        return;
                    }
                    if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入正确的手机号");
                        return;
                    }
                    if (binding.inputNewPhone.getText().toString().equals(oldPhone)) {
                        WstToastUtil.showCenterToast(activity, "该手机号与原手机号相同，无需换绑");
                        return;
                    }
                    // The slider dialog is created once and reused. A new callback is set and the
                    // dialog built only while it is not showing, so repeated taps do not open it
                    // twice.
                    if (null == slidingBlockDialog) {
                        slidingBlockDialog = new SlidingBlockDialog(activity);
                    }
                    if (!slidingBlockDialog.isShowing()) {
                        slidingBlockDialog.isShowLoading(true).setCallBack(new SlidingBlockDialog.CallBack() {
                            @Override
                            public void onResult(String slideToken, String validateToken) {
                                // The phone field is read when the slider completes, not when the
                                // button was tapped. rcTicket decides which send-code endpoint
                                // receives the two slider tokens.
                                if (WstStringUtils.isNotBlank(rcTicket)) {
                                    sendSmsCodeByBizNoLogin(binding.inputNewPhone.getText().toString(), slideToken, validateToken);
                                } else {
                                    wstGetMsgCode(binding.inputNewPhone.getText().toString(), slideToken, validateToken);
                                }
                            }
                        }).build();
                    }
                }
                break;
            case R.id.close_phone:
                binding.inputNewPhone.setText("");
                break;
            case R.id.close_msg_code:
                binding.inputMsgCode.setText("");
                break;
            // Submit repeats the blank and format checks but not the comparison with oldPhone,
            // then requires a code. rcTicket again picks the endpoint, and on that path the ticket
            // itself is passed as accountBindPhone's second argument.
            case R.id.button:
                if (ClickCountUtil.isFastClick()) {
                    if (WstStringUtils.isBlank(binding.inputNewPhone.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入手机号");
                        return;
                    }
                    if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入正确的手机号");
                        return;
                    }
                    if (WstStringUtils.isBlank(binding.inputMsgCode.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入验证码");
                        return;
                    }
                    if (WstStringUtils.isNotBlank(rcTicket)) {
                        accountBindPhone(binding.inputMsgCode.getText().toString(),rcTicket);
                    } else {
                        changeNewPhone(binding.inputMsgCode.getText().toString(), binding.inputNewPhone.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /***********请求验证码**************/
    private void wstGetMsgCode(final String phoneNo, String slideToken, String validateToken) {
        // Like the other request helpers, this shows the loading dialog only while the activity is
        // not finishing; handleMessage dismisses it when any reply arrives.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", phoneNo);
        map.put("slideToken", slideToken);
        map.put("validateToken", validateToken);
        map.put("smsType", "3");
        // smsType is sent as "3", as in the other send-code helpers. The reply tag 4159 shares its
        // handling with 4161 in handleMessage.
        WstRestClient.getInstance().apiRequest("/v3/user/sendSmsCode", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 4159);
    }

    /***********刷新倒计时**************/
    @SuppressLint("UseCompatLoadingForDrawables")
    private void startTimer(int time) {
        // The send-code button stays disabled for the whole countdown; onFinish turns it back on.
        binding.getMsgCode.setClickable(false);
        // The timer is built only on the first call, so its length is fixed by the time passed
        // then. Later calls restart that same timer from that length, even if msgCodeTime has
        // changed since. onDestroy cancels it and sets it to null.
        if (mTimer == null) {
            // The total is time seconds in milliseconds, with one tick per second; time must stay
            // below about 2,147,483 for time * 1000 to fit in an int.
            mTimer = new CountDownTimer(time * 1000, 1000) {

                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: with 180 seconds, the first tick arrives at
                    // about 179,999 ms left and shows 179s.
                    long leftTimer = millisUntilFinished / 1000;
                    String text = leftTimer + "s重新发送";
                    binding.getMsgCode.setText(text);
                    binding.getMsgCode.setBackground(getResources().getDrawable(R.drawable.msg_code_gary_bg));
                }

                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onFinish() {
                    binding.getMsgCode.setClickable(true);
                    binding.getMsgCode.setBackground(getResources().getDrawable(R.drawable.msg_code_bg));
                    binding.getMsgCode.setText("重新发送");
                }
            };
        }
        mTimer.start();
    }

    /***********更换手机号**************/
    private void changeNewPhone(String smsCode, String phoneNo) {
        // Sends the code, bizNo and phone, plus the token from WstSpHandler.getToken() rather than
        // the mToken field, and unCertifiedToken; the reply tag is 1117984.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("smsCode", smsCode);
        map.put("bizNo", bizNo);
        map.put("phoneNo", phoneNo);
        map.put("token", WstSpHandler.getToken());
        map.put("unCertifiedToken", unCertifiedToken);
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/perBindPhoneBySafePwd", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 1117984);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further onTick calls from writing to the binding. Dialogs still showing
        // are dismissed so none stays attached to the destroyed activity.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (slidingBlockDialog != null && slidingBlockDialog.isShowing()) {
            slidingBlockDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back from the offline-window page shows the dialog
        // again. The dialog is not cancelable, so the user has to pick one of its two buttons.
        super.onResume();
        if (!"0".equals(credentType)) {
            showNoPhoneDialog();
        }
    }

    /**********提示当前用户没有绑定手机号，需要去线下窗口*************/
    private void showNoPhoneDialog() {
        // One CommonDialog is created and then reconfigured on each call.
        if (null == commonDialog) {
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelAble(false).setTitleText("温馨提示").setContentText(getResources().getString(R.string.forget_no_phone)).setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
            @Override
            public void onCancelClick(View v) {
                // The first button closes this screen with no result set.
                activity.finish();
            }

            @Override
            public void onOkClick(View v) {
                // The second button opens the offline-window page in CrossActivity without closing
                // this screen, which is why onResume shows the dialog again on return.
                Intent intent = new Intent(activity, CrossActivity.class);
                intent.putExtra("extra_url", "https://sso.gov-portal.example/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                startActivity(intent);
            }
        }, "返回", "查看线下窗口").build();

    }

    /**********取回已被注册的手机号，发送短信验证码*************/
    private void getBackUserPhone(String phoneNo) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        // Reached only from the already-registered dialog in the 4159/4161 reply. It sends the
        // number with smsType "3", and the reply arrives tagged 4160.
        Map<String, String> map = new HashMap<>();
        map.put("smsType", "3");
        map.put("phoneNo", phoneNo);
        WstRestClient.getInstance().apiRequest("/v2/user/getPhoneBack", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 4160);
    }

    /**********静默登录方式，获取验证码 携带rcticket*************/
    private void sendSmsCodeByBizNoLogin(String phoneNo, String slideToken, String validateToken) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", phoneNo);
        map.put("slideToken", slideToken);
        map.put("validateToken", validateToken);
        // The rcTicket value is sent as bizNo alongside the slider tokens; the reply tag is 4161.
        map.put("bizNo", rcTicket);
        map.put("smsType", "3");
        WstRestClient.getInstance().apiRequest("/user/sendSmsCodeByBizNoLogin", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 4161);
    }

    /**********静默登录时，短信验证接口**************/
    private void accountBindPhone(String smscode, String token) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("smscode", smscode);
        // Called with rcTicket as token. The code goes out under the key smscode, unlike smsCode
        // in changeNewPhone. A 200 reply, tagged 4165, starts face capture.
        map.put("bizNo", token);
        WstRestClient.getInstance().apiRequest("/user/checkSmsCodeBindPhone", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 4165);
    }

    /**********静默登录时，人脸识别认证**************/
    private void accountBindFace(String accessToken, String rcTicket) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        // accessToken here is the resultMsg from face capture, and rcTicket goes out as bizNo; the
        // reply tag is 4172.
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        map.put("bizNo", rcTicket);
        WstRestClient.getInstance().apiRequest("/user/checkFaceBindPhone", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 4172);
    }

    /**********人脸认证结果查询**************/
    private void faceVerifyResult(String authId) {
        // Unlike the other helpers, this shows no loading dialog. It sends mToken, businessType,
        // the bizId stored from the 4162 reply and the face capture's resultMsg as authId; the
        // reply tag is 4164.
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("businessType", businessType);
        map.put("bizId", bizId);
        map.put("authId", authId);
        WstRestClient.getInstance().apiRequest("/v3/user/getFaceCertificateStateAllNew", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 4164);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every request here posts a SoapResult to mHandler. A null result, or one with no JSON,
        // skips each case's parsing and reaches that case's failure toast.
        SoapResult result = (SoapResult) msg.obj;
        // The loading dialog is dismissed for every reply before the tag is examined, closing
        // whatever a request helper opened.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            // There is no break here, so 4159 falls through into 4161 and both send-code replies
            // share the code below.
            case 4159:
                //获取短信验证码
            case 4161:
                //静默登录获取短信验证码
                if (result != null && result.getResultJson() != null) {
                    JsonObject jsonObject = result.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        // errCode is compared as a string. "200" starts the countdown and leaves
                        // through break, which skips the failure toast at the end of the case.
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonPrimitive()) {
                                try {
                                    // A numeric data value above zero becomes the countdown. For
                                    // example, "60" sets 60, while "0" or "-5" keeps the previous
                                    // value, and non-numeric text throws inside the try and also
                                    // keeps it.
                                    int time = Integer.parseInt(jsonObject.get("data").getAsString());
                                    if (time > 0) {
                                        msgCodeTime = time;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            startTimer(msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                            break;
                        } else if ("1002".equals(jsonObject.get("errCode").getAsString())) {
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                                String credentNo = "";
                                String phone = "";
                                String name = "";
                                if (jsonObject1.get("credentNo") != null && jsonObject1.get("credentNo").isJsonPrimitive()) {
                                    credentNo = jsonObject1.get("credentNo").getAsString();
                                }
                                if (jsonObject1.get("phone") != null && jsonObject1.get("phone").isJsonPrimitive()) {
                                    phone = jsonObject1.get("phone").getAsString();
                                }
                                if (jsonObject1.get("name") != null && jsonObject1.get("name").isJsonPrimitive()) {
                                    name = jsonObject1.get("name").getAsString();
                                }
                                // Both phone and credentNo are needed; name may be empty. If
                                // either is blank, or data is not an object, no break is reached
                                // and the generic failure toast below is shown instead.
                                if (WstStringUtils.isNotBlank(phone) && WstStringUtils.isNotBlank(credentNo)) {
                                    String nameString = "姓名：" + name;
                                    String idCardString = "证件号码：" + credentNo;
                                    if (activity != null && !activity.isFinishing()) {
                                        // A local copy is needed because phone is reassigned
                                        // above, so the anonymous listener cannot capture it
                                        // directly.
                                        String finalPhone = phone;
                                        new CommonTwoDialog(activity).setCancelAble(false).setTitleString("温馨提示")
                                                .setOneContentString("手机号" + phone + "已被注册")
                                                .setTwoContentString(true, nameString, idCardString)
                                                .setTwoButtonClick("取回手机号", "换个手机号", new CommonTwoDialog.TwoButtonClick() {
                                                    @Override
                                                    public void cancelClick(View view) {//取回手机号
                                                        // The reclaim button sends the number from the
                                                        // reply, which may differ from what is in the input
                                                        // field; the other button's handler does nothing
                                                        // here.
                                                        getBackUserPhone(finalPhone);
                                                    }

                                                    @Override
                                                    public void okClick(View view) {//取消

                                                    }
                                                })
                                                .show();
                                    }
                                    // This break skips the failure toast even when the activity
                                    // was finishing and no dialog was shown.
                                    break;
                                }
                            }
                        } else {
                            // Any other code shows the server's errMsg and returns. A reply
                            // without errMsg falls through to the generic failure toast.
                            if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
            // Handles the reply to getBackUserPhone like a send-code reply: "200" reads data and
            // starts the countdown, but there is no "1002" branch.
            case 4160:
                //取回手机号，发送短信验证码
                if (result != null && result.getResultJson() != null) {
                    JsonObject jsonObject = result.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonPrimitive()) {
                                try {
                                    int time = Integer.parseInt(jsonObject.get("data").getAsString());
                                    if (time > 0) {
                                        msgCodeTime = time;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            startTimer(msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                            break;
                        } else {
                            if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
            // On "200", the new phone is saved under user_phone_ago and returned as newPhone with
            // RESULT_OK. "403" also returns RESULT_OK, carrying errCode "403", so the caller must
            // check errCode to tell the two apart.
            case 1117984:
                //更换手机号
                if (result != null && result.getResultJson() != null) {
                    JsonObject jsonObject = result.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            Intent intent = new Intent();
                            WstPreferencesUtils.setString(activity, "user_phone_ago", binding.inputNewPhone.getText().toString());
                            intent.putExtra("newPhone", binding.inputNewPhone.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                            return false;
                        } else if ("403".equals(jsonObject.get("errCode").getAsString())) {
                            Intent intent = new Intent();
                            intent.putExtra("errCode", "403");
                            setResult(RESULT_OK, intent);
                            finish();
                            return false;
                        } else {
                            if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
            // Reads fvtoken, key and bizId from data, starts face capture, and on success passes
            // resultMsg as authId to faceVerifyResult. A "200" reply whose data is not an object
            // falls through to the network toast.
            case 4162:
                //获取人脸识别参数并发起人脸识别
                if (result != null && result.getResultJson() != null) {
                    JsonObject jsonObject = result.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                                // This local fvToken hides the field of the same name, so the
                                // field keeps the Intent value.
                                String fvToken = "";
                                String key = "";
                                if (jsonObject1.get("fvtoken") != null && jsonObject1.get("fvtoken").isJsonPrimitive()) {
                                    fvToken = jsonObject1.get("fvtoken").getAsString();
                                }
                                if (jsonObject1.get("key") != null && jsonObject1.get("key").isJsonPrimitive()) {
                                    key = jsonObject1.get("key").getAsString();
                                }
                                if (jsonObject1.get("bizId") != null && jsonObject1.get("bizId").isJsonPrimitive()) {
                                    bizId = jsonObject1.get("bizId").getAsString();
                                }
                                // onCancel does nothing, so a cancelled capture leaves the user on
                                // this screen with no message; a blank resultMsg is also ignored.
                                new WstFaceHandler(activity, "").setFaceInfo_YC(fvToken, key).setServiceSource_YC(false).startFace_YC(new WstFaceImp() {
                                    @Override
                                    public void onSuccess(String resultMsg, String certName, String certNo) {
                                        if (WstStringUtils.isNotBlank(resultMsg)) {
                                            faceVerifyResult(resultMsg);
                                        }
                                    }

                                    @Override
                                    public void onCancel(String errorMsg) {

                                    }
                                });
                                return false;
                            }
                        } else if ("403".equals(jsonObject.get("errCode").getAsString())) {
                            Intent intent = new Intent();
                            intent.putExtra("errCode", "403");
                            setResult(RESULT_OK, intent);
                            finish();
                            return false;
                        } else {
                            if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
            // Last step of the rcTicket path. It stores new tokens, keeping the old ones if the
            // reply lacks them, and returns them with the new phone. The try turns JSON access
            // exceptions into the network toast below.
            case 4172:
                //静默登录，人脸验证完成
                if (result != null && result.getResultJson() != null) {
                    try {
                        JsonObject jsonObject = result.getResultJson();
                        if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                            if ("200".equals(jsonObject.get("errCode").getAsString())) {
                                Intent intent = new Intent();
                                // A "200" reply whose data is not an object reaches the return
                                // below without finishing or showing any toast.
                                if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                    JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                                    if (jsonObject1.get("wstLongToken") != null && jsonObject1.get("wstLongToken").isJsonPrimitive()) {
                                        wstLongToken = jsonObject1.get("wstLongToken").getAsString();
                                    }
                                    if (jsonObject1.get("token") != null && jsonObject1.get("token").isJsonPrimitive()) {
                                        mToken = jsonObject1.get("token").getAsString();
                                    }
                                    intent.putExtra("token", mToken);
                                    intent.putExtra("wstLongToken", wstLongToken);
                                    WstPreferencesUtils.setString(activity, "user_phone_ago", binding.inputNewPhone.getText().toString());
                                    intent.putExtra("newPhone", binding.inputNewPhone.getText().toString());
                                    WstToastUtil.showToast(activity, "绑定成功");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                                return false;
                            } else {
                                if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                    WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                                    return false;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
            // A "200" reply starts face capture with the fvToken and fvKey from the launching
            // Intent; on success, resultMsg and rcTicket go to accountBindFace. Cancelling does
            // nothing.
            case 4165:
                //静默登录，短信验证，获取人脸验证接口
                if (result != null && result.getResultJson() != null) {
                    try {
                        JsonObject jsonObject = result.getResultJson();
                        if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                            if ("200".equals(jsonObject.get("errCode").getAsString())) {
                                new WstFaceHandler(activity, "").setFaceInfo_YC(fvToken, fvKey).setServiceSource_YC(false).startFace_YC(new WstFaceImp() {
                                    @Override
                                    public void onSuccess(String resultMsg, String certName, String certNo) {
                                        if (WstStringUtils.isNotBlank(resultMsg)) {
                                            accountBindFace(resultMsg, rcTicket);
                                        }
                                    }

                                    @Override
                                    public void onCancel(String errorMsg) {

                                    }
                                });
                                return false;
                            } else {
                                if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                    WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                                    return false;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
            // Any "200" reply ends the screen with RESULT_OK, carrying bizId (from this reply or
            // kept from 4162), the tokens, the new phone, forPwd and pwdTag.
            case 4164:
                //人脸认证结果
                if (result != null && result.getResultJson() != null) {
                    JsonObject jsonObject = result.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            Intent intent = new Intent();
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                                if (jsonObject1.get("bizId") != null && jsonObject1.get("bizId").isJsonPrimitive()) {
                                    bizId = jsonObject1.get("bizId").getAsString();
                                }
                            }
                            intent.putExtra("bizId", bizId);
                            intent.putExtra("token", mToken);
                            intent.putExtra("wstLongToken", wstLongToken);
                            WstPreferencesUtils.setString(activity, "user_phone_ago", binding.inputNewPhone.getText().toString());
                            intent.putExtra("newPhone", binding.inputNewPhone.getText().toString());
                            intent.putExtra("forPwd", forSafePwd);
                            intent.putExtra("pwdTag", pwdTag);
                            setResult(RESULT_OK, intent);
                            finish();
                            return false;
                        }
                    }
                }
                // Any other code, a missing errCode or an empty reply lands here; unlike the other
                // cases, the server's errMsg is never shown.
                WstToastUtil.showCenterToast(activity, "认证失败");
                break;
            default:
                break;
        }
        return false;
    }
}
