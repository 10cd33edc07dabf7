/*
 * Runs a two-step social security card verification screen, with both steps on one layout. Step
 * one collects name, card number, phone and a validity month and posts them to a check endpoint; a
 * successful check returns a business id and switches the view to step two. In step two the user
 * gets an SMS code (after a sliding-block challenge) and submits it with that id; success opens
 * VerifySuccessActivity, and its return finishes this screen with a result. The main button's text
 * is the shared state that tells every handler which step is showing, and all network replies
 * return through one Handler into handleMessage.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseTimeWindow;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySocialCardBinding;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.Calendar;
import java.util.HashMap;

public class SocialCardVerifyActivity
extends MpaasBaseActivity
implements View.OnClickListener,
Handler.Callback {
    /**
     * Countdown length in seconds before the SMS button can be pressed again; starts at 180 and is
     * replaced by any positive value the send-code reply carries in its data field.
     */
    private int msgCodeTime = 180;
    /**
     * Read from the launching intent; sent with the card check and passed on to
     * VerifySuccessActivity.
     */
    private String mToken;
    /**
     * Also read from the launching intent; only whether it is blank matters, because it decides
     * whether VerifySuccessActivity gets a verifyNum extra of "true".
     */
    private String verifyNum;
    private WstLoadingDialog mLoadingDialog;
    private Handler mHandler;
    private CountDownTimer mTimer;
    public ActivitySocialCardBinding binding;
    private Activity activity;
    private SlidingBlockDialog slidingBlockDialog;
    private Intent intent;
    private ChooseTimeWindow chooseTimeWindow;
    /**
     * Set from the data field of a successful card-check reply and sent with the SMS-code submit,
     * so step two depends on step one having succeeded first.
     */
    private String bizId;
    /** The validity date chosen in the picker (yyyyMM); the placeholder until one is chosen. */
    private String validDate = "000000";

    /**
     * Attaches a watcher to one field, and on every edit it re-reads the related fields rather
     * than only the edited one. With type "one", all three step-one inputs are checked; any other
     * type checks only the SMS-code input.
     */
    private void changeButtonState(EditText name, String type) {
        name.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            @SuppressLint(value={"UseCompatLoadingForDrawables"})
            public void afterTextChanged(Editable s) {
                // Each clear icon is shown only while its field has non-blank text, so an
                // all-space entry hides it just like an empty one.
                if ("one".equals(type)) {
                    if (WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputName.getText().toString())) {
                        SocialCardVerifyActivity.this.binding.closeName.setVisibility(View.VISIBLE);
                    } else {
                        SocialCardVerifyActivity.this.binding.closeName.setVisibility(View.GONE);
                    }
                    if (WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputCard.getText().toString())) {
                        SocialCardVerifyActivity.this.binding.closeCard.setVisibility(View.VISIBLE);
                    } else {
                        SocialCardVerifyActivity.this.binding.closeCard.setVisibility(View.GONE);
                    }
                    if (WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputPhone.getText().toString())) {
                        SocialCardVerifyActivity.this.binding.closePhone.setVisibility(View.VISIBLE);
                    } else {
                        SocialCardVerifyActivity.this.binding.closePhone.setVisibility(View.GONE);
                    }
                    // The main button is enabled only when name, card and phone are all non-blank;
                    // if any one is emptied, it turns grey and unclickable again.
                    if (WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputName.getText().toString()) && WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputCard.getText().toString()) && WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputPhone.getText().toString())) {
                        SocialCardVerifyActivity.this.binding.button.setBackground(SocialCardVerifyActivity.this.getResources().getDrawable(R.drawable.login_orange_button_bg));
                        SocialCardVerifyActivity.this.binding.button.setTextColor(SocialCardVerifyActivity.this.getResources().getColor(R.color.white));
                        SocialCardVerifyActivity.this.binding.button.setClickable(true);
                    } else {
                        SocialCardVerifyActivity.this.binding.button.setBackground(SocialCardVerifyActivity.this.getResources().getDrawable(R.drawable.login_gray_button_bg));
                        SocialCardVerifyActivity.this.binding.button.setTextColor(SocialCardVerifyActivity.this.getResources().getColor(R.color.color_bbbbbb));
                        SocialCardVerifyActivity.this.binding.button.setClickable(false);
                    }
                } else {
                    if (WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputMsgCode.getText().toString())) {
                        SocialCardVerifyActivity.this.binding.closeMsgCode.setVisibility(View.VISIBLE);
                    } else {
                        SocialCardVerifyActivity.this.binding.closeMsgCode.setVisibility(View.GONE);
                    }
                    // In step two, the code field alone controls whether the main button is
                    // enabled.
                    if (WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputMsgCode.getText().toString())) {
                        SocialCardVerifyActivity.this.binding.button.setBackground(SocialCardVerifyActivity.this.getResources().getDrawable(R.drawable.login_orange_button_bg));
                        SocialCardVerifyActivity.this.binding.button.setTextColor(SocialCardVerifyActivity.this.getResources().getColor(R.color.white));
                        SocialCardVerifyActivity.this.binding.button.setClickable(true);
                    } else {
                        SocialCardVerifyActivity.this.binding.button.setBackground(SocialCardVerifyActivity.this.getResources().getDrawable(R.drawable.login_gray_button_bg));
                        SocialCardVerifyActivity.this.binding.button.setTextColor(SocialCardVerifyActivity.this.getResources().getColor(R.color.color_bbbbbb));
                        SocialCardVerifyActivity.this.binding.button.setClickable(false);
                    }
                }
            }
        });
    }

    /**
     * Step one shows name, card and phone. Step two shows the masked reserve phone and the code
     * field.
     */
    private void showChangeView() {
        // The step is decided from the button's current text, so callers must set that text before
        // calling this method.
        if ("下一步".equals(this.binding.button.getText().toString())) {
            this.binding.nameLayout.setVisibility(View.VISIBLE);
            this.binding.cardLayout.setVisibility(View.VISIBLE);
            this.binding.phoneLayout.setVisibility(View.VISIBLE);
            this.binding.reservePhoneLayout.setVisibility(View.GONE);
            this.binding.msgCodeLayout.setVisibility(View.GONE);
        } else {
            this.binding.nameLayout.setVisibility(View.GONE);
            this.binding.cardLayout.setVisibility(View.GONE);
            this.binding.phoneLayout.setVisibility(View.GONE);
            this.binding.reservePhoneLayout.setVisibility(View.VISIBLE);
            this.binding.msgCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the picker window once and reuses it; if it is already showing, a new tap does
     * nothing.
     */
    private void showTimeDialog() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        // In year N the picker spans January 1 of N to December 1 of N+50.
        int year = selectedDate.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 50, Calendar.DECEMBER, 1);
        if (this.chooseTimeWindow == null) {
            this.chooseTimeWindow = new ChooseTimeWindow(this.activity);
        }
        if (!this.chooseTimeWindow.isShowing()) {
            // Once the picker is built, the dialog cannot be dismissed from outside, and it
            // returns its choice only through the completion callback.
            this.chooseTimeWindow.setCancelable(false).setTitleString("请选择有效期").setShowTimeType(true, true, false, false, false, false).setDividerColor(this.getResources().getColor(R.color.color_f6f6f6), this.getResources().getColor(R.color.color_333333), this.getResources().getColor(R.color.color_c3c3c3)).setRangDate(startDate, endDate).setWheelTime().setCompleteClick(new ChooseTimeWindow.CompleteClick(){

                @Override
                @SuppressLint(value={"UseCompatLoadingForDrawables"})
                public void onClick(String time) {
                    // A blank pick leaves both the visible label and validDate unchanged.
                    if (WstStringUtils.isNotBlank(time)) {
                        // Converts the picker's full timestamp in two stages: N-05-01 00:00:00
                        // becomes N-05 on screen, and then N05 is stored in validDate.
                        time = WstDateUtil.getDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM");
                        SocialCardVerifyActivity.this.binding.time.setText(time);
                        SocialCardVerifyActivity.this.validDate = WstDateUtil.getDate(time, "yyyy-MM", "yyyyMM");
                        // This check can enable the button but never disables it; disabling is
                        // left to the text watchers.
                        if (WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputName.getText().toString()) && WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputCard.getText().toString()) && WstStringUtils.isNotBlank(SocialCardVerifyActivity.this.binding.inputPhone.getText().toString()) && !"请选择".equals(SocialCardVerifyActivity.this.binding.time.getText().toString())) {
                            SocialCardVerifyActivity.this.binding.button.setBackground(SocialCardVerifyActivity.this.getResources().getDrawable(R.drawable.login_orange_button_bg));
                            SocialCardVerifyActivity.this.binding.button.setTextColor(SocialCardVerifyActivity.this.getResources().getColor(R.color.white));
                            SocialCardVerifyActivity.this.binding.button.setClickable(true);
                        }
                    }
                }
            }).showAtLocation(this.binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    private void socialCardSubmit(String phoneNo, String smsCode) {
        // The loading dialog is shown only if the activity is still alive and the dialog is not
        // already up; handleMessage dismisses it when the reply arrives.
        if (this.mLoadingDialog != null && this.activity != null && !this.activity.isFinishing() && !this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phoneNo", phoneNo);
        params.put("smsCode", smsCode);
        params.put("bizId", this.bizId);
        // Replies are delivered to mHandler with what code 4184, which handleMessage matches to
        // open the success screen.
        WstRestClient.getInstance().apiRequest("/v2/user/sbkCertificateSubmit", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, this.mHandler, 4184);
    }

    /**
     * Sends the step-one fields to the check endpoint; the reply comes back to mHandler as what
     * code 4183.
     */
    private void socialCardVerify(String cardNo, String phoneNo, String name, String date) {
        if (this.mLoadingDialog != null && this.activity != null && !this.activity.isFinishing() && !this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sbkCardNo", cardNo);
        params.put("phoneNo", phoneNo);
        params.put("validDate", date);
        params.put("token", this.mToken);
        params.put("name", name);
        WstRestClient.getInstance().apiRequest("/v2/user/sbkCertificateCheck", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, this.mHandler, 4183);
    }

    /**
     * Blocks the SMS button right away, then the countdown unblocks it in onFinish.
     */
    private void startTimer(int second) {
        this.binding.getMsgCode.setClickable(false);
        // The timer is built only on the first call; later calls restart that same instance.
        if (this.mTimer == null) {
            this.mTimer = new CountDownTimer(second * 1000, 1000){

                @Override
                @SuppressLint(value={"UseCompatLoadingForDrawables"})
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left by integer division, so 59999 ms remaining is shown
                    // as 59.
                    String count = millisUntilFinished / 1000 + "s重新发送";
                    SocialCardVerifyActivity.this.binding.getMsgCode.setText(count);
                    SocialCardVerifyActivity.this.binding.getMsgCode.setBackground(SocialCardVerifyActivity.this.getResources().getDrawable(R.drawable.msg_code_gary_bg));
                }

                @Override
                @SuppressLint(value={"UseCompatLoadingForDrawables"})
                public void onFinish() {
                    SocialCardVerifyActivity.this.binding.getMsgCode.setClickable(true);
                    SocialCardVerifyActivity.this.binding.getMsgCode.setBackground(SocialCardVerifyActivity.this.getResources().getDrawable(R.drawable.msg_code_bg));
                    SocialCardVerifyActivity.this.binding.getMsgCode.setText("重新发送");
                }
            };
        }
        this.mTimer.start();
    }

    /**
     * Called from the sliding-block callback with the two tokens it produced; the reply comes back
     * to mHandler as what code 4159.
     */
    private void wstGetMsgCode(String phoneNo, String slideToken, String validateToken) {
        if (this.mLoadingDialog != null && this.activity != null && !this.activity.isFinishing() && !this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.show();
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("phoneNo", phoneNo);
        hashMap.put("slideToken", slideToken);
        hashMap.put("validateToken", validateToken);
        hashMap.put("smsType", "4");
        WstRestClient.getInstance().apiRequest("/v3/user/sendSmsCode", HttpMethod.POST_FORM, hashMap, ResponseType.RESULT_JSON, this.mHandler, 4159);
    }

    @Override
    public View getInflater() {
        this.binding = ActivitySocialCardBinding.inflate(this.getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    @SuppressLint(value={"UseCompatLoadingForDrawables"})
    public boolean handleMessage(Message message) {
        // Every reply, whether it succeeded or failed, first dismisses the loading dialog that the
        // matching request method showed.
        if (this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.dismiss();
        }
        SoapResult result = (SoapResult)message.obj;
        JsonObject resultObj;
        JsonElement codeElement;
        JsonElement dataElement;
        switch (message.what) {
            case 4159: {
                // A reply counts as readable only if the result, its JSON and a primitive errCode
                // are all present; otherwise it falls through to the generic failure toast.
                if (result != null && result.getResultJson() != null && (codeElement = (resultObj = result.getResultJson()).get("errCode")) != null && codeElement.isJsonPrimitive()) {
                    String errCode = codeElement.getAsString();
                    if ("200".equals(errCode)) {
                        dataElement = resultObj.get("data");
                        if (dataElement != null && dataElement.isJsonPrimitive()) {
                            // The data field is read as a countdown in seconds. For example, "60"
                            // gives a 60-second timer. A value of "0" or a negative number keeps
                            // the previous value, and non-numeric text throws, is caught, and also
                            // keeps it.
                            try {
                                int second = Integer.parseInt(dataElement.getAsString());
                                if (second > 0) {
                                    this.msgCodeTime = second;
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The countdown and the success toast run only for errCode "200". Any
                        // other code shows the server's errMsg if it is a primitive, and otherwise
                        // shows the generic failure toast.
                        this.startTimer(this.msgCodeTime);
                        WstToastUtil.showCenterToast(this.activity, "验证码发送成功");
                        return false;
                    }
                    JsonElement errElement = resultObj.get("errMsg");
                    if (errElement != null && errElement.isJsonPrimitive()) {
                        WstToastUtil.showCenterToast(this.activity, errElement.getAsString());
                        return false;
                    }
                }
                WstToastUtil.showCenterToast(this.activity, "验证码发送失败");
                break;
            }
            case 4183: {
                // Success here needs errCode "200" and also a primitive data field; if either is
                // missing, the user gets the same wrong-card-info toast.
                if (result != null && result.getResultJson() != null && (codeElement = (resultObj = result.getResultJson()).get("errCode")) != null && codeElement.isJsonPrimitive() && "200".equals(codeElement.getAsString())) {
                    dataElement = resultObj.get("data");
                    if (dataElement != null && dataElement.isJsonPrimitive()) {
                        this.bizId = dataElement.getAsString();
                        // Changing the button text is what moves the screen to step two, because
                        // showChangeView below reads this text.
                        this.binding.button.setText(R.string.done);
                        this.binding.inputMsgCode.setText("");
                        // Displays the phone typed in step one, masked by hideString with
                        // arguments 3 and 4, as the number the code will be sent to.
                        this.binding.phoneNumber.setText(WstStringUtils.hideString(this.binding.inputPhone.getText().toString(), 3, 4));
                        // Starts step two disabled; the code-field watcher enables the button once
                        // something is typed.
                        this.binding.button.setBackground(this.getResources().getDrawable(R.drawable.login_gray_button_bg));
                        this.binding.button.setTextColor(this.getResources().getColor(R.color.color_bbbbbb));
                        this.binding.button.setClickable(false);
                        this.showChangeView();
                        return false;
                    }
                }
                WstToastUtil.showCenterToast(this.activity, "核验失败，请输入正确的社保卡信息");
                break;
            }
            case 4184: {
                if (result != null && result.getResultJson() != null && (codeElement = (resultObj = result.getResultJson()).get("errCode")) != null && codeElement.isJsonPrimitive()) {
                    if ("200".equals(codeElement.getAsString())) {
                        // On a successful submit, the success screen opens with request code
                        // 10019, and onActivityResult matches that code to close this screen.
                        this.intent = new Intent(this.activity, VerifySuccessActivity.class);
                        this.intent.putExtra("token", this.mToken);
                        if (WstStringUtils.isNotBlank(this.verifyNum)) {
                            this.intent.putExtra("verifyNum", "true");
                        }
                        this.startActivityForResult(this.intent, 10019);
                        return false;
                    }
                    // A non-200 errCode shows the server's errMsg when there is one; without it,
                    // the generic failure toast below is used.
                    JsonElement errElement = resultObj.get("errMsg");
                    if (errElement != null && errElement.isJsonPrimitive()) {
                        WstToastUtil.showCenterToast(this.activity, errElement.getAsString());
                        return false;
                    }
                }
                WstToastUtil.showCenterToast(this.activity, "认证失败");
                break;
            }
        }
        return false;
    }

    @Override
    public void initData() {
        // The Handler uses this activity as its callback, so network replies are handled in
        // handleMessage.
        this.mHandler = new Handler(this);
        this.mLoadingDialog = new WstLoadingDialog(this);
        // The launching intent is kept in the shared intent field, which handleMessage later
        // overwrites with the success-screen intent.
        this.intent = this.getIntent();
        if (this.intent != null) {
            this.mToken = this.intent.getStringExtra("token");
            this.verifyNum = this.intent.getStringExtra("verifyNum");
        }
    }

    @Override
    public void initView() {
        this.activity = this;
        this.binding.titleLayout.backLayout.setOnClickListener(this);
        this.binding.titleLayout.titleTv.setText(R.string.social_card_verify);
        this.binding.cardIcon.setOnClickListener(this);
        this.binding.timeLayout.setOnClickListener(this);
        this.binding.getMsgCode.setOnClickListener(this);
        this.binding.button.setOnClickListener(this);
        this.binding.closeName.setOnClickListener(this);
        this.binding.closeCard.setOnClickListener(this);
        this.binding.closePhone.setOnClickListener(this);
        this.binding.closeMsgCode.setOnClickListener(this);
        // The button starts unclickable, and only the watchers or the time picker can enable it.
        this.binding.button.setClickable(false);
        // The three step-one fields share the "one" rule and the code field uses the other one;
        // each field gets its own watcher.
        this.changeButtonState(this.binding.inputName, "one");
        this.changeButtonState(this.binding.inputCard, "one");
        this.changeButtonState(this.binding.inputPhone, "one");
        this.changeButtonState(this.binding.inputMsgCode, "two");
        // Lays out the initial step from the button's starting text.
        this.showChangeView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the success screen, whatever its resultCode, ends this screen with
        // RESULT_OK and a socialCard extra of "true".
        if (requestCode == 10019) {
            Intent intent = new Intent();
            intent.putExtra("socialCard", "true");
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    @SuppressLint(value={"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_layout: {
                // In this switch, actions go ahead only when ClickCountUtil.isFastClick() returns
                // true.
                if (ClickCountUtil.isFastClick()) {
                    this.showTimeDialog();
                }
                break;
            }
            case R.id.close_name: {
                this.binding.inputName.setText("");
                break;
            }
            case R.id.close_card: {
                this.binding.inputCard.setText("");
                break;
            }
            case R.id.close_phone: {
                this.binding.inputPhone.setText("");
                break;
            }
            case R.id.close_msg_code: {
                this.binding.inputMsgCode.setText("");
                break;
            }
            case R.id.get_msg_code: {
                if (!ClickCountUtil.isFastClick()) break;
                // The phone is checked before any challenge is shown, so an empty or malformed
                // number never reaches the sliding-block dialog.
                if (WstStringUtils.isBlank(this.binding.inputPhone.getText().toString())) {
                    WstToastUtil.showCenterToast(this.getApplicationContext(), "请输入手机号");
                    return;
                }
                if (!CommUtil.isMobilePhone(this.binding.inputPhone.getText().toString())) {
                    WstToastUtil.showCenterToast(this.getApplicationContext(), "请输入正确的手机号");
                    return;
                }
                // The challenge dialog is created once and reused; if it is already showing, a new
                // tap is ignored.
                if (this.slidingBlockDialog == null) {
                    this.slidingBlockDialog = new SlidingBlockDialog(this.activity);
                }
                if (!this.slidingBlockDialog.isShowing()) {
                    this.slidingBlockDialog.isShowLoading(true).setCallBack(new SlidingBlockDialog.CallBack(){

                        @Override
                        public void onResult(String slideToken, String validateToken) {
                            // The phone is read again when the challenge completes, not when the
                            // button was tapped, so an edit made in between is what gets sent.
                            SocialCardVerifyActivity.this.wstGetMsgCode(SocialCardVerifyActivity.this.binding.inputPhone.getText().toString(), slideToken, validateToken);
                        }
                    }).build();
                }
                break;
            }
            case R.id.button: {
                if (!ClickCountUtil.isFastClick()) break;
                // The button does the step-one check or the step-two submit, depending on its
                // text.
                if ("下一步".equals(this.binding.button.getText().toString())) {
                    if (WstStringUtils.isBlank(this.binding.inputName.getText().toString())) {
                        WstToastUtil.showCenterToast(this.getApplicationContext(), "请输入姓名");
                        return;
                    }
                    if (WstStringUtils.isBlank(this.binding.inputCard.getText().toString())) {
                        WstToastUtil.showCenterToast(this.getApplicationContext(), "请输入社保卡编号");
                        return;
                    }
                    if (WstStringUtils.isBlank(this.binding.inputPhone.getText().toString())) {
                        WstToastUtil.showCenterToast(this.getApplicationContext(), "请输入手机号");
                        return;
                    }
                    // Each check returns on its first failure, so only one toast shows at a time,
                    // in the order name, card, phone, phone format.
                    if (!CommUtil.isMobilePhone(this.binding.inputPhone.getText().toString())) {
                        WstToastUtil.showCenterToast(this.getApplicationContext(), "请输入正确的手机号");
                        return;
                    }
                    // The validDate sent to the server is the date chosen in the picker, or the
                    // placeholder when none was chosen.
                    this.socialCardVerify(this.binding.inputCard.getText().toString(), this.binding.inputPhone.getText().toString(), this.binding.inputName.getText().toString(), this.validDate);
                    break;
                }
                if (WstStringUtils.isBlank(this.binding.inputMsgCode.getText().toString())) {
                    WstToastUtil.showCenterToast(this.getApplicationContext(), "请输入验证码");
                    return;
                }
                // The phone comes from the step-one field, which is hidden but keeps its text; the
                // submit also depends on bizId from the earlier check.
                this.socialCardSubmit(this.binding.inputPhone.getText().toString(), this.binding.inputMsgCode.getText().toString());
                break;
            }
            case R.id.card_icon: {
                WstToastUtil.showCenterToast(this.activity, "社会保障卡编码：社保卡片上的顺序编号；目前只支持安徽省内的社保卡认证");
                break;
            }
            case R.id.back_layout: {
                // In step one, back closes the screen. In step two, it returns to step one and
                // keeps the typed values and bizId.
                if ("下一步".equals(this.binding.button.getText().toString())) {
                    this.finish();
                    break;
                }
                // The button is made clickable right away, because step one's fields were already
                // filled to reach step two.
                this.binding.button.setText(R.string.next_step);
                this.binding.button.setBackground(this.getResources().getDrawable(R.drawable.login_orange_button_bg));
                this.binding.button.setTextColor(this.getResources().getColor(R.color.white));
                this.binding.button.setClickable(true);
                this.showChangeView();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views after destroy, and clearing the field
        // makes any later startTimer build a new timer.
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
        // Open dialogs and windows are dismissed so they do not outlive the activity's window.
        if (this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.dismiss();
        }
        if (this.slidingBlockDialog != null && this.slidingBlockDialog.isShowing()) {
            this.slidingBlockDialog.dismiss();
        }
        if (this.chooseTimeWindow != null && this.chooseTimeWindow.isShowing()) {
            this.chooseTimeWindow.dismiss();
        }
    }

    @Override
    @SuppressLint(value={"UseCompatLoadingForDrawables"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is handled here without calling super, using the same two-step rule as the back
        // arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("下一步".equals(this.binding.button.getText().toString())) {
                this.finish();
            } else {
                this.binding.button.setText(R.string.next_step);
                this.binding.button.setBackground(this.getResources().getDrawable(R.drawable.login_orange_button_bg));
                this.binding.button.setTextColor(this.getResources().getColor(R.color.white));
                this.binding.button.setClickable(true);
                this.showChangeView();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
