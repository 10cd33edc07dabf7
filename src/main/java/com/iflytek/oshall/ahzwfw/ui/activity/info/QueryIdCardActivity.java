/*
 * Collects an ID number, guards submission with a sliding-block check, and sends the encrypted
 * number together with the slide tokens and a decrypted mid to a check endpoint, then routes the
 * user by the reply. initData must run first: it builds the Handler and pulls mid out of the
 * SM4-encrypted "mid" extra. A button click goes through clickBtn to the sliding-block callback,
 * then to request, and the gateway client posts the reply back to handleMessage under what 4323. A
 * "200" reply opens UpdateMidActivity, "1003" offers registration, "2007" points to password
 * login, and anything else shows a generic network toast.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityQueryIdcardBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.login.CommonUrlActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.AESUtil;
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

public class QueryIdCardActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Two-line hint placed under the input field by initView.
     */
    private final String HINT_STRING = "1、若未注册，系统将引导您进行注册。\n2、若已注册，系统将引导您进行实名认证。";
    /**
     * Set to this in initData and used as the context for dialogs, toasts and intents.
     */
    private Activity activity;
    public ActivityQueryIdcardBinding binding;
    /**
     * Every use checks it for null and for isShowing first, so show and dismiss are skipped while
     * it is null.
     */
    private WstLoadingDialog mLoadingDialog;
    /**
     * Created in initData and handed to WstRestClient, so each reply arrives in handleMessage.
     */
    private Handler mHandler;
    /**
     * 未注册提示弹框
     */
    private CommonDialog commonDialog;
    //请求需要的mid
    private String mid;

    /**
     * Created lazily on the first valid submit and then reused.
     */
    private SlidingBlockDialog slidingBlockDialog;

    /**
     * Installs a watcher that restyles the form on every edit. The button keeps setClickable(true)
     * in both branches, so the blank check in clickBtn is what actually rejects empty input.
     */
    private void changeButtonState() {
        binding.inputNewId.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                // The same non-blank test decides both the clear icon and the orange or gray
                // button style.
                if (WstStringUtils.isNotBlank(binding.inputNewId.getText().toString())) {
                    binding.closePhone.setVisibility(View.VISIBLE);
                } else {
                    binding.closePhone.setVisibility(View.GONE);
                }
                if (WstStringUtils.isNotBlank(binding.inputNewId.getText().toString())) {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.white));
                    binding.button.setClickable(true);
                } else {
                    binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.button.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.button.setClickable(true);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Only the sliding-block callback sends the request, so every check carries tokens from a
     * slide the user has just finished.
     */
    private void clickBtn() {
        if (WstStringUtils.isBlank(binding.inputNewId.getText().toString().trim())) {
            WstToastUtil.showCenterToast(
                    activity,
                    "输入的身份信息不匹配，请确认后重新输入");
            return;
        }


        // Reuses the single dialog instance across submits.
        if (slidingBlockDialog == null) {
            slidingBlockDialog = new SlidingBlockDialog(activity);
        }
        // Skips building again while the dialog is already open, so repeated taps cannot stack two
        // slide challenges.
        if (!slidingBlockDialog.isShowing()) {
            slidingBlockDialog.isShowLoading(true).setCallBack(new SlidingBlockDialog.CallBack() {
                @Override
                public void onResult(String slideToken, String validateToken) {
                    // The raw field text, not the trimmed copy tested above, is what gets
                    // encrypted and sent.
                    request(binding.inputNewId.getText().toString(), slideToken, validateToken);

                }
            }).build();
        }
    }

    /**
     * 跳转本页
     *
     * @param context 上下文
     * @param mid     加密的mid
     */
    public static void launch(Context context, String mid) {
        // Callers pass mid still encrypted; initData decrypts it.
        Intent intent = new Intent(context, QueryIdCardActivity.class);
        intent.putExtra("mid", mid);
        context.startActivity(intent);
    }

    /**
     * Sends the check as a form POST. The reply is matched in handleMessage by the code 4323.
     */
    private void request(String credentNo, String slideToken, String validateToken) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        // The ID number is AES-encrypted before it is put in the form, with a key and IV that are
        // fixed strings in the code.
        String idCard = AESUtil.encryptAES(credentNo, "AES_KEY_16_BYTES", "AES_KEY_16_BYTES");
        Map<String, String> map = new HashMap<>();
        map.put("credentNo", idCard);
        map.put("slideToken", slideToken);
        map.put("validateToken", validateToken);
        // mid is null here whenever initData could not extract it.
        map.put("mid", mid);
        WstRestClient.getInstance().apiRequest(
                "/v3/user/checkExt",
                HttpMethod.POST_FORM,
                map,
                ResponseType.RESULT_JSON,
                mHandler,
                4323);
    }


    /**
     * Lazily builds the non-cancelable "not registered" dialog. Its confirm button opens the
     * registration page inside CommonUrlActivity and closes this screen.
     */
    private void showDialog() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelAble(false).setTitleText("温馨提示").setContentText("未查询到您的账号信息，请先注册账号再进行认证").setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
            @Override
            public void onCancelClick(View view) {
                commonDialog.dismiss();
            }

            @Override
            public void onOkClick(View view) {
                //跳转注册页面
                Intent intent = new Intent(activity, CommonUrlActivity.class);
                // The service id and area code are read when the button is pressed, so the
                // registration page gets the current values.
                intent.putExtra("url", "https://sso.gov-portal.example/uccp-user/resources/appSystem/register/person-register.html?type=app&appCode=YOUR_APP_CODE&source=" + BaseSaveInstance.getInstance().getServiceId() + "&wstftAreaCode=" + WstSpHandler.getUpDm() + "&isBack=isBack&backLogin=true&appType=iflytek_mmp_wst");
                intent.putExtra("userType", "0");
                activity.startActivity(intent);
                finish();
                commonDialog.dismiss();
            }
        }, "取消", "去注册").build();
    }

    @Override
    public View getInflater() {
        binding = ActivityQueryIdcardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Dismisses the loading dialog before any branch, so it closes on success, on error and on
        // exception.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Assumes every message on this handler comes from WstRestClient and carries a SoapResult.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4323:
                // Success needs two levels: the transport flag, then the JSON flag together with
                // errCode "200". For example, {"flag":true,"errCode":"200"} opens
                // UpdateMidActivity with "check", while {"flag":false,"errCode":"1003"} shows the
                // registration dialog.
                if (result.isFlag()) {
                    try {
                        if (result.getResultJson() != null) {
                            JsonObject jsonObject = result.getResultJson();
                            // A missing "flag" or "errCode" field throws, is caught below, and
                            // ends in the generic network toast.
                            if (jsonObject.get("flag").getAsBoolean() && jsonObject.get("errCode").getAsString().equals("200")) {
                                UpdateMidActivity.launch(this, "check");
                                finish();
                            } else {
                                String errCode = result.getResultJson().get("errCode").getAsString();
                                if ("1003".equals(errCode)) {
                                    //未查询到账号，引导注册
                                    showDialog();
                                } else if ("2007".equals(errCode)) {
                                    WstToastUtil.showCenterToast(QueryIdCardActivity.this, "该证件已注册，请返回登录页使用密码登录");
                                } else {
                                    WstToastUtil.showCenterToast(QueryIdCardActivity.this, "网络异常，请稍后再试");
                                }
                            }
                        } else {
                            WstToastUtil.showCenterToast(QueryIdCardActivity.this, "网络异常，请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        WstToastUtil.showCenterToast(QueryIdCardActivity.this, "网络异常，请稍后再试");
                    }
                } else {
                    WstToastUtil.showCenterToast(QueryIdCardActivity.this, "网络异常，请稍后再试");
                }
                break;
        }
        return false;
    }

    @Override
    public void initData() {
        activity = this;
        // Handler(Callback) binds to the looper of the calling thread, so replies are handled on
        // the UI thread that runs initData.
        mHandler = new Handler(this);
        if (getIntent().getStringExtra("mid") != null) {
            // The decrypted text is expected to be JSON that holds a "mid" field.
            String string = SM4Utils.decryptData_CBC(getIntent().getStringExtra("mid"), SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
            // Any parse failure, including a missing "mid" key, is swallowed and leaves mid null.
            try {
                JsonObject jsonObject = new JsonParser().parse(string).getAsJsonObject();
                if (jsonObject != null && jsonObject.get("mid").isJsonPrimitive()) {
                    mid = jsonObject.get("mid").getAsString();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initView() {
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.closePhone.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.query_id_card);
        binding.hintTv.setText(HINT_STRING);
        // Registered here so that the binding already exists when the watcher is attached.
        changeButtonState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing both dialogs on destroy keeps their windows from outliving the activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (slidingBlockDialog != null && slidingBlockDialog.isShowing()) {
            slidingBlockDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.button:
                // clickBtn runs only when ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    clickBtn();
                }
                break;
            case R.id.close_phone:
                // Clearing the text fires the watcher, which hides the clear icon and turns the
                // button gray.
                binding.inputNewId.setText("");
                break;
        }
    }
}
