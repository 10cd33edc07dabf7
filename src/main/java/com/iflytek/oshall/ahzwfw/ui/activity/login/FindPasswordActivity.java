/*
 * Runs a two-phase password recovery screen. In the first phase the user enters an account and
 * passes a sliding-block check. The resulting tokens go to one of two endpoints, chosen by whether
 * a token came with the launching intent. A successful reply (message 0x1049) starts a
 * verification activity for result 10011. When that activity returns, onActivityResult stores
 * bizId, newPhone and the noCard flag, then swaps in the new-password form with a "完成" button.
 * clickButton validates that form and userNewPassword posts it; the reply (message 0x104A)
 * finishes the screen with a result. Every network reply comes back through mHandler into
 * handleMessage, and each exit path returns RESULT_OK carrying newPhone.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityFindPasswordBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.IdCardValidator;
import com.iflytek.oshall.ahzwfw.utils.NoEmojiInputFilter;
import com.iflytek.oshall.ahzwfw.utils.PasswordValidator;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for its own views and as the Handler.Callback for every network
 * reply, so handleMessage runs on the thread whose looper built mHandler.
 */
public class FindPasswordActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback{

    public ActivityFindPasswordBinding binding;
    /**
     * Set to this in initView and used as the context for toasts, dialogs and intents, so it is
     * null until initView has run.
     */
    private Activity activity;
    private Handler mHandler;
    private WstLoadingDialog mLoadingDialog;
    private Intent intent;
    /**
     * Taken from the "token" extra. When it is not blank, the logged-in endpoint is used, and it
     * is always forwarded to the verification activity, even when null.
     */
    private String mToken;
    private String userAccount;
    private SlidingBlockDialog slidingBlockDialog;
    /**
     * Comes from the verification activity's result and is sent with the new password, so it stays
     * null if that activity returned no data.
     */
    private String bizId;
    /**
     * Stays null until the verification activity returns it, yet it is put into every result
     * intent this screen sets.
     */
    private String newPhone;
    /**
     * Holds the "noCard" extra from the verification result. Only the exact value "1" routes the
     * reset to the no-ID endpoint.
     */
    private String isIDCard;
    /**
     * The three hint parts are joined into one string, and only the middle part becomes clickable;
     * its span offsets come from the first two lengths.
     */
    private final String HINT_ONE_STRING = "当前流程仅支持使用居民身份证注册的用户，使用护照、港澳居民来往内地通行证、台湾居民来往大陆通行证、外国人永久居留证注册皖事通的用户请携带证件到";
    private final String HINT_TWO_STRING = "线下窗口";
    private final String HINT_THREE_STRING = "办理。";
    @Override
    public View getInflater() {
        // The binding is assigned here, and initView, initData and all listeners dereference it,
        // so it must exist before they run.
        binding = ActivityFindPasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Built with this activity as its Callback, so every apiRequest reply tagged with mHandler
        // reaches handleMessage.
        mHandler = new Handler(this);
        intent = getIntent();
        mLoadingDialog = new WstLoadingDialog(this);
        if (intent != null) {
            userAccount = intent.getStringExtra("userAccount");
            mToken = intent.getStringExtra("token");
            // If the watchers from changeButtonState are already attached, this setText fires the
            // phone watcher, which enables the button for the prefilled account.
            if (WstStringUtils.isNotBlank(userAccount)) {
                binding.inputPhone.setText(userAccount);
            }
        }
        hintClick();
    }

    /**
     * Makes the middle hint part a link that opens CrossActivity on the offline-window page. The
     * span runs from HINT_ONE_STRING.length() to that plus four, since "线下窗口" has four characters.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
     */
    private void hintClick(){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HINT_ONE_STRING + HINT_TWO_STRING + HINT_THREE_STRING);
        spannableStringBuilder.setSpan(new HintClickable(v -> {
            Intent intent = new Intent(activity, CrossActivity.class);
            intent.putExtra(
                    "extra_url",
                    "https://sso.gov-portal.example/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
            activity.startActivity(intent);
        }), HINT_ONE_STRING.length(), HINT_ONE_STRING.length() + HINT_TWO_STRING.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A ClickableSpan gets no clicks without LinkMovementMethod on its TextView. The
        // transparent highlight stops a coloured block from flashing over the link when it is
        // pressed.
        binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.hintTv.setHighlightColor(Color.TRANSPARENT);
        binding.hintTv.setText(spannableStringBuilder);
    }
    /**
     * Forwards span clicks to the given listener and draws the span text in color_ff5000 with an
     * underline.
     */
    public class HintClickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        /**
         * 构造
         *
         * @param listener 点击响应
         */
        public HintClickable(View.OnClickListener listener) {
            mListener = listener;
        }

        /**
         * 点击事件
         *
         * @param widget View
         */
        @Override
        public void onClick(@NonNull View widget) {
            // The listener is called without a null check, so the constructor must receive a
            // non-null one.
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The base class applies the default link styling first, and the two lines below then
            // override its colour and force the underline.
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.color_ff5000));
            ds.setUnderlineText(true);
        }
    }
    @Override
    public void initView() {
        // Must be set before any click, because clickButton, the hint link and the loading checks
        // all read activity.
        activity = this;
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText("修改密码");
        binding.eyeLayout.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.closePhone.setOnClickListener(this);
        binding.closePassword.setOnClickListener(this);
        binding.closeSurePasswordLayout.setOnClickListener(this);
        binding.sureEyeLayout.setOnClickListener(this);
        // Starts in the account phase: the account form is shown, and the password form and hint
        // are hidden until verification returns.
        binding.phoneMsgLayout.setVisibility(View.VISIBLE);
        binding.newPasswordLayout.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);
        binding.inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.inputSurePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The button stays inert until the phone watcher sees non-blank text.
        binding.button.setClickable(false);
        changeButtonState();
        // setFilters replaces any filters already on the field, including one from the layout, so
        // the 20-character cap comes only from the watchers' truncation.
        binding.inputPassword.setFilters(new InputFilter[]{new NoEmojiInputFilter()});
        binding.inputSurePassword.setFilters(new InputFilter[]{new NoEmojiInputFilter()});
    }

    /**
     * Attaches three watchers that stay live in both phases. The phone watcher and the two
     * password watchers each rewrite the button's colour and clickability from their own field
     * checks.
     */
    private void changeButtonState() {
        binding.inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {
                // Trims overlong input in place. Pasting 23 characters deletes 20..23, and that
                // edit re-enters this watcher once at length 20, which then passes.
                if(editable.length() > 20) {
                    editable.delete(20, editable.length());
                }
                // A non-blank account turns the button orange and clickable and shows the clear
                // icon; blank text reverses both.
                if(WstStringUtils.isNotBlank(binding.inputPhone.getText().toString())) {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                    binding.closePhone.setVisibility(View.VISIBLE);
                }else {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                    binding.closePhone.setVisibility(View.GONE);
                }

            }
        });
        binding.inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length() > 20) {
                    editable.delete(20, editable.length());
                }
                // The strength label is chosen by the first rule that matches, tested in the order
                // low, low-middle, high. When none match, the default icon and an empty label are
                // shown.
                if(PasswordValidator.isValidLowPassword(binding.inputPassword.getText().toString())) {
                    binding.imgLevel.setImageResource(R.drawable.pwd_low);
                    binding.nameLevel.setText("低");
                    binding.nameLevel.setTextColor(getResources().getColor(R.color.color_ff2200));
                }else if(PasswordValidator.isValidLowMiddlePassword(binding.inputPassword.getText().toString())){
                    binding.imgLevel.setImageResource(R.drawable.pwd_middle);
                    binding.nameLevel.setText("中");
                    binding.nameLevel.setTextColor(getResources().getColor(R.color.color_ffa400));
                }else if(PasswordValidator.isValidHighPassword(binding.inputPassword.getText().toString())){
                    binding.imgLevel.setImageResource(R.drawable.pwd_high);
                    binding.nameLevel.setText("高");
                    binding.nameLevel.setTextColor(getResources().getColor(R.color.color_5cc203));
                }else {
                    binding.imgLevel.setImageResource(R.drawable.pwd_default);
                    binding.nameLevel.setText("");
                }
                // The two checklist icons are lit independently, each by its own PasswordValidator
                // rule on the current text.
                if(PasswordValidator.isFirstSelect(binding.inputPassword.getText().toString())) {
                    binding.selectIcon.setActivated(true);
                }else {
                    binding.selectIcon.setActivated(false);
                }
                if(PasswordValidator.doesContainAtLeastTwoTypes(binding.inputPassword.getText().toString())) {
                    binding.selectIconTwo.setActivated(true);
                }else {
                    binding.selectIconTwo.setActivated(false);
                }
                if(WstStringUtils.isNotBlank(binding.inputPassword.getText().toString())) {
                    binding.closePassword.setVisibility(View.VISIBLE);
                }else {
                    binding.closePassword.setVisibility(View.GONE);
                }
                // The button is enabled as soon as both fields are non-blank. Strength and match
                // are not checked here; clickButton checks them.
                if(WstStringUtils.isNotBlank(binding.inputPassword.getText().toString()) && WstStringUtils.isNotBlank(binding.inputSurePassword.getText().toString())) {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                }else {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                }
            }
        });
        binding.inputSurePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length() > 20) {
                    editable.delete(20, editable.length());
                }
                // The clear icon for the confirm field follows whether that field is blank.
                if(WstStringUtils.isNotBlank(binding.inputSurePassword.getText().toString())) {
                    binding.closeSurePasswordLayout.setVisibility(View.VISIBLE);
                }else {
                    binding.closeSurePasswordLayout.setVisibility(View.GONE);
                }
                // Same rule as the password watcher, so the button reflects both fields whichever
                // one changed last.
                if(WstStringUtils.isNotBlank(binding.inputPassword.getText().toString()) && WstStringUtils.isNotBlank(binding.inputSurePassword.getText().toString())) {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                }else {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_phone:
                binding.inputPhone.setText("");
                break;
            case R.id.close_password:
                binding.inputPassword.setText("");
                break;
            case R.id.close_sure_password_layout:
                binding.inputSurePassword.setText("");
                break;
            case R.id.back_layout:
                // Sends RESULT_OK with newPhone before finishing; newPhone is null if verification
                // never completed.
                Intent intent = new Intent();
                intent.putExtra("newPhone", newPhone);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.eye_layout:
                // The masked state is detected by identity against the shared
                // PasswordTransformationMethod instance. Each tap flips between masked and plain
                // and swaps the eye icon to match.
                if(PasswordTransformationMethod.getInstance() == binding.inputPassword.getTransformationMethod()) {
                    binding.inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.eyeIcon.setImageResource(R.drawable.eye_open);
                }else {
                    binding.inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.eyeIcon.setImageResource(R.drawable.eye_close);
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                binding.inputPassword.setSelection(binding.inputPassword.getText().toString().length());
                break;
            case R.id.sure_eye_layout:
                if(PasswordTransformationMethod.getInstance() == binding.inputSurePassword.getTransformationMethod()) {
                    binding.inputSurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.sureEyeIcon.setImageResource(R.drawable.eye_open);
                }else {
                    binding.inputSurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.sureEyeIcon.setImageResource(R.drawable.eye_close);
                }
                binding.inputSurePassword.setSelection(binding.inputSurePassword.getText().toString().length());
                break;
            case R.id.button:
                // clickButton runs only when ClickCountUtil.isFastClick returns true.
                if(ClickCountUtil.isFastClick()) {
                    clickButton();
                }
                break;

        }
    }

    /**
     * Picks the phase from the button label, which onActivityResult sets to "完成". In the password
     * phase the checks run in order: non-blank, no Chinese, length 8 to 20,
     * CommUtil.changePassword, then equality with the confirm field. The first check that fails
     * shows a toast, and only a password that passes all five reaches userNewPassword. For
     * example, "abc1234" fails on length at 7 characters.
     */
    private void clickButton(){
        if("完成".equals(binding.button.getText().toString())) {
            if(WstStringUtils.isNotBlank(binding.inputPassword.getText().toString())) {
                if (PasswordValidator.hasChinese(binding.inputPassword.getText().toString())) {
                    WstToastUtil.showCenterToast(activity, "密码不能输入中文，请重新输入");
                } else if (binding.inputPassword.getText().toString().length() >= 8
                        && binding.inputPassword.getText().toString().length() <= 20) {
                    if (CommUtil.changePassword(binding.inputPassword.getText().toString())) {
                        if (binding.inputPassword.getText().toString().equals(binding.inputSurePassword.getText().toString())) {
                            userNewPassword(binding.inputPassword.getText().toString());
                        } else {
                            WstToastUtil.showCenterToast(activity, "两次密码输入不一致");
                        }
                    } else {
                        WstToastUtil.showCenterToast(activity, "密码至少包含大写字母、小写字母、数字、特殊符号中的两种，请重新输入");
                    }
                } else {
                    WstToastUtil.showCenterToast(activity, "密码为8-20位，请重新输入");
                }
            }else {
                WstToastUtil.showCenterToast(activity, "请输入密码");
            }
        }else {
            if(WstStringUtils.isNotBlank(binding.inputPhone.getText().toString())) {
                // The dialog is created once and reused. The isShowing check stops a second click
                // from building it again while it is open.
                if (slidingBlockDialog == null) {
                    slidingBlockDialog = new SlidingBlockDialog(activity);
                }
                if (!slidingBlockDialog.isShowing()) {
                    // The account is read when the callback fires, not at click time, so edits
                    // made while the dialog is open are what get sent.
                    slidingBlockDialog.isShowLoading(true).setCallBack(new SlidingBlockDialog.CallBack() {
                        @Override
                        public void onResult(String slideToken, String validateToken) {
                            // A non-blank token selects the logged-in request; otherwise the
                            // request carries only the account and the slider tokens.
                            if (WstStringUtils.isNotBlank(mToken)) {
                                accountGetInfoLogin(mToken, binding.inputPhone.getText().toString(), slideToken, validateToken);
                            } else {
                                accountGetInfoUnLogin(binding.inputPhone.getText().toString(), slideToken, validateToken);
                            }
                        }
                    }).build();
                }
            }else {
                WstToastUtil.showCenterToast(activity, "请输入登录账号");
            }

        }

    }

    /**
     * 已登录 找回密码修改
     */
    private void accountGetInfoLogin(String token, String account, String slideToken, String validateToken) {
        // The loading dialog is shown only while the activity is alive and the dialog is not
        // already up. handleMessage dismisses it when the reply arrives.
        if (null != mLoadingDialog && null != activity && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("account", account);
        params.put("slideToken", slideToken);
        params.put("validateToken", validateToken);
        // Tags the reply with 0x1049, the same tag the logged-out request uses, so handleMessage
        // handles both replies in one branch.
        WstRestClient.getInstance().apiRequest("/v3/user/forgetPwdFirstLoggerInV3", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 0x1049);
    }

    /**
     * 未登录 找回密码修改
     */
    private void accountGetInfoUnLogin(String account, String slideToken, String validateToken) {
        if (null != mLoadingDialog && null != activity && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("slideToken", slideToken);
        params.put("validateToken", validateToken);

        // Differs from the logged-in request only by endpoint and the missing token field; the
        // reply tag is the same.
        WstRestClient.getInstance().apiRequest("/v3/user/forgetPwdFirstV3", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 0x1049);

    }

    /**
     * Acts only on RESULT_OK for request 10011, the code used when the verification activity is
     * started. A non-blank "gg" finishes at once without setting a result. bizId and newPhone are
     * stored before the "pwdTag" check, so that exit can still return newPhone. "noCard"
     * overwrites isIDCard only when present. If data is null, the screen still switches to the
     * password phase with bizId unchanged.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK && requestCode == 10011) {
            if(data != null) {
                if (data.getStringExtra("gg") != null && WstStringUtils.isNotBlank(data.getStringExtra("gg"))) {
                    finish();
                    return ;
                }
                bizId = data.getStringExtra("bizId");
                newPhone = data.getStringExtra("newPhone");
                if (data.getStringExtra("pwdTag") != null && WstStringUtils.isNotBlank(data.getStringExtra("pwdTag"))) {
                    Intent intent = new Intent();
                    intent.putExtra("newPhone", newPhone);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                if(data.getStringExtra("noCard") != null) {
                    isIDCard = data.getStringExtra("noCard");
                }
            }
            binding.phoneMsgLayout.setVisibility(View.GONE);
            binding.newPasswordLayout.setVisibility(View.VISIBLE);
            binding.hintLayout.setVisibility(View.GONE);
            // This label is how clickButton tells the password phase from the account phase.
            binding.button.setText("完成");
            // Starts grey and inert; the password watchers enable it once both fields have text.
            binding.button.setClickable(false);
            binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
            binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // msg.obj is cast before the switch. The loading dialog is then dismissed for every reply,
        // whatever its tag or outcome.
        SoapResult soapResult = (SoapResult) msg.obj;
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        JsonObject resultJson;
        switch (msg.what) {
            case 0x1049:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    resultJson = soapResult.getResultJson();
                    // An absent or non-primitive errCode falls through to the generic
                    // network-error toast.
                    if (resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultJson.get("errCode").getAsString())) {
                            if (resultJson.get("data") != null && resultJson.get("data").isJsonObject()) {
                                JsonObject jsonObject = resultJson.get("data").getAsJsonObject();
                                // Defaults to VerifyInfoActivity. A credentType of "0" keeps that
                                // target and any other value switches to VerifyInfoNoCardActivity.
                                // If credentType is missing, the default stays and no credentType
                                // extra is sent.
                                Intent intent = new Intent(activity, VerifyInfoActivity.class);
                                if(jsonObject.get("credentType") != null && jsonObject.get("credentType").isJsonPrimitive()) {
                                    if("0".equals(jsonObject.get("credentType").getAsString())){
                                        intent = new Intent(activity, VerifyInfoActivity.class);
                                    }else {
                                        intent = new Intent(activity, VerifyInfoNoCardActivity.class);
                                    }
                                    intent.putExtra("credentType", jsonObject.get("credentType").getAsString());
                                }
                                // Each optional field in data is copied into the intent only when
                                // it is a JSON primitive; missing fields are simply left out.
                                if(jsonObject.get("bizId") != null && jsonObject.get("bizId").isJsonPrimitive()){
                                    intent.putExtra("bizId", jsonObject.get("bizId").getAsString());
                                }
                                if(jsonObject.get("phoneNo") != null && jsonObject.get("phoneNo").isJsonPrimitive()){
                                    intent.putExtra("phoneNo", jsonObject.get("phoneNo").getAsString());
                                }
                                if(jsonObject.get("credentNo") != null && jsonObject.get("credentNo").isJsonPrimitive()){
                                    intent.putExtra("credentNo", jsonObject.get("credentNo").getAsString());
                                }
                                if(jsonObject.get("userName") != null && jsonObject.get("userName").isJsonPrimitive()){
                                    intent.putExtra("userName", jsonObject.get("userName").getAsString());
                                }
                                if(jsonObject.get("credentTypeName") != null && jsonObject.get("credentTypeName").isJsonPrimitive()){
                                    intent.putExtra("credentTypeName", jsonObject.get("credentTypeName").getAsString());
                                }
                                // A 15-character account is converted to 18 characters only for
                                // validation, and a null conversion skips the extra. When the
                                // 18-character form validates, the original text is sent, so a
                                // valid 15-character entry still goes out as 15 characters.
                                if(WstStringUtils.isNotBlank(binding.inputPhone.getText().toString())) {
                                    String sfzString = binding.inputPhone.getText().toString();
                                    if(sfzString.length() == 15) {
                                        sfzString = IdCardValidator.convertIdcarBy15bit(sfzString);
                                    }
                                    if(sfzString != null) {
                                        if (IdCardValidator.isValidate18Idcard(sfzString)) {
                                            intent.putExtra("sfzString", binding.inputPhone.getText().toString());
                                        }
                                    }
                                }
                                intent.putExtra("token", mToken);
                                // The request code 10011 is what onActivityResult checks before
                                // moving to the password phase.
                                startActivityForResult(intent, 10011);
                            } else {
                                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                            }
                        } else if("403".equals(resultJson.get("errCode").getAsString())) {
                            Intent intent = new Intent();
                            intent.putExtra("errCode", "403");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (resultJson.get("errMsg") != null && resultJson.get("errMsg").isJsonPrimitive()) {
                            WstToastUtil.showCenterToast(activity, resultJson.get("errMsg").getAsString());
                        }else {
                            WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                        }
                    }else {
                        WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                    }
                } else {
                    WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                }
                break;
            // The reset reply: 200 finishes with changePassword "success" plus newPhone. Any other
            // case only shows a toast and leaves the form open for another try.
            case 0x104A:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    resultJson = soapResult.getResultJson();
                    if (resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultJson.get("errCode").getAsString())) {
                            WstToastUtil.showCenterToast(activity, "密码设置成功");
                            Intent intent = new Intent();
                            intent.putExtra("changePassword", "success");
                            intent.putExtra("newPhone", newPhone);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (resultJson.get("errMsg") != null && resultJson.get("errMsg").isJsonPrimitive()) {
                            WstToastUtil.showCenterToast(activity, resultJson.get("errMsg").getAsString());
                        }else {
                            WstToastUtil.showCenterToast(activity, "密码设置失败");
                        }
                    }else {
                        WstToastUtil.showCenterToast(activity, "密码设置失败");
                    }
                } else {
                    WstToastUtil.showCenterToast(activity, "密码设置失败");
                }
                break;
        }
        // Returning false tells the Handler that this callback did not consume the message, so the
        // Handler's own handleMessage is also called.
        return false;
    }

    /**
     * 重置密码
     */
    private void userNewPassword(String password) {
        if (null != mLoadingDialog && null != activity && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("password", URLEncoder.encode(password));
        params.put("bizId", bizId);
        if("1".equals(isIDCard)) {
            WstRestClient.getInstance().apiRequest("/v3/user/resetPwdNewForNoIde", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 0x104A);
        }else {
            WstRestClient.getInstance().apiRequest("/v3/user/forgetPwdThirdResetPwdNew", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 0x104A);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same exit as the title-bar back button: RESULT_OK with
        // newPhone, then finish. All other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("newPhone", newPhone);
            setResult(RESULT_OK,intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        if (slidingBlockDialog != null && slidingBlockDialog.isShowing()) {
            slidingBlockDialog.dismiss();
        }
    }

}
