/*
 * Lets the user enter a new mobile number, request an SMS code for it after a sliding-block check,
 * and submit the number with that code, ending with a result Intent for the caller. The extras
 * read in initData choose the submit flow: currentPage "goNewPhone" submits with the token, and
 * any other value, null included, submits with bizId. Every network call goes through
 * WstRestClient with mHandler, so each reply comes back to handleMessage. There it is matched by
 * its request code (4159, 4160, 4166 or 4167), the shared loading dialog is dismissed, and the
 * code branches on the reply's errCode. A successful code send starts a countdown that locks the
 * send button until it ends.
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
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonTwoDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityBindNewPhoneBinding;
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

/**
 * Acts as its own click listener and as the Handler callback, so the view clicks and the network
 * replies all land in methods of this class.
 */
public class BindNewPhoneActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Stays null until getInflater runs; every other method reaches its views through this
     * binding.
     */
    public ActivityBindNewPhoneBinding binding;
    private CountDownTimer mTimer;
    private Activity activity;
    private Intent intent;
    private String mPhone;
    private String mToken;
    private String bizId;
    private String currentPage;
    /**
     * Countdown length in seconds for the resend button. It starts at 180 and is replaced by a
     * positive numeric data value from a successful send reply, and the new value carries over to
     * later sends.
     */
    private int msgCodeTime = 180;
    private Handler mHandler;
    private WstLoadingDialog mLoadingDialog;
    private SlidingBlockDialog slidingBlockDialog;

    @Override
    public View getInflater() {
        binding = ActivityBindNewPhoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mLoadingDialog = new WstLoadingDialog(this);
        // A Handler built with this as its Callback hands each reply message to handleMessage on
        // the looper of the thread that runs initData.
        mHandler = new Handler(this);
        intent = getIntent();
        // Each extra may be missing and then leaves its field null. A null mPhone never equals the
        // typed number, and a null currentPage sends the submit to userBindNewPhone.
        if (intent != null) {
            mPhone = intent.getStringExtra("phone");
            currentPage = intent.getStringExtra("currentPage");
            mToken = intent.getStringExtra("token");
            bizId = intent.getStringExtra("bizId");
        }
    }

    @Override
    public void initView() {
        activity = this;

        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.change_phone_number);
        binding.getNewMsgCode.setOnClickListener(this);
        binding.closeNewMsgCode.setOnClickListener(this);
        binding.closeNewPhone.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        // The submit button starts unclickable; the text watchers turn it on only when both fields
        // are non-blank.
        binding.button.setClickable(false);
        // Both fields get the same watcher, and it reads both fields on each edit, so changing
        // either one re-evaluates the clear icons and the button together.
        changeButtonState(binding.inputNewPhone);
        changeButtonState(binding.inputNewMsgCode);

    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                cancelClick();
                break;
            case R.id.get_new_msg_code:
                // The send-code branch goes on only when ClickCountUtil.isFastClick() returns
                // true; otherwise the click is dropped with no message.
                if (!ClickCountUtil.isFastClick()) {
                    return;
                }
                if (WstStringUtils.isBlank(binding.inputNewPhone.getText().toString())) {
                    WstToastUtil.showCenterToast(getApplicationContext(), "请输入手机号");
                    return;
                }
                if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString())) {
                    WstToastUtil.showCenterToast(getApplicationContext(), "请输入正确的手机号");
                    return;
                }
                // The typed number is compared with the phone extra, so re-sending a code to the
                // current number is refused before any captcha is shown.
                if (binding.inputNewPhone.getText().toString().equals(mPhone)) {
                    WstToastUtil.showCenterToast(activity, "该手机号与原手机号相同，无需换绑");
                    return;
                }
                // The sliding-block dialog is created once and reused. It is built again only when
                // it is not already on screen, so repeated taps do not stack dialogs.
                if (slidingBlockDialog == null) {
                    slidingBlockDialog = new SlidingBlockDialog(activity);
                }
                if (!slidingBlockDialog.isShowing()) {
                    slidingBlockDialog.isShowLoading(true).setCallBack(new SlidingBlockDialog.CallBack() {
                        @Override
                        public void onResult(String slideToken, String validateToken) {
                            // The phone field is read again when the slide succeeds, so the code
                            // is requested for whatever the field holds at that moment.
                            wstGetMsgCode(binding.inputNewPhone.getText().toString(), slideToken, validateToken);
                        }
                    }).build();
                }
                break;
            case R.id.close_new_msg_code:
                binding.inputNewMsgCode.setText("");
                break;
            case R.id.close_new_phone:
                binding.inputNewPhone.setText("");
                break;
            case R.id.button:
                buttonClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (slidingBlockDialog != null && slidingBlockDialog.isShowing()) {
            slidingBlockDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the title back button, so the caller always
        // gets the "cancel" result instead of a bare finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the same blank and format checks as the send-code branch plus a blank-code check, but
     * does not compare the number with the old one.
     */
    private void buttonClick() {
        if (WstStringUtils.isBlank(binding.inputNewPhone.getText().toString())) {
            WstToastUtil.showCenterToast(getApplicationContext(), "请输入手机号");
            return;
        }
        if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString())) {
            WstToastUtil.showCenterToast(getApplicationContext(), "请输入正确的手机号");
            return;
        }
        if (WstStringUtils.isBlank(binding.inputNewMsgCode.getText().toString())) {
            WstToastUtil.showCenterToast(getApplicationContext(), "请输入验证码");
            return;
        }
        // Only the exact string "goNewPhone" selects the no-phone binding call; every other value
        // uses the change-phone submit.
        if ("goNewPhone".equals(currentPage)) {
            noPhoneBindPhone(binding.inputNewPhone.getText().toString(), binding.inputNewMsgCode.getText().toString());
        } else {
            userBindNewPhone(binding.inputNewPhone.getText().toString(), binding.inputNewMsgCode.getText().toString());
        }
    }


    private void changeButtonState(EditText inputPhone) {
        inputPhone.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                // Each clear icon is shown only while its field is non-blank.
                if (WstStringUtils.isNotBlank(binding.inputNewMsgCode.getText().toString())) {
                    binding.closeNewMsgCode.setVisibility(View.VISIBLE);
                } else {
                    binding.closeNewMsgCode.setVisibility(View.GONE);
                }
                if (WstStringUtils.isNotBlank(binding.inputNewPhone.getText().toString())) {
                    binding.closeNewPhone.setVisibility(View.VISIBLE);
                } else {
                    binding.closeNewPhone.setVisibility(View.GONE);
                }

                // Example: a phone typed and a code typed gives the orange background, white text
                // and a clickable button. Deleting either field switches the button back to gray
                // and unclickable.
                if (WstStringUtils.isNotBlank(binding.inputNewMsgCode.getText().toString()) &&
                        WstStringUtils.isNotBlank(binding.inputNewPhone.getText().toString())) {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                } else {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

    }

    private void cancelClick() {
        // The result code is RESULT_OK even on cancel, so the caller has to read the errMsg extra
        // ("cancel" here, "success" after binding) to tell the two apart.
        Intent data = new Intent();
        data.putExtra("errMsg", "cancel");
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Any reply first closes the loading dialog that the matching request opened.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // A null or non-JSON reply leaves result or its JSON null, which skips every check and
        // reaches the failure toast of its case.
        SoapResult result = (SoapResult) msg.obj;
        JsonObject jsonObject;
        switch (msg.what) {
            case 4159:
                //发送验证码接口
                if (result != null && result.getResultJson() != null) {
                    jsonObject = result.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonPrimitive()) {
                                try {
                                    // Example: data "60" sets msgCodeTime to 60 and starts a
                                    // 60-second countdown. Data "0", a negative number or a
                                    // non-number keeps the previous value, and the exception is
                                    // only printed.
                                    int msgCodeTime = Integer.parseInt(jsonObject.get("data").getAsString());
                                    if (msgCodeTime > 0) {
                                        this.msgCodeTime = msgCodeTime;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            startTimer(binding.getNewMsgCode, this.msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                            return false;
                        } else if ("1002".equals(jsonObject.get("errCode").getAsString())) {
                            String credentNo = "", phone = "", name = "";
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                                if (jsonObject1.get("credentNo") != null && jsonObject1.get("credentNo").isJsonPrimitive()) {
                                    credentNo = jsonObject1.get("credentNo").getAsString();
                                }
                                if (jsonObject1.get("phone") != null && jsonObject1.get("phone").isJsonPrimitive()) {
                                    phone = jsonObject1.get("phone").getAsString();
                                }
                                if (jsonObject1.get("name") != null && jsonObject1.get("name").isJsonPrimitive()) {
                                    name = jsonObject1.get("name").getAsString();
                                }
                                if (WstStringUtils.isNotBlank(phone)
                                        && WstStringUtils.isNotBlank(credentNo)) {
                                    String nameContent = "姓名：" + name;
                                    String idCardContent = "证件号码：" + credentNo;
                                    // Copied into a local variable so the anonymous click handler
                                    // below can capture it.
                                    String phoneNumber = phone;
                                    // Showing a dialog on a finishing activity is skipped, but the
                                    // method still returns without a toast.
                                    if (activity != null && !activity.isFinishing()) {
                                        // 手机号已被注册：可取回该手机号或换个手机号
                                        new CommonTwoDialog(activity)
                                                .setCancelAble(false)
                                                .setTitleString("温馨提示")
                                                .setOneContentString("手机号" + phone + "已被注册")
                                                .setTwoContentString(true, nameContent, idCardContent)
                                                .setTwoButtonClick("取回手机号", "换个手机号", new CommonTwoDialog.TwoButtonClick() {
                                                    @Override
                                                    public void okClick(View v) {

                                                    }

                                                    // The dialog's second callback requests the
                                                    // phone-number retrieval for the number the server
                                                    // reported, and its reply arrives as request code
                                                    // 4160.
                                                    @Override
                                                    public void cancelClick(View v) {
                                                        getBackUserPhone(phoneNumber);
                                                    }
                                                }).show();
                                    }
                                    return false;
                                }
                            }
                        } else if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                            WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                            return false;
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
            case 4160:
                //取回手机号接口
                if (result != null && result.getResultJson() != null) {
                    jsonObject = result.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        // A successful retrieval is handled like a code send: the same countdown
                        // on the send button, driven by the same data value, and the same success
                        // toast.
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonPrimitive()) {
                                try {
                                    int msgCodeTime = Integer.parseInt(jsonObject.get("data").getAsString());
                                    if (msgCodeTime > 0) {
                                        this.msgCodeTime = msgCodeTime;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            startTimer(binding.getNewMsgCode, this.msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                            return false;
                        }
                        if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                            WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                            return false;
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
            case 4166:
            case 4167:
                // 绑定新的手机号提交
                if (result != null && result.getResultJson() != null) {
                    jsonObject = result.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        // The new number is read from the field when the reply arrives and
                        // returned to the caller with errMsg "success" before the activity
                        // finishes.
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            Intent data = new Intent();
                            data.putExtra("newPhone", binding.inputNewPhone.getText().toString());
                            data.putExtra("errMsg", "success");
                            setResult(RESULT_OK, data);
                            finish();
                            return false;
                        }
                        if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                            WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                            return false;
                        }
                    }
                }
                // Shown when the submit reply is missing, has no primitive errCode, or fails
                // without an errMsg.
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
            default:
                break;

        }
        return false;
    }


    private void wstGetMsgCode(String phone, String slideToken, String validateToken) {
        // The loading dialog opens only if it is not already showing and the activity is not
        // finishing; handleMessage closes it when the reply comes.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("phoneNo", phone);
        params.put("slideToken", slideToken);
        params.put("validateToken", validateToken);
        params.put("smsType", "3");
        // The reply is delivered to mHandler as request code 4159, which selects the send-code
        // branch of handleMessage.
        WstRestClient.getInstance().apiRequest("/v3/user/sendSmsCode",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4159);

    }


    private void getBackUserPhone(String phone) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("smsType", "3");
        params.put("phoneNo", phone);
        // Sends no sliding-block tokens, only smsType and the number, and replies as request code
        // 4160.
        WstRestClient.getInstance().apiRequest("/v2/user/getPhoneBack",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4160);
    }


    /**
     * 用户没有手机号绑定手机号
     */
    private void noPhoneBindPhone(String phoneNumber, String smsCode) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // The token comes from the intent extras and may be null if the caller did not supply it.
        params.put("token", mToken);
        params.put("phoneNo", phoneNumber);
        params.put("smscode", smsCode);
        // Replies as 4166, which handleMessage treats exactly like the 4167 change-phone submit.
        WstRestClient.getInstance().apiRequest("/v2/user/noPhoneBindPhoneNo",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4166);
    }


    /**
     * 绑定新的手机号提交
     */
    private void userBindNewPhone(String phone, String smsCode) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("smscode", smsCode);
        params.put("phoneNo", phone);
        // The bizId extra ties this submit to the caller's change-phone flow and may be null if it
        // was not passed.
        params.put("bizId", bizId);
        WstRestClient.getInstance().apiRequest("/v2/user/changePhoneSubmit",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4167);
    }


    /**
     * 开始倒计时
     */
    private void startTimer(TextView changePhone, int Time) {
        // A running countdown is cancelled and its onFinish called by hand, so the old timer
        // restores the button before being dropped and a fresh timer is built.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
            mTimer = null;
        }
        // The send button stays unclickable until the new timer's onFinish runs.
        changePhone.setClickable(false);
        if (mTimer == null) {
            // Example: Time 180 gives 180000 ms with a tick every 1000 ms, so the label counts
            // down about once a second.
            mTimer = new CountDownTimer(Time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {//间隔
                    // Integer division turns milliseconds into whole seconds, so 59400 ms shows as
                    // 59.
                    String countdownText = millisUntilFinished / 1000 + "s重新发送";
                    changePhone.setText(countdownText);
                    changePhone.setBackground(getResources().getDrawable(R.drawable.msg_code_gary_bg));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button becomes clickable again with the normal
                    // background and the resend label.
                    changePhone.setClickable(true);
                    changePhone.setBackground(getResources().getDrawable(R.drawable.msg_code_bg));
                    changePhone.setText("重新发送");
                }
            };
        }
        mTimer.start();
    }


}
