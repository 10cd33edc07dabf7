/*
 * Builds a screen where the user enters a 10-character number and either a 6-character code or, in
 * type "2", the last four ID digits, then turns valid input into an encoded request string for the
 * host. Two text watchers share the whInputEable and codeInputEable flags, and submit is enabled
 * only when both fields reach their required lengths. In the code modes, requesting a code stores
 * the current number in mWHCache and unlocks the code field. Submitting then requires that same
 * number and a bizNo set beforehand through setBizNo. Every outcome, including errors and
 * cancellation by the back key or close button, goes to the OnAuthListener callbacks.
 */
package cn.solnovik.whinputsdk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.solnovik.whinputsdk.request.AuthRequest;
import cn.solnovik.whinputsdk.request.CodeRequest;
import cn.solnovik.whinputsdk.request.IDEnd4NumRequest;
import cn.solnovik.whinputsdk.util.ParamsCheckUtil;
import cn.solnovik.whinputsdk.util.TipsUtil;
import cn.solnovik.whinputsdk.view.BtnGetVcode;
import cn.solnovik.whinputsdk.view.CustomAlertDialog;

/**
 * Handles clicks for the get-code, submit and close views itself, so a single onClick dispatches
 * on view id.
 */
public class WhInputFragment extends Fragment implements View.OnClickListener {

    private EditText tvWh;
    private EditText tvCode;
    private BtnGetVcode btnVerifyCode;
    private TextView btnCompletion;
    private ImageView loginClose;
    private TextView tips;

    /**
     * Business serial number sent with code-mode submissions; it stays null unless setBizNo is
     * called before submit.
     */
    private String bizNo;
    /**
     * Number the last code was requested for. It is null until the first successful request, so a
     * submit before that fails the equality check.
     */
    private String mWHCache;
    private WHInputParams mInputParams;
    private OnAuthListener mListener;

    public static final String TYPE_SMS_CODE = "0";//短信验证码
    public static final String TYPE_active_CODE = "1";//动态口令
    public static final String TYPE_ID_4NUM = "2";//id后四位

    /**
     * True whenever the number field is non-empty, whatever its length; codeWatcher reads it.
     */
    private boolean whInputEable;//输入了网号
    /**
     * True only while the code field holds exactly the length its mode requires (4 or 6);
     * whWatcher reads it.
     */
    private boolean codeInputEable;//输入了验证码

    /**
     * Leaves params and listener null; only the two-argument constructor supplies them, and
     * onViewCreated reads mInputParams.
     */
    public WhInputFragment() {
    }

    private TextWatcher whWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty number arms the get-code button, and clearing the field disarms it
            // again.
            if (s.length() > 0) {
                whInputEable = true;
                btnVerifyCode.setInputReady(true);
            } else {
                whInputEable = false;
                btnVerifyCode.setInputReady(false);
            }
            //网号满10位且验证码已输入完整时才可提交
            if (s.length() == 10 && codeInputEable) {
                btnCompletion.setEnabled(true);
            } else {
                // Each edit re-evaluates this, so deleting one digit from a complete 10-character
                // number disables submit again.
                btnCompletion.setEnabled(false);
            }
        }
    };


    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The required code length follows the mode: four in ID mode, six for SMS or dynamic
            // code. For example, typing the sixth digit while the number field is non-empty
            // enables submit.
            if (TYPE_ID_4NUM.equals(mInputParams.getType())) {
                //身份证号后四位,输满4位且已输入网号时才可提交
                if (s.length() == 4 && whInputEable) {
                    btnCompletion.setEnabled(true);
                } else {
                    btnCompletion.setEnabled(false);
                }
                // Records completeness for whWatcher, which has no access to the code field's
                // length.
                if (s.length() == 4) {
                    codeInputEable = true;
                } else {
                    codeInputEable = false;
                }
            } else {
                //验证码输满6位且已输入网号时才可提交
                if (s.length() == 6 && whInputEable) {
                    btnCompletion.setEnabled(true);
                } else {
                    btnCompletion.setEnabled(false);
                }
                if (s.length() == 6) {
                    codeInputEable = true;
                } else {
                    codeInputEable = false;
                }

            }
        }
    };

    /**
     * Stores the caller's parameters and listener. mInputParams must carry a type and org ID,
     * because view setup and every click path read them.
     */
    public WhInputFragment(WHInputParams phInputParams, OnAuthListener listener) {
        this.mInputParams = phInputParams;
        this.mListener = listener;
    }


    /**
     * The root view must be focusable and focused to receive key events, so focus is requested
     * before the key listener is attached. getView() is used, so this must run after the view
     * exists.
     */
    private void initBackPress() {
        //监听返回
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按返回键的code为KEYCODE_BACK
                Log.d("WhInputFragment", " getKeyCode " + event.getKeyCode() + "   KEYCODE_BACK" + KeyEvent.KEYCODE_BACK);

                //按下的如果是回退按钮则弹出确认框
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Acting only on ACTION_UP keeps one press from showing the dialog twice,
                    // since both down and up events arrive here. Returning true consumes the back
                    // key.
                    showBackDialog();
                    return true;
                }
                // Other keys pass through unconsumed.
                return false;

            }
        });
    }

    /**
     * Confirming reports a cancellation code to the listener, and cancelling only dismisses the
     * dialog; this method does not remove the fragment.
     */
    private void showBackDialog() {
        CustomAlertDialog aletDialog = new CustomAlertDialog.Builder(getActivity())
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { //取消按钮的监听事件
                        dialog.dismiss(); //点击取消，Dialog消失
                    }
                })
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { //确认按钮的监听事件
                        mListener.onCompletion("C0412003", "用户已取消", "");
                        dialog.dismiss();
                    }
                }).create();
        aletDialog.show();
    }

    @Override
    public void onClick(View v) {
        String idCardAuthData;
        if (R.id.btn_verify_code == v.getId()) {//获取验证码
            // For a valid number, this builds the code request, checks that the org ID is numeric,
            // then notifies the host and starts the countdown.
            if (ParamsCheckUtil.checkAccountEqualWH(tvWh.getText().toString())) {

                idCardAuthData = new CodeRequest.IdCardAuthData().setIdentitySymbol(tvWh.getText().toString())
                        .setOrgID(mInputParams.getOrgID()).build(getActivity());
                // The org ID check runs after the request string is built, but a non-numeric org
                // ID still returns before anything reaches onGetVerifyCode.
                if (!ParamsCheckUtil.isNumeric(mInputParams.getOrgID())) {
                    mListener.onCompletion("C0401999", "参数异常", "");
                    return;
                }
                // An empty build result is reported to the host as an error instead of being
                // passed on as an empty payload.
                if (TextUtils.isEmpty(idCardAuthData)) {
                    mListener.onCompletion("C0405001", "数据处理异常", "");
                    return;
                }
                mListener.onGetVerifyCode("C0000000", "成功", idCardAuthData);
                // After a successful request the code field opens and the number is cached; submit
                // later compares against this cache.
                btnVerifyCode.startCoutDown();
                tvCode.setEnabled(true);
                mWHCache = tvWh.getText().toString();
            } else {
                if (getActivity() != null) {
                    TipsUtil.toast(getActivity(), "网号有误，请重新输入。");
                }
            }


        } else if (R.id.btn_completion == v.getId()) {//提交鉴权验证
            // ID mode needs no prior code request, so mWHCache and bizNo are not consulted on this
            // path.
            if (TYPE_ID_4NUM.equals(mInputParams.getType())) {//身份证后四位验证

                // Checks run in order, number first and then ID digits, so only the first failing
                // field's toast is shown.
                if (!ParamsCheckUtil.checkAccountEqualWH(tvWh.getText().toString())) {
                    if (getActivity() != null) {
                        TipsUtil.toast(getActivity(), "网号有误，请重新输入。");
                    }
                } else if (!ParamsCheckUtil.checkId4EndNum(tvCode.getText().toString())) {
                    if (getActivity() != null) {
                        TipsUtil.toast(getActivity(), "公民身份号码后四位有误，请重新输入。");
                    }
                } else {
                    idCardAuthData = new IDEnd4NumRequest.IdCardAuthData()
                            .setidNoEnd(tvCode.getText().toString())
                            .setOrgID(mInputParams.getOrgID())
                            .setIdentitySymbol(tvWh.getText().toString())
                            .build(getActivity());
                    if (!ParamsCheckUtil.isNumeric(mInputParams.getOrgID())) {
                        mListener.onCompletion("C0401999", "参数异常", "");
                        return;
                    }
                    if (TextUtils.isEmpty(idCardAuthData)) {
                        mListener.onCompletion("C0405001", "数据处理异常", "");
                        return;
                    }
                    mListener.onIdNumVerify("C0000000", "成功", idCardAuthData);
                }
            } else {
                // Code mode checks the code format first, then requires the number to equal the
                // one a code was requested for. Editing the number after requesting, even by one
                // digit, therefore forces a new request.
                if (!ParamsCheckUtil.checkSMSCode(tvCode.getText().toString())) {
                    if (getActivity() != null) {
                        TipsUtil.toast(getActivity(), "验证码有误，请重新输入。");
                    }
                } else if (!tvWh.getText().toString().equals(mWHCache)) {
                    if (getActivity() != null) {
                        TipsUtil.toast(getActivity(), "请先获取验证码");
                    }
                } else {
                    // The same entered code fills both the SMS code and dynamic password slots, so
                    // one request type serves types 0 and 1. App ID, business code and OS type are
                    // sent empty.
                    idCardAuthData = new AuthRequest.IdCardAuthData()
                            .setAppID("")
                            .setBusinessCode("")
                            .setSmsCode(tvCode.getText().toString())
                            .setDynamicPwd(tvCode.getText().toString())
                            .setOrgID(mInputParams.getOrgID())
                            .setOsType("")
                            .setPackageName(getActivity().getPackageName())
                            .setBizSerialNo(bizNo)
                            .build(getActivity());
                    // On this path bizNo is checked instead of the org ID, so setBizNo must have
                    // been called with a value the helper accepts.
                    if (!ParamsCheckUtil.checkNumAndEn(bizNo)) {
                        mListener.onCompletion("C0401999", "参数异常", "");
                        return;
                    }
                    if (TextUtils.isEmpty(idCardAuthData)) {
                        mListener.onCompletion("C0405001", "数据处理异常", "");
                        return;
                    }
                    mListener.onCompletion("C0000000", "成功", idCardAuthData);

                }
            }

        } else if (R.id.login_close == v.getId()) {//取消验证
            showBackDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates and looks up views; listeners and mode setup wait until onViewCreated.
        View view = inflater.inflate(R.layout.activity_input, container, false);
        btnVerifyCode = view.findViewById(R.id.btn_verify_code);
        btnCompletion = view.findViewById(R.id.btn_completion);
        tvWh = view.findViewById(R.id.tv_wh);
        tvCode = view.findViewById(R.id.tv_code);
        loginClose = view.findViewById(R.id.login_close);
        tips = view.findViewById(R.id.tips);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnVerifyCode.setOnClickListener(this);
        // Get-code starts disarmed and the code field disabled until a code is requested; ID mode
        // re-enables the field below.
        btnVerifyCode.setInputReady(false);
        btnCompletion.setOnClickListener(this);
        tvWh.addTextChangedListener(whWatcher);
        tvCode.addTextChangedListener(codeWatcher);
        tvCode.setEnabled(false);
        loginClose.setOnClickListener(this);

        //短信验证码
        if (TYPE_SMS_CODE.equals(mInputParams.getType())) {
            tips.setText(getString(R.string.tips_sms));
            tips.setVisibility(View.VISIBLE);
        } else if (TYPE_active_CODE.equals(mInputParams.getType())) {//动态口令
            // Both spans colour fixed character ranges, 8 to 21 and 31 to 42, of tips_active. That
            // string must be at least 42 characters long or setSpan throws, and changing its text
            // means updating these offsets.
            ForegroundColorSpan foreSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.c0628));
            ForegroundColorSpan foreSpan = new ForegroundColorSpan(getResources().getColor(R.color.c0628));
            SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.tips_active));
            builder.setSpan(foreSpan2, 8, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(foreSpan, 31, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips.setText(builder);
            tips.setVisibility(View.VISIBLE);
        } else if (TYPE_ID_4NUM.equals(mInputParams.getType())) {//身份证号后四位
            // ID mode has no code request, so the get-code button is removed, the field is usable
            // at once, and input is capped at four characters to match codeWatcher's length of 4.
            tips.setVisibility(View.INVISIBLE);
            btnVerifyCode.setVisibility(View.GONE);
            tvCode.setEnabled(true);
            tvCode.setHint("请输入公民身份号码后四位");
            tvCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        }
        // Registered last, once the view is attached, because it reads getView().
        initBackPress();
    }

    /**
     * Must be called before a code-mode submit, since the value is both checked and included in
     * the AuthRequest payload.
     */
    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }
}
