/*
 * Runs the key-claim flow: a tap on the apply button starts a FidoClient liveness check, and the
 * photo and its signature go to the face verification endpoint. A reply with code "80000" supplies
 * a string that becomes both authId and the FIDO registration token. A successful registration
 * stores authId as the user's CA sign and opens CAAuthPrivacyActivity with the same applyNum.
 * initData installs the three network senders on the FidoClient singleton before calling init().
 * Gateway replies return through mHandler, keyed by request codes 4297 and 4309.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.ca;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.appsdk.DirectFidoReInfo;
import com.ixdario.appsdk.DirectFidoStatus;
import com.ixdario.appsdk.delegate.INetCallback;
import com.ixdario.fido.sdk.FidoClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityCaAuthResultBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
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

public class CAAuthResultActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener {
    private Activity activity;
    private ActivityCaAuthResultBinding binding;
    private Context context;
    private Intent intent;
    private Handler mHandler;
    private WstLoadingDialog mLoadingDialog;
    /**
     * Passed as the passport digest to startAuthentication and sent as passportDigest in the
     * commit request; starts as an empty string.
     */
    private String passPassport ="";
    /**
     * Defaults to empty so the commit request and the extra passed to the privacy screen are not
     * null when the Intent carries no applyNum.
     */
    private String applyNum ="";
    /**
     * Set from the data of a successful face verification reply, then saved as the CA user sign
     * and passed to startAuthentication.
     */
    private String authId;
    /**
     * Only a SUCCESS status with a non-blank MFAC response is submitted through getCaAuthResult;
     * any other result is dropped without feedback.
     */
    private void authOperation() {
        FidoClient.getInstance().setAuthListener(new FidoClient.AuthListener() {
            @Override
            public void callBack(DirectFidoReInfo result) {
                if (result.status == DirectFidoStatus.SUCCESS) {
                    if(WstStringUtils.isNotBlank(result.getMfacResponse())) {
                        getCaAuthResult(result.getMfacResponse());
                    }
                }

            }
        }).startAuthentication(activity,authId,passPassport);
    }
    /**
     * The loading dialog shown here is dismissed at the start of handleMessage, so the reply
     * closes it whatever the outcome; the reply arrives as what 4297.
     */
    private void caVerifyFace(String  photo, String photoSign){
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", WstSpHandler.getToken());
        paramsMap.put("photo", photo);
        paramsMap.put("photoSign", photoSign);
        WstRestClient.getInstance().apiRequest("/empower/verifyFace.do", HttpMethod.POST_JSON,
                paramsMap, ResponseType.CUSTOM, mHandler, 4297);
    }
    /**
     * Commits authStatus "1" with the signed response as passportSign. ciphertext is the stored ID
     * number for user type "1", the user_zjhm preference for type "2", and is left out for any
     * other type; the 4309 reply only dismisses the loading dialog.
     */
    private void getCaAuthResult(String result){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("applyNum", applyNum);
        paramsMap.put("authStatus","1");
        paramsMap.put("passportDigest", passPassport);
        paramsMap.put("passportSign", result);
        if("1".equals(WstSpHandler.getUserType())){
            paramsMap.put("ciphertext", WstSpHandler.getUserSfzh());
        }else if("2".equals(WstSpHandler.getUserType())){
            paramsMap.put("ciphertext", WstPreferencesUtils.getString(context,"user_zjhm"));
        }
        WstRestClient.getInstance().apiRequest("/jzsq/commitAuthResult.do", HttpMethod.POST_JSON,
                paramsMap, ResponseType.CUSTOM, mHandler, 4309);
    }
    /**
     * Relays FidoClient's authentication message as a raw body to /uaf/auth/receive; the reply
     * goes to the SDK's callback rather than to mHandler.
     */
    private void regAuth(String name ,INetCallback callBack){
        WstRestClient.getInstance().apiRequest_Body_CA("/uaf/auth/receive", HttpMethod.POST_BODY,
                name, ResponseType.CUSTOM, callBack, 4307);
    }

    /**
     * On success authId is saved as the CA user sign before CAAuthPrivacyActivity starts and this
     * screen finishes. On failure a non-cancelable dialog tells the user to enroll a fingerprint
     * or face on the phone, a failure toast is shown, and the dialog's button listener does
     * nothing more.
     */
    private void regOperation(String token){
        FidoClient.getInstance().setRegListener(new FidoClient.RegListener() {
            @Override
            public void callBack(DirectFidoReInfo result) {
                if (result.status == DirectFidoStatus.SUCCESS) {
                    WstToastUtil.showToast(context,"密钥申领成功");
                    WstSpHandler.setCAUserSign(authId);
                    Intent intent = new Intent(context, CAAuthPrivacyActivity.class);
                    intent.putExtra("applyNum", applyNum);
                    startActivity(intent);
                    finish();
                }else{
                    new CommonDialog(activity).setCancelAble(false)
                            .setTitleText("温馨提示").setContentText("为申领精准授权密钥，您需在当前手机录入指纹或人脸信息。")
                            .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                                @Override
                                public void onButtonClick(View view) {
                                }
                            }, "好的").build();
                    WstToastUtil.showToast(context,"密钥申领失败，请稍后再试");
                }
            }
        }).startRegistration(activity,token);
    }

    /**
     * Relays the registration reply body to /uaf/reg/receive, with the SDK callback receiving the
     * answer.
     */
    private void regReceive(String name ,INetCallback callBack){
        WstRestClient.getInstance().apiRequest_Body_CA("/uaf/reg/receive", HttpMethod.POST_BODY,
                name, ResponseType.CUSTOM, callBack, 4305);
    }
    /**
     * Relays the registration request body to /uaf/reg/send, with the SDK callback receiving the
     * answer.
     */
    private void regSend(String name ,INetCallback callBack){
        WstRestClient.getInstance().apiRequest_Body_CA("/uaf/reg/send", HttpMethod.POST_BODY,
                name, ResponseType.CUSTOM, callBack, 4306);
    }
    /**
     * desc is always logged, but face verification runs only when both sign and photo are
     * non-blank; otherwise the liveness result goes no further.
     */
    private void startCALiveness() {
        FidoClient.getInstance().setLivenessListener(new FidoClient.LivenessListener() {
            @Override
            public void onSuccess(int code, String desc,String sign,String photo) {
                WstLogUtil.d("guoban",desc);
                if(WstStringUtils.isNotBlank(sign)&&WstStringUtils.isNotBlank(photo)) {
                    caVerifyFace(photo, sign);
                }
            }
        }).startLiveness(context);
    }
    @Override
    public View getInflater() {
        binding=ActivityCaAuthResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * For 4297 the data must be a JSON object with code "80000" and a non-blank string data. For
     * example, {"code":"80000","data":"abc"} sets authId to abc and starts registration with abc.
     * A blank data value does nothing and shows no toast. A missing field or a non-JSON body
     * throws into the catch and gives the same toast as a failed request. Returning false leaves
     * the message to the Handler's own handleMessage.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what){
            case 4309:
                if(soapResult.isFlag()){
                }
                break;
            case 4297:
                if(soapResult.isFlag()){
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(soapResult.getData()).getAsJsonObject();
                        if("80000".equals(json.get("code").getAsString())){
                            if(WstStringUtils.isNotBlank(json.get("data").getAsString())){
                                authId=json.get("data").getAsString();
                                regOperation(json.get("data").getAsString());
                            }
                        }else{
                            WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                        }
                    }catch (Exception ex){
                        WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                    }


                }else{
                    WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                }
                break;
        }

        return false;
    }

    /**
     * mHandler and mLoadingDialog are created here, and caVerifyFace and the replies depend on
     * them. Each sender passes FidoClient traffic to regReceive, regSend or regAuth, and a blank
     * parameter is dropped without calling the callback.
     */
    @Override
    public void initData() {
        context = this;
        activity=this;
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(activity);
        intent = getIntent();
        if(intent.getStringExtra("applyNum")!=null){
            applyNum=intent.getStringExtra("applyNum");
        }
        FidoClient.getInstance().setRegReceiveSender(new FidoClient.RegReceiveSender() {
            @Override
            public void onNetWorkRegReceive(String param, INetCallback callBack) {
                if (WstStringUtils.isNotBlank(param)) {
                    regReceive(param, callBack);
                }
            }
        }).setRegRequestSender(new FidoClient.RegRequestSender() {
            @Override
            public void callBack(String param, INetCallback callBack) {
                if (WstStringUtils.isNotBlank(param)) {
                    regSend(param, callBack);
                }
            }
        }).setAuthSender(new FidoClient.AuthSender() {
            @Override
            public void callBack(String param, INetCallback callBack) {
                if(WstStringUtils.isNotBlank(param)){
                    regAuth(param,callBack);
                }
            }
        }).init();

    }

    @Override
    public void initView() {
        binding.titleLayout.titleTv.setText(R.string.ca_card_apply);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.applyTv.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Closes a loading dialog that is still showing before the window is torn down.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.apply_tv:
                // startCALiveness runs only when isFastClick returns true.
                if(ClickCountUtil.isFastClick()){
                    startCALiveness();
                }
                break;
        }
    }
}
