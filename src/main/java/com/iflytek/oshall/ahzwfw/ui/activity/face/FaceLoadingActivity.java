/*
 * Sends a face-verification check built from launch extras and a stored face photo, then returns
 * the server's token fields to the caller as an activity result. initData reads fvToken, sessionId
 * and key from the Intent and the photo from WstSpHandler. checkFaceStatus packs these into JSON,
 * and faceVerifyCheck hashes and encrypts that JSON into one form field and posts it through
 * WstRestClient. The reply comes back on the Handler to handleMessage as message code 4297, which
 * copies expiry, accessToken and sid into the result Intent and finishes. key must be read before
 * faceVerifyCheck runs, because it is the encryption key.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lansatec.libproject.entity.LiveInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityFaceLoadingBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.oshall.wst.base.utils.sm.Sm3Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class FaceLoadingActivity extends MpaasBaseActivity implements Handler.Callback {

    public ActivityFaceLoadingBinding binding;
    /**
     * fvToken goes out twice, in the JSON body and in the Fv-Token header; faceCompressImg is sent
     * as the JSON "data" value.
     */
    private String fvToken, faceCompressImg;
    private Activity mActivity;
    private Context mContext;
    private String sessionId;
    /**
     * Key handed to SM4Utils.encryptData_CBC; a null extra reaches that call unchanged.
     */
    private String key;
    private Handler handler;
    private LiveInfo liveInfo;

    @Override
    public View getInflater() {
        binding = ActivityFaceLoadingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {


    }


    @Override
    public void initData() {
        mContext = this;
        // The Handler takes the Looper of the thread running initData, and this activity is its
        // callback, so gateway replies arrive in handleMessage.
        handler = new Handler(this);
        // A missing extra leaves its field null, and the request is still sent with those nulls.
        if (getIntent() != null) {
            fvToken = getIntent().getStringExtra("fvToken");
            faceCompressImg = WstSpHandler.getFacePhoto();
            sessionId = getIntent().getStringExtra("sessionId");
            key = getIntent().getStringExtra("key");

        }
        checkFaceStatus(faceCompressImg);

    }

    private void checkFaceStatus(String fileInfo) {

        // Gson writes the map in HashMap iteration order. The digest is taken over the exact
        // string produced, so key order does not matter to it.
        Map<String, Object> params = new HashMap<>();
        params.put("fvtoken", fvToken);
        params.put("data", fileInfo);
        params.put("clientType", "1");
        params.put("deviceType", SystemUtils.getSystemModel());
        params.put("ip", BaseSaveInstance.getInstance().getAddressIp());
        params.put("sdkVersion", "V1.7.6.20230810");
        params.put("sdkErrorFlag", "0");
        params.put("sessionId", sessionId);
        Gson gson = new Gson();
        faceVerifyCheck(gson.toJson(params));

    }


    private void faceVerifyCheck(String json) {

        try {
            // The plaintext is the JSON, a pipe, then its Sm3Utils digest, e.g.
            // {"clientType":"1",...}|<digest>.
            String m2 = Sm3Utils.encrypt(json);
            String faceVerifyPassport = SM4Utils.encryptData_CBC(json + "|" + m2, key, "");
            Map<String, String> headers = new HashMap<>();
            headers.put("Fv-Token", fvToken);
            Map<String, String> params = new HashMap<>();
            // If encryption yields a blank string, the request is still posted, with no form
            // parameters.
            if (WstStringUtils.isNotBlank(faceVerifyPassport)) {
                params.put("faceVerifyPassport", faceVerifyPassport);
            }
            // Code 4297 tags the reply message; handleMessage ignores any other code.
            WstRestClient.getInstance().apiRequest("/uccpAuth/faceVerify/checkV2", HttpMethod.POST_FORM,
                            "",
                            headers,
                            params, ResponseType.RESULT_JSON, handler,
                            4297);

        } catch (Exception exception) {
            // When an exception is thrown here, no request is made and handleMessage never runs
            // for this check.
            exception.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message result) {
        // obj is cast before the code check, so every message on this handler must carry a
        // SoapResult or null.
        SoapResult soapResult = (SoapResult) result.obj;
        if (result.what != 4297) {
            return false;
        }
        // Without a parsed result the activity stays open and sets no result.
        if (soapResult == null || soapResult.getResultJson() == null) {
            return false;
        }
        try {
            JsonObject jsonObject = soapResult.getResultJson();
            // 请求失败
            if (jsonObject == null || jsonObject.get("errCode") == null || !jsonObject.get("errCode").isJsonPrimitive()) {
                return false;
            }

            String errCode = jsonObject.get("errCode").getAsString();
            Intent intent = new Intent();
            // From here on the activity is finishing, whatever the data field holds. Without a data
            // object it closes with no result.
            if (!(jsonObject.get("data") != null && jsonObject.get("data").isJsonObject())) {
                finish();
                return false;
            }

            //请求成功，但是要根据返回字段判断人脸核身是否成功
            JsonObject data = jsonObject.get("data").getAsJsonObject();
            // Each field is copied only when it is a JSON primitive; absent fields leave their
            // extra unset.
            if (data != null) {

                //返回有效期
                if (data.get("expiry") != null && data.get("expiry").isJsonPrimitive()) {
                    String expiry = data.get("expiry").getAsString();
                    intent.putExtra("expiry",expiry);
                }

                if (data.get("accessToken") != null && data.get("accessToken").isJsonPrimitive()) {
                    String accessToken = data.get("accessToken").getAsString();
                    // The token goes back under the key "certifyId", not "accessToken".
                    intent.putExtra("certifyId",accessToken);
                }

                if (data.get("sid") != null && data.get("sid").isJsonPrimitive()) {
                    String sid = data.get("sid").getAsString();
                    intent.putExtra("sid",sid);
                }

            }
            // RESULT_OK is set whenever data is an object, whatever errCode holds.
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception exception) {
            // A parse exception leaves the activity open with no result.
            exception.printStackTrace();
        }
        return false;
    }
}
