/*
 * Lets a user log in with account and password, phone and SMS code, or a third-party identity, and
 * returns the resulting tokens to the screen that started it. Input checks run on the main thread.
 * Each request goes through WstRestClient with mHandler and its own WHAT_ code, and handleMessage
 * routes the replies back by that code. Every reply that carries a token passes through
 * handleLoginReply to loginSuccess; a new-device reply first detours through SMS verification. The
 * fields smsMode and userType decide which inputs show, and which endpoint and user type a login
 * uses.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.EsscLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstWauthHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonForgetPwdDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.DeviceVerifyDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.data.model.AuthResult;
import com.iflytek.oshall.ahzwfw.databinding.ActivityLoginBinding;
import com.iflytek.oshall.ahzwfw.impl.WstLoginImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.FaceJsonHelper;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.FacePrivacyHelper;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.PasswordValidator;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.constant.ApiPath;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 * <p>
 * Started by WstLoginHandler.startWstLogin for request code 10000, with "userInfoAgo" (JSON of
 * the last user's photo, phone, card and name) and "source"; the one-click login page may add
 * "loginWay" to start one way at once. The user logs in by account and
 * password, by phone and SMS code, or through Alipay, the national network identity or the
 * electronic social security card. Any way that yields a token ends in {@link #loginSuccess}: the
 * login is handed to the WstLoginHandler that started this screen (it loads the user and posts
 * the login event) and the caller gets RESULT_OK with token, wstLongToken and userType. A reply
 * with errCode 1050 means a new device, which is verified by SMS before the token is issued.
 */
public class LoginActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Message codes that tie each gateway reply, and the Alipay result, back to its case in
     * handleMessage. They only need to differ from one another.
     */
    private static final int WHAT_SEND_SMS = 4159;
    private static final int WHAT_SMS_LOGIN = 4160;
    private static final int WHAT_PASSWORD_LOGIN = 4171;
    private static final int WHAT_ALIPAY_INFO = 4173;
    private static final int WHAT_ALIPAY_LOGIN = 4174;
    private static final int WHAT_WAUTH_LOGIN = 4175;
    private static final int WHAT_ALIPAY_AUTH = 4176;

    /**
     * Request codes for the screens opened for a result; onActivityResult tells them apart and
     * ignores any other code.
     */
    private static final int REQUEST_FIND_PASSWORD = 10001;
    private static final int REQUEST_THREE_CERTIFICATION = 10002;

    /**
     * userType of a personal account; a legal-person account is "2".
     */
    private static final String USER_PERSONAL = "1";
    private static final String USER_LEGAL = "2";

    /**
     * Shared helper whose hasString and hasObject checks guard the static text and data readers at
     * the end of the class.
     */
    private static final FaceJsonHelper JSON = new FaceJsonHelper();

    private ActivityLoginBinding binding;
    private Activity activity;
    private Handler mHandler;
    private WstLoadingDialog mLoadingDialog;
    private SlidingBlockDialog slidingBlockDialog;
    private CountDownTimer countDownTimer;

    /**
     * false: account and password; true: phone and SMS code.
     */
    private boolean smsMode = false;
    /**
     * Starts as personal and is changed only by the legal-person switch. It picks the password
     * endpoint and the userType that is sent.
     */
    private String userType = USER_PERSONAL;
    /**
     * Whether the terms box is ticked. Every login button checks it through checkAgreement, and a
     * way started through loginWay sets it.
     */
    private boolean agreed = false;
    /**
     * Phone of the last user, or empty when none was passed; it is filled into both the account
     * field and the phone field.
     */
    private String lastPhone = "";

    @Override
    public View getInflater() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this, "登录中...");

        View[] clickable = {binding.backLayout, binding.loginBtn, binding.getMsgCode, binding.forgetPassword,
                binding.registerTv, binding.loginHelp, binding.loginHelpOne, binding.changeAccountLogin,
                binding.accountLogin, binding.passwordCode, binding.eyeLayout, binding.selectLayout,
                binding.legalLayout, binding.closeAccountLayout, binding.closePasswordLayout,
                binding.closePhoneLayout, binding.closeMsgCodeLayout, binding.zfbLogin, binding.wauthLogin,
                binding.sbLogin};
        // All these views share onClick, which tells them apart by id.
        for (View view : clickable) {
            view.setOnClickListener(this);
        }
        // Each clear button shows only while its field has text.
        watchClear(binding.userAccount, binding.closeAccountLayout);
        watchClear(binding.userPassword, binding.closePasswordLayout);
        watchClear(binding.userPhone, binding.closePhoneLayout);
        watchClear(binding.msgCode, binding.closeMsgCodeLayout);
        // The password starts hidden, and the eye button toggles it.
        binding.userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        FacePrivacyHelper privacyHelper = new FacePrivacyHelper(this);
        binding.hintTv.setText("我已阅读并同意");
        // Both spans link to agreement pages through the privacy helper; the LinkMovementMethod
        // set below makes them clickable.
        binding.hintTv.append(privacyHelper.buildPrivacySpan("《用户服务协议》", "wst-ds/userProtocol/service.html"));
        binding.hintTv.append("和");
        binding.hintTv.append(privacyHelper.buildPrivacySpan("《隐私政策》", "wst-ds/userProtocol/index.html"));
        binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The box starts unticked, matching agreed being false.
        binding.selectIcon.setActivated(false);
    }

    @Override
    public void initData() {
        // Order: the last user is filled in first, then the visible mode is set, then any
        // requested way starts, which may open a request or screen straight away.
        showLastUser(getIntent().getStringExtra("userInfoAgo"));
        showMode();
        startLoginWay(getIntent().getStringExtra("loginWay"));
    }

    /**
     * The one-click login page offers the other ways too ("alipay", "essc", "wauth"); the user
     * agreed to the terms there, so the chosen way starts at once.
     */
    private void startLoginWay(String loginWay) {
        if (WstStringUtils.isBlank(loginWay)) {
            return;
        }
        // A non-blank value other than the three known ways ticks the box but starts nothing.
        agreed = true;
        binding.selectIcon.setActivated(true);
        if ("alipay".equals(loginWay)) {
            getAlipayAuthInfo();
        } else if ("essc".equals(loginWay)) {
            new EsscLoginHandler(activity).setRequestCode(10000).getElectronicSocialSign();
        } else if ("wauth".equals(loginWay)) {
            wauthLogin();
        }
    }

    /**
     * The last user's phone fills the account so a returning user only types the password; their
     * photo, masked name and card show above it until "change account" is tapped.
     */
    private void showLastUser(String userInfoAgo) {
        JsonObject info = parseObject(userInfoAgo);
        lastPhone = text(info, "userPhoneAgo");
        if (WstStringUtils.isBlank(lastPhone)) {
            // A null phone is turned into an empty string, so later code never sees null and the
            // plain login form shows.
            lastPhone = "";
            binding.loginedLayout.setVisibility(View.GONE);
            binding.unLoginLayout.setVisibility(View.VISIBLE);
            return;
        }
        binding.loginedLayout.setVisibility(View.VISIBLE);
        binding.unLoginLayout.setVisibility(View.GONE);
        String name = text(info, "userNameAgo");
        String card = text(info, "userCardAgo");
        // Without a name, the masked phone stands in for it; a missing card leaves that line
        // empty.
        binding.userName.setText(WstStringUtils.isNotBlank(name) ? WstStringUtils.hideString(name, 1, 0) : WstStringUtils.hideString(lastPhone, 3, 4));
        binding.userCard.setText(WstStringUtils.isNotBlank(card) ? WstStringUtils.hideString(card, 3, 4) : "");
        WstImageUtil.displayImage(activity, text(info, "userPhotoAgo"), R.drawable.def_head, binding.userHead);
        binding.userAccount.setText(lastPhone);
        binding.userPhone.setText(lastPhone);
    }

    private void showMode() {
        // Example: smsMode true shows the phone and code rows and hides account and password;
        // false does the reverse.
        binding.accountLayout.setVisibility(smsMode ? View.GONE : View.VISIBLE);
        binding.passwordLayout.setVisibility(smsMode ? View.GONE : View.VISIBLE);
        binding.phoneLayout.setVisibility(smsMode ? View.VISIBLE : View.GONE);
        binding.msgCodeLayout.setVisibility(smsMode ? View.VISIBLE : View.GONE);
        // Legal persons have only the account way; SMS and the personal third-party ways go.
        boolean legal = USER_LEGAL.equals(userType);
        binding.passwordCode.setVisibility(legal ? View.GONE : View.VISIBLE);
        binding.otherTypeLogin.setVisibility(legal ? View.GONE : View.VISIBLE);
        // The button names the type to switch to, so a legal-person screen offers personal login.
        binding.legalTx.setText(legal ? "个人登录" : "法人登录");
        binding.legalImg.setActivated(legal);
    }

    private void watchClear(EditText editText, View clear) {
        clear.setVisibility(View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing one character shows the clear button, and deleting the last one
                // hides it again.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout) {
            finish();
        } else if (id == R.id.close_account_layout) {
            binding.userAccount.setText("");
        } else if (id == R.id.close_password_layout) {
            binding.userPassword.setText("");
        } else if (id == R.id.close_phone_layout) {
            binding.userPhone.setText("");
        } else if (id == R.id.close_msg_code_layout) {
            binding.msgCode.setText("");
        } else if (id == R.id.eye_layout) {
            // The current transformation method tells whether the password is hidden. The toggle
            // flips it, marks the eye icon and puts the cursor back at the end.
            boolean hidden = binding.userPassword.getTransformationMethod() instanceof PasswordTransformationMethod;
            binding.userPassword.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            binding.eyeIcon.setActivated(hidden);
            binding.userPassword.setSelection(binding.userPassword.getText().length());
        } else if (id == R.id.select_layout) {
            agreed = !agreed;
            binding.selectIcon.setActivated(agreed);
        } else if (id == R.id.change_account_login) {
            // Changing account clears every input so the last user's phone is not reused.
            binding.loginedLayout.setVisibility(View.GONE);
            binding.unLoginLayout.setVisibility(View.VISIBLE);
            binding.userAccount.setText("");
            binding.userPhone.setText("");
            binding.userPassword.setText("");
        } else if (id == R.id.account_login) {
            smsMode = false;
            showMode();
        } else if (id == R.id.password_code) {
            smsMode = true;
            showMode();
        } else if (id == R.id.legal_layout) {
            // Switching user type always returns to account mode, because showMode hides the SMS
            // way for legal persons.
            userType = USER_LEGAL.equals(userType) ? USER_PERSONAL : USER_LEGAL;
            smsMode = false;
            showMode();
        } else if (!ClickCountUtil.isFastClick()) {
            // The remaining buttons start requests or screens, so a double tap is dropped.
            return;
        } else if (id == R.id.login_btn) {
            // The login button follows the visible mode: SMS login in phone mode, password login
            // otherwise.
            if (checkAgreement()) {
                if (smsMode) {
                    smsLogin();
                } else {
                    passwordLogin();
                }
            }
        } else if (id == R.id.get_msg_code) {
            getMsgCode();
        } else if (id == R.id.forget_password) {
            Intent intent = new Intent(activity, FindPasswordActivity.class);
            // The typed account, trimmed, is passed to the reset screen.
            intent.putExtra("userAccount", binding.userAccount.getText().toString().trim());
            startActivityForResult(intent, REQUEST_FIND_PASSWORD);
        } else if (id == R.id.register_tv) {
            Intent intent = new Intent(activity, CrossActivity.class);
            intent.putExtra("extra_url", "https://sso.portal.example/uccp-user/resources/appSystem/register/register.html?pageType=app&isBack=isBack");
            startActivity(intent);
        } else if (id == R.id.login_help || id == R.id.login_help_one) {
            startActivity(new Intent(activity, LoginHelpingActivity.class));
        } else if (id == R.id.zfb_login) {
            if (checkAgreement()) {
                getAlipayAuthInfo();
            }
        } else if (id == R.id.wauth_login) {
            if (checkAgreement()) {
                wauthLogin();
            }
        } else if (id == R.id.sb_login) {
            if (checkAgreement()) {
                // The card login sets this screen's result and finishes it itself.
                new EsscLoginHandler(activity).setRequestCode(10000).getElectronicSocialSign();
            }
        }
    }

    private boolean checkAgreement() {
        if (!agreed) {
            WstToastUtil.showCenterToast(activity, "请先阅读并同意用户服务协议和隐私政策");
        }
        // The result is false after the toast, so callers simply skip the login.
        return agreed;
    }

    private void showLoading() {
        // The finishing check keeps the dialog off a closing screen, and a dialog that is already
        // showing is not shown again.
        if (mLoadingDialog != null && !isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Password, SMS, Alipay and network identity logins start from this map, so each sends the
     * same device id and model.
     */
    private Map<String, String> deviceParams() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", SystemUtils.getDeviceMAC(activity));
        params.put("deviceName", SystemUtils.getSystemModel());
        return params;
    }

    /**
     * 账号密码登录：个人与法人各用其接口，参数加密提交
     */
    private void passwordLogin() {
        String account = binding.userAccount.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are sent as typed.
        String password = binding.userPassword.getText().toString();
        if (WstStringUtils.isBlank(account)) {
            WstToastUtil.showCenterToast(activity, "请输入账号");
            return;
        }
        if (WstStringUtils.isBlank(password)) {
            WstToastUtil.showCenterToast(activity, "请输入密码");
            return;
        }
        // Passwords containing Chinese characters are rejected before any request is made.
        if (PasswordValidator.hasChinese(password)) {
            WstToastUtil.showCenterToast(activity, "密码不能输入中文，请重新输入");
            return;
        }
        showLoading();
        Map<String, String> params = deviceParams();
        params.put("username", account);
        params.put("password", password);
        params.put("userType", userType);
        // Legal-person and personal logins go to different endpoints but share the reply handling
        // under WHAT_PASSWORD_LOGIN.
        String path = USER_LEGAL.equals(userType) ? ApiPath.NEW_LOGIN_BYUSERNAMEANDPWD : ApiPath.NEW_LOGIN_BYUSERNAMEANDPWD0229;
        // Unlike the other logins, this body is sent through apiBodyEncryptRequest.
        WstRestClient.getInstance().apiBodyEncryptRequest(path, HttpMethod.POST_FORM, "1", params, ResponseType.RESULT_JSON, mHandler, WHAT_PASSWORD_LOGIN);
    }

    /**
     * 获取登录短信验证码：先过滑块验证
     */
    private void getMsgCode() {
        String phone = binding.userPhone.getText().toString().trim();
        if (WstStringUtils.isBlank(phone)) {
            WstToastUtil.showCenterToast(activity, "请输入手机号");
            return;
        }
        if (!CommUtil.isMobilePhone(phone)) {
            WstToastUtil.showCenterToast(activity, "请输入正确的手机号");
            return;
        }
        // The slider dialog is created once and reused; a tap while it is showing does nothing.
        if (slidingBlockDialog == null) {
            slidingBlockDialog = new SlidingBlockDialog(activity);
        }
        if (!slidingBlockDialog.isShowing()) {
            slidingBlockDialog.isShowLoading(true).setCallBack(new SlidingBlockDialog.CallBack() {
                @Override
                public void onResult(String slideToken, String validateToken) {
                    // The phone is read again when the slider is solved, so an edit made in the
                    // meantime is the number used.
                    showLoading();
                    Map<String, String> params = new HashMap<>();
                    params.put("phoneNo", binding.userPhone.getText().toString().trim());
                    params.put("slideToken", slideToken);
                    params.put("validateToken", validateToken);
                    // smsType "1" asks for a login code.
                    params.put("smsType", "1");
                    // The countdown starts only after the gateway confirms the code was sent, in
                    // the WHAT_SEND_SMS case of handleMessage.
                    WstRestClient.getInstance().apiRequest(ApiPath.GET_WST_MSG_CODE, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, WHAT_SEND_SMS);
                }
            }).build();
        }
    }

    /**
     * 短信验证码登录
     */
    private void smsLogin() {
        String phone = binding.userPhone.getText().toString().trim();
        String code = binding.msgCode.getText().toString().trim();
        // Unlike getMsgCode, there is no separate blank check here, only the format check.
        if (!CommUtil.isMobilePhone(phone)) {
            WstToastUtil.showCenterToast(activity, "请输入正确的手机号");
            return;
        }
        if (WstStringUtils.isBlank(code)) {
            WstToastUtil.showCenterToast(activity, "请输入验证码");
            return;
        }
        showLoading();
        Map<String, String> params = deviceParams();
        params.put("phoneNo", phone);
        params.put("authCode", code);
        WstRestClient.getInstance().apiRequest(ApiPath.LOGIN_BY_AUTH_CODE, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, WHAT_SMS_LOGIN);
    }

    private void startCountDown() {
        binding.getMsgCode.setClickable(false);
        // Counts down in whole seconds for one minute. The button stays unclickable until onFinish
        // makes it clickable again.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getMsgCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                binding.getMsgCode.setClickable(true);
                binding.getMsgCode.setText("重新获取");
            }
        }.start();
    }

    /**
     * 支付宝登录：取授权串，拉起支付宝授权，再以授权码登录
     */
    private void getAlipayAuthInfo() {
        // The reply reaches handleMessage as WHAT_ALIPAY_INFO, which passes its data text on to
        // the Alipay step.
        showLoading();
        WstRestClient.getInstance().apiRequest(ApiPath.GET_ALIPAYSTRING, HttpMethod.GET, new HashMap<>(), ResponseType.RESULT_JSON, mHandler, WHAT_ALIPAY_INFO);
    }

    private void startAlipayAuth(final String authInfo) {
        // The Alipay SDK blocks until the user returns, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                // The raw result map goes back through mHandler as WHAT_ALIPAY_AUTH, so
                // handleAlipayAuth runs on the main thread.
                mHandler.sendMessage(mHandler.obtainMessage(WHAT_ALIPAY_AUTH, result));
            }
        }).start();
    }

    /**
     * 国家网络身份认证登录
     */
    private void wauthLogin() {
        // On success, the identity data is sent for a login answered under WHAT_WAUTH_LOGIN.
        new WstWauthHandler(activity).setWauthTag("login").startWauth(new WstWauthImp() {
            @Override
            public void onSuccess(String accessToken, String fvToken, String sessionId, String idCardAuthData, String certPwdData) {
                showLoading();
                Map<String, String> params = deviceParams();
                params.put("accessToken", accessToken);
                params.put("fvToken", fvToken);
                params.put("idCardAuthData", idCardAuthData);
                params.put("certPwdData", certPwdData);
                WstRestClient.getInstance().apiRequest(ApiPath.LOGIN_WAUTH, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, WHAT_WAUTH_LOGIN);
            }

            @Override
            public void onCancel(String reason) {
                // Any other cancel reason ends silently.
                if ("uninstall".equals(reason)) {
                    WstToastUtil.showCenterToast(activity, "请先安装国家网络身份认证APP");
                }
            }
        });
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The Alipay result is not a gateway reply, so it skips the loading dismissal and the JSON
        // reading below.
        if (msg.what == WHAT_ALIPAY_AUTH) {
            handleAlipayAuth(msg.obj);
            return false;
        }
        dismissLoading();
        SoapResult result = msg.obj instanceof SoapResult ? (SoapResult) msg.obj : null;
        JsonObject json = result == null ? null : result.getResultJson();
        String errCode = text(json, "errCode");
        switch (msg.what) {
            case WHAT_SEND_SMS:
                if ("200".equals(errCode)) {
                    WstToastUtil.showCenterToast(activity, "验证码已发送");
                    startCountDown();
                } else {
                    showError(json, "验证码发送失败");
                }
                break;
            case WHAT_ALIPAY_INFO:
                // authInfo is taken from data only when errCode is 200; a blank value counts as a
                // failure.
                String authInfo = "200".equals(errCode) ? text(json, "data") : null;
                if (WstStringUtils.isNotBlank(authInfo)) {
                    startAlipayAuth(authInfo);
                } else {
                    showError(json, "网络异常，请稍后再试");
                }
                break;
            case WHAT_ALIPAY_LOGIN:
                JsonObject aliData = data(json);
                // An Alipay account bound to no user yet goes to the binding agreement.
                if (!"200".equals(errCode) && !"1050".equals(errCode) && aliData != null && text(aliData, "bizId") != null) {
                    Intent intent = new Intent(activity, ThreeCertificationActivity.class);
                    intent.putExtra("threeName", text(aliData, "name"));
                    intent.putExtra("bizId", text(aliData, "bizId"));
                    startActivityForResult(intent, REQUEST_THREE_CERTIFICATION);
                } else {
                    // Every other Alipay reply, including success and new-device replies, is
                    // handled as a personal login.
                    handleLoginReply(json, USER_PERSONAL);
                }
                break;
            case WHAT_PASSWORD_LOGIN:
                // A password login passes the selected type as the fallback for when the reply
                // gives none.
                handleLoginReply(json, userType);
                break;
            case WHAT_SMS_LOGIN:
            case WHAT_WAUTH_LOGIN:
                handleLoginReply(json, USER_PERSONAL);
                break;
            default:
                break;
        }
        return false;
    }

    private void handleAlipayAuth(Object raw) {
        @SuppressWarnings("unchecked")
        AuthResult authResult = new AuthResult(raw instanceof Map ? (Map<String, String>) raw : null, true);
        // "9000" with result code "200" is a granted authorisation; anything else was declined
        // or cancelled in Alipay.
        if ("9000".equals(authResult.getResultStatus()) && "200".equals(authResult.getResultCode())
                && WstStringUtils.isNotBlank(authResult.getAuthCode())) {
            // Only then is the auth code exchanged for a login answered under WHAT_ALIPAY_LOGIN,
            // with the loading dialog shown again.
            showLoading();
            Map<String, String> params = deviceParams();
            params.put("authCode", authResult.getAuthCode());
            WstRestClient.getInstance().apiRequest(ApiPath.ALIPAY_AUTH_LOGIN, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, WHAT_ALIPAY_LOGIN);
        } else {
            WstToastUtil.showCenterToast(activity, "支付宝授权失败");
        }
    }

    /**
     * errCode 200 carries the tokens in data; 1050 is a login from a new device, verified by an
     * SMS code to the bound phone (or, without one, the offline counters); any other code shows
     * its errMsg.
     */
    private void handleLoginReply(JsonObject json, String loginUserType) {
        String errCode = text(json, "errCode");
        JsonObject data = data(json);
        if ("200".equals(errCode) && data != null && WstStringUtils.isNotBlank(text(data, "token"))) {
            // The reply's userType wins; the type of the way used is only the fallback.
            String type = WstStringUtils.isNotBlank(text(data, "userType")) ? text(data, "userType") : loginUserType;
            loginSuccess(text(data, "token"), text(data, "wstLongToken"), type);
        } else if ("1050".equals(errCode) && data != null) {
            verifyNewDevice(data, loginUserType);
        } else {
            showError(json, "登录失败，请稍后再试");
        }
    }

    private void verifyNewDevice(JsonObject data, final String loginUserType) {
        String bizNo = text(data, "bizNo");
        // Without a bizNo nothing can be verified, so the generic failure is shown.
        if (WstStringUtils.isBlank(bizNo)) {
            showError(null, "登录失败，请稍后再试");
            return;
        }
        String phone = text(data, "phone");
        String credentType = text(data, "credentType");
        // With a bound phone, the dialog takes over the verification and returns the tokens
        // through the callback, which completes the login.
        if (WstStringUtils.isNotBlank(phone)) {
            new DeviceVerifyDialog(activity)
                    .setPhoneNumber(phone)
                    .setBizNo(bizNo)
                    .setUserType(loginUserType)
                    .setParam(text(data, "userName"), credentType, text(data, "credentNo"), text(data, "credentTypeName"))
                    .setTokenCallBack(new DeviceVerifyDialog.TokenCallBack() {
                        @Override
                        public void onResult(String token, String wstLongToken) {
                            loginSuccess(token, wstLongToken, loginUserType);
                        }
                    })
                    .show();
            return;
        }
        // A credentType of "0" selects the other message resource; the dialog offers a way back or
        // the offline window page.
        String content = getResources().getString("0".equals(credentType) ? R.string.forget_no_phone_card : R.string.forget_no_phone);
        new CommonForgetPwdDialog(activity).setCancelAble(false).setTitleString("温馨提示").setOneContentString(content)
                .setThreeButtonClick("返回", "查看线下窗口", new CommonForgetPwdDialog.ThreeButtonClick() {
                    @Override
                    public void cancelClick(View view) {
                    }

                    @Override
                    public void okClick(View view) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("extra_url", "https://sso.portal.example/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                        startActivity(intent);
                    }

                    @Override
                    public void onClose(View view) {
                    }
                }).show();
    }

    /**
     * Hands the tokens to the login handler of whoever started this screen, which loads the user
     * and posts login_in, and returns them to the caller.
     */
    private void loginSuccess(String token, String wstLongToken, String loginUserType) {
        if (WstStringUtils.isBlank(token)) {
            showError(null, "登录失败，请稍后再试");
            return;
        }
        WstLoginImp loginImp = ImpInstanceHandler.getInstance().getLoginImp();
        // When no handler was stored, a new one on the application context receives the tokens
        // instead.
        if (loginImp == null) {
            loginImp = new WstLoginHandler(getApplicationContext());
        }
        loginImp.login(token, wstLongToken == null ? "" : wstLongToken, "");
        // The stored service id is cleared after the tokens are handed on.
        BaseSaveInstance.getInstance().setServiceId("");
        Intent intent = new Intent();
        intent.putExtra("token", token);
        intent.putExtra("wstLongToken", wstLongToken);
        // Callers read these three extras; wstLongToken may be null here, while the handler was
        // given an empty string.
        intent.putExtra("userType", loginUserType);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showError(JsonObject json, String fallback) {
        String errMsg = text(json, "errMsg");
        WstToastUtil.showCenterToast(activity, WstStringUtils.isNotBlank(errMsg) ? errMsg : fallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, change nothing on this screen.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_FIND_PASSWORD) {
            // After a reset the user logs in with the new password; a changed phone is the
            // account to use.
            if (WstStringUtils.isNotBlank(data.getStringExtra("newPhone"))) {
                binding.userAccount.setText(data.getStringExtra("newPhone"));
            }
            if ("success".equals(data.getStringExtra("changePassword"))) {
                smsMode = false;
                showMode();
                binding.userPassword.setText("");
            }
        } else if (requestCode == REQUEST_THREE_CERTIFICATION) {
            // The certification screen returns tokens on success; without a token the user stays
            // on this screen.
            if (WstStringUtils.isNotBlank(data.getStringExtra("token"))) {
                loginSuccess(data.getStringExtra("token"), data.getStringExtra("wstLongToken"), USER_PERSONAL);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result, so the caller sees RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and clearing queued messages keeps callbacks from touching views
        // after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dismissLoading();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The object in a JSON text, or null for blank text, malformed JSON or another kind of value.
     */
    static JsonObject parseObject(String text) {
        if (WstStringUtils.isBlank(text)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            // Example: "[1]" or "5" parse but are not objects, so null is returned.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A text member, or null when it is missing or not a plain value.
     */
    static String text(JsonObject json, String key) {
        // Also used by the one-click login screen through a static import. Example:
        // {"errCode":"200"} with key errCode gives "200".
        return JSON.hasString(json, key) ? json.get(key).getAsString() : null;
    }

    /**
     * The "data" object of a reply, or null.
     */
    static JsonObject data(JsonObject json) {
        // Reads the data object of each reply here and in the one-click login screen.
        return JSON.hasObject(json, "data") ? json.getAsJsonObject("data") : null;
    }
}
