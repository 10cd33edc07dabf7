package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityJpushLoginBinding;
import com.iflytek.oshall.ahzwfw.databinding.ViewJpushOtherwayBinding;
import com.iflytek.oshall.ahzwfw.impl.JpushImp;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.constant.ApiPath;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import static com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity.data;
import static com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity.parseObject;
import static com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity.text;

import java.util.HashMap;
import java.util.Map;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

/**
 * 本机号码一键登录
 * <p>
 * A transparent screen over the carrier's one-click page (JVerification). The page's token is
 * exchanged for a login at the gateway (4180); a new device first checks the last six characters
 * of the ID (JpushIdentifyCheckActivity). The other ways below the page (password, Alipay, social
 * security card, network identity) open LoginActivity. The outcome goes to the JpushImp that
 * JpushLoginHandler stored, and as the result of this screen (token, wstLongToken, userType).
 */
public class JpushLoginActivity extends MpaasBaseActivity implements Handler.Callback {

    private static final int WHAT_ONE_CLICK_LOGIN = 4180;
    private static final int REQUEST_IDENTIFY_CHECK = 10003;
    private static final int REQUEST_OTHER_LOGIN = 10000;
    /**
     * JVerification result codes: a token for the number, and the user closing the page.
     */
    private static final int CODE_LOGIN_SUCCESS = 6000;
    private static final int CODE_LOGIN_CANCEL = 6002;

    private ActivityJpushLoginBinding binding;
    private Activity activity;
    private Handler mHandler;
    private WstLoadingDialog loadingDialog;
    private JpushImp jpushImp;

    @Override
    public View getInflater() {
        binding = ActivityJpushLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        mHandler = new Handler(this);
        loadingDialog = new WstLoadingDialog(this, "登录中...");
    }

    @Override
    public void initData() {
        jpushImp = ImpInstanceHandler.getInstance().getJpushImp();
        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            // No SIM or no mobile data: the number cannot be read, so the other ways remain.
            otherLogin("password");
            return;
        }
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .addCustomView(otherWayView(), true, null)
                .build());
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);
        settings.setTimeout(5000);
        JVerificationInterface.loginAuth(activity, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, String operator) {
                // Reported on an SDK thread; the request and the views need the main one.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onVerifyResult(code, content);
                    }
                });
            }
        });
    }

    /**
     * The buttons shown under the one-click page; each closes the page and opens that way.
     */
    private View otherWayView() {
        ViewJpushOtherwayBinding other = ViewJpushOtherwayBinding.inflate(getLayoutInflater());
        bindOtherWay(other.jpushPwdLoginBtn, "password");
        bindOtherWay(other.jpushAlipayLoginBtn, "alipay");
        bindOtherWay(other.jpushEsscLoginBtn, "essc");
        bindOtherWay(other.jpushWauthLoginBtn, "wauth");
        bindOtherWay(other.jpushOtherLoginIv, "password");
        return other.getRoot();
    }

    private void bindOtherWay(View button, final String way) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JVerificationInterface.dismissLoginAuthActivity();
                otherLogin(way);
            }
        });
    }

    private void onVerifyResult(int code, String content) {
        if (code == CODE_LOGIN_SUCCESS && WstStringUtils.isNotBlank(content)) {
            oneClickLogin(content);
        } else if (code == CODE_LOGIN_CANCEL) {
            fail(String.valueOf(code), "已取消登录");
        } else {
            // Any other failure (no carrier support, timeout) falls back to the other ways.
            otherLogin("password");
        }
    }

    private void otherLogin(String way) {
        // Registers the login handler LoginActivity hands its tokens to.
        new WstLoginHandler(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        if (!"password".equals(way)) {
            intent.putExtra("loginWay", way);
        }
        startActivityForResult(intent, REQUEST_OTHER_LOGIN);
    }

    /**
     * 一键登录：用运营商返回的 loginToken 换取登录
     */
    private void oneClickLogin(String loginToken) {
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginToken", loginToken);
        params.put("deviceId", SystemUtils.getDeviceMAC(activity));
        params.put("deviceName", SystemUtils.getSystemModel());
        WstRestClient.getInstance().apiRequest(ApiPath.JPUSH_LOGIN, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, WHAT_ONE_CLICK_LOGIN);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what != WHAT_ONE_CLICK_LOGIN) {
            return false;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        SoapResult result = msg.obj instanceof SoapResult ? (SoapResult) msg.obj : null;
        JsonObject json = result == null ? null : result.getResultJson();
        String errCode = text(json, "errCode");
        JsonObject data = data(json);
        if ("200".equals(errCode) && data != null) {
            login(data);
        } else if ("1050".equals(errCode) && data != null && WstStringUtils.isNotBlank(text(data, "bizNo"))) {
            // A new device: the user confirms the last six characters of their ID first.
            Intent intent = new Intent(activity, JpushIdentifyCheckActivity.class);
            intent.putExtra("bizNo", text(data, "bizNo"));
            intent.putExtra("name", text(data, "name"));
            intent.putExtra("phoneNo", text(data, "phoneNo"));
            intent.putExtra("credentTypeName", text(data, "credentTypeName"));
            startActivityForResult(intent, REQUEST_IDENTIFY_CHECK);
        } else {
            String errMsg = text(json, "errMsg");
            fail(errCode, WstStringUtils.isNotBlank(errMsg) ? errMsg : "登录失败，请使用其他方式登录");
        }
        return false;
    }

    /**
     * data carries token and wstLongToken. The user is loaded before this screen closes, so the
     * caller sees the new login at once.
     */
    private void login(final JsonObject data) {
        final String token = text(data, "token");
        final String wstLongToken = text(data, "wstLongToken");
        if (WstStringUtils.isBlank(token)) {
            fail("200", "登录失败，请使用其他方式登录");
            return;
        }
        new WstLoginHandler(activity).setLoginCallBack(new WstLoginHandler.LoginCallBack() {
            @Override
            public void loginSuccess() {
                succeed(token, wstLongToken, data);
            }

            @Override
            public void loginFailed() {
                fail("200", "登录失败，请稍后再试");
            }
        }).login(token, wstLongToken == null ? "" : wstLongToken, "");
    }

    private void succeed(String token, String wstLongToken, JsonObject data) {
        if (jpushImp != null) {
            jpushImp.onSuccess("200", data);
        }
        Intent intent = new Intent();
        intent.putExtra("token", token);
        intent.putExtra("wstLongToken", wstLongToken);
        intent.putExtra("userType", "1");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void fail(String code, String message) {
        WstToastUtil.showCenterToast(activity, message);
        if (jpushImp != null) {
            JsonObject params = new JsonObject();
            params.addProperty("errMsg", message);
            jpushImp.onFailure(code, params);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IDENTIFY_CHECK) {
            JsonObject loginData = resultCode == RESULT_OK && data != null ? parseObject(data.getStringExtra("object")) : null;
            if (loginData != null) {
                login(loginData);
            } else {
                fail(String.valueOf(CODE_LOGIN_CANCEL), "已取消登录");
            }
        } else if (requestCode == REQUEST_OTHER_LOGIN) {
            // LoginActivity has already handed the tokens on; they are only passed back.
            if (resultCode == RESULT_OK && data != null && WstStringUtils.isNotBlank(data.getStringExtra("token"))) {
                JsonObject params = new JsonObject();
                params.addProperty("token", data.getStringExtra("token"));
                params.addProperty("wstLongToken", data.getStringExtra("wstLongToken"));
                if (jpushImp != null) {
                    jpushImp.onSuccess("200", params);
                }
                setResult(RESULT_OK, data);
                finish();
            } else {
                fail(String.valueOf(CODE_LOGIN_CANCEL), "已取消登录");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
