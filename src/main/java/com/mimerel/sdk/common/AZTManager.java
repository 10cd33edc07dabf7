package com.mimerel.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.ixnetia.sts.STShield;
import com.ixnetia.sts.models.ApplyCertResult;
import com.ixnetia.sts.models.CertDecryptResult;
import com.ixnetia.sts.models.CertEncryptResult;
import com.ixnetia.sts.models.CertSignResult;
import com.ixnetia.sts.models.CommonResult;
import com.ixnetia.sts.models.GetCertResult;
import com.mimerel.sdk.bean.BaseNativeCallback;
import com.mimerel.sdk.bean.CertDecrypt;
import com.mimerel.sdk.bean.CertEncrypt;
import com.mimerel.sdk.bean.CertResult;
import com.mimerel.sdk.bean.DataResut;
import com.mimerel.sdk.bean.GetCertBean;
import com.mimerel.sdk.bean.ParamSign;
import com.mimerel.sdk.utils.AES;
import com.mimerel.sdk.utils.GsonUtil;
import com.mimerel.sdk.utils.MyLog;
import com.mimerel.sdk.utils.SharedPreferencesUtil;
import com.mimerel.sdk.utils.StringUtil;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Entry of the SDK for the web bridge. Each operation takes the page's parameters as a JSON string
 * (the fields of {@link RequestParams}: encryptedData is the data to work on, signedDataFormat the
 * data format, certId, appId ...), runs it on the certificate shield through {@link CertUtils} and
 * answers once through the {@link AZTCallback} with the JSON of a {@link BaseNativeCallback}:
 * rtnCode ("1" is success), rtnMsg and data.
 */
public class AZTManager {

    /**
     * Name of the application's string resource holding the SDK server address.
     */
    public static final String BASE_URL_RESOURCE = "azt_server_base_url";

    /**
     * Names of the application's string resources holding the app's key and secret on the SDK
     * server.
     */
    public static final String APP_KEY_RESOURCE = "azt_app_key";
    public static final String SECRET_KEY_RESOURCE = "azt_secret_key";

    private static final String CODE_SUCCESS = "1";
    private static final String CODE_NO_DATA = "10501";
    private static final String MSG_SUCCESS = "成功";
    private static final String MSG_NO_DATA = "参数不全或为空";

    private static volatile AZTManager instance;

    private static Context appContext;

    private AZTManager() {
    }

    /**
     * Keeps the application context, opens the SDK's preferences and points the certificate
     * shield at the SDK server with the app's key and secret; the shield's user is this device
     * (its certificates are device certificates). Without the three settings the shield stays
     * uninitialised. Later calls replace the context.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferencesUtil.init(appContext);
        String url = getInstance().getDefUrls();
        String appKey = setting(APP_KEY_RESOURCE);
        String secretKey = setting(SECRET_KEY_RESOURCE);
        if (!url.isEmpty() && !appKey.isEmpty() && !secretKey.isEmpty()) {
            STShield.INSTANCE.init(appContext, url, appKey, secretKey)
                    .initUseId(appContext, STShield.INSTANCE.getDeviceID(appContext));
        }
    }

    public static AZTManager getInstance() {
        if (instance == null) {
            synchronized (AZTManager.class) {
                if (instance == null) {
                    instance = new AZTManager();
                }
            }
        }
        return instance;
    }

    /**
     * The SDK server address from the string resource {@link #BASE_URL_RESOURCE}, without a
     * trailing "/"; "" before init or when the resource is missing.
     */
    public String getDefUrls() {
        String url = setting(BASE_URL_RESOURCE);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * The application's string resource of that name, trimmed; "" before init or when missing.
     */
    private static String setting(String name) {
        if (appContext == null) {
            return "";
        }
        int id = appContext.getResources().getIdentifier(name, "string", appContext.getPackageName());
        return id == 0 ? "" : appContext.getString(id).trim();
    }

    /**
     * 设备定制算法加密: encryptedData through the SDK's own algorithm ({@link AES#jiami}).
     */
    public void customEncryption(Activity activity, String encData, AZTCallback callback) {
        RequestParams params = parse(encData);
        if (params == null || StringUtil.isEmpty(params.getEncryptedData())) {
            answer(callback, CODE_NO_DATA, MSG_NO_DATA, null);
            return;
        }
        answer(callback, CODE_SUCCESS, MSG_SUCCESS, new CertEncrypt(AES.jiami(params.getEncryptedData())));
    }

    /**
     * 设备证书加密: encryptedData (Base64) with the device's encryption certificate.
     */
    public void certEncryption(Activity activity, String encData, final AZTCallback callback) {
        RequestParams params = parse(encData);
        if (params == null || StringUtil.isEmpty(params.getEncryptedData())) {
            answer(callback, CODE_NO_DATA, MSG_NO_DATA, null);
            return;
        }
        CertUtils.certEncrypt(activity, params.getEncryptedData(), format(params), new AZTResListener<CertEncryptResult>() {
            @Override
            public void onResponse(CertEncryptResult response) {
                answer(callback, String.valueOf(response.getResultCode()), response.getResultMsg(),
                        new CertEncrypt(response.getEncryptData()));
            }
        });
    }

    /**
     * 设备证书解密: encryptedData (the Base64 cipher text made for the device's encryption certificate) back to
     * the data it was made from, as certEncryption took it.
     */
    public void certDecryption(Activity activity, String encData, final AZTCallback callback) {
        RequestParams params = parse(encData);
        if (params == null || StringUtil.isEmpty(params.getEncryptedData())) {
            answer(callback, CODE_NO_DATA, MSG_NO_DATA, null);
            return;
        }
        CertUtils.certDecrypt(activity, params.getEncryptedData(), format(params), new AZTResListener<CertDecryptResult>() {
            @Override
            public void onResponse(CertDecryptResult response) {
                answer(callback, String.valueOf(response.getResultCode()), response.getResultMsg(),
                        new CertDecrypt(response.getDecryptData()));
            }
        });
    }

    /**
     * 设备加密证书: the device's certificate as the shield holds it.
     */
    public void deviceEncCert(Activity activity, String encData, final AZTCallback callback) {
        CertUtils.getCert(activity, new AZTResListener<GetCertResult>() {
            @Override
            public void onResponse(GetCertResult response) {
                answer(callback, String.valueOf(response.getResultCode()), response.getResultMsg(), toBean(response));
            }
        });
    }

    /**
     * 设备加密证书列表: the certificates stored on this device (at most one).
     */
    public void encCertList(Activity activity, String encData, AZTCallback callback) {
        CertResult list = new CertResult();
        GetCertResult local = CertUtils.getLocalCert(activity);
        if (!StringUtil.isEmpty(local.getEnCert()) || !StringUtil.isEmpty(local.getSignCert())) {
            list.result.add(local);
        }
        answer(callback, CODE_SUCCESS, MSG_SUCCESS, list);
    }

    /**
     * 读取设备证书: applies for the company certificate described by the parameters (orgName,
     * legalName, legalCredentNo, companyNo, phoneNum, email, notAfter, certExt3, certId).
     */
    public void applyEnterpriseCert(Activity activity, String encData, final AZTCallback callback) {
        RequestParams params = parse(encData);
        if (params == null) {
            answer(callback, CODE_NO_DATA, MSG_NO_DATA, null);
            return;
        }
        CertUtils.applyCompanyCert(activity, params, new AZTResListener<ApplyCertResult>() {
            @Override
            public void onResponse(ApplyCertResult response) {
                answer(callback, String.valueOf(response.getResultCode()), response.getResultMsg(), response);
            }
        });
    }

    /**
     * 设备信息: the shield's device id.
     */
    public void getDeviceIDFV(Activity activity, AZTCallback callback) {
        answer(callback, CODE_SUCCESS, MSG_SUCCESS, CertUtils.getDeviceID(activity));
    }

    /**
     * 参数签名: signs appId, version, a fresh nonce and the time in milliseconds, joined in that
     * order, with the device certificate. The answer carries the four values and the signature.
     */
    public void getParamSign(Activity activity, String encData, final AZTCallback callback) {
        RequestParams params = parse(encData);
        if (params == null || StringUtil.isEmpty(params.getAppId())) {
            answer(callback, CODE_NO_DATA, MSG_NO_DATA, null);
            return;
        }
        final ParamSign paramSign = new ParamSign();
        paramSign.appId = params.getAppId();
        paramSign.version = StringUtil.isEmpty(params.getVersion()) ? BaseApi.version : params.getVersion();
        paramSign.nonce = nonce();
        paramSign.time = String.valueOf(System.currentTimeMillis());
        String content = paramSign.appId + paramSign.version + paramSign.nonce + paramSign.time;
        String base64 = Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        CertUtils.certSign(activity, format(params), base64, new AZTResListener<CertSignResult>() {
            @Override
            public void onResponse(CertSignResult response) {
                if (response.getResultCode() == 1) {
                    paramSign.sign = response.getSignData();
                    answer(callback, CODE_SUCCESS, response.getResultMsg(), paramSign);
                } else {
                    answer(callback, String.valueOf(response.getResultCode()), response.getResultMsg(), null);
                }
            }
        });
    }

    /**
     * 签名: signs encryptedData (Base64) in the format signedDataFormat ("p1", "p7" or default).
     */
    public void certSign(Activity activity, String encData, final AZTCallback callback) {
        final RequestParams params = parse(encData);
        if (params == null || StringUtil.isEmpty(params.getEncryptedData())) {
            answer(callback, CODE_NO_DATA, MSG_NO_DATA, null);
            return;
        }
        CertUtils.certSign(activity, params.getSignedDataFormat(), params.getEncryptedData(), new AZTResListener<CertSignResult>() {
            @Override
            public void onResponse(CertSignResult response) {
                answer(callback, String.valueOf(response.getResultCode()), response.getResultMsg(),
                        new DataResut(response.getToken(), params.getType(), response.getSignData(), response.getSignCert()));
            }
        });
    }

    /**
     * 验签: checks the signature encData over encryptedData; dataType says how encryptedData is
     * written (default "4", Base64).
     */
    public void signatureVerify(Activity activity, String encData, final AZTCallback callback) {
        RequestParams params = parse(encData);
        if (params == null || StringUtil.isEmpty(params.getEncryptedData()) || StringUtil.isEmpty(params.getEncData())) {
            answer(callback, CODE_NO_DATA, MSG_NO_DATA, null);
            return;
        }
        String dataType = StringUtil.isEmpty(params.getDataType()) ? "4" : params.getDataType();
        CertUtils.certVerifySign(activity, params.getEncryptedData(), params.getSignedDataFormat(), params.getEncData(),
                dataType, new AZTResListener<CommonResult>() {
                    @Override
                    public void onResponse(CommonResult response) {
                        answer(callback, String.valueOf(response.getResultCode()), response.getResultMsg(), null);
                    }
                });
    }

    private static RequestParams parse(String encData) {
        try {
            return GsonUtil.fromJson(RequestParams.class, encData);
        } catch (RuntimeException e) {
            MyLog.d("AZTManager bad parameters: " + e);
            return null;
        }
    }

    private static String format(RequestParams params) {
        return StringUtil.isEmpty(params.getSignedDataFormat()) ? "default" : params.getSignedDataFormat();
    }

    private static GetCertBean toBean(GetCertResult result) {
        String certId = result.getStsCertInfo() == null ? null : result.getStsCertInfo().getCertSN();
        return new GetCertBean(certId, result.getEnCert(), result.getStsCertInfo());
    }

    private static String nonce() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static <T> void answer(AZTCallback callback, String rtnCode, String rtnMsg, T data) {
        BaseNativeCallback<T> result = new BaseNativeCallback<>();
        result.setRtnCode(rtnCode);
        result.setRtnMsg(rtnMsg);
        result.setData(data);
        String json = GsonUtil.toJSON(result);
        MyLog.d("AZTManager answer: " + json);
        if (callback != null) {
            callback.onCallback(json);
        }
    }
}
