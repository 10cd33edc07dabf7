/*
 * Runs an account-and-security settings screen that shows the masked phone number and lets the
 * user switch fingerprint unlock, gesture unlock, a high-safety mode and a server-side
 * security-password switch, change password or phone, and open account cancellation. Local
 * switches live in preference keys built from the user id plus a suffix, so each signed-in user
 * has separate values; the security-password switch lives on the server and is mirrored in
 * isSetSafe. Each network call passes mHandler and a numeric tag to WstRestClient, and
 * handleMessage dispatches on that tag. Screens started for a result report back through
 * onActivityResult by request code, and phone change for card type "0" chains password setup or
 * verification, a pre-bind request and the phone-change screen.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSecurityPwdHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonSafePwdDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityAccountSecurityBinding;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.ahzwfw.ui.activity.gesture.GestureSettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangePasswordActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.ChangePhoneNoCardActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.ChangePhoneNumberActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePasswordActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePasswordChangeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.CustomToast;
import com.iflytek.oshall.biometric.wst.core.BiometricPromptManager;
import com.iflytek.oshall.biometric.wst.customview.dialog.FingerCertifyDialog;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * @类名 AccountSecurityActivity
 * @描述 账号与安全
 */
public class AccountSecurityActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Same object as this, assigned in initView and then used as the Context for dialogs, intents
     * and preferences, so initView has to run before initData or any click handler.
     */
    private Activity activity;
    /**
     * Created in getInflater; initView, initData and every handler reach the views only through
     * it, so getInflater must run first.
     */
    public ActivityAccountSecurityBinding binding;
    /**
     * Loading dialog shown before the security-password check and switch-update requests;
     * handleMessage dismisses it on every reply, and onDestroy dismisses it if a reply never
     * arrived.
     */
    private WstLoadingDialog requestDialog;
    /**
     * Built in initData with this activity as its Callback, and passed to every apiRequest, so all
     * server replies come back through handleMessage on the thread that created it.
     */
    private Handler mHandler;
    private Intent intent;
    /**
     * Target value of the last switch update, "1" to turn the security password on and "0" to turn
     * it off; the 4295 reply reads it to decide which state was just confirmed.
     */
    private String switchStatus;
    /**
     * In-memory copy of the per-user finger_switch preference; it stays false when no biometric
     * hardware is detected, because initData only reads it in that case.
     */
    private boolean isFinger;
    /**
     * In-memory copy of gesture_switch, set by initGestureCB and by the gesture dialogs and
     * results; high-safety mode may only be on while this or isFinger is true.
     */
    private boolean isGesture;
    /**
     * Loaded from high_safety_ceritfy in initData and flipped only by openHighSafety; the close
     * dialogs for finger and gesture clear the stored preference but not this field.
     */
    private boolean isHighSafety;
    /**
     * One dialog shared by many prompts; it is created lazily and each builder chain replaces the
     * title, text and listeners left by the previous prompt.
     */
    private CommonDialog commonDialog;
    private FingerCertifyDialog fingerCertifyDialog;
    private BiometricPromptManager mManager;
    private CommonSafePwdDialog pwdDialog;
    private String authid;
    /**
     * Mirror of the server's security-password switch; false until the 4280 reply arrives, then
     * updated by the 4295 reply and by a successful setup result.
     */
    private boolean isSetSafe = false;
    /**
     * Set to "1" only when password setup was started from the phone-change warning; the setup
     * result reads it once, clears it and continues into the phone-change flow.
     */
    private String noPwdChange;
    /**
     * Kept apart from commonDialog so the warning with left-aligned text, video link and close
     * button does not change the shared dialog's setup.
     */
    private CommonDialog spanDialog;
    /**
     * Empty string when no video path is configured; the warning dialog only offers the video
     * entry when this is not blank.
     */
    private String mVideoPath;
    private final String PRIVACY_SAFE_ONE = "当前业务需完成五级实名认证，请先提升实名认证等级或携带本人有效身份证件至";
    private final String PRIVACY_SAFE_TWO = "线下窗口";
    private final String PRIVACY_SAFE_THREE = "修改";

    /**
     * Inflates the view binding and hands its root to the base activity, which makes binding
     * available to initView and initData.
     */
    @Override
    public View getInflater() {
        binding = ActivityAccountSecurityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Stores the activity reference and routes every clickable row and checkbox to onClick, so one
     * switch on view id handles all user actions.
     */
    @Override
    public void initView() {
        SystemUtils.setSecureFlag(this, true);
        activity = AccountSecurityActivity.this;
        binding.titleLayout.titleTv.setText(R.string.txt_info_safe);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.changePasswordLayout.setOnClickListener(this);
        binding.changePhoneLayout.setOnClickListener(this);
        binding.alipayAccountLayout.setOnClickListener(this);
        binding.fingerCb.setOnClickListener(this);
        binding.gestureCb.setOnClickListener(this);
        binding.safepwdCb.setOnClickListener(this);
        binding.modifyGesturePwdRl.setOnClickListener(this);
        binding.safetyCb.setOnClickListener(this);
        binding.settingLogoutRl.setOnClickListener(this);
        binding.resetSafePwdLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The loading dialog and handler must exist before any request below, since
        // getSecuritySwitch is sent at the end of this method.
        requestDialog = new WstLoadingDialog(activity);
        mHandler = new Handler(this);
        //指纹验证初始化
        try {
            mManager = new BiometricPromptManager(AccountSecurityActivity.this);
            if (mManager.isHardwareDetected()) {
                binding.settingFingerRl.setVisibility(View.VISIBLE);
                // Per-user key: user id followed by a fixed suffix, default false when nothing is
                // stored.
                isFinger = WstPreferencesUtils.getBoolean(activity,
                        WstSpHandler.getUserId() + "finger_switch", false);
                binding.fingerCb.setChecked(isFinger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before the high-safety check below, because it sets isGesture.
        initGestureCB();
        authid = getAuthid();
        isHighSafety = WstPreferencesUtils.getBoolean(activity,
                WstSpHandler.getUserId() + "high_safety_ceritfy", false);
        // The stored high-safety flag is shown only while at least one unlock method is on; with
        // both off the checkbox shows unchecked even if the stored flag is true.
        if (isGesture || isFinger) {
            binding.safetyCb.setChecked(isHighSafety);
        } else {
            binding.safetyCb.setChecked(false);
        }
        // Only user type "1" gets the cancellation, password, phone and security-password rows;
        // every other type has them hidden.
        if ("1".equals(WstSpHandler.getUserType())) {
            binding.settingLogoutRl.setVisibility(View.VISIBLE);
            binding.changePasswordLayout.setVisibility(View.VISIBLE);
            binding.changePhoneLayout.setVisibility(View.VISIBLE);
            binding.settingSafePwd.setVisibility(View.VISIBLE);
        } else {
            binding.settingLogoutRl.setVisibility(View.GONE);
            binding.changePasswordLayout.setVisibility(View.GONE);
            binding.changePhoneLayout.setVisibility(View.GONE);
            binding.settingSafePwd.setVisibility(View.GONE);
        }
        //手机号码
        String phoneNo = WstSpHandler.getUserPhone();
        binding.phoneTv.setText(WstStringUtils.hideString(phoneNo, 3, 4));
        // The button label depends on whether a phone is stored: change when one exists, bind when
        // it is blank.
        binding.phoneEdit.setText(WstStringUtils.isNotBlank(phoneNo) ? "修改手机号" : "绑定手机号");
        //隐藏支付宝账号入口
        binding.alipayAccountLayout.setVisibility(View.GONE);
        // Asynchronous; the security-password checkbox and reset row are set later when the 4280
        // reply reaches handleMessage.
        getSecuritySwitch();
        showPhoneVideo();
    }

    /**
     * A checkbox has already toggled itself by the time this runs, so each checkbox branch either
     * acts on the new state or puts the old state back; actions proceed only when
     * ClickCountUtil.isFastClick returns true.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.change_password_layout://修改密码，包含了手机号与身份证号码
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, ChangePasswordActivity.class);
                    intent.putExtra("token", WstSpHandler.getToken());
                    // Password change gets the phone as account when one is stored, otherwise the
                    // ID number; with both blank no account extra is added.
                    if (WstStringUtils.isNotBlank(WstSpHandler.getUserPhone())) {
                        intent.putExtra("userAccount", WstSpHandler.getUserPhone());
                    } else if (WstStringUtils.isNotBlank(WstSpHandler.getUserSfzh())) {
                        intent.putExtra("userAccount", WstSpHandler.getUserSfzh());
                    }
                    intent.putExtra("cardType", WstSpHandler.getCardType());
                    startActivityForResult(intent, 10027);
                }
                break;
            case R.id.change_phone_layout://修改手机号
                if (ClickCountUtil.isFastClick()) {
                    //区分有卡用户与无卡用户
                    if ("0".equals(WstSpHandler.getCardType())) {
                        if (isSetSafe) {
                            changePhoneFirst();
                        } else {
                            //判断db是否有安全密码数据
                            if (WstSpHandler.hasKeySafePwd()) {
                                showCloseSecurityDialog();
                            } else {
                                showSafeWorningDialog();
                            }
                        }
                    } else {
                        // Every other card type skips the security password and opens the no-card
                        // phone screen directly; its result returns under the same request code as
                        // the verified path.
                        intent = new Intent(activity, ChangePhoneNoCardActivity.class);
                        intent.putExtra("token", WstSpHandler.getToken());
                        intent.putExtra("oldPhone", WstSpHandler.getUserPhone());
                        intent.putExtra("phoneNo", WstSpHandler.getUserPhone());
                        intent.putExtra("credentType", WstSpHandler.getCardType());
                        intent.putExtra("credentTypeName", WstSpHandler.getCardTypeName());
                        intent.putExtra("businessType", "11");
                        startActivityForResult(intent, 10028);
                    }
                }
                break;
            case R.id.reset_safe_pwd_layout://重置安全密码
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, SafePasswordChangeActivity.class);
                    startActivityForResult(intent, 10058);
                }
                break;
            case R.id.alipay_account_layout://取消授权
                if (ClickCountUtil.isFastClick()) {
                    alipayAccountDialog();
                }
                break;
            case R.id.finger_cb://指纹
                if (ClickCountUtil.isFastClick()) {
                    // changeFinger returns false when no fingerprint is enrolled, after showing
                    // its prompt, and the toggle is then undone.
                    if (changeFinger()) {
                        if (binding.fingerCb.isChecked()) {
                            // Milliseconds since the last failed fingerprint check stored for this
                            // user; turning fingerprint on is blocked for 30 seconds after a
                            // failure.
                            long errorTime = System.currentTimeMillis() - WstPreferencesUtils.getLong(activity,
                                    WstSpHandler.getUserId() + "finger_error_time");
                            if (errorTime > 30 * 1000) {
                                showFingerDialog();
                            } else {
                                // Remaining wait in whole seconds: a failure 12,500 ms ago gives
                                // 12,500 / 1000 = 12, so the toast says 18 seconds.
                                WstToastUtil.showToast(activity, "多次验证不通过，请" + (30 - errorTime / 1000) + "秒后再试或请前往手机系统设置重设指纹");
                                binding.fingerCb.setChecked(false);
                            }
                        } else {
                            showFingerCloseNotice();
                        }
                    } else {
                        binding.fingerCb.setChecked(!binding.fingerCb.isChecked());
                    }
                } else {
                    // Rejected click: flip the checkbox back to the state it had before the tap.
                    binding.fingerCb.setChecked(!binding.fingerCb.isChecked());
                }
                break;
            case R.id.gesture_cb://设置手势解锁
                if (ClickCountUtil.isFastClick()) {
                    // Checked means the user is turning gestures on; the checkbox stays checked
                    // while the setup screen runs and is cleared in onActivityResult if setup does
                    // not return RESULT_OK.
                    if (binding.gestureCb.isChecked()) {
                        intent = new Intent(activity, GestureSettingActivity.class);
                        startActivityForResult(intent, 10030);
                    } else {
                        showGestureCloseNotice();
                    }
                } else {
                    binding.gestureCb.setChecked(!binding.gestureCb.isChecked());
                }
                break;
            case R.id.modify_gesture_pwd_rl://修改手势密码
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, GestureSettingActivity.class);
                    startActivityForResult(intent, 10031);
                }
                break;
            case R.id.safepwd_cb://安全密码
                // With the switch on, turning it off needs password verification first; with it
                // off, a stored password key lets the switch be turned on straight away, otherwise
                // the user is sent to set one up.
                if (ClickCountUtil.isFastClick()) {
                    if (isSetSafe) {
                        showSafePwdDialog();
                    } else {
                        //已有安全密码数据时直接开启
                        if (WstSpHandler.hasKeySafePwd()) {
                            switchStatus = "1";
                            updateSecurityPwdStatus(switchStatus);
                        } else {
                            checkSecurityOff();
                        }
                    }
                } else {
                    // Here the checkbox is reset to the known server state rather than simply
                    // flipped back.
                    binding.safepwdCb.setChecked(isSetSafe);
                }
                break;
            case R.id.safety_cb://高安全模式
                if (ClickCountUtil.isFastClick()) {
                    // openHighSafety sets the checkbox itself in every branch, so the automatic
                    // toggle is always overwritten.
                    openHighSafety();
                } else {
                    binding.safetyCb.setChecked(!binding.safetyCb.isChecked());
                }
                break;
            case R.id.setting_logout_rl://注销账号
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, CrossActivity.class);
                    // The cancellation page is opened in CrossActivity with the current token
                    // appended as a query parameter.
                    String url = "https://sso.portal.example/uccp-user/resources/appSystem/personal/cancellation.html?token="
                            + WstSpHandler.getToken() + "&appType=iflytek_mmp_wst&type=app";
                    intent.putExtra("extra_url", url);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the stored gesture switch into isGesture and the checkbox, and reveals the
     * modify-gesture row only when it is on; it never hides that row.
     */
    private void initGestureCB() {
        isGesture = WstPreferencesUtils.getBoolean(activity, WstSpHandler.getUserId()
                + "gesture_switch", false);
        binding.gestureCb.setChecked(isGesture);
        if (isGesture) {
            binding.modifyGesturePwdRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 支付宝取消授权
     */
    private void alipayAccountDialog() {
        // Shows a confirm dialog that calls cancelAlipayCertification on confirm; the cancel
        // button does nothing beyond closing.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setTitleText("温馨提示")
                    .setContentText("取消授权后，下次使用支付宝账号登录时，需重新授权")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onCancelClick(View view) {
                        }

                        @Override
                        public void onOkClick(View view) {
                            cancelAlipayCertification();
                        }
                    }, "暂不取消", "确定").build();
        }
    }


    /**
     * 查询安全密码开关状态
     */
    private void getSecuritySwitch() {
        // Sends only the token; the reply is tagged 4280 and sets isSetSafe, the checkbox and the
        // reset row.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/getSecuritySwitch",
                HttpMethod.POST_FORM, stringMap, ResponseType.RESULT_JSON, mHandler, 4280);
    }

    /**
     * 处理接口返回数据
     */
    @Override
    public boolean handleMessage(Message message) {
        // Every reply closes the loading dialog first, whatever its tag or outcome.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        // For the 4226 case a null result or null JSON is checked; the other cases call isFlag
        // directly on the result.
        SoapResult mResult = (SoapResult) message.obj;
        switch (message.what) {
            case 4226:
                // Success needs errCode present, primitive and equal to "200"; anything else,
                // including a null result, falls through to the failure toast.
                if (null != mResult && null != mResult.getResultJson()) {
                    JsonObject jsonObject = mResult.getResultJson();
                    if (jsonObject.get("errCode") != null
                            && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            WstPreferencesUtils.setString(activity, "alipay_account", "");
                            binding.alipayAccountLayout.setVisibility(View.GONE);
                            WstToastUtil.showToast(activity, "已取消授权");
                            // Returning here skips the failure toast below; the return value is
                            // false either way.
                            return false;
                        }
                    }
                }
                WstToastUtil.showToast(activity, "操作失败，请稍后重试");
                break;
            case 4295:
                if (mResult.isFlag()) {
                    JsonObject jsonObject = mResult.getResultJson();
                    if (jsonObject.get("errCode") != null
                            && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            // switchStatus tells which update succeeded: "0" hides the reset row
                            // and clears isSetSafe, any other value shows it and sets isSetSafe.
                            if ("0".equals(switchStatus)) {
                                binding.resetSafePwdLayout.setVisibility(View.GONE);
                                isSetSafe = false;
                                WstToastUtil.showCenterToast(activity, "已关闭");
                            } else {
                                binding.resetSafePwdLayout.setVisibility(View.VISIBLE);
                                isSetSafe = true;
                                WstToastUtil.showCenterToast(activity, "已开启");
                            }
                            binding.safepwdCb.setChecked(isSetSafe);
                        } else {
                            // Server refused the update: the checkbox is flipped from its current
                            // state and the server's errMsg is shown when present.
                            binding.safepwdCb.setChecked(!binding.safepwdCb.isChecked());
                            if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObject.get("errMsg").getAsString());
                            }
                        }
                    }
                }
                break;
            case 4280:
                if (mResult.isFlag() && null != mResult.getResultJson()) {
                    try {
                        JsonObject resultObject = mResult.getResultJson();
                        // A reply without a primitive "data" value throws and lands in the empty
                        // catch, leaving isSetSafe and the checkbox as they were.
                        String resultFlg = resultObject.get("data").getAsString();
                        // Only "1" counts as on; any other data value turns the switch, checkbox
                        // and reset row off.
                        if ("1".equals(resultFlg)) {
                            isSetSafe = true;
                            binding.safepwdCb.setChecked(true);
                            binding.resetSafePwdLayout.setVisibility(View.VISIBLE);
                        } else {
                            isSetSafe = false;
                            binding.safepwdCb.setChecked(false);
                            binding.resetSafePwdLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            case 1117976:
                if (mResult.isFlag()) {
                    JsonObject jsonObjBIndInfo = mResult.getResultJson();
                    if (jsonObjBIndInfo.get("errCode") != null
                            && jsonObjBIndInfo.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObjBIndInfo.get("errCode").getAsString())) {
                            //请求成功
                            if (jsonObjBIndInfo.get("data") != null
                                    && jsonObjBIndInfo.get("data").isJsonObject()) {
                                JsonObject jsonObject = jsonObjBIndInfo.get("data").getAsJsonObject();
                                String bizNo = "";
                                String unCertifiedToken = "";
                                // Both fields must be present and primitive; if either is missing
                                // both stay empty strings and the flow still continues with them.
                                if (jsonObject != null && jsonObject.get("bizNo") != null
                                        && jsonObject.get("bizNo").isJsonPrimitive()
                                        && jsonObject.get("unCertifiedToken") != null
                                        && jsonObject.get("unCertifiedToken").isJsonPrimitive()) {
                                    bizNo = jsonObject.get("bizNo").getAsString();
                                    unCertifiedToken = jsonObject.get("unCertifiedToken").getAsString();
                                }
                                //跳转手机号码修改
                                toSecurityPwd(bizNo, unCertifiedToken);
                            }
                        } else if ("1105".equals(jsonObjBIndInfo.get("errCode").getAsString())) {
                            if (commonDialog == null) {
                                commonDialog = new CommonDialog(activity);
                            }
                            if (!commonDialog.isShowing()) {
                                commonDialog.setCancelAble(false)
                                        .setTitleText("温馨提示")
                                        .setContentText("今日已输错5次，请重置密码或明天再试")
                                        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                            @Override
                                            public void onCancelClick(View view) {
                                            }

                                            @Override
                                            public void onOkClick(View view) {
                                                if (ClickCountUtil.isFastClick()) {
                                                    Intent intentUpdate = new Intent(activity, SafePwdChoseActivity.class);
                                                    startActivity(intentUpdate);
                                                }
                                            }
                                        }, "我知道了", "重置密码").build();
                            }
                        } else {
                            if (jsonObjBIndInfo.get("errMsg") != null
                                    && jsonObjBIndInfo.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonObjBIndInfo.get("errMsg").getAsString());
                            } else {
                                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                            }
                        }
                    }
                }
                break;
            case 4294:
                if (mResult.isFlag()) {
                    JsonObject jsonCheckPwd = mResult.getResultJson();
                    if (jsonCheckPwd.get("errCode") != null
                            && jsonCheckPwd.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonCheckPwd.get("errCode").getAsString())) {
                            // A verified password is the step before turning the switch off, so a
                            // successful check is followed by an update with "0".
                            switchStatus = "0";
                            updateSecurityPwdStatus(switchStatus);
                        } else if ("1102".equals(jsonCheckPwd.get("errCode").getAsString())) {
                            // For code 1102 the data field carries the remaining attempts for
                            // today, which is inserted into the dialog text.
                            String error = jsonCheckPwd.get("data").getAsString();
                            if (commonDialog == null) {
                                commonDialog = new CommonDialog(activity);
                            }
                            if (!commonDialog.isShowing()) {
                                commonDialog.setCancelAble(false)
                                        .setTitleText("温馨提示")
                                        .setContentText("安全密码输入错误，今日剩余" + error + "次机会")
                                        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                            // Left button resets the password via
                                            // SafePwdChoseActivity, whose result comes back as
                                            // 10058; the right button reopens the password entry
                                            // dialog for another try.
                                            @Override
                                            public void onCancelClick(View view) {
                                                binding.safepwdCb.setChecked(isSetSafe);
                                                if (ClickCountUtil.isFastClick()) {
                                                    //修改密码_2
                                                    Intent intentUpdate = new Intent(activity, SafePwdChoseActivity.class);
                                                    startActivityForResult(intentUpdate, 10058);
                                                }
                                            }

                                            @Override
                                            public void onOkClick(View view) {
                                                showSafePwdDialog();
                                            }
                                        }, "重置密码", "重试").build();
                            }
                        } else if ("1105".equals(jsonCheckPwd.get("errCode").getAsString())) {
                            // Daily limit reached: the checkbox goes back to the server state
                            // before the dialog explains the limit and offers a reset.
                            binding.safepwdCb.setChecked(isSetSafe);
                            if (commonDialog == null) {
                                commonDialog = new CommonDialog(activity);
                            }
                            if (!commonDialog.isShowing()) {
                                commonDialog.setCancelAble(false)
                                        .setTitleText("温馨提示")
                                        .setContentText("今日已输错5次，请重置密码或明天再试")
                                        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                            @Override
                                            public void onCancelClick(View view) {
                                            }

                                            @Override
                                            public void onOkClick(View view) {
                                                if (ClickCountUtil.isFastClick()) {
                                                    //修改密码_2
                                                    Intent intentUpdate = new Intent(activity, SafePwdChoseActivity.class);
                                                    startActivityForResult(intentUpdate, 10058);
                                                }
                                            }
                                        }, "我知道了", "重置密码").build();
                            }
                        } else {
                            // Any other error code flips the checkbox and shows errMsg only when
                            // the server sent a primitive one.
                            binding.safepwdCb.setChecked(!binding.safepwdCb.isChecked());
                            if (jsonCheckPwd.get("errMsg") != null && jsonCheckPwd.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, jsonCheckPwd.get("errMsg").getAsString());
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * 退出登录
     */
    private void logOutToken() {
        // Sends the token with the custom response type under tag 4097; no case handles that tag,
        // so its reply only passes through the dialog dismissal and default branch.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v2/loginoutLongToken",
                HttpMethod.POST_FORM, stringMap, ResponseType.CUSTOM, mHandler, 4097);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes used with startActivityForResult in this class route each result here;
        // only 10030 gets handling when the result is not RESULT_OK.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10027://修改密码，更改手机号、身份证号
                    if (null != data) {
                        // Code 403 from the password screen signs the user out with
                        // wstLogOut(true) and closes this screen with RESULT_OK.
                        if ("403".equals(data.getStringExtra("errCode"))) {
                            new WstLoginHandler(activity).wstLogOut(true);
                            setResult(RESULT_OK);
                            finish();
                        }
                        // A successful password change revokes the long token on the server, signs
                        // out locally with wstLogOut(false) and closes this screen.
                        if ("success".equals(data.getStringExtra("changePassword"))) {
                            logOutToken();
                            new WstLoginHandler(activity).wstLogOut(false);
                            setResult(RESULT_OK);
                            finish();
                        }
                        // A returned new phone is saved and shown; numbers longer than 7
                        // characters are masked, for example an 11-digit number, while shorter
                        // ones are shown as returned.
                        if (WstStringUtils.isNotBlank(data.getStringExtra("newPhone"))) {
                            String newPhone = data.getStringExtra("newPhone");
                            //手机号码-保存
                            WstSpHandler.saveValue(newPhone, "user_phone", "user_phone_ago");
                            //手机号码
                            if (newPhone.length() > 7) {
                                binding.phoneTv.setText(WstStringUtils.hideString(newPhone, 3, 4));
                            } else {
                                binding.phoneTv.setText(newPhone);
                            }
                        }
                    }
                    break;
                // Shared by the no-card phone screen and the verified phone-change screen: 403
                // signs out and returns at once, before any of the steps below.
                case 10028://修改手机号，更改手机号
                    if (null != data) {
                        if ("403".equals(data.getStringExtra("errCode"))) {
                            new WstLoginHandler(activity).wstLogOut(true);
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        if (WstStringUtils.isNotBlank(data.getStringExtra("newPhone"))) {
                            String newPhone = data.getStringExtra("newPhone");
                            //手机号码-保存
                            WstSpHandler.saveValue(newPhone, "user_phone", "user_phone_ago");
                            //手机号码
                            if (newPhone.length() > 7) {
                                binding.phoneTv.setText(WstStringUtils.hideString(newPhone, 3, 4));
                            } else {
                                binding.phoneTv.setText(newPhone);
                            }
                        }
                        // forPwd equal to "1" opens SafePasswordActivity with that value as
                        // toThree, and its result comes back under 10058.
                        if (WstStringUtils.isNotBlank(data.getStringExtra("forPwd"))) {
                            String changePwd = data.getStringExtra("forPwd");
                            if ("1".equals(changePwd)) {
                                if (ClickCountUtil.isFastClick()) {
                                    //修改密码_1
                                    Intent intentUpdate = new Intent(activity, SafePasswordActivity.class);
                                    intentUpdate.putExtra("toThree", changePwd);
                                    startActivityForResult(intentUpdate, 10058);
                                }
                            }
                        }
                    }
                    // The same setSafePwd success handling as 10058 runs here too, after the phone
                    // steps of this case.
                    if (null != data) {
                        if ("success".equals(data.getStringExtra("setSafePwd"))) {
                            binding.resetSafePwdLayout.setVisibility(View.VISIBLE);
                            isSetSafe = true;
                            binding.safepwdCb.setChecked(true);
                            if ("1".equals(noPwdChange)) {
                                noPwdChange = "";
                                //直接走更换流程
                                showPwdSecurityDialog();
                            }
                        }
                    }
                    break;
                case 10030://手势认证
                    // Gesture setup succeeded: the checkbox, row, field and stored switch are all
                    // set on, and the modify row appears.
                    binding.gestureCb.setChecked(true);
                    CustomToast.createToastConfig(activity).ToastShow("手势设置成功",
                            R.drawable.toast_true_icon, Toast.LENGTH_SHORT);
                    binding.modifyGesturePwdRl.setVisibility(View.VISIBLE);
                    isGesture = true;
                    WstPreferencesUtils.setBoolean(activity,
                            WstSpHandler.getUserId() + "gesture_switch", true);
                    break;
                case 10031://手势修改
                    CustomToast.createToastConfig(activity).ToastShow("手势修改成功",
                            R.drawable.toast_true_icon, Toast.LENGTH_SHORT);
                    break;
                // Result of password setup or reset screens; success shows the reset row and marks
                // the switch on without asking the server again.
                case 10058://安全密码
                    if (null != data) {
                        if ("success".equals(data.getStringExtra("setSafePwd"))) {
                            binding.resetSafePwdLayout.setVisibility(View.VISIBLE);
                            isSetSafe = true;
                            binding.safepwdCb.setChecked(true);
                            // When setup started from the phone-change warning, the "1" marker is
                            // cleared once and the user is asked whether to continue changing or
                            // binding the phone.
                            if ("1".equals(noPwdChange)) {
                                noPwdChange = "";
                                //直接走更换流程
                                showPwdSecurityDialog();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Gesture setup was left without success, so the checkbox ticked by the tap is cleared
            // again.
            switch (requestCode) {
                case 10030:
                    binding.gestureCb.setChecked(false);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 取消支付宝授权
     */
    private void cancelAlipayCertification() {
        //请求接口
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v2/loginByAliunbind",
                HttpMethod.POST_FORM, stringMap, ResponseType.RESULT_JSON, mHandler, 4226);
    }


    /**
     * 指纹变更
     */
    private boolean changeFinger() {
        // Returns true when a fingerprint is enrolled; otherwise it shows a prompt whose confirm
        // button opens the system settings screen and returns false.
        if (!mManager.hasEnrolledFingerprints()) {
            if (commonDialog == null) {
                commonDialog = new CommonDialog(activity);
            }
            if (!commonDialog.isShowing()) {
                commonDialog.setCancelAble(false)
                        .setTitleText("未录入指纹")
                        .setContentText("您的设备当前未录入指纹，请先录入")
                        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                            @Override
                            public void onCancelClick(View view) {
                            }

                            @Override
                            public void onOkClick(View view) {
                                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                            }
                        }, "取消", "确定").build();
            }
            return false;
        }
        return true;
    }

    /**
     * 手势关闭时显示
     */
    private void showGestureCloseNotice() {
        // Confirm dialog for turning gestures off; cancel re-checks the box, confirm clears the
        // switch and all stored gesture data.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setTitleText("温馨提示")
                    .setContentText("是否确定关闭手势解锁？")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onCancelClick(View view) {
                            binding.gestureCb.setChecked(true);
                        }

                        @Override
                        public void onOkClick(View view) {
                            binding.gestureCb.setChecked(false);
                            isGesture = false;
                            //高安全
                            if (!isFinger) {
                                binding.safetyCb.setChecked(false);
                                WstPreferencesUtils.setBoolean(activity,
                                        WstSpHandler.getUserId() + "high_safety_ceritfy", false);
                            }
                            // Clears the switch, the stored gesture, the error time and the error
                            // count, so turning gestures on later starts from a fresh setup.
                            WstPreferencesUtils.setBoolean(activity,
                                    WstSpHandler.getUserId() + "gesture_switch", false);
                            WstPreferencesUtils.setString(activity,
                                    WstSpHandler.getUserId() + "gesture_password", "");
                            WstPreferencesUtils.setLong(activity,
                                    WstSpHandler.getUserId() + "gesture_error_time", 0L);
                            WstPreferencesUtils.setInt(activity,
                                    WstSpHandler.getUserId() + "gesture_error_num", 0);
                            binding.modifyGesturePwdRl.setVisibility(View.GONE);
                        }
                    }, "取消", "确定").build();
        }
    }

    /**
     * 指纹关闭时显示
     */
    private void showFingerCloseNotice() {
        // Confirm dialog for turning fingerprint off; cancel re-checks the box, confirm clears the
        // switch and, if gestures are also off, high safety.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setTitleText("温馨提示")
                    .setContentText("是否确定关闭指纹解锁？")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onCancelClick(View view) {
                            binding.fingerCb.setChecked(true);
                        }

                        @Override
                        public void onOkClick(View view) {
                            binding.fingerCb.setChecked(false);
                            isFinger = false;
                            //高安全
                            if (!isGesture) {
                                binding.safetyCb.setChecked(false);
                                WstPreferencesUtils.setBoolean(activity,
                                        WstSpHandler.getUserId() + "high_safety_ceritfy", false);
                            }
                            WstPreferencesUtils.setBoolean(activity,
                                    WstSpHandler.getUserId() + "finger_switch", false);
                        }
                    }, "取消", "确定").build();
        }
    }

    /**
     * 指纹验证弹框
     */
    private void showFingerDialog() {
        // Runs a fingerprint check in FingerCertifyDialog and only turns the switch on after it
        // succeeds; nothing is stored unless the callback reports success.
        if (fingerCertifyDialog == null) {
            fingerCertifyDialog = new FingerCertifyDialog(activity);
        }
        if (!fingerCertifyDialog.isShowing()) {
            fingerCertifyDialog.starFingerCertify(new FingerCertifyDialog.FingerCallBack() {
                @Override
                public void success() {
                    // Success turns the switch on, records a passed home certification and resets
                    // the stored error count for this user.
                    binding.fingerCb.setChecked(true);
                    isFinger = true;
                    WstPreferencesUtils.setBoolean(activity,
                            WstSpHandler.getUserId() + "finger_switch", true);
                    WstPreferencesUtils.setBoolean(activity,
                            WstSpHandler.getUserId() + "finger_home_certify_result", true);
                    WstPreferencesUtils.setInt(activity,
                            WstSpHandler.getUserId() + "finger_error_num", 0);
                    CustomToast.createToastConfig(activity).ToastShow("指纹开启成功",
                            R.drawable.toast_true_icon, Toast.LENGTH_SHORT);
                }

                @Override
                public void cancel() {
                    //当前是否选中
                    boolean isChecked = binding.fingerCb.isChecked();
                    binding.fingerCb.setChecked(!isChecked);
                }

                @Override
                public void failed() {
                    // Stores the failure time, which the fingerprint branch of onClick uses for
                    // its 30-second block.
                    WstPreferencesUtils.setLong(activity, WstSpHandler.getUserId()
                            + "finger_error_time", System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * 由userId生成authid
     */
    private String getAuthid() {
        // Returns "w" plus characters 8 to 23 of the user id in lower case, or an empty string
        // when the id is null or shorter than 24; for example "ABCDEFGH1234567890ABCDEF" gives
        // "w1234567890abcdef".
        String authId = "";
        if (WstSpHandler.getUserId() != null) {
            if (WstSpHandler.getUserId().length() >= 24) {
                authId = "w" + WstSpHandler.getUserId().substring(8, 24).toLowerCase();
            }
        }
        return authId;
    }

    /**================安全密码相关================*/
    /**
     * 安全密码显示弹框
     */
    private void showSafePwdDialog() {
        // Password entry dialog for turning the switch off; both its buttons put the checkbox back
        // to isSetSafe, so it only changes after the server confirms.
        if (pwdDialog == null) {
            pwdDialog = new CommonSafePwdDialog(activity);
        }
        if (!pwdDialog.isShowing()) {
            pwdDialog.setCancelAble(false)
                    .setTitleText("温馨提示")
                    .setContentText("请输入安全密码验证身份")
                    .setButtonTwoListener(new CommonSafePwdDialog.ButtonTwoListener() {
                        @Override
                        public void onCancelClick(View view) {
                            binding.safepwdCb.setChecked(isSetSafe);
                        }

                        @Override
                        public void onOkClick(View view) {
                            binding.safepwdCb.setChecked(isSetSafe);
                        }

                        @Override
                        public void onGetPwd(String safePwd, String safeOnlyId) {
                            // safePwd is sent only when safeOnlyId has exactly six characters;
                            // with five characters the user gets a toast and no request is sent.
                            if (safeOnlyId.length() == 6) {
                                checkSecurityPwd(safePwd);
                            } else {
                                WstToastUtil.showCenterToast(activity, "请输入安全密码");
                            }
                        }
                    }, "取消", "确定").build();
        }
    }

    /**
     * 校验安全密码
     */
    private void checkSecurityPwd(String pwd) {
        // Shows the loading dialog and posts the token and entered password; the 4294 reply
        // decides whether the switch-off update follows.
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", WstSpHandler.getToken());
        stringMap.put("safePwd", pwd);
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/checkSecurityPassWord",
                HttpMethod.POST_FORM, stringMap, ResponseType.RESULT_JSON, mHandler, 4294);
    }

    /**
     * 更新安全密码开关状态
     */
    private void updateSecurityPwdStatus(String statusType) {
        // statusType "1" turns the switch on and "0" turns it off; callers store the same value in
        // switchStatus first so the 4295 reply can read it.
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", WstSpHandler.getToken());
        stringMap.put("switchStatus", statusType);
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/updateSecuritySwitch",
                HttpMethod.POST_FORM, stringMap, ResponseType.RESULT_JSON, mHandler, 4295);
    }

    /**
     * 启动安全密码验证
     */
    private void checkSafePwdOn() {
        // Starts WstSecurityPwdHandler with no user info and only logs the cancel or success
        // message; it changes no state.
        new WstSecurityPwdHandler(activity).startSecurityPwd(new WstSecurityPwdImp() {
            @Override
            public void onCancel(String s) {
                WstLogUtil.d("===>facepwd", s);
            }

            @Override
            public void onSuccess(String s) {
                WstLogUtil.d("===>facepwd", s);
            }
        });
    }

    /**
     * 点击时没有安全密码
     */
    private void checkSecurityOff() {
        //跳转校验
        Intent intentUpdate = new Intent(activity, SafePwdChoseActivity.class);
        startActivityForResult(intentUpdate, 10058);
        binding.safepwdCb.setChecked(isSetSafe);
    }

    /**
     * 换手机号时提示开启安全密码
     */
    private void showCloseSecurityDialog() {
        // Offered when a password key is stored but the switch is off; confirm requests the switch
        // on, and phone change must then be tapped again.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("当前业务需要使用您的安全密码用于身份验证，请先开启安全密码")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onOkClick(View view) {
                        if (ClickCountUtil.isFastClick()) {
                            //开启安全密码
                            switchStatus = "1";
                            updateSecurityPwdStatus(switchStatus);
                        }
                    }
                }, "取消", "立即开启").build();
    }

    /**
     * 安全密码设置完成后提示继续修改或绑定手机号
     */
    private void showPwdSecurityDialog() {
        // Builds the follow-up prompt after password setup; the wording and right button label
        // depend on whether a phone is already stored.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        String hintType = "";
        if (WstStringUtils.isNotBlank(WstSpHandler.getUserPhone())) {
            hintType = "修改手机号";
        } else {
            hintType = "绑定手机号";
        }
        commonDialog.setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("安全密码已设置完成，是否继续" + hintType + "码？")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onOkClick(View view) {
                        if (ClickCountUtil.isFastClick()) {
                            // Restarts the phone-change chain from the pre-bind request, now that
                            // the password exists.
                            changePhoneFirst();
                        }
                    }
                }, "取消", hintType).build();
    }

    /**
     * 获取更换手机号所需的bizNo与unCertifiedToken
     */
    private void changePhoneFirst() {
        //请求接口
        Map<String, String> stringMap = new HashMap<>();
        // Pre-bind request for phone change; its 1117976 reply supplies the bizNo and
        // unCertifiedToken that toSecurityPwd passes on.
        stringMap.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/perBindPhoneFirst",
                HttpMethod.POST_FORM, stringMap, ResponseType.RESULT_JSON, mHandler, 1117976);
    }

    /**
     * 安全密码验证通过后跳转更换手机号
     */
    private void toSecurityPwd(String bizNo, String unCertifiedToken) {
        // The handler is given bizNo and unCertifiedToken before starting, and both are forwarded
        // to the phone-change screen on success.
        WstSecurityPwdHandler securityPwdHandler = new WstSecurityPwdHandler(activity).setUserInfo(bizNo, unCertifiedToken);
        securityPwdHandler.startSecurityPwd(new WstSecurityPwdImp() {
            @Override
            public void onSuccess(String s) {
                // Only the exact string "success" opens the phone-change screen; any other
                // message, and cancel, leave the user here.
                if (s.equals("success")) {
                    intent = new Intent(activity, ChangePhoneNumberActivity.class);
                    intent.putExtra("token", WstSpHandler.getToken());
                    intent.putExtra("oldPhone", WstSpHandler.getUserPhone());
                    intent.putExtra("phoneNo", WstSpHandler.getUserPhone());
                    intent.putExtra("credentType", WstSpHandler.getCardType());
                    intent.putExtra("credentTypeName", WstSpHandler.getCardTypeName());
                    intent.putExtra("businessType", "11");
                    intent.putExtra("bizNo", bizNo);
                    intent.putExtra("unCertifiedToken", unCertifiedToken);
                    startActivityForResult(intent, 10028);
                }
            }

            @Override
            public void onCancel(String s) {
            }
        });
    }

    /**
     * 视频播放器参数获取
     */
    private void showPhoneVideo() {
        // Reads the configured video path; a blank value is turned into an empty string so the
        // warning dialog hides the video entry.
        String url = BaseSaveInstance.getInstance().getWstPhoneVideoPath();
        if (!WstStringUtils.isNotBlank(url)) {
            mVideoPath = "";
        } else {
            mVideoPath = url;
        }
    }

    /**
     * 没有安全密码时的提示弹框
     */
    private void showSafeWorningDialog() {
        // Shown when no security password exists; the left button opens the offline-window page
        // and the right button starts password setup marked for phone change.
        if (spanDialog == null) {
            spanDialog = new CommonDialog(activity);
        }
        spanDialog.setCancelAble(false).
                setTitleText("温馨提示")
                .setContentText("当前业务需完成五级实名认证，请点击下方“立即提升”完成认证。若线上认证失败，可携带有效身份证件至线下窗口办理。")
                .setTextLeft()
                .setVideoListener(WstStringUtils.isNotBlank(mVideoPath), new CommonDialog.VideoListener() {
                    @Override
                    public void onVideoClick(View view) {
                        if (ClickCountUtil.isFastClick()) {
                            Intent videoIntent = new Intent(activity, CrossActivity.class);
                            videoIntent.putExtra("extra_url", mVideoPath);
                            startActivity(videoIntent);
                        }
                    }
                })
                .setCloseShow(true)
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        // Opens the offline-window page in CrossActivity and closes the warning;
                        // no setup state changes.
                        Intent offlineIntent = new Intent(activity, CrossActivity.class);
                        offlineIntent.putExtra("extra_url",
                                "https://sso.portal.example/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                        startActivity(offlineIntent);
                        spanDialog.dismiss();
                    }

                    @Override
                    public void onOkClick(View view) {
                        // The marker must be set before checkSecurityOff so the 10058 result knows
                        // to continue into phone change after setup.
                        noPwdChange = "1";
                        checkSecurityOff();
                        spanDialog.dismiss();
                    }
                }, "线下窗口", "立即提升").build();
    }

    /**
     * 关于高安全等级模式
     */
    private void openHighSafety() {
        // Without fingerprint or gesture on, the mode cannot be enabled; with one on, each call
        // toggles isHighSafety, the checkbox and the stored flag together.
        if (isFinger || isGesture) {
            if (isHighSafety) {
                isHighSafety = false;
                binding.safetyCb.setChecked(false);
                WstPreferencesUtils.setBoolean(activity,
                        WstSpHandler.getUserId() + "high_safety_ceritfy", false);
                CustomToast.createToastConfig(activity).ToastShow("已关闭\n将降低解锁验证频率",
                        R.drawable.toast_error_icon, Toast.LENGTH_SHORT);
            } else {
                isHighSafety = true;
                binding.safetyCb.setChecked(true);
                WstPreferencesUtils.setBoolean(activity,
                        WstSpHandler.getUserId() + "high_safety_ceritfy", true);
                CustomToast.createToastConfig(activity).ToastShow("已开启\n将提高解锁验证频率",
                        R.drawable.toast_true_icon, Toast.LENGTH_SHORT);
            }
        } else {
            binding.safetyCb.setChecked(false);
            CustomToast.createToastConfig(activity).ToastShow("请先开启一种解锁方式，再开启高安全验证模式",
                    R.drawable.toast_error_icon, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses a loading dialog still showing for a request whose reply never came, before
        // the window goes away.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        super.onDestroy();
    }
}
