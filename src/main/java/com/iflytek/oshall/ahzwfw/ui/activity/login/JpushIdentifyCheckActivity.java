/*
 * Verifies a user arriving from a push-notification login by asking for the last six characters of
 * their identity document, then returns the login result to the caller. initData reads the
 * business number, name, phone and document type from the launching intent and renders the prompt;
 * a text watcher calls loginUnTrustUser once six characters are typed, and the gateway reply
 * arrives in handleMessage through mHandler. A success reply finishes with RESULT_OK and the
 * returned data as a JSON string, while error code 1050 starts face verification whose access
 * token is posted back, and a 200 reply to that repeats the login with an empty value. Other codes
 * show an inline error or one of two dialogs, and the wrong-account link opens a chain of dialogs
 * leading to offline help, another login route or registration.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonForgetPwdDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityJpushidentifycheckBinding;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * Jpush推送 身份校验-证件后六位校验
 */
public class JpushIdentifyCheckActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    private ActivityJpushidentifycheckBinding binding;
    private Activity activity;
    private WstLoadingDialog loginLoadingDialog;
    /**
     * Built in initView with this activity as callback, so gateway replies for both request codes
     * arrive in handleMessage on the thread that created the handler.
     */
    private Handler mHandler;

    /**
     * Copied from intent extras in initData; each stays null if its extra is absent, and bizNo is
     * sent with every login request.
     */
    private String bizNo;
    private String phoneNo;
    private String userName;
    private String credentTypeName;

    /**
     * Passed to showTheDialog as the first, second and third steps of the wrong-account dialog
     * chain; showTheDialog builds a new dialog when the one passed is null.
     */
    private CommonDialog commonDialog1;
    private CommonDialog commonDialog2;
    private CommonDialog commonDialog3;

    @Override
    public View getInflater() {
        // Inflates the layout binding through which every other method reaches its views, and
        // hands back the root view.
        binding = ActivityJpushidentifycheckBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void initData() {
        // Each extra is copied only when present, so an absent extra leaves the field at its
        // current value.
        if (getIntent().getStringExtra("bizNo") != null) {
            bizNo = getIntent().getStringExtra("bizNo");
        }
        if (getIntent().getStringExtra("name") != null) {
            userName = getIntent().getStringExtra("name");

        }
        if (getIntent().getStringExtra("phoneNo") != null) {
            phoneNo = getIntent().getStringExtra("phoneNo");
        }
        if (getIntent().getStringExtra("credentTypeName") != null) {
            credentTypeName = getIntent().getStringExtra("credentTypeName");
        }

        // The prompt is HTML so that the result of SystemUtils.getLastFourDigits, the user name
        // and the document type render in bold inside the sentence.
        String nameStr = "请输入手机尾号" +
                "<b>" + SystemUtils.getLastFourDigits(phoneNo) + "</b>" +
                "注册账户（<b>" + userName + "</b>）的" +
                "<b>" + credentTypeName + "</b>" +
                "后六位完成验证。";

        // The two-argument Html.fromHtml needs API 24, which matches the RequiresApi annotation on
        // initData; the mode chosen is legacy HTML handling.
        binding.txtName.setText(Html.fromHtml(nameStr, Build.VERSION.SDK_INT >= 24 ? Html.FROM_HTML_MODE_LEGACY : 0));

        // The red text is the tap target for users whose shown account details are wrong; its
        // click is handled in onClick.
        String txtErrorName = "以上账户信息有误？<font color='red'>点这里</font>";
        binding.txtErrorName.setText(Html.fromHtml(txtErrorName, Build.VERSION.SDK_INT >= 24 ? Html.FROM_HTML_MODE_LEGACY : 0));
    }

    @Override
    public void initView() {
        binding.titleLayout.titleTv.setText("身份验证");
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.txtErrorName.setOnClickListener(this);

        // Created before the watcher is attached, so any request sent from the watcher already has
        // a handler for its reply.
        mHandler = new Handler(this);
        activity = this;
        // One loading dialog serves every request: it is shown in loginUnTrustUser and dismissed
        // at the top of handleMessage and again in onDestroy.
        loginLoadingDialog = new WstLoadingDialog(this, "");


        //输入框监听
        binding.codeLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submits only when the text is exactly six characters long; handleMessage clears
                // the field on every login reply, so the next six characters start a fresh
                // attempt.
                if (editable.length() == 6) {
                    loginUnTrustUser(editable.toString(), bizNo);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.txt_error_name:
                // The first dialog opens only when ClickCountUtil.isFastClick returns true.
                if (ClickCountUtil.isFastClick()) {
                    String content = "请问你是否已注册过“安徽省统一身份认证”账号？";
                    // Type 1 starts the chain: its cancel callback opens the type 2 dialog and its
                    // ok callback opens the type 3 dialog.
                    showTheDialog(commonDialog1, "1", content, "已注册", "未注册过", R.color.color_ff5000);

                }
                break;
        }
    }

    /**
     * 人脸校验结果返回
     */
    private void faceAuthCallBackNew(String accessToken) {
        // Sends the face-verification access token with authType 01; the reply returns under
        // request code 4305, where a 200 errCode re-runs loginUnTrustUser with an empty value.
        Map<String, String> params = new HashMap<>();
        params.put("authType", "01");
        params.put("accessToken", accessToken);
        WstRestClient.getInstance().apiRequest("/user/distrustAuthCallback", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4305);
    }

    /**
     * 通过证件后六位校验登录
     */
    private void loginUnTrustUser(String subCredentNo, String bizNo) {
        // The loading dialog is shown only while the activity is not finishing and the dialog is
        // not already visible, so a repeated submit does not stack dialogs.
        if (loginLoadingDialog != null) {
            if (activity != null && !activity.isFinishing()) {
                if (!loginLoadingDialog.isShowing()) {
                    loginLoadingDialog.show();
                }
            }
        }
        // subCredentNo is the six typed characters, or empty when the login is retried after face
        // verification; the device fields are read from SystemUtils.
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", SystemUtils.getDeviceMAC(activity));
        params.put("deviceName", SystemUtils.getSystemModel());
        params.put("bizNo", bizNo);
        params.put("subCredentNo", subCredentNo);
        // 69443 is the request code handleMessage switches on to recognise this reply.
        WstRestClient.getInstance().apiRequest("/v3/oneClickLogin/loginByBizNo", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 69443);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // The cast expects every message posted to mHandler to carry a SoapResult or null; each
        // branch null-checks result before use.
        SoapResult result = (SoapResult) message.obj;
        // Dismissed for any reply before the request code is examined, so failed or unrecognised
        // replies also hide the loading dialog.
        if (loginLoadingDialog != null && loginLoadingDialog.isShowing()) {
            loginLoadingDialog.dismiss();
        }
        switch (message.what) {
            case 4305:
                if (result != null && result.getResultJson() != null) {
                    JsonObject jsonObject = result.getResultJson();
                    // errCode must exist and be a primitive; comparing it as a string lets both
                    // the number 200 and the string "200" match.
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            // Face verification passed, so the login is repeated with an empty
                            // subCredentNo and the same bizNo, which shows the loading dialog
                            // again.
                            loginUnTrustUser("", bizNo);
                        }
                    }
                }
                break;
            case 69443:
                // Cleared before the reply is examined so every attempt starts empty; clearing
                // triggers afterTextChanged with length 0, which sends nothing.
                binding.codeLayout.setText("");
                if (result != null && result.getResultJson() != null) {
                    try {
                        binding.errorMsg.setVisibility(View.GONE);
                        JsonObject jsonObject = result.getResultJson();
                        if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                            if ("200".equals(jsonObject.get("errCode").getAsString())) {

                                //登录成功，返回结果
                                Intent intentReturn = new Intent();
                                // The data member is returned serialised as a JSON string under
                                // the object extra; if data is absent, get returns null, the
                                // exception is caught below and the activity stays open.
                                intentReturn.putExtra("object", jsonObject.get("data").toString());
                                setResult(Activity.RESULT_OK, intentReturn);
                                finish();

                            } else {
                                // Any non-200 primitive errCode goes to errorDone; a missing or
                                // non-primitive errCode leaves the screen unchanged apart from the
                                // cleared field.
                                errorDone(jsonObject);
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }

    private void errorDone(JsonObject jsonObject) {
        // Code 1050 requires face verification: fvToken and key from data.faceAuth are passed to
        // the face handler, and a successful capture posts its access token through
        // faceAuthCallBackNew.
        if ("1050".equals(jsonObject.get("errCode").getAsString())) {//人脸校验
            binding.errorMsg.setVisibility(View.GONE);

            try {
                if (jsonObject.get("data").isJsonObject()) {
                    JsonObject data = jsonObject.get("data").getAsJsonObject();

                    if (data.get("faceAuth").isJsonObject()) {
                        JsonObject faceAuth = data.get("faceAuth").getAsJsonObject();

                        // Each value falls back to an empty string when it is not a primitive or
                        // is blank; a missing member throws, is caught below, and no face check
                        // starts.
                        String fvToken = "";
                        if (faceAuth.get("fvToken").isJsonPrimitive() && WstStringUtils.isNotBlank(faceAuth.get("fvToken").getAsString())) {
                            fvToken = faceAuth.get("fvToken").getAsString();
                        }
                        String key = "";
                        if (faceAuth.get("key").isJsonPrimitive() && WstStringUtils.isNotBlank(faceAuth.get("key").getAsString())) {
                            key = faceAuth.get("key").getAsString();
                        }

                        new WstFaceHandler(activity, "")
                                .setAuthMode_YC("").setServiceSource_YC(false).setTimePeriod_YC(false)
                                .setFaceInfo_YC(fvToken, key).startFace_YC(new WstFaceImp() {
                            @Override
                            public void onSuccess(String accessToken, String info, String extra) {
                                faceAuthCallBackNew(accessToken);
                            }

                            // Cancelling face verification does nothing, leaving the user on the
                            // six-character prompt.
                            @Override
                            public void onCancel(String message) {

                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("1091".equals(jsonObject.get("errCode").getAsString())) {//校验失败
            // Code 1091 means the entry did not match: the inline message appears and the field is
            // already empty for another try.
            binding.errorMsg.setVisibility(View.VISIBLE);
            binding.errorMsg.setText("校验失败，请重新输入");
        } else if ("1119".equals(jsonObject.get("errCode").getAsString())) {//错误次数已达上限
            // Code 1119 hides the inline message and shows the attempt-limit dialog instead.
            binding.errorMsg.setVisibility(View.GONE);
            showDialog();
        } else {
            // Every other code, including any not listed here, shows the generic system-error
            // dialog.
            binding.errorMsg.setVisibility(View.GONE);
            showErrorDialog();
        }

    }

    /**
     * The dialog cannot be cancelled; cancelClick only clears the input for a retry, while
     * okClick, when isFastClick allows it, starts the login handler and closes this screen.
     */
    private void showErrorDialog() {
        String content = "系统异常，请使用“其他登录方式”登录或稍后重试。";
        new CommonForgetPwdDialog(activity)
                .setCancelAble(false)
                .setTitleString("温馨提示")
                .setOneContentString(content)
                .setThreeButtonClick("重试", "其他登录方式", new CommonForgetPwdDialog.ThreeButtonClick() {

                    @Override
                    public void cancelClick(View view) {
                        binding.codeLayout.setText("");
                    }

                    @Override
                    public void okClick(View view) {
                        if (ClickCountUtil.isFastClick()) {
                            new WstLoginHandler(activity).startWstLogin("login");
                            finish();
                        }
                    }

                    @Override
                    public void onClose(View view) {

                    }
                }).show();
    }

    /**
     * The dialog cannot be cancelled; cancelClick does nothing and okClick, when isFastClick
     * allows it, starts the login handler and finishes this activity.
     */
    private void showDialog() {
        String content = "今日输入错误次数已达上限，请明日再试或使用“其他登录方式”登录。";
        new CommonForgetPwdDialog(activity)
                .setCancelAble(false)
                .setTitleString("温馨提示")
                .setOneContentString(content)
                .setThreeButtonClick("返回", "其他登录方式", new CommonForgetPwdDialog.ThreeButtonClick() {
                    @Override
                    public void cancelClick(View view) {

                    }

                    @Override
                    public void okClick(View view) {
                        if (ClickCountUtil.isFastClick()) {
                            new WstLoginHandler(activity).startWstLogin("login");
                            finish();
                        }
                    }

                    @Override
                    public void onClose(View view) {

                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from outliving its window when the activity is
        // destroyed with a request still pending.
        if (loginLoadingDialog != null && loginLoadingDialog.isShowing()) {
            loginLoadingDialog.dismiss();
        }
    }


    /**
     * 用户输错身份信息弹框 1.已注册 2.线下窗口 3.注册页面
     */
    private void showTheDialog(CommonDialog commonDialog, String type, String content, String leftText, String rithtText, int rithtStuyle) {
        // A null argument gets a new dialog built for this call; the assignment changes only the
        // local parameter, not the field the caller passed.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }

        // Buttons are configured only when the dialog is not already showing; rithtStuyle sets the
        // cancel button text colour.
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false).setTitleText("温馨提示").setCloseShow(true)
                    .setTextLeft()
                    .setCancelButtonTextColor(rithtStuyle)
                    .setContentText(content).setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onCancelClick(View v) {
                            // The type captured from the enclosing call decides the next step, so
                            // each dialog in the chain routes the same buttons differently.
                            switch (type) {
                                case "1":// 1.已注册 2.线下窗口 3.注册页面
                                    String content = "请使用其他方式登录，或携带本人有效身份证原件前往线下窗口办理。";
                                    String leftText = "查看线下窗口";
                                    String rithtText = "其他方式登录";
                                    showTheDialog(commonDialog2, "2", content, leftText, rithtText, R.color.color_333333);
                                    break;
                                case "2"://跳转线下渠道h5页面
                                    // Type 2 cancel opens the offline-window page in CrossActivity
                                    // and leaves this activity open underneath.
                                    Intent intent = new Intent(activity, CrossActivity.class);
                                    intent.putExtra("extra_url", "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                                    startActivity(intent);
                                    break;
                                case "3":
                                    // 返回登录页
                                    new WstLoginHandler(activity).startWstLogin("login");
                                    finish();
                                    break;
                            }
                        }

                        @Override
                        public void onOkClick(View v) {
                            switch (type) {
                                case "1":
                                    String content = "请先注册“安徽省统一身份认证”账号";
                                    String leftText = "返回登录页";
                                    String rithtText = "去注册";
                                    showTheDialog(commonDialog3, "3", content, leftText, rithtText, R.color.color_333333);
                                    break;
                                case "2":
                                    // Type 2 ok switches to another login route and closes this
                                    // screen.
                                    new WstLoginHandler(activity).startWstLogin("login");
                                    finish();
                                    break;
                                case "3":
                                    //注册页面
                                    toRegister();
                                    // finish runs right after the registration screen is started,
                                    // so navigating back from registration does not return here.
                                    finish();
                                    break;
                            }
                        }
                    }, leftText, rithtText).build();
        }
    }


    /**
     * 跳转注册页
     */
    private void toRegister() {
        // The registration URL carries the service id from BaseSaveInstance and the area code from
        // WstSpHandler as query values, and userType 0 goes along as an extra.
        Intent registerIntent = new Intent(activity, CommonUrlActivity.class);
        registerIntent.putExtra("url", "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/person-register.html?type=app&appCode=YOUR_APP_CODE&source=" + BaseSaveInstance.getInstance().getServiceId() + "&wstftAreaCode=" + WstSpHandler.getUpDm() + "&isBack=isBack&backLogin=true&appType=iflytek_mmp_wst");
        registerIntent.putExtra("userType", "0");
        activity.startActivity(registerIntent);

    }
}
