/*
 * Shows a looping loading animation while it posts a face-verification check, then reports the
 * outcome through LiveEventBus events and Builder.setFaceResult before closing. initData reads
 * tokens, the key, a compressed face image and two flags from the Intent, plus a stored image from
 * WstSpHandler. checkFaceStatus adds a millisecond timestamp and a random number to the JSON body,
 * and faceVerifyCheck hashes, encrypts and posts it. The gateway replies to handleMessage with
 * code 4297. Every 4297 message, including the empty one sent when posting fails, ends in
 * finish(). errData is shared between responses and is copied into each YCStatusEvent.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.lansatec.libproject.Builder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.FaceStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.YCStatusEvent;
import com.iflytek.oshall.ahzwfw.databinding.ActivityFaceLoadingBinding;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.oshall.wst.base.utils.sm.Sm3Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class YunCongFaceActivity extends BaseUIActivity implements Handler.Callback {

    public ActivityFaceLoadingBinding binding;
    /**
     * errData stays null until a response whose errCode is not "20000" is parsed, so earlier
     * failure events carry null.
     */
    private String fvToken, faceCompressImg, scanName, errData;
    private Context mContext;
    private String sessionId;
    private String key;
    private Handler handler;
    /**
     * imgSign is the image sent for checking; faceCompressImg is never sent, only saved when the
     * server asks for it.
     */
    private String imgSign;
    /**
     * Started in initView and stopped in onDestroy if still running.
     */
    private AnimationDrawable refreshingAnim;
    private boolean serviceSource = false;//是否服务首页进入
    /**
     * When either flag is true, a reply with a data object records the current time through
     * setFaceVerifyTime.
     */
    private boolean timePeriod = false;//是否登录占时使用
    private WstFaceImp faceImp;

    @Override
    public View getInflater() {
        binding = ActivityFaceLoadingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout extend past the screen decorations, and the width is forced
        // to match the parent.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//全屏宽度
        getWindow().setAttributes(lp);
    }

    @Override
    public void initView() {
        binding.refresh.setImageResource(R.drawable.base_load_animation);
        refreshingAnim = (AnimationDrawable) binding.refresh.getDrawable();
        refreshingAnim.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }
    }

    @Override
    public void setScreenState(Boolean mIsScreenHorizontal, Boolean mIsFullScreen) {
        // The caller's arguments are ignored: mIsFullScreen is set false and passed for both
        // parameters, so the superclass always receives (false, false).
        mIsFullScreen = false;
        super.setScreenState(mIsFullScreen, mIsFullScreen);
    }

    @Override
    public void initData() {
        faceImp = ImpInstanceHandler.getInstance().getFaceImp();
        mContext = this;
        handler = new Handler(this);
        if (getIntent() != null) {
            fvToken = getIntent().getStringExtra("fvToken");
            imgSign = WstSpHandler.getFacePhoto_YC();
            sessionId = getIntent().getStringExtra("sessionId");
            key = getIntent().getStringExtra("key");
            faceCompressImg = getIntent().getStringExtra("faceCompressImg");
            scanName = getIntent().getStringExtra("scanName");
            serviceSource = getIntent().getBooleanExtra("serviceSource", false);
            timePeriod = getIntent().getBooleanExtra("timePeriod", false);

        }
        // The check uses the stored imgSign, not the faceCompressImg extra.
        checkFaceStatus(imgSign);
    }

    private void checkFaceStatus(String imgSign) {

        // The pattern yields 17 digits: year, month, day, hour, minute and second, then three
        // digits of milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date();
        String timeStamp = simpleDateFormat.format(date);

        Map<String, Object> params = new HashMap<>();
        params.put("fvtoken", fvToken);
        params.put("data", imgSign);
        params.put("clientType", "1");
        params.put("timeStamp", timeStamp);
        // Removing the hyphens from a random UUID leaves 32 hex characters.
        params.put("randomNumber", UUID.randomUUID().toString().replaceAll("-", ""));
        params.put("deviceType", SystemUtils.getSystemModel());
        params.put("ip", BaseSaveInstance.getInstance().getAddressIp());
        params.put("sdkVersion", "V1.7.6.20230810");
        params.put("sdkErrorFlag", "0");
        params.put("sessionId", sessionId);
        params.put("sessionId", sessionId);
        Gson gson = new Gson();
        faceVerifyCheck(gson.toJson(params));

    }


    private void faceVerifyCheck(String json) {

        try {
            String m2 = Sm3Utils.encrypt(json);
            // Plaintext is the JSON, a pipe, then its Sm3Utils digest, encrypted with the key from
            // the Intent.
            String faceVerifyPassport = SM4Utils.encryptData_CBC(json + "|" + m2, key, "");
            Map<String, String> headers = new HashMap<>();
            headers.put("Fv-Token", fvToken);
            Map<String, String> params = new HashMap<>();
            if (WstStringUtils.isNotBlank(faceVerifyPassport)) {
                params.put("faceVerifyPassport", faceVerifyPassport);
            }
            WstRestClient.getInstance().apiRequest("/uccpAuth/faceVerify/checkV2", HttpMethod.POST_FORM,
                            "",
                            headers,
                            params, ResponseType.RESULT_JSON, handler,
                            4297);

        } catch (Exception exception) {
            exception.printStackTrace();
            // The empty 4297 message has a null obj, so handleMessage takes its null-result
            // failure branch and the screen still closes.
            handler.obtainMessage(4297).sendToTarget();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message result) {
        SoapResult soapResult = (SoapResult) result.obj;
        if (result.what != 4297) {
            return false;
        }
        // status turns into "success" only for errCode "20000"; all other codes keep "failed".
        String status = "failed";
        if (soapResult == null || soapResult.getResultJson() == null) {
            // Failure reporting: result code 2, an event with an empty token and the current
            // errData, then finish.
            Builder.setFaceResult(this, 2);//人脸识别失败
            YCStatusEvent mEvent = new YCStatusEvent();
            mEvent.setAccessToken("");
            mEvent.setFaceStatus(status);
            mEvent.setErrData(errData);
            LiveEventBus.get(YCStatusEvent.class).post(mEvent);
            finish();
            return false;
        }
        try {
            JsonObject jsonObject = soapResult.getResultJson();
            // 请求失败
            if (jsonObject == null || jsonObject.get("errCode") == null || !jsonObject.get("errCode").isJsonPrimitive()) {
                Builder.setFaceResult(this, 2);//人脸识别失败
                YCStatusEvent mEvent = new YCStatusEvent();
                mEvent.setAccessToken("");
                mEvent.setFaceStatus(status);
                mEvent.setErrData(errData);
                LiveEventBus.get(YCStatusEvent.class).post(mEvent);
                finish();
                return false;
            }

            String errCode = jsonObject.get("errCode").getAsString();

            if ("20000".equals(errCode)) {
                status = "success";
            } else {
                Gson gson = new Gson();
                // The whole response is kept as JSON text so listeners receive the server's error
                // details.
                errData = gson.toJson(soapResult.getResultJson());
            }

            // A missing or non-object data value reports failure even when errCode was "20000".
            if (!(jsonObject.get("data") != null && jsonObject.get("data").isJsonObject())) {
                Builder.setFaceResult(this, 2);//人脸识别失败
                YCStatusEvent mEvent = new YCStatusEvent();
                mEvent.setAccessToken("");
                mEvent.setFaceStatus("failed");
                mEvent.setErrData(errData);
                LiveEventBus.get(YCStatusEvent.class).post(mEvent);
                finish();
                return false;
            }

            //请求成功，但是要根据返回字段判断人脸核身是否成功
            JsonObject data = jsonObject.get("data").getAsJsonObject();
            if (data != null) {

                //根据实名认证结果保存人脸照片 0和null  不存人脸 1 存储人脸信息
                if (data.get("sendFaceImg") != null && data.get("sendFaceImg").isJsonPrimitive()) {
                    String sendFaceImg = data.get("sendFaceImg").getAsString();
                    if ("1".equals(sendFaceImg)) {
                        //这里单拆出来 保存图像
                        saveFacePhoto(faceCompressImg);
                    } else {
                        saveFacePhoto("");
                    }

                } else {
                    saveFacePhoto("");
                }

                //返回有效期
                String expiry = "";
                if (data.get("expiry") != null && data.get("expiry").isJsonPrimitive()) {
                    expiry = data.get("expiry").getAsString();
                }

                String accessToken = "";
                if (data.get("accessToken") != null && data.get("accessToken").isJsonPrimitive()) {
                    accessToken = data.get("accessToken").getAsString();
                }

                String sid = "";
                if (data.get("sid") != null && data.get("sid").isJsonPrimitive()) {
                    sid = data.get("sid").getAsString();
                }

                if (serviceSource || timePeriod) {
                    BaseSaveInstance.getInstance().setFaceVerifyTime(System.currentTimeMillis());
                }
                // FaceStatusEvent carries only the token and is posted whether status is "success"
                // or "failed".
                FaceStatusEvent vEvent = new FaceStatusEvent();
                vEvent.setAccessToken(accessToken);
                LiveEventBus.get(FaceStatusEvent.class).post(vEvent);

                YCStatusEvent mEvent = new YCStatusEvent();
                mEvent.setAccessToken(accessToken);
                mEvent.setExpiry(expiry);
                // With a non-20000 errCode this event can carry "failed" alongside whatever token,
                // expiry and sid the data held.
                mEvent.setFaceStatus(status);
                mEvent.setSid(sid);
                mEvent.setErrData(errData);
                LiveEventBus.get(YCStatusEvent.class).post(mEvent);


            }
            // Result code 1 is set whenever data is an object, independent of status.
            Builder.setFaceResult(this, 1);//人脸识别完成
            finish();
            return false;
        } catch (Exception exception) {
            // An exception while parsing falls through to the failure report below.
            exception.printStackTrace();
        }
        Builder.setFaceResult(this, 2);//人脸识别失败
        YCStatusEvent mEvent = new YCStatusEvent();
        mEvent.setAccessToken("");
        mEvent.setFaceStatus("failed");
        mEvent.setErrData(errData);
        LiveEventBus.get(YCStatusEvent.class).post(mEvent);
        finish();
        return false;
    }

    private void saveFacePhoto(String imgString) {

        // An empty string overwrites the stored photo.
        WstSpHandler.setFacePhoto(imgString);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down events are consumed here and never reach the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
