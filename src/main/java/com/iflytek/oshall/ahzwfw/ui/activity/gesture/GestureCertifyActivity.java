/*
 * Lock screen that unlocks by comparing a drawn pattern with the pattern stored for the user,
 * allowing five wrong tries. The remaining count lives in mLocalErrorMAX. Each focus gain reloads
 * it from the preferences gesture_error_num and gesture_error_time; each wrong pattern lowers it,
 * and each check writes it back. When it reaches zero, a notice offers logging out or another
 * method. The forgot-gesture link verifies the login password (request 10033) and then opens
 * GestureSettingActivity (10034). The other-methods window offers password unlocking or a return
 * to fingerprint unlocking. Every path that finishes sets RESULT_OK.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.gesture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityGestureCertifyBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.login.PasswordCertifyActivity;
import com.iflytek.oshall.biometric.wst.customview.popwindow.CertifyMoreWindow;
import com.iflytek.oshall.biometric.wst.customview.view.LocusPassWordView;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

public class GestureCertifyActivity extends MpaasBaseActivity implements View.OnClickListener {
    private Activity activity;
    /**
     * Tries left before lockout; 5 is the full quota, also used by the success paths and the time
     * resets.
     */
    private int mLocalErrorMAX = 5;
    public ActivityGestureCertifyBinding binding;
    /**
     * The stored pattern for this user. If it is blank, no drawing can match it (see
     * isValidPassword).
     */
    private String mPassword;
    private CertifyMoreWindow certifyMoreWindow;
    private WstLoadingDialog mLoadingDialog;
    private CommonDialog commonDialog;
    private boolean isFinger = false;

    @Override
    public View getInflater() {
        binding = ActivityGestureCertifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // These preference reads pass activity, which initView sets, so they rely on initView
        // having run first.
        mLoadingDialog = new WstLoadingDialog(activity);
        mLocalErrorMAX = 5;
        mPassword = WstPreferencesUtils.getString(activity,
                WstSpHandler.getUserId() + "gesture_password");
        // When the user has fingerprint unlocking switched on, certify_3 is offered instead of
        // certify_1.
        isFinger = WstPreferencesUtils.getBoolean(activity,
                WstSpHandler.getUserId() + "finger_switch", false);
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.backLayout.setVisibility(View.GONE);
        binding.titleLayout.titleTv.setText("");
        binding.forgetGesture.setOnClickListener(this);
        binding.otherCertify.setOnClickListener(this);

        // The listener's parameter shadows the field mPassword: the parameter is the drawn
        // pattern, while isValidPassword compares it with the field holding the stored one.
        binding.locusPaasswordLpv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String mPassword) {
                if (isLogin(true)) {
                    doWithDrawComplete(mPassword);
                }
            }
        });

        binding.userPhone.setText(WstStringUtils.hideString(WstSpHandler.getUserPhone(),3,4));
        WstImageUtil.displayImage(activity, WstSpHandler.getUserPhoto(), R.drawable.def_head, binding.gestureHeadIcon);
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {

    }

    private String[] getOtherCertifyType() {

        if (isFinger) {
            return getResources().getStringArray(R.array.certify_3);
        } else {
            return getResources().getStringArray(R.array.certify_1);
        }

    }

    @SuppressLint("SetTextI18n")
    private void doWithDrawComplete(String lockPatternPassword) {
        // A blank drawing is ignored: no attempt is used and nothing is written.
        if (WstStringUtils.isBlank(lockPatternPassword)) {
            return;
        }
        // When isSort reports true, the drawing is rejected with a hint asking for at least four
        // points. This does not use an attempt, and because of the early return it writes no
        // preferences.
        if (binding.locusPaasswordLpv.isSort()) {
            binding.locusPaasswordLpv.error();
            binding.loginToast.setText("至少连接4个点，请重新绘制");
            binding.loginToast.setTextColor(getResources().getColor(R.color.color_e02e24));
            gestureDrawError(500);
            return;
        }
        // With the quota already spent, the notice is shown again and the drawing is not compared
        // at all.
        if (mLocalErrorMAX <= 0) {
            showGestureNotice();
            gestureDrawError(500);
            return;
        }

        // A match writes gesture_vertify "true", restores gesture_error_num to 5 and sets
        // finger_home_certify_result to true. That last write lets FingerCertifyActivity offer the
        // fingerprint dialog again.
        if (isValidPassword(lockPatternPassword)) {
            //验证成功，保存验证结果
            mLocalErrorMAX = 5;
            WstPreferencesUtils.setString(activity,
                    WstSpHandler.getUserId() + "gesture_vertify", "true");
            WstPreferencesUtils.setInt(activity, WstSpHandler.getUserId() +
                    "gesture_error_num", 5);
            WstPreferencesUtils.setBoolean(activity,
                    WstSpHandler.getUserId() + "finger_home_certify_result", true);
            setResult(RESULT_OK);
            finish();
        } else { //手势密码错误
            // Worked example: with 5 left, a wrong pattern drops the count to 4 and the hint shows
            // 4. The fifth wrong pattern in a row reaches 0 and shows the notice instead.
            --mLocalErrorMAX;
            //剩余次数用完时给出提醒
            if (mLocalErrorMAX <= 0) {
                showGestureNotice();
                gestureDrawError(500);
            } else {
                binding.loginToast.setText("手势密码错误，还可以再输入" + mLocalErrorMAX + "次");
                binding.loginToast.setTextColor(getResources().getColor(R.color.color_e02e24));
                gestureDrawError(500);
            }
        }

        // This block runs after both branches, because finish() does not return. After a success
        // it writes 5, the value just reset. If no pattern is stored, it only shows a toast, and
        // neither the count nor the time is saved.
        if (WstStringUtils.isBlank(mPassword)) {
            WstToastUtil.showToast(activity, "手势密码验证已失效，请通过其它方式验证");
        } else {
            //每次验证过后记录验证时间和剩余次数
            WstPreferencesUtils.setLong(activity, WstSpHandler.getUserId() + "gesture_error_time",
                    System.currentTimeMillis());
            WstPreferencesUtils.setInt(activity, WstSpHandler.getUserId() +
                    "gesture_error_num", mLocalErrorMAX);
        }
    }

    /**
     * Marks the pattern view as wrong, then clears the drawing after delayTime milliseconds.
     */
    private void gestureDrawError(long delayTime) {
        binding.locusPaasswordLpv.error();
        binding.locusPaasswordLpv.clearPassword(delayTime);
    }

    /**
     * Same rule as the fingerprint screen: a lost session finishes with RESULT_OK, and the false
     * return stops the caller.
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

    /*
     * 显示提醒弹窗
     */
    private void showGestureNotice() {
        // The dialog is reused and only rebuilt when it is not visible, so repeated zero-quota
        // checks do not stack notices.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {

            commonDialog.setCancelAble(false)
                    .setTitleText("温馨提示")
                    .setContentText("您已验证错误5次，请重新登录帐号或取消选择其他解锁方式")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View view) {
                            if (isLogin(true)) {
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

    public boolean isValidPassword(String pwd) {
        // The isNotBlank check means a blank drawing never matches, even when the stored pattern
        // is blank too.
        return WstStringUtils.isNotBlank(pwd) && pwd.equals(mPassword);
    }


    /*
     * 点击更多
     */
    private void onClickMore() {
        // A new window is built only when none is showing, so the items follow isFinger at that
        // moment.
        if (certifyMoreWindow == null || !certifyMoreWindow.isShowing()) {
            String[] otherType = getOtherCertifyType();
            certifyMoreWindow = new CertifyMoreWindow(activity, otherType, new CertifyMoreWindow.ItemClickCallback() {
                @Override
                public void onItemClick(int position, String name) {
                    switch (name) {
                        case "登录密码解锁":
                            Intent intent = new Intent(activity, PasswordCertifyActivity.class);
                            startActivityForResult(intent, 10032);
                            break;
                        case "指纹解锁":
                            // The "cancel" marker tells FingerCertifyActivity to stay open for the
                            // fingerprint prompt instead of finishing.
                            Intent intent2 = new Intent();
                            intent2.putExtra("gestureBack", "cancel");
                            setResult(RESULT_OK, intent2);
                            finish();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The same handling as the fingerprint screen: "true" resets the quota and the
                // fingerprint flag and then finishes, "false" finishes, and anything else keeps
                // the screen.
                case 10032://登录密码解锁
                    if (data != null) {
                        if ("true".equals(data.getStringExtra("certifyFlag"))) {
                            //密码解锁成功
                            WstPreferencesUtils.setInt(activity, WstSpHandler.getUserId() +
                                    "gesture_error_num", 5);
                            WstPreferencesUtils.setBoolean(activity,
                                    WstSpHandler.getUserId() + "finger_home_certify_result", true);
                            setResult(RESULT_OK);
                            finish();
                        } else if ("false".equals(data.getStringExtra("certifyFlag"))) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                    break;
                case 10033://忘记手势密码，验证登录密码
                    if (data != null) {
                        // Once the login password is confirmed, the settings screen opens in
                        // forgot mode with request 10034; a "false" reply finishes this screen
                        // instead.
                        if ("true".equals(data.getStringExtra("certifyFlag"))) {
                            Intent intent = new Intent(this, GestureSettingActivity.class);
                            intent.putExtra("gesture_forget_password", true);
                            startActivityForResult(intent, 10034);
                        } else if ("false".equals(data.getStringExtra("certifyFlag"))) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                    break;
                // Whether the new pattern is saved (RESULT_OK) or abandoned (RESULT_CANCELED,
                // handled below), this screen finishes.
                case 10034://忘记手势密码设置新密码
                    setResult(RESULT_OK);
                    finish();
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 10034) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_gesture:
                if (ClickCountUtil.isFastClick() && isLogin(true)) {
                    Intent intent = new Intent(activity, PasswordCertifyActivity.class);
                    startActivityForResult(intent, 10033);
                }
                break;
            case R.id.other_certify:
                if (ClickCountUtil.isFastClick() && isLogin(true)) {
                    onClickMore();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The pattern view's timer is cancelled and all popups dismissed before super.onDestroy().
        if (binding != null) {
            binding.locusPaasswordLpv.cancelTimer();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        if (certifyMoreWindow != null && certifyMoreWindow.isShowing()) {
            certifyMoreWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain, not only the first, so the quota is reloaded whenever a
        // dialog or child screen closes.
        if (hasFocus && isLogin(false)) {
            int error_num =
                    WstPreferencesUtils.getInt(activity, WstSpHandler.getUserId() +
                            "gesture_error_num");
            long error_time = System.currentTimeMillis() -
                    WstPreferencesUtils.getLong(activity, WstSpHandler.getUserId() +
                            "gesture_error_time");
            // Worked example: with 3 left and the last check 10 minutes ago, 3 remain; after 40
            // minutes (over 1,800,000 ms), the count goes back to 5. With 0 left, the lockout
            // holds until 24 hours (86,400,000 ms) have passed.
            if (error_num > 0) {
                if (error_time <= 30 * 60 * 1000) {
                    mLocalErrorMAX = error_num;
                } else {
                    mLocalErrorMAX = 5;
                }
            } else {
                if (error_time >= 24 * 60 * 60 * 1000) {
                    mLocalErrorMAX = 5;
                } else {
                    mLocalErrorMAX = error_num;
                }
            }
            // A fully spent quota shows the notice at once, before any drawing.
            if (mLocalErrorMAX == 0) {
                showGestureNotice();
            }
        }
    }

}
