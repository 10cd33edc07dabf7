/*
 * Confirms or cancels a login that was started by scanning a QR code, identified by the authCode
 * passed in the intent. Each choice posts the saved user token, a status and the authCode to the
 * scan-login endpoint. Confirming sends 1001 and waits for the reply in handleMessage, while back,
 * cancel and the back key send 1003 with no handler and close at once. A 200 reply closes the
 * screen, a 403 clears the long token and logs the user out, and other outcomes show a toast and
 * leave the screen open for another try.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityUnifyLoginBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class UnifyLoginActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener {
    private Handler mHandler;
    private Activity activity;
    /**
     * Taken from the intent's authCode extra and sent with every request, both confirm and cancel.
     */
    private String authCode;
    public ActivityUnifyLoginBinding binding;

    @Override
    public View getInflater() {
        binding = ActivityUnifyLoginBinding.inflate(this.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        Intent intent = getIntent();
        authCode = intent.getStringExtra("authCode");
    }

    @Override
    public void initView() {
        this.activity = this;
        //设置返回按钮
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.login_confirmation);
        binding.loginTv.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout: {
                // Cancellation is fire-and-forget: the handler is null, so no reply is read, and
                // the screen closes right after sending.
                if (ClickCountUtil.isFastClick()) {
                    unifyLogin(authCode, "1003", null);
                    UnifyLoginActivity.this.finish();
                }
                break;
            }
            case R.id.cancel_tv: {
                if (ClickCountUtil.isFastClick()) {
                    unifyLogin(authCode, "1003", null);
                    UnifyLoginActivity.this.finish();
                }
                break;
            }
            case R.id.login_tv:
                if (ClickCountUtil.isFastClick()) {
                    // Only the confirm path passes mHandler, so only its reply reaches
                    // handleMessage.
                    unifyLogin(authCode, "1001", mHandler);
                }
                break;
        }
    }
 /**
     * 统一登录-授权登录
     *
     * @param httpHandler 接收结果的Handler，可为null
     * @param status      1001:授权登录/1003:取消登录
     * @param authcode    二维码授权码
     */
    private void unifyLogin(String authcode, String status, Handler httpHandler) {
        Map<String, String> params = new HashMap<>();
        // The saved login token from WstSpHandler ties the scan decision to the current user.
        params.put("token", WstSpHandler.getToken());
        params.put("status", status);
        params.put("authcode", authcode);
        WstRestClient.getInstance().apiRequest("/user/scanLogin", HttpMethod.POST_FORM, params,
                ResponseType.RESULT_JSON, httpHandler, 4272);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult response = (SoapResult) msg.obj;
        // Replies tagged 4272 come only from the confirm request, since cancel requests pass no
        // handler.
        if (msg.what == 4272) {
            try {
                if (response != null && response.getResultJson() != null) {
                    JsonObject jsonObject = response.getResultJson();
                    String errMsg = "登录失败，请刷新登录二维码重新扫码";
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            this.finish();
                            return false;
                        } else if ("403".equals(jsonObject.get("errCode").getAsString())) {
                            WstSpHandler.setWstLongToken("");
                            //token已经失效，重新登录获取token
                            WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
                            wstLoginHandler.wstLogOut(true);
                            this.finish();
                            return false;
                        }
                    } else {
                        WstToastUtil.showToast(activity, errMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached by every outcome other than 200 and 403, including a null reply or a parse
            // exception; the screen stays open so the user can retry.
            WstToastUtil.showToast(activity, "登录失败，请刷新登录二维码重新扫码");
        }
        return false;
    }

    // back键返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the cancel button, reporting status 1003 before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            unifyLogin(authCode, "1003", null);
            UnifyLoginActivity.this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
