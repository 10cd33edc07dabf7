/*
 * Builds the parameters for face verification requests and passes each one to the shared
 * WstRestClient singleton together with the caller's Handler. No method returns a result, and each
 * sends one request to a fixed path with its own integer as the last argument. The login token and
 * user identity come from WstSpHandler, and the credential number and name are encrypted before
 * sending. The Activity supplies the package name, device identifier and version code. Besides the
 * two constructor arguments, nothing is kept between calls.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face.optimized;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.oshall.wst.base.utils.sm.Sm3Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.ut.device.UTDevice;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求辅助类
 * 封装人脸相关的网络请求
 */
public class FaceNetHelper {

    /**
     * Used only to read the package name, device id and version code, and as the context for those
     * lookups.
     */
    private final Activity activity;
    private final Handler handler;

    public FaceNetHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * 获取人脸Token
     */
    public void getFvToken(String mode) {
        // Only the identity fields are AES-encrypted; the token and mode are sent as they are.
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("credentNo", AESUtil.encryptAES(WstSpHandler.getUserSfzh(), "AES_KEY_PLACEHOLDER", "AES_KEY_PLACEHOLDER"));
        params.put("userName", AESUtil.encryptAES(WstSpHandler.getName(), "AES_KEY_PLACEHOLDER", "AES_KEY_PLACEHOLDER"));
        params.put("mode", mode);

        WstRestClient.getInstance().apiRequest(
                "/v2/faceVerify/getFaceTokenApp",
                HttpMethod.POST_FORM,
                params,
                ResponseType.CUSTOM,
                handler,
                4295);
    }

    /**
     * 获取安全开关状态
     */
    public void getSecuritySwitch() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());

        WstRestClient.getInstance().apiRequest(
                "/v3/securityPassWord/getSecuritySwitch",
                HttpMethod.POST_FORM,
                params,
                ResponseType.RESULT_JSON,
                handler,
                4280);
    }

    /**
     * 获取免认证Token
     */
    public void getUnCertifiedToken() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());

        WstRestClient.getInstance().apiRequest(
                "/v3/securityPassWord/getUnCertifiedToken",
                HttpMethod.POST_FORM,
                params,
                ResponseType.RESULT_JSON,
                handler,
                1117989);
    }

    /**
     * 获取云从SDK配置
     */
    public void getYunCongConfig(String fvToken) {
        Map<String, String> params = new HashMap<>();
        params.put("bundleId", activity.getPackageName());
        params.put("fvtoken", fvToken);

        WstRestClient.getInstance().apiRequest(
                "/v2/faceVerify/getSdkConfigUrlAPP",
                HttpMethod.POST_FORM,
                params,
                ResponseType.CUSTOM,
                handler,
                4296);
    }

    /**
     * 获取WAuth下的云从配置
     */
    public void getYunCongConfigWAUTH(String idCardAuthData, String fvToken) {
        // The payload is built in layers. The device and auth fields become one JSON string, and
        // its SM3 digest is attached as a signature. Content and signature are then wrapped in a
        // second JSON object, which is SM4-CBC encrypted and URL-encoded into a single form field.
        Map<String, Object> deviceInfoMap = new HashMap<>();
        deviceInfoMap.put("bundleId", activity.getPackageName());
        deviceInfoMap.put("devicePrint", UTDevice.getUtdid(activity));
        deviceInfoMap.put("idCardAuthData", idCardAuthData);
        deviceInfoMap.put("fvToken", fvToken);
        String netCertificateContent = new Gson().toJson(deviceInfoMap);
        String netCertificateSign = Sm3Utils.encrypt(netCertificateContent);

        Map<String, String> netCertificateMap = new HashMap<>();
        netCertificateMap.put("netCertificateContent", netCertificateContent);
        netCertificateMap.put("netCertificateSign", netCertificateSign);
        String netCertificateInfo = SM4Utils.encryptData_CBC(new Gson().toJson(netCertificateMap), SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
        try {
            // Escapes any characters in the ciphertext that are reserved in form encoding. UTF-8
            // is a charset that every Java platform must support, so the catch branch is not
            // expected to run.
            netCertificateInfo = URLEncoder.encode(netCertificateInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        Map<String, String> params = new HashMap<>();
        // If the result is empty, the field is left out and the request goes out with no
        // parameters.
        if (netCertificateInfo != null && !netCertificateInfo.isEmpty()) {
            params.put("netCertificateInfo", netCertificateInfo);
        }

        WstRestClient.getInstance().apiRequest(
                "/v2/faceVerify/getSdkConfigForNetCertificate",
                HttpMethod.POST_FORM,
                params,
                ResponseType.CUSTOM,
                handler,
                4307);
    }

    /**
     * 查询APK版本信息
     */
    public void updateApk() {
        Map<String, String> params = new HashMap<>();
        // The version code is sent as a decimal string; this is the only request here that uses
        // GET.
        params.put("currentVersion", String.valueOf(UpdateUtils.getVersionCode(activity)));

        WstRestClient.getInstance().apiRequest(
                "/appVersion/getLastedVersion",
                HttpMethod.GET,
                params,
                ResponseType.CUSTOM,
                handler,
                4129);
    }

    /**
     * 更新人脸认证开关
     */
    public void updateSecurityPwdStatus(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        // The status string is passed through unchanged, so the caller chooses the value the
        // server receives.
        params.put("switchStatus", status);

        WstRestClient.getInstance().apiRequest(
                "/v3/securityPassWord/updateSecuritySwitch",
                HttpMethod.POST_FORM,
                params,
                ResponseType.RESULT_JSON,
                handler,
                68721);
    }
}
