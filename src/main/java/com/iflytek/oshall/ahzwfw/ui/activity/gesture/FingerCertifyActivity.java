/*
 * Lock screen that unlocks the logged-in user with a fingerprint. It finishes with RESULT_OK when
 * unlocking succeeds, when the session has gone, or when the user logs out. The fingerprint dialog
 * starts by itself on the first window focus after each start, and again when the icon is tapped.
 * A per-user preference, keyed by user id plus "finger_home_certify_result", records whether the
 * last fingerprint attempt failed; while it is false, a lockout notice replaces the dialog. The
 * "more" window launches password or gesture unlocking for a result, and onActivityResult decides
 * from their replies whether this screen finishes.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.gesture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityFingerCertifyBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.login.PasswordCertifyActivity;
import com.iflytek.oshall.biometric.wst.core.BiometricPromptManager;
import com.iflytek.oshall.biometric.wst.customview.dialog.FingerCertifyDialog;
import com.iflytek.oshall.biometric.wst.customview.popwindow.CertifyMoreWindow;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

public class FingerCertifyActivity extends MpaasBaseActivity implements View.OnClickListener {
    /**
     * Set in initView. initData builds mManager from this field, so the manager only gets a real
     * activity if initView has already run.
     */
    private Activity activity;
    private BiometricPromptManager mManager;
    public ActivityFingerCertifyBinding binding;
    private CommonDialog commonDialog;
    private CertifyMoreWindow certifyMoreWindow;
    private FingerCertifyDialog fingerCertifyDialog;
    /**
     * Makes onWindowFocusChanged start the fingerprint prompt only once; onRestart sets it back to
     * true so a return from the stopped state prompts again.
     */
    private boolean isFirst = true;


    @Override
    public View getInflater() {
        binding = ActivityFingerCertifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mManager = new BiometricPromptManager(activity);
    }

    @Override
    public void initView() {
        activity = this;
        binding.fingerCertifyIv.setOnClickListener(this);
        binding.moreTv.setOnClickListener(this);
        binding.titleLayout.backLayout.setVisibility(View.GONE);
        binding.titleLayout.titleTv.setText("");
        binding.userPhone.setText(WstStringUtils.hideString(WstSpHandler.getUserPhone(),3,4));
        WstImageUtil.displayImage(activity, WstSpHandler.getUserPhoto(), R.drawable.def_head, binding.gestureHeadIcon);

    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {

    }

    /**
     * 判断当前设备是否已录入指纹，未录入时提示选择其他解锁方式
     */
    private boolean changeFinger() {
        // With no enrolled fingerprint, the prompt cannot run, so a non-cancelable dialog is shown
        // instead; its only button opens the other-methods window. The method returns false so the
        // caller skips the prompt.
        if (!mManager.hasEnrolledFingerprints()) {
            if (commonDialog == null) {
                commonDialog = new CommonDialog(activity);
            }
            // The isShowing check stops a second tap from rebuilding the dialog while it is
            // already visible.
            if (!commonDialog.isShowing()) {

                commonDialog.setCancelAble(false)
                        .setTitleText("设备存储指纹已更改")
                        .setContentText("请选择其他解锁方式")
                        .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                            @Override
                            public void onButtonClick(View view) {
                                onClickMore();
                            }
                        }, "确定")
                        .build();
            }

            return false;
        } else {
            return true;
        }
    }

    private String[] getOtherCertifyType() {
        // The key is the user id followed by "gesture_switch". The default false selects
        // certify_1; certify_2 is used only when this user has gesture unlocking switched on.
        boolean gesture_switch = WstPreferencesUtils.getBoolean(activity,
                WstSpHandler.getUserId() + "gesture_switch", false);

        if ((gesture_switch)) {
            return getResources().getStringArray(R.array.certify_2);
        } else {
            return getResources().getStringArray(R.array.certify_1);
        }
    }

    /**
     * When the session is gone, the screen finishes with the same RESULT_OK used for a successful
     * unlock. The false return tells the caller to stop what it was doing.
     */
    private boolean isLogin(boolean showToast) {
        if (WstSpHandler.isLogin()) {
            return true;
        }
        if (showToast) {
            WstToastUtil.showToast(activity, "您好，您还未登录或登录信息已失效，请重新登录");
        }

        setResult(RESULT_OK);
        finish();
        return false;
    }

    /**
     * 指纹认证
     */
    private void onClickCertify() {
        // The default true means a user with no stored value goes straight to the fingerprint
        // dialog rather than the lockout notice.
        boolean finger_home_certify_result = WstPreferencesUtils.getBoolean(activity,
                WstSpHandler.getUserId() + "finger_home_certify_result", true);
        if (finger_home_certify_result) {
            if (changeFinger()) {
                if (fingerCertifyDialog == null) {
                    fingerCertifyDialog = new FingerCertifyDialog(activity);
                }
                if (!fingerCertifyDialog.isShowing()) {
                    // The dialog is only (re)started when it is not already showing, which avoids
                    // a second overlapping prompt.
                    fingerCertifyDialog.setIsHomeCertify("home").starFingerCertify(new FingerCertifyDialog.FingerCallBack() {

                        @Override
                        public void success() {
                            WstPreferencesUtils.setBoolean(activity,
                                    WstSpHandler.getUserId() + "finger_home_certify_result", true);
                            // A success also restores gesture_error_num to 5, the full quota
                            // GestureCertifyActivity reads, so a fingerprint unlock clears earlier
                            // gesture failures.
                            WstPreferencesUtils.setInt(activity, WstSpHandler.getUserId() +
                                    "gesture_error_num", 5);
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void failed() {
                            // Storing false makes the next onClickCertify show the lockout notice
                            // instead of the dialog. cancel() leaves the flag unchanged, so a
                            // cancelled prompt can be retried.
                            WstPreferencesUtils.setBoolean(activity,
                                    WstSpHandler.getUserId() + "finger_home_certify_result", false);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        } else {
            if (commonDialog == null) {
                commonDialog = new CommonDialog(activity);
            }
            if (!commonDialog.isShowing()) {

                // The lockout notice: onOkClick rechecks the login and then opens the
                // other-methods window, while onCancelClick logs out through wstLogOut(false) and
                // finishes with RESULT_OK.
                commonDialog.setCancelAble(false)
                        .setTitleText("温馨提示")
                        .setContentText("您已验证错误多次，请重新登录帐号或取消选择其他解锁方式")
                        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                            @Override
                            public void onOkClick(View view) {
                                if (isLogin(true)){
                                    onClickMore();
                                }
                            }

                            @Override
                            public void onCancelClick(View view) {
                                WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
                                wstLoginHandler.wstLogOut(false);
                                setResult(RESULT_OK);
                                activity.finish();
                            }
                        }, "重新登录", "确定")
                        .build();
            }
        }
    }

    /*
     * 点击更多
     */
    private void onClickMore() {
        // A new window is built whenever none is showing, so its items follow the current gesture
        // switch. If one is already showing, showInBottom is called on that same window.
        if (certifyMoreWindow == null || !certifyMoreWindow.isShowing()) {
            String[] otherType = getOtherCertifyType();
            certifyMoreWindow = new CertifyMoreWindow(activity, otherType, new CertifyMoreWindow.ItemClickCallback() {
                @Override
                public void onItemClick(int position, String name) {
                    // Items are matched by their displayed text, so these literals must equal the
                    // entries in the certify arrays. Any other name only dismisses the window.
                    switch (name) {
                        case "登录密码解锁":
                            Intent intent = new Intent(activity, PasswordCertifyActivity.class);
                            // Request codes 10032 and 10035 are the ones onActivityResult tests
                            // for.
                            startActivityForResult(intent, 10032);
                            break;
                        case "手势密码解锁":
                            Intent wstIntent = new Intent(activity, GestureCertifyActivity.class);
                            startActivityForResult(wstIntent, 10035);
                            break;
                        default:
                            break;
                    }
                    certifyMoreWindow.dismiss();
                }
            });
        }
        certifyMoreWindow.showInBottom();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finger_certify_iv:
                if (isLogin(true)) {
                    onClickCertify();
                }
                break;
            case R.id.more_tv:
                // The "more" link is gated by ClickCountUtil.isFastClick before the login check;
                // the fingerprint icon above has no such gate.
                if (ClickCountUtil.isFastClick() && isLogin(true)) {
                    onClickMore();
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passing false makes a lost session finish the screen without a toast on the automatic
        // first prompt.
        if (isFirst && hasFocus) {
            isFirst = false;
            if (isLogin(false)) {
                onClickCertify();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; a cancelled child leaves this screen open with its
        // prompt available again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10032) {
                //登录密码解锁
                if (data != null) {
                    // If certifyFlag is "true", the success is recorded and the gesture quota
                    // reset before finishing. If it is "false", the screen finishes without
                    // recording anything. Any other value, or no extra, keeps the screen open.
                    boolean certify = "true".equals(data.getStringExtra("certifyFlag"));
                    if (certify) {
                        //密码解锁成功
                        WstPreferencesUtils.setBoolean(activity, WstSpHandler.getUserId() +
                                "finger_home_certify_result", true);
                        WstPreferencesUtils.setInt(activity, WstSpHandler.getUserId() +
                                "gesture_error_num", 5);
                        setResult(RESULT_OK);
                        finish();
                    } else if ("false".equals(data.getStringExtra("certifyFlag"))) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            } else if (requestCode == 10035) {
                //手势密码解锁
                if (data == null || !"cancel".equals(data.getStringExtra("gestureBack"))) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three popups are dismissed here so none stays attached to a destroyed window.
        if (certifyMoreWindow != null && certifyMoreWindow.isShowing()) {
            certifyMoreWindow.dismiss();
        }
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        if (fingerCertifyDialog != null && fingerCertifyDialog.isShowing()) {
            fingerCertifyDialog.dismiss();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        isFirst = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
