/*
 * First step of changing the account's phone number: the user proves control of the current number
 * with an SMS code before binding a new one. Both network calls go through WstRestClient and their
 * replies come back on mHandler. handleMessage branches on the request tag: 4185 for sending the
 * code, 4186 for checking it. A successful check carries a bizId to BindNewPhoneActivity. A new
 * number returned from that screen or from ChangePhoneVerifyActivity is handed back to this
 * screen's caller, and this screen then closes.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityChangePhoneBinding;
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

/**
 * 修改手机号码，第一步
 */
public class ChangePhoneActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    public ActivityChangePhoneBinding binding;
    private Activity activity;
    private Intent intent;
    private WstLoadingDialog mLoadingDialog;
    private Handler mHandler;
    /**
     * Only one countdown exists at a time; startTimer replaces it and onDestroy cancels it.
     */
    private CountDownTimer mTimer;
    //默认等待时间
    private int msgCodeTime = 180;


    private String mToken;//token
    private String mPhone;//原手机号码

    /**
     * Filled from the data field of a successful 4186 reply and forwarded to BindNewPhoneActivity.
     */
    private String bizId;//修改目的id

    private String businessType;

    /**
     * Read from the "page" extra but forwarded under the key "currentPage". The value "goNewPhone"
     * makes this screen jump straight to the bind step and close when that step returns.
     */
    private String currentPage;

    @Override
    public View getInflater() {
        binding = ActivityChangePhoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mLoadingDialog = new WstLoadingDialog(this);
        // Built with this activity as the callback, so every reply posted to mHandler lands in
        // handleMessage.
        mHandler = new Handler(this);

        //获取token
        intent = getIntent();
        if (intent != null) {
            mToken = intent.getStringExtra("token");
            mPhone = intent.getStringExtra("phone");
            currentPage = intent.getStringExtra("page");
            businessType = intent.getStringExtra("businessType");
        }

        if (WstStringUtils.isNotBlank(mPhone)) {
            // Only the masked form is shown; the full number stays in mPhone for the extras passed
            // to later screens.
            binding.phoneNumber.setText(WstStringUtils.hideString(mPhone, 3, 4));
        }
        // In goNewPhone mode the old-number check is skipped, so no bizId is sent.
        // onActivityResult closes this screen when the bind screen returns OK.
        if ("goNewPhone".equals(currentPage)) {
            Intent intent = new Intent(activity, BindNewPhoneActivity.class);
            intent.putExtra("token", mToken);
            intent.putExtra("currentPage", currentPage);
            startActivityForResult(intent, 10010);
        }
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.change_phone_number);
        binding.getMsgCode.setOnClickListener(this);
        binding.closeMsgCode.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.notUsePhone.setOnClickListener(this);

        // The submit button starts unclickable; the watcher below enables it once the code field
        // holds non-blank text.
        binding.button.setClickable(false);
        changeButtonState(binding.inputMsgCode);
    }

    /**
     * 监听按钮状态，更改颜色
     *
     * @param editText 输入框
     */
    private void changeButtonState(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank text shows the clear icon and makes the submit button orange and
                // clickable. Blank text hides the icon and turns the button gray and unclickable.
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

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.not_use_phone:
                // Sending a code and switching to other verification go ahead only when
                // ClickCountUtil.isFastClick() returns true. The submit button has no such check
                // and relies on being unclickable while the field is blank.
                if (ClickCountUtil.isFastClick()) {
                    notUsePhone();
                }
                break;
            case R.id.get_msg_code:
                if (ClickCountUtil.isFastClick()) {
                    getMsgCode();
                }
                break;
            case R.id.button:
                buttonClick();
                break;
            case R.id.close_msg_code:
                // Clearing the text fires the watcher, which hides this icon and disables the
                // submit button.
                binding.inputMsgCode.setText("");
                break;
        }
    }

    /**
     * 不用此手机，转入其他验证方式
     */
    private void notUsePhone() {
        Intent intent = new Intent(activity, ChangePhoneVerifyActivity.class);
        intent.putExtra("token", mToken);
        intent.putExtra("businessType", businessType);
        intent.putExtra("currentPage", currentPage);
        intent.putExtra("phone", mPhone);
        startActivityForResult(intent, 10021);
    }

    /**
     * 获取验证码
     */
    private void getMsgCode() {
        // The dialog is shown only while the activity is alive and the dialog isn't already up.
        // handleMessage dismisses it on any reply.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // Tag 4185 routes the reply to the send-code branch of handleMessage; bizId is sent empty
        // at this step.
        params.put("smsType", "3");
        params.put("token", mToken);
        params.put("bizId", "");
        WstRestClient.getInstance().apiRequest("/v2/user/sendSmsCodeByToken", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON,
                mHandler, 4185);
    }

    /**
     * 倒计时
     *
     * @param second   秒
     * @param textView 控件
     */
    private void startTimer(TextView textView, int second) {
        //防止多次点击倒计时出现bug
        if (mTimer != null) {
            // Calling onFinish by hand restores the old countdown's clickable re-send state before
            // the new countdown disables the view again.
            mTimer.cancel();
            mTimer.onFinish();
            mTimer = null;
        }
        textView.setClickable(false);
        if (mTimer == null) {
            // With the default 180 seconds this is CountDownTimer(180000, 1000), which ticks once
            // per second.
            mTimer = new CountDownTimer(second * 1000, 1000) {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onTick(long millisUntilFinished) {
                    /**
                     * 根据毫秒计算得出秒
                     */
                    String value = millisUntilFinished / 1000 + "s" + "重新发送";
                    // Integer division truncates, so 179500 ms remaining shows as "179s重新发送".
                    textView.setText(value);
                    textView.setBackground(getResources().getDrawable(R.drawable.msg_code_gary_bg));
                }

                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onFinish() {
                    // Only when the countdown ends can the user ask for another code.
                    textView.setClickable(true);
                    textView.setBackground(getResources().getDrawable(R.drawable.msg_code_bg));
                    textView.setText("重新发送");
                }
            };
        }
        mTimer.start();
    }

    /**
     * 修改手机号码-验证旧手机
     */
    private void buttonClick() {
        // Blocks blank input, even though the watcher normally keeps the button unclickable in
        // that case.
        if (WstStringUtils.isBlank(binding.inputMsgCode.getText().toString())) {
            WstToastUtil.showCenterToast(getApplicationContext(), "请输入验证码");
            return;
        }
        userChangePhone(binding.inputMsgCode.getText().toString());
    }

    /**
     * 修改手机号码-验证旧手机
     */
    private void userChangePhone(String msgCode) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("smscode", msgCode);
        params.put("token", mToken);
        // The reply arrives in handleMessage under tag 4186.
        WstRestClient.getInstance().apiRequest("/v2/user/changePhoneFirstCheckSmsCode", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON,
                mHandler, 4186);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The dialog is dismissed first for every reply, whichever request it answers.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4185://发送验证码
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject resultObject = soapResult.getResultJson();
                    if (resultObject.get("errCode") != null && resultObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultObject.get("errCode").getAsString())) {
                            if (resultObject.get("data") != null && resultObject.get("data").isJsonPrimitive()) {
                                try {
                                    // A positive integer in data replaces msgCodeTime, so later
                                    // sends reuse it; for example, "60" makes this countdown and
                                    // the following ones 60 s. Zero, negative or non-numeric
                                    // values keep the previous value.
                                    int time = Integer.parseInt(resultObject.get("data").getAsString());
                                    if (time > 0) {
                                        msgCodeTime = time;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs on every 200 reply, even when data is absent, in which case the
                            // current msgCodeTime is used.
                            startTimer(binding.getMsgCode, msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                            return false;
                        } else {
                            if (resultObject.get("errMsg") != null && resultObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, resultObject.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }
                // Reached when the reply is missing, has no primitive errCode, or fails without a
                // primitive errMsg.
                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
            case 4186://验证验证码

                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject resultObject = soapResult.getResultJson();
                    if (resultObject.get("errCode") != null && resultObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultObject.get("errCode").getAsString())) {
                            if (resultObject.get("data") != null && resultObject.get("data").isJsonPrimitive()) {
                                // A 200 reply without a primitive data field yields no bizId and
                                // falls through to the generic error toast below.
                                bizId = resultObject.get("data").getAsString();
                                Intent intent = new Intent(activity, BindNewPhoneActivity.class);
                                intent.putExtra("bizId", bizId);
                                intent.putExtra("token", mToken);
                                intent.putExtra("phone", mPhone);
                                intent.putExtra("currentPage", currentPage);
                                startActivityForResult(intent, 10010);
                                return false;
                            }
                        } else {
                            if (resultObject.get("errMsg") != null && resultObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, resultObject.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are acted on; any other result leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10021) {
                // Both request codes pass the new number to this screen's caller as RESULT_OK and
                // then close, so the whole flow unwinds together.
                if (data != null && WstStringUtils.isNotBlank(data.getStringExtra("newPhone"))) {
                    Intent intent = new Intent();
                    intent.putExtra("newPhone", data.getStringExtra("newPhone"));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else if (requestCode == 10010) {
                if (data != null && WstStringUtils.isNotBlank(data.getStringExtra("newPhone"))) {
                    Intent intent = new Intent();
                    intent.putExtra("newPhone", data.getStringExtra("newPhone"));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if ("goNewPhone".equals(currentPage)) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating views of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
