/*
 * Drives an identity-check screen. The user accepts an authorization notice, then the activity
 * gets a verification token and liveness-SDK settings from the gateway, asks for camera
 * permission, runs liveness detection and reports the outcome to the face callback held by
 * ImpInstanceHandler. Every gateway call goes through WstRestClient with a numeric request code,
 * and handleMessage switches on that code, so each reply case starts the next step. A local
 * verification result comes back as a YCStatusEvent on LiveEventBus, and the observer registered
 * in initData passes it to setAfterFace. authMode and faceTag choose between local verification
 * and two network-certificate paths, while a security-password path and an alternative-method
 * handler offer other ways to succeed.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.code.CwLiveCode;
import cn.lansatec.libproject.entity.LiveInfo;

import com.ixdario.fido.sdk.DetectListener;
import com.ixdario.fido.sdk.ResultPageListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.DownloadAppHandler;
import com.iflytek.oshall.ahzwfw.core.handler.FaceDetectHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstOtherFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSecurityPwdHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.FaceStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.YCStatusEvent;
import com.iflytek.oshall.ahzwfw.databinding.ActivityPcfaceStartBinding;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstOtherFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.ahzwfw.ui.activity.info.UpdateMidActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.AccountSecurityActivity;
import com.iflytek.oshall.ahzwfw.utils.CustomToast;
import com.iflytek.oshall.ahzwfw.utils.IpAddressUtil;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.upgrade.core.MpaasUpgradeHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.oshall.wst.base.utils.sm.Sm3Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ut.device.UTDevice;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Implements View.OnClickListener for the title, hint and start-layout buttons wired in initView.
 * It also implements Handler.Callback, so gateway replies sent through the handler created in
 * initData arrive in handleMessage.
 */
public class YCFaceStartActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Set in getInflater. All view access in this class goes through it, so it has to be inflated
     * before initView, initData or any click handler reads it.
     */
    public ActivityPcfaceStartBinding binding;
    /**
     * Assigned to this in initView. It is the context for dialogs, toasts, preferences,
     * permissions and intents throughout the class, so those calls rely on initView having run.
     */
    private Activity activity;
    /**
     * Lead-in text of every consent line. initView, initTwoChoseView and initFaceAndPwdView each
     * append a clickable agreement title after it.
     */
    private final String PRIVACY_AGREEMENT_ONE = "我已阅读并同意";
    /**
     * Agreement title that initView turns into a clickable span on the hint layout.
     */
    private final String PRIVACY_AGREEMENT_TWO = "《人脸识别服务用户授权书》";
    /**
     * Agreement title that the choice layout and the face-and-password layout turn into a
     * clickable span.
     */
    private final String PRIVACY_AGREEMENT_THREE = "《用户认证授权书》";
    /**
     * Message code for which handleMessage shows the loading dialog again after the unconditional
     * dismissal at the top of that method.
     */
    private static final int REQUEST_CODE = 1111111;
    /**
     * Shared dialog instance used by showCloseSecurityDialog, showMoreReasonDialog and
     * showNoSafePwdTwo. It is created lazily, and each rebuild overwrites the previous title, text
     * and listeners. The other dialogs in this class are built as new instances each time.
     */
    private CommonDialog commonDialog;
    /**
     * Shown by getFvToken and getYunCongConfig, and dismissed at the start of every handleMessage
     * call and in onDestroy.
     */
    private WstLoadingDialog loadingDialog;
    /**
     * Created in initData with this activity as callback. Every apiRequest passes it along with a
     * numeric code, and that code picks the case in handleMessage.
     */
    private Handler handler;
    /**
     * Caller's result callback, fetched from ImpInstanceHandler in initData and again in
     * startYCFace. Success paths call onSuccess and cancel paths call onCancel before finishing
     * the screen. Most of these calls check it for null first.
     */
    private WstFaceImp faceImp;
    private static final String HINT_STING = "服务\n申请使用人脸识别验证您的身份信息";
    /**
     * Intent flag. When it or timePeriod is true, a successful local verification stores the
     * current time through BaseSaveInstance.setFaceVerifyTime.
     */
    private boolean serviceSource = false;
    private boolean timePeriod = false;

    /**
     * 人脸核实参数
     */
    private String fvToken;//人脸认证token
    /**
     * SM4 key used by faceVerifyCheck. When it and fvToken both arrive in the intent, startFace
     * skips the token request. Otherwise the 4295 reply fills it.
     */
    private String key;//人脸认证摘要key
    /**
     * Filled from the 4296 or 4307 reply, passed to startLive, and sent again in checkFaceStatus
     * and requestAfterWAuthSuccess.
     */
    private String sessionId;
    /**
     * Intent extra sent in both network-certificate requests: getYunCongConfigWAUTH and
     * requestAfterWAuthSuccess.
     */
    private String idCardAuthData;//授权数据
    /**
     * Intent extra sent only in requestAfterWAuthSuccess.
     */
    private String certPwdData;//无感认证数据
    private String h5Service;

    /**
     * Taken from the intent, or from WstSpHandler when both name and ID are blank. startFace shows
     * masked forms of them while waiting.
     */
    private String idCard, name, scanName;//个人信息
    /**
     * 人脸核实结果
     */
    private String certifyId = "";
    private String expiry;
    private String sid;
    /**
     * Passed unchanged to WstOtherFaceHandler.setPwdShow when the user picks another verification
     * method.
     */
    private String isShowPwd;//是否显示安全密码
    private String checkStyle;
    /**
     * 活体检测参数
     */
    public String actionSet = "";
    /**
     * sceneId, flowId, license and actionSet are filled from the 4296 or 4307 reply and passed
     * as-is to startLive by jumpFaceCertificate. A key whose value is not a JSON primitive keeps
     * the field's previous value.
     */
    public String sceneId = "";
    public String flowId = "";
    public String license = "";
    /**
     * Whole JSON of the last 4297 reply whose errCode was not 20000. Every failed YCStatusEvent
     * carries it so faceError can read errCode and data. It is not cleared by later replies.
     */
    public String errData = "";


    /**
     * Base64 of the SDK's best face frame, set in onDetectSuccess. It is stored as the face photo
     * only when the 4297 reply has sendFaceImg equal to "1".
     */
    private String faceCompressImg;//人脸压缩头像
    /**
     * Controls onDetectSuccess. "00" hands the liveness data straight to faceImp, "01" submits
     * certificate verification, and any other value runs local verification. startFace sets it for
     * authMode 03 and 04, and onDetectSuccess clears it after the 00 or 01 path.
     */
    public String faceTag = "";
    /**
     * Filled from the 1117989 reply and handed to toSecurityPwd as the certificate token.
     */
    public String unCertifiedToken = "";

    /**
     * From the intent. "03" and "04" select the network-certificate paths. When it is blank,
     * startFace sets it to "00" before requesting a token.
     */
    private String authMode;//认证方式
    /**
     * Copy of the intent's fvToken kept apart from fvToken, which the 4307 reply overwrites. As a
     * result, getYunCongConfigWAUTH always sends the token the screen was opened with.
     */
    private String realfvToken;
    /**
     * Voice-prompt switch state, passed as the last argument of startLive. Every switch handler
     * flips it and updates checkTag to match.
     */
    private boolean isChecked = true;//语音提示开关

    /**
     * Stored form of the voice switch: empty string when on, "1" when off. startFace writes it
     * under FACE_OPEN_VOICE_NEW and initData reads it back.
     */
    private String checkTag = "";


    /**
     * 监听人脸状态事件
     */
    private void changeLiveEventBus() {
        // The subscription is bound to this activity as lifecycle owner, so it needs no manual
        // removal. Every YCStatusEvent posted, including those from handleMessage case 4297 and
        // from onDetectCancel, ends up in setAfterFace.
        LiveEventBus.get(YCStatusEvent.class).observe(this, new Observer<YCStatusEvent>() {
            @Override
            public void onChanged(YCStatusEvent ycStatusEvent) {
                setAfterFace(ycStatusEvent);
            }
        });
    }

    /**
     * 本地核实
     *
     * @param hackParams 活体检测返回的数据
     */

    private void checkFaceStatus(String hackParams) {

        // Builds the local-verification payload from the liveness data and device details,
        // serializes it to JSON and hands it to faceVerifyCheck, whose reply returns as code 4297.
        // The timestamp has 17 digits: four for the year, two each for month, day, hour, minute
        // and second, then three for milliseconds, in the device's default time zone.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        Map<String, String> map = new HashMap<>();
        map.put("fvtoken", fvToken);
        map.put("data", hackParams);
        map.put("clientType", "1");
        map.put("timeStamp", timeStamp);
        // A random UUID string is 36 characters; removing its 4 hyphens leaves 32 hex characters,
        // freshly generated on each call.
        map.put("randomNumber", UUID.randomUUID().toString().replaceAll("-", ""));
        map.put("deviceType", SystemUtils.getSystemModel());
        map.put("deviceBrand", SystemUtils.getDeviceBrand());
        map.put("ip", BaseSaveInstance.getInstance().getAddressIp());
        // Same literal as the sdkVersion sent by requestAfterWAuthSuccess.
        map.put("sdkVersion", "V1.7.6.20230810");

        map.put("sdkErrorFlag", "0");
        map.put("sessionId", sessionId);
        map.put("devicePrint", UTDevice.getUtdid(this));
        WstLogUtil.d("====>devicePrint", UTDevice.getUtdid(this));
        faceVerifyCheck(new Gson().toJson(map));
    }

    /**
     * 展示选择认证方式的view
     */
    private void choseShowView() {
        // Returns the start layout to its choice state: the single start button is hidden and the
        // password-or-face group is shown. Several callers also make startLayout itself visible
        // before calling this.
        binding.startLayout.startFace.setVisibility(View.GONE);
        binding.startLayout.pwdAndface.setVisibility(View.VISIBLE);

    }

    /**
     * Turns the errData JSON of a failed verification into a dialog. Codes 20054 and 20055 with a
     * data object report that face verification is disabled, adding leftTime through
     * TimeUtil.showTime when present. 20020 with a data object warns about lock-out. 20009 shows a
     * timeout dialog whose button cancels through faceImp and closes the screen. Any other code
     * goes to showErrorDialog. Blank or non-object input, a missing errCode, a missing data
     * object, or a parse exception all fall through to the generic failure dialog at the end.
     */
    private void faceError(String errData) {
        if (WstStringUtils.isNotBlank(errData)) {
            try {
                if (new JsonParser().parse(errData).isJsonObject()) {
                    JsonObject dataObj = new JsonParser().parse(errData).getAsJsonObject();
                    if (dataObj != null) {
                        if (dataObj.get("errCode") != null && dataObj.get("errCode").isJsonPrimitive()) {
                            String code = dataObj.get("errCode").getAsString();
                            if ("20054".equals(code) || "20055".equals(code)) {
                                if (dataObj.get("data") != null && dataObj.get("data").isJsonObject()) {
                                    JsonObject data = dataObj.get("data").getAsJsonObject();
                                    if (data != null) {
                                        String contentResut = "";
                                        if (data.get("leftTime") != null && data.get("leftTime").isJsonPrimitive()) {
                                            contentResut = "人脸认证已被禁用，请在" + TimeUtil.showTime(data.get("leftTime").getAsString(), "s") + "后使用";
                                        } else {
                                            contentResut = "人脸认证已被禁用";
                                        }
                                        new CommonDialog(activity).setCancelAble(false)
                                                .setTitleText("温馨提示")
                                                .setContentText(contentResut)
                                                .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                                                    @Override
                                                    public void onButtonClick(View view) {

                                                    }
                                                }, "确定")
                                                .build();
                                        return;
                                    }
                                }
                            } else if ("20020".equals(code)) {
                                if (dataObj.get("data") != null && dataObj.get("data").isJsonObject()) {
                                    JsonObject data = dataObj.get("data").getAsJsonObject();
                                    if (data != null) {
                                        int credentNoTotalTimes = 0;//最多允许认证失败次数
                                        if (data.get("credentNoTotalTimes").isJsonPrimitive()) {
                                            credentNoTotalTimes = Integer.parseInt(data.get("credentNoTotalTimes").getAsString());
                                        }
                                        int credentNoErTimes = 0;//当前认证失败次数
                                        if (data.get("credentNoErTimes").isJsonPrimitive()) {
                                            credentNoErTimes = Integer.parseInt(data.get("credentNoErTimes").getAsString());
                                        }
                                        String contentResut = "";
                                        // The lock warning appears only when failures are
                                        // positive, do not exceed the total, and fewer than 3
                                        // attempts remain. Example with total 5 and failures 3:
                                        // 5>=3, 3>0 and 5-3=2<3, so a lock time of 10 gives the
                                        // "more than 5 failures within 10 minutes disables face
                                        // verification" text. With failures 2, 5-2=3 is not below
                                        // 3, so only the plain failure text shows.
                                        if (credentNoTotalTimes >= credentNoErTimes && credentNoErTimes > 0 && (credentNoTotalTimes - credentNoErTimes) < 3) {
                                            if (data.get("credentNoLockTime").isJsonPrimitive()) {
                                                int credentNoLockTime = Integer.parseInt(data.get("credentNoLockTime").getAsString());//锁定时间
                                                // A zero or negative lock time falls back to the
                                                // plain failure message, even when the attempt
                                                // counts qualify.
                                                if (credentNoLockTime > 0) {
                                                    contentResut = "人脸认证已连续认证失败多次，" + credentNoLockTime + "分钟内认证失败超过" + credentNoTotalTimes + "次人脸认证功能将会被禁用";
                                                } else {
                                                    contentResut = "人脸认证失败！";
                                                }
                                            } else {
                                                contentResut = "人脸认证失败！";
                                            }
                                        } else {
                                            contentResut = "人脸认证失败！";
                                        }
                                        new CommonDialog(activity).setCancelAble(false)
                                                .setTitleText("温馨提示")
                                                .setContentText(contentResut)
                                                .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                                                    @Override
                                                    public void onButtonClick(View view) {

                                                    }
                                                }, "确定")
                                                .build();
                                        return;
                                    }
                                }
                            } else if ("20009".equals(code)) {
                                // Unlike the other branches, this dialog's button reports
                                // cancellation with the current certifyId and then closes the
                                // screen.
                                new CommonDialog(activity).setCancelAble(false)
                                        .setTitleText("人脸认证失败")
                                        .setContentText("认证时间超时，请重试 \n （状态码：20009）")
                                        .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                                            @Override
                                            public void onButtonClick(View view) {
                                                if (faceImp != null) {
                                                    faceImp.onCancel(certifyId);
                                                }
                                                finish();
                                            }
                                        }, "返回")
                                        .build();
                                return;
                            } else {
                                // Codes not handled above get their wording from showErrorDialog's
                                // mapping.
                                showErrorDialog(code);
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when no branch above returned, for example when errData is blank or the
        // expected data object is absent.
        new CommonDialog(activity).setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("人脸认证失败！")
                .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                    @Override
                    public void onButtonClick(View view) {

                    }
                }, "确定")
                .build();
    }


    /**
     * 本地认证
     *
     * @param data 加密前认证数据
     */
    private void faceVerifyCheck(String data) {
        try {
            // The plaintext is the JSON itself, a "|" separator, then the SM3 digest of that same
            // JSON.
            String dataTmp = data + "|" + Sm3Utils.encrypt(data);
            //SM4加密
            String enStr = SM4Utils.encryptData_CBC(dataTmp, key, "");
            Map<String, String> headMap = new HashMap<>();
            // fvToken travels in the Fv-Token header alongside the encrypted form field.
            headMap.put("Fv-Token", fvToken);
            Map<String, String> fieldMap = new HashMap<>();
            // If encryption yields a blank string, the request still goes out but without the
            // faceVerifyPassport field.
            if (WstStringUtils.isNotBlank(enStr)) {
                fieldMap.put("faceVerifyPassport", enStr);
            }
            WstRestClient.getInstance().apiRequest("/uccpAuth/faceVerify/checkV2",
                    HttpMethod.POST_FORM, "", headMap, fieldMap,
                    ResponseType.RESULT_JSON, handler, 4297);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取认证的fvToken
     */

    private void getFvToken(String mode) {
        // The dialog is shown only if it is not already showing. handleMessage dismisses it when
        // the 4295 reply arrives.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        // The ID number and name come from WstSpHandler, not from the idCard and name fields, and
        // are AES-encrypted before sending.
        map.put("credentNo", AESUtil.encryptAES(WstSpHandler.getUserSfzh(), "YOUR_AES_KEY", "YOUR_AES_IV"));
        map.put("userName", AESUtil.encryptAES(WstSpHandler.getName(), "YOUR_AES_KEY", "YOUR_AES_IV"));
        // mode is authMode, which startFace sets to "00" before calling. The 4295 reply stores
        // fvToken and key and then requests the SDK settings.
        map.put("mode", mode);//人脸对比标志
        WstRestClient.getInstance().apiRequest("/v2/faceVerify/getFaceTokenApp", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 4295);
    }

    /**
     * 获取安全密码开关
     */
    private void getSecuritySwitch() {
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        // The 4280 reply continues to getUnCertifiedToken when data is "1", and otherwise opens
        // showCloseSecurityDialog.
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/getSecuritySwitch", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, handler, 4280);
    }

    /**
     * 【安全密码】获取未认证token
     */
    private void getUnCertifiedToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        // The 1117989 reply, on errCode "200", passes data.unCertifiedToken to toSecurityPwd with
        // an empty ID card.
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/getUnCertifiedToken", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, handler, 1117989);
    }


    /**
     * 获取云从配置
     *
     * @param fvtoken 人脸认证标识
     */

    private void getYunCongConfig(String fvtoken) {
        // Shows the loading dialog again, including when called from the 4295 case right after
        // handleMessage dismissed it.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("bundleId", activity.getPackageName());
        map.put("fvtoken", fvtoken);
        // The 4296 reply fills actionSet, sessionId, sceneId, flowId and license, then asks for
        // camera permission.
        WstRestClient.getInstance().apiRequest("/v2/faceVerify/getSdkConfigUrlAPP", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 4296);
    }

    /**
     * 获取网证认证使用的云从配置
     */
    private void getYunCongConfigWAUTH() {
        // Sends realfvToken, not fvToken. The 4307 reply replaces fvToken, while this request
        // keeps the value from the intent.
        Map map = new HashMap();
        map.put("bundleId", activity.getPackageName());
        map.put("devicePrint", UTDevice.getUtdid(this));
        map.put("idCardAuthData", idCardAuthData);
        map.put("fvToken", realfvToken);

        // The request is wrapped in layers: the content JSON and its SM3 digest go into a second
        // JSON, which is SM4-CBC encrypted with the SM4Utils constants and then URL-encoded.
        String json = new Gson().toJson(map);
        String sm3 = Sm3Utils.encrypt(json);
        Map map1 = new HashMap();
        map1.put("netCertificateContent", json);
        map1.put("netCertificateSign", sm3);
        String sm4 = SM4Utils.encryptData_CBC(new Gson().toJson(map1), SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);

        String encode = "";
        try {
            // Every Java platform supports UTF-8, so this catch does not run in practice.
            encode = URLEncoder.encode(sm4, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        Map<String, String> fieldMap = new HashMap<>();
        // A blank encoding omits the netCertificateInfo field, but the request is still sent.
        if (WstStringUtils.isNotBlank(encode)) {
            fieldMap.put("netCertificateInfo", encode);
        }

        // The reply arrives as code 4307, which also supplies a new fvToken along with the SDK
        // settings.
        WstRestClient.getInstance().apiRequest("/v2/faceVerify/getSdkConfigForNetCertificate",
                HttpMethod.POST_FORM, fieldMap, ResponseType.CUSTOM, handler, 4307);

    }

    /**
     * 申请相机权限
     */
    private void havePermission() {
        // Asks for camera access with the face-specific explanation text. When granted, liveness
        // detection starts through jumpFaceCertificate. When refused, the choice view returns so
        // the user can pick another method.
        new PermissionHandler(activity)
                .setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_face))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onFiled() {
                        choseShowView();
                    }

                    @Override
                    public void onSuccess() {
                        jumpFaceCertificate();
                    }
                }).takePhoto();
    }

    /**
     * Wires the face-and-password layout. The face entry needs its consent box ticked; it then
     * shows startLayoutOld, hides this layout and runs startFace. ClickCountUtil.isFastClick gates
     * each tap.
     */
    private void initFaceAndPwdView() {
        binding.faceAndPwd.facePwdLayout.setOnClickListener(view -> {
            if (ClickCountUtil.isFastClick()) {
                if (binding.faceAndPwd.noRead.isChecked()) {
                    binding.startLayoutOld.getRoot().setVisibility(View.VISIBLE);
                    binding.faceAndPwd.getRoot().setVisibility(View.GONE);
                    startFace();
                } else {
                    WstToastUtil.showCenterToast(activity, "请先阅读授权书并勾选同意");
                }
            }
        });

        binding.faceAndPwd.switchBtn.setOnClickListener(view1 -> {
            if (ClickCountUtil.isFastClick()) {
                // Flips the voice state and mirrors it into checkTag ("" for on, "1" for off).
                // startFace persists checkTag on the next start.
                isChecked = !isChecked;
                binding.startLayoutChoice.switchBtn.setChecked(isChecked);
                checkTag = isChecked ? "" : "1";
            }
        });
        // The whole agreement title is a single clickable span. It opens the face authorization
        // page in CrossActivity and is drawn in the accent color without an underline.
        SpannableString spannableStringThreeAgreeTwo = new SpannableString(PRIVACY_AGREEMENT_THREE);
        spannableStringThreeAgreeTwo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //查看授权书
                Intent intent = new Intent(activity, CrossActivity.class);
                intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/faceAgree.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(false);
            }
        }, 0, spannableStringThreeAgreeTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.faceAndPwd.textRead.setText(PRIVACY_AGREEMENT_ONE);
        binding.faceAndPwd.textRead.append(spannableStringThreeAgreeTwo);
        // LinkMovementMethod is what lets the ClickableSpan react to taps inside the TextView.
        binding.faceAndPwd.textRead.setMovementMethod(LinkMovementMethod.getInstance());
    }


    //双身份验证选择初始化
    private void initTwoChoseView() {

        // Same consent check and layout switch as the hint layout's confirm button, but the choice
        // layout is the one hidden.
        binding.startLayoutChoice.choseFaceLayout.setOnClickListener(view -> {
            if (ClickCountUtil.isFastClick()) {
                if (binding.startLayoutChoice.noRead.isChecked()) {
                    binding.startLayoutOld.getRoot().setVisibility(View.VISIBLE);
                    binding.startLayoutChoice.getRoot().setVisibility(View.GONE);
                    startFace();
                } else {
                    WstToastUtil.showCenterToast(activity, "请先阅读授权书并勾选同意");
                }
            }
        });
        //去安全密码
        binding.startLayoutChoice.chosePwdLayout.setOnClickListener(view -> {
            //查询安全密码状态
            if (ClickCountUtil.isFastClick()) {
                // hasKeySafePwd decides whether to check the server-side switch or to prompt the
                // user to set a password first.
                if (WstSpHandler.hasKeySafePwd()) {
                    getSecuritySwitch();
                } else {
                    showNoSafePwdTwo();
                }
            }

        });
        // Voice switch on the choice layout. It keeps isChecked and checkTag in step in the same
        // way as the other switches.
        binding.startLayoutChoice.switchBtn.setOnClickListener(view1 -> {
            if (ClickCountUtil.isFastClick()) {
                isChecked = !isChecked;
                binding.startLayoutChoice.switchBtn.setChecked(isChecked);
                checkTag = isChecked ? "" : "1";
            }
        });
        SpannableString spannableStringThreeAgreeTwo = new SpannableString(PRIVACY_AGREEMENT_THREE);
        spannableStringThreeAgreeTwo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //查看授权书
                Intent intent = new Intent(activity, CrossActivity.class);
                intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/faceAgree.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(false);
            }
        }, 0, spannableStringThreeAgreeTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.startLayoutChoice.textRead.setText(PRIVACY_AGREEMENT_ONE);
        binding.startLayoutChoice.textRead.append(spannableStringThreeAgreeTwo);
        binding.startLayoutChoice.textRead.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 唤起人脸认证
     */

    private void jumpFaceCertificate() {
        // Uses the SDK parameters stored by the 4296 or 4307 reply. Those fields are empty strings
        // until one of those replies has been handled.
        startYCFace(license, actionSet, sessionId, sceneId, flowId);
    }


    /**
     * 活体检测成功后提交网证核验
     *
     * @param imgData   活体检测数据
     * @param fvtoken   人脸认证token
     * @param sessionId 会话标识
     */

    private void requestAfterWAuthSuccess(String imgData, String fvtoken, String sessionId) {
        // Builds the certificate verification payload: the liveness data goes in as photoEncData,
        // authMode is "R03", certPwdData and idCardAuthData come from the intent, and device
        // details are added. It then wraps the payload like getYunCongConfigWAUTH, with content
        // plus SM3 sign, SM4 encrypted, but without URL encoding. The reply arrives as 4310.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        Map<String, String> map = new HashMap<>();
        map.put("sdkErrorFlag", "0");
        map.put("fvToken", fvtoken);
        map.put("ip", BaseSaveInstance.getInstance().getAddressIp());
        map.put("timeStamp", timeStamp);
        map.put("clientType", "1");
        map.put("authMode", "R03");
        map.put("deviceType", SystemUtils.getSystemModel());
        map.put("deviceBrand", SystemUtils.getDeviceBrand());
        map.put("certPwdData", certPwdData);
        map.put("sessionId", sessionId);
        map.put("appCode", "YOUR_APP_CODE");//合作方应用唯一编码
        map.put("randomNumber", UUID.randomUUID().toString().replaceAll("-", ""));
        map.put("type", "0");
        map.put("presentOrgCode", "3400");
        // The session token comes from WstSpHandler, the same source the other requests use.
        map.put("token", WstSpHandler.getToken());
        map.put("appName", "com.iflytek.oshall.ahzwfw");//合作方应用包名
        map.put("orgCode", "YOUR_ORG_CODE");
        map.put("devicePrint", UTDevice.getUtdid(this));
        map.put("sdkVersion", "V1.7.6.20230810");
        map.put("appId", "YOUR_APP_ID");//合作方id
        map.put("idCardAuthData", idCardAuthData);
        map.put("photoEncData", imgData);
        map.put("bizSeq", "e102667914bb407cb8aa79b82c0b8a0c");//合作方业务流水号
        // deviceId is the value from SystemUtils.getDeviceMAC, while deviceName repeats the system
        // model sent as deviceType.
        map.put("deviceId", SystemUtils.getDeviceMAC(activity));
        map.put("deviceName", SystemUtils.getSystemModel());
        String json = new Gson().toJson(map);
        String sm3 = Sm3Utils.encrypt(json);//签名
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("netCertificateContent", json);
        reqMap.put("netCertificateSign", sm3);
        // Uses the same SM4Utils key and IV constants that the 4310 case uses to decrypt the
        // reply's data.
        String sm4 = SM4Utils.encryptData_CBC(new Gson().toJson(reqMap), SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put("verifyRequest", sm4);
        WstRestClient.getInstance().apiRequest("/v1/netCertificate/verifyWithNetIdCardWithForced", HttpMethod.POST_FORM,
                "1", fieldMap, ResponseType.RESULT_JSON, handler, 4310);
    }

    /**
     * 存储照片
     *
     * @param photo 人脸照片
     */
    private void saveFacePhoto(String photo) {
        // Stores the photo through WstSpHandler. An empty string clears it, which most non-success
        // branches of setAfterFace also do.
        WstSpHandler.setFacePhoto(photo);
    }

    /**
     * 处理人脸认证状态
     */

    private void setAfterFace(YCStatusEvent ycStatusEvent) {
        // Whatever its status, each event first switches back to startLayout, hides startLayoutOld
        // and retitles the screen before the status branches run.
        binding.startLayout.getRoot().setVisibility(View.VISIBLE);
        binding.title.titleTv.setText("温馨提示");
        binding.startLayoutOld.getRoot().setVisibility(View.GONE);
        if (ycStatusEvent != null) {
            // certifyId, expiry and sid change only when the event carries a non-blank value, so a
            // failed event keeps earlier values. certifyId is also copied into BaseSaveInstance.
            if (WstStringUtils.isNotBlank(ycStatusEvent.getAccessToken())) {
                certifyId = ycStatusEvent.getAccessToken();
                BaseSaveInstance.getInstance().setCertifyId(certifyId);
            }
            if (WstStringUtils.isNotBlank(ycStatusEvent.getExpiry())) {
                expiry = ycStatusEvent.getExpiry();
            }
            if (WstStringUtils.isNotBlank(ycStatusEvent.getSid())) {
                sid = ycStatusEvent.getSid();
            }
            if ("success".equals(ycStatusEvent.getFaceStatus())) {
                CustomToast.createToastConfig(activity).ToastShow("验证成功", R.drawable.toast_true_icon, 0);
                // The verification time is recorded only when the caller asked for it through
                // either intent flag.
                if (serviceSource || timePeriod) {
                    BaseSaveInstance.getInstance().setFaceVerifyTime(System.currentTimeMillis());
                }

                FaceStatusEvent faceStatus = new FaceStatusEvent();
                faceStatus.setAccessToken(certifyId);
                // Other subscribers get the access token, which is the certifyId field: the
                // event's token if it was non-blank, otherwise the earlier value.
                LiveEventBus.get(FaceStatusEvent.class).post(faceStatus);

                if (faceImp != null) {
                    // An empty certType marks a face result. The security-password path stores
                    // "2", and the other-method handler stores its own type.
                    WstPreferencesUtils.setString(activity, "certType", "");
                    faceImp.onSuccess(certifyId, expiry, sid);
                }
                finish();

            } else if ("timeOut".equals(ycStatusEvent.getFaceStatus())) {
                // Timeout returns to the choice view, clears the stored photo and shows a retry
                // toast without a dialog.
                choseShowView();
                //清除照片
                WstSpHandler.setFacePhoto("");
                WstToastUtil.showCenterToast(activity, "人脸认证超时，请重试");
            } else if ("failed".equals(ycStatusEvent.getFaceStatus())) {
                //清除照片
                WstSpHandler.setFacePhoto("");
                choseShowView();
                // errData from the event decides which failure dialog faceError shows.
                faceError(ycStatusEvent.getErrData());
            } else if ("cancel".equals(ycStatusEvent.getFaceStatus())) {
                //清除照片
                WstSpHandler.setFacePhoto("");
                choseShowView();
            } else if ("getfaceimgsuccess".equals(ycStatusEvent.getFaceStatus())) {
            } else if ("fail".equals(ycStatusEvent.getFaceStatus())) {
                //清除照片
                WstSpHandler.setFacePhoto("");
                // In this branch the event's access-token field carries the message shown in the
                // dialog.
                new CommonDialog(activity).setCancelAble(false)
                        .setTitleText("温馨提示")
                        .setContentText(ycStatusEvent.getAccessToken())
                        .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                            @Override
                            public void onButtonClick(View view) {

                            }
                        }, "确定")
                        .build();
                choseShowView();
            } else {
                //清除照片
                WstSpHandler.setFacePhoto("");
                WstToastUtil.showCenterToast(activity, "人脸认证失败，请重试");
                choseShowView();
            }
        }
    }

    /**
     * 安全密码未开启提示
     */

    private void showCloseSecurityDialog() {
        // Confirming sends updateSecurityPwdStatus("1"). The 68721 reply with errCode "200" then
        // continues to getUnCertifiedToken.
        if (null == commonDialog) {
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelAble(false).
                setTitleText("温馨提示").
                setContentText("您的安全密码暂未启用，请先开启").
                setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View view) {
                        if (ClickCountUtil.isFastClick()) {
                            updateSecurityPwdStatus("1");
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }, "取消", "开启并验证")
                .build();
    }

    /**
     * 错误码
     *
     * @param erroCode 错误码
     */
    private void showErrorDialog(String erroCode) {
        // Maps a status code to a message and appends the code in parentheses. For example,
        // "20052" gives the upgrade notice followed by （状态码：20052）. A code that matches no branch
        // leaves the text empty, so the dialog shows only its title and button. erroCode has to be
        // non-null because equals is called on it.
        String contentText = "";
        if (erroCode.equals("20005")) {//手机时间不正确
            contentText = "请将手机时间设置为自动同步" + " \n " + "（状态码：" + erroCode + "）";
        } else if (erroCode.equals("2001") || erroCode.equals("2002") || erroCode.equals("2003") || erroCode.equals("2007") || erroCode.equals("2008") || erroCode.equals("20010") || erroCode.equals("20011") || erroCode.equals("20012") || erroCode.equals("20013") || erroCode.equals("20014") || erroCode.equals("20033") || erroCode.equals("20056") || erroCode.equals("20004") || erroCode.equals("20046") || erroCode.equals("20049")) {
            contentText = "人脸认证异常，可联系12345进行反馈" + " \n " + "（状态码：" + erroCode + "）";
        } else if (erroCode.equals("20032") || erroCode.equals("20044") || erroCode.equals("20045")) {
            contentText = "服务已达到人脸调用上限" + " \n " + "（状态码：" + erroCode + "）";
        } else if (erroCode.equals("20052")) {
            contentText = "人脸认证功能正在升级中，敬请谅解" + " \n " + "（状态码：" + erroCode + "）";
        } else if (erroCode.equals("20015") || erroCode.equals("20016") || erroCode.equals("20017") || erroCode.equals("20041") || erroCode.equals("20042") || erroCode.equals("20043") || erroCode.equals("20047") || erroCode.equals("20048") || erroCode.equals("20050") || erroCode.equals("20051") || erroCode.equals("20053") || erroCode.equals("20100") || erroCode.equals("20101") || erroCode.equals("20103")) {
            contentText = "人脸认证接口异常" + " \n " + "（状态码：" + erroCode + "）";
        } else if (erroCode.equals("20020") || erroCode.equals("20021") || erroCode.equals("20022") || erroCode.equals("20057") || erroCode.equals("20058") || erroCode.equals("20106")) {
            contentText = "人脸认证失败，请稍后再试" + " \n " + "（状态码：" + erroCode + "）";
        } else if (erroCode.equals("20006") || erroCode.equals("20107")) {
            contentText = "认证失败，请重新登录皖事通" + " \n " + "（状态码：" + erroCode + "）";
        } else if (erroCode.equals("20009")) {//认证超时
            contentText = "认证时间超时，请重新进行人脸认证" + " \n " + "（状态码：" + erroCode + "）";
        } else if (erroCode.equals("20030") || erroCode.equals("20031") || erroCode.equals("20054") || erroCode.equals("20055")) {
            contentText = "系统繁忙，请稍后再试" + " \n " + "（状态码：" + erroCode + "）";
        } else if (erroCode.equals("0")) {
            contentText = "网络波动，请稍后重试" + " \n " + "（状态码：" + erroCode + "）";
        } else if (erroCode.equals("20102")) {
            contentText = "人脸认证未通过，请重试" + " \n " + "（状态码：" + erroCode + "）";
        }
        new CommonDialog(activity).setCancelAble(false)
                .setTitleText("人脸认证失败")
                .setContentText(contentText)
                .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                    @Override
                    public void onButtonClick(View view) {

                    }
                }, "确定")
                .build();
    }

    /**
     * 其他更多原因的弹窗
     */

    private void showMoreReasonDialog() {
        // The shared dialog is rebuilt only when it is not already showing, so repeated taps do
        // not stack or reset it. The text comes from a string resource and is left-aligned.
        if (null == commonDialog) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setTitleText("其他更多原因")
                    .setTextLeft()
                    .setContentText(getResources().getString(R.string.face_more_reason))
                    .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                        @Override
                        public void onButtonClick(View view) {

                        }
                    }, "我知道了")
                    .build();
        }
    }

    /**
     * 提示安全密码未设置
     */

    private void showNoSafePwdTwo() {
        // Confirming opens AccountSecurityActivity without finishing this screen, so the user can
        // come back and choose again.
        if (null == commonDialog) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false).
                    setTitleText("温馨提示").
                    setContentText("当前业务需要使用您的安全密码用于身份验证，请先设置并开启安全密码")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View view) {
                            Intent intent = new Intent(activity, AccountSecurityActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    }, "取消", "前往设置")
                    .build();
        }
    }

    //开始人脸认证
    private void startFace() {
        // Persists the voice setting before any request, so it carries over to later launches even
        // if this attempt fails.
        WstPreferencesUtils.setString(activity, "FACE_OPEN_VOICE_NEW", checkTag);

        // Picks a path. An fvToken and key from the intent go straight to SDK config. Otherwise
        // idCard and name with a blank authMode request a new token in mode "00". authMode "03" or
        // "04" use the certificate config request with faceTag "00" or "01". Anything else shows a
        // dialog that closes the screen.
        if (WstStringUtils.isNotBlank(fvToken) && WstStringUtils.isNotBlank(key)) {
            binding.startLayout.pwdAndface.setVisibility(View.GONE);
            binding.startLayout.startFace.setVisibility(View.GONE);
            getYunCongConfig(fvToken);
        } else if (WstStringUtils.isNotBlank(idCard) && WstStringUtils.isNotBlank(name) && WstStringUtils.isBlank(authMode)) {
            if (WstStringUtils.isBlank(authMode)) {
                authMode = "00";
            }
            getFvToken(authMode);
            // Shows the masked name and ID number, joined by "、", on the waiting layout while the
            // token request runs.
            binding.startLayoutOld.userInfo.setText(WstStringUtils.hideString(name, 0, 1) + "、" + WstStringUtils.hideString(idCard, 1, 1));
            binding.startLayout.pwdAndface.setVisibility(View.GONE);
            binding.startLayout.startFace.setVisibility(View.GONE);
        } else if (WstStringUtils.isNotBlank(authMode) && authMode.equals("03")) {
            if (WstStringUtils.isNotBlank(name) && WstStringUtils.isNotBlank(idCard)) {
                binding.startLayoutOld.userInfo.setText(WstStringUtils.hideString(name, 0, 1) + "、" + WstStringUtils.hideString(idCard, 1, 1));
            }
            binding.startLayout.pwdAndface.setVisibility(View.GONE);
            binding.startLayout.startFace.setVisibility(View.GONE);
            // With "00", onDetectSuccess hands the liveness data directly to faceImp together with
            // fvToken and sessionId, without a further verification request.
            faceTag = "00";
            getYunCongConfigWAUTH();
        } else if (WstStringUtils.isNotBlank(authMode) && authMode.equals("04")) {
            binding.startLayoutOld.userInfo.setText(WstStringUtils.hideString(name, 0, 1) + "、" + WstStringUtils.hideString(idCard, 1, 1));
            binding.startLayout.startFace.setVisibility(View.GONE);
            binding.startLayout.pwdAndface.setVisibility(View.GONE);
            // With "01", onDetectSuccess submits the liveness data through
            // requestAfterWAuthSuccess and waits for the 4310 reply.
            faceTag = "01";
            getYunCongConfigWAUTH();
        } else {
            // Reached when no token was supplied, name or ID is missing, and authMode is neither
            // 03 nor 04. Dismissing the dialog closes the screen.
            new CommonDialog(activity).setCancelAble(false)
                    .setContentText("您未填写身份证信息，暂时无法使用此服务。")
                    .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                        @Override
                        public void onButtonClick(View view) {
                            finish();
                        }
                    }, "我知道了")
                    .build();
        }

    }

    //唤起云从活体检测
    private void startYCFace(String licenseYcface, String actionSet, String sessionId, String sceneId, String flowId) {
        // Re-reads faceImp from ImpInstanceHandler before starting, then registers both listeners
        // on FaceDetectHandler and launches detection with the stored SDK parameters.
        faceImp = ImpInstanceHandler.getInstance().getFaceImp();
        FaceDetectHandler.getInstance()
                .setResultCallback(new DetectListener() {
                    @Override
                    public void onDetectCancel(int i) {
                        WstLogUtil.d("yuncong=====>cancel", String.valueOf(i));
                        // Only CwLiveCode.CODE_CANCEL posts a cancel event, which returns the
                        // choice view. Other codes are just logged and leave the layout unchanged.
                        if (i == CwLiveCode.CODE_CANCEL) {
                            YCStatusEvent ycStatusEvent = new YCStatusEvent();
                            ycStatusEvent.setAccessToken("");
                            ycStatusEvent.setFaceStatus("cancel");
                            LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);
                        }
                    }

                    @Override
                    public void onDetectFailure(String s) {

                        // A detection failure only logs and toasts the SDK's message. No event is
                        // posted, so the waiting layout stays as it is.
                        WstLogUtil.d("yuncong=====>fail", s);
                        WstToastUtil.showToast(activity, s);
                    }

                    @Override
                    public void onDetectSuccess(LiveInfo liveInfo) {
                        // A frame that does not decode leaves faceCompressImg holding its previous
                        // value.
                        Bitmap bmp = BitmapFactory.decodeByteArray(liveInfo.getBestFace(), 0, liveInfo.getBestFace().length);
                        if (null != bmp) {
                            faceCompressImg = WstImageUtil.bitmapToBase64(bmp, 36);
                        }
                        // faceTag is cleared after both certificate paths, so a later detection in
                        // this screen takes the local-verification path unless startFace sets the
                        // tag again.
                        if (faceTag.equals("00")) {
                            if (faceImp != null) {
                                WstPreferencesUtils.setString(activity, "certType", "");
                                faceImp.onSuccess(liveInfo.getHackParams(), fvToken, sessionId);
                            }
                            faceTag = "";
                            // finish only schedules the close, so setFaceResult on the next line
                            // still runs with this activity as context.
                            finish();
                            Builder.setFaceResult(activity, 1);
                        } else if (faceTag.equals("01")) {
                            faceTag = "";
                            requestAfterWAuthSuccess(liveInfo.getHackParams(), fvToken, sessionId);
                        } else {
                            // Local path: the liveness data goes to checkFaceStatus, and the
                            // result comes back as 4297 and then as a YCStatusEvent.
                            checkFaceStatus(liveInfo.getHackParams());
                        }
                        WstLogUtil.d("yuncong=====>success", liveInfo.getActions());

                    }
                }).setRequestCallback(new ResultPageListener() {
                    @Override
                    public void onResultPageFinish(int errCode, int errType) {
                    }
                }).startLive(activity, licenseYcface, actionSet, sessionId, sceneId, flowId, isChecked);
    }

    /**
     * 去安全密码
     */
    private void toSecurityPwd(String IdCard, String certToken) {
        // Runs the security-password check with the given ID card (empty on the 1117989 path) and
        // token. Only a "success" status reports success, stores certType "2" and closes the
        // screen. Cancel leaves the screen open.
        new WstSecurityPwdHandler(activity)
                .setUserInfo(IdCard, certToken)
                .startSecurityPwd(new WstSecurityPwdImp() {
                    @Override
                    public void onSuccess(String status) {
                        if (status.equals("success")) {
                            if (faceImp != null) {
                                WstPreferencesUtils.setString(activity, "certType", "2");
                                faceImp.onSuccess(certToken, "", "");
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onCancel(String errCode) {

                    }
                });
    }

    /**
     * 修改安全密码开关
     *
     * @param performType 1 开启
     */

    private void updateSecurityPwdStatus(String performType) {
        // performType "1" turns the switch on, which is the only value this class sends. The reply
        // arrives as 68721.
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("switchStatus", performType);
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/updateSecuritySwitch", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, handler, 68721);
    }

    @Override
    public View getInflater() {
        // The inflated binding becomes the content view, and the binding field stays available to
        // every other method.
        binding = ActivityPcfaceStartBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Each reply first dismisses the loading dialog, so the individual cases need not.
        // REQUEST_CODE is the one case that shows it again.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Replies carry the gateway's SoapResult in obj. Cases check isFlag, then read either
        // getData as a JSON string or getResultJson.
        SoapResult result = (SoapResult) message.obj;
        switch (message.what) {
            case REQUEST_CODE: {
                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
            break;
            // SDK config for the local and token paths. On success the five parameters are stored
            // and camera permission is requested, which leads to detection.
            case 4296://云从配置
                if (result != null && result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            if (new JsonParser().parse(result.getData()).isJsonObject()) {
                                JsonObject dataObj = new JsonParser().parse(result.getData()).getAsJsonObject();
                                if (dataObj != null) {
                                    // Each value is copied only when it is a JSON primitive. A
                                    // present but non-primitive value keeps the field's previous
                                    // content.
                                    if (dataObj.get("actionSet").isJsonPrimitive()) {
                                        actionSet = dataObj.get("actionSet").getAsString();
                                    }
                                    if (dataObj.get("sessionId").isJsonPrimitive()) {
                                        sessionId = dataObj.get("sessionId").getAsString();
                                    }

                                    if (dataObj.get("sceneId").isJsonPrimitive()) {
                                        sceneId = dataObj.get("sceneId").getAsString();
                                    }
                                    if (dataObj.get("flowId").isJsonPrimitive()) {
                                        flowId = dataObj.get("flowId").getAsString();
                                    }
                                    if (dataObj.get("license").isJsonPrimitive()) {
                                        license = dataObj.get("license").getAsString();
                                    }

                                    havePermission();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure restores the choice view and reports a network
                            // error, so the user can retry or pick another method.
                            binding.startLayout.getRoot().setVisibility(View.VISIBLE);
                            binding.startLayoutOld.getRoot().setVisibility(View.GONE);
                            choseShowView();
                            WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                        }
                    }

                } else {
                    // An unsuccessful or missing result is handled like a parse failure.
                    binding.startLayout.getRoot().setVisibility(View.VISIBLE);
                    binding.startLayoutOld.getRoot().setVisibility(View.GONE);
                    choseShowView();
                    WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                }
                break;
            case 4297://本地认证结果
                if (result != null && result.getResultJson() != null) {
                    try {
                        JsonObject dataObj = result.getResultJson();
                        if (dataObj != null && dataObj.get("errCode") != null && dataObj.get("errCode").isJsonPrimitive()) {
                            String status = "";
                            // errCode "20000" means success. Any other code stores the whole
                            // response in errData for faceError.
                            if ("20000".equals(dataObj.get("errCode").getAsString())) {
                                status = "success";
                            } else {
                                errData = new Gson().toJson(result.getResultJson());
                                status = "failed";
                            }
                            if (dataObj.get("data") != null && dataObj.get("data").isJsonObject()) {
                                JsonObject data = dataObj.get("data").getAsJsonObject();
                                if (data != null) {
                                    // The compressed face is kept only when the server sets
                                    // sendFaceImg to "1". Any other value, or a missing value,
                                    // clears the stored photo.
                                    if (data.get("sendFaceImg") != null && data.get("sendFaceImg").isJsonPrimitive()) {
                                        if ("1".equals(data.get("sendFaceImg").getAsString())) {
                                            saveFacePhoto(faceCompressImg);
                                        } else {
                                            saveFacePhoto("");
                                        }
                                    } else {
                                        saveFacePhoto("");
                                    }
                                    String exp = "";//过期时间
                                    String acc = "";//核实结果标识
                                    if (data.get("expiry") != null && data.get("expiry").isJsonPrimitive()) {
                                        exp = data.get("expiry").getAsString();
                                    }
                                    if (data.get("accessToken") != null && data.get("accessToken").isJsonPrimitive()) {
                                        acc = data.get("accessToken").getAsString();
                                    }
                                    String sid_ = "";
                                    if (data.get("sid") != null && data.get("sid").isJsonPrimitive()) {
                                        sid_ = data.get("sid").getAsString();
                                    }

                                    // Records the verification time for a success when either
                                    // intent flag asked for it.
                                    if ("success".equals(status) && (serviceSource || timePeriod)) {
                                        BaseSaveInstance.getInstance().setFaceVerifyTime(System.currentTimeMillis());
                                    }

                                    // Posted for both success and failure, with whatever
                                    // accessToken the reply carried, possibly empty.
                                    FaceStatusEvent faceStatus = new FaceStatusEvent();
                                    faceStatus.setAccessToken(acc);
                                    LiveEventBus.get(FaceStatusEvent.class).post(faceStatus);

                                    // This event reaches setAfterFace through the observer
                                    // registered in initData, and that method finishes the screen
                                    // on success or shows the failure.
                                    YCStatusEvent ycStatusEvent = new YCStatusEvent();
                                    ycStatusEvent.setAccessToken(acc);
                                    ycStatusEvent.setExpiry(exp);
                                    ycStatusEvent.setFaceStatus(status);
                                    ycStatusEvent.setSid(sid_);
                                    ycStatusEvent.setErrData(errData);
                                    LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);
                                }
                                // The SDK's result code is 1 for success and 2 for failure, as in
                                // every other setFaceResult call in this class.
                                Builder.setFaceResult(activity, "success".equals(status) ? 1 : 2);
                            } else {
                                // A reply without a data object counts as failure, even when
                                // errCode was 20000.
                                Builder.setFaceResult(activity, 2);
                                YCStatusEvent ycStatusEvent = new YCStatusEvent();
                                ycStatusEvent.setAccessToken("");
                                ycStatusEvent.setFaceStatus("failed");
                                ycStatusEvent.setErrData(errData);
                                LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);

                            }
                        } else {
                            Builder.setFaceResult(activity, 2);
                            YCStatusEvent ycStatusEvent = new YCStatusEvent();
                            ycStatusEvent.setAccessToken("");
                            ycStatusEvent.setFaceStatus("failed");
                            ycStatusEvent.setErrData(errData);
                            LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Builder.setFaceResult(activity, 2);
                        YCStatusEvent ycStatusEvent = new YCStatusEvent();
                        ycStatusEvent.setAccessToken("");
                        ycStatusEvent.setFaceStatus("failed");
                        ycStatusEvent.setErrData(errData);
                        LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);
                    }
                } else {
                    Builder.setFaceResult(activity, 2);
                    YCStatusEvent ycStatusEvent = new YCStatusEvent();
                    ycStatusEvent.setAccessToken("");
                    ycStatusEvent.setFaceStatus("failed");
                    ycStatusEvent.setErrData(errData);
                    LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);
                }
                break;
            case 4307://网证认证配置
                if (result != null && result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            // There is no isJsonObject check here. Non-object data throws, is
                            // caught, and falls through to the error handling below.
                            JsonObject dataObj = new JsonParser().parse(result.getData()).getAsJsonObject();
                            if (dataObj != null) {
                                if (dataObj.get("actionSet").isJsonPrimitive()) {
                                    actionSet = dataObj.get("actionSet").getAsString();
                                }
                                if (dataObj.get("sessionId").isJsonPrimitive()) {
                                    sessionId = dataObj.get("sessionId").getAsString();
                                }
                                if (dataObj.get("sceneId").isJsonPrimitive()) {
                                    sceneId = dataObj.get("sceneId").getAsString();
                                }
                                if (dataObj.get("flowId").isJsonPrimitive()) {
                                    flowId = dataObj.get("flowId").getAsString();
                                }
                                if (dataObj.get("license").isJsonPrimitive()) {
                                    license = dataObj.get("license").getAsString();
                                }
                                // fvToken is replaced with the server's value and later sent with
                                // the liveness data. realfvToken keeps the intent's value.
                                if (dataObj.get("fvToken").isJsonPrimitive()) {
                                    fvToken = dataObj.get("fvToken").getAsString();
                                }
                                havePermission();
                                // This break leaves the switch and skips the error handling below.
                                // Every other path through this case, such as an unsuccessful
                                // result, blank data or a parse exception, falls through to it.
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Fallback for 4307: restores the choice view and reports a network error.
                binding.startLayout.getRoot().setVisibility(View.VISIBLE);
                binding.startLayoutOld.getRoot().setVisibility(View.GONE);
                choseShowView();
                WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                break;

            case 4280://安全密码开关
                if (result.isFlag() && result.getResultJson() != null) {
                    try {
                        // A data value of "1" means the security password is switched on.
                        // Exceptions here are swallowed, so the user sees no feedback.
                        if ("1".equals(result.getResultJson().get("data").getAsString())) {
                            //已开启
                            getUnCertifiedToken();
                        } else {//未开启
                            showCloseSecurityDialog();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 68721:
                if (result.isFlag()) {
                    JsonObject dataObj = result.getResultJson();
                    // A missing errCode, or a missing errMsg on a non-200 code, ends handling
                    // early by returning false, the same value the method returns everywhere else.
                    if (!(dataObj.get("errCode") != null && dataObj.get("errCode").isJsonPrimitive())) {
                        return false;
                    }
                    // errCode "200" means the switch was turned on, so the flow continues straight
                    // to fetching the uncertified token.
                    if ("200".equals(dataObj.get("errCode").getAsString())) {
                        getUnCertifiedToken();
                    } else {
                        if (!(dataObj.get("errMsg") != null && dataObj.get("errMsg").isJsonPrimitive())) {
                            return false;
                        }
                        WstToastUtil.showCenterToast(activity, "网络异常，请重试");
                        WstToastUtil.showCenterToast(activity, dataObj.get("errMsg").getAsString());
                    }
                }
                break;
            case 1117989://【安全密码】获取未认证token
                if (result.isFlag()) {
                    try {
                        if (result.getResultJson() != null) {
                            JsonObject dataObj = result.getResultJson();
                            if (dataObj.get("errCode") != null && dataObj.get("errCode").isJsonPrimitive()) {
                                if ("200".equals(dataObj.get("errCode").getAsString())) {
                                    if (dataObj.get("data") != null && dataObj.get("data").isJsonObject()) {
                                        try {
                                            JsonObject data = dataObj.get("data").getAsJsonObject();
                                            // The token is passed with an empty ID card.
                                            // toSecurityPwd reports success to faceImp with this
                                            // token as the certificate.
                                            unCertifiedToken = data.get("unCertifiedToken").getAsString();
                                            toSecurityPwd("", unCertifiedToken);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            case 4129://版本
                // Update-check reply. type, url, version, notes, md5Length and versionName are all
                // required; the first missing one breaks out without any dialog. When all are
                // present, DownloadAppHandler shows the update dialog. An unsuccessful result is
                // shown as "already the latest version".
                if (result.isFlag()) {
                    JsonObject info = new JsonParser().parse(result.getData()).getAsJsonObject();
                    String packType = "";//安装包类型
                    String updateUrl = "";//安装包连接
                    int versionCode = 0;//安装包版本
                    String notes = "";//版本描述
                    String mdLength = "";//安装包MD5
                    String versionName = "";//版本显示名
                    if (info.getAsJsonPrimitive("type") != null) {
                        packType = info.getAsJsonPrimitive("type").getAsString();
                    } else {
                        break;
                    }
                    if (info.getAsJsonPrimitive("url") != null) {
                        updateUrl = info.getAsJsonPrimitive("url").getAsString();
                    } else {
                        break;
                    }
                    if (info.getAsJsonPrimitive("version") != null) {
                        versionCode = Integer.parseInt(info.getAsJsonPrimitive("version").getAsString());
                    } else {
                        break;
                    }
                    if (info.getAsJsonPrimitive("notes") != null) {
                        notes = info.getAsJsonPrimitive("notes").getAsString();
                    } else {
                        break;
                    }
                    if (info.getAsJsonPrimitive("md5Length") != null) {
                        mdLength = info.getAsJsonPrimitive("md5Length").getAsString();
                    } else {
                        break;
                    }
                    if (info.getAsJsonPrimitive("versionName") != null) {
                        versionName = info.getAsJsonPrimitive("versionName").getAsString();
                    } else {
                        break;
                    }
                    new DownloadAppHandler(activity).setDownloadParam(packType, notes, mdLength, versionCode, versionName)
                            .setDownloadUrl(updateUrl).showUpdateDialog();
                } else {
                    WstToastUtil.showToast(this, "当前已是最新版本");
                }
                break;
            case 4295://获取fvtoken
                // Token reply. fvtoken and key are stored, then the SDK settings are requested
                // with the new token.
                if (result != null && result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            if (new JsonParser().parse(result.getData()).isJsonObject()) {
                                JsonObject dataObj = new JsonParser().parse(result.getData()).getAsJsonObject();
                                if (dataObj != null) {
                                    if (dataObj.get("fvtoken").isJsonPrimitive()) {
                                        fvToken = dataObj.get("fvtoken").getAsString();
                                    }
                                    if (dataObj.get("key").isJsonPrimitive()) {
                                        key = dataObj.get("key").getAsString();
                                    }

                                    // getYunCongConfig shows the loading dialog again right after
                                    // the dismissal at the top of this method, so it stays visible
                                    // across the chained request.
                                    getYunCongConfig(fvToken);
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure restores the choice view with a network-error toast.
                            // In the success branch the waiting layout stays up.
                            binding.startLayout.getRoot().setVisibility(View.VISIBLE);
                            binding.startLayoutOld.getRoot().setVisibility(View.GONE);
                            choseShowView();
                            WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                            e.printStackTrace();

                        }
                    }

                } else {
                    binding.startLayout.getRoot().setVisibility(View.VISIBLE);
                    binding.startLayoutOld.getRoot().setVisibility(View.GONE);
                    choseShowView();
                    WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                }
                break;
            case 4310://网证核验结果
                if (result != null && result.isFlag()) {
                    try {
                        if (result.getResultJson() != null) {
                            JsonObject dataObj = result.getResultJson();
                            // Success needs both flag true and errCode "20000". Anything else is
                            // handled by the else branch below.
                            boolean flag = dataObj.get("flag").getAsBoolean();
                            String errCode = dataObj.get("errCode").getAsString();
                            if (flag && errCode.equals("20000")) {
                                if (dataObj.get("data") != null && dataObj.get("data").isJsonPrimitive()) {
                                    // data is an encrypted string, decrypted with the same
                                    // SM4Utils constants used to build the request, then parsed as
                                    // JSON to get accessToken and sid.
                                    String dec = SM4Utils.decryptData_CBC(result.getResultJson().get("data").getAsString(), SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
                                    JsonObject data = new JsonParser().parse(dec).getAsJsonObject();
                                    String acc = "";//核实结果标识
                                    if (data.get("accessToken") != null && data.get("accessToken").isJsonPrimitive()) {
                                        acc = data.get("accessToken").getAsString();
                                    }
                                    String sid_ = "";
                                    if (data.get("sid") != null && data.get("sid").isJsonPrimitive()) {
                                        sid_ = data.get("sid").getAsString();
                                    }

                                    FaceStatusEvent faceStatus = new FaceStatusEvent();
                                    faceStatus.setAccessToken(acc);
                                    LiveEventBus.get(FaceStatusEvent.class).post(faceStatus);

                                    // The certificate path reports with an empty certType and
                                    // empty expiry, then closes the screen.
                                    WstPreferencesUtils.setString(activity, "certType", "");
                                    faceImp.onSuccess(acc, "", sid_);
                                    Builder.setFaceResult(activity, 1);
                                    finish();
                                }
                                // Leaves the switch on this branch, so the fallback at the end of
                                // the case does not run.
                                break;
                            } else {
                                String errMessageNew = dataObj.get("errCode").getAsString();
                                // Posts a failed event so setAfterFace restores the choice view.
                                // errCode 20036 opens UpdateMidActivity in "verify" mode, and any
                                // other code shows a network-error toast. Both return before the
                                // fallback.
                                YCStatusEvent ycStatusEvent = new YCStatusEvent();
                                ycStatusEvent.setAccessToken("");
                                ycStatusEvent.setFaceStatus("failed");
                                ycStatusEvent.setErrData(errData);
                                LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);
                                if ("20036".equals(errMessageNew)) {
                                    UpdateMidActivity.launch(this, "verify");
                                    Builder.setFaceResult(activity, 2);
                                    return false;
                                } else {
                                    WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                                    Builder.setFaceResult(activity, 2);
                                    return false;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Fallback reached when the result is missing or unsuccessful, resultJson is null,
                // or an exception was caught. It reports failure and cancel to the callers and
                // closes the screen.
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                Builder.setFaceResult(activity, 2);
                faceImp.onCancel("");
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void initData() {
        // Handler(Callback) binds to the current thread's looper. It is created here so it exists
        // before any request method passes it along.
        handler = new Handler(this);
        faceImp = ImpInstanceHandler.getInstance().getFaceImp();
        Intent intent = getIntent();
        if (intent != null) {
            idCard = intent.getStringExtra("idCard");
            name = intent.getStringExtra("name");
            authMode = intent.getStringExtra("authMode");
            fvToken = intent.getStringExtra("fvToken");
            // Snapshot of the intent's token, kept unchanged even after the 4307 reply overwrites
            // fvToken.
            realfvToken = fvToken;
            key = intent.getStringExtra("key");
            scanName = intent.getStringExtra("scanName");
            idCardAuthData = intent.getStringExtra("idCardAuthData");
            certPwdData = intent.getStringExtra("certPwdData");
            serviceSource = intent.getBooleanExtra("serviceSource", false);
            timePeriod = intent.getBooleanExtra("timePeriod", false);
            isShowPwd = intent.getStringExtra("showPwd");
            checkStyle = intent.getStringExtra("checkStyle");
        }
        // With a service name from the intent, the hint names that service and the warning block
        // is shown. Otherwise a fixed resource text is used and the warning is hidden.
        if (WstStringUtils.isNotBlank(scanName)) {
            binding.hintLayout.hint.setText(scanName + "服务\n申请使用人脸识别验证您的身份信息");
            binding.hintLayout.warningLayout.setVisibility(View.VISIBLE);
        } else {
            binding.hintLayout.hint.setText(R.string.ps_face_hint);
            binding.hintLayout.warningLayout.setVisibility(View.GONE);
        }
        // Stored user details are used only when both extras are blank. If only one was passed,
        // the other stays blank.
        if (WstStringUtils.isBlank(name) && WstStringUtils.isBlank(idCard)) {
            name = WstSpHandler.getName();
            idCard = WstSpHandler.getUserSfzh();
        }
        try {
            // If reading the preference throws, checkTag keeps its empty default, which means
            // voice on.
            checkTag = WstPreferencesUtils.getString(activity, "FACE_OPEN_VOICE_NEW");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A stored "1" gives isChecked false, and all three switches start unchecked. An empty or
        // missing value turns them all on.
        isChecked = WstStringUtils.isBlank(checkTag);
        binding.hintLayout.switchBtn.setChecked(WstStringUtils.isBlank(checkTag));

        binding.startLayoutChoice.switchBtn.setChecked(WstStringUtils.isBlank(checkTag));
        binding.faceAndPwd.switchBtn.setChecked(WstStringUtils.isBlank(checkTag));
        //清除照片
        WstSpHandler.setFacePhoto("");
        // Registers the YCStatusEvent observer. Events posted before this line runs are not
        // handled by this screen's setAfterFace.
        changeLiveEventBus();
    }

    @Override
    public void initView() {
        // Must run before anything that uses the activity field, since dialogs, toasts and intents
        // all read it.
        activity = this;
        binding.title.titleTv.setText("身份验证");
        binding.title.backLayout.setOnClickListener(this);
        binding.hintLayout.cancel.setOnClickListener(this);
        binding.hintLayout.ok.setOnClickListener(this);
        binding.startLayout.startFace.setOnClickListener(this);
        //语音提示开关
        binding.hintLayout.switchBtn.setOnClickListener(this);

        binding.startLayout.versionTwo.setOnClickListener(this);
        binding.startLayout.moreReason.setOnClickListener(this);
        binding.startLayout.safePwd.setOnClickListener(this);
        binding.startLayout.startFacePwd.setOnClickListener(this);
        // Underlines the update link by setting the paint flag directly.
        binding.startLayout.versionTwo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loadingDialog = new WstLoadingDialog(activity);
        SpannableString spannableString_1 = new SpannableString(PRIVACY_AGREEMENT_TWO);
        spannableString_1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //查看授权书
                Intent intent = new Intent(activity, CrossActivity.class);
                intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/faceAgree.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(false);
            }
        }, 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.hintLayout.textRead.setText(PRIVACY_AGREEMENT_ONE);
        binding.hintLayout.textRead.append(spannableString_1);
        binding.hintLayout.textRead.setMovementMethod(LinkMovementMethod.getInstance());

        initTwoChoseView();

        initFaceAndPwdView();

        IpAddressUtil.getPublicIP();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows the shared "more reasons" dialog, left-aligned, unless it is already showing.
            case R.id.more_reason://其他更多原因
                if (ClickCountUtil.isFastClick()) {
                    showMoreReasonDialog();
                }
                break;
            case R.id.start_face_pwd:
            case R.id.start_face://其他认证方式

                // Both buttons open the alternative-method handler with the current fvToken. A
                // success with a non-blank certToken stores its type as certType, reports it and
                // closes the screen. A blank token leaves the screen open. Cancel forwards the
                // message and closes.
                if (ClickCountUtil.isFastClick()) {
                    new WstOtherFaceHandler(activity)
                            .setPwdShow(isShowPwd)
                            .setFvtoken(fvToken)
                            .startOtherFace(new WstOtherFaceImp() {
                                @Override
                                public void onSuccess(String certToken, String type, String faceImg) {
                                    if (WstStringUtils.isNotBlank(certToken)) {
                                        if (faceImp != null) {
                                            WstPreferencesUtils.setString(activity, "certType", type);
                                            faceImp.onSuccess(certToken, "", "");
                                        }
                                        finish();
                                    }
                                }

                                @Override
                                public void onCancel(String errorMsg, String requestCode) {
                                    if (faceImp != null) {
                                        faceImp.onCancel(errorMsg);
                                    }
                                    finish();
                                }
                            });
                }
                break;
            case R.id.back_layout:
            case R.id.cancel:
                // Back and cancel both report cancellation with the current certifyId, which is
                // empty unless an earlier event supplied a token.
                if (ClickCountUtil.isFastClick()) {
                    if (faceImp != null) {
                        faceImp.onCancel(certifyId);
                    }
                    finish();
                }
                break;
            case R.id.ok://确定
                if (ClickCountUtil.isFastClick()) {
                    // Starting needs the consent box ticked. The hint layout is then replaced by
                    // the waiting layout before startFace runs.
                    if (binding.hintLayout.noRead.isChecked()) {
                        binding.startLayoutOld.getRoot().setVisibility(View.VISIBLE);
                        binding.hintLayout.getRoot().setVisibility(View.GONE);
                        startFace();
                    } else {
                        WstToastUtil.showCenterToast(activity, "请先阅读授权书并勾选同意");
                    }
                }


                break;
            case R.id.switch_btn://语音提示开关
                // Toggles the hint layout's voice switch and updates checkTag, which startFace
                // persists.
                if (ClickCountUtil.isFastClick()) {
                    isChecked = !isChecked;
                    binding.hintLayout.switchBtn.setChecked(isChecked);
                    checkTag = isChecked ? "" : "1";
                }
                break;
            case R.id.version_two://检查更新
                if (ClickCountUtil.isFastClick()) {
                    // The update check runs only while a network is connected.
                    if (WstNetStateUtil.isNetworkConnected(activity)) {
                        new MpaasUpgradeHandler(activity).checkNewVersion(true);
                    } else {
                        WstToastUtil.showToast(activity, "请先连接网络");
                    }
                }
                break;
            case R.id.safe_pwd:
                // Hides both start controls and calls startFace directly, with no consent check
                // and no fast-click guard.
                binding.startLayout.startFace.setVisibility(View.GONE);
                binding.startLayout.pwdAndface.setVisibility(View.GONE);
                startFace();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible loading dialog so it does not outlive the activity's window.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports cancellation and finishes. It returns false instead of passing the
        // event to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (faceImp != null) {
                faceImp.onCancel(certifyId);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查最新版本
     */
    public void updateApk() {
        Map<String, String> map = new HashMap<>();
        //版本
        map.put("currentVersion", String.valueOf(UpdateUtils.getVersionCode(activity)));
        // The reply arrives as code 4129, which parses the update fields and may show the download
        // dialog.
        WstRestClient.getInstance().apiRequest("/appVersion/getLastedVersion", HttpMethod.GET, map, ResponseType.CUSTOM, handler, 4129);
    }
}
