/*
 * Runs an SMS-code check and hands the resulting token, or two tokens, back to the caller through
 * TokenCallBack. The caller sets bizNo, the user fields, the phone number, the tag and the
 * callback with the chaining setters, then shows the dialog. Tapping send_code posts a code
 * request. Its reply comes back through mHandler to handleMessage, which starts the resend
 * countdown. Once the code field is non-blank, tapping sure posts the code. The reply to that
 * request is parsed for tokens, which go to the callback before the dialog closes. A clickable
 * hint link closes this dialog and opens a warning dialog chosen by credentType.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogDeviceVerifyBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangePhoneVerifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.ChangePhoneNumberActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.CommonUrlActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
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

public class DeviceVerifyDialog extends Dialog
        implements View.OnClickListener, Handler.Callback {

    public DialogDeviceVerifyBinding binding;

    private Context context;

    /**
     * Created lazily by changePhoneNumber and reused on later calls, so its texts and listener are
     * reset on every use.
     */
    private CommonDialog commonDialog;
    /**
     * Shown while a request is in flight. It is hidden when any reply reaches handleMessage or
     * when this dialog is dismissed.
     */
    private WstLoadingDialog loadingDialog;

    private CountDownTimer mTimer = null;

    /**
     * Receives the token from the verification reply and, unless wqtTag is "1", the wstLongToken
     * as well; when the tag is "1", netToken is an empty string.
     */
    public interface TokenCallBack {
        void onResult(String deviceToken, String netToken);
    }

    /**
     * These fields are filled by the setters. bizNo goes with both requests, while credentType
     * also picks the warning text and the phone-change route.
     */
    private String bizNo;
    private String userName;
    private String credentType;
    private String credentNo;
    private String phoneNumber;
    private String credentTypeName;
    private String wqtTag;

    /**
     * Created in initView on the constructing thread's looper. Request results are delivered to it
     * with what set to 4156 or 4157, and it passes them to handleMessage.
     */
    private Handler mHandler;
    private TokenCallBack callBack;
    private static final String HINT_TWO = "修改手机号";
    private static final String HINT_ONE = "若手机号无法使用可点此 ";
    /**
     * Gates the send_code button. It is cleared on each countdown tick and set again when the
     * countdown ends.
     */
    private boolean startGetCode = true;

    /**
     * The default of "0" sends changePhoneNumber to the native screens; any other value opens the
     * web page.
     */
    private String userType = "0";

    /**
     * Countdown length in seconds after a code is sent. A positive number in a send-code reply
     * replaces it, and the new value persists for later sends.
     */
    private int msgCodeTime = 180;

    public DeviceVerifyDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView();
    }

    /**
     * Routes a phone-number change three ways. If userType and credentType are both "0", it opens
     * ChangePhoneNumberActivity. If userType is "0" and credentType is anything else, it opens a
     * prompt offering another method. For any other userType, it opens a web page.
     */
    private void changePhoneNumber(){
        if(context!=null){
            if("0".equals(userType)) {
                if ("0".equals(credentType)) {
                    Intent intent = new Intent(context, ChangePhoneNumberActivity.class);
                    intent.putExtra("bizNo", bizNo);
                    intent.putExtra("credentTypeName", credentTypeName);
                    intent.putExtra("credentType", credentType);
                    intent.putExtra("businessType", "12");
                    intent.putExtra("oldPhone", phoneNumber);
                    ((Activity) context).startActivityForResult(intent, 10000);
                } else {
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(context);
                    }
                    commonDialog.setCancelAble(false)
                            .setTitleText("温馨提示")
                            .setContentText("若当前手机号无法接收短信，请尝试其它方式更换手机号")
                            .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                @Override
                                public void onCancelClick(View view) {
                                    commonDialog.dismiss();
                                }

                                @Override
                                public void onOkClick(View view) {
                                    // The "other method" button opens ChangePhoneVerifyActivity
                                    // and then closes the prompt.
                                    Intent intent = new Intent(context, ChangePhoneVerifyActivity.class);
                                    context.startActivity(intent);
                                    commonDialog.dismiss();
                                }
                            }, "返回", "其它方式").build();
                }
            }else{
                // The stored user fields are carried as query parameters to a page that
                // CommonUrlActivity opens.
                String taget = "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/login/apply-modifying-mobile-number.html"
                        + "?userName=" + userName
                        + "&credentNo="+credentNo+"&credentType="+credentType+"&isBack=isBack" +
                        "&backLogin=true&type=app&appType=iflytek_mmp_wst" +
                        "&bizNo=" + bizNo;
                Intent intent = new Intent(context, CommonUrlActivity.class);
                intent.putExtra("url", taget);
                context.startActivity(intent);
            }
        }

        // Runs on every path, including a null context, so this dialog closes while the next
        // screen or prompt opens.
        dismiss();
    }

    /**
     * Posts bizId with smsType "0". The reply arrives later in handleMessage under what 4156,
     * which hides the loading dialog and, on success, starts the countdown.
     */
    private void getSmsCode(String bizId){
        if(loadingDialog !=null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("smsType", "0");
        params.put("bizId", bizId);
        WstRestClient.getInstance().apiRequest("/v2/user/sendSmsCodeByToken", HttpMethod.POST_FORM,
                params, ResponseType.RESULT_JSON, mHandler, 4156);
    }

    private void initView(){
        binding = DialogDeviceVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The dialog cannot be cancelled, so it only closes through the close image, a successful
        // verification or the hint link.
        setCancelable(false);
        // The Handler takes this dialog as its callback, which is how request results reach
        // handleMessage.
        mHandler = new Handler(this);
        loadingDialog = new WstLoadingDialog(context);

        // HINT_ONE is 12 characters and HINT_TWO is 5, so the span below covers characters 12 to
        // 17, which makes only the HINT_TWO part clickable.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HINT_ONE + HINT_TWO);
        // Clicking the link closes this dialog first and then opens the warning dialog for the
        // current credentType.
        ClickableSpan clickableSpan = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                showDialog(credentType);
            }
        });

        spannableStringBuilder.setSpan(clickableSpan, HINT_ONE.length(),
                HINT_ONE.length() + HINT_TWO.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set, and the
        // transparent highlight hides the tap flash.
        binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.hintTv.setHighlightColor(Color.TRANSPARENT);
        binding.hintTv.setText(spannableStringBuilder);

        binding.sendCode.setOnClickListener(this);
        binding.closeImg.setOnClickListener(this);
        binding.sure.setOnClickListener(this);
        // This must come after setOnClickListener, because setting a listener makes a view
        // clickable again; sure stays inert until the code field has text.
        binding.sure.setClickable(false);

        binding.codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit restyles sure, using orange and clickable when the field is non-blank
                // and gray and unclickable when it is blank or only whitespace.
                if (WstStringUtils.isNotBlank(binding.codeEt.getText().toString())) {
                    binding.sure.setBackground(context.getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.sure.setTextColor(context.getResources().getColor(R.color.white));
                    binding.sure.setClickable(true);
                } else {
                    binding.sure.setBackground(context.getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.sure.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
                    binding.sure.setClickable(false);
                }
            }
        });

    }

    /**
     * Passes span clicks to the given listener and draws the link text in the theme's orange color
     * with no underline.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View view){
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.color_ff5000));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Picks the no-card text for any credentType other than "0", including null, because
     * "0".equals(null) is false. It then shows a non-cancellable warning dialog that can open the
     * offline-window page in CrossActivity.
     */
    private void showDialog(String credentType) {
        if(context!=null) {
            String contentStr;
            if (!"0".equals(credentType)) {
                contentStr = context.getResources().getString(R.string.forget_worning_new_nocard);//无卡激活
            } else {
                contentStr = context.getResources().getString(R.string.forget_worning_new_card);//有卡激活
            }

            CommonForgetPwdDialog warningDialog = new CommonForgetPwdDialog(context);
            warningDialog.setCancelAble(false)
                    .setTitleString("温馨提示")
                    .setOneContentString(contentStr)
                    .setThreeButtonClick("返回", "查看线下窗口",
                            new CommonForgetPwdDialog.ThreeButtonClick() {
                                @Override
                                public void onClose(View view) {

                                }

                                @Override
                                public void okClick(View view) {
                                    // The page is only opened when ClickCountUtil.isFastClick()
                                    // returns true, but dismiss() runs in either case.
                                    if (ClickCountUtil.isFastClick()) {
                                        Intent intent = new Intent(context, CrossActivity.class);
                                        intent.putExtra("extra_url",
                                                "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html"
                                                        + "?pageType=app&isBack=isBack");
                                        context.startActivity(intent);
                                    }
                                    dismiss();
                                }

                                @Override
                                public void cancelClick(View view) {
                                    dismiss();
                                }
                            });
            warningDialog.show();
        }
    }


    /**
     * wqsTag only picks the endpoint and is not sent itself. The reply comes back under what 4157,
     * where the stored wqtTag field decides which tokens are required.
     */
    private void smsCodeLogin(String bizNo, String smsCode, String wqsTag){
        if(loadingDialog !=null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }

        String API = "/v2/login/untrustedDeviceLongToken";
        if ("1".equals(wqsTag)) {
            //网证通
            API = "/v3/user/untrustedDeviceLongTokenForNetCertificate";
        }
        Map<String, String> params = new HashMap<>();
        params.put("bizNo", bizNo);
        params.put("smsCode", smsCode);

        WstRestClient.getInstance().apiRequest(API, HttpMethod.POST_FORM,
                params, ResponseType.RESULT_JSON, mHandler, 4157);
    }

    /**
     * Counts down for the given number of seconds, showing whole seconds left on send_code, where
     * 179500 ms shows 179. While it runs, startGetCode is false; on finish the button is
     * re-enabled and relabelled for a new request.
     */
    private void startTimer(int second) {
        binding.sendCode.setClickable(false);
        mTimer = new CountDownTimer(second * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(binding.sendCode != null) {
                    startGetCode = false;
                    binding.sendCode.setClickable(false);
                    binding.sendCode.setEnabled(false);
                    binding.sendCode.setText(millisUntilFinished / 1000 + "秒");
                }
            }

            @Override
            public void onFinish() {
                if(binding.sendCode != null) {
                    binding.sendCode.setClickable(true);
                    startGetCode = true;
                    binding.sendCode.setText("重新获取");
                    binding.sendCode.setClickable(true);
                    binding.sendCode.setEnabled(true);
                }
            }
        }.start();
    }

    /**
     * Besides closing, this stops the countdown so it no longer touches the views and hides any
     * loading dialog left from a pending request.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(mTimer!=null){
            mTimer.cancel();
        }
        if(loadingDialog !=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every reply hides the loading dialog first, whether it succeeded or failed.
        if(loadingDialog !=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // msg.obj is expected to be a SoapResult or null; a null result falls through to the
        // failure toast of its case.
        SoapResult soapResult = (SoapResult)msg.obj;
        switch (msg.what){
            case 4156:
                if(soapResult != null && soapResult.getResultJson() != null){
                    JsonObject jsonObject = soapResult.getResultJson();

                    if(jsonObject.get("errCode") !=null && jsonObject.get("errCode").isJsonPrimitive()){
                        // errCode "200" means success here. On success, an optional numeric data
                        // value sets the countdown length.
                        if("200".equals(jsonObject.get("errCode").getAsString())){
                            if(jsonObject.get("data") != null && jsonObject.get("data").isJsonPrimitive()){
                                try {
                                    // Data of "120" gives a 120-second countdown. A value of "0",
                                    // a negative value or a non-number leaves msgCodeTime
                                    // unchanged, so the default of 180 or the last accepted value
                                    // is used.
                                    int i = Integer.parseInt(jsonObject.get("data").getAsString());
                                    if(i>0){
                                        msgCodeTime = i;
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                            // Makes the code field focusable again once a code has been sent.
                            binding.codeEt.setFocusable(true);
                            binding.codeEt.setFocusableInTouchMode(true);
                            startTimer(msgCodeTime);
                            WstToastUtil.showToast(context, "验证码发送成功");
                            // This break skips the generic failure toast below; a failure with a
                            // readable errMsg also breaks early, after showing that message.
                            break;
                        }else{
                            if(jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()){
                                WstToastUtil.showCenterToast(context, jsonObject.get("errMsg").getAsString());
                                break;
                            }
                        }
                    }
                }
                // Reached when the result, errCode or errMsg is missing or malformed.
                WstToastUtil.showCenterToast(context, "验证码发送失败");
                break;
            case 4157:
                if(soapResult != null && soapResult.getResultJson()!=null){
                    JsonObject jsonObject = soapResult.getResultJson();
                    // Success requires flag to be "true", errCode to be "200" and data to be an
                    // object; missing any of these shows the "verification failed" toast.
                    if(jsonObject.get("flag")!=null && jsonObject.get("flag").isJsonPrimitive()
                            && "true".equals(jsonObject.get("flag").getAsString())){

                        if(jsonObject.get("errCode") !=null && jsonObject.get("errCode").isJsonPrimitive()){
                            if("200".equals(jsonObject.get("errCode").getAsString())){
                                if(jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()){
                                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                                    // wqtTag 为 1 时只回传 token
                                    if ("1".equals(wqtTag) && data != null && data.get("token") != null
                                            && data.get("token").isJsonPrimitive()) {
                                        String deviceToken = data.get("token").getAsString();
                                        if(callBack!=null){
                                            callBack.onResult(deviceToken, "");
                                        }
                                        dismiss();
                                        // Returns right after dismissing so the failure toast
                                        // after the switch is not shown.
                                        return false;
                                    }

                                    if(data != null && data.get("token") != null && data.get("token").isJsonPrimitive()
                                            && data.get("wstLongToken") != null
                                            && data.get("wstLongToken").isJsonPrimitive()){
                                        String deviceToken = data.get("token").getAsString();
                                        String netToken = data.get("wstLongToken").getAsString();
                                        if(callBack!=null){
                                            callBack.onResult(deviceToken, netToken);
                                        }
                                        dismiss();
                                        return false;
                                    }
                                }

                            }
                        }

                    }
                }
                // Also shown when the tag is not "1" and data lacks wstLongToken, even if a token
                // is present.
                WstToastUtil.showToast(context, "验证失败");
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // A send_code tap is ignored while a countdown runs. sure only proceeds when
        // ClickCountUtil.isFastClick() returns true and the code field is non-blank.
        if(view.getId() == R.id.send_code){
            if(startGetCode) {
                getSmsCode(bizNo);
            }
        }else if(view.getId() == R.id.close_img){
            dismiss();
        }else if(view.getId() == R.id.sure){
            if(!ClickCountUtil.isFastClick()) return;
            if(WstStringUtils.isNotBlank(binding.codeEt.getText().toString())){
                smsCodeLogin(bizNo, binding.codeEt.getText().toString(), wqtTag);
            }else{
                WstToastUtil.showToast(context, "请输入短信验证码");
            }
        }
    }

    public DeviceVerifyDialog setBizNo(String bizNo){
        this.bizNo = bizNo;
        return this;
    }

    public DeviceVerifyDialog setParam(String userName, String credentType, String credentNo,
                                       String credentTypeName){
        this.userName = userName;
        this.credentType = credentType;
        this.credentNo = credentNo;
        this.credentTypeName = credentTypeName;
        return this;
    }

    /**
     * The raw number is kept for changePhoneNumber. The field shows the result of
     * WstStringUtils.hideString(phoneNumber, 3, 4) and is only updated when the binding exists,
     * which the constructor always creates.
     */
    public DeviceVerifyDialog setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
        if(binding!=null){
            binding.phoneContent.setText(WstStringUtils.hideString(phoneNumber, 3, 4));
        }
        return this;
    }

    public DeviceVerifyDialog setTokenCallBack(TokenCallBack callBack){
        this.callBack = callBack;
        return this;
    }

    public DeviceVerifyDialog setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    /**
     * Stored as wqtTag, which picks the verification endpoint and which tokens the reply must
     * contain.
     */
    public DeviceVerifyDialog setWqtTag(String wqsTag) {
        this.wqtTag = wqsTag;
        return this;
    }

    @Override
    public void show() {
        // The dialog is only shown when SystemUtils.isContextExisted accepts the constructor's
        // context; otherwise the call does nothing.
        if (SystemUtils.isContextExisted(context)) {
            super.show();
        }
    }
}
