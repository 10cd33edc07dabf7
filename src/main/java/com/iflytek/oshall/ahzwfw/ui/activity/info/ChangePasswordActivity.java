/*
 * Lets a signed-in user change their password through three masked fields: old, new and
 * confirmation. A watcher on each field caps it at 20 characters and keeps the clear buttons and
 * submit button in step with the contents, and the new-password field also drives a strength
 * indicator. Submitting validates locally and then posts a form request; the reply comes back
 * through mHandler as a Message and is routed by its what code in handleMessage. Each outcome
 * either finishes with a result Intent, shows a toast, or opens a dialog leading to
 * FindPasswordActivity, whose result is relayed to this screen's caller in onActivityResult.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityChangePasswordBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.login.FindPasswordActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.NoEmojiInputFilter;
import com.iflytek.oshall.ahzwfw.utils.PasswordValidator;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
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

//更改密码
public class ChangePasswordActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Read from the launching Intent and forwarded to FindPasswordActivity only when not blank.
     */
    private String userAccount;
    /**
     * Built with this activity as its Callback on the looper of the thread running initData, so
     * network replies are delivered to handleMessage there.
     */
    private Handler mHandler;
    /**
     * Shown before the password request and dismissed on any handled reply and in onDestroy.
     */
    private WstLoadingDialog mLoadingDialog;
    /**
     * Assigned in initView and used as the context for toasts, dialogs and intents, so those paths
     * rely on initView having run.
     */
    private Activity activity;
    /**
     * Comes from the "token" extra and stays null if that extra is absent; it is sent with both
     * requests and to FindPasswordActivity.
     */
    private String mToken;
    /**
     * Inflated in getInflater, which has to run before initView or any handler touches the views.
     */
    public ActivityChangePasswordBinding binding;
    private String bizId;
    /**
     * Created on the first 1065 reply and reused afterwards; its listeners are set again on each
     * showing.
     */
    private CommonDialog commonDialog;

    @Override
    public View getInflater() {
        // Keeps the binding in a field so every later method reaches the views through it; the
        // returned root is the screen's view.
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);
        Intent intent = getIntent();
        // Without an Intent both mToken and userAccount stay null.
        if (intent != null) {
            mToken = intent.getStringExtra("token");
            userAccount = intent.getStringExtra("userAccount");
        }
    }

    @Override
    public void initView() {
        activity=this;
        binding.titleLayout.titleTv.setText(R.string.change_password);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.closeOldPasswordLayout.setOnClickListener(this);
        binding.closeNewPasswordLayout.setOnClickListener(this);
        binding.closeSurePasswordLayout.setOnClickListener(this);
        binding.oldEyeLayout.setOnClickListener(this);
        binding.newEyeLayout.setOnClickListener(this);
        binding.sureEyeLayout.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.forgetPassword.setOnClickListener(this);
        // 密码输入框默认隐藏
        binding.inputOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                InputType.TYPE_CLASS_TEXT);

        binding.inputNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                InputType.TYPE_CLASS_TEXT);
        binding.inputSurePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                InputType.TYPE_CLASS_TEXT);
        // Submit starts disabled; refreshSubmitButtonState turns it on only after all three fields
        // hold text.
        binding.button.setClickable(false);
        // Only the new-password watcher gets true, so only edits there recompute the strength
        // indicator, while every field refreshes the clear buttons and the submit state.
        changeButtonState(binding.inputOldPassword, false);
        changeButtonState(binding.inputNewPassword, true);
        changeButtonState(binding.inputSurePassword, false);
        // setFilters replaces the field's whole filter array, so any filter declared in the
        // layout, such as a length limit, no longer applies; the 20-character cap comes from the
        // text watcher.
        binding.inputOldPassword.setFilters(new InputFilter[]{new NoEmojiInputFilter()});
        binding.inputNewPassword.setFilters(new InputFilter[]{new NoEmojiInputFilter()});
        binding.inputSurePassword.setFilters(new InputFilter[]{new NoEmojiInputFilter()});
    }

    /**
     * Attaches one watcher per field; flag picks whether that field also drives the strength
     * indicator.
     */
    private void changeButtonState(EditText editText, boolean flag) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint({"UseCompatLoadingForDrawables", "ResourceType"})
            @Override
            public void afterTextChanged(Editable s) {
                // Deleting from the Editable fires this watcher again. Pasting 25 characters runs
                // delete(20, 25), and the nested pass sees length 20 and skips the trim.
                if (s.length() > 20) {
                    s.delete(20, s.length());
                }
                if (flag) {
                    updatePasswordStrengthIndicator();
                }
                refreshClearButtonVisibility();
                refreshSubmitButtonState();

            }
        });
    }

    /**
     * The checks run high, middle, low, and the first match wins. When none matches, the default
     * image and an empty label are shown while the previous text colour is left in place.
     */
    private void updatePasswordStrengthIndicator() {
        String password=binding.inputNewPassword.getText().toString();
        if (PasswordValidator.isValidHighPassword(password)) {
            binding.imgLevel.setImageResource(R.drawable.pwd_high);
            binding.nameLevel.setText("\u9ad8");
            binding.nameLevel.setTextColor(getResources().getColor(R.color.color_5cc203));
        } else if (PasswordValidator.isValidLowMiddlePassword(password)) {
            binding.imgLevel.setImageResource(R.drawable.pwd_middle);
            binding.nameLevel.setText("\u4e2d");
            binding.nameLevel.setTextColor(getResources().getColor(R.color.color_ffa400));
        } else if (PasswordValidator.isValidLowPassword(password)) {
            binding.imgLevel.setImageResource(R.drawable.pwd_low);
            binding.nameLevel.setText("\u4f4e");
            binding.nameLevel.setTextColor(getResources().getColor(R.color.color_ff2200));
        } else {
            binding.imgLevel.setImageResource(R.drawable.pwd_default);
            binding.nameLevel.setText("");
        }
        // The two requirement icons are recomputed on every edit, independently of the level
        // chosen above.
        binding.selectIcon.setActivated(PasswordValidator.isFirstSelect(password));
        binding.selectIconTwo.setActivated(PasswordValidator.doesContainAtLeastTwoTypes(password));
    }

    private void refreshClearButtonVisibility() {
        // A local alias that shadows the field; it refers to the same binding.
        ActivityChangePasswordBinding binding = this.binding;
        // Each clear button is visible only while its field is non-blank by isNotBlank, so a field
        // that test treats as blank keeps its button hidden.
        binding.closeOldPasswordLayout.setVisibility(
                WstStringUtils.isNotBlank(binding.inputOldPassword.getText().toString()) ? View.VISIBLE : View.GONE
        );
        binding.closeNewPasswordLayout.setVisibility(
                WstStringUtils.isNotBlank(binding.inputNewPassword.getText().toString()) ? View.VISIBLE : View.GONE
        );
        binding.closeSurePasswordLayout.setVisibility(
                WstStringUtils.isNotBlank(binding.inputSurePassword.getText().toString()) ? View.VISIBLE : View.GONE
        );
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void refreshSubmitButtonState() {
        // Checks presence only; lengths, rules and matching are left to onSubmitClick.
        boolean canSubmit =
                WstStringUtils.isNotBlank(binding.inputOldPassword.getText().toString())
                        && WstStringUtils.isNotBlank(binding.inputNewPassword.getText().toString())
                        && WstStringUtils.isNotBlank(binding.inputSurePassword.getText().toString());

        if (canSubmit) {
            binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
            binding.button.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
            binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        }
        // While not clickable, taps never reach onClick; onSubmitClick still re-checks each field
        // for blanks.
        binding.button.setClickable(canSubmit);
    }

    /**
     * A password input type installs the shared PasswordTransformationMethod instance, so the
     * identity comparison is true on the first tap, which reveals the text and shows the open-eye
     * icon.
     */
    private void togglePasswordVisibility(EditText editText, android.widget.ImageView eyeIcon) {
        boolean isHidden = android.text.method.PasswordTransformationMethod.getInstance()
                == editText.getTransformationMethod();
        if (isHidden) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeIcon.setImageResource(R.drawable.eye_open);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeIcon.setImageResource(R.drawable.eye_close);
        }
        // Swapping the transformation moves the cursor, so it is put back after the last
        // character.
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed before dispatch, whichever request replied.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // The cast happens before the switch; a what code other than the two below is ignored.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4225:
                handleChangePasswordResult(soapResult);
                break;
            case 4164:
                handleFaceVerifyResult(soapResult);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, and the plain Handler
        // built in initData does nothing there.
        return false;
    }

    /**
     * A reply without JSON, or one with a missing or non-primitive errCode (JsonNull counts as
     * non-primitive), gets the network-error toast. getAsString also turns a numeric errCode such
     * as 200 into "200", so the string comparisons below still match.
     */
    private void handleChangePasswordResult(SoapResult soapResult) {
        if (soapResult == null || soapResult.getResultJson() == null) {
            WstToastUtil.showCenterToast(activity,"网络异常，请稍后再试");
            return;
        }
        JsonObject jsonObject = soapResult.getResultJson();
        String errCode = null;
        String errMsg = null;
        if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
            errCode = jsonObject.get("errCode").getAsString();
        } else {
            WstToastUtil.showCenterToast(activity,"网络异常，请稍后再试");
            return;
        }
        // Branches in order: 200 finishes with success, 1065 opens the forgot-password dialog, 403
        // hands the code to the caller, and anything else shows errMsg or the default toast.
        if ("200".equals(errCode)) {
            finishWithSuccess();
        } else if ("1065".equals(errCode)) {
            showNonIdCardUserDialog();
        } else if("403".equals(errCode)){
            finishWithErrCode("403");
        }else {
            if (jsonObject.get("errMsg") != null && jsonObject.get("errMsg").isJsonPrimitive()) {
                errMsg = jsonObject.get("errMsg").getAsString();
            } else {
                errMsg = "网络异常，请稍后再试";
            }
            WstToastUtil.showCenterToast(activity,errMsg);
        }
    }

    /**
     * The caller receives RESULT_OK with changePassword set to "success".
     */
    private void finishWithSuccess() {
        WstToastUtil.showCenterToast(activity, "密码重置成功");
        Intent intent = new Intent();
        intent.putExtra("changePassword", "success");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * This also returns RESULT_OK, so the caller has to tell outcomes apart by the extras.
     */
    private void finishWithErrCode(String errCode) {
        Intent intent = new Intent();
        intent.putExtra("errCode", errCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * setCancelAble(false) means only the two buttons end the dialog; cancel dismisses it, and the
     * ok button opens FindPasswordActivity.
     */
    private void showNonIdCardUserDialog() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelAble(false).setTitleText("温馨提示").
                setContentText("您为非身份证类型用户，请您选择忘记密码进行密码重置操作").
                setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onOkClick(View view) {
                        navigateToFindPassword();
                    }
                }, "返回", "忘记密码").build();
    }

    /**
     * 设置新密码
     */
    private void userChangePassword(String oldPassword, String newPassword) {
        // The dialog is shown only while the activity is alive and the dialog is not already up;
        // showing a dialog for a finishing activity can fail.
        if (mLoadingDialog != null&&activity!=null&&!activity.isFinishing()&&!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // The old and new passwords are percent-encoded, so "a b&" becomes "a+b%26"; the token is
        // sent unencoded.
        params.put("oldPassword", URLEncoder.encode(oldPassword));
        params.put("password", URLEncoder.encode(newPassword));
        params.put("token", mToken);
        // What code 4225 routes the reply through handleMessage to handleChangePasswordResult, and
        // RESULT_JSON makes getResultJson the part that gets read.
        WstRestClient.getInstance().apiRequest("/v4/user/updatePwd", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4225);
    }

    /**
     * 人脸认证
     */
    private void faceVerifyResult(String messageTicket) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mToken);
        params.put("businessType", "8");
        params.put("bizId", bizId);
        params.put("authId", messageTicket);
        WstRestClient.getInstance().apiRequest("/v3/user/getFaceCertificateStateAllNew", HttpMethod.POST_FORM, params,
                ResponseType.RESULT_JSON, mHandler, 4164);
    }

    /**
     * A missing, malformed or non-200 reply gives the same failure toast; 200 finishes exactly as
     * a successful password change does.
     */
    private void handleFaceVerifyResult(SoapResult soapResult) {
        if (soapResult == null || soapResult.getResultJson() == null) {
            WstToastUtil.showCenterToast(activity,"认证失败");
            return;
        }
        JsonObject jsonObject = soapResult.getResultJson();
        String errCode = null;
        if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
            errCode = jsonObject.get("errCode").getAsString();
        } else {
            WstToastUtil.showCenterToast(activity,"认证失败");
            return;
        }
        if ("200".equals(errCode)) {
            finishWithSuccess();
        } else {
            WstToastUtil.showCenterToast(activity,"认证失败");
        }
    }

    /**
     * Request code 10029 is the one matched in onActivityResult.
     */
    private void navigateToFindPassword() {
        Intent intent = new Intent(activity, FindPasswordActivity.class);
        intent.putExtra("token", mToken);
        if (WstStringUtils.isNotBlank(userAccount)) {
            intent.putExtra("userAccount", userAccount);
        }
        startActivityForResult(intent, 10029);
    }

    /**
     * 修改密码按钮被点击后响应
     */
    private void onSubmitClick() {
        // Checks run in order and the first failure shows its toast and stops. For example, new
        // "abc" with confirmation "abd" fails the 8–20 length check before the mismatch check is
        // reached.
        String oldPassword = binding.inputOldPassword.getText().toString();
        String newPassword = binding.inputNewPassword.getText().toString();
        String surePassword = binding.inputSurePassword.getText().toString();
        if (WstStringUtils.isBlank(oldPassword)) {
            WstToastUtil.showCenterToast(activity, "请输入原密码");
            return;
        }
        if (WstStringUtils.isBlank(newPassword)) {
            WstToastUtil.showCenterToast(activity, "请输入新密码");
            return;
        }
        if (WstStringUtils.isBlank(surePassword)) {
            WstToastUtil.showCenterToast(activity, "请输入确认密码");
            return;
        }
        // Only the confirmation is checked for Chinese; a new password that differs from it is
        // caught later by the equality check.
        if (PasswordValidator.hasChinese(surePassword)) {
            WstToastUtil.showCenterToast(activity, "密码不能输入中文，请重新输入");
            return;
        }
        // length() counts UTF-16 code units, so the 8–20 bounds are inclusive in those units.
        int passwordLength = newPassword.length();
        if (passwordLength < 8 || passwordLength > 20) {
            WstToastUtil.showCenterToast(activity, "密码为8-20位，请重新输入");
            return;
        }
        // Reaches here only with a new password of 8 to 20 units; CommUtil.changePassword decides
        // the composition rule.
        if (!CommUtil.changePassword(newPassword)) {
            WstToastUtil.showCenterToast(activity, "密码至少包含大写字母、小写字母、数字、特殊符号中的两种，请重新输入");
            return;
        }
        if (!newPassword.equals(surePassword)) {
            WstToastUtil.showCenterToast(activity, "两次密码输入不一致");
            return;
        }
        // Sent only after every check passes.
        userChangePassword(oldPassword, newPassword);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10029: // 忘记密码页面返回
                // A cancelled return, or one without data, leaves this screen open.
                if (resultCode == RESULT_OK && data != null) {
                    Intent intent = new Intent();
                    String errCode = data.getStringExtra("errCode");
                    // Precedence is 403, then success, then newPhone; each one returns RESULT_OK
                    // and finishes, and when none matches the screen stays open.
                    if ("403".equals(errCode)) {
                        intent.putExtra("errCode", "403");
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    String changePassword = data.getStringExtra("changePassword");
                    if ("success".equals(changePassword)) {
                        intent.putExtra("changePassword", "success");
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    String newPhone = data.getStringExtra("newPhone");
                    if (newPhone != null) {
                        // Passes the new phone value through to this screen's caller unchanged.
                        intent.putExtra("newPhone", data.getStringExtra("newPhone"));
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
                break;
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Lint flags switches on R ids because ids may not be constants in library modules; the
        // suppression covers that.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.close_old_password_layout:
                binding.inputOldPassword.setText("");
                break;
            case R.id.old_eye_layout:
                togglePasswordVisibility(binding.inputOldPassword, binding.oldEyeIcon);
                break;
            case R.id.close_new_password_layout:
                binding.inputNewPassword.setText("");
                break;
            case R.id.new_eye_layout:
                togglePasswordVisibility(binding.inputNewPassword, binding.newEyeIcon);
                break;
            case R.id.close_sure_password_layout:
                binding.inputSurePassword.setText("");
                break;
            case R.id.sure_eye_layout:
                togglePasswordVisibility(binding.inputSurePassword, binding.sureEyeIcon);
                break;
            case R.id.button:
                // Submitting and opening the forgot-password screen proceed only when
                // ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    onSubmitClick();
                }
                break;
            case R.id.forget_password:
                if (ClickCountUtil.isFastClick()) {
                    navigateToFindPassword();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers leaving the screen while a request is still pending, so the dialog's window does
        // not outlive the activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
