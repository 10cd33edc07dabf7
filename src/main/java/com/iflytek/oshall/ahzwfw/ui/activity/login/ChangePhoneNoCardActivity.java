/*
 * Drives a phone-number change that begins by confirming an SMS code sent to the current number.
 * The user first passes a slider check, which triggers the send request, and the reply's data
 * field sets the resend countdown. Typing a code enables the submit button, and submitting sends
 * it with bizId, token, phoneNo and businessType. A successful reply's bizId opens
 * ChangePhoneEditActivity for a result, whose bizId and newPhone are then forwarded to this
 * activity's caller. Both requests report back through mHandler, and handleMessage tells their
 * replies apart by the tag sent with each request.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityChangephoneNocardBinding;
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

public class ChangePhoneNoCardActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Tags the startActivityForResult call to ChangePhoneEditActivity, so onActivityResult acts
     * only on that screen's reply.
     */
    private static final int REQUEST_CODE = 2002;

    public ActivityChangephoneNocardBinding binding;

    private Activity activity;
    private Intent intent;//意图
    /**
     * Created in initData with this activity as its callback. It receives the replies of both
     * network requests, so it must exist before either request is sent.
     */
    private Handler mHandler;
    private WstLoadingDialog mLoadingDialog;
    /**
     * Holds the resend countdown started by startTimer. onDestroy cancels it and sets it back to
     * null.
     */
    private CountDownTimer mTimer;
    /**
     * Shared by the not-use-phone prompt and showNoPhoneDialog. Each use reconfigures the same
     * instance before building it.
     */
    private CommonDialog commonDialog;
    private SlidingBlockDialog slidingBlockDialog;

    private String bizId;
    private String phoneNo;
    private String credentType;
    private String credentTypeName;
    /**
     * Starts empty, but initData overwrites it with the intent's token extra, which can be null.
     */
    private String mToken = "";
    private String businessType;
    /**
     * The two hint parts are joined in hintClick: the first as plain text, the second as a
     * clickable link, followed by a closing full stop.
     */
    private final String HINT_ONE_STRING = "若当前手机号无法接收短信，请携带本人有效身份证件原件（注册当前账号时使用的证件）至线下窗口修改手机号，查看";
    private final String HINT_TWO_STRING = "线下窗口";

    /**
     * Countdown length in seconds before a new code can be requested. A successful send reply can
     * replace it with a positive integer from its data field; otherwise it keeps its last value.
     */
    private int msgCodeTime = 180;

    /**
     * Installs a watcher on the code field that updates the clear icon and the submit button
     * together. Text that WstStringUtils.isNotBlank rejects hides the icon and leaves the button
     * gray and unclickable. Any other text shows the icon and makes the button orange and
     * clickable.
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
                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
                    binding.closeMsgCode.setVisibility(View.VISIBLE);
                } else {
                    binding.closeMsgCode.setVisibility(View.GONE);
                }
                if (WstStringUtils.isNotBlank(binding.inputMsgCode.getText().toString())) {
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
    public View getInflater() {
        // Inflates and stores the binding that every other method reads, so it must be in place
        // before initView or initData touch any view.
        binding = ActivityChangephoneNocardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj may be null, so each branch checks result before reading from it.
        SoapResult result = (SoapResult) msg.obj;
        // The loading dialog is dismissed for every reply, whatever its tag, before the reply is
        // inspected.
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            // Reply to wstGetMsgCode. errCode 200 starts the countdown. 403 returns errCode 403 to
            // the caller and closes this screen. Any other code shows errMsg, or a generic failure
            // toast if errMsg is absent.
            case 4159://发短信
                if (result != null && result.getResultJson() != null) {
                    JsonObject resultObj = result.getResultJson();
                    if (resultObj.get("errCode") != null && resultObj.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultObj.get("errCode").getAsString())) {
                            if(resultObj.get("data")!=null && resultObj.get("data").isJsonPrimitive()){
                                try {
                                    // For example, data "60" sets a 60-second countdown. "0", a
                                    // negative number or a non-number leaves msgCodeTime
                                    // unchanged, and the parse exception is only printed.
                                    int time = Integer.parseInt(resultObj.get("data").getAsString());
                                    if (time > 0) {
                                        msgCodeTime = time;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            startTimer(msgCodeTime);
                            WstToastUtil.showCenterToast(activity, "验证码发送成功");
                        } else if ("403".equals(resultObj.get("errCode").getAsString())) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("errCode", "403");
                            setResult(RESULT_OK, intent1);
                            finish();
                        } else if(resultObj.get("errMsg")!=null && resultObj.get("errMsg").isJsonPrimitive()){
                            WstToastUtil.showCenterToast(activity,resultObj.get("errMsg").getAsString());
                        }else {
                            WstToastUtil.showCenterToast(activity, "验证码发送失败");
                        }
                        // Leaves the switch whenever errCode was readable. Only a null result,
                        // missing JSON, or a missing or non-primitive errCode falls through to the
                        // failure toast below.
                        break;
                    }
                }
                WstToastUtil.showCenterToast(activity, "验证码发送失败");
                break;
            // Reply to changeMsgCodeCard. On errCode 200 the server's bizId, not the one received
            // in the intent, is passed to the edit screen along with the token and phone data. A
            // 200 reply without an object data field holding a primitive bizId does nothing
            // visible.
            case 4171://提交验证码返回
                if (result != null && result.getResultJson() != null) {
                    JsonObject resultObj = result.getResultJson();
                    if (resultObj.get("errCode") != null && resultObj.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultObj.get("errCode").getAsString())) {
                            if(resultObj.get("data")!=null && resultObj.get("data").isJsonObject()){
                                JsonObject data = resultObj.get("data").getAsJsonObject();
                                if(data.get("bizId")!= null && data.get("bizId").isJsonPrimitive()){
                                    Intent intent1 = new Intent(activity, ChangePhoneEditActivity.class);
                                    intent1.putExtra("bizId", data.get("bizId").getAsString());
                                    intent1.putExtra("businessType",businessType);
                                    intent1.putExtra("token",mToken);
                                    intent1.putExtra("phoneNo",phoneNo);
                                    intent1.putExtra("credentTypeName",credentTypeName);
                                    startActivityForResult(intent1, REQUEST_CODE);
                                }
                            }
                        } else if ("403".equals(resultObj.get("errCode").getAsString())) {
                            // Same 403 handling as the send reply: the caller receives errCode 403
                            // with RESULT_OK, and this screen closes.
                            Intent intent1 = new Intent();
                            intent1.putExtra("errCode", "403");
                            setResult(RESULT_OK, intent1);
                            finish();
                        }else if(resultObj.get("errMsg")!=null && resultObj.get("errMsg").isJsonPrimitive()){
                            WstToastUtil.showCenterToast(activity,resultObj.get("errMsg").getAsString());
                        } else {
                            WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                        }
                        break;
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
            // Accepts only errCode 200 with a primitive bizId inside an object data field, returns
            // that bizId to the caller and closes. Any other errCode, or a null result, shows a
            // failure toast.
            case 4164:
                if (result != null && result.getResultJson() != null) {
                    JsonObject resultObj = result.getResultJson();
                    if (resultObj.get("errCode") != null && resultObj.get("errCode").isJsonPrimitive() && "200".equals(resultObj.get("errCode").getAsString())) {
                        if(resultObj.get("data")!=null && resultObj.get("data").isJsonObject()) {
                            JsonObject data = resultObj.get("data").getAsJsonObject();
                            if(data.get("bizId")!= null && data.get("bizId").isJsonPrimitive()){
                                Intent intent1 = new Intent();
                                intent1.putExtra("bizId", data.get("bizId").getAsString());
                                setResult(RESULT_OK, intent1);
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
            default:
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well; the plain Handler
        // created in initData does nothing further with the message.
        return false;
    }

    @Override
    public void initData() {
        // The launching intent supplies bizId, phoneNo, credentType, credentTypeName, token and
        // businessType. Later requests send these values exactly as read here.
        intent = getIntent();
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(ChangePhoneNoCardActivity.this, "正在努力加载...");
        if (intent != null) {
            bizId = intent.getStringExtra("bizId");
            phoneNo = intent.getStringExtra("phoneNo");
            credentType = intent.getStringExtra("credentType");
            credentTypeName = intent.getStringExtra("credentTypeName");
            mToken = intent.getStringExtra("token");
            businessType =  intent.getStringExtra("businessType");
            if (WstStringUtils.isNotBlank(phoneNo)) {
                // Shows the form of the number produced by WstStringUtils.hideString(phoneNo, 3,
                // 4). A blank number shows a placeholder instead.
                binding.phoneNumber.setText(WstStringUtils.hideString(phoneNo, 3, 4));
            } else {
                binding.phoneNumber.setText("无");
            }
        }
        // With no phone number, the dialog lets the user only go back or open the offline-window
        // page. onResume shows it again each time the screen returns.
        if(WstStringUtils.isBlank(phoneNo)){
            showNoPhoneDialog();
        }
    }

    @Override
    public void initView() {
        // activity is used by dialogs, toasts and intents throughout this class, so it is set
        // before the listeners that use it.
        activity = this;
        SystemUtils.setSecureFlag(this,true);
        binding.titleLayout.titleTv.setText(R.string.change_phone_number_nocard);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.getMsgCode.setOnClickListener(this);
        binding.notUsePhone.setOnClickListener(this);
        binding.closeMsgCode.setOnClickListener(this);
        binding.cardButton.setOnClickListener(this);
        // The submit button starts unclickable. The watcher installed next makes it clickable once
        // the code field holds non-blank text.
        binding.cardButton.setClickable(false);
        changeButtonState();

        hintClick();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only replies from ChangePhoneEditActivity that carry a bizId. Their bizId and
        // newPhone go to this activity's caller and this screen closes; any other reply leaves it
        // open.
        if (requestCode == REQUEST_CODE && data != null) {
            if (data.getStringExtra("bizId") != null) {
                Intent intent = new Intent();
                intent.putExtra("bizId", data.getStringExtra("bizId"));
                intent.putExtra("newPhone", data.getStringExtra("newPhone"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            finish();
        } else if (v.getId() == R.id.close_msg_code) {
            binding.inputMsgCode.setText("");
        } else if (v.getId() == R.id.get_msg_code) {
            // Each button below acts only when ClickCountUtil.isFastClick() returns true.
            if (ClickCountUtil.isFastClick()) {
                // The slider dialog is created once and reused, and it is not rebuilt while
                // already showing. Its callback passes both tokens to wstGetMsgCode, so the SMS
                // request is sent only after the slider check yields them.
                if(slidingBlockDialog==null){
                    slidingBlockDialog = new SlidingBlockDialog(activity);
                }
                if(!slidingBlockDialog.isShowing()){
                    slidingBlockDialog.isShowLoading(true).setCallBack(new SlidingBlockDialog.CallBack() {
                        @Override
                        public void onResult(String slideToken, String validateToken) {
                            wstGetMsgCode(slideToken,validateToken);
                        }
                    }).build();
                }

            }
        } else if (v.getId() == R.id.not_use_phone) {
            if (ClickCountUtil.isFastClick()) {
                if (commonDialog == null) {
                    commonDialog = new CommonDialog(activity);
                }
                // Cancel closes this screen. The other option opens ChangePhoneVerifyActivity and
                // also closes this screen, so pressing back from there does not return here.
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
                                Intent intent1 = new Intent(activity, ChangePhoneVerifyActivity.class);
                                activity.startActivity(intent1);
                                activity.finish();
                            }
                        }, "返回", "其它方式").build();
            }
        } else if (v.getId() == R.id.card_button) {
            if (ClickCountUtil.isFastClick()) {
                // Blank input shows a prompt toast and sends nothing.
                if (WstStringUtils.isBlank(binding.inputMsgCode.getText().toString())) {
                    WstToastUtil.showCenterToast(activity, "请输入验证码");
                    return;
                }
                changeMsgCodeCard(binding.inputMsgCode.getText().toString());
            }
        }
    }

    //提交短信验证码
    private void changeMsgCodeCard(String smscode) {
        // The loading dialog is shown only while the activity is not finishing and the dialog is
        // not already up. handleMessage dismisses it when the reply arrives.
        if(mLoadingDialog!=null && activity!=null && !activity.isFinishing() && !mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("smscode", smscode);
        params.put("bizId", bizId);
        params.put("phoneNo", phoneNo);
        params.put("token", mToken);
        params.put("businessType", businessType);
        // The reply comes back through mHandler with tag 4171. phoneNo here is the full number
        // from the intent, not the masked text on screen.
        WstRestClient.getInstance().apiBodyEncryptRequest("/v3/user/checkSmsCodeBindPhoneNewForNoIde", HttpMethod.POST_FORM,
                "1", params, ResponseType.RESULT_JSON, mHandler, 4171);
    }

    //获取验证码
    private void wstGetMsgCode(String slideToken, String validateToken) {
        if(mLoadingDialog!=null && activity!=null && !activity.isFinishing() && !mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // smsType is sent as the fixed value 3. The slider tokens travel with bizId and token, and
        // the reply arrives through mHandler tagged 4159.
        params.put("smsType", "3");
        params.put("bizId", bizId);
        params.put("token", mToken);
        params.put("slideToken",slideToken);
        params.put("validateToken",validateToken);
        WstRestClient.getInstance().apiBodyEncryptRequest("/v3/user/sendSmsCodeByTokenNew", HttpMethod.POST_FORM,
                "1", params, ResponseType.RESULT_JSON, mHandler, 4159);
    }

    private void hintClick() {
        // Only the second hint part carries the clickable span, and it covers the part's full
        // length. SPAN_EXCLUSIVE_EXCLUSIVE keeps the full stop appended afterwards outside the
        // link.
        SpannableString second = new SpannableString(HINT_TWO_STRING);
        ClickableSpan clickableSpanOne = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://login.portal.example/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in color_ff5000 with an underline, on top of the default styling
                // applied by super.
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(true);
            }
        };
        second.setSpan(clickableSpanOne, 0, second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.hintTv.setText(HINT_ONE_STRING);
        binding.hintTv.append(second);
        binding.hintTv.append("。");
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses the shared commonDialog with setCancelAble(false). Cancel closes this screen; the other
     * button opens the offline-window page in CrossActivity without closing this one.
     */
    private void showNoPhoneDialog(){
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText(getResources().getString(R.string.forget_no_phone))
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        activity.finish();
                    }

                    @Override
                    public void onOkClick(View view) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("extra_url", "https://login.portal.example/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                        startActivity(intent);
                    }
                }, "返回", "查看线下窗口").build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from writing to this screen's views after it is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // Showing dialogs are dismissed so none stays attached to the destroyed activity.
        if(mLoadingDialog!= null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }

        if(commonDialog!= null && commonDialog.isShowing()){
            commonDialog.dismiss();
        }

    }

    private void startTimer(int totalTime) {
        // The send button stays unclickable until onFinish restores it.
        binding.getMsgCode.setClickable(false);
        if (mTimer == null) {
            // Example: totalTime 180 gives 180000 ms with one tick per second. A tick with 179600
            // ms left shows 179, by integer division, followed by the resend suffix.
            mTimer = new CountDownTimer(totalTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String countdownText = (millisUntilFinished / 1000) + "s重新发送";
                    binding.getMsgCode.setText(countdownText);
                    binding.getMsgCode.setBackground(getResources().getDrawable(R.drawable.msg_code_gary_bg));
                }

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
    public void onResume() {
        super.onResume();
        // Shows the no-phone dialog again each time the screen comes back to the foreground while
        // phoneNo is blank.
        if(WstStringUtils.isBlank(phoneNo)){
            showNoPhoneDialog();
        }
    }
}
