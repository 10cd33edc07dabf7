/*
 * Shows an SMS verification prompt and reports the outcome to the WstSmsVerificationImp obtained
 * from ImpInstanceHandler. initData picks the prompt and button text from whether a phone is
 * stored, reads the identity fields from the launching intent, and closes the page at once when
 * the stored SMS switch is "OFF". The button starts either SMSCertificateActivity (request 10025)
 * or ChangePhoneNoCardActivity (request 10024), and onActivityResult handles both. A new phone
 * switches the page into verification mode, while a verification result becomes onSuccess or
 * onCancel with the certifyId before the page closes.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.sms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySmsVerificationBinding;
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.login.ChangePhoneNoCardActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

public class SMSVerificationActivity extends MpaasBaseActivity implements View.OnClickListener {
    public ActivitySmsVerificationBinding binding;
    private Activity activity;
    private String name;
    private String idCard;
    private String serviceId;
    private WstSmsVerificationImp wstSmsVerificationImp;
    /**
     * Selects verification mode (true) or bind mode (false). It is set in initData and set to true
     * after a phone change returns, and it also decides whether leaving the page calls onCancel.
     */
    private boolean isHavePhone;
    /**
     * Starts as "" so onCancel and onSuccess receive an empty string rather than null until a
     * verification result supplies an id.
     */
    private String certifyId = "";
    /**
     * Read from the intent; when true, a successful verification also records the current time in
     * BaseSaveInstance.
     */
    private boolean serviceSource = false;

    @Override
    public View getInflater() {
        binding = ActivitySmsVerificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        if (WstStringUtils.isNotBlank(WstSpHandler.getUserPhone())) {
            isHavePhone = true;
            binding.hintContent.setText(R.string.sms_replace_face);
            binding.buttonTv.setText(R.string.go_verification);
        } else {
            isHavePhone = false;
            binding.hintContent.setText(R.string.sms_no_phone);
            binding.buttonTv.setText(R.string.go_bind);
        }
        wstSmsVerificationImp = ImpInstanceHandler.getInstance().getWstSmsVerificationImp();
        Intent intent = getIntent();
        if (intent != null) {
            idCard = intent.getStringExtra("idCard");
            name = intent.getStringExtra("name");
            serviceId = intent.getStringExtra("serviceId");
            serviceSource = intent.getBooleanExtra("serviceSource", false);
        }
        // 当身份证和姓名为空时，默认给当前登录用户身份证和姓名
        if (WstStringUtils.isBlank(name) && WstStringUtils.isBlank(idCard)) {
            name = WstSpHandler.getName();
            idCard = WstSpHandler.getUserSfzh();
        }
        // 短信验证开关关闭时，直接取消并关闭页面
        if ("OFF".equals(BaseSaveInstance.getInstance().getWstSmsCodeSwitch())) {
            if (wstSmsVerificationImp != null) {
                // No certifyId exists yet at this point, so the cancel carries an empty string.
                wstSmsVerificationImp.onCancel("");
            }
            finish();
        }
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.titleTv.setText(R.string.user_authentication);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.buttonTv.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the page stays open in its current mode.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10024) {
                if (data != null && WstStringUtils.isNotBlank(data.getStringExtra("newPhone"))) {
                    // Persists the returned number through WstSpHandler, then shows the same text
                    // that initData shows when a phone is already stored.
                    WstSpHandler.saveValue(data.getStringExtra("newPhone"), "user_phone_ago", "user_phone");
                    isHavePhone = true;
                    binding.hintContent.setText(R.string.sms_replace_face);
                    binding.buttonTv.setText(R.string.go_verification);
                }
            } else if (requestCode == 10025) {
                // When verificationResult is blank the whole branch is skipped, including
                // finish(), so the page stays open.
                if (data != null && WstStringUtils.isNotBlank(data.getStringExtra("verificationResult"))) {
                    String verificationResult = data.getStringExtra("verificationResult");
                    // A blank certifyId leaves the previous value in place, which is "" on the
                    // first attempt.
                    if (WstStringUtils.isNotBlank(data.getStringExtra("certifyId"))) {
                        certifyId = data.getStringExtra("certifyId");
                        BaseSaveInstance.getInstance().setCertifyId(certifyId);
                    }
                    // Any value other than "success" counts as failure and goes to onCancel.
                    if ("success".equals(verificationResult)) {
                        if (serviceSource) {
                            BaseSaveInstance.getInstance().setSmsVerifyTime(System.currentTimeMillis());
                        }
                        if (wstSmsVerificationImp != null) {
                            wstSmsVerificationImp.onSuccess(certifyId);
                        }
                    } else {
                        // 授权失败也有certifyId,将错误授权信息返回
                        if (wstSmsVerificationImp != null) {
                            wstSmsVerificationImp.onCancel(certifyId);
                        }
                    }
                    finish();
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Both buttons act only when ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    // In bind mode the page closes without calling onCancel, so the caller
                    // receives no result.
                    if (isHavePhone) {
                        if (wstSmsVerificationImp != null) {
                            wstSmsVerificationImp.onCancel(certifyId);
                        }
                    }
                    finish();
                }
                break;
            case R.id.button_tv:
                if (ClickCountUtil.isFastClick()) {
                    if (isHavePhone) {
                        // Passes the identity fields, the region code from getUpDm and the stored
                        // phone. The result comes back to onActivityResult as request 10025.
                        Intent intent = new Intent(activity, SMSCertificateActivity.class);
                        intent.putExtra("idCard", idCard);
                        intent.putExtra("name", name);
                        intent.putExtra("serviceId", serviceId);
                        intent.putExtra("xzqhbm", WstSpHandler.getUpDm());
                        intent.putExtra("phone", WstSpHandler.getUserPhone());
                        startActivityForResult(intent, 10025);
                    } else {
                        // 如果手机号没绑定，且没有登录，就提示用户登录
                        if (WstStringUtils.isNotBlank(WstSpHandler.getToken())) {
                            // 判断是否已经登录，直接修改手机号
                            Intent intentChangePhone = new Intent();
                            // Card type "0" only shows a toast. Every other card type opens the
                            // phone-change screen, whose result arrives as request 10024.
                            if ("0".equals(WstSpHandler.getCardType())) {
                                WstToastUtil.showCenterToast(activity, "请前往“账号与安全”页面进行绑定、修改手机号操作");
                            } else {
                                intentChangePhone = new Intent(activity, ChangePhoneNoCardActivity.class);
                                intentChangePhone.putExtra("token", WstSpHandler.getToken());
                                intentChangePhone.putExtra("oldPhone", WstSpHandler.getUserPhone());
                                intentChangePhone.putExtra("phoneNo", WstSpHandler.getUserPhone());
                                intentChangePhone.putExtra("credentType", WstSpHandler.getCardType());
                                intentChangePhone.putExtra("credentTypeName", WstSpHandler.getCardTypeName());
                                intentChangePhone.putExtra("businessType", "11");
                                startActivityForResult(intentChangePhone, 10024);
                            }
                        } else {
                            WstToastUtil.showCenterToast(activity, "您好，您还未登录或登录信息已失效，请重新登录");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title-bar back button but has no isFastClick check. Keys other than back get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isHavePhone) {
                if (wstSmsVerificationImp != null) {
                    wstSmsVerificationImp.onCancel(certifyId);
                }
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
