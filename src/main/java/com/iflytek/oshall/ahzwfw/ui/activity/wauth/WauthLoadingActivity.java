/*
 * Runs an identity authentication through CtidAuthEntry and then a face check, and reports the
 * outcome to the WstWauthImp that ImpInstanceHandler holds. initData reads the extras and calls
 * requestAuth with fixed program ids, and the outcome arrives in onNewIntent as a "resultCode"
 * extra. On success, idCardAuthData and certPwdData are stored and faceAuth starts, and a
 * successful face check passes tokens and data to wauthImp.onSuccess and finishes. Other result
 * codes call wauthImp.onCancel with a reason word and finish. onResume closes the screen on its
 * second call.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.wauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixdario.fido.sdk.CtidAuthEntry;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.databinding.DialogWauthLoadingBinding;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.wst.gateway.sdk.data.SoapResult;

import java.util.HashMap;
import java.util.Map;

public class WauthLoadingActivity extends BaseUIActivity implements View.OnClickListener, Handler.Callback {

    private Activity activity;
    private Activity mActivity;
    public DialogWauthLoadingBinding binding;
    private WstWauthImp wauthImp;
    private String tag;
    /**
     * From the "fvToken" extra and handed to the face handler through setFaceInfo_YC.
     */
    private String fvToken;
    private String wauthTag;
    /**
     * Set by a successful face check and reused as the fvToken argument in the 4310 reply's
     * onSuccess call.
     */
    private String wauth_fvToken;
    /**
     * certPwdData and idCardAuthData stay empty strings until a "C0000000" result fills them, and
     * are forwarded to the face handler and to every onSuccess call.
     */
    private String certPwdData = "";
    private String idCardAuthData = "";

    private void faceAuth() {
        WstFaceHandler handler = new WstFaceHandler(activity, "");
        handler.setServiceSource_YC(false)
                .setTimePeriod_YC(true)
                .setAuthMode_Cert(certPwdData)
                .setBackWauth("1")
                .setWAuthSaveFaceTag(wauthTag)
                .setFaceInfo_YC(fvToken, "");
        // tag "login" selects mode "03", and any other tag selects "04". tag comes straight from
        // the extra without a default.
        if (tag.equals("login")) {
            handler.setAuthMode_WATH("03", idCardAuthData);
        } else {
            handler.setAuthMode_WATH("04", idCardAuthData);
        }
        handler.startFace_YC(new WstFaceImp() {
            @Override
            public void onCancel(String msg) {
                finish();
            }

            @Override
            public void onSuccess(String accessToken, String fvToken, String sessionId) {
                // Only a non-blank accessToken reports success and finishes. A blank token leaves
                // the screen open with no callback.
                if (WstStringUtils.isNotBlank(accessToken)) {
                    wauth_fvToken = fvToken;
                    if (null != wauthImp) {
                        wauthImp.onSuccess(accessToken, fvToken, sessionId, idCardAuthData, certPwdData);
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public View getInflater() {
        binding = DialogWauthLoadingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            // A primitive "data" is decrypted with SM4-CBC to JSON, and accessToken and sid become
            // empty strings when missing. Event "1030" is recorded, onSuccess runs, and the screen
            // finishes. An errCode "20000" with non-primitive data breaks silently. Every other
            // outcome records "1031", shows a toast and finishes.
            case 4310:
                if (soapResult != null && soapResult.isFlag()) {
                    try {
                        if (soapResult.getResultJson() != null) {
                            JsonObject resultJson = soapResult.getResultJson();
                            if (resultJson.get("flag").getAsBoolean()) {
                                if (resultJson.get("errCode").getAsString().equals("20000")) {
                                    //网证通认证返回成功
                                    if(resultJson.get("data") != null && resultJson.get("data").isJsonPrimitive()){
                                        //对返回的数据进行解密
                                        String data = SM4Utils.decryptData_CBC(soapResult.getResultJson().
                                                        get("data").getAsString(),
                                                SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
                                        JsonObject jobj = new JsonParser().parse(data).getAsJsonObject();
                                        String accessToken = jobj.get("accessToken") != null && jobj.
                                                get("accessToken").isJsonPrimitive() ? jobj.
                                                get("accessToken").getAsString() : "";
                                        String sid = jobj.get("sid") != null && jobj.get("sid").
                                                isJsonPrimitive() ? jobj.
                                                get("sid").getAsString() : "";
                                        new WstBuriedHelper().wstStatistical(activity, "1030", tag, "");
                                        wauthImp.onSuccess(accessToken, wauth_fvToken,
                                                sid, idCardAuthData, certPwdData);
                                        finish();
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                new WstBuriedHelper().wstStatistical(activity, "1031", tag, "");
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void initData() {
        wauthImp = ImpInstanceHandler.getInstance().getWauthImp();
        Intent intent = getIntent();
        if (intent != null) {
            tag = intent.getStringExtra("tag");
            fvToken = intent.getStringExtra("fvToken");
            wauthTag = intent.getStringExtra("wAuthSaveFaceTag");
        }
        new WstBuriedHelper().wstStatistical(activity, "1029", tag, "");
        Map<String, String> params = new HashMap<>();
        params.put("miniProgramID", "w0001");
        params.put("miniProgramPlatformID", "w00000011");
        // Gson writes the two fixed ids as a JSON object string, for example
        // {"miniProgramID":"w0001","miniProgramPlatformID":"w00000011"}.
        CtidAuthEntry.getInstance().requestAuth(this, new Gson().toJson(params));
    }

    @Override
    public void initView() {
        activity = this;
    }

    /**
     * Starts at 1 and is incremented before each check in onResume, so the first resume makes it 2
     * and the second makes it 3.
     */
    private int num = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        //窗口布局延伸至整个屏幕
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            // The result code is recorded under event "1029" before branching. "C0412002" cancels
            // with "uninstall", "C0000000" stores the data and starts faceAuth, "C0412003" cancels
            // with "cancel", and any other code cancels with "else".
            String resultCode = intent.getStringExtra("resultCode");
            new WstBuriedHelper().wstStatistical(activity, "1029", tag, resultCode);
            if (resultCode.equals("C0412002")) {
                wauthImp.onCancel("uninstall");
                finish();
            }else if (resultCode.equals("C0000000")){
                idCardAuthData = intent.getStringExtra("idCardAuthData");
                certPwdData = intent.getStringExtra("certPwdData");
                faceAuth();
            }else if (resultCode.equals("C0412003")){
                wauthImp.onCancel("cancel");
                finish();
            }else{
                wauthImp.onCancel("else");
                finish();
            }
        }
        WstLogUtil.d("===========>onNewIntent","2222");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        num ++;
        WstLogUtil.d("===========>onResume",""+num);
        // Equal to 3 only on the second onResume, so returning here a second time closes the
        // screen.
        if(num == 3){
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void setScreenState(Boolean isScreenOn, Boolean isLocked) {
        // Always forwards false for both states, whatever the arguments are.
        super.setScreenState(false,false);
    }
}
