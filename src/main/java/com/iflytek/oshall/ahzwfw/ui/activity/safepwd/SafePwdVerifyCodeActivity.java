/*
 * Sends and checks an SMS code for the security-password business number (bizNo) passed in through
 * the intent. A slider check dialog opens on start and on each resend tap. Its two tokens plus
 * bizNo go to sendSmsCodeByBizNo, and on success a countdown disables the resend button. When the
 * code box reaches six characters, checkSmsCode runs; on errCode 200 it returns RESULT_OK with
 * "setSafePwd" set to "success" and the server's bizNo, then finishes. Both replies come through
 * handleMessage, keyed by their what codes, after the loading dialog is dismissed.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.safepwd;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySafepwdVerifyCodeBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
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

public class SafePwdVerifyCodeActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener {

    public ActivitySafepwdVerifyCodeBinding binding;
    private CountDownTimer mTimer;
    private String phoneNo;
    /**
     * Read from the intent and sent with both requests; the verify reply's data.bizNo, not this
     * value, is what goes back to the caller.
     */
    private String bizNo;
    private Activity activity;
    private WstLoadingDialog requestDialog;
    private Handler mHandler;
    /**
     * Created once and reused, so each resend tap shows the same slider instance again.
     */
    private SlidingBlockDialog slidingBlockDialog;
    //重新发送验证码的倒计时秒数
    private int msgCodeTime = 180;

    @Override
    public View getInflater() {
        binding = ActivitySafepwdVerifyCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            phoneNo = getIntent().getStringExtra("phone");
            bizNo = getIntent().getStringExtra("bizNo");
        }
        if (WstStringUtils.isNotBlank(phoneNo)) {
            // Shown only when the intent supplied a non-blank phone; otherwise the text keeps its
            // layout default.
            binding.phoneTxt.setText(WstStringUtils.hideString(phoneNo, 3, 4));
        }

        setSecurityFirstSlide();

    }

    /**
     * 第一步，滑块验证
     */
    private void setSecurityFirstSlide() {
        if (slidingBlockDialog == null) {
            slidingBlockDialog = new SlidingBlockDialog(activity);
        }
        if (!slidingBlockDialog.isShowing()) {
            // The slider hands back slideToken and validateToken, which setSafeMessageSecond posts
            // unchanged to request the SMS.
            slidingBlockDialog.isShowLoading(true).setCallBack(new SlidingBlockDialog.CallBack() {
                @Override
                public void onResult(String slideToken, String validateToken) {
                    setSafeMessageSecond(slideToken, validateToken);
                }
            }).build();
        }
    }

    /**
     * 第二步，发送短信验证码
     */
    private void setSafeMessageSecond(String slideToken, String validateToken) {
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("token", WstSpHandler.getToken());
        maps.put("slideToken", slideToken);
        maps.put("validateToken", validateToken);
        maps.put("bizNo", bizNo);
        // 1117973 is the what code handleMessage uses to recognise the send reply.
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/sendSmsCodeByBizNo", HttpMethod.POST_FORM, maps, ResponseType.RESULT_JSON, mHandler, 1117973);

    }


    @Override
    public void initView() {
        activity = this;
        mHandler = new Handler(this);
        requestDialog = new WstLoadingDialog(activity);
        binding.titleLayout.titleTv.setText("设置安全密码");
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.getMsgCode.setOnClickListener(this);
        // Colours are ARGB ints, so the 0xFF prefix makes both fully opaque.
        binding.codeLayout.setFocusBorderColor(0xFFFF5000);
        binding.codeLayout.setBoxBackgroundColor(0xFFF5F5F5);
        binding.codeLayout.setBorderCornerRadius(15);
        binding.codeLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输满6位开始校验验证码
                if (editable.length() == 6) {
                    // Fires each time the text length becomes exactly 6, so an edit back to six
                    // characters sends another check request.
                    setSecurityVerifyCode(editable.toString());
                }
            }
        });
    }

    /**
     * 校验短信验证码
     */
    private void setSecurityVerifyCode(String codeValue) {
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("token", WstSpHandler.getToken());
        maps.put("smsCode", codeValue);
        maps.put("bizNo", bizNo);
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/checkSmsCode", HttpMethod.POST_FORM, maps, ResponseType.RESULT_JSON, mHandler, 1117972);


    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 1117973://发送验证码
                // A failed flag or missing JSON ends the case silently with no toast and no timer.
                if (result.isFlag() && result.getResultJson() != null) {
                    JsonObject resultJson = result.getResultJson();
                    if (resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultJson.get("errCode").getAsString())) {
                            if (resultJson.get("data") != null && resultJson.get("data").isJsonPrimitive()) {
                                try {
                                    // For example, data "120" sets msgCodeTime to 120. "0" or "-5"
                                    // keep the current value, and a non-numeric value is logged
                                    // and also keeps it.
                                    int time = Integer.parseInt(resultJson.get("data").getAsString());
                                    if (time > 0) {
                                        msgCodeTime = time;
                                    }

                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                            // Runs for any errCode 200, whether or not data parsed.
                            startTimer(msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");

                        } else if ("666".equals(resultJson.get("errCode").getAsString())) {
                            // Code "666" shows a fixed wait message and does not start the timer,
                            // so the resend button stays clickable.
                            WstToastUtil.showCenterToast(activity, "请等候180s后重新发送短信");
                        } else {
                            WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                        }
                    }
                }
                break;
            case 1117972://校验验证码
                if (result.isFlag()) {
                    JsonObject resultJson = result.getResultJson();
                    if (resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultJson.get("errCode").getAsString())) {
                            //通过将bizno返回上一页
                            if (resultJson.get("data") != null && resultJson.get("data").isJsonObject()) {
                                JsonObject jsonObject = resultJson.getAsJsonObject("data");
                                try {
                                    String safeBizNo = jsonObject.get("bizNo").getAsString();
                                    Intent intent = new Intent();
                                    intent.putExtra("setSafePwd", "success");
                                    intent.putExtra("bizNo", safeBizNo);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        } else if ("1005".equals(resultJson.get("errCode").getAsString())) {
                            // A wrong code shows inline text instead of a toast; the entered
                            // digits stay, so the user must edit them to trigger another check.
                            binding.txtErrorName.setText("验证码不正确");
                        } else {
                            if (resultJson.get("errMsg") != null && resultJson.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, resultJson.get("errMsg").getAsString());
                            } else {
                                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                            }
                        }
                    }
                }
                break;
        }
        return false;
    }

    /**
     * 重新发送倒计时
     */
    private void startTimer(int time) {
        binding.getMsgCode.setClickable(false);
        if (mTimer == null) {
            // The timer is built only on the first call and captures that call's time. For
            // example, a first send of 120 gives a 120 s countdown, and a later reply of 60
            // restarts the same 120 s timer.
            mTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 179999 ms left displays as 179 s.
                    String longT = millisUntilFinished / 1000 + "s重新发送";
                    binding.getMsgCode.setText(longT);
                }

                @Override
                public void onFinish() {
                    // Re-enables the button that startTimer disabled, allowing another slider
                    // check.
                    binding.getMsgCode.setClickable(true);
                    binding.getMsgCode.setText("重新发送");
                }

            };

        }
        mTimer.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();
        } else if (id == R.id.get_msg_code) {
            if (ClickCountUtil.isFastClick()) {
                // Each resend goes through the slider again, because sendSmsCodeByBizNo needs
                // fresh slider tokens.
                setSecurityFirstSlide();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the binding after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }

    }
}
