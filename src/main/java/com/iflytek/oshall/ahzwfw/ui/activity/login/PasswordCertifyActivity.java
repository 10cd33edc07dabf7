/*
 * Asks the signed-in user to re-enter their password before going on, and shows their masked phone
 * number and stored avatar. The login button sends the stored token and the typed password to the
 * server, and the reply returns to handleMessage as code 4227; a reply of "true" ends the screen
 * with certifyFlag "true". certifyNum limits the attempts. The sign-out button, too many attempts,
 * the title back button and the back key each end the screen with their own result for the caller.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityPasswordCertifyBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 密码认证
 */
public class PasswordCertifyActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback{

    public ActivityPasswordCertifyBinding binding;

    private Activity activity;
    private Handler mHandler;

    /**
     * Counts accepted login presses: presses 1 to 5 each send a check, and the sixth signs the
     * user out. It is never reset, so every failed check counts.
     */
    private int certifyNum = 0;

    @Override
    public View getInflater() {
        binding = ActivityPasswordCertifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = PasswordCertifyActivity.this;
        binding.titleLayout.titleTv.setText("");
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.closePasswordLayout.setOnClickListener(this);
        binding.eyeLayout.setOnClickListener(this);
        binding.loginAgain.setOnClickListener(this);
        binding.loginBtn.setOnClickListener(this);
        // Starts the field masked, which is the state the eye toggle tests for.
        binding.userPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.userPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {
                // Blank text hides the clear button, greys out the login button and makes it
                // unclickable; any non-blank text restores both.
                if (WstStringUtils.isNotBlank(binding.userPassword.getText().toString())) {
                    binding.closePasswordLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.closePasswordLayout.setVisibility(View.GONE);
                }

                if (WstStringUtils.isNotBlank(binding.userPassword.getText().toString())) {
                    binding.loginBtn.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.loginBtn.setTextColor(getResources().getColor(R.color.white));
                    binding.loginBtn.setClickable(true);
                } else {
                    binding.loginBtn.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.loginBtn.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.loginBtn.setClickable(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        binding.userPhone.setText(WstStringUtils.hideString(WstSpHandler.getUserPhone(), 3, 4));
        WstImageUtil.displayImage(activity, WstSpHandler.getUserPhoto(), R.drawable.def_head, binding.userHead);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                if (ClickCountUtil.isFastClick()) {
                    clickCancel();
                }
                break;
            case R.id.close_password_layout:
                // Clearing the text also fires afterTextChanged, which hides this button and
                // disables login.
                binding.userPassword.setText("");
                break;
            case R.id.eye_layout:// 点击显示或者隐藏密码
                // The masked state is recognised by identity with the shared
                // PasswordTransformationMethod instance. When masked, the text is shown plainly
                // with an open eye; otherwise it is masked again with a closed eye.
                if (PasswordTransformationMethod.getInstance() == binding.userPassword.getTransformationMethod()) {
                    binding.userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.eyeIcon.setImageResource(R.drawable.eye_open);
                } else {
                    binding.userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.eyeIcon.setImageResource(R.drawable.eye_close);
                }
                //切换后将EditText光标置于末尾
                binding.userPassword.setSelection(binding.userPassword.getText().toString().length());
                break;
            case R.id.login_again:
                if (ClickCountUtil.isFastClick()) {
                    // Signs out with false and reports "false", the same outcome as going over the
                    // attempt limit.
                    new WstLoginHandler(activity).wstLogOut(false);
                    Intent intent = new Intent();
                    // Every exit returns result code RESULT_OK. The caller tells the outcomes
                    // apart only by the certifyFlag extra: "true", "false" or "cancel".
                    intent.putExtra("certifyFlag", "false");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.login_btn:
                if (ClickCountUtil.isFastClick()) {
                    // The pre-increment means the test uses the count including this press: the
                    // sixth press gives 6, fails the test, and signs out without sending a check.
                    if (++certifyNum <= 5) {
                        inputPassword();
                    } else {
                        WstToastUtil.showToast(activity, "密码错误次数过多，请重新登录");
                        new WstLoginHandler(activity).wstLogOut(false);
                        Intent intent = new Intent();
                        intent.putExtra("certifyFlag", "false");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        SoapResult soapResult = (SoapResult) message.obj;
        switch (message.what) {
            case 4227:
                // Only a successful reply whose data is exactly the string "true" passes. Any
                // other reply, including a null result, keeps the user here with an error toast.
                if (soapResult != null && soapResult.isFlag() && "true".equals(soapResult.getData())) {
                    Intent intent = new Intent();
                    intent.putExtra("certifyFlag", "true");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    WstToastUtil.showToast(activity, "密码错误");
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same cancel path as the title back button, and super is not
        // called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ClickCountUtil.isFastClick()) {
                clickCancel();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reports "cancel" so the caller can tell a dismissed check from a failed one.
     */
    private void clickCancel(){
        Intent intent = new Intent();
        intent.putExtra("certifyFlag", "cancel");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //验证密码
    private void inputPassword() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("password", binding.userPassword.getText().toString());
        // Sends the stored token and the typed text as a form POST; the reply reaches
        // handleMessage as code 4227.
        WstRestClient.getInstance().apiRequest("/user/checkUserByTokenAndPassword", HttpMethod.POST_FORM, "1", params, ResponseType.CUSTOM, mHandler, 4227);
    }
}
