/*
 * Binds a phone number to the account whose token arrives in the launching intent. The user enters
 * a number and passes a sliding-block check to request an SMS code, then submits that code. Each
 * request goes through WstRestClient with mHandler and its own message code, and handleMessage
 * picks the reply apart by that code. A successful send starts a countdown on the send button. An
 * errCode 1002 reply opens a dialog that can call getPhoneBack. A successful bind hands token back
 * to the caller with RESULT_OK, and text watchers on both fields keep the clear icons and the
 * submit button in step with the input.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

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
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonTwoDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityBindPhoneBinding;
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
 * 绑定手机号
 */
public class BindPhoneActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Built in initData with this activity as its callback, so every WstRestClient reply posted to
     * it lands in handleMessage, told apart by the request's message code.
     */
    private Handler mHandler;
    private Activity activity;

    /**
     * Read from the launching intent, sent with the bind request, and put into the result intent
     * on every RESULT_OK exit.
     */
    private String token;
    /**
     * Only carried through: read from the intent and returned solely on the title-bar back path.
     */
    private String wstLongToken;

    private Intent intent;
    /**
     * Created on the first call to startTimer and reused after that; cancelled and cleared in
     * onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * Countdown length in seconds. Any positive number the server returns in data replaces it, and
     * that value stays for later sends.
     */
    private int msgCodeTime = 180; //默认倒计时180s
    private WstLoadingDialog mLoadingDialog;
    /**
     * Created lazily on the first send tap with a valid number, then reused for later taps.
     */
    private SlidingBlockDialog slidingBlockDialog;

    /**
     * Filled by getInflater, so every method here that reads binding needs getInflater to have run
     * first.
     */
    public ActivityBindPhoneBinding binding;

    @Override
    public View getInflater() {
        binding = ActivityBindPhoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);

        // Extras may be absent, leaving token or wstLongToken null; a null token is still put into
        // the bind parameters and the result intent.
        intent = getIntent();
        if (intent != null) {
            token = intent.getStringExtra("token");
            wstLongToken = intent.getStringExtra("wstLongToken");
        }
    }

    @Override
    public void initView() {
        activity = this;

        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.bind_phone);

        binding.getMsgCode.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.closePhone.setOnClickListener(this);
        binding.closeMsgCode.setOnClickListener(this);

        // Must come after setOnClickListener, which makes the view clickable again. The watchers
        // only react to later edits, so this line sets the disabled starting state.
        binding.button.setClickable(false);

        // The same watcher logic is attached to each field, and it reads both fields, so an edit
        // in either one refreshes both clear icons and the submit button.
        changeButtonState(binding.inputNewPhone);
        changeButtonState(binding.inputMsgCode);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // The title-bar back returns both token and wstLongToken with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("token", token);
                intent.putExtra("wstLongToken", wstLongToken);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.close_phone:
                binding.inputNewPhone.setText("");
                break;
            case R.id.close_msg_code:
                binding.inputMsgCode.setText("");
                break;
            case R.id.get_msg_code:
                // Work goes ahead only when ClickCountUtil.isFastClick() returns true; otherwise
                // the tap is ignored.
                if (ClickCountUtil.isFastClick()) {
                    if (WstStringUtils.isBlank(binding.inputNewPhone.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入手机号");
                        return;
                    }

                    if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入正确的手机号");
                        return;
                    }

                    if (slidingBlockDialog == null) {
                        slidingBlockDialog = new SlidingBlockDialog(activity);
                    }
                    // Skipping build while the dialog is showing keeps a second check from
                    // stacking on top. The callback reads the phone field when the check finishes,
                    // so a number edited in the meantime is the one that gets sent.
                    if (!slidingBlockDialog.isShowing()){
                        slidingBlockDialog.isShowLoading(true).setCallBack(new SlidingBlockDialog.CallBack() {
                            @Override
                            public void onResult(String slideToken, String validateToken) {
                                wstGetMsgCode(binding.inputNewPhone.getText().toString(), slideToken, validateToken);
                            }
                        }).build();
                    }
                }
                break;
            case R.id.button:
                // Same tap guard as the send button. The checks run in order (empty phone,
                // malformed phone, empty code) and stop at the first failure with a toast.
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

                    // The arguments go code first, then phone, matching the (smsCode, phone)
                    // parameter order.
                    deviceBindUserPhone(binding.inputMsgCode.getText().toString(), binding.inputNewPhone.getText().toString());
                }
                break;
        }
    }

    /**
     * 取回手机号
     *
     * @param phoneNo 手机号
     */
    private void getBackUserPhone(String phoneNo) {
        //显示加载框
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            // Shown only when not already visible, so overlapping requests share one dialog;
            // handleMessage dismisses it on the first reply.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("smsType", "3");
        params.put("phoneNo", phoneNo);
        // The reply arrives as 4160. On success it starts the same countdown as a normal code
        // send.
        WstRestClient.getInstance().apiRequest("/v2/user/getPhoneBack",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4160);
    }

    /**
     * 接口 绑定手机号
     *
     * @param smsCode 短信验证码
     * @param phone   手机号
     */
    private void deviceBindUserPhone(String smsCode, String phone) {
        //显示加载框
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("smscode", smsCode);
        params.put("token", token);
        params.put("phoneNo", phone);
        // The reply arrives as 4166. On errCode 200 the activity finishes with RESULT_OK carrying
        // token.
        WstRestClient.getInstance().apiRequest("/v2/user/noPhoneBindPhoneNo",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4166);
    }


    /**
     * 开启倒计时
     */

    private void startTimer(int timeLong) {
        // The button stays unclickable for the whole countdown, and only onFinish re-enables it.
        binding.getMsgCode.setClickable(false);
        // The timer is built only once, with the first timeLong, and later calls restart that same
        // timer. For example, a first send with 180 gives a 180000 ms timer; a later reply of 60
        // still restarts a 180 s countdown.
        if (mTimer == null) {
            mTimer = new CountDownTimer(timeLong * 1000, 1000) {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 179500 ms left shows "179s重新发送".
                    String time = millisUntilFinished / 1000 + "s" + "重新发送";
                    binding.getMsgCode.setText(time);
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
        }
        mTimer.start();
    }

    /**
     * 接口 获取短信验证码
     *
     * @param phone 手机号
     */
    private void wstGetMsgCode(String phone, String slideToken, String validateToken) {
        //显示加载框
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("phoneNo", phone);
        params.put("slideToken", slideToken);
        params.put("validateToken", validateToken);
        params.put("smsType", "3");
        // slideToken and validateToken come from the sliding-block callback. The reply arrives in
        // handleMessage as 4159.
        WstRestClient.getInstance().apiRequest("/v3/user/sendSmsCode",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4159);
    }

    /**
     * 监听返回键
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes with RESULT_OK, putting only token in the result; other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("token", token);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面销毁时停止倒计时并关闭弹框
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after destruction. Nulling the
        // field means a fresh timer would be built next time.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Dismisses any dialog still attached to the window being destroyed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (slidingBlockDialog != null && slidingBlockDialog.isShowing()) {
            slidingBlockDialog.dismiss();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each reply carries a SoapResult in obj, possibly null. The loading dialog is dismissed
        // first for every code.
        SoapResult result = (SoapResult) msg.obj;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Each case returns early once it has shown a specific outcome. A reply it cannot
        // interpret (null result, missing or non-primitive errCode, no usable errMsg) falls
        // through to that case's generic toast.
        switch (msg.what) {
            case 4159://获取验证码
                if (result != null && result.getResultJson() != null) {
                    JsonObject json = result.getResultJson();
                    if (json.get("errCode") != null && json.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(json.get("errCode").getAsString())) {
                            if (json.get("data") != null && json.get("data").isJsonPrimitive()) {
                                try {
                                    // data holds a countdown length. "60" sets msgCodeTime to 60,
                                    // while "0", a negative value or non-numeric text keeps the
                                    // previous value (180 by default).
                                    int time = Integer.parseInt(json.get("data").getAsString());
                                    if (time > 0) {
                                        msgCodeTime = time;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            startTimer(msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                            return false;
                        } else if ("1002".equals(json.get("errCode").getAsString())) {
                            if (json.get("data") != null && json.get("data").isJsonObject()) {
                                JsonObject dataJson = json.get("data").getAsJsonObject();
                                String credentNo = "";
                                if (dataJson.get("credentNo") != null && dataJson.get("credentNo").isJsonPrimitive()) {
                                    credentNo = dataJson.get("credentNo").getAsString();
                                }
                                String phoneNumber = "";
                                if (dataJson.get("phone") != null && dataJson.get("phone").isJsonPrimitive()) {
                                    phoneNumber = dataJson.get("phone").getAsString();
                                }
                                String name = "";
                                if (dataJson.get("name") != null && dataJson.get("name").isJsonPrimitive()) {
                                    name = dataJson.get("name").getAsString();
                                }

                                // The dialog appears only when both phone and credentNo are
                                // non-blank; otherwise control falls through to the failure toast.
                                // name may stay empty, leaving just the label on its line.
                                if (WstStringUtils.isNotBlank(phoneNumber) && WstStringUtils.isNotBlank(credentNo)) {
                                    String nameLine = "姓名：" + name;
                                    String idNumberLine = "证件号码：" + credentNo;
                                    // Copied to a final local so the anonymous listener can
                                    // capture it; phoneNumber itself is reassigned and cannot be
                                    // captured.
                                    String finalPhone = phoneNumber;
                                    // If the activity is finishing, no dialog appears, but the
                                    // reply still counts as handled and no toast shows.
                                    if (activity != null && !activity.isFinishing()) {
                                        CommonTwoDialog commonTwoDialog = new CommonTwoDialog(activity)
                                                .setCancelAble(false)
                                                .setTitleString("温馨提示")
                                                .setOneContentString("手机号" + phoneNumber + "已被注册")
                                                .setTwoContentString(true, nameLine, idNumberLine)
                                                .setTwoButtonClick("取回手机号", "换个手机号"
                                                        , new CommonTwoDialog.TwoButtonClick() {
                                                            // okClick runs no code here. Only cancelClick issues
                                                            // a request, calling getPhoneBack with the
                                                            // registered number.
                                                            @Override
                                                            public void okClick(View v) {
                                                            }

                                                            @Override
                                                            public void cancelClick(View v) {
                                                                getBackUserPhone(finalPhone);
                                                            }
                                                        });

                                        commonTwoDialog.show();
                                    }
                                    return false;
                                }
                            }
                        } else {
                            // Any other errCode shows the server's errMsg. Without a primitive
                            // errMsg, the generic toast below is used.
                            if (json.get("errMsg") != null && json.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, json.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }

                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
            case 4160://取回手机号
                if (result != null && result.getResultJson() != null) {
                    JsonObject mJson = result.getResultJson();
                    if (mJson.get("errCode") != null && mJson.get("errCode").isJsonPrimitive()) {
                        // A getPhoneBack success is handled like a code send. A positive data
                        // value updates msgCodeTime, the countdown starts, and a success toast
                        // shows.
                        if ("200".equals(mJson.get("errCode").getAsString())) {
                            if (mJson.get("data") != null && mJson.get("data").isJsonPrimitive()) {
                                try {
                                    int time = Integer.parseInt(mJson.get("data").getAsString());
                                    if (time > 0) {
                                        msgCodeTime = time;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            startTimer(msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                            return false;
                        } else {
                            if (mJson.get("errMsg") != null && mJson.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, mJson.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
            case 4166:
                if (result != null && result.getResultJson() != null) {
                    JsonObject mJson = result.getResultJson();
                    if (mJson.get("errCode") != null && mJson.get("errCode").isJsonPrimitive()) {
                        // Bind success returns token with RESULT_OK and closes the page. A failure
                        // shows errMsg or, failing that, a network-error toast.
                        if ("200".equals(mJson.get("errCode").getAsString())) {
                            Intent intent = new Intent();
                            intent.putExtra("token", token);
                            setResult(RESULT_OK, intent);
                            finish();
                            return false;
                        } else {
                            if (mJson.get("errMsg") != null && mJson.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, mJson.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
        }
        // Returning false lets the Handler's own handleMessage run too; a plain Handler does
        // nothing with it.
        return false;
    }

    /**
     * 输入框内容变化时更新清除图标和按钮状态
     */
    private void changeButtonState(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {
                // Reads both fields through binding rather than the editable argument, so one
                // watcher body serves either field.
                if (WstStringUtils.isNotBlank(binding.inputNewPhone.getText().toString())) {
                    binding.closePhone.setVisibility(View.VISIBLE);
                } else {
                    binding.closePhone.setVisibility(View.GONE);
                }

                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.closeMsgCode.setVisibility(View.VISIBLE);
                } else {
                    binding.closeMsgCode.setVisibility(View.GONE);
                }

                // Submit is styled active and made clickable only while both fields are non-blank.
                // Clearing either field through its close icon disables it again through this
                // watcher.
                if (WstStringUtils.isNotBlank(binding.inputNewPhone.getText().toString()) &&
                        WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                } else {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                }
            }

            // Unused; only afterTextChanged drives the view state.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

}
