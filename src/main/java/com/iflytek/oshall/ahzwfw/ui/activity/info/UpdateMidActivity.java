/*
 * Collects a person's name, ID number and ID validity dates, submits them to the gateway and tells
 * the user whether identity verification succeeded. A launch caller sets a type string, and
 * handleMessage later uses it to pick the success message. Every input change and agreement toggle
 * runs refreshCommitButton, which enables submit only when the fields and agreement checkbox are
 * filled in. On submit, updateMid builds a signed, encrypted form and sends it through
 * WstRestClient with mHandler and message code 4290. The reply reaches handleMessage on that
 * handler, which dismisses the loading dialog, shows a toast and closes the screen on success.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseTimeWindow;
import com.iflytek.oshall.ahzwfw.databinding.ActivityUpdateMidBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.login.CommonUrlActivity;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.oshall.wst.base.utils.sm.Sm3Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UpdateMidActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * The three PRIVACY_AGREEMENT parts are joined in initUserPriacy into one sentence; only the
     * middle part is clickable.
     */
    private final String PRIVACY_AGREEMENT_ONE = "您知悉并同意皖事通按照";
    private final String PRIVACY_AGREEMENT_TWO = "《个人信息处理规则》";
    private final String PRIVACY_AGREEMENT_THREE = "实施个人信息处理并用于身份核验";
    public ActivityUpdateMidBinding binding;
    private Activity activity;
    private Handler mHandler;
    private WstLoadingDialog mLoadingDialog;
    private ChooseTimeWindow chooseTimeWindow;
    /**
     * Mirrors longTimeCb: while true, the end date is cleared, its picker will not open, and the
     * checkbox counts in place of an end date.
     */
    private boolean longTimeFlag;
    /**
     * Set from the launch extra in initData; handleMessage compares it with "login", "verify",
     * "card", "level4" and "check" to pick the success toast.
     */
    private String type;

    /**
     * The type string is stored as the "type" extra, which initData reads back into the type
     * field.
     */
    public static void launch(Context context, String type) {

        Intent intent = new Intent(context, UpdateMidActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public View getInflater() {
        binding = ActivityUpdateMidBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Both arguments are ignored, so this screen is always full screen with light status bar mode.
     */
    @Override
    public void setScreenState(Boolean fullScreen, Boolean isStatusLightMode) {
        super.setScreenState(true, true);
    }

    /**
     * Runs on mHandler for the reply to updateMid; it returns false on every path.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The loading dialog shown by updateMid is closed first, whatever the reply holds.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // The cast assumes the gateway client puts a SoapResult, or null, in msg.obj.
        SoapResult retObj = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4290:
                //核验结果
                if (retObj != null && retObj.getResultJson() != null) {
                    JsonObject jsonObject = retObj.getResultJson();
                    // Success needs a "flag" member that reads as true; a missing flag or false
                    // falls through to the error-code checks.
                    if (jsonObject.get("flag") != null && jsonObject.get("flag").getAsBoolean()) {
                        // If type matches none of the five values, info stays empty and the toast
                        // shows no text, but the screen still finishes.
                        String info = "";
                        if ("login".equals(type)) {
                            info = "信息已完善，请重新登录";
                        } else if ("verify".equals(type)) {
                            info = "信息已完善，请重新验证";
                        } else if ("card".equals(type)) {
                            info = "信息已完善，请重新打开电子证照";
                        } else if ("level4".equals(type)) {
                            info = "信息已完善，请重新认证";
                        } else if ("check".equals(type)) {
                            info = "核验成功，请返回重新认证";
                        }
                        WstToastUtil.showCenterToast(activity, info);
                        finish();
                        return false;
                    } else if (jsonObject.get("errCode") != null) {
                        // Error code 70024 gets a specific mismatch message and returns before the
                        // generic failure toast below.
                        if ("70024".equals(jsonObject.get("errCode").getAsString())) {
                            WstToastUtil.showCenterToast(activity, "输入的身份信息不匹配，请确认后重新输入");
                            return false;
                        }
                        // Error 20039 has its own message only for the "login" type; for other
                        // types it falls through to the generic failure toast.
                        if ("20039".equals(jsonObject.get("errCode").getAsString())) {
                            if ("login".equals(type)) {
                                WstToastUtil.showCenterToast(activity, "账号不存在");
                                return false;
                            }
                        }
                    }
                }
                // Reached for a null result, a null JSON body, a false or missing flag with no
                // handled error code, or an unhandled error code.
                WstToastUtil.showCenterToast(activity, "核验失败，请重新提交");
                break;
        }
        return false;
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        activity = this;
        mLoadingDialog = new WstLoadingDialog(this, "");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        initUserPriacy();
        binding.backLayout.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.closeName.setOnClickListener(this);
        binding.validityStartLayout.setOnClickListener(this);
        binding.validityEndLayout.setOnClickListener(this);
        binding.longTimeLayout.setOnClickListener(this);
        // Toggling the agreement fires no text watcher, so it needs its own listener to recheck
        // the submit button.
        binding.agreeCheckoutBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshCommitButton();
            }
        });
        // The four watched fields each get their own watcher, and every text change, including
        // setText from the date picker, rechecks the submit button.
        binding.inputName.addTextChangedListener(new MyTextWatcher());
        binding.cardNumberTv.addTextChangedListener(new MyTextWatcher());
        binding.validityStartTv.addTextChangedListener(new MyTextWatcher());
        binding.validityEndTv.addTextChangedListener(new MyTextWatcher());

    }

    /**
     * Builds the agreement line from three appended pieces so that only the middle piece carries
     * the ClickableSpan.
     */
    private void initUserPriacy() {
        SpannableString spanFour = new SpannableString(PRIVACY_AGREEMENT_TWO);
        ClickableSpan clickableSpanOne = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens CommonUrlActivity with the agreement page address passed in the "url"
                // extra.
                Intent intent = new Intent(UpdateMidActivity.this, CommonUrlActivity.class);
                intent.putExtra("url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/index.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The base call is kept, then the link color is replaced with the theme orange and
                // the default underline is turned off.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(false);
            }
        };
        spanFour.setSpan(clickableSpanOne, 0, spanFour.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.userprivacy.setText(PRIVACY_AGREEMENT_ONE);
        binding.userprivacy.append(spanFour);
        binding.userprivacy.append(PRIVACY_AGREEMENT_THREE);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so the
        // link would show but do nothing.
        binding.userprivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Tapping the back area does the same as the hardware back key in onKeyDown: a cancelled
        // toast, then finish.
        if (v.getId() == R.id.back_layout) {
            WstToastUtil.showCenterToast(activity, "已取消授权");
            finish();
        } else if (v.getId() == R.id.close_name) {
            binding.inputName.setText("");
        } else if (v.getId() == R.id.button) {
            // The submit, start-date and end-date actions run only when
            // ClickCountUtil.isFastClick() returns true.
            if (ClickCountUtil.isFastClick()) {
                // isValidInfo is stricter than needEnableCommitButton: a one-character name
                // enables the button but is rejected here.
                if (!isValidInfo()) {
                    WstToastUtil.showCenterToast(activity, "输入的身份信息不匹配，请确认后重新输入");
                    return;
                }
                updateMid();
            }
        } else if (v.getId() == R.id.validity_start_layout) {
            if (ClickCountUtil.isFastClick()) {
                SystemUtils.hideInput(activity, binding.inputName);
                SystemUtils.hideInput(activity, binding.cardNumber);
                showTimeDialog(binding.validityStartTv, "请选择证件有效期（起）", "start");
            }
        } else if (v.getId() == R.id.validity_end_layout) {
            // When the long-term option is on, the end-date picker does not open.
            if (ClickCountUtil.isFastClick() && !longTimeFlag) {
                SystemUtils.hideInput(activity, binding.inputName);
                SystemUtils.hideInput(activity, binding.cardNumber);
                showTimeDialog(binding.validityEndTv, "请选择证件有效期（止）", "end");
            }
        } else if (v.getId() == R.id.long_time_layout) {
            // The flag is flipped first, then copied to longTimeCb, so the checkbox always shows
            // the flag.
            longTimeFlag = !longTimeFlag;
            binding.longTimeCb.setChecked(longTimeFlag);
            if (longTimeFlag) {
                binding.validityEndTv.setHint("");
                // Clearing the end date here means updateMid will send an empty expDate for a
                // long-term ID.
                binding.validityEndTv.setText("");
            } else {
                binding.validityEndTv.setHint("请选择");
            }
            // Unticking leaves the end text unchanged, so no watcher fires; this explicit call
            // makes the button reflect the new checkbox state.
            refreshCommitButton();
        }
    }

    /**
     * Returns false at the first failing rule. The name must be non-blank and at least two
     * characters, so "A" fails. Number and start date must be non-blank. The end date must be
     * non-blank unless longTimeCb is checked.
     */
    private boolean isValidInfo() {
        boolean isvalid = true;
        String inputName = binding.inputName.getText().toString();
        if (WstStringUtils.isNotBlank(inputName) && inputName.length() > 1) {
            isvalid = true;
        } else {
            return false;
        }
        if (WstStringUtils.isNotBlank(binding.cardNumberTv.getText().toString())) {
            isvalid = true;
        } else {
            return false;
        }
        if (WstStringUtils.isNotBlank(binding.validityStartTv.getText().toString())) {
            isvalid = true;
        } else {
            return false;
        }
        if (WstStringUtils.isNotBlank(binding.validityEndTv.getText().toString()) || binding.longTimeCb.isChecked()) {
            isvalid = true;
        } else {
            return false;
        }
        return isvalid;
    }


    /**
     * Dismisses the loading dialog and date window if still showing, so neither outlives the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (chooseTimeWindow != null && chooseTimeWindow.isShowing()) {
            chooseTimeWindow.dismiss();
        }
    }

    /**
     * The dialog is shown only if the activity is not finishing and the dialog is not already up,
     * so a repeat submit does not show it twice.
     */
    private void updateMid() {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing())
            mLoadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", binding.inputName.getText().toString());
        params.put("certNo", binding.cardNumberTv.getText().toString());
        // Dashes are stripped from the picked dates, so "yyyy-MM-dd" is sent as yyyyMMdd.
        params.put("effDate", binding.validityStartTv.getText().toString().replaceAll("-", ""));
        params.put("expDate", binding.validityEndTv.getText().toString().replaceAll("-", ""));
        params.put("appId", "YOUR_APP_ID");
        params.put("orgCode", "YOUR_ORG_CODE");
        params.put("bizSeq", "YOUR_BIZ_SEQ");
        params.put("presentOrgCode", "3400");
        // A random UUID with its dashes removed gives a 32-character hex value, so each request's
        // signed content differs.
        params.put("randomNumber", UUID.randomUUID().toString().replaceAll("-", ""));
        //签名
        String signString = new Gson().toJson(params);
        String netCertificateSign = Sm3Utils.encrypt(signString);
        Map<String, String> paramsOut = new HashMap<String, String>();
        paramsOut.put("netCertificateContent", signString);
        paramsOut.put("netCertificateSign", netCertificateSign);
        String encryptData = new Gson().toJson(paramsOut);
        // The wrapper JSON holding content and sign is passed through SM4Utils.encryptData_CBC
        // with the key and IV constants of SM4Utils, and only that result is sent.
        String encrypt = SM4Utils.encryptData_CBC(encryptData, SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
        Map<String, String> updateMidParams = new HashMap<String, String>();
        updateMidParams.put("updateMidRequest", encrypt);
        // mHandler and the code 4290 given here are what handleMessage matches on when the reply
        // arrives.
        WstRestClient.getInstance().apiRequest(
                "/uccpAuth/netCertificate/getMidWithSimplePattern",
                HttpMethod.POST_FORM,
                "1",
                updateMidParams,
                ResponseType.RESULT_JSON,
                mHandler,
                4290

        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with a cancelled toast and returns false, so the base class
        // never handles the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WstToastUtil.showCenterToast(activity, "已取消授权");
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The button color and its enabled state always change together, so a gray button is never
     * clickable.
     */
    private void refreshCommitButton() {
        if (needEnableCommitButton()) {
            binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
            binding.button.setEnabled(true);
        } else {
            binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
            binding.button.setEnabled(false);
        }
    }

    /**
     * Same checks as isValidInfo plus the agreement checkbox, but the name only has to be
     * non-blank, with no minimum length.
     */
    private boolean needEnableCommitButton() {
        boolean tag = true;
        if (!binding.agreeCheckoutBox.isChecked()) {
            return false;
        }
        if (WstStringUtils.isNotBlank(binding.inputName.getText().toString())) {
            tag = true;
        } else {
            return false;
        }
        if (WstStringUtils.isNotBlank(binding.cardNumberTv.getText().toString())) {
            tag = true;
        } else {
            return false;
        }
        if (WstStringUtils.isNotBlank(binding.validityStartTv.getText().toString())) {
            tag = true;
        } else {
            return false;
        }
        if (WstStringUtils.isNotBlank(binding.validityEndTv.getText().toString()) || binding.longTimeCb.isChecked()) {
            tag = true;
        } else {
            return false;
        }
        return tag;
    }

    /**
     * Only onTextChanged does work: any edit in a watched field rechecks the submit button.
     */
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshCommitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * The type parameter shadows the field of the same name and is only "start" or "end", choosing
     * the picker's date range.
     */
    private void showTimeDialog(final TextView textView, String title, String type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendar_from = Calendar.getInstance();
        if ("end".equals(type)) {
            if (WstStringUtils.isNotBlank(binding.validityStartTv.getText().toString())) {
                Calendar min = Calendar.getInstance();
                min.setTimeInMillis(TimeUtil.stringTimeToLong(binding.validityStartTv.getText().toString(), "yyyy-MM-dd"));
                int startYear = min.get(Calendar.YEAR);
                int startMonth = min.get(Calendar.MONTH);
                // If the start date is in the current year and month, the end range begins on that
                // exact day, e.g. the 10th; otherwise it begins on the 1st of the start date's
                // month.
                if (year == startYear && month == startMonth) {
                    calendar_from.setTimeInMillis(TimeUtil.stringTimeToLong(binding.validityStartTv.getText().toString(), "yyyy-MM-dd"));
                } else {
                    calendar_from.set(startYear, startMonth, 1);
                }

            } else {
                // With no start date chosen, the range begins on the first of January seventy
                // years back; Calendar months are zero-based, so 0 is January.
                calendar_from.set(year - 70, 0, 1);
            }
        } else {
            // The start picker always allows dates from the first of January seventy years back.
            calendar_from.set(year - 70, 0, 1);
        }

        Calendar calendar_end = Calendar.getInstance();
        if ("start".equals(type)) {
            if (WstStringUtils.isNotBlank(binding.validityEndTv.getText().toString())) {
                // A chosen end date caps the start picker so the start cannot be later than it;
                // with no end date, the cap is today.
                calendar_end.setTimeInMillis(TimeUtil.stringTimeToLong(binding.validityEndTv.getText().toString(), "yyyy-MM-dd"));
            } else {
                calendar_end.set(year, month, day);
            }
        } else {
            // The end picker reaches forward to the first of December fifty years ahead; month 11
            // is December in Calendar.
            calendar_end.set(year + 50, 11, 1);
        }
        // One window is created lazily and reused for both pickers; onDestroy dismisses it if it
        // is still showing.
        if (chooseTimeWindow == null) {
            chooseTimeWindow = new ChooseTimeWindow(activity);
        }

        // A window that is already showing is not reconfigured, so a second tap cannot swap its
        // title, range or callback.
        if (!chooseTimeWindow.isShowing()) {
            chooseTimeWindow
                    .setCancelable(false)
                    .setTitleString(title)
                    .setShowTimeType(true, true, true, false, false, false)
                    .setDividerColor(getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_c3c3c3))
                    .setRangDate(calendar_from, calendar_end)
                    .setWheelTime(textView.getText().toString(), "yyyy-MM-dd")
                    .setCompleteClick(new ChooseTimeWindow.CompleteClick() {
                        @Override
                        public void onClick(String time) {
                            // A blank result leaves the field as it was; otherwise the picker's
                            // "yyyy-MM-dd HH:mm:ss" string is cut to "yyyy-MM-dd", and setText
                            // then fires the field's watcher.
                            if (WstStringUtils.isNotBlank(time)) {
                                String date = WstDateUtil.getDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                                textView.setText(date);
                            }
                        }
                    })
                    .showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

}
