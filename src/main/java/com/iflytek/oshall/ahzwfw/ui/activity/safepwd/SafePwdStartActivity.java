/*
 * Runs the identity check that comes before security-password verification. On each resume, and in
 * initData, it reads the server's switch state into isOpen when a safe password is stored locally;
 * responses arrive in handleMessage under what code 4280. The confirm button does one of three
 * things. If the switch is on, it opens SafePwdCerActivity. If the switch is off, it asks before
 * turning it on with code 4295, and on errCode 200 also opens SafePwdCerActivity. If no password
 * is stored, it leads to password setup, first through phone binding when no phone is stored. The
 * verification result goes to the WstSecurityPwdImp callback as onSuccess or onCancel before this
 * screen closes.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.safepwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySafePasswordStartBinding;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangePhoneVerifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.ChangePhoneNumberActivity;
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

import java.util.HashMap;
import java.util.Map;

public class SafePwdStartActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener {

    private ActivitySafePasswordStartBinding binding;
    /**
     * Dialogs are created on first use and then reused. commonDialog holds the missing-password
     * prompt, commonDialogTwo is shared by both missing-phone prompts, and commonDialogThree asks
     * to turn the switch on.
     */
    private CommonDialog commonDialog, commonDialogTwo, commonDialogThree;
    /**
     * Caller-supplied outcome callback taken from the ImpInstanceHandler singleton; it can be
     * null, so every call on it is guarded.
     */
    private WstSecurityPwdImp securityPwdImp;
    private WstLoadingDialog requestDialog;
    private Activity activity;
    /**
     * Local copy of the server switch, false until a query returns data "1" or an update returns
     * errCode 200; it decides whether the confirm button goes straight to verification.
     */
    private boolean isOpen = false;
    /**
     * Uses this activity as its Callback; the REST client delivers each response to it with the
     * what code given in apiRequest, so every reply ends up in handleMessage.
     */
    private Handler mHandler;

    @Override
    public View getInflater() {
        binding = ActivitySafePasswordStartBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        securityPwdImp = ImpInstanceHandler.getInstance().getSecurityPwdImp();
        mHandler = new Handler(this);
        requestDialog = new WstLoadingDialog(activity);
        //获取安全密码开关的状态
        if (WstSpHandler.hasKeySafePwd()) {
            getSecuritySwitch();
        }
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.titleTv.setText("身份验证");
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.ok.setOnClickListener(this);
    }

    private void getSecuritySwitch() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", WstSpHandler.getToken());
        // 4280 is the what code that handleMessage matches to parse the switch state from the data
        // field.
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/getSecuritySwitch", HttpMethod.POST_FORM, maps, ResponseType.RESULT_JSON, mHandler, 4280);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back_layout || i == R.id.cancel) {
            // Both buttons act only when ClickCountUtil.isFastClick() returns true. The caller
            // then gets onCancel("fail") before the screen closes, so a waiting callback always
            // receives an outcome on this path.
            if (ClickCountUtil.isFastClick()) {
                if (securityPwdImp != null) {
                    securityPwdImp.onCancel("fail");
                }
                finish();
            }
        } else if (i == R.id.ok) {
            if (ClickCountUtil.isFastClick()) {
                if (WstSpHandler.hasKeySafePwd()) {
                    //去判断是否开启认证
                    // （如果开关已经开启，直接进入下一页，如果未开启，提示用户确认开启认证开关，然后打开，在跳到下一步）
                    if (isOpen) {
                        // Request code 10059 is the branch in onActivityResult that reports the
                        // verification outcome to securityPwdImp.
                        Intent intent = new Intent(activity, SafePwdCerActivity.class);
                        startActivityForResult(intent, 10059);
                    } else {
                        showSwitchOnOffDialog();
                    }

                } else {
                    //从前启动流程，要首先去设置安全密码
                    showNoSafePwd();
                }
            }
        }
    }

    private void showNoSafePwd() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        // Skips rebuilding while the dialog is already visible, so repeated taps don't stack its
        // setup.
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setTitleText("温馨提示")
                    .setContentText("检测到您尚未设置安全密码，请先进行安全密码设置")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View v) {
                            //是否已经绑定手机号，如果没有绑定，要先引导绑定
                            if (WstStringUtils.isNotBlank(WstSpHandler.getUserPhone())) {
                                Intent intent = new Intent(activity, SafePwdChoseActivity.class);
                                startActivity(intent);
                            } else {
                                // Card type "0" gets the in-app binding dialog. Any other type is
                                // sent to ChangePhoneVerifyActivity, and this screen finishes
                                // without calling securityPwdImp.
                                if ("0".equals(WstSpHandler.getCardType())) {
                                    showNoPhoneDialog();
                                } else {
                                    if (commonDialogTwo == null) {
                                        commonDialogTwo = new CommonDialog(activity);
                                    }
                                    commonDialogTwo.setCancelAble(false)
                                            .setTitleText("温馨提示")
                                            .setContentText("检测到您的账号当前未绑定手机号，请尝试其它方式绑定手机号")
                                            .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                                @Override
                                                public void onOkClick(View v) {
                                                    Intent intent = new Intent(activity, ChangePhoneVerifyActivity.class);
                                                    activity.startActivity(intent);
                                                    activity.finish();
                                                }

                                                @Override
                                                public void onCancelClick(View v) {
                                                    activity.finish();
                                                }
                                            }, "返回", "其它方式")
                                            .build();
                                }
                            }
                        }

                        @Override
                        public void onCancelClick(View v) {
                            //取消，什么都不用做
                        }
                    }, "取消", "去设置")
                    .build();
        }
    }

    private void showSwitchOnOffDialog() {
        if (commonDialogThree == null) {
            commonDialogThree = new CommonDialog(activity);
        }
        // There is no isShowing guard here, unlike showNoSafePwd, so the dialog is reconfigured on
        // every call.
        commonDialogThree.setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("是否确认开启安全密码设置？")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View v) {
                        // Confirming sends "1", the open value noted in updateSecurityPwdStatus.
                        // Its reply, under code 4295, decides whether verification opens.
                        if (ClickCountUtil.isFastClick()) {
                            //需要把开关开启了
                            updateSecurityPwdStatus("1");
                        }
                    }

                    @Override
                    public void onCancelClick(View v) {

                    }
                }, "返回", "确认").build();
    }

    //调用设置是否开启安全密码接口
    private void updateSecurityPwdStatus(String switchStatus) {
        // The loading dialog shown here is dismissed at the top of handleMessage when the reply
        // arrives.
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }
        Map<String, String> mapkv = new HashMap<>();
        mapkv.put("token", WstSpHandler.getToken());
        mapkv.put("switchStatus", switchStatus);//1：开启   0:关闭
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/updateSecuritySwitch", HttpMethod.POST_FORM, mapkv, ResponseType.RESULT_JSON, mHandler, 4295);

    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Dismissed for every message, whichever request it answers.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        // Assumes every message posted to mHandler carries a SoapResult in obj.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4280://查询开关
                if (result.isFlag()) {
                    // Without JSON the handler returns early and isOpen keeps its previous value.
                    if (result.getResultJson() == null)
                        return false;
                    //调用查询接口成功
                    try {
                        JsonObject resultJson = result.getResultJson();
                        // A data value of "1" means open, and any other value means closed. If
                        // data is missing, the exception is swallowed and isOpen stays as it was.
                        if ("1".equals(resultJson.get("data").getAsString())) {
                            isOpen = true;
                        } else {
                            isOpen = false;
                        }
                    } catch (Exception exception) {

                    }
                }
                break;
            case 4295:
                //调用开启接口
                if (result.isFlag()) {
                    JsonObject resultJson = result.getResultJson();
                    // Nothing happens unless errCode is present and primitive, so a malformed
                    // reply leaves the screen as it is.
                    if (resultJson != null && resultJson.get("errCode") != null && resultJson.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(resultJson.get("errCode").getAsString())) {
                            isOpen = true;
                            //直接跳转到认证界面
                            Intent intent = new Intent(activity, SafePwdCerActivity.class);
                            // The "tag" extra set to "1" marks this path, where the switch was
                            // just opened; the confirm button path opens the same screen without
                            // it.
                            intent.putExtra("tag", "1");
                            startActivityForResult(intent, 10059);
                        } else {
                            // Any errCode other than 200 marks the switch as closed. The two
                            // toasts appear only when errMsg is a primitive: first a fixed network
                            // text, then the server's errMsg.
                            isOpen = false;
                            //弹出提示信息
                            if (resultJson.get("errMsg") != null && resultJson.get("errMsg").isJsonPrimitive()) {
                                WstToastUtil.showCenterToast(activity, "网络异常，请重试");
                                WstToastUtil.showCenterToast(activity, resultJson.get("errMsg").getAsString());
                            }
                        }
                    }
                }
                break;
        }

        return false;
    }


    /**
     * 处理activity的返回码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 10059, only RESULT_OK closes this screen. "success" calls onSuccess("success"), any
        // other result calls onCancel("fail"), and null data finishes with no callback. Other
        // result codes leave the screen open.
        if (requestCode == 10059) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String result = data.getStringExtra("result");
                    if ("success".equals(result)) {
                        if (securityPwdImp != null) {
                            securityPwdImp.onSuccess(result);
                        }
                    } else {
                        if (securityPwdImp != null) {
                            securityPwdImp.onCancel("fail");
                        }
                    }
                }
                finish();
            }
        } else if (requestCode == 10028) {
            // For 10028, a non-blank newPhone returned from ChangePhoneNumberActivity is saved
            // through WstSpHandler.saveValue under the user_phone keys.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (WstStringUtils.isNotBlank(data.getStringExtra("newPhone"))) {
                        WstSpHandler.saveValue(data.getStringExtra("newPhone"), "user_phone", "user_phone_ago");
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Queried on every resume so isOpen matches the server after returning from another
        // screen.
        if (WstSpHandler.hasKeySafePwd()) {
            getSecuritySwitch();
        }
        super.onResume();
    }

    /**
     * 弹窗提示绑定手机号
     */
    private void showNoPhoneDialog() {
        if (commonDialogTwo == null) {
            commonDialogTwo = new CommonDialog(activity);
        }
        commonDialogTwo.setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("检测到您的账号当前未绑定手机号，请先绑定手机号码")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View v) {
                        if (ClickCountUtil.isFastClick()) {
                            Intent intent = new Intent(activity, ChangePhoneNumberActivity.class);
                            intent.putExtra("token", WstSpHandler.getToken());//令牌	必填	String
                            intent.putExtra("oldPhone", WstSpHandler.getUserPhone());//原手机号码   必填	String
                            intent.putExtra("phoneNo", WstSpHandler.getUserPhone());//新手机号码	必填	String
                            intent.putExtra("credentType", WstSpHandler.getCardType());//证件类型	    必填   String
                            intent.putExtra("credentTypeName", WstSpHandler.getCardTypeName());//证件类型名称 必填 String
                            intent.putExtra("businessType", "11");//11	换新机保号(原手机号)    必填  String
                            intent.putExtra("forPwd", "1"); //是否为安全密码绑定手机流程
                            startActivityForResult(intent, 10028);
                        }
                    }

                    @Override
                    public void onCancelClick(View v) {
                        activity.finish();
                    }
                }, "返回", "去绑定")
                .build();
    }

    @Override
    public void onDestroy() {
        // Dismissing here prevents the dialog from outliving its window.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        super.onDestroy();
    }
}
