/*
 * Runs an SMS code check for a phone number passed in the intent, together with idCard, name,
 * xzqhbm and serviceId. Requesting a code first opens a SlidingBlockDialog; its two tokens and the
 * intent fields are posted to secondValidate.do. That reply (what 4218) supplies the code id and
 * lifetime that start the resend countdown. Submitting posts the phone, the typed code and that id
 * to validateMsg.do (what 4219); on errCode "200" the screen finishes with RESULT_OK,
 * "verificationResult" set to "success" and the code id as "certifyId". Both replies arrive in
 * handleMessage through mHandler, which also dismisses the loading dialog.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.sms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySmsCertificateBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangePhoneVerifyActivity;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码认证
 */
public class SMSCertificateActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    public ActivitySmsCertificateBinding binding;
    private Activity activity;
    private String phone;
    private SlidingBlockDialog slidingBlockDialog;
    private WstLoadingDialog requestDialog;
    private Handler mHandler;
    /**
     * Resend countdown; at most one runs at a time, because startTimer cancels any previous one
     * first.
     */
    private CountDownTimer mTimer;
    private Intent intent;
    private String idCard;
    private String xzqhbm;
    private String name;
    private String serviceId;
    //短信验证码有效时长
    private int msgCodeTime = 180;
    /**
     * Id returned with a sent code. It is blank until the first successful send, which blocks
     * smsCodeVerify, and it is returned as certifyId on success.
     */
    private String msgCodeId;
    private CommonDialog commonDialog;

    @Override
    public View getInflater() {
        binding = ActivitySmsCertificateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Handler with this activity as its Callback, so both API replies are delivered to
        // handleMessage.
        mHandler = new Handler(this);
        requestDialog = new WstLoadingDialog(activity);

        intent = getIntent();
        if (intent != null) {
            idCard = intent.getStringExtra("idCard");
            name = intent.getStringExtra("name");
            xzqhbm = intent.getStringExtra("xzqhbm");
            serviceId = intent.getStringExtra("serviceId");
            phone = intent.getStringExtra("phone");
        }

        // The number is shown only in the form hideString returns, while the unmasked phone is
        // what the requests send.
        binding.phoneNumber.setText(WstStringUtils.hideString(phone, 3, 4));
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.titleTv.setText(R.string.sms_verification);

        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.getMsgCode.setOnClickListener(this);
        binding.closeMsgCode.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.notUsePhone.setOnClickListener(this);

        //按钮默认不可以点击
        binding.button.setClickable(false);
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
                //当输入框有值时，关闭按钮显示，提交按钮可以点击
                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.closeMsgCode.setVisibility(View.VISIBLE);
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                } else {
                    binding.closeMsgCode.setVisibility(View.GONE);
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 10021 that carries "newPhone" stores that number through
        // WstSpHandler and then closes this screen.
        if (requestCode == 10021 && data != null && data.getStringExtra("newPhone") != null) {
            WstSpHandler.saveValue(data.getStringExtra("newPhone"), "user_phone", "user_phone_ago");
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.close_msg_code:
                binding.inputMsgCode.setText("");
                break;
            case R.id.button:
                smsCodeVerify();
                break;
            case R.id.not_use_phone:
                // The rest of this case runs only when ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    // Card type "0" only gets a toast, chosen by whether a token is stored. Any
                    // other type gets a non-cancelable dialog: its back button closes this screen,
                    // and its other button opens ChangePhoneVerifyActivity and closes this one.
                    if ("0".equals(WstSpHandler.getCardType())) {
                        if (WstStringUtils.isNotBlank(WstSpHandler.getToken())) {
                            WstToastUtil.showCenterToast(activity, "请前往“账号与安全”页面进行绑定、修改手机号操作");
                        } else {
                            WstToastUtil.showCenterToast(activity, "您好，您还未登录或登录信息已失效，请重新登录");
                        }
                    } else {
                        // The dialog is created once and reused on later taps.
                        if (commonDialog == null) {
                            commonDialog = new CommonDialog(activity);
                        }
                        commonDialog.setCancelAble(false)
                                .setTitleText("温馨提示")
                                .setContentText("若当前手机号无法接收短信，请尝试其它方式更换手机号")
                                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                    @Override
                                    public void onCancelClick(View view) {
                                        activity.finish();
                                    }

                                    @Override
                                    public void onOkClick(View view) {
                                        Intent i = new Intent(activity, ChangePhoneVerifyActivity.class);
                                        activity.startActivity(i);
                                        activity.finish();
                                    }
                                }, "返回", "其它方式")
                                .build();
                    }
                }

                break;
            case R.id.get_msg_code:
                //短信验证码获取
                if (ClickCountUtil.isFastClick()) {
                    // The slider dialog is created once and built only when it is not already
                    // showing, so repeated taps cannot stack it. Its result tokens trigger the
                    // code request.
                    if (slidingBlockDialog == null) {
                        slidingBlockDialog = new SlidingBlockDialog(activity);
                    }
                    if (!slidingBlockDialog.isShowing()) {
                        slidingBlockDialog.isShowLoading(true)
                                .setCallBack(new SlidingBlockDialog.CallBack() {
                                    @Override
                                    public void onResult(String slideToken, String validateToken) {
                                        wstGetMsgCode(slideToken, validateToken);
                                    }
                                })
                                .build();
                    }
                }
                break;
        }
    }

    private void smsCodeVerify() {
        // Without an id from a successful send there is nothing to validate against, so only a
        // toast is shown and no request is made.
        if (WstStringUtils.isBlank(msgCodeId)) {
            WstToastUtil.showToast(activity, "请先获取验证码");
            return;
        }
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsCode", binding.inputMsgCode.getText().toString());
        params.put("id", msgCodeId);

        // The reply comes back to handleMessage with what 4219.
        WstRestClient.getInstance().apiRequest("/service/sliderVerify/validateMsg.do",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4219);
    }


    /**
     * Disables the button and counts down timerDelay seconds, relabelling it every second.
     * millisUntilFinished / 1000 truncates, so 179500 ms shows as "179s重新发送". When the count ends,
     * the button is re-enabled and relabelled.
     */
    private void startTimer(TextView mSmsButton, int timerDelay) {
        // An earlier countdown is cancelled and its onFinish is called directly, restoring the
        // button's look before the new run disables it again.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
            mTimer = null;
        }
        mSmsButton.setClickable(false);
        if (mTimer == null) {
            final TextView finalMSmsButton = mSmsButton;
            // timerDelay * 1000L multiplies in long, so a large lifetime from the server cannot
            // overflow int.
            mTimer = new CountDownTimer(timerDelay * 1000L, 1000) {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onTick(long millisUntilFinished) {
                    String buttonStr = millisUntilFinished / 1000 + "s重新发送";
                    finalMSmsButton.setText(buttonStr);
                    finalMSmsButton.setBackground(getResources().getDrawable(R.drawable.msg_code_gary_bg));
                }

                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onFinish() {
                    String buttonStr = "重新发送";
                    finalMSmsButton.setClickable(true);
                    finalMSmsButton.setBackground(getResources().getDrawable(R.drawable.msg_code_bg));
                    finalMSmsButton.setText(buttonStr);
                }
            };
        }
        mTimer.start();
    }

    private void wstGetMsgCode(String slideToken, String validateToken) {
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("validateToken", validateToken);
        params.put("slideToken", slideToken);
        params.put("phone", phone);
        params.put("serviceId", serviceId);
        params.put("xzqhbm", xzqhbm);
        params.put("idCard", idCard);
        params.put("name", name);

        // Sent with what 4218; the slider tokens go with every send request.
        WstRestClient.getInstance().apiRequest("/service/sliderVerify/secondValidate.do", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4218);
    }

    @Override
    public boolean handleMessage(Message message) {
        // The loading dialog is dismissed for both replies before any outcome is checked.
        SoapResult msResult = (SoapResult) message.obj;
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        switch (message.what) {
            case 4218: {
                //验证码请求
                if (msResult != null && msResult.getResultJson() != null) {
                    try {
                        JsonObject jsonObject = msResult.getResultJson();
                        // A missing "errCode", "data", "time" or "id" makes get() return null and
                        // the chained call throw, as does a non-numeric time in parseInt. The
                        // catch then falls through to the generic failure toast, and no countdown
                        // starts.
                        if (jsonObject != null && jsonObject.get("errCode").isJsonPrimitive()) {
                            if ("200".equals(jsonObject.get("errCode").getAsString())) {
                                // Example: data {"time":"120","id":X} sets msgCodeTime to 120,
                                // stores X and runs a 120 s countdown. If data is not an object,
                                // no return is hit and the generic failure toast shows.
                                if (jsonObject.get("data").isJsonObject()) {
                                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                                    if (data != null) {
                                        if (data.get("time").isJsonPrimitive()) {
                                            String time = data.get("time").getAsString();
                                            int time1 = Integer.parseInt(time);
                                            if (time1 > 0) {
                                                //验证码有效时长
                                                msgCodeTime = time1;
                                            }
                                        }
                                        if (data.get("id").isJsonPrimitive()) {
                                            //验证码id
                                            msgCodeId = data.get("id").getAsString();
                                        }
                                        startTimer(binding.getMsgCode, msgCodeTime);
                                        WstToastUtil.showToast(activity, "验证码发送成功");
                                        return false;
                                    }
                                }
                            } else {
                                //发送验证码失败
                                if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                    String errMsg = jsonObject.get("errMsg").getAsString();
                                    WstToastUtil.showToast(activity, errMsg);
                                    return false;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                WstToastUtil.showToast(activity, "验证码发送失败");
                break;
            }
            case 4219: {
                //验证码认证
                if (msResult != null && msResult.getResultJson() != null) {
                    JsonObject jsonObject = msResult.getResultJson();
                    // Here errCode is checked for null before isJsonPrimitive, so a reply without
                    // it reaches the generic "验证失败" toast.
                    if (jsonObject != null && jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            // The caller receives the same id that was sent for validation, as
                            // certifyId.
                            Intent intent = new Intent();
                            intent.putExtra("verificationResult", "success");
                            intent.putExtra("certifyId", msgCodeId);
                            setResult(RESULT_OK, intent);
                            finish();
                            return false;
                        } else {
                            if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                String errMsg = jsonObject.get("errMsg").getAsString();
                                WstToastUtil.showToast(activity, errMsg);
                                return false;
                            }
                        }
                    }
                }
                // Reached when the reply or its JSON is missing, errCode is absent, or a non-200
                // reply has no readable errMsg.
                WstToastUtil.showToast(activity, "验证失败");
                break;
            }
        }
        // Every path returns false.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading or slider dialog still showing when the screen is destroyed.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        if (slidingBlockDialog != null && slidingBlockDialog.isShowing()) {
            slidingBlockDialog.dismiss();
        }
    }
}
