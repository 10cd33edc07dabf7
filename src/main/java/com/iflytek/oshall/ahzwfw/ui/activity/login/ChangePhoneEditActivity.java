/*
 * Screen for binding a new mobile number to an account. It reads a business id, the old phone, a
 * token and a business type from the launching intent. A slider check must pass before an SMS code
 * is requested; the code, new phone and ID number are then submitted to the server. Every network
 * reply arrives on mHandler, and handleMessage sorts it by the request code given to
 * WstRestClient: 4159 for the SMS send, 4160 for phone retrieval, 4171 for the change, plus a 4164
 * branch. On a successful change it stores the encrypted new number and returns bizId, token and
 * newPhone with RESULT_OK.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonTwoDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityChangephoneEditBinding;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneEditActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Assigned in getInflater. Every other method, including the text watchers and the countdown
     * timer, reaches its views through this binding.
     */
    public ActivityChangephoneEditBinding binding;

    private Activity activity;
    private Intent intent;

    /**
     * Receives every WstRestClient reply and hands it to handleMessage. The msg.what value there
     * is the request code passed with each call.
     */
    private Handler mHandler;

    private static final int FORGET_PASSWORD_FACE = 2003;
    /**
     * Matched in onActivityResult, which passes that child screen's bizId and newPhone on to this
     * screen's caller.
     */
    private static final int REQUEST_CODE = 2002;

    private WstLoadingDialog mLoadingDialog;

    /**
     * Created once on the first successful send and reused after that. onDestroy cancels and
     * clears it so no tick touches the views after teardown.
     */
    private CountDownTimer mTimer;
    //发送验证码的时间
    private int msgCodeTime = 180;

    private String bizId;
    private String phoneNo;
    private String credentType;
    private String credentTypeName;
    /**
     * Starts empty but is replaced by the "token" extra, which may be null. It is passed back
     * unchanged in the success result of 4171.
     */
    private String mToken = "";
    private String businessType;
    /**
     * Built lazily on the first code request and reused, so each later request shows the same
     * dialog instance.
     */
    private SlidingBlockDialog slidingBlockDialog;

    @Override
    public View getInflater() {
        binding = ActivityChangephoneEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // If an extra is missing, its field stays null. A null phoneNo never equals the typed
        // phone, so the same-number check in onClick cannot trigger.
        intent = getIntent();
        // A Handler built with a Callback uses the calling thread's looper, so handleMessage runs
        // on that thread and may update the views directly.
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this, "正在努力加载...");
        if (intent != null) {
            bizId = intent.getStringExtra("bizId");
            phoneNo = intent.getStringExtra("phoneNo");
            credentType = intent.getStringExtra("credentType");
            credentTypeName = intent.getStringExtra("credentTypeName");
            mToken = intent.getStringExtra("token");
            businessType = intent.getStringExtra("businessType");
        }
    }

    @Override
    public void initView() {
        SystemUtils.setSecureFlag(this, true);
        activity = this;
        binding.titleLayout.titleTv.setText(R.string.change_phone_number_nocard);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.getMsgCode.setOnClickListener(this);
        binding.closeMsgCode.setOnClickListener(this);
        binding.closeNumber.setOnClickListener(this);
        binding.cardButton.setOnClickListener(this);
        // Must come after setOnClickListener, because registering a listener makes a view
        // clickable again. The button stays disabled until the watchers find all three fields
        // filled.
        binding.cardButton.setClickable(false);
        changeButtonState();
    }

    /**
     * Registers watchers on the code and ID-number fields only. The submit button's state is
     * recomputed when either of those changes; text typed into the new-phone field is read but
     * does not trigger a recheck by itself.
     */
    private void changeButtonState() {
        binding.inputMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon for the code field is visible only while the field holds
                // non-blank text.
                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.closeMsgCode.setVisibility(View.VISIBLE);
                } else {
                    binding.closeMsgCode.setVisibility(View.GONE);
                }

                // Example: code "123456", ID filled, phone blank gives the gray, unclickable
                // button. Once all three are non-blank, the button turns orange with white text
                // and becomes clickable.
                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString()) &&
                        WstStringUtils.isNotBlank(binding.inputIdNumber.getText().toString()) &&
                        WstStringUtils.isNotBlank(binding.inputNewPhone.getText().toString())) {
                    binding.cardButton.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.cardButton.setTextColor(getResources().getColor(R.color.white));
                    binding.cardButton.setClickable(true);
                } else {
                    binding.cardButton.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.cardButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.cardButton.setClickable(false);
                }
            }
        });
        binding.inputIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the code watcher: the ID clear icon shows only for non-blank text,
                // and the button check below is identical.
                if (WstStringUtils.isNotBlank(binding.inputIdNumber.getText().toString())) {
                    binding.closeNumber.setVisibility(View.VISIBLE);
                } else {
                    binding.closeNumber.setVisibility(View.GONE);
                }

                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString()) &&
                        WstStringUtils.isNotBlank(binding.inputIdNumber.getText().toString()) &&
                        WstStringUtils.isNotBlank(binding.inputNewPhone.getText().toString())) {
                    binding.cardButton.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.cardButton.setTextColor(getResources().getColor(R.color.white));
                    binding.cardButton.setClickable(true);
                } else {
                    binding.cardButton.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.cardButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.cardButton.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Sorts the click by view id. Back closes the screen without setting a result, so the
        // caller gets the default canceled result.
        if (v.getId() == R.id.back_layout) {
            finish();
        } else if (v.getId() == R.id.close_msg_code) {
            binding.inputMsgCode.setText("");
        } else if (v.getId() == R.id.close_number) {
            binding.inputIdNumber.setText("");
        } else if (v.getId() == R.id.get_msg_code) {
            // Continues only when ClickCountUtil.isFastClick() returns true; otherwise the tap is
            // ignored.
            if (ClickCountUtil.isFastClick()) {

                // The checks run in order (blank, then format, then same as the old number), and
                // the first failure shows its toast and stops.
                if (WstStringUtils.isBlank(binding.inputNewPhone.getText().toString())) {
                    WstToastUtil.showCenterToast(activity, "请输入手机号");
                    return;
                }
                if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString())) {
                    WstToastUtil.showCenterToast(activity, "请输入正确的手机号");
                    return;
                }
                if (binding.inputNewPhone.getText().toString().equals(phoneNo)) {
                    WstToastUtil.showCenterToast(activity, "该手机号与原手机号相同，无需换绑");
                    return;
                }
                if (slidingBlockDialog == null) {
                    slidingBlockDialog = new SlidingBlockDialog(activity);
                }
                // Skips a second build while the slider is already showing. On success the slider
                // callback passes its two tokens to wstGetMsgCode, which sends the SMS.
                if (!slidingBlockDialog.isShowing()) {
                    slidingBlockDialog
                            .isShowLoading(true)
                            .setCallBack(new SlidingBlockDialog.CallBack() {
                                @Override
                                public void onResult(String slideToken, String validateToken) {
                                    wstGetMsgCode(slideToken, validateToken);
                                }
                            }).build();
                }
            }
        } else if (v.getId() == R.id.card_button) {
            // The submit path rechecks phone, code and ID for blankness and phone format. It does
            // not repeat the same-number check from the send path.
            if (ClickCountUtil.isFastClick()) {

                if (WstStringUtils.isBlank(binding.inputNewPhone.getText().toString())) {
                    WstToastUtil.showCenterToast(activity, "请输入手机号");
                    return;
                }
                if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString())) {
                    WstToastUtil.showCenterToast(activity, "请输入正确的手机号");
                    return;
                }

                if (WstStringUtils.isBlank(binding.inputMsgCode.getText().toString())) {
                    WstToastUtil.showCenterToast(activity, "请输入验证码");
                    return;
                }

                if (WstStringUtils.isBlank(binding.inputIdNumber.getText().toString())) {
                    WstToastUtil.showCenterToast(activity, "请输入证件号");
                    return;
                }

                changeMsgCodeCard(binding.inputMsgCode.getText().toString(), binding.inputIdNumber.getText().toString());
            }
        }
    }

    /**
     * Saves the number AES-encrypted under USER_PHONE_AGO in a private preferences file. commit
     * writes synchronously, so the value is stored before the 4171 handler calls finish.
     */
    private void changeAppSharedPreferences(String newPhone) {
        SharedPreferences.Editor editor = this.getSharedPreferences("com.iflytek.preference", Context.MODE_PRIVATE).edit();
        editor.putString("USER_PHONE_AGO", AESUtil.encryptApp(newPhone, "YOUR_16_BYTE_KEY"));
        editor.commit();
    }

    /**
     * 修改手机号接口
     *
     * @param phoneSmsCode
     * @param idNumber
     */
    private void changeMsgCodeCard(String phoneSmsCode, String idNumber) {
        // Shows the loading dialog only for a live activity and only if it is not already showing,
        // so overlapping requests share one dialog. handleMessage dismisses it on any reply.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("smscode", phoneSmsCode);
        params.put("bizId", bizId);
        params.put("credentNo", idNumber);
        params.put("phoneNo", binding.inputNewPhone.getText().toString().trim());
        params.put("businessType", businessType);
        // Sends the change request with an encrypted body. Its reply arrives as what 4171, where a
        // data value of "true" under errCode 200 counts as success.
        WstRestClient.getInstance().apiBodyEncryptRequest("/v3/user/checkModifyPhoneForNoIde", HttpMethod.POST_FORM, "1", params, ResponseType.RESULT_JSON, mHandler, 4171);
    }

    /**
     * 手机号冲突取回手机号方法
     *
     * @param phoneNum
     */
    private void getBackUserPhone(String phoneNum) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("smsType", "3");
        queryMap.put("phoneNo", phoneNum);

        WstRestClient.getInstance().apiRequest("/v2/user/getPhoneBack", HttpMethod.POST_FORM, queryMap,
                ResponseType.RESULT_JSON, mHandler, 4160);
    }

    /**
     * Disables the code button, then starts the countdown. Because mTimer is built only when null,
     * the duration is fixed by the first call. Example: the first send uses 180, so the timer runs
     * 180 s; a later server value of 60 still restarts the same 180 s timer.
     */
    private void startTimer(int msgCodeTime) {
        binding.getMsgCode.setClickable(false);
        if (mTimer == null) {

            mTimer = new CountDownTimer(msgCodeTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates the remaining time. Example: 179500 ms left gives
                    // 179, shown as "179s重新发送".
                    String showTitle = millisUntilFinished / 1000 + "s重新发送";
                    binding.getMsgCode.setText(showTitle);
                    binding.getMsgCode.setBackground(getResources().getDrawable(R.drawable.msg_code_gary_bg));
                }

                @Override
                public void onFinish() {
                    // Re-enables the button and switches to the "resend" label once the full
                    // duration has elapsed.
                    binding.getMsgCode.setClickable(true);
                    binding.getMsgCode.setBackground(getResources().getDrawable(R.drawable.msg_code_bg));
                    binding.getMsgCode.setText("重新发送");
                }
            };

        }
        // start on a running CountDownTimer restarts it from the full duration.
        mTimer.start();

    }

    /**
     * 短信验证码发送接口
     *
     * @param slideToken
     * @param validateToken
     */
    private void wstGetMsgCode(String slideToken, String validateToken) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // The phone is sent exactly as typed, unlike the change request, which trims it.
        params.put("phoneNo", binding.inputNewPhone.getText().toString());
        params.put("slideToken", slideToken);
        params.put("validateToken", validateToken);
        params.put("smsType", "3");
        WstRestClient.getInstance().apiRequest("/v3/user/sendSmsCode", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4159);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is forwarded only when the returned intent carries a non-null bizId; otherwise
        // this screen stays open.
        if (requestCode == REQUEST_CODE) {
            if (data != null && data.getStringExtra("bizId") != null) {
                Intent intent = new Intent();
                intent.putExtra("bizId", data.getStringExtra("bizId"));
                intent.putExtra("newPhone", data.getStringExtra("newPhone"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj may be null or carry no JSON, and each branch checks for that before reading
        // fields.
        SoapResult result = (SoapResult) msg.obj;
        // Every reply dismisses the loading dialog first, whatever its request code, so a failed
        // request does not leave the spinner up.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            case 4159:
                if (result != null && result.getResultJson() != null) {
                    JsonObject resultJson = result.getResultJson();
                    if (resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultJson.get("errCode").getAsString())) {
                            //返回的是成功，则取验证码倒数时间
                            if (resultJson.get("data") != null && resultJson.get("data").isJsonPrimitive()) {
                                try {
                                    // A positive server value replaces the countdown length.
                                    // Example: "120" sets 120. "0" or a negative number leaves it
                                    // unchanged, and non-numeric text throws, is caught, and keeps
                                    // the previous value.
                                    int number = Integer.parseInt(resultJson.get("data").getAsString());
                                    if (number > 0) {
                                        msgCodeTime = number;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //开始倒计时
                            startTimer(msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                        } else {
                            // errCode 1002 means the number is already registered. If data holds
                            // that account's phone and ID number, a two-button dialog is shown
                            // instead of the failure toast.
                            if ("1002".equals(resultJson.get("errCode").getAsString())) {
                                //手机号已被注册，获取公民信息，手机号，取回手机号、或者换绑
                                if (resultJson.get("data") != null && resultJson.get("data").isJsonObject()) {
                                    JsonObject data = resultJson.get("data").getAsJsonObject();
                                    String credentNo = "";
                                    String phoneNum = "";
                                    String name = "";
                                    if (data.get("credentNo") != null && data.get("credentNo").isJsonPrimitive()) {
                                        credentNo = data.get("credentNo").getAsString();
                                    }
                                    if (data.get("phone") != null && data.get("phone").isJsonPrimitive()) {
                                        phoneNum = data.get("phone").getAsString();
                                    }
                                    if (data.get("name") != null && data.get("name").isJsonPrimitive()) {
                                        name = data.get("name").getAsString();
                                    }
                                    // The dialog needs both phone and credentNo to be non-blank; a
                                    // blank name is still shown. The break below skips the failure
                                    // toast even when the activity is finishing and no dialog
                                    // appears.
                                    if (WstStringUtils.isNotBlank(phoneNum) && WstStringUtils.isNotBlank(credentNo)) {
                                        String secondText = "姓名：" + name;
                                        String logincode = "证件号码：" +
                                                credentNo;
                                        // A final copy so the anonymous click handler can capture
                                        // the phone number.
                                        String finalPhoneNum = phoneNum;
                                        if (activity != null && !activity.isFinishing()) {
                                            new CommonTwoDialog(activity).setCancelAble(false)
                                                    .setTitleString("温馨提示")
                                                    .setOneContentString("手机号" + phoneNum + "已被注册")
                                                    .setTwoContentString(true,
                                                            secondText, logincode)
                                                    .setTwoButtonClick("取回手机号", "换个手机号", new CommonTwoDialog.TwoButtonClick() {
                                                        @Override
                                                        public void okClick(View view) {
                                                        }

                                                        @Override
                                                        public void cancelClick(View view) {
                                                            // The cancel-side button starts phone retrieval for
                                                            // the conflicting number.
                                                            getBackUserPhone(finalPhoneNum);
                                                        }
                                                    })
                                                    .show();
                                        }
                                        break;
                                    }
                                }
                                // Reached for 1002 when data is missing or lacks the phone or ID
                                // number.
                                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                            } else {
                                if (resultJson.get("errMsg") != null && resultJson.get("errMsg").isJsonPrimitive()) {
                                    WstToastUtil.showCenterToast(activity, resultJson.get("errMsg").getAsString());
                                } else {
                                    WstToastUtil.showCenterToast(activity, "验证码发送失败");
                                }
                            }
                        }
                    } else {
                        WstToastUtil.showCenterToast(activity, "验证码发送失败");
                    }
                } else {
                    WstToastUtil.showCenterToast(activity, "验证码发送失败");
                }

                break;
            // Handles the retrieval reply. On success it starts the countdown and reuses the
            // send-code success toast; otherwise it shows the server errMsg or the generic failure
            // text.
            case 4160:
                if (result != null && result.getResultJson() != null) {
                    JsonObject resultJson = result.getResultJson();
                    if (resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultJson.get("errCode").getAsString())) {
                            //返回的是成功，则取验证码倒数时间
                            if (resultJson.get("data") != null && resultJson.get("data").isJsonPrimitive()) {
                                try {
                                    int number = Integer.parseInt(resultJson.get("data").getAsString());
                                    if (number > 0) {
                                        msgCodeTime = number;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //开始倒计时
                            startTimer(msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                        } else {
                            if (resultJson.get("errMsg") != null && resultJson.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, resultJson.get("errMsg").getAsString());
                            } else {
                                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                            }
                        }
                    } else {
                        WstToastUtil.showCenterToast(activity, "验证码发送失败");
                    }
                } else {
                    WstToastUtil.showCenterToast(activity, "验证码发送失败");
                }
                break;
            // On success with an object data holding a primitive bizId, it returns that id and
            // closes. A success without those fields shows nothing and keeps the screen open.
            case 4164:
                if (result != null && result.getResultJson() != null) {
                    JsonObject resultJson = result.getResultJson();
                    if (resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive() && "200".equals(resultJson.get("errCode").getAsString())) {
                        if (resultJson.get("data") != null && resultJson.get("data").isJsonObject()) {
                            JsonObject dataJson = resultJson.get("data").getAsJsonObject();
                            if (dataJson.get("bizId") != null && dataJson.get("bizId").isJsonPrimitive()) {
                                Intent intent = new Intent();
                                intent.putExtra("bizId", dataJson.get("bizId").getAsString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    } else {
                        WstToastUtil.showCenterToast(activity, "认证失败");
                    }
                } else {
                    WstToastUtil.showCenterToast(activity, "认证失败");
                }

                break;
            case 4171:
                if (result != null && result.getResultJson() != null) {
                    JsonObject resultJson = result.getResultJson();
                    if (resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultJson.get("errCode").getAsString())) {
                            // Success requires errCode "200" and data equal to the string "true".
                            // Any other data gives the generic network-error toast.
                            if (resultJson.get("data") != null && "true".equals(resultJson.get("data").getAsString())) {
                                WstToastUtil.showCenterToast(activity, "修改成功");
                                Intent intent = new Intent();
                                intent.putExtra("bizId", bizId);
                                intent.putExtra("token", mToken);
                                // The new number is saved to preferences before the result is set,
                                // so the stored copy is updated even though the caller also
                                // receives newPhone.
                                changeAppSharedPreferences(binding.inputNewPhone.getText().toString());
                                intent.putExtra("newPhone", binding.inputNewPhone
                                        .getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                            }
                        } else {
                            if (resultJson.get("errMsg") != null && resultJson.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, resultJson.get("errMsg").getAsString());
                            } else {
                                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                            }
                        }
                    } else {
                        WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                    }
                } else {
                    WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                }
        }
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing for a plain Handler.
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops onTick from writing to views after destroy. Dismissing the
        // dialog keeps its window from outliving the activity.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
