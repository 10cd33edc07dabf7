/*
 * Runs a two-step bank card verification screen. In the first step the user enters a card number
 * and phone number, and the server checks them and returns a business id. In the second step the
 * user requests an SMS code behind a sliding-block check, then submits the code with that id. The
 * current step is not kept in a field: it is read from the bottom button's text, which
 * handleMessage, onClick and onKeyDown change, and showChangeView turns that text into layout
 * visibility. Each of the three requests passes mHandler and its own message code to
 * WstRestClient, and handleMessage routes the replies by those codes.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityBankCardVerifyBinding;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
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

import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own click listener and Handler.Callback, so every view click lands in onClick and
 * every network reply lands in handleMessage on the thread whose Looper mHandler was created with.
 */
public class BankCardVerifyActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Created in getInflater and used by every method that touches views, so nothing here may run
     * before that inflate.
     */
    public ActivityBankCardVerifyBinding binding;

    /**
     * Set in initView; until then the loading dialog is never shown, because each request checks
     * this field first.
     */
    private Activity activity;

    private WstLoadingDialog mLoadingDialog;

    /**
     * Read from the launching intent; it is sent with the card check and forwarded to the success
     * screen.
     */
    private String mToken;

    private Intent intent;

    private Handler mHandler;

    /**
     * Only tested for being non-blank, which decides whether the success screen gets the verifyNum
     * flag.
     */
    private String verifyNum;

    /**
     * Filled from the data field of a successful 4181 reply and sent back with the submit request.
     */
    private String bizId;

    private CountDownTimer mTimer;

    /**
     * Countdown length in seconds for the resend button; it starts at 180 and is replaced by any
     * positive number from a 4159 reply.
     */
    private int msgCodeTime = 180;

    //滑动验证弹框
    private SlidingBlockDialog slidingBlockDialog;

    //银行卡核验，根据银行卡号和手机号
    private void bankCardVerify(String bankCard, String phone) {
        // The dialog is shown only while the activity is set and not finishing and the dialog
        // isn't already up; handleMessage dismisses it on any reply, so each request raises at
        // most one dialog.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("cardNo", bankCard);
        map.put("phoneNo", phone);
        // The reply comes back on mHandler with what 4181, and handleMessage takes the business id
        // from its data field.
        WstRestClient.getInstance()
                .apiRequest("/v2/user/unionCertificateCheck", HttpMethod.POST_FORM, map,
                        ResponseType.RESULT_JSON, mHandler, 4181);
    }

    //提交银行卡核验结果
    private void bankCardSubmit(String phone, String msgCode) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // bizId is set only by a successful 4181 reply, and the second step, which is the only
        // caller, is opened only in that same branch.
        map.put("bizId", bizId);
        map.put("smsCode", msgCode);
        map.put("phoneNo", phone);
        WstRestClient.getInstance()
                .apiRequest("/v2/user/unionCertificateSubmit", HttpMethod.POST_FORM, map,
                        ResponseType.RESULT_JSON, mHandler, 4182);
    }

    //改变按钮状态
    private void changeButtonState(EditText editText, String type) {
        // Each call adds a new watcher that closes over type, so the three input fields each get
        // their own listener.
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
                // A "one" watcher re-checks both the card and phone fields, so typing in either
                // one updates both clear icons. Any other type looks at the code field only.
                if ("one".equals(type)) {
                    if (WstStringUtils.isNotBlank(binding.inputBankCard.getText().toString())) {
                        binding.closeBankCard.setVisibility(View.VISIBLE);
                    } else {
                        binding.closeBankCard.setVisibility(View.GONE);
                    }
                    if (WstStringUtils.isNotBlank(binding.inputPhone.getText().toString())) {
                        binding.closePhone.setVisibility(View.VISIBLE);
                    } else {
                        binding.closePhone.setVisibility(View.GONE);
                    }
                    // Example: card filled and phone empty gives a gray, unclickable button; the
                    // first non-blank character in the phone field makes both fields non-blank and
                    // turns it orange and clickable.
                    if (WstStringUtils.isNotBlank(binding.inputBankCard.getText().toString()) && WstStringUtils.isNotBlank(binding.inputPhone.getText().toString())) {
                        binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                        binding.button.setTextColor(getResources().getColor(R.color.white));
                        binding.button.setClickable(true);
                    } else {
                        binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                        binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                        binding.button.setClickable(false);
                    }
                } else {
                    if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                        binding.closeMsgCode.setVisibility(View.VISIBLE);
                    } else {
                        binding.closeMsgCode.setVisibility(View.GONE);
                    }
                    if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                        binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                        binding.button.setTextColor(getResources().getColor(R.color.white));
                        binding.button.setClickable(true);
                    } else {
                        binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                        binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                        binding.button.setClickable(false);
                    }
                }
            }
        });
    }

    //底部按钮切换，界面切换
    private void showChangeView() {
        // The layout is chosen from the button text, so callers must change the text before
        // calling this.
        if ("下一步".equals(binding.button.getText().toString())) {
            binding.bankCardLayout.setVisibility(View.VISIBLE);
            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.bankPhoneLayout.setVisibility(View.GONE);
            binding.msgCodeLayout.setVisibility(View.GONE);
        } else {
            binding.bankCardLayout.setVisibility(View.GONE);
            binding.phoneLayout.setVisibility(View.GONE);
            binding.bankPhoneLayout.setVisibility(View.VISIBLE);
            binding.msgCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void startTimer(int time) {
        // The resend button stays disabled until onFinish restores it.
        binding.getMsgCode.setClickable(false);
        // The timer is built only once. Later calls restart the same timer with its first
        // duration, so a different time passed later has no effect.
        if (mTimer == null)
            mTimer = new CountDownTimer(time * 1000, 1000) {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the remainder, so 59,500 ms left shows as 59.
                    String msgCodeText = millisUntilFinished / 1000 + "s重新发送";
                    binding.getMsgCode.setText(msgCodeText);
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
        mTimer.start();
    }

    private void wstGetMsgCode(String phoneNum, String slideToken, String validateToken) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", phoneNum);
        map.put("slideToken", slideToken);
        // The two tokens come from the sliding-block dialog's callback; the reply arrives with
        // what 4159.
        map.put("validateToken", validateToken);
        map.put("smsType", "5");
        WstRestClient.getInstance()
                .apiRequest("/v3/user/sendSmsCode", HttpMethod.POST_FORM, map,
                        ResponseType.RESULT_JSON, mHandler, 4159);
    }

    @Override
    public View getInflater() {
        // Saves the binding before returning its root, so the binding exists before initView wires
        // the views.
        binding = ActivityBankCardVerifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean handleMessage(@NotNull Message message) {
        // Every reply closes the loading dialog first, whatever its code or outcome.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        // obj can be null; each case checks it before reading the JSON.
        SoapResult soapResult = (SoapResult) message.obj;
        switch (message.what) {
            case 4181:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject result = soapResult.getResultJson();
                    if (result.get("errCode") != null && result.get("errCode").isJsonPrimitive()) {
                        String errCode = result.get("errCode").getAsString();
                        // Success needs errCode "200" and a primitive data value. Anything else
                        // falls through to the failure toast below.
                        if ("200".equals(errCode) && result.get("data") != null && result.get("data").isJsonPrimitive()) {
                            bizId = result.get("data").getAsString();
                            // Changing the text away from the step-one label is what moves the
                            // screen to step two, so it must come before showChangeView.
                            binding.button.setText(R.string.done);
                            // Clearing the code field fires its watcher. The lines after it also
                            // force the button gray and unclickable until a code is typed.
                            binding.inputMsgCode.setText("");
                            // The phone number shown in step two is the typed one passed through
                            // WstStringUtils.hideString with 3 and 4.
                            binding.phoneNumber.setText(WstStringUtils.hideString(binding.inputPhone.getText().toString(), 3, 4));
                            binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                            binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                            binding.button.setClickable(false);
                            showChangeView();
                            // Returning here skips the generic failure toast, which every other
                            // path of this case reaches.
                            return false;
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "核验失败，请输入正确的银行卡号和手机号");
                break;
            case 4182:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject result = soapResult.getResultJson();
                    if (result.get("errCode") != null && result.get("errCode").isJsonPrimitive()) {
                        String errCode = result.get("errCode").getAsString();
                        if ("200".equals(errCode)) {
                            intent = new Intent(activity, VerifySuccessActivity.class);
                            intent.putExtra("token", mToken);
                            // The flag is passed on as the string "true" only when the launching
                            // intent carried a non-blank verifyNum.
                            if (WstStringUtils.isNotBlank(verifyNum)) {
                                intent.putExtra("verifyNum", "true");
                            }
                            // The request code 10019 is matched in onActivityResult, which closes
                            // this screen when the success screen returns.
                            startActivityForResult(intent, 10019);
                            return false;
                        } else {
                            // A non-200 reply with a primitive errMsg shows the server's text.
                            // With no usable errMsg or errCode, the generic "认证失败" toast is shown
                            // instead.
                            if (result.get("errMsg") != null && result.get("errMsg").isJsonPrimitive()) {
                                String errMsg = result.get("errMsg").getAsString();
                                WstToastUtil.showCenterToast(activity, errMsg);
                                return false;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "认证失败");
                break;
            case 4159:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject result = soapResult.getResultJson();
                    if (result.get("errCode") != null && result.get("errCode").isJsonPrimitive()) {
                        String errCode = result.get("errCode").getAsString();
                        if ("200".equals(errCode)) {
                            if (result.get("data") != null && result.get("data").isJsonPrimitive()) {
                                try {
                                    // Example: data "60" parses to 60, which is positive, so
                                    // msgCodeTime becomes 60. Data "0" or "abc" leaves the
                                    // previous value, because the catch only logs.
                                    int time = Integer.parseInt(result.get("data").getAsString());
                                    if (time > 0) {
                                        msgCodeTime = time;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The new msgCodeTime reaches the countdown only if the timer has not
                            // been built yet.
                            startTimer(msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                            return false;
                        } else {
                            // Same fallback as the submit case: the server's errMsg if present,
                            // otherwise the generic send-failure toast.
                            if (result.get("errMsg") != null && result.get("errMsg").isJsonPrimitive()) {
                                String errMsg = result.get("errMsg").getAsString();
                                WstToastUtil.showCenterToast(activity, errMsg);
                                return false;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
        }
        return false;
    }

    @Override
    public void initData() {
        // All replies are delivered through this handler, so it must exist before any request is
        // sent.
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);
        intent = getIntent();
        if (intent != null) {
            mToken = intent.getStringExtra("token");
            // Both extras stay null when the intent lacks them; verifyNum then adds no flag on
            // success.
            verifyNum = intent.getStringExtra("verifyNum");
        }
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.bank_card_verify);
        binding.closeBankCard.setOnClickListener(this);
        binding.getMsgCode.setOnClickListener(this);
        binding.closePhone.setOnClickListener(this);
        binding.closeMsgCode.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        // This must follow setOnClickListener, because setting a listener makes the view clickable
        // again.
        binding.button.setClickable(false);
        // The card and phone fields share the "one" rule and the code field uses the other rule.
        changeButtonState(binding.inputBankCard, "one");
        changeButtonState(binding.inputPhone, "one");
        changeButtonState(binding.inputMsgCode, "two");
        // Applies the layout for whatever label the button starts with.
        showChangeView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the success screen counts: this screen always reports RESULT_OK
        // with bandCard "true" and closes.
        if (requestCode == 10019) {
            Intent intent = new Intent();
            intent.putExtra("bandCard", "true");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Back in step one closes the screen. In step two it returns to step one, keeping
                // the card and phone entries and making the button clickable without checking them
                // again.
                if ("下一步".equals(binding.button.getText().toString())) {
                    finish();
                } else {
                    binding.button.setText(R.string.next_step);
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                    showChangeView();
                }
                break;
            case R.id.close_bank_card:
                binding.inputBankCard.setText("");
                break;
            case R.id.get_msg_code:
                // The body runs only when ClickCountUtil.isFastClick() returns true, which
                // throttles repeated taps.
                if (ClickCountUtil.isFastClick()) {
                    if (WstStringUtils.isBlank(binding.inputPhone.getText().toString())) {
                        WstToastUtil.showCenterToast(getApplicationContext(), "请输入手机号");
                        return;
                    }
                    if (!CommUtil.isMobilePhone(binding.inputPhone.getText().toString())) {
                        WstToastUtil.showCenterToast(getApplicationContext(), "请输入正确的手机号");
                        return;
                    }
                    // The dialog is created once and reused. A callback is attached and build is
                    // called only when it is not already showing.
                    if (slidingBlockDialog == null) {
                        slidingBlockDialog = new SlidingBlockDialog(activity);
                    }
                    if (!slidingBlockDialog.isShowing()) {
                        slidingBlockDialog
                                .isShowLoading(true)
                                .setCallBack(new SlidingBlockDialog.CallBack() {
                                    @Override
                                    public void onResult(String token, String validateToken) {
                                        // The phone number is read when the slider completes, not
                                        // at click time, so any edit made in between is what gets
                                        // the code.
                                        wstGetMsgCode(binding.inputPhone.getText().toString(), token, validateToken);
                                    }
                                }).build();
                    }
                }
                break;
            case R.id.close_phone:
                binding.inputPhone.setText("");
                break;
            case R.id.close_msg_code:
                binding.inputMsgCode.setText("");
                break;
            case R.id.button:
                if (ClickCountUtil.isFastClick()) {
                    //步骤一状态
                    if ("下一步".equals(binding.button.getText().toString())) {
                        if (WstStringUtils.isBlank(binding.inputPhone.getText().toString())) {
                            WstToastUtil.showCenterToast(getApplicationContext(), "请输入手机号");
                            return;
                        }
                        if (!CommUtil.isMobilePhone(binding.inputPhone.getText().toString())) {
                            WstToastUtil.showCenterToast(getApplicationContext(), "请输入正确的手机号");
                            return;
                        }
                        bankCardVerify(binding.inputBankCard.getText().toString(), binding.inputPhone.getText().toString());
                    } else { //步骤二状态
                        // In step two only the code is checked. The phone sent is the one still in
                        // the hidden step-one field.
                        if (WstStringUtils.isBlank(binding.inputMsgCode.getText().toString())) {
                            WstToastUtil.showCenterToast(getApplicationContext(), "请输入验证码");
                            return;
                        }
                        bankCardSubmit(binding.inputPhone.getText().toString(), binding.inputMsgCode.getText().toString());
                    }
                }
                break;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Mirrors the back_layout click. In step two the back key returns to step one instead of
        // leaving, and super is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("下一步".equals(binding.button.getText().toString())) {
                finish();
            } else {
                binding.button.setText(R.string.next_step);
                binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                binding.button.setTextColor(getResources().getColor(R.color.white));
                binding.button.setClickable(true);
                showChangeView();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the views of a destroyed activity, and
        // clearing the field lets a later startTimer build a new timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // Both dialogs are closed here, because a dialog still showing when its activity is
        // destroyed leaks its window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        if (slidingBlockDialog != null && slidingBlockDialog.isShowing()) {
            slidingBlockDialog.dismiss();
        }
    }
}
