/*
 * Confirms the user's identity with an SMS code sent to the phone number passed in through the
 * Intent, for cases without an ID document, and hands a server-issued bizId back to the calling
 * screen. Tapping the get-code button opens a sliding-block check whose two tokens feed the
 * send-code request, and a successful reply starts a countdown that locks that button. Tapping
 * next posts the typed code (plus the typed ID number when not logged in) through
 * apiBodyEncryptRequest. Both requests reply through one Handler that routes on message codes 4159
 * and 4171, and a successful check ends the screen with RESULT_OK. Login state from WstSpHandler
 * decides whether the ID-number field is shown and which input watchers drive the next button, and
 * a blank phone number brings up a notice dialog that points to offline windows.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseTimeWindow;
import com.iflytek.oshall.ahzwfw.databinding.ActivityVerifyInfoBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangePhoneVerifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 无证件时通过短信验证码校验身份信息
 */
public class VerifyInfoNoCardActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set to this in initView and used as the context for dialogs, toasts and intents; it is also
     * checked with isFinishing before the loading dialog is shown.
     */
    private Activity activity;

    public ActivityVerifyInfoBinding binding;

    private Intent intent;

    private Handler mHandler;

    /**
     * Business id read from the Intent and sent with both requests; a successful code check
     * overwrites it with the id the server returns.
     */
    private String bizId;

    private WstLoadingDialog mLoadingDialog;

    private CommonDialog commonDialog;

    /**
     * Flipped by taps on long_time_layout and mirrored into the long-time checkbox; turning it on
     * clears the validity end date text.
     */
    private boolean longTimeFlag;

    /**
     * Plain lead-in text for the hint; hintClick appends HINT_TWO_STRING after it as a clickable
     * link, then a closing full stop.
     */
    private final String HINT_ONE_STRING = "若当前手机号无法接收短信，请携带本人有效身份证件原件（注册当前账号时使用的证件）至线下窗口修改手机号，查看";

    private final String HINT_TWO_STRING = "线下窗口";

    /**
     * Created by the first startTimer call and reused afterwards; onDestroy cancels it and sets it
     * back to null.
     */
    private CountDownTimer mTimer;

    /**
     * Countdown length in seconds, 180 by default, replaced by a positive numeric data value from
     * a successful send-code reply.
     */
    private int msgCodeTime = 180;

    private String phoneNo;

    private String credentType;

    private String credentTypeName;

    private String mToken = "";

    private String businessType;

    private boolean isToYoung = false;

    private ChooseTimeWindow chooseTimeWindow;

    /**
     * Built on the first get-code tap and reused; its callback delivers the two tokens that
     * wstGetMsgCode sends.
     */
    private SlidingBlockDialog slidingBlockDialog;

    /**
     * 已登录时，根据验证码输入设置按钮可点击状态
     */
    private void changeButtonStateLogin() {
        // When logged in only the code field matters, because initData hides the ID-number layout
        // in that state; the check runs after every edit.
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
                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.closeMsgCode.setVisibility(View.VISIBLE);
                } else {
                    binding.closeMsgCode.setVisibility(View.GONE);
                }

                // The button turns orange with white text and becomes clickable when a code is
                // present, and gray and unclickable otherwise; onClick still validates, because
                // this state is only set after the first edit.
                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.cardButtonNext.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.cardButtonNext.setTextColor(getResources().getColor(R.color.white));
                    binding.cardButtonNext.setClickable(true);
                } else {
                    binding.cardButtonNext.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.cardButtonNext.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.cardButtonNext.setClickable(false);
                }
            }
        });
    }

    /**
     * 未登录时，根据验证码和证件号输入设置按钮可点击状态
     */
    private void changeButtonStateNoLogin() {
        // When not logged in the next button needs both the code and the ID number, so each field
        // gets its own watcher that re-checks both fields; with only one watcher, editing the
        // other field would leave the button state stale.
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
                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.closeMsgCode.setVisibility(View.VISIBLE);
                } else {
                    binding.closeMsgCode.setVisibility(View.GONE);
                }

                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())
                        && WstStringUtils.isNotBlank(binding.inputIdNumber.getText().toString())) {
                    binding.cardButtonNext.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.cardButtonNext.setTextColor(getResources().getColor(R.color.white));
                    binding.cardButtonNext.setClickable(true);
                } else {
                    binding.cardButtonNext.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.cardButtonNext.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.cardButtonNext.setClickable(false);
                }
            }
        });

        // Mirror of the code watcher for the ID-number field, driving its own clear icon and the
        // same two-field button rule.
        binding.inputIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                if (WstStringUtils.isNotBlank(binding.inputIdNumber.getText().toString())) {
                    binding.closeNumber.setVisibility(View.VISIBLE);
                } else {
                    binding.closeNumber.setVisibility(View.GONE);
                }

                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())
                        && WstStringUtils.isNotBlank(binding.inputIdNumber.getText().toString())) {
                    binding.cardButtonNext.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.cardButtonNext.setTextColor(getResources().getColor(R.color.white));
                    binding.cardButtonNext.setClickable(true);
                } else {
                    binding.cardButtonNext.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.cardButtonNext.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.cardButtonNext.setClickable(false);
                }
            }
        });
    }

    /**
     * Sends the typed code, the current bizId and the ID-number text to the check endpoint, with
     * businessType fixed to "9"; the reply reaches handleMessage as message 4171. When logged in
     * the ID-number field is hidden, and whatever text it holds is still sent.
     */
    private void changeMsgCodeCard(String smsCode, String credentNo) {
        // The loading dialog is shown only if it exists and the activity is not finishing;
        // handleMessage dismisses it as soon as any reply arrives.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("smscode", smsCode);
        map.put("bizId", bizId);
        map.put("credentNo", credentNo);
        map.put("businessType", "9");
        WstRestClient.getInstance().apiBodyEncryptRequest("/v4/user/checkSmsCodeNewForNoIde", HttpMethod.POST_FORM, "1",
                map, ResponseType.RESULT_JSON, mHandler, 4171);
    }

    private void hintClick() {
        // The span covers the whole of HINT_TWO_STRING, from index 0 to its length, so every
        // character of the link text is tappable.
        SpannableString spanableInfo = new SpannableString(HINT_TWO_STRING);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Paints the link in the orange color and underlines it so it reads as tappable
                // text inside the grey hint.
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The offline-window web page opens in CrossActivity only when
                // ClickCountUtil.isFastClick() returns true, the same gate several other taps in
                // this screen use.
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                    startActivity(intent);
                }
            }
        }, 0, HINT_TWO_STRING.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.hintTv.setText(HINT_ONE_STRING);
        binding.hintTv.append(spanableInfo);
        binding.hintTv.append("。");
        // A TextView does not pass taps to a ClickableSpan without LinkMovementMethod, so the link
        // would do nothing without this line.
        binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reuses the shared commonDialog and reconfigures it as a non-cancelable notice. Its return
     * button sends RESULT_OK with the extra "gg" and closes this screen; its other button opens
     * the offline-window page in CrossActivity and leaves this screen open. It is called from
     * initData and again from every onResume while phoneNo is blank.
     */
    private void showNoPhoneDialog() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelAble(false).setTitleText("温馨提示").setContentText(getResources().getString(R.string.forget_no_phone))
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("gg", "gg");
                        setResult(RESULT_OK, intent1);
                        finish();
                    }

                    @Override
                    public void onOkClick(View view) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("extra_url", "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                        startActivity(intent);
                    }
                }, "返回", "查看线下窗口")
                .build();
    }

    /**
     * Locks the get-code button and counts down in one-second steps. The timer is built only on
     * the first call, so its length comes from that call's second value and later calls restart
     * the same timer. With 180 seconds, a tick at 59500 ms left shows "59s重新发送" because of integer
     * division; onFinish unlocks the button and shows "重新发送".
     */
    private void startTimer(int second) {
        binding.getMsgCode.setClickable(false);
        if (null == mTimer) {
            mTimer = new CountDownTimer(second * 1000, 1000) {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onTick(long millisUntilFinished) {
                    String leftTime = (millisUntilFinished / 1000) + "s重新发送";
                    binding.getMsgCode.setText(leftTime);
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
     * Posts bizId, the two tokens from the sliding-block check and smsType "1" to the send-code
     * endpoint with apiRequest; the reply reaches handleMessage as message 4159.
     */
    private void wstGetMsgCode(String sliderToken, String validateToken) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("bizId", bizId);
        map.put("slideToken", sliderToken);
        map.put("validateToken", validateToken);
        map.put("smsType", "1");
        WstRestClient.getInstance().apiRequest("/v2/user/sendSmsCodeByToken", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON,
                mHandler, 4159);
    }

    /**
     * binding is only assigned here, so every method that touches views depends on this inflation
     * having run first.
     */
    @Override
    public View getInflater() {
        binding = ActivityVerifyInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Receives both network replies on mHandler's looper and routes them by msg.what. The loading
     * dialog is dismissed first, for any message. Every path returns false, which under
     * Handler.Callback lets the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            // 发送短信验证码
            case 4159:
                // Success needs errCode to be a primitive equal to "200"; any other reply shows
                // errMsg if it is a primitive, otherwise a generic failure toast, and no countdown
                // starts.
                if (result != null && result.getResultJson() != null) {
                    JsonObject jsonObject = result.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()
                            && "200".equals(jsonObject.get("errCode").getAsString())) {
                        // An optional data value sets the countdown length: "60" gives msgCodeTime
                        // 60, while "0" or a negative number leaves the previous value, and
                        // non-numeric text does the same after its exception is printed.
                        if (jsonObject.get("data") != null && jsonObject.get("data").isJsonPrimitive()) {
                            try {
                                int data = Integer.parseInt(jsonObject.get("data").getAsString());
                                if (data > 0) {
                                    msgCodeTime = data;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        startTimer(msgCodeTime);
                        WstToastUtil.showCenterToast(activity, "验证码发送成功");
                        return false;
                    }
                    if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                        WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                        return false;
                    }
                }
                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
            // 校验短信验证码
            case 4171:
                // On errCode "200" with an object in data, a bizId found there is stored, returned
                // with noCard "1" as RESULT_OK, and the screen finishes; a data object without
                // bizId ends with no message. A "200" reply without an object in data, a missing
                // errCode, or an error reply without errMsg falls through to the network-error
                // toast.
                if (result != null && result.getResultJson() != null) {
                    JsonObject jsonObject = result.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                                if (jsonObject1.get("bizId") != null && jsonObject1.get("bizId").isJsonPrimitive()) {
                                    bizId = jsonObject1.get("bizId").getAsString();
                                    Intent intent = new Intent();
                                    intent.putExtra("bizId", jsonObject1.get("bizId").getAsString());
                                    intent.putExtra("noCard", "1");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                                return false;
                            }
                        } else {
                            if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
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

    /**
     * Reads the caller's extras, creates the Handler that receives both replies and the loading
     * dialog, and fills the phone label with the number passed through WstStringUtils.hideString,
     * or "无" when the extra is blank.
     */
    @Override
    public void initData() {
        intent = getIntent();
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);

        if (intent != null) {
            bizId = intent.getStringExtra("bizId");
            phoneNo = intent.getStringExtra("phoneNo");
            credentType = intent.getStringExtra("credentType");
            credentTypeName = intent.getStringExtra("credentTypeName");
            mToken = intent.getStringExtra("token");
            businessType = intent.getStringExtra("businessType");
            if (WstStringUtils.isNotBlank(phoneNo)) {
                binding.phoneNumber.setText(WstStringUtils.hideString(phoneNo, 3, 4));
            } else {
                binding.phoneNumber.setText("无");
            }
        }

        // With no phone number the get-code tap refuses to send, so the notice dialog appears
        // straight away.
        if (WstStringUtils.isBlank(phoneNo)) {
            showNoPhoneDialog();
        }

        if (WstSpHandler.isLogin()) { //已登录，无需输入证件号
            binding.numberLayout.setVisibility(View.GONE);
        } else { //未登录，需输入证件号
            binding.numberLayout.setVisibility(View.VISIBLE);
        }
        binding.worningLayout.setVisibility(View.VISIBLE);
        binding.notUsePhone.setVisibility(View.GONE);
    }

    /**
     * Sets the secure flag through SystemUtils, wires the click listeners and picks the watcher
     * set by login state. Login state is read once here, so a change while the screen is open does
     * not switch watchers.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void initView() {

        SystemUtils.setSecureFlag(this, true);

        activity = this;

        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.verify_info);

        binding.getMsgCode.setOnClickListener(this);//获取验证码
        binding.closeMsgCode.setOnClickListener(this);//清除验证码
        binding.notUsePhone.setOnClickListener(this);//不使用手机号
        binding.closeNumber.setOnClickListener(this);//清除证件
        binding.cardButtonNext.setOnClickListener(this);//下一步

        if (WstSpHandler.isLogin()) {
            changeButtonStateLogin();
        } else {
            changeButtonStateNoLogin();
        }

        hintClick();
    }

    /**
     * For request code 10056, a reply carrying bizId is passed on as RESULT_OK with bizId and
     * newPhone, and this screen finishes; other replies are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10056 && data != null && data.getStringExtra("bizId") != null) {
            Intent intent1 = new Intent();
            intent1.putExtra("bizId", data.getStringExtra("bizId"));
            intent1.putExtra("newPhone", data.getStringExtra("newPhone"));
            setResult(RESULT_OK, intent1);
            finish();
        }
    }

    /**
     * Dispatches taps by view id; the back, clear and long-time cases act at once, while next,
     * not-use-phone and get-code first pass the ClickCountUtil gate.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.card_button_next:
                if (ClickCountUtil.isFastClick()) {
                    // The button can be tapped before any text is typed, because
                    // setOnClickListener makes a view clickable and the watchers only change that
                    // after an edit, so these checks stop an empty submission. The ID number is
                    // required only when not logged in.
                    if (WstStringUtils.isBlank(binding.inputMsgCode.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入验证码");
                        return;
                    }

                    if (!WstSpHandler.isLogin()) {
                        if (WstStringUtils.isBlank(binding.inputIdNumber.getText().toString())) {
                            WstToastUtil.showCenterToast(activity, "请输入证件号");
                            return;
                        }
                    }

                    changeMsgCodeCard(binding.inputMsgCode.getText().toString(), binding.inputIdNumber.getText().toString());
                }
                break;
            case R.id.not_use_phone:
                if (ClickCountUtil.isFastClick()) {
                    // Reuses the shared commonDialog with different text; its other-way button
                    // opens ChangePhoneVerifyActivity and finishes this screen without setting a
                    // result.
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(activity);
                    }
                    commonDialog.setCancelAble(false).setTitleText("温馨提示")
                            .setContentText("若当前手机号无法接收短信，请尝试其它方式更换手机号")
                            .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                @Override
                                public void onCancelClick(View view) {
                                    commonDialog.dismiss();
                                }

                                @Override
                                public void onOkClick(View view) {
                                    Intent intent = new Intent(activity, ChangePhoneVerifyActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }, "返回", "其它方式")
                            .build();
                }
                break;
            case R.id.get_msg_code:
                if (ClickCountUtil.isFastClick()) {
                    // With no phone bound, a one-button notice is shown instead of the
                    // sliding-block check, and only if the shared dialog is not already visible;
                    // its button listener does nothing.
                    if (WstStringUtils.isBlank(phoneNo)) {
                        if (commonDialog == null) {
                            commonDialog = new CommonDialog(activity);
                        }
                        if (!commonDialog.isShowing()) {
                            commonDialog.setCancelAble(false).setTitleText("温馨提示")
                                    .setContentText("检测到当前用户未绑定手机号，可通过人脸识别找回密码，也可点击“手机号暂停使用”绑定手机号码")
                                    .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                                        @Override
                                        public void onButtonClick(View view) {

                                        }
                                    }, "好的").build();
                        }
                        return;
                    }

                    // The sliding-block dialog is built lazily and its callback is set again each
                    // time it opens; the send-code request goes out only from that callback.
                    if (slidingBlockDialog == null) {
                        slidingBlockDialog = new SlidingBlockDialog(activity);
                    }
                    if (!slidingBlockDialog.isShowing()) {
                        slidingBlockDialog.setCallBack(new SlidingBlockDialog.CallBack() {
                            @Override
                            public void onResult(String sliderToken, String validateToken) {
                                wstGetMsgCode(sliderToken, validateToken);
                            }
                        }).build();
                    }
                }

                break;
            case R.id.long_time_layout:
                longTimeFlag = !longTimeFlag;
                binding.cardLayoutNoCard.longTimeCb.setChecked(longTimeFlag);
                if (longTimeFlag) {
                    binding.cardLayoutNoCard.validityEndTv.setText("");
                }
                break;
            case R.id.close_msg_code:
                // Clearing a field triggers its watcher, which then hides the clear icon and grays
                // the next button.
                binding.inputMsgCode.setText("");
                break;
            case R.id.close_number:
                binding.inputIdNumber.setText("");
                break;
        }
    }

    /**
     * Cancels the countdown so no tick touches the views after destruction, and dismisses each
     * dialog or popup still showing so none stays attached to a window that is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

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

        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }

        if (chooseTimeWindow != null && chooseTimeWindow.isShowing()) {
            chooseTimeWindow.dismiss();
        }
    }

    /**
     * phoneNo is checked on every return to the screen, so the notice reappears, for example after
     * coming back from the offline-window page, until the screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (WstStringUtils.isBlank(phoneNo)) {
            showNoPhoneDialog();
        }
    }
}
