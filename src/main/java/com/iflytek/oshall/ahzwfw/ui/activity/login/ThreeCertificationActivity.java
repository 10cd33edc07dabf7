/*
 * Asks the user to authorize a third-party account for quick login and, once the gateway approves,
 * hands the resulting tokens back to the calling screen as the activity result. The intent
 * supplies the account name shown in the prompt and a bizId. Pressing authorize posts the device
 * MAC, model and bizId, and the reply arrives through the Handler in handleMessage. A success code
 * returns token and wstLongToken, while errCode 1050 starts a device verification flow through
 * dialogs that either ends with tokens from DeviceVerifyDialog or, with no phone bound, points the
 * user to binding options.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonForgetPwdDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonTwoDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.DeviceVerifyDialog;
import com.iflytek.oshall.ahzwfw.databinding.ActivityThreeCertificationBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

//第三方账号授权登录
public class ThreeCertificationActivity extends MpaasBaseActivity implements View.OnClickListener , Handler.Callback {
    private Context context;
    private Intent intent;
    private WstLoadingDialog mLoadingDialog;
    private Handler mHandler;
    /**
     * Sent unchanged as the bizId form field of the authorization request; it stays null when the
     * intent lacks it.
     */
    private String bizId;
    /**
     * Account name from the intent; when it is blank the two hint views keep whatever text the
     * layout gives them.
     */
    private String threeName;
    /**
     * The four fragments wrap threeName into the two prompt lines, e.g. threeName "X" gives
     * "您同意将X账号授权给“皖事通”app吗？" and "授权后可使用X进行快捷登录".
     */
    private static final String HINT_ONE = "您同意将";
    private static final String HINT_TWO = "账号授权给“皖事通”app吗？";
    private static final String HINT_THREE = "授权后可使用";
    private static final String HINT_FOUR = "进行快捷登录";
    /**
     * The same object as this, set in initView and used as the host for dialogs, toasts and the
     * MAC lookup, so initView must run before any click.
     */
    private Activity activity;
    public ActivityThreeCertificationBinding binding;

    @Override
    public View getInflater() {
        binding = ActivityThreeCertificationBinding.inflate(this.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Replies from WstRestClient reach handleMessage through this Handler, matched by the
        // message code passed to apiRequest.
        mHandler = new Handler(this);
        intent = getIntent();
        // Created before any click so that agreeThreeCertification, handleMessage and onDestroy
        // can all show or dismiss the same dialog.
        this.mLoadingDialog = new WstLoadingDialog(this);
        if (intent != null){
            threeName = intent.getStringExtra("threeName");
            bizId = intent.getStringExtra("bizId");
        }
        if(WstStringUtils.isNotBlank(threeName)){
            binding.hintOne.setText(HINT_ONE+threeName+HINT_TWO);
            binding.hintTwo.setText(HINT_THREE+threeName+HINT_FOUR);
        }
    }

    @Override
    public void initView() {
        activity = this;
        context = this;
        //设置返回按钮
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.account_authorize);
        binding.authorizeLogin.setOnClickListener(this);
        binding.disagree.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 10000 that carries a token is forwarded; any
        // other result leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            if (data != null && data.getStringExtra("token") != null) {
                String token = data.getStringExtra("token");
                // A fresh intent copies the token, plus wstLongToken and userType when present, so
                // the caller gets the same result shape as the direct authorization path, with
                // userType as an added extra.
                Intent intent = new Intent();
                intent.putExtra("token", token);
                if (data.getStringExtra("wstLongToken") != null) {
                    intent.putExtra("wstLongToken", data.getStringExtra("wstLongToken"));
                }
                if (data.getStringExtra("userType") != null) {
                    intent.putExtra("userType", data.getStringExtra("userType"));
                }
                setResult(RESULT_OK, intent);
                ThreeCertificationActivity.this.finish();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Back and disagree both close without calling setResult, so the caller receives a
        // cancelled result.
        switch (v.getId()) {
            case R.id.back_layout:
            case R.id.disagree:
                ThreeCertificationActivity.this.finish();
                break;
            case R.id.authorize_login:
                // The request is sent only when ClickCountUtil.isFastClick() returns true;
                // otherwise the tap does nothing.
                if( ClickCountUtil.isFastClick()) {
                    agreeThreeCertification();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 允许授权接口
     */
    private void agreeThreeCertification(){

        // The loading dialog is shown only while the activity is alive and not already showing it;
        // handleMessage dismisses it when the 4168 reply arrives.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        // The MAC and system model describe this device to the gateway, which may answer with
        // errCode 1050 and so open the device verification flow in deviceVerifyChange.
        String mac = SystemUtils.getDeviceMAC(activity);  //手机MAC

        params.put("deviceId", mac);
        params.put("deviceName", SystemUtils.getSystemModel());
        params.put("bizId",bizId);

        // Posted as a form; the JSON reply comes back to handleMessage as message 4168.
        WstRestClient.getInstance().apiRequest("/v2/loginBindAliAddLongToken", HttpMethod.POST_FORM, params,
                ResponseType.RESULT_JSON, mHandler, 4168);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window when the activity is
        // destroyed before the reply arrives.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult response = (SoapResult) msg.obj;
        // Every 4168 reply dismisses the loading dialog first, whatever the outcome.
        if (msg.what == 4168){
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            try {
                if (response != null && response.getResultJson() != null) {
                    JsonObject jsonObject = response.getResultJson();
                    if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                        // errCode 200 with an object under data succeeds: token fields that are
                        // JSON primitives are copied into the result and the screen closes; a 200
                        // without a data object falls through to the failure toast.
                        if ("200".equals(jsonObject.get("errCode").getAsString())) {
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                JsonObject dataJsonObject = jsonObject.get("data").getAsJsonObject();

                                Intent intent = new Intent();
                                if (dataJsonObject.get("token")!=null&&dataJsonObject.get("token").isJsonPrimitive()){
                                    intent.putExtra("token", dataJsonObject.get("token").getAsString());
                                }
                                if (dataJsonObject.get("wstLongToken")!=null&&dataJsonObject.get("wstLongToken").isJsonPrimitive()){
                                    intent.putExtra("wstLongToken", dataJsonObject.get("wstLongToken").getAsString());
                                }
                                setResult(RESULT_OK, intent);
                                finish();
                                return false;
                            }
                        }else if ("1050".equals(jsonObject.get("errCode").getAsString())&& jsonObject.get("data") != null) {
                            deviceVerifyChange(jsonObject.get("data").toString());
                            return false;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Reached for a null reply, a missing or non-primitive errCode, any other code, a 200
            // without data, or an exception while reading the JSON.
            WstToastUtil.showCenterToast(activity,"授权失败");
        }
        return false;
    }

    /**
     * 换机验证
     */
    private void deviceVerifyChange(String jsString) {
        // Blank text, text that is not a JSON object, or an object without a primitive bizNo ends
        // the check silently with no dialog and no toast.
        if (WstStringUtils.isNotBlank(jsString)) {
            try {
                if (new JsonParser().parse(jsString).isJsonObject()) {
                    JsonObject userJsonObject = new JsonParser().parse(jsString).getAsJsonObject();
                    if (userJsonObject.get("bizNo") != null && userJsonObject.get("bizNo").isJsonPrimitive()) {
                        // Optional identity fields default to empty strings when absent or not
                        // primitives, so the dialogs never receive null for them.
                        String userName = "";
                        String credentType = "";
                        String credentTypeName = "";
                        String credentNo = "";
                        if (userJsonObject.get("userName") != null && userJsonObject.get("userName").isJsonPrimitive()) {
                            userName = userJsonObject.get("userName").getAsString();
                        }
                        if (userJsonObject.get("credentType") != null && userJsonObject.get("credentType").isJsonPrimitive()) {
                            credentType = userJsonObject.get("credentType").getAsString();
                        }
                        if (userJsonObject.get("credentTypeName") != null && userJsonObject.get("credentTypeName").isJsonPrimitive()) {
                            credentTypeName = userJsonObject.get("credentTypeName").getAsString();
                        }
                        if (userJsonObject.get("credentNo") != null && userJsonObject.get("credentNo").isJsonPrimitive()) {
                            credentNo = userJsonObject.get("credentNo").getAsString();
                        }
                        String bizNo = userJsonObject.get("bizNo").getAsString();  //业务号
                        // A non-blank phone opens DeviceVerifyDialog with the phone, bizNo and
                        // identity fields; its callback returns both tokens as the activity result
                        // exactly like a direct success.
                        if (userJsonObject.get("phone") != null && userJsonObject.get("phone").isJsonPrimitive()&&WstStringUtils.isNotBlank(userJsonObject.get("phone").getAsString())) {
                            new DeviceVerifyDialog(activity)
                                    .setPhoneNumber(userJsonObject.get("phone").getAsString())
                                    .setBizNo(bizNo)
                                    .setParam(userName, credentType, credentNo, credentTypeName)
                                    .setTokenCallBack(new DeviceVerifyDialog.TokenCallBack() {
                                        @Override
                                        public void onResult(String token, String wstLongToken) {
                                            Intent intent = new Intent();
                                            intent.putExtra("token", token);
                                            intent.putExtra("wstLongToken", wstLongToken);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    })
                                    .show();
                        } else {
                            // Without a usable phone, a notice is shown only while the activity is
                            // still alive; its single button leads to showDialog with the captured
                            // credentType.
                            if(activity!=null&&!activity.isFinishing()) {
                                // Copied into a final local because credentType is reassigned
                                // above and the anonymous listener can only capture effectively
                                // final variables.
                                final String finalCredentType = credentType;
                                new CommonTwoDialog(activity)
                                        .setTitleString("温馨提示")
                                        .setHaveClose(true)
                                        .setCancelAble(false)
                                        .setTwoContentString(true, "您正在一台新设备登录皖事通，需要进行安全验证，但您未绑定手机号无法进行手机号验证")
                                        .setOneButtonClick("绑定手机号", new CommonTwoDialog.OneButtonClick() {
                                            @Override
                                            public void onClick(View view) {
                                                showDialog(finalCredentType);
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void showDialog(String credentType) {
        if (context != null) {
            String worning;
            // Only credentType "0" selects the card wording; any other value, including the empty
            // default when the field was missing, selects the no-card wording.
            if (!"0".equals(credentType)) {
                worning = context.getResources().getString(R.string.forget_worning_new_nocard);
            } else {
                worning = context.getResources().getString(R.string.forget_worning_new_card);
            }

            final CommonForgetPwdDialog dialog = new CommonForgetPwdDialog(context);
            // The return button only dismisses; the other button opens the offline window page in
            // CrossActivity when isFastClick passes, and dismisses the dialog either way.
            dialog.setCancelAble(false)
                    .setTitleString("温馨提示")
                    .setOneContentString(worning)
                    .setThreeButtonClick("返回", "查看线下窗口", new CommonForgetPwdDialog.ThreeButtonClick() {
                        @Override
                        public void cancelClick(View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void okClick(View view) {
                            if (ClickCountUtil.isFastClick()) {
                                Intent intent = new Intent(context, CrossActivity.class);
                                intent.putExtra("extra_url", "https://sso.portal.example/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                                context.startActivity(intent);
                            }
                            dialog.dismiss();
                        }

                        // Left empty, so this listener takes no action of its own when the dialog
                        // is closed.
                        @Override
                        public void onClose(View view) {

                        }

                    }).show();

        }
    }
}
