/*
 * Collects a six-digit security password through an on-screen secure keyboard, encrypts it with
 * the embedded public key and posts the ciphertext to the gateway to confirm the user's identity.
 * The "token" extra from the starting Intent is sent as unCertifiedToken. Gateway replies arrive
 * through mHandler in handleMessage. The message code picks the branch: success notifies the
 * security-password implementation and finishes, a wrong password shows the attempts left, and a
 * lockout opens a dialog that offers a reset. initData uses the activity field assigned in
 * initView, so initView must run before it.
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
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySafePasswordCertificateBinding;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.mpaas.safekeyboard.api.IEncryptResultCallback;
import com.mpaas.safekeyboard.api.ISafeKeyboardVisibilityCallback;
import com.mpaas.safekeyboard.api.SafeKeyboard;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own Handler callback for request results, click listener for the title back button,
 * next button, password field and reset link, and keyboard visibility listener.
 */
public class SafePwdCerActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener, ISafeKeyboardVisibilityCallback {
    private ActivitySafePasswordCertificateBinding binding;
    private WstSecurityPwdImp securityPwdImp;
    private Activity activity;
    private Intent intent;
    private CommonDialog commonDialog;
    /**
     * Holds the "tag" extra, or "" when it is absent. Only a non-blank value makes a successful
     * 4294 reply show the "enabled" toast.
     */
    private String tag;
    //加载框
    private WstLoadingDialog requestDialog;
    /**
     * Built in initData with this activity as callback, so every gateway reply lands in
     * handleMessage, keyed by the request code passed to apiRequest.
     */
    private Handler mHandler;
    /**
     * Receives the ciphertext once triggerGetEncryptOperation is called from the next button.
     */
    private IEncryptResultCallback mEditCallback;
    //安全输入控件
    private SafeKeyboard mKeyBoard;
    /**
     * Stays null when the "token" extra is missing or blank. It is then sent as a null
     * unCertifiedToken value.
     */
    private String mToken;//服务token
    /**
     * Assigned only when the "bizNo" extra is non-blank; otherwise it stays null.
     */
    private String bizNo;//流水号

    @Override
    public View getInflater() {
        binding = ActivitySafePasswordCertificateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // 防止截屏
        SystemUtils.setSecureFlag(this, true);
        // Must be set before initData, which passes it to the loading dialog, the lock dialog and
        // the toasts.
        activity = SafePwdCerActivity.this;

        // 安全键盘隐藏和显示回调
        binding.keyboard.setVisibilityCallback(this);

        binding.titleLayout.titleTv.setText("身份验证");

        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.passwordLayout.setOnClickListener(this);
        binding.resetTv.setOnClickListener(this);

        // Keeps the system soft keyboard hidden so that digits are entered only through the secure
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Extras are copied only when non-blank, so a blank value leaves the field null instead of
        // "".
        if (getIntent() != null) {
            if (WstStringUtils.isNotBlank(getIntent().getStringExtra("bizNo"))) {
                bizNo = getIntent().getStringExtra("bizNo");
            }
            if (WstStringUtils.isNotBlank(getIntent().getStringExtra("token"))) {
                mToken = getIntent().getStringExtra("token");
            }
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(int visibility) {
    }

    @Override
    public void initData() {
        // Handler(Callback) routes each reply to handleMessage below.
        mHandler = new Handler(this);
        requestDialog = new WstLoadingDialog(activity);
        // May be null. In that case a 200 reply to 1117977 neither notifies anyone nor finishes
        // the screen.
        securityPwdImp = ImpInstanceHandler.getInstance().getSecurityPwdImp();

        // 初始化明文输入控件监听
        intent = getIntent();
        // Normalising to "" lets later checks use isNotBlank without guarding against null.
        if (intent != null && intent.getStringExtra("tag") != null) {
            tag = intent.getStringExtra("tag");
        } else {
            tag = "";
        }

        binding.passwordLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only at exactly six characters. For example, five
                // characters leave it grey and unclickable, while the sixth turns it orange and
                // clickable and hides the secure keyboard. Deleting a digit greys it again.
                if (WstStringUtils.isNotBlank(binding.passwordLayout.getText().toString())
                && binding.passwordLayout.getText().toString().length() == 6) {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                    // 安全键盘隐藏
                    binding.keyboard.setVisibility(View.GONE);
                } else {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                }
            }
        });

        // 初始化密文输入框回调
        mEditCallback = new IEncryptResultCallback() {
            @Override
            public void onFinishedInput(final String secretText) {
                // Logs only the ciphertext length, or 0 for null, never the text itself.
                Log.d("mpaas_keyboard_encrypt", "mEdit1Callback onFinishedInput length:"+ ((secretText != null ) ? secretText.length() : 0));
                try {
                    // A null ciphertext posts an empty runnable, so no request is made and the
                    // loading dialog never appears.
                    if (secretText != null) {
                        // Posting to the UI thread makes showing the dialog and starting the
                        // request happen there, whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkSecurityPwdNew(secretText);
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
                    // Exceptions are printed and not rethrown, so the keyboard callback returns
                    // normally.
                    e.printStackTrace();
                }

            }
        };

        // 为输入框初始化密文输入相关的参数
        binding.passwordLayout.initEncryptParam("-----BEGIN PUBLIC KEY-----\nMFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE4YCXw59QLu7kdrMSZslx6PtLiwBn\n+YXrYAdi48Y91S/FyP4iBBt3546L7PPQ0fhW29lh7XzMs8e/qtc9VwnQqQ==\n-----END PUBLIC KEY-----", mEditCallback);

        // 安全键盘类的初始化
        mKeyBoard = new SafeKeyboard(binding.root, binding.keyboard);
        // 将手机系统键盘与安全键盘进行关联，进行互斥
        // 当两者使用同一控件时参数只传一个EditText，当两者使用不同控件时必须传两个EditText，第一个是手机系统键盘的控件，第二个是安全键盘的控件。
        mKeyBoard.monitorFocus(binding.passwordLayout.getId(), binding.passwordLayout);
    }

    /**
     * 提交后的效验密码
     */
    private void checkSecurityPwdNew(String safePwd) {
        // Shows the dialog only if it is not already visible. handleMessage dismisses it when any
        // reply arrives.
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }

        // Form fields: the stored session token, the encrypted password, the unverified token from
        // the Intent, and a fixed channel number "3".
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("safePwd", safePwd);
        params.put("unCertifiedToken", mToken);
        params.put("channelNo", "3");

        // The reply is delivered to mHandler with what = 1117977, which selects the second case in
        // handleMessage.
        WstRestClient.getInstance()
                .apiRequest("/v3/securityPassWord/safePwdCertificateNotice", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 1117977);
    }

    /**
     * 安全密码效验
     */
    private void checkSecurityPwd(String safePwd) {
        // Same dialog handling as checkSecurityPwdNew.
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }

        // Sends only the session token and the encrypted password, with no unverified token or
        // channel.
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("safePwd", safePwd);

        // The reply comes back with what = 4294, handled by the first case in handleMessage.
        WstRestClient.getInstance()
                .apiRequest("/v3/securityPassWord/checkSecurityPassWord", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4294);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Dismissed before the switch, so the dialog closes for every reply, including ones with
        // unknown codes.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }

        // Assumes the gateway always puts a SoapResult in msg.obj.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4294://安全密码效验
                // A false flag, or an errCode that is missing or not a primitive, leaves the
                // screen unchanged apart from closing the dialog.
                if (soapResult.isFlag()) {
                    JsonObject param = soapResult.getResultJson();
                    if (param.get("errCode") != null && param.get("errCode").isJsonPrimitive()) {

                        // On 200, returns RESULT_OK with result "success" to the calling activity
                        // and closes.
                        if ("200".equals(param.get("errCode").getAsString())) {
                            if (WstStringUtils.isNotBlank(tag)) {
                                WstToastUtil.showCenterToast(activity, "安全密码已开启");
                            }
                            binding.warringTv.setVisibility(View.INVISIBLE);

                            Intent intent = new Intent();
                            intent.putExtra("result", "success");
                            setResult(RESULT_OK, intent);
                            SafePwdCerActivity.this.finish();
                        } else if ("1102".equals(param.get("errCode").getAsString())) {
                            //密码错误
                            String leftCount = param.get("data").getAsString();
                            // On 1102, "data" carries the remaining attempts. For example, data
                            // "3" shows "密码错误，剩3次机会", and the field is then cleared for a retry.
                            binding.warringTv.setVisibility(View.VISIBLE);
                            binding.warringTv.setText("密码错误，剩" + leftCount + "次机会");
                            mKeyBoard.clear(binding.passwordLayout);
                        } else if ("1105".equals(param.get("errCode").getAsString())) {
                            //密码验证次数超过5次，密码锁定
                            binding.warringTv.setVisibility(View.INVISIBLE);
                            // The dialog is created once and reused. The isShowing check keeps
                            // repeated 1105 replies from rebuilding it while it is visible.
                            if (commonDialog == null){
                                commonDialog = new CommonDialog(activity);
                            }

                            if (!commonDialog.isShowing()){
                                commonDialog.setCancelAble(false)
                                        .setTitleText("温馨提示")
                                        .setContentText("今日已输错5次，请重置密码或明天再试")
                                        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                            @Override
                                            public void onCancelClick(View v) {
                                                mKeyBoard.clear(binding.passwordLayout);
                                            }

                                            @Override
                                            public void onOkClick(View v) {
                                                mKeyBoard.clear(binding.passwordLayout);
                                                // The reset screen opens only when isFastClick
                                                // returns true. The field is cleared in either case.
                                                if (ClickCountUtil.isFastClick()){
                                                    //跳转到忘记安全密码页面
                                                    Intent intent = new Intent(activity, SafePwdChoseActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        }, "我知道了", "重置密码")
                                        .build();
                            }
                        } else if (param.get("errMsg") != null && param.get("errMsg").isJsonPrimitive()) {
                            // Any other code shows the server's errMsg, or a generic network
                            // message when errMsg is missing or not a primitive.
                            WstToastUtil.showCenterToast(activity, param.get("errMsg").getAsString());
                        } else {
                            WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                        }
                    }
                }
                break;
            case 1117977:
                // Unlike case 4294, success here reports through securityPwdImp instead of
                // setResult.
                if (soapResult.isFlag()) {
                    JsonObject param = soapResult.getResultJson();
                    if (param.get("errCode") != null && param.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(param.get("errCode").getAsString())) {
                            // Both notifying and finishing depend on securityPwdImp, so with no
                            // implementation the screen stays open after a 200.
                            if (securityPwdImp != null) {
                                securityPwdImp.onSuccess("success");
                                SafePwdCerActivity.this.finish();
                            }


                        } else if ("1102".equals(param.get("errCode").getAsString())) {
                            //密码错误
                            String leftCount = param.get("data").getAsString();
                            // Same remaining-attempts handling as in case 4294.
                            binding.warringTv.setVisibility(View.VISIBLE);
                            binding.warringTv.setText("密码错误，剩" + leftCount + "次机会");
                            mKeyBoard.clear(binding.passwordLayout);
                        } else if ("1105".equals(param.get("errCode").getAsString())) {
                            //密码验证次数超过5次，密码锁定
                            binding.warringTv.setVisibility(View.INVISIBLE);
                            // Reuses the same lazily created lock dialog as case 4294.
                            if (commonDialog == null){
                                commonDialog = new CommonDialog(activity);
                            }

                            if (!commonDialog.isShowing()){
                                commonDialog.setCancelAble(false)
                                        .setTitleText("温馨提示")
                                        .setContentText("今日已输错5次，请重置密码或明天再试")
                                        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                            @Override
                                            public void onCancelClick(View v) {
                                                mKeyBoard.clear(binding.passwordLayout);
                                            }

                                            @Override
                                            public void onOkClick(View v) {
                                                mKeyBoard.clear(binding.passwordLayout);
                                                // Opens the reset screen only when isFastClick
                                                // returns true.
                                                if (ClickCountUtil.isFastClick()){
                                                    //跳转到忘记安全密码页面
                                                    Intent intent = new Intent(activity, SafePwdChoseActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        }, "我知道了", "重置密码")
                                        .build();
                            }
                        } else if (param.get("errMsg") != null && param.get("errMsg").isJsonPrimitive()) {
                            // Falls back to the server message, then to the generic network
                            // message.
                            WstToastUtil.showCenterToast(activity, param.get("errMsg").getAsString());
                        } else {
                            WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Returning false lets Handler go on to its own handleMessage after this callback.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout://返回
                finish();
                break;
            case R.id.button:// 下一步
                // The encryption is triggered only when isFastClick returns true. The ciphertext
                // then arrives in mEditCallback and leads to checkSecurityPwdNew.
                if (ClickCountUtil.isFastClick()) {
                    // 点在安全控件的输入框上，需要调用此方法触发获取密文操作
                    mKeyBoard.triggerGetEncryptOperation(binding.passwordLayout);
                }

                break;
            // Tapping the field reopens the secure keyboard after afterTextChanged has hidden it
            // at six digits.
            case R.id.password_layout:
                if (ClickCountUtil.isFastClick()) {
                    // 安全键盘显示
                    if (!binding.keyboard.isShown()) {
                        binding.keyboard.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.reset_tv:
                if (ClickCountUtil.isFastClick()) {
                    // Opens the reset-password choice screen, the same target as the lock dialog's
                    // reset button.
                    startActivity(new Intent(activity, SafePwdChoseActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Calls the superclass first, then clears the secure input.
        super.onDestroy();
        // 页面销毁后，必须调用clear方法
        if (mKeyBoard != null) {
            // The null check covers a destroy that happens before initData has created the
            // keyboard.
            mKeyBoard.clear(binding.passwordLayout);
        }
    }
}
