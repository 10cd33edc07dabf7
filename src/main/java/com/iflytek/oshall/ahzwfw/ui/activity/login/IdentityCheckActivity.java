/*
 * Lets a user type a name and an ID number, sends both SM4-encrypted with a bizSeq from the
 * launching Intent to a verification endpoint, and reacts to the reply with a dialog or a toast. A
 * text watcher on both fields keeps the clear icons and the submit button in step with the input.
 * Replies come back through one Handler into handleMessage, which routes them by message code. A
 * mismatch reply can lead to a second, update request whose reply returns through the same path.
 * getInflater must run before initView, because binding is created there; initView must run before
 * any request, because it creates the handler and the loading dialog.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityIdentityCheckBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangeUserInfoActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as both the click listener for every tappable view and the Handler callback for network
 * replies, so both flows run through one object and share its fields.
 */
public class IdentityCheckActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Assigned in initView and used as the Context for dialogs, toasts and Intents; it is null
     * until initView has run.
     */
    private Activity activity;
    public ActivityIdentityCheckBinding binding;
    /**
     * Built in initView with this activity as its callback and passed to each apiRequest, so every
     * reply is delivered to handleMessage.
     */
    private Handler handler;
    /**
     * Stays null when the launching Intent has no non-blank "bizSeq" extra, and is then put into
     * the request map as a null value.
     */
    private String bizSeq;
    //加载弹窗
    private WstLoadingDialog loadingDialog;

    //输入框监听
    private void changeButtonState(EditText editText) {
        // The same watcher is added to both input fields, and each callback re-checks both fields,
        // so the UI state is correct whichever field changed.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Example: name "张三" and an empty ID field show closePhone, hide closeMsgCode, and
            // make the button gray and unclickable; once the ID field also has non-blank text, the
            // button turns orange with white text and becomes clickable.
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                //更改删除按钮显隐
                //判断姓名输入框不为空时，让删除按钮展示，反之隐藏
                if (WstStringUtils.isNotBlank(binding.inputName.getText().toString())) {
                    binding.closePhone.setVisibility(View.VISIBLE);
                } else {
                    binding.closePhone.setVisibility(View.GONE);
                }
                //判断证件号码输入框不为空时，让删除按钮展示，反之隐藏
                if (WstStringUtils.isNotBlank(binding.inputIdNumber.getText().toString())) {
                    binding.closeMsgCode.setVisibility(View.VISIBLE);
                } else {
                    binding.closeMsgCode.setVisibility(View.GONE);
                }

                //姓名和证件号码都不为空时按钮可点击
                if (WstStringUtils.isNotBlank(binding.inputName.getText().toString()) && WstStringUtils.isNotBlank(binding.inputIdNumber.getText().toString())) {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                } else {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(false);
                }
            }
        });
    }

    /**
     * 身份信息核验
     *
     * @param username 姓名
     * @param iDcard   证件号码
     */
    private void sendResetReq(String username, String iDcard) {
        // Shows the dialog only when it is not already showing, so a second request started before
        // a reply does not try to show it again; handleMessage dismisses it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        //姓名和证件号码SM4加密
        String name = SM4Utils.encryptData_CBC(username, "YOUR_SM4_KEY", SM4Utils.SM4_IV);
        String idNo = SM4Utils.encryptData_CBC(iDcard, "YOUR_SM4_KEY", SM4Utils.SM4_IV);

        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idNo", idNo);
        params.put("bizSeq", bizSeq);
        // The final argument, 1118001, is the Message.what that handleMessage switches on to send
        // this reply to the verification branch.
        WstRestClient.getInstance().apiRequest("/netNumberVerify/verifyUentranceIdentity", HttpMethod.POST_FORM,
                params, ResponseType.RESULT_JSON, handler, 1118001);
    }

    /**
     * 更新账号身份信息
     *
     * @param username 姓名
     * @param iDcard   证件号码
     */
    private void sendUpdateReq(String username, String iDcard) {
        // Shares the loading, encryption and parameter steps with sendResetReq but calls the
        // update endpoint; its reply comes back under code 1118000.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        //姓名和证件号码SM4加密
        String name = SM4Utils.encryptData_CBC(username, "YOUR_SM4_KEY", SM4Utils.SM4_IV);
        String idNo = SM4Utils.encryptData_CBC(iDcard, "YOUR_SM4_KEY", SM4Utils.SM4_IV);

        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idNo", idNo);
        params.put("bizSeq", bizSeq);
        WstRestClient.getInstance().apiRequest("/netNumberVerify/verifyUpdateUentranceIdentity", HttpMethod.POST_FORM,
                params, ResponseType.RESULT_JSON, handler, 1118000);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Dismisses the loading dialog before looking at the message, so it closes for every
        // reply, including codes that fall to default.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Assumes each message on this handler carries a SoapResult in obj, as the apiRequest
        // calls here supply it.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            //更新身份信息结果
            case 1118000:
                // When the transport-level flag is false, this branch shows nothing to the user.
                if (result.isFlag()) {
                    // A missing "flag" member makes get return null and getAsBoolean throw; the
                    // catch turns that into the generic network toast.
                    try {
                        if (result.getResultJson() != null) {
                            //我们把json取出来进行判断
                            JsonObject jsonObject = result.getResultJson();
                            if (jsonObject.get("flag").getAsBoolean()) {
                                // In the update branch, a true flag with a missing or
                                // non-primitive errCode shows nothing; only "20000" leads to the
                                // success dialog.
                                if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                                    if ("20000".equals(jsonObject.get("errCode").getAsString())) {
                                        //身份认证验证通过
                                        showSuccessDialog();
                                    } else {
                                        //网络异常
                                        WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                                    }
                                }
                            } else {
                                //网络异常
                                WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                            }
                        } else {
                            //网络异常
                            WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                        }
                    } catch (Exception e) {
                        //网络异常
                        WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                    }
                }
                break;
            //身份信息核验结果
            case 1118001:
                // In the verification branch, a true flag with a code other than "20000" shows
                // nothing; the error codes are checked only when flag is false.
                if (result.isFlag()) {
                    try {
                        if (result.getResultJson() != null) {
                            //我们把json取出来进行判断
                            JsonObject jsonObject = result.getResultJson();
                            if (jsonObject.get("flag").getAsBoolean()) {
                                if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                                    if ("20000".equals(jsonObject.get("errCode").getAsString())) {
                                        //身份认证验证通过
                                        showSuccessDialog();
                                    }
                                }
                            } else {
                                // Maps a failed result by errCode: "20218" goes to
                                // showErrorDialog, "20024" to showRegisterDialog, "20213" to
                                // showUpdateDialog, and any other primitive code to the network
                                // toast. A missing or non-primitive code shows nothing.
                                if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                                    //身份信息错误
                                    if ("20218".equals(jsonObject.get("errCode").getAsString())) {
                                        showErrorDialog();
                                    } else if ("20024".equals(jsonObject.get("errCode").getAsString())) {
                                        //未注册账号
                                        showRegisterDialog();
                                    } else if ("20213".equals(jsonObject.get("errCode").getAsString())) {
                                        // Confirming this dialog sends sendUpdateReq, whose reply
                                        // comes back under 1118000.
                                        showUpdateDialog();
                                    } else {
                                        //网络异常
                                        WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                                    }
                                }
                            }
                        } else {
                            //网络异常
                            WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                        }
                    } catch (Exception e) {
                        //网络异常
                        WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets Handler run its own handleMessage as well, which for a plain
        // Handler does nothing.
        return false;
    }

    @Override
    public View getInflater() {
        // Creates binding here, before initView uses it, and hands its root view to the base class
        // as the content.
        binding = ActivityIdentityCheckBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Copies the extra only when it has non-blank text; otherwise bizSeq keeps its null
        // default.
        if (WstStringUtils.isNotBlank(getIntent().getStringExtra("bizSeq"))) {
            bizSeq = getIntent().getStringExtra("bizSeq");
        }
    }

    @Override
    public void initView() {
        binding.titleLayout.backLayout.setOnClickListener(this);
        // Both clear icons and the submit button route to onClick on this activity.
        binding.titleLayout.titleTv.setText("身份信息核验");

        binding.closePhone.setOnClickListener(this);
        binding.closeMsgCode.setOnClickListener(this);

        binding.button.setClickable(false);
        binding.button.setOnClickListener(this);
        //监听输入框
        changeButtonState(binding.inputName);
        changeButtonState(binding.inputIdNumber);

        // The dialog and the handler are created last; the listeners set above only fire on later
        // user input, by which time both exist.
        activity = this;
        loadingDialog = new WstLoadingDialog(activity);
        handler = new Handler(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout) {
            finish();
        } else if (id == R.id.close_phone) {
            // Setting empty text fires the watcher, which hides this clear icon and returns the
            // button to its gray, unclickable state.
            binding.inputName.setText("");
        } else if (id == R.id.close_msg_code) {
            binding.inputIdNumber.setText("");
        } else if (id == R.id.button) {
            // The inputs are validated and the request is sent only when
            // ClickCountUtil.isFastClick() returns true.
            if (ClickCountUtil.isFastClick()) {
                //判断用户名不为空
                if (WstStringUtils.isBlank(binding.inputName.getText().toString())) {
                    WstToastUtil.showCenterToast(activity, "请输入姓名");
                } else if (WstStringUtils.isBlank(binding.inputIdNumber.getText().toString())) {
                    //判断证件号码不为空
                    WstToastUtil.showCenterToast(activity, "请输入证件号码");
                } else {
                    // Sends the raw field text without trimming, so leading or trailing spaces go
                    // into the encrypted values.
                    sendResetReq(binding.inputName.getText().toString(), binding.inputIdNumber.getText().toString());
                }
            }
        }
    }

    /**
     * 身份信息错误时的弹窗，已登录时引导用户更新实名信息
     */
    private void showErrorDialog() {
        // A logged-in user is offered a path to edit profile details; a logged-out user only gets
        // a dismiss-only notice to re-enter the data.
        if (WstSpHandler.isLogin()) {
            new CommonDialog(activity)
                    .setCancelAble(false)
                    .setTitleText("温馨提示")
                    .setContentText("请更新实名信息后，在进行网号认证")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onCancelClick(View view) {
                        }

                        @Override
                        public void onOkClick(View view) {
                            //当登录状态时点击去更新，进入到个人信息编辑界面进行更新
                            Intent intent = new Intent(activity, ChangeUserInfoActivity.class);
                            // Passes the stored login token so the profile screen can act for the
                            // current account.
                            intent.putExtra("token", WstSpHandler.getToken());
                            startActivity(intent);
                        }
                    }, "取消", "去更新")
                    .build();
        } else {
            new CommonDialog(activity)
                    .setCancelAble(false)
                    .setTitleText("提示")
                    .setContentText("身份信息错误，请重新填写")
                    .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                        @Override
                        public void onButtonClick(View view) {

                        }
                    }, "我知道了")
                    .build();
        }
    }

    /**
     * 账号未注册时，引导用户前去注册
     */
    private void showRegisterDialog() {
        new CommonDialog(activity)
                .setCancelAble(false)
                .setTitleText("提示")
                .setContentText("请先注册账号，再进行网号认证")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                    }

                    @Override
                    public void onOkClick(View view) {
                        //返回上一页面并通知其去注册
                        Intent intent = new Intent();
                        // Ends this screen with RESULT_OK and a "register" extra, so the screen
                        // that started it for a result can react by opening registration.
                        intent.putExtra("register", "register");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, "取消", "去注册")
                .build();
    }


    /**
     * 身份信息核验成功的弹窗
     */
    private void showSuccessDialog() {
        new CommonDialog(activity)
                .setCancelAble(false)
                .setTitleText("提示")
                .setContentText("身份信息核验成功，请重新使用网号认证")
                .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                    @Override
                    public void onButtonClick(View view) {
                        // Closes this screen after the user acknowledges success; the dialog
                        // cannot be cancelled, so this button is the way out.
                        finish();
                    }
                }, "我知道了")
                .build();
    }

    /**
     * 当前用户信息与皖事通账户信息不一致，是否更新皖事通账号信息
     */
    private void showUpdateDialog() {
        new CommonDialog(activity)
                .setCancelAble(false)
                .setTitleText("提示")
                .setContentText("当前填写的身份信息与皖事通账户信息不一致，是否更新皖事通账号信息")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        // Cancelling only shows a toast and leaves the user on this screen with
                        // the inputs unchanged.
                        WstToastUtil.showToast(activity, "身份信息未更新，无法使用网号认证");
                    }

                    @Override
                    public void onOkClick(View view) {
                        // Reads the fields again at click time and sends their current text, which
                        // is what was verified, since the modal dialog blocks edits in between.
                        sendUpdateReq(binding.inputName.getText().toString(), binding.inputIdNumber.getText().toString());
                    }
                }, "取消", "更新")
                .build();
    }
}
