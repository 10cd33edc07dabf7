/*
 * Runs the screen where a signed-in user sets a six-digit security password, either after a
 * bank-card check or directly for one of three application routes. initData reads the "toThree"
 * and "bizNo" extras. A blank "toThree" starts the card flow: a notice dialog, card and phone
 * entry, a slider check, the checkCardNo request, then SafePwdVerifyCodeActivity for an SMS step.
 * A non-blank "toThree" opens the password step at once. The safe keyboard encrypts the password
 * and calls mEditCallback, which sends one of four requests. Every reply comes back to
 * handleMessage through mHandler, keyed by the request's message code.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.safepwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CustomTimeDownDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.data.event.SecurityStatusEvent;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySafePasswordBinding;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mpaas.safekeyboard.api.IEncryptResultCallback;
import com.mpaas.safekeyboard.api.ISafeKeyboardVisibilityCallback;
import com.mpaas.safekeyboard.api.SafeKeyboard;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置安全密码页面
 */
public class SafePasswordActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener, ISafeKeyboardVisibilityCallback {
    /**
     * Same object as this; set in initView and used as the Context for dialogs, toasts and
     * intents.
     */
    private Activity activity;
    /**
     * Built in initView with this activity as its Callback, so every WstRestClient reply is
     * handled by handleMessage on the main thread.
     */
    private Handler mHandler;
    private ActivitySafePasswordBinding binding;
    private int msgCodeTime = 180;
    private WstLoadingDialog requestDialog;
    private CountDownTimer mTimer;
    private Intent intent;
    /**
     * Mode chosen from the "toThree" extra: "setPwd", "winput", any other non-blank value, or ""
     * for the bank-card flow. It decides the first screen, the request sent and how back behaves.
     */
    private String toThree;
    /**
     * Business number returned by SafePwdVerifyCodeActivity; only saveSecurityPwd sends it, so it
     * stays null until the SMS step succeeds.
     */
    private String bizNo;
    /**
     * Value of the "bizNo" extra, or "" when absent; the three direct routes send it, and the
     * remote route sends it as accessToken.
     */
    private String bizNoOffline;
    private SlidingBlockDialog slidingBlockDialog;
    private CustomTimeDownDialog timeDownDialog;
    private WstSecurityPwdImp securityPwdImp;
    private String firstPwd;
    private String surePwd;
    /**
     * Set to "0" once checkCardNo succeeds. backBtn needs both tags non-blank before it steps back
     * from the password page to the card page.
     */
    private String backTagOne;
    /**
     * Set to "1" when the SMS step returns a bizNo, and cleared by backBtn when it returns to the
     * card page.
     */
    private String backTagTwo;
    /**
     * Receives the encrypted password from the password field. It is the only path from the
     * keyboard to the submit requests.
     */
    private IEncryptResultCallback mEditCallback;
    /**
     * Created only in initData for the direct routes or in onActivityResult after the SMS step, so
     * it is null until the password step is shown.
     */
    private SafeKeyboard mKeyBoard;

    @Override
    public View getInflater() {
        // The binding must be inflated here, before initView and initData run, because both read
        // views through it.
        binding = ActivitySafePasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        SystemUtils.setSecureFlag(this, true);
        // Fetched before any request goes out; the three direct routes report to this object on
        // success, and backBtn reports cancellation to it for "setPwd".
        securityPwdImp = ImpInstanceHandler.getInstance().getSecurityPwdImp();
        activity = this;
        requestDialog = new WstLoadingDialog(activity);
        mHandler = new Handler(this);
        binding.keyboard.setVisibilityCallback(this);
        binding.titleLayout.titleTv.setText("设置安全密码");
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.idButton.setOnClickListener(this);
        binding.closeName.setOnClickListener(this);
        binding.closeCard.setOnClickListener(this);
        binding.passwordLayout.setOnClickListener(this);
        binding.passwordButton.setOnClickListener(this);

        //银行卡号输入监听
        binding.inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the card number has non-blank text.
                if (WstStringUtils.isNotBlank(binding.inputName.getText().toString())) {
                    binding.closeName.setVisibility(View.VISIBLE);
                } else {
                    binding.closeName.setVisibility(View.GONE);
                }
                // The orange style needs both card number and phone to be non-blank; either one
                // blank gives the gray style. Both styles leave the button clickable, so
                // idComplete still checks the fields.
                if (!WstStringUtils.isNotBlank(binding.inputName.getText().toString()) || !WstStringUtils.isNotBlank(binding.inputCardNum.getText().toString())) {
                    binding.idButton.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.idButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.idButton.setClickable(true);
                } else {
                    binding.idButton.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.idButton.setTextColor(getResources().getColor(R.color.white));
                    binding.idButton.setClickable(true);
                }
            }
        });
        //预留手机号监听
        binding.inputCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (WstStringUtils.isNotBlank(binding.inputCardNum.getText().toString())) {
                    binding.closeCard.setVisibility(View.VISIBLE);
                } else {
                    binding.closeCard.setVisibility(View.GONE);
                }
                // Same rule as the card-number watcher, so the button style is correct whichever
                // field is edited last.
                if (!WstStringUtils.isNotBlank(binding.inputName.getText().toString()) || !WstStringUtils.isNotBlank(binding.inputCardNum.getText().toString())) {
                    binding.idButton.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.idButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.idButton.setClickable(true);
                } else {
                    binding.idButton.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.idButton.setTextColor(getResources().getColor(R.color.white));
                    binding.idButton.setClickable(true);
                }
            }
        });
        //安全密码监听
        binding.passwordLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is enabled only for exactly six characters. Five or seven
                // characters give the gray style and make it unclickable.
                if (!WstStringUtils.isNotBlank(binding.passwordLayout.getText().toString()) || binding.passwordLayout.getText().toString().length() != 6) {
                    binding.passwordButton.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.passwordButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.passwordButton.setClickable(false);
                } else {
                    binding.passwordButton.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.passwordButton.setTextColor(getResources().getColor(R.color.white));
                    binding.passwordButton.setClickable(true);
                }
            }
        });
    }

    @Override
    public void initData() {
        //判断是否需要进行第二步
        intent = this.getIntent();
        // A missing extra becomes "", so later isNotBlank checks can treat absent and empty the
        // same way.
        if (null != intent && null != intent.getStringExtra("toThree")) {
            toThree = intent.getStringExtra("toThree");
        } else {
            toThree = "";
        }

        //如果为离线申办，赋值bizNo
        if (null != intent && null != intent.getStringExtra("bizNo")) {
            bizNoOffline = intent.getStringExtra("bizNo");
        } else {
            bizNoOffline = "";
        }
        // Shows the card type name stored by WstSpHandler.
        binding.cardTypeName.setText(WstSpHandler.getCardTypeName());
        // Encryption is asynchronous, and a password is submitted only when onFinishedInput
        // delivers the cipher text.
        mEditCallback = new IEncryptResultCallback() {//这里写加密回调逻辑，是异步的，返回onFinishedInput才可以提交
            @Override
            public void onFinishedInput(String encryptStr) {//加密后的结果，可以提交到服务器做解密
                // Logs only the length of the encrypted string, never its content.
                Log.d("mpaas_keyboard_encrypt", "mEdit2Callback onFinishedInput length:" + (encryptStr != null ? encryptStr.length() : 0));
                try {
                    if (null != encryptStr) {
                        // Hops to the UI thread because the requests read views and toThree and
                        // post replies to mHandler. The route is chosen from toThree: "setPwd"
                        // goes offline, "winput" goes to the online route, any other non-blank
                        // value goes remote, and blank goes to setByCard.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (WstStringUtils.isNotBlank(toThree)) {
                                    if ("setPwd".equals(toThree)) {
                                        setSafePwdOffLine(encryptStr);
                                    } else if ("winput".equals(toThree)) {
                                        setSafePwdWinput(encryptStr);
                                    } else {
                                        setSafePwdWauth(encryptStr);
                                    }
                                } else {
                                    saveSecurityPwd(encryptStr);
                                }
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

        // PEM public key handed, with mEditCallback, to the password field's encryption setup.
        String pubKey = "-----BEGIN PUBLIC KEY-----\n" +
                "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE4YCXw59QLu7kdrMSZslx6PtLiwBn\n" +
                "+YXrYAdi48Y91S/FyP4iBBt3546L7PPQ0fhW29lh7XzMs8e/qtc9VwnQqQ==\n" +
                "-----END PUBLIC KEY-----";
        binding.passwordLayout.initEncryptParam(pubKey, mEditCallback);
        //此处为键盘设置监听
        if (WstStringUtils.isNotBlank(toThree)) {
            mKeyBoard = new SafeKeyboard(binding.root, binding.keyboard);
            mKeyBoard.monitorFocus(binding.passwordLayout.getId(), binding.passwordLayout);
            binding.dxyz.setTextColor(getResources().getColor(R.color.color_ff5000));
            binding.szaqmm.setTextColor(getResources().getColor(R.color.color_ff5000));
            binding.statusImg.setImageResource(R.drawable.change_phone_status_three);
            binding.sfzLayout.setVisibility(View.GONE);
            binding.safePasswordLayout.setVisibility(View.VISIBLE);
            binding.hintLayout.setVisibility(View.GONE);
        } else {
            //展示限制性弹窗
            showTimeDownDialog();
        }
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every message here comes from WstRestClient, so obj is always cast to SoapResult.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            // Reply to checkCardNo. On errCode "200" it records backTagOne and opens the SMS step
            // with the returned bizNo and the entered phone, using request code 10063. A missing
            // or malformed data object leaves the page unchanged.
            case 4281:
                if (soapResult.isFlag()) {
                    JsonObject jsonObject = soapResult.getResultJson();
                    if (null != jsonObject.get("errCode") && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            backTagOne = "0";
                            if (null != jsonObject.get("data") && jsonObject.get("data").isJsonObject()) {
                                try {
                                    JsonObject jsonObject1 = jsonObject.getAsJsonObject("data");
                                    String bizNo = jsonObject1.get("bizNo").getAsString();
                                    Intent intent = new Intent(activity, SafePwdVerifyCodeActivity.class);
                                    intent.putExtra("bizNo", bizNo);
                                    intent.putExtra("phone", binding.inputCardNum.getText().toString());
                                    startActivityForResult(intent, 10063);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // When the server sends no readable errMsg, a generic network message
                            // is shown instead.
                            if (null != jsonObject.get("errMsg") && jsonObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                            } else {
                                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                            }
                        }
                    }
                }
                break;
            // Reply to setByCard. On success it posts a SecurityStatusEvent, stores the auth name,
            // auth level and "safe_pwd" flag under the current user id, and returns
            // "setSafePwd"="success" to the caller.
            case 4292://申请成功
                if (soapResult.isFlag()) {
                    JsonObject jsonObject = soapResult.getResultJson();
                    if (null != jsonObject.get("errCode") && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            WstToastUtil.showCenterToast(activity, "设置完成");
                            SecurityStatusEvent securityStatusEvent = new SecurityStatusEvent();
                            securityStatusEvent.setSecurityStatus("success");
                            //设置安全密码成功后，发送事件返回上一页面
                            LiveEventBus.get(SecurityStatusEvent.class).post(securityStatusEvent);
                            //设置安全密码成功后，保存二类账户的认证等级和名称
                            WstSpHandler.saveValue("五级认证", "auth_name" + WstSpHandler.getUserId());
                            WstSpHandler.saveValue("RC05", "auth_level" + WstSpHandler.getUserId());
                            Intent intent1 = new Intent();
                            intent1.putExtra("setSafePwd", "success");
                            WstPreferencesUtils.setString(activity, "safe_pwd" + WstSpHandler.getUserId(), "1");
                            setResult(Activity.RESULT_OK, intent1);
                            finish();
                        } else {
                            if (null != jsonObject.get("errMsg") && jsonObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                            }
                        }
                    }
                }
                break;
            // The three direct routes share one reply path: on success they store the "safe_pwd"
            // flag and report "true" to securityPwdImp. The page closes only when that object
            // exists, and a failed request shows a network toast.
            case 0x10F45://离线申办
            case 0x10F46://网上申办
            case 0x10F47://远程申办
                if (soapResult.isFlag()) {
                    try {
                        JsonObject resultJson = soapResult.getResultJson();
                        if (null != resultJson.get("errCode") && resultJson.get("errCode").isJsonPrimitive()) {
                            if ("200".equals(resultJson.get("errCode").getAsString())) {
                                WstToastUtil.showCenterToast(activity, "设置完成");
                                WstPreferencesUtils.setString(activity, "safe_pwd" + WstSpHandler.getUserId(), "1");
                                //返回二级认证
                                if (null != securityPwdImp) {
                                    securityPwdImp.onSuccess("true");
                                    finish();
                                }
                            } else {
                                if (null != resultJson.get("errMsg") && resultJson.get("errMsg").isJsonPrimitive()) {
                                    WstToastUtil.showCenterToast(activity, resultJson.get("errMsg").getAsString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                }
                break;
        }
        // Returning false reports that the message was not consumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button://银行卡与手机号验证
                // Each guarded action runs only when ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    idComplete();
                }
                break;
            case R.id.password_button://安全密码设置完成
                if (ClickCountUtil.isFastClick()) {
                    // Only starts encryption; the result arrives later in mEditCallback, which
                    // sends the request.
                    mKeyBoard.triggerGetEncryptOperation(binding.passwordLayout);
                }
                break;
            case R.id.back_layout:
                backBtn();
                break;
            case R.id.close_card:
                // Clears the phone field, and its watcher then hides this button and restyles the
                // submit button.
                binding.inputCardNum.setText("");
                break;
            case R.id.close_name:
                binding.inputName.setText("");
                break;
            case R.id.password_layout://输入安全密码
                if (ClickCountUtil.isFastClick()) {
                    // Shows the custom keyboard view if it is not already on screen.
                    if (!(binding.keyboard.isShown())) {
                        binding.keyboard.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard exists only if the password step was reached, hence the null check before
        // clearing the field.
        if (null != mKeyBoard) {
            mKeyBoard.clear(binding.passwordLayout);
        }
        // Cancels the timer if one was set, so it cannot fire after the activity is gone.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Override
    public void onKeyboardVisibilityChanged(int visibility) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10063 that carries "setSafePwd"="success" and a
        // non-blank bizNo moves to the password step. Anything else leaves the card page as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10063:
                    if (null != data && "success".equals(data.getStringExtra("setSafePwd"))) {
                        if (WstStringUtils.isNotBlank(data.getStringExtra("bizNo"))) {
                            backTagTwo = "1";
                            binding.dxyz.setText("短信认证");
                            bizNo = data.getStringExtra("bizNo");
                            // A new keyboard is bound each time the SMS step succeeds; onDestroy
                            // and backBtn clear whichever one was made last.
                            mKeyBoard = new SafeKeyboard(binding.root, binding.keyboard);
                            mKeyBoard.monitorFocus(binding.passwordLayout.getId(), binding.passwordLayout);
                            binding.dxyz.setTextColor(getResources().getColor(R.color.color_ff5000));
                            binding.szaqmm.setTextColor(getResources().getColor(R.color.color_ff5000));
                            binding.statusImg.setImageResource(R.drawable.change_phone_status_three);
                            binding.sfzLayout.setVisibility(View.GONE);
                            binding.safePasswordLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is handled entirely by backBtn, and returning false keeps super from running
            // its own back handling.
            case KeyEvent.KEYCODE_BACK://点击了返回键
                backBtn();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /***
     * 返回键的处理逻辑
     */
    private void backBtn() {
        //离线设置时，需要返回给H5
        if (WstStringUtils.isNotBlank(toThree) && "setPwd".equals(toThree)) {
            if (null != securityPwdImp) {
                securityPwdImp.onCancel("false");
            }
            finish();
        } else {
            // From the card page, or from a password page reached without both tags (a direct
            // route), the page closes and returns "setSafePwd" as an empty string with RESULT_OK.
            if (binding.sfzLayout.isShown()) {
                Intent intent = new Intent();
                intent.putExtra("setSafePwd", "");
                setResult(RESULT_OK, intent);
                finish();
            } else if (WstStringUtils.isNotBlank(backTagOne) && WstStringUtils.isNotBlank(backTagTwo)) {
                if (null != mKeyBoard) {
                    mKeyBoard.clear(binding.passwordLayout);
                }
                binding.dxyz.setText("短信认证");
                binding.sfyz.setTextColor(getResources().getColor(R.color.color_ff5000));
                binding.dxyz.setTextColor(getResources().getColor(R.color.color_666666));
                binding.szaqmm.setTextColor(getResources().getColor(R.color.color_666666));
                binding.statusImg.setImageResource(R.drawable.change_phone_status_one);
                binding.sfzLayout.setVisibility(View.VISIBLE);
                binding.safePasswordLayout.setVisibility(View.GONE);
                backTagTwo = "";
            } else {
                Intent intent = new Intent();
                intent.putExtra("setSafePwd", "");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 第一步将银行卡和预留手机号传给后台进行校验
     */
    private void idComplete() {
        // Checks run in order and stop at the first failure: blank card number, blank phone, then
        // a phone that CommUtil.isMobilePhone rejects.
        if (WstStringUtils.isBlank(binding.inputName.getText().toString())) {
            WstToastUtil.showCenterToast(activity, "请输入银行卡号");
            return;
        }
        if (WstStringUtils.isBlank(binding.inputCardNum.getText().toString())) {
            WstToastUtil.showCenterToast(activity, "请输入预留的手机号");
            return;
        }
        if (!CommUtil.isMobilePhone(binding.inputCardNum.getText().toString())) {
            WstToastUtil.showCenterToast(getApplicationContext(), "请输入正确的手机号");
            return;
        }
        // Hides the system keyboard for both fields before the slider dialog appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.inputName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.inputCardNum.getWindowToken(), 0);
        //进入慧眼滑块验证
        setSecurityFirstSlide();
    }

    /**
     * 保存安全密码
     */
    private void saveSecurityPwd(String encryptStr) {
        // The bizNo from the SMS step links this password to the card check already done.
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("safePwd", encryptStr);
        map.put("bizNo", bizNo);
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/setByCard", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 4292);
    }

    /**
     * 第一步进行二要素接口进行校验
     *
     * @param slideToken     慧眼token
     * @param validateToken  慧眼验证token
     */
    private void setSafePwdFirst(String slideToken, String validateToken) {
        // The slider callback supplies both tokens; the card number and phone are read from the
        // fields at send time.
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("slideToken", slideToken);
        map.put("validateToken", validateToken);
        map.put("cardNo", binding.inputName.getText().toString());
        map.put("phoneNo", binding.inputCardNum.getText().toString());
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/checkCardNo", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 4281);
    }

    /***
     * 离线申办设置安全密码
     * @param encryptStr
     */
    private void setSafePwdOffLine(String encryptStr) {
        // Besides the token, cipher text and bizNoOffline, the offline route also sends the device
        // id and model from SystemUtils.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", WstSpHandler.getToken());
        paramsMap.put("safepassword", encryptStr);
        paramsMap.put("bizNo", bizNoOffline);
        paramsMap.put("deviceId", SystemUtils.getDeviceMAC(activity));
        paramsMap.put("deviceName", SystemUtils.getSystemModel());
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/safePwdSetByOffline", HttpMethod.POST_FORM, paramsMap, ResponseType.RESULT_JSON, mHandler, 0x10F45);
    }

    /***
     * 远程申办设置安全密码
     * @param encryptStr
     */
    private void setSafePwdWauth(String encryptStr) {
        // Sends bizNoOffline under the key accessToken instead of bizNo.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", WstSpHandler.getToken());
        paramsMap.put("safepassword", encryptStr);
        paramsMap.put("accessToken", bizNoOffline);
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/setByNetCertificateBiz", HttpMethod.POST_FORM, paramsMap, ResponseType.RESULT_JSON, mHandler, 0x10F47);
    }

    /***
     * 网上申办安全密码
     * @param encryptStr
     */
    private void setSafePwdWinput(String encryptStr) {
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("safepassword", encryptStr);
        map.put("bizNo", bizNoOffline);
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/setByUentranceIdentityBiz", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, mHandler, 0x10F46);
    }


    /**
     * 显示慧眼滑块一次
     */
    private void setSecurityFirstSlide() {
        // The dialog is made once and reused. It is only built while not already showing, so
        // repeated taps cannot stack dialogs.
        if (null == slidingBlockDialog) {
            slidingBlockDialog = new SlidingBlockDialog(activity);
        }
        if (!slidingBlockDialog.isShowing()) {
            slidingBlockDialog.isShowLoading(true).setCallBack(new SlidingBlockDialog.CallBack() {
                @Override
                public void onResult(String slideToken, String results) {
                    // The slider's second value becomes validateToken in the checkCardNo request.
                    setSafePwdFirst(slideToken, results);
                }
            }).build();
        }
    }

    /**
     * 展示弹窗
     */
    private void showTimeDownDialog() {
        // Shown only at the start of the card flow. The dialog cannot be dismissed by cancelling
        // it, and its cancel button closes the whole activity.
        if (null == timeDownDialog) {
            timeDownDialog = new CustomTimeDownDialog(activity);
        }
        if (!timeDownDialog.isShowing()) {
            timeDownDialog.setCancelAble(false).
                    setTitleText("特别提示").
                    setContentText("1.为确认是您本人操作，我们需要通过银行卡信息核验您的身份。\n2. 验证完成后，您的银行卡信息不会被保存，也不会用于任何其他用途。仅用于本次身份验证。").
                    setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onCancelClick(View v) {
                            finish();
                        }

                        @Override
                        public void onOkClick(View v) {

                        }
                    }, "取消", "").build();
        }
    }
}
