/*
 * Screen that verifies a user by an SMS code sent to the phone number on record, optionally
 * together with ID card details, and returns a bizId to the activity that opened it. Requesting a
 * code first goes through a sliding-block dialog, whose tokens are passed to the send request; the
 * reply comes back on mHandler as message 4159 and starts the resend countdown. Submitting the
 * code posts a check whose reply, 4171, either finishes at once with the bizId when the user is
 * logged in, or stores fvToken, key and bizId and starts face authentication. A successful face or
 * network-identity authentication gives an authId, which is posted again, and reply 4164 finishes
 * with the bizId from the server. Clicks, dialog callbacks and network replies share state through
 * fields such as bizId, mToken, fvToken, key, longTimeFlag and isToYoung, so the later requests
 * depend on the values set in initData and in earlier replies.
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
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstWauthHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonWinputOrWauthDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseTimeWindow;
import com.iflytek.oshall.ahzwfw.databinding.ActivityVerifyInfoBinding;
import com.iflytek.oshall.ahzwfw.impl.WauthOtherImp;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener and Handler callback, so view clicks and the network
 * replies posted to mHandler all come back to onClick and handleMessage.
 */
public class VerifyInfoActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    public ActivityVerifyInfoBinding binding;
    private Intent intent;
    private String credentType, credentTypeName;
    /**
     * Body of the help text; hintClick appends HINT_TWO_STRING after it as a clickable, underlined
     * link and then a closing full stop.
     */
    private final String HINT_ONE_STRING = "若当前手机号无法接收短信，您可以通过以下方式修改手机号：\n1、通过其他方式登录后，修改手机号，操作路径：我的-设置-账号与安全-修改手机号；\n2、携带本人有效身份证件原件（注册当前账号时使用的证件）至线下窗口修改手机号，查看";
    private final String HINT_TWO_STRING = "线下窗口";
    /**
     * Length of the resend countdown in seconds; it stays 180 unless a successful 4159 reply
     * carries a positive number in its data field.
     */
    private int msgCodeTime = 180;
    private CountDownTimer mTimer;
    /**
     * True while the ID validity is marked long-term; the end-date picker is then ignored, the end
     * text is cleared, and the check request sends longExpire as "1".
     */
    private boolean longTimeFlag;
    /**
     * bizId starts as the intent extra and, for a user who is not logged in, is replaced by the
     * value from the 4171 reply before face authentication.
     */
    private String phoneNo, bizId;
    private Activity activity;
    private WstLoadingDialog mLoadingDialog;
    private Handler mHandler;
    private SlidingBlockDialog slidingBlockDialog;
    private CommonDialog commonDialog;
    private ChooseTimeWindow chooseTimeWindow;
    /**
     * key and fvToken are filled from the 4171 reply and handed to the face handler; mToken comes
     * from the "token" extra and is sent with the check and face-result requests.
     */
    private String key = "", fvToken, mToken = "";
    /**
     * Set by the card button when an 18-character ID shows the holder is under 16; it lets that
     * user submit with no validity dates at all.
     */
    private boolean isToYoung = false;

    @Override
    public View getInflater() {
        binding = ActivityVerifyInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The Handler and the loading dialog are created here, before any request can be sent,
        // because every request method shows the dialog and posts its reply to mHandler.
        intent = getIntent();
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);
        if (intent != null) {
            bizId = intent.getStringExtra("bizId");
            phoneNo = intent.getStringExtra("phoneNo");
            credentType = intent.getStringExtra("credentType");
            credentTypeName = intent.getStringExtra("credentTypeName");
            // With a non-blank token the stored user phone replaces any phone number passed in the
            // intent.
            mToken = intent.getStringExtra("token");
            if (WstStringUtils.isNotBlank(mToken)) {
                phoneNo = WstSpHandler.getUserPhone();
            }
            if (WstStringUtils.isNotBlank(phoneNo)) {
                // The number is shown masked by hideString; when it is blank the field shows a
                // fixed placeholder instead of the number.
                binding.phoneNumber.setText(WstStringUtils.hideString(phoneNo, 3, 4));
            } else {
                binding.phoneNumber.setText("无");
            }
        }
        // Without a phone number no code can be sent, so a blocking dialog is shown; the logged-in
        // and logged-out variants offer different ways out.
        if (WstStringUtils.isBlank(phoneNo)) {
            if (WstSpHandler.isLogin()) {
                showNoPhoneDialogLogin();
            } else {
                showNoPhoneDialogNoLogin();
            }
        }
        // A logged-in user gets the pause-phone link and no warning layout; a logged-out user gets
        // the warning layout and no link.
        if (WstSpHandler.isLogin()) {
            binding.notUsePhone.setVisibility(View.VISIBLE);
            binding.worningLayout.setVisibility(View.GONE);
        } else {
            binding.notUsePhone.setVisibility(View.GONE);
            binding.worningLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void initView() {
        // Marks the window secure through SystemUtils, since the screen shows ID numbers and
        // codes.
        SystemUtils.setSecureFlag(this, true);
        activity = this;
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.verify_info);
        binding.getMsgCode.setOnClickListener(this);
        binding.closeMsgCode.setOnClickListener(this);
        binding.notUsePhone.setOnClickListener(this);
        binding.cardButtonNext.setOnClickListener(this);
        binding.cardLayout.closeNumber.setOnClickListener(this);
        binding.cardLayout.closeName.setOnClickListener(this);
        binding.cardLayout.validityStartLayout.setOnClickListener(this);
        binding.cardLayout.validityEndLayout.setOnClickListener(this);
        binding.cardLayout.longTimeLayout.setOnClickListener(this);
        binding.cardLayout.cardButton.setOnClickListener(this);
        // The card submit button is styled as active from the start and is not tied to any text
        // watcher; its checks run when it is tapped.
        binding.cardLayout.cardButton.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
        binding.cardLayout.cardButton.setTextColor(getResources().getColor(R.color.white));
        binding.cardLayout.cardButton.setClickable(true);
        // Hooks the code field so the plain next button follows whether a code has been typed,
        // then builds the clickable help text.
        changeButtonState();
        hintClick();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.validity_start_layout:
                // Branches guarded by ClickCountUtil.isFastClick() run only when it returns true,
                // which keeps repeated taps from opening several pickers or sending duplicate
                // requests.
                if (ClickCountUtil.isFastClick()) {
                    // Keyboards are hidden first so the date window is not covered by the soft
                    // keyboard.
                    SystemUtils.hideInput(activity, binding.inputMsgCode);
                    SystemUtils.hideInput(activity, binding.cardLayout.inputIdNumber);
                    SystemUtils.hideInput(activity, binding.cardLayout.inputName);
                    showTimeDialog(binding.cardLayout.validityStartTv, "请选择证件有效期（起）", "start");
                }
                break;
            case R.id.validity_end_layout:
                if (ClickCountUtil.isFastClick()) {
                    SystemUtils.hideInput(activity, binding.inputMsgCode);
                    SystemUtils.hideInput(activity, binding.cardLayout.inputIdNumber);
                    SystemUtils.hideInput(activity, binding.cardLayout.inputName);
                    // With long-term validity on, tapping the end date does nothing, so no end
                    // date can be set together with the flag.
                    if (!longTimeFlag) {
                        showTimeDialog(binding.cardLayout.validityEndTv, "请选择证件有效期（止）", "end");
                    }
                }
                break;
            case R.id.long_time_layout:
                // Each tap flips the flag and the checkbox; turning it on clears any chosen end
                // date, turning it off leaves the end empty for a new pick.
                longTimeFlag = !longTimeFlag;
                binding.cardLayout.longTimeCb.setChecked(longTimeFlag);
                if (longTimeFlag) {
                    binding.cardLayout.validityEndTv.setText("");
                }
                break;
            case R.id.not_use_phone:
                if (ClickCountUtil.isFastClick()) {
                    WstToastUtil.showCenterToast(activity, "请前往“账号与安全”页面进行绑定、修改手机号操作");
                }
                break;
            case R.id.get_msg_code:
                if (ClickCountUtil.isFastClick()) {
                    // With no phone number a notice dialog is shown instead of the slider, and the
                    // method returns before any request is sent.
                    if (WstStringUtils.isBlank(phoneNo)) {
                        if (commonDialog == null) {
                            commonDialog = new CommonDialog(activity);
                        }
                        if (!commonDialog.isShowing()) {
                            commonDialog.setCancelAble(false).setTitleText("温馨提示")
                                    .setContentText("检测到当前用户未绑定手机号，可通过人脸识别找回密码，也可点击“手机号暂停使用”绑定手机号码")
                                    .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                                        @Override
                                        public void onButtonClick(View v) {
                                        }
                                    }, "好的").build();
                        }
                        return;
                    }
                    // The slider dialog is created once and reused; only its successful result,
                    // the pair of tokens, leads to wstGetMsgCode.
                    if (slidingBlockDialog == null) {
                        slidingBlockDialog = new SlidingBlockDialog(activity);
                    }
                    if (!slidingBlockDialog.isShowing()) {
                        slidingBlockDialog.setCallBack(new SlidingBlockDialog.CallBack() {
                            @Override
                            public void onResult(String slideToken, String validateToken) {
                                wstGetMsgCode(slideToken, validateToken);
                            }
                        }).build();
                    }
                }
                break;
            case R.id.close_number:
                binding.cardLayout.inputIdNumber.setText("");
                break;
            case R.id.close_msg_code:
                binding.inputMsgCode.setText("");
                break;
            case R.id.card_button:
                if (ClickCountUtil.isFastClick()) {
                    // Path with ID card details: the code, ID number and name must be non-blank,
                    // checked in that order, each failing with its own toast.
                    String inputIdNumber = binding.cardLayout.inputIdNumber.getText().toString();
                    if (WstStringUtils.isBlank(binding.inputMsgCode.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入验证码");
                        return;
                    }
                    if (WstStringUtils.isBlank(binding.cardLayout.inputIdNumber.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入证件号");
                        return;
                    }
                    if (WstStringUtils.isBlank(binding.cardLayout.inputName.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入姓名");
                        return;
                    }
                    // An 18-digit ID number carries the birth year at positions 6..10
                    if (inputIdNumber.length() == 18) {
                        // Example: a birth year ten years before the current year gives a
                        // difference of 10, below 16, so isToYoung becomes true; a non-numeric
                        // slice throws, is caught, and leaves isToYoung unchanged.
                        String childYearStr = inputIdNumber.substring(6, 10);
                        try {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            int currentYear = calendar.get(Calendar.YEAR);
                            if ((currentYear - Integer.parseInt(childYearStr)) < 16) {
                                isToYoung = true;
                            } else {
                                isToYoung = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Validity rules: with both dates empty and no long-term flag, only an
                    // under-16 holder may go on; otherwise a start date is needed, and an end date
                    // is needed unless long-term is set.
                    if (WstStringUtils.isBlank(binding.cardLayout.validityStartTv.getText().toString()) && WstStringUtils.isBlank(binding.cardLayout.validityEndTv.getText().toString()) && !longTimeFlag) {
                        if (!isToYoung) {
                            WstToastUtil.showCenterToast(activity, "请完善证件有效期");
                            return;
                        }
                    } else if (WstStringUtils.isBlank(binding.cardLayout.validityStartTv.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请完善证件有效期");
                        return;
                    } else if (WstStringUtils.isBlank(binding.cardLayout.validityEndTv.getText().toString()) && !longTimeFlag) {
                        WstToastUtil.showCenterToast(activity, "请完善证件有效期");
                        return;
                    }
                    // The ID number is passed as the tag, so changeMsgCodeCard also sends the name
                    // and validity fields.
                    changeMsgCodeCard(binding.inputMsgCode.getText().toString(), binding.cardLayout.inputIdNumber.getText().toString());
                }
                break;
            case R.id.card_button_next:
                if (ClickCountUtil.isFastClick()) {
                    if (WstStringUtils.isBlank(binding.inputMsgCode.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入验证码");
                        return;
                    }
                    // Path with the code only: the empty tag makes changeMsgCodeCard send no card
                    // fields.
                    changeMsgCodeCard(binding.inputMsgCode.getText().toString(), "");
                }
                break;
        }
    }

    // 4159: SMS code sent, 4164: authentication result, 4171: SMS code checked
    @Override
    public boolean handleMessage(Message msg) {
        // The reply object is cast before the switch; every branch then checks it for null before
        // reading the JSON.
        SoapResult ret = (SoapResult) msg.obj;
        // Every reply closes the loading dialog first, whatever its code or outcome.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            case 4159:
                if (ret != null && ret.getResultJson() != null) {
                    JsonObject retStr = ret.getResultJson();
                    // Success means errCode is a primitive equal to "200"; any other outcome shows
                    // the server's errMsg if present, or else the generic failure toast below.
                    if (retStr.get("errCode") != null && retStr.get("errCode").isJsonPrimitive() && "200".equals(retStr.get("errCode").getAsString())) {
                        if (retStr.get("data") != null && retStr.get("data").isJsonPrimitive()) {
                            try {
                                // A data value such as "60" sets the countdown to 60 seconds;
                                // zero, a negative number or unparsable text keep the current
                                // value.
                                int time = Integer.parseInt(retStr.get("data").getAsString());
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
                        if (retStr.get("errMsg") != null && retStr.get("errMsg").isJsonPrimitive()) {
                            WstToastUtil.showCenterToast(activity, retStr.get("errMsg").getAsString());
                            return false;
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
            case 4164:
                if (ret != null && ret.getResultJson() != null) {
                    JsonObject retStr = ret.getResultJson();
                    if (retStr.get("errCode") != null && retStr.get("errCode").isJsonPrimitive() && "200".equals(retStr.get("errCode").getAsString())) {
                        // On success the activity finishes with the returned bizId; if data or
                        // bizId is missing it returns without a toast and the screen stays open.
                        if (retStr.get("data") != null && retStr.get("data").isJsonObject()) {
                            JsonObject jsonObject = retStr.get("data").getAsJsonObject();
                            if (jsonObject.get("bizId") != null && jsonObject.get("bizId").isJsonPrimitive()) {
                                Intent intent = new Intent();
                                intent.putExtra("bizId", jsonObject.get("bizId").getAsString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                        return false;
                    }
                }
                WstToastUtil.showCenterToast(activity, "认证失败");
                break;
            case 4171:
                if (ret != null && ret.getResultJson() != null) {
                    JsonObject retStr = ret.getResultJson();
                    if (retStr.get("errCode") != null && retStr.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(retStr.get("errCode").getAsString())) {
                            if (retStr.get("data") != null && retStr.get("data").isJsonObject()) {
                                JsonObject jsonObject = retStr.get("data").getAsJsonObject();
                                // A logged-in user is finished with the bizId straight away, while
                                // a user who is not logged in must also pass face authentication,
                                // which uses the fvtoken and key from this reply.
                                if (WstSpHandler.isLogin()) {
                                    if (jsonObject.get("bizId") != null && jsonObject.get("bizId").isJsonPrimitive()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("bizId", jsonObject.get("bizId").getAsString());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                } else {
                                    if (jsonObject.get("fvtoken") != null && jsonObject.get("fvtoken").isJsonPrimitive()) {
                                        fvToken = jsonObject.get("fvtoken").getAsString();
                                    }
                                    if (jsonObject.get("key") != null && jsonObject.get("key").isJsonPrimitive()) {
                                        key = jsonObject.get("key").getAsString();
                                    }
                                    if (jsonObject.get("bizId") != null && jsonObject.get("bizId").isJsonPrimitive()) {
                                        bizId = jsonObject.get("bizId").getAsString();
                                    }
                                    // Face authentication starts even if fvtoken or key were
                                    // absent, in which case the values from earlier replies, or
                                    // the initial ones, are used.
                                    startFaceAuth();
                                }
                            }
                            return false;
                        } else {
                            if (retStr.get("errMsg") != null && retStr.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, retStr.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }
                // Reached when the reply, its JSON or errCode is missing, or when a failing reply
                // carries no usable errMsg.
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
        }
        // Returning false for every message leaves no further handling claimed by this callback.
        return false;
    }

    /**
     * The SMS code is checked with businessType "9" and the current bizId and token. A non-blank
     * tag (the card path's ID number) also sends the name and validity dates typed on the card
     * layout. The result arrives as message 4171.
     */
    private void changeMsgCodeCard(String smsCode, String tag) {
        // The loading dialog is shown only while the activity is alive and not already showing it,
        // which avoids showing a window on a finishing activity.
        if (mLoadingDialog != null) {
            if (activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("smscode", smsCode);
        map.put("bizId", bizId);
        map.put("token", mToken);
        map.put("businessType", "9");
        if (WstStringUtils.isNotBlank(tag)) {
            map.put("credentNo", tag);
            map.put("userName", binding.cardLayout.inputName.getText().toString());
            map.put("beginDate", binding.cardLayout.validityStartTv.getText().toString());
            map.put("endDate", binding.cardLayout.validityEndTv.getText().toString());
            map.put("longExpire", longTimeFlag ? "1" : "");
        }
        // Unlike the send and face-result requests, this check goes through the body-encrypting
        // client call.
        WstRestClient.getInstance().apiBodyEncryptRequest("/v4/user/checkSmsCodeNew", HttpMethod.POST_FORM,
                "1", map, ResponseType.RESULT_JSON, mHandler, 4171);
    }

    /**
     * Sends the SMS code to the bound phone for the current bizId, using the slider tokens as
     * proof; the reply arrives as message 4159.
     */
    private void wstGetMsgCode(String slideToken, String validateToken) {
        if (mLoadingDialog != null) {
            if (activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("bizId", bizId);
        map.put("slideToken", slideToken);
        map.put("validateToken", validateToken);
        map.put("smsType", "1");
        WstRestClient.getInstance().apiRequest("/v2/user/sendSmsCodeByToken", HttpMethod.POST_FORM, map
                , ResponseType.RESULT_JSON, mHandler, 4159);
    }

    /**
     * Locks the send button and runs a one-second-step countdown, restoring the button when it
     * ends.
     */
    private void startTimer(int countdown) {
        binding.getMsgCode.setClickable(false);
        // The timer is built only on the first call, so its length is fixed by the countdown
        // passed then; later calls restart that same timer.
        if (mTimer == null) {
            mTimer = new CountDownTimer(countdown * 1000, 1000L) {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 179,950 ms left divided by 1000 gives 179, shown as a 179-second
                    // resend label.
                    binding.getMsgCode.setText(millisUntilFinished / 1000 + "s重新发送");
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views after the screen is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Dialogs and the popup still showing are dismissed so their windows do not outlive the
        // activity.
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

    @Override
    public void onResume() {
        super.onResume();
        // The no-phone dialog is shown again on every resume while the number is blank, for
        // example after returning from the offline-window page.
        if (WstStringUtils.isBlank(phoneNo)) {
            if (WstSpHandler.isLogin()) {
                showNoPhoneDialogLogin();
            } else {
                showNoPhoneDialogNoLogin();
            }
        }
    }

    /**
     * Opens a year-month-day picker whose allowed range depends on which date is being chosen and
     * on the other date already picked; the picked value is written to the given TextView.
     */
    private void showTimeDialog(TextView textView, String titleString, String timeType) {
        Calendar currentDateCalendar = Calendar.getInstance();
        currentDateCalendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = currentDateCalendar.get(Calendar.YEAR);
        int currentMonth2 = currentDateCalendar.get(Calendar.MONTH);
        int currentDay = currentDateCalendar.get(Calendar.DATE);
        Calendar minDateCalendar = Calendar.getInstance();

        // Lower bound for the end date: if the start date falls in the current month it is the
        // start date itself; otherwise it is the first day of the start date's month.
        if ("end".equals(timeType)) {
            if (WstStringUtils.isNotBlank(binding.cardLayout.validityStartTv.getText().toString())) {
                Calendar tempCalendar = Calendar.getInstance();
                tempCalendar.setTimeInMillis(TimeUtil.stringTimeToLong(binding.cardLayout.validityStartTv.getText()
                        .toString(), "yyyy-MM-dd"));
                int tempYear = tempCalendar.get(Calendar.YEAR);
                int tempMonth = tempCalendar.get(Calendar.MONTH);
                if (currentYear != tempYear || currentMonth2 != tempMonth) {
                    minDateCalendar.set(tempYear, tempMonth, 1);
                } else {
                    minDateCalendar.setTimeInMillis(TimeUtil.stringTimeToLong(binding.cardLayout.validityStartTv
                            .getText().toString(), "yyyy-MM-dd"));
                }
            } else {
                // Without a start date, or for the start picker, the lower bound is 1 January
                // seventy years before the current year.
                minDateCalendar.set(currentYear - 70, 0, 1);
            }
        } else {
            minDateCalendar.set(currentYear - 70, 0, 1);
        }

        Calendar maxDateCalendar = Calendar.getInstance();
        // Upper bound for the start date is the chosen end date, or today if none; for the end
        // date it is 1 December fifty years ahead.
        if ("start".equals(timeType)) {
            if (WstStringUtils.isNotBlank(binding.cardLayout.validityEndTv.getText().toString())) {
                maxDateCalendar.setTimeInMillis(TimeUtil.stringTimeToLong(binding.cardLayout.validityEndTv.getText().toString(), "yyyy-MM-dd"));
            } else {
                maxDateCalendar.set(currentYear, currentMonth2, currentDay);
            }
        } else {
            maxDateCalendar.set(currentYear + 50, 11, 1);
        }
        if (chooseTimeWindow == null) {
            chooseTimeWindow = new ChooseTimeWindow(activity);
        }
        if (!chooseTimeWindow.isShowing()) {
            // Only the year, month and day wheels are enabled, and the wheel opens at the date
            // already in the TextView.
            chooseTimeWindow.setCancelable(false).setTitleString(titleString).setShowTimeType(true, true, true, false, false, false)
                    .setDividerColor(getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_c3c3c3))
                    .setRangDate(minDateCalendar, maxDateCalendar).setWheelTime(textView.getText().toString(), "yyyy-MM-dd")
                    .setCompleteClick(new ChooseTimeWindow.CompleteClick() {
                        @Override
                        public void onClick(String currentString) {
                            if (WstStringUtils.isNotBlank(currentString)) {
                                // The picker returns a full timestamp string, which is cut down to
                                // the yyyy-MM-dd form that the range checks and the request fields
                                // expect.
                                String currentStr = WstDateUtil.getDate(currentString, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                                textView.setText(currentStr);
                            }
                        }
                    }).showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Shared commonDialog for a logged-in user with no phone: going back finishes the screen, and
     * the bind button shows a toast and finishes too.
     */
    private void showNoPhoneDialogLogin() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelAble(false).setTitleText("温馨提示")
                .setContentText("检测到您的账号未绑定手机号，请先绑定手机号。").setButtonTwoListener(
                        new CommonDialog.ButtonTwoListener() {
                            @Override
                            public void onCancelClick(View view) {
                                activity.finish();
                            }

                            @Override
                            public void onOkClick(View view) {
                                if (ClickCountUtil.isFastClick()) {
                                    WstToastUtil.showCenterToast(activity, "请前往“账号与安全”页面进行绑定、修改手机号操作");
                                    finish();
                                }
                            }
                        }, "返回", "绑定手机号"
                ).build();
    }

    /**
     * Dialog for a user who is not logged in and has no phone: going back returns RESULT_OK with
     * the "gg" extra, and the other button opens the offline-window page in CrossActivity without
     * closing this screen.
     */
    private void showNoPhoneDialogNoLogin() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelAble(false).setTitleText("温馨提示").setContentText(getResources().getString(R.string.forget_no_login))
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("gg", "gg");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onOkClick(View view) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("extra_url", "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                        startActivity(intent);
                    }
                }, "返回", "查看线下窗口").build();
    }

    private void changeButtonState() {
        // After each edit, a non-blank code makes the next button orange and clickable and shows
        // the clear icon; an empty field turns it grey and unclickable and hides the icon.
        binding.inputMsgCode.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.cardButtonNext.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.cardButtonNext.setTextColor(getResources().getColor(R.color.white));
                    binding.cardButtonNext.setClickable(true);
                    binding.closeMsgCode.setVisibility(View.VISIBLE);
                } else {
                    binding.cardButtonNext.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.cardButtonNext.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.cardButtonNext.setClickable(false);
                    binding.closeMsgCode.setVisibility(View.GONE);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10056 carries a bizId, a new phone number and pwdTag, which are passed on to
        // this screen's caller as RESULT_OK; a result without a bizId is ignored.
        if (requestCode == 10056) {
            if (data != null && data.getStringExtra("bizId") != null) {
                Intent intent = new Intent();
                intent.putExtra("bizId", data.getStringExtra("bizId"));
                intent.putExtra("newPhone", data.getStringExtra("newPhone"));
                intent.putExtra("pwdTag", data.getStringExtra("pwdTag"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Posts the authId from face or network-identity authentication, with businessType "9", the
     * bizId and token; the reply arrives as message 4164.
     */
    private void faceVerifyResult(String authId) {
        if (mLoadingDialog != null) {
            if (activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("businessType", "9");
        map.put("bizId", bizId);
        map.put("authId", authId);
        WstRestClient.getInstance().apiRequest("/v3/user/getFaceCertificateStateAllNew", HttpMethod.POST_FORM, map,
                ResponseType.RESULT_JSON, mHandler, 4164);
    }

    private void hintClick() {
        // The span covers the whole link word, so any tap on it opens the offline-window page,
        // rate-limited by ClickCountUtil.
        SpannableString spannableString = new SpannableString(HINT_TWO_STRING);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(true);
            }
        };
        // Exclusive-exclusive bounds keep text appended later, such as the full stop, outside the
        // link.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.hintTv.setText(HINT_ONE_STRING);
        binding.hintTv.append(spannableString);
        binding.hintTv.append("。");
        // Without LinkMovementMethod the ClickableSpan would be drawn but taps on it would not
        // fire.
        binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds a dialog offering two authentication choices; oneClick runs starWAuth and twoClick
     * runs startFaceAuth, and closing it does nothing.
     */
    private void showDialog() {
        new CommonWinputOrWauthDialog(activity).setCancelAble(false)
                .setButtonName(
                        "人脸识别认证"
                        , "网络身份认证凭证认证")
                .setThreeButtonClick(new CommonWinputOrWauthDialog.ThreeButtonClick() {
                    @Override
                    public void oneClick(View view) {
                        starWAuth();
                    }

                    @Override
                    public void twoClick(View view) {
                        startFaceAuth();
                    }

                    @Override
                    public void onClose(View view) {
                    }
                }).show();
    }

    /**
     * Starts network-identity authentication tagged "forget" with the current fvToken; success
     * goes through the same faceVerifyResult request as face authentication.
     */
    private void starWAuth() {
        WstWauthHandler wstWauthHandler = new WstWauthHandler(activity).setWauthTag("forget")
                .setFvToken(fvToken);
        wstWauthHandler.startWauth(new WstWauthImp() {
            @Override
            public void onCancel(String errorCode) {
                // Cancel reasons: "cancel" and "else" show a toast, and "uninstall" shows a
                // confirm dialog whose select callback does nothing; any other code is ignored.
                switch (errorCode) {
                    case "cancel":
                        WstToastUtil.showCenterToast(activity, "已取消网络身份认证");
                        break;
                    case "uninstall":
                        WstWauthHandler handler = new WstWauthHandler(activity, new WauthOtherImp() {
                            @Override
                            public void select() {
                            }
                        });
                        handler.showConfirmDialog(getResources().getString(R.string.worning_no_wauth_not_login)
                                , "", "其他认证方式", "去下载APP");
                        break;
                    case "else":
                        WstToastUtil.showCenterToast(activity, "授权失败，请重试");
                        break;
                }
            }

            @Override
            public void onSuccess(String authId, String type, String dataId, String accessLabel, String via) {
                faceVerifyResult(authId);
            }
        });
    }

    /**
     * Starts face authentication with the fvToken and key from the 4171 reply; a success passes
     * its authId to faceVerifyResult, and a cancel does nothing.
     */
    private void startFaceAuth() {
        WstFaceHandler wstFaceHandler = new WstFaceHandler(activity, "").setFaceInfo_YC(fvToken, key)
                .setServiceSource_YC(false).setShowPwd("");

        wstFaceHandler.startFace_YC(new WstFaceImp() {
            @Override
            public void onSuccess(String authId, String errorCode, String errorMsg) {
                faceVerifyResult(authId);
            }
            @Override
            public void onCancel(String errorCode) {}
        });
    }
}
