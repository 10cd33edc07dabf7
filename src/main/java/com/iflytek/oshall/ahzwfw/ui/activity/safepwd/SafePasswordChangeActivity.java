/*
 * Lets the user change a six-digit safe password typed into secure keyboard fields, then sends the
 * encrypted values to the gateway and acts on the reply. Three SafeKeyboardEditText fields share
 * one SafeKeyboard, and text watchers enable the submit button only while all three hold six
 * characters. Pressing the button asks the keyboard for each field's encrypted result. The
 * callbacks store these in oldPwd, newPwd and surePwd, and the confirm callback then calls
 * requestFunction. resetSecurityPwd posts the form with mHandler and what code 1117974, and
 * handleMessage reads the JSON errCode to close the screen, warn about too many errors or show the
 * server message.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.safepwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySafepwdChangeBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.mpaas.safekeyboard.api.IEncryptResultCallback;
import com.mpaas.safekeyboard.api.ISafeKeyboardVisibilityCallback;
import com.mpaas.safekeyboard.api.SafeKeyboard;
import com.mpaas.safekeyboard.view.SafeKeyboardEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改安全密码
 */

public class SafePasswordChangeActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener, ISafeKeyboardVisibilityCallback {

    /**
     * Filled in getInflater; initCallBack, the text watchers, initView and onDestroy all
     * dereference it, so they depend on getInflater having run first.
     */
    public ActivitySafepwdChangeBinding binding;
    /**
     * Assigned in initView and used as the Context for toasts, dialogs and intents, including in
     * handleMessage.
     */
    private Activity activity;

    private SafeKeyboard mKeyBoard;//自定义键盘类对象
    private IEncryptResultCallback beforeCallback;//原密码的回调
    private IEncryptResultCallback newCallback;//新密码的回调
    private IEncryptResultCallback confirmCallback;//确认密码的回调
    /**
     * These hold encrypted results from the keyboard callbacks, not typed digits. The text watcher
     * resets one to an empty string whenever its field is not exactly six characters long, so an
     * older result is not sent.
     */
    private String oldPwd;
    private String newPwd;
    private String surePwd;

    /**
     * Created in initView with this activity as its callback, so gateway replies arrive in
     * handleMessage.
     */
    private Handler mHandler;
    /**
     * Shown by resetSecurityPwd and dismissed by handleMessage or onDestroy.
     */
    private WstLoadingDialog requestDialog;//菊花
    /**
     * Created on the first 1105 reply and reused for later ones.
     */
    private CommonDialog commonDialog;

    @Override
    public View getInflater() {
        binding = ActivitySafepwdChangeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Needs binding to exist, because it wires the three fields to their callbacks and to the
        // keyboard.
        initCallBack();

    }



    /**
     * 安全键盘回调
     */
    private void initCallBack() {
        //原密码的回调
        beforeCallback = new IEncryptResultCallback() {
            @Override
            public void onFinishedInput(@Nullable String encryptResult) {
                // Only the length of the encrypted result is logged, never its value.
                Log.d("mpaas_keyboard_encrypt", "safeBefore onFinishedInput length:" + (encryptResult != null ? encryptResult.length() : 0));
                try {
                    if (encryptResult != null) {
                        // The value is written on the UI thread, where the confirm callback reads
                        // it and the text watchers reset it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                oldPwd = encryptResult;
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        newCallback = new IEncryptResultCallback() {
            @Override
            public void onFinishedInput(@Nullable final String encryptResult) {
                Log.d("mpaas_keyboard_encrypt", "safeNew onFinishedInput length:" + (encryptResult != null ? encryptResult.length() : 0));
                try {
                    if (encryptResult != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newPwd = encryptResult;
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        confirmCallback = new IEncryptResultCallback() {
            @Override
            public void onFinishedInput(@Nullable final String encryptResult) {
                Log.d("mpaas_keyboard_encrypt", "safeConfirm onFinishedInput length:" + (encryptResult != null ? encryptResult.length() : 0));
                try {
                    if (encryptResult != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only this confirm callback sends a request. requestFunction
                                // skips the request unless all three stored results are non-blank
                                // when this runs.
                                surePwd = encryptResult;

                                //进行网络请求
                                requestFunction(oldPwd,newPwd,surePwd);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


        //初始化密码回调
        binding.safeBefore.initEncryptParam("-----BEGIN PUBLIC KEY-----\nMFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE4YCXw59QLu7kdrMSZslx6PtLiwBn\n+YXrYAdi48Y91S/FyP4iBBt3546L7PPQ0fhW29lh7XzMs8e/qtc9VwnQqQ==\n-----END PUBLIC KEY-----", beforeCallback);
        binding.safeNew.initEncryptParam("-----BEGIN PUBLIC KEY-----\nMFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE4YCXw59QLu7kdrMSZslx6PtLiwBn\n+YXrYAdi48Y91S/FyP4iBBt3546L7PPQ0fhW29lh7XzMs8e/qtc9VwnQqQ==\n-----END PUBLIC KEY-----", newCallback);
        binding.safeConfirm.initEncryptParam("-----BEGIN PUBLIC KEY-----\nMFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE4YCXw59QLu7kdrMSZslx6PtLiwBn\n+YXrYAdi48Y91S/FyP4iBBt3546L7PPQ0fhW29lh7XzMs8e/qtc9VwnQqQ==\n-----END PUBLIC KEY-----", confirmCallback);

        //绑定键盘
        mKeyBoard = new SafeKeyboard(binding.getRoot(), binding.keyboard);
        // Each field is registered with the shared keyboard view, so that one keyboard serves
        // whichever of the three fields is in use.
        mKeyBoard.monitorFocus(binding.safeBefore.getId(), binding.safeBefore);
        mKeyBoard.monitorFocus(binding.safeNew.getId(), binding.safeNew);
        mKeyBoard.monitorFocus(binding.safeConfirm.getId(), binding.safeConfirm);
    }

    /**
     * 进行请求
     * @param oldPwd 原密码
     * @param newPwd 新密码
     * @param surePwd 确认密码
     */
    private void requestFunction(String oldPwd, String newPwd, String surePwd) {
        // If any value is empty, for example after the user shortened a field, no request is sent
        // and no message is shown.
        if (WstStringUtils.isNotBlank(oldPwd)
                && WstStringUtils.isNotBlank(newPwd)
                && WstStringUtils.isNotBlank(surePwd)) {
            resetSecurityPwd(oldPwd, newPwd, surePwd);
        }
    }

    private void resetSecurityPwd(String oldPwd, String newPwd, String surePwd) {
        // Shows the loading dialog only if it is not already visible; handleMessage dismisses it
        // when the reply arrives.
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }
        // Form field names sent to the endpoint, with the login token read from WstSpHandler.
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("safePwd", oldPwd);
        params.put("safePwdNew", newPwd);
        params.put("reSafePwdNew", surePwd);
        // handleMessage matches the what code 1117974 to recognise this reply.
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/resetSecurityPassword", HttpMethod.POST_FORM,
                params, ResponseType.RESULT_JSON, mHandler, 1117974);
    }

    //输入框变化监听事件
    private void textChangeListener(SafeKeyboardEditText safeKeyboardEditText, String type) {

        // initView calls this once per field with type "0", "1" or "2", which picks the stored
        // result to reset.
        safeKeyboardEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: if the confirm field (type "2") goes from 6 to 5 characters, surePwd
                // becomes "", and the next button press must encrypt it again before a request can
                // go out.
                if (s.length() != 6) {
                    if ("0".equals(type)) {
                        oldPwd = "";
                    } else if ("1".equals(type)) {
                        newPwd = "";
                    } else if ("2".equals(type)) {
                        surePwd = "";
                    }
                }
                // Every change re-checks all three fields, not just this one, so the button
                // reflects the whole form. Six spaces fail the blank test even though the length
                // is six.
                if (WstStringUtils.isNotBlank(binding.safeBefore.getText().toString().trim())
                        && binding.safeBefore.getText().toString().length() == 6
                        && WstStringUtils.isNotBlank(binding.safeNew.getText().toString().trim())
                        && binding.safeNew.getText().toString().length() == 6
                        && WstStringUtils.isNotBlank(binding.safeConfirm.getText().toString().trim())
                        && binding.safeConfirm.getText().toString().length() == 6) {

                    // The form is complete, so the button is enabled and the keyboard is hidden.
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                    binding.keyboard.setVisibility(View.GONE);
                } else {

                    // Any incomplete field greys out the button and stops it from taking clicks.
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                }
            }
        });

        binding.safeNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.safeConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onKeyboardVisibilityChanged(int visibility) {

    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        // The loading dialog is dismissed before any reply is examined, whatever its what code.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }

        // The cast assumes every message on this handler carries a SoapResult.
        SoapResult soapResult = (SoapResult) msg.obj;
        if (msg.what == 1117974) { //修改安全密码
            // When isFlag is false nothing is shown; the dialog is already gone.
            if (soapResult.isFlag()) {
                JsonObject json = soapResult.getResultJson();
                if (json.get("errCode") != null && json.get("errCode").isJsonPrimitive()) {  //两个判断缺一不可，否则崩溃
                    // Success shows a toast and closes the screen, and the entered values go with
                    // it.
                    if ("200".equals(json.get("errCode").getAsString())) { //修改成功

                        WstToastUtil.showCenterToast(activity, "设置完成");
                        finish();
                    } else if ("1105".equals(json.get("errCode").getAsString())) { //当天输错已经达到5次
                        // The dialog is built on the first need and only shown if not already
                        // visible, so repeated 1105 replies do not stack dialogs.
                        if (commonDialog == null) {
                            commonDialog = new CommonDialog(activity);
                        }
                        if (!commonDialog.isShowing()) {
                            commonDialog.setCancelAble(false)
                                    .setTitleText("温馨提示")
                                    .setContentText("今日已输错5次，请重置密码或明天再试")
                                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                        @Override
                                        public void onOkClick(View view) {
                                            // The reset button starts SafePwdChoseActivity with
                                            // startActivity, so no result comes back here, unlike
                                            // the forget link.
                                            if (ClickCountUtil.isFastClick()) { //跳转到重置密码页面

                                                Intent intent = new Intent(activity, SafePwdChoseActivity.class);
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onCancelClick(View view) {

                                        }
                                    }, "我知道了", "重置密码")
                                    .build();
                        }
                    } else {//其他情况统一
                        // Any other errCode shows the server's errMsg when it is a primitive,
                        // otherwise a generic network message.
                        if (json.get("errMsg") != null && json.get("errMsg").isJsonPrimitive()) {  //两个判断缺一不可，否则崩溃
                            WstToastUtil.showCenterToast(activity, json.get("errMsg").getAsString());
                        } else {
                            //网络异常，请稍后再试
                            WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                        }
                    }
                }
            }
        }
        // Returning false lets the Handler run its own handleMessage after this callback.
        return false;
    }

    @Override
    public void initView() {
        // mHandler and requestDialog are created here and must exist before the button's request
        // path runs.
        activity = this;
        mHandler = new Handler(this);
        requestDialog = new WstLoadingDialog(activity);

        binding.titleLayout.titleTv.setText("修改安全密码");
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.safeForget.setOnClickListener(this);


        // This activity receives keyboard visibility changes, and onKeyboardVisibilityChanged
        // ignores them.
        binding.keyboard.setVisibilityCallback(this);
        binding.safeBefore.setOnClickListener(this);
        binding.safeNew.setOnClickListener(this);
        binding.safeConfirm.setOnClickListener(this);

        //监听输入框的变化
        textChangeListener(binding.safeBefore, "0");
        textChangeListener(binding.safeNew, "1");
        textChangeListener(binding.safeConfirm, "2");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10058 matches the startActivityForResult call in onClick.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 10058){
                if (data != null) {
                    "success".equals(data.getStringExtra("setSafePwd"));
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.button:
                if (ClickCountUtil.isFastClick()) {
                    //获取加密结果，确认密码回调后进行网络请求
                    mKeyBoard.triggerGetEncryptOperation(binding.safeBefore);
                    // The three fields are triggered in this order, and only the confirm field's
                    // callback sends the request.
                    mKeyBoard.triggerGetEncryptOperation(binding.safeNew);
                    mKeyBoard.triggerGetEncryptOperation(binding.safeConfirm);

                }
                break;
            case R.id.safe_forget: //忘记密码
                if (ClickCountUtil.isFastClick()) {

                    Intent intent = new Intent(activity, SafePwdChoseActivity.class);
                    // Started for a result with code 10058, which onActivityResult checks.
                    startActivityForResult(intent, 10058);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears each field's state held by the keyboard when the screen is destroyed.
        mKeyBoard.clear(binding.safeBefore);
        mKeyBoard.clear(binding.safeNew);
        mKeyBoard.clear(binding.safeConfirm);

        // A reply may never arrive after destruction, so the loading dialog is dismissed here as
        // well.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
    }

}
