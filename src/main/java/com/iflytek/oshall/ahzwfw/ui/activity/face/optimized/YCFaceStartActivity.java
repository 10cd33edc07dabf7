/*
 * Runs an identity check before a service continues, offering face liveness detection, a security
 * password, or a separate face flow. Consent taps call startFace, which picks the request chain
 * from the intent fields fvToken, key, authMode, idCard and name. Replies arrive on the weak
 * handler and go through handleMessageInternal to one handler per message code, and the config
 * replies fill the liveness fields before the camera permission check and the SDK launch. Results
 * come back as YCStatusEvent through LiveEventBus into setAfterFace. That method either finishes
 * with faceImp.onSuccess or resets the buttons and shows an error.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face.optimized;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.code.CwLiveCode;
import cn.lansatec.libproject.entity.LiveInfo;

import com.ixdario.fido.sdk.DetectListener;
import com.ixdario.fido.sdk.ResultPageListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.DownloadAppHandler;
import com.iflytek.oshall.ahzwfw.core.handler.FaceDetectHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WeakHandler;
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
import com.iflytek.oshall.ahzwfw.ui.activity.setting.AccountSecurityActivity;
import com.iflytek.oshall.ahzwfw.utils.CustomToast;
import com.iflytek.oshall.ahzwfw.utils.IpAddressUtil;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.upgrade.core.MpaasUpgradeHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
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

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Implements View.OnClickListener so a single onClick switch handles the title back button, the
 * consent dialog, the start buttons, the update link and the voice switch.
 */
public class YCFaceStartActivity extends MpaasBaseActivity implements View.OnClickListener {
    
    /**
     * Shown after the scanName intent extra in the consent hint. It is not used when scanName is
     * blank.
     */
    private static final String HINT_STING = "服务\n申请使用人脸识别验证您的身份信息";
    /**
     * When either this flag or timePeriod is true, a passing face check stores the current time
     * through BaseSaveInstance.setFaceVerifyTime.
     */
    private boolean serviceSource = false;
    private boolean timePeriod = false;
    /**
     * Base64 of the best face frame from the last successful detection. It is kept when a later
     * frame fails to decode, and saveFacePhoto stores it only when the server asks for it.
     */
    private String faceCompressImg;
    /**
     * Holds the accessToken from the last status event that carried one. It is passed to
     * faceImp.onSuccess and to every faceImp.onCancel made on the way out.
     */
    private String certifyId = "";
    private String actionSet = "";
    private String sessionId;
    private String scanName;
    private String idCard;
    private String name;
    private String sceneId = "";
    private String flowId = "";
    private String license = "";
    private String sid;
    private String key;
    private WeakHandler handler;
    private String certPwdData;
    private String expiry;
    private String isShowPwd;
    private String isOutUser;
    private String wAuthSaveFaceTag;
    private String idCardAuthData;
    /**
     * Starts empty and is replaced with the full failure JSON only by a non-"20000" check reply.
     * Later failure events therefore carry the most recent failure, even when that came from an
     * earlier attempt.
     */
    private String errData = "";
    private WstFaceImp faceImp;
    /**
     * Set to "00" for authMode "03" and to "01" for "04". It is passed unchanged to the result
     * processor with each detected face.
     */
    private String faceTag = "";
    private String unCertifiedToken = "";
    private String authMode;
    /**
     * Keeps the fvToken given in the intent. The fvToken field below can later be replaced by
     * server replies, and the WAUTH config request always uses this original value.
     */
    private String realfvToken;
    /**
     * Comes first from the intent and can be replaced by handleFvTokenResult or
     * handleSdkConfigResult. It is sent as the Fv-Token header and inside the check payload.
     */
    private String fvToken;
    private ActivityPcfaceStartBinding binding;
    /**
     * Either "" or "1". Each voice switch toggle sets it, and startFace saves it under
     * FACE_OPEN_VOICE_NEW so the next launch starts from the same state.
     */
    private String checkTag = "";
    /**
     * True when checkTag is blank. It is passed to startLive as the last argument and mirrored on
     * three switch widgets.
     */
    private boolean isChecked = true;
    /**
     * Shared by the set-password prompt, the enable-password prompt and the more-reasons dialog.
     * The dialogs built elsewhere in this class are new instances each time.
     */
    private CommonDialog commonDialog;
    

    /**
     * Sends requests whose replies come back as messages on handler. It must be built after
     * handler exists, which setUpViewAndData ensures by running at the end of initView.
     */
    private FaceNetHelper netHelper;
    private FacePrivacyHelper privacyHelper;
    private FaceResultProcessor resultProcessor;
    private FaceErrorCodeMapper errorCodeMapper = new FaceErrorCodeMapper();
    private FaceJsonHelper jsonHelper = new FaceJsonHelper();
    
    /**
     * Shown only by getYunCongConfig and getFvToken. It is dismissed on every handled message,
     * whatever the code, and again in onDestroy.
     */
    private WstLoadingDialog loadingDialog;

    
    
    /**
     * 人脸认证活体检测，获取人脸认证参数
     */
    private void getYunCongConfig(String fvToken) {
        // The null check covers calls made before setUpViewAndData creates the dialog. The
        // isShowing check stops a second show while a request is still pending.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        netHelper.getYunCongConfig(fvToken);
    }
    
    private void getYunCongConfigWAUTH() {
        // Uses realfvToken rather than fvToken, so the WAUTH modes "03" and "04" always send the
        // token the caller supplied.
        netHelper.getYunCongConfigWAUTH(idCardAuthData, realfvToken);
    }
    
    
    
    
    
    
    
    
    /**
     * Called when the status event reports success. It posts a FaceStatusEvent carrying certifyId,
     * which setAfterFace has just filled from the event, clears certType, and finishes after
     * telling faceImp.
     */
    private void handleFaceSuccess() {
        CustomToast.createToastConfig(getActivity()).ToastShow("验证成功", R.drawable.toast_true_icon, 0);
        // 记录人脸验证时间
        if (serviceSource || timePeriod) {
            // Runs only when the caller asked for the verification time to be recorded, through
            // either intent flag.
            BaseSaveInstance.getInstance().setFaceVerifyTime(System.currentTimeMillis());
        }
        FaceStatusEvent faceStatusEvent = new FaceStatusEvent();
        faceStatusEvent.setAccessToken(certifyId);
        LiveEventBus.get(FaceStatusEvent.class).post(faceStatusEvent);
        if (faceImp != null) {
            WstPreferencesUtils.setString(this, "certType","");
            // expiry and sid are the values setAfterFace copied from the event. Blank event values
            // leave the earlier field values in place.
            faceImp.onSuccess(certifyId, expiry, sid);
        }
        finish();
    }
    // 处理人脸取消
    private void handleFaceCancel() {
        // Clears the saved photo so a cancelled attempt leaves nothing for the next one.
        // choseShowView then puts the start buttons back.
        WstSpHandler.setFacePhoto("");
        choseShowView();
    }
    // 处理人脸超时
    private void handleFaceTimeout() {
        // Restores the start buttons, clears the saved photo and asks the user to try again. The
        // activity stays open.
        choseShowView();
        WstSpHandler.setFacePhoto("");
        WstToastUtil.showCenterToast(YCFaceStartActivity.getActivity(), "人脸认证超时，请重试");
    }
    // 处理人脸失败
    private void handleFaceFailed(YCStatusEvent event) {
        // Clears the saved photo, restores the buttons and passes the event's errData JSON to
        // faceError to build the dialog text.
        WstSpHandler.setFacePhoto("");
        choseShowView();
        faceError(event.getErrData());
    }
    // 处理人脸状态失败
    private void handleFaceFailStatus(YCStatusEvent event) {
        WstSpHandler.setFacePhoto("");
        // Shows the event's access token field as the dialog body, so whoever posts a "fail"
        // status puts the message text there.
        new CommonDialog(YCFaceStartActivity.getActivity()).setCancelAble(false)
            .setTitleText("温馨提示")
            .setContentText(event.getAccessToken())
            .setButtonOneListener(view -> {
            }, "确定")
            .build();
        choseShowView();
    }
    // 处理未知人脸状态
    private void handleFaceUnknownStatus() {
        // Reached for any faceStatus string that setAfterFace does not match, including null.
        WstSpHandler.setFacePhoto("");
        WstToastUtil.showCenterToast(YCFaceStartActivity.getActivity(), "人脸认证失败，请重试");
        choseShowView();
    }

    
   
    /**
     * 获取安全开关状态
     */
    private void getSecuritySwitch() {
        // Delegates to the network helper. Any reply reaches this activity only as a message on
        // handler.
        netHelper.getSecuritySwitch();
    }

    /**
     * 获取未认证Token
     */
    private void getUnCertifiedToken() {
        netHelper.getUnCertifiedToken();
    }

    /**
     * 安全密码验证
     */
    private void toSecurityPwd(String name_md5, String cardNo_md5) {
        // Opens the password check with the caller's two values. toSecurityPwd passes an empty
        // name and the unCertifiedToken as the second value.
        new WstSecurityPwdHandler(getActivity())
                .setUserInfo(name_md5, cardNo_md5)
                .startSecurityPwd(new WstSecurityPwdImp() {
                    @Override
                    public void onSuccess(String status) {
                        // Only the exact status "success" ends the flow. Any other status, and
                        // onCancel, leave the activity open on its current view.
                        if ("success".equals(status)) {
                            if (faceImp != null) {
                                // Marks the result as a password check with "2" before reporting
                                // success. The face paths set certType to "" instead.
                                WstPreferencesUtils.setString(YCFaceStartActivity.this, "certType","2");
                                faceImp.onSuccess(cardNo_md5,"","");
                            }
                            finish();
                        }
                    }
                    @Override
                    public void onCancel(String userInfo) {

                    }
                });
    }

    /**
     * 更新安全密码状态
     *
     * @param status
     */
    private void updateSecurityPwdStatus(String status) {
        // handleUpdatePwdStatusResult reacts to the reply. With errCode "200" it moves straight on
        // to fetching the uncertified token.
        netHelper.updateSecurityPwdStatus(status);
    }

    
    
    
    
  
    /**
     * 人脸验证失败错误提示
     */
    private void faceError(String faceErrorData) {
        // Picks a dialog by errCode. A blank input, input that is not a JSON object, a missing
        // errCode, or any exception thrown while building a dialog all fall through to the generic
        // failure dialog below.
        if (WstStringUtils.isNotBlank(faceErrorData)) {
            try {
                JsonElement jsonElement = JsonParser.parseString(faceErrorData);
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    if (jsonObject != null && jsonHelper.hasString(jsonObject, "errCode")) {
                        String errCode = jsonObject.get("errCode").getAsString();

                        // Both of these codes show the disabled dialog. "20020" shows the
                        // repeated-failure warning, "20009" offers only a return that cancels and
                        // finishes, and any other code goes through errorCodeMapper.
                        if ("20054".equals(errCode) || "20055".equals(errCode)) {
                            handleFaceDisabledError(jsonObject);
                        } else if ("20020".equals(errCode)) {
                            handleFaceFailMultipleError(jsonObject);
                        } else if ("20009".equals(errCode)) {
                            new CommonDialog(getActivity()).setCancelAble(false)
                                .setTitleText("人脸认证失败")
                                .setContentText("认证时间超时，请重试 \n （状态码：20009）")
                                .setButtonOneListener(view -> {
                                    if(null != faceImp){
                                        faceImp.onCancel(certifyId);
                                    }
                                    finish();
                                }, "返回")
                                .build();
                        } else {
                            showErrorDialog(errCode);
                        }
                        // Returning here skips the generic dialog. So when a branch handler bails
                        // out early, for example because "data" is missing, no dialog is shown at
                        // all.
                        return;
                    }
                }
            } catch (Exception e) {
                // Only prints the exception. Control then reaches the generic dialog, so a bad
                // number inside the repeated-failure branch still shows a message.
                e.printStackTrace();
            }
        }
        // 默认错误处理
        new CommonDialog(getActivity()).setCancelAble(false)
            .setTitleText("温馨提示")
            .setContentText("人脸认证失败！")
            .setButtonOneListener(view -> {
            }, "确定")
            .build();
    }

    /**
     * 处理人脸被禁用错误
     */
    private void handleFaceDisabledError(JsonObject jsonObject) {
        // Without a "data" object nothing is shown, because faceError returns right after this
        // call.
        if (!jsonHelper.hasObject(jsonObject, "data")) {
            return;
        }
        JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
        String contentText = "人脸认证已被禁用";
        if (jsonHelper.hasString(dataObject, "leftTime")) {
            // leftTime is read as seconds and formatted by TimeUtil.showTime. Without it the
            // dialog states only that face checking is disabled.
            contentText += "，请在" + TimeUtil.showTime(dataObject.get("leftTime").getAsString(), "s") + "后使用";
        }

        new CommonDialog(getActivity()).setCancelAble(false)
            .setTitleText("温馨提示")
            .setContentText(contentText)
            .setButtonOneListener(view -> {
            }, "确定")
            .build();
    }

    /**
     * 处理多次人脸失败错误
     */
    private void handleFaceFailMultipleError(JsonObject jsonObject) {
        // Missing "data" means no dialog. Missing count fields stay at 0, and the errorTimes > 0
        // test below then keeps the generic text.
        if (!jsonHelper.hasObject(jsonObject, "data")) {
            return;
        }

        JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
        String contentText = "人脸认证失败！";
        int lockTotalTimes = 0;
        if (jsonHelper.hasString(dataObject, "credentNoTotalTimes")) {
            // A count that is not an integer throws NumberFormatException. faceError catches it
            // and shows its generic dialog instead of this one.
            lockTotalTimes = Integer.parseInt(dataObject.get("credentNoTotalTimes").getAsString());
        }
        int errorTimes = 0;
        if (jsonHelper.hasString(dataObject, "credentNoErTimes")) {
            errorTimes = Integer.parseInt(dataObject.get("credentNoErTimes").getAsString());
        }

        // The lock warning appears only when fewer than three attempts remain. With total 5 and
        // errors 3: 5 >= 3, 3 > 0 and 5 - 3 = 2 < 3, so a lock time of 10 gives the warning naming
        // 10 minutes and 5 attempts. With errors 1, 5 - 1 = 4 fails the test and the generic text
        // stays.
        if (lockTotalTimes >= errorTimes && errorTimes > 0 && (lockTotalTimes - errorTimes) < 3) {
            if (jsonHelper.hasString(dataObject, "credentNoLockTime")) {
                int lockTime = Integer.parseInt(dataObject.get("credentNoLockTime").getAsString());
                if (lockTime > 0) {
                    contentText = "人脸认证已连续认证失败多次，" + lockTime + "分钟内认证失败超过" + lockTotalTimes + "次人脸认证功能将会被禁用";
                }
            }
        }

        new CommonDialog(getActivity()).setCancelAble(false)
            .setTitleText("温馨提示")
            .setContentText(contentText)
            .setButtonOneListener(view -> {
            }, "确定")
            .build();
    }

    /**
     * 显示错误对话框
     */
    private void showErrorDialog(String errorCode) {
        // Body text comes from FaceErrorCodeMapper for codes that faceError does not handle
        // itself.
        String contentText = errorCodeMapper.getErrorDialogContent(errorCode);
        new CommonDialog(getActivity()).setCancelAble(false)
            .setTitleText("人脸认证失败")
            .setContentText(contentText)
            .setButtonOneListener(view -> {
            }, "确定")
            .build();
    }

    
    
    /**
     * 处理人脸核验结果
     */
    private void handleCheckFaceResult(SoapResult result) {
        // Handles replies with code 4297, the face check posted by faceVerifyCheck. Each path ends
        // by posting exactly one YCStatusEvent, and setAfterFace turns that into the UI outcome.
        if (result != null && result.getResultJson() != null) {
            try {
                JsonObject dataObject = result.getResultJson();
                if (dataObject != null && jsonHelper.hasString(dataObject, "errCode")) {
                    String errCode = dataObject.get("errCode").getAsString();
                    // Only errCode "20000" counts as success. Every other code, including an empty
                    // string, becomes "failed".
                    String faceStatus = "20000".equals(errCode) ? "success" : "failed";
                    if (!"20000".equals(errCode)) {
                        // The whole reply is kept as JSON so faceError can read errCode and its
                        // data fields later.
                        errData = new Gson().toJson(result.getResultJson());
                    }

                    // A reply with errCode but no "data" object skips this block and ends up in
                    // the failure fallback below, even when errCode is "20000".
                    if (jsonHelper.hasObject(dataObject, "data")) {
                        JsonObject data = dataObject.get("data").getAsJsonObject();
                        // 保存人脸照片
                        if(jsonHelper.hasString(data, "sendFaceImg") && "1".equals(data.get("sendFaceImg").getAsString())){
                            // The compressed face is stored only when the server sends sendFaceImg
                            // "1". Otherwise the stored photo is cleared.
                            saveFacePhoto(faceCompressImg);
                        } else {
                            saveFacePhoto("");
                        }

                        // These three values travel in the event, and setAfterFace copies them
                        // into certifyId, expiry and sid only when they are not blank.
                        String expiry = jsonHelper.getStringSafe(data, "expiry");
                        String accessToken = jsonHelper.getStringSafe(data, "accessToken");
                        String sid = jsonHelper.getStringSafe(data, "sid");
                        // 更新时间戳
                        if ("20000".equals(errCode) && (serviceSource || timePeriod)) {
                            BaseSaveInstance.getInstance().setFaceVerifyTime(System.currentTimeMillis());
                        }
                        // A passing check posts FaceStatusEvent here with the reply's token,
                        // before setAfterFace posts another one through handleFaceSuccess.
                        if ("20000".equals(errCode)) {
                            FaceStatusEvent faceStatusEvent = new FaceStatusEvent();
                            faceStatusEvent.setAccessToken(accessToken);
                            LiveEventBus.get(FaceStatusEvent.class).post(faceStatusEvent);
                            // Builder.setFaceResult receives 1 for a passing check and 2 for every
                            // other outcome in this class.
                            Builder.setFaceResult(getActivity(), 1);
                        } else {
                            Builder.setFaceResult(getActivity(), 2);
                        }

                        // Observed by changeLiveEventBus with this activity as lifecycle owner,
                        // which routes it to setAfterFace.
                        YCStatusEvent ycStatusEvent = new YCStatusEvent();
                        ycStatusEvent.setAccessToken(accessToken);
                        ycStatusEvent.setExpiry(expiry);
                        ycStatusEvent.setFaceStatus(faceStatus);
                        ycStatusEvent.setSid(sid);
                        ycStatusEvent.setErrData(errData);
                        LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached for a null result, a missing errCode or data, or a parsing exception. It reports
        // failure with whatever errData already holds.
        Builder.setFaceResult(getActivity(), 2);
        YCStatusEvent ycStatusEvent = new YCStatusEvent();
        ycStatusEvent.setAccessToken("");
        ycStatusEvent.setFaceStatus("failed");
        ycStatusEvent.setErrData(errData);
        LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);
    }


    /**
     * 网络请求消息回调
     *
     * @param msg
     */
    private void handleMessageInternal(Message msg) {
        // Every reply dismisses the loading dialog first, so a pending spinner closes even for
        // codes that nothing handles.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // msg.obj must be a SoapResult. The handlers below check it for null themselves.
        SoapResult result = (SoapResult) msg.obj;
        // 4310 and 4297 are the codes this class passes to its own requests. The others must match
        // the codes FaceNetHelper sends.
        switch (msg.what) {
            case 4129:
                handleUpdateResult(result);
                break;
            case 1117989:
                handleUnCertifiedTokenResult(result);
                break;
            case 4280:
                handleSecuritySwitchResult(result);
                break;
            case 68721:
                handleUpdatePwdStatusResult(result);
                break;
            case 4296:
                handleYunCongConfigResult(result);
                break;
            case 4295:
                handleFvTokenResult(result);
                break;
            case 4307:
                handleSdkConfigResult(result);
                break;
            case 4310:
                handleWAuthAccessTokenResult(result);
                break;
            case 4297:
                handleCheckFaceResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * 处理 ycsdk 配置结果
     */
    private void handleSdkConfigResult(SoapResult result) {
        // Like handleYunCongConfigResult, but it can also replace fvToken from the same reply
        // before the camera permission check.
        if (result != null && result.isFlag()) {
            if (WstStringUtils.isNotBlank(result.getData())) {
                try {
                    JsonElement jsonElement = JsonParser.parseString(result.getData());
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        if (jsonObject != null) {
                            parseYunCongConfig(jsonObject);
                            if (jsonHelper.hasString(jsonObject, "fvToken")) {
                                // This reply uses the key "fvToken", while handleFvTokenResult
                                // reads the lowercase "fvtoken".
                                fvToken = jsonObject.get("fvToken").getAsString();
                            }
                            // Permission is requested only after the liveness fields are filled,
                            // so startYCFace launches with this reply's values.
                            havePermission();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Any failed, blank or unparsable reply returns the user to the start buttons with a
        // network error toast.
        showNetworkErrorAndSwitchView();
    }

    /**
     * 处理 fvToken 结果
     */
    private void handleFvTokenResult(SoapResult result) {
        // The first step when the intent gave no fvToken or key. It stores both and then requests
        // the liveness config with the new token.
        if (result != null && result.isFlag()) {
            if (WstStringUtils.isNotBlank(result.getData())) {
                try {
                    JsonElement jsonElement = JsonParser.parseString(result.getData());
                    if (jsonElement.isJsonObject()) {
                        JsonObject dataObject = jsonElement.getAsJsonObject();
                        if (dataObject != null) {
                            if (jsonHelper.hasString(dataObject, "fvtoken")) {
                                // A missing field keeps the current value. getYunCongConfig is
                                // still called, possibly with the intent's token or with null.
                                fvToken = dataObject.get("fvtoken").getAsString();
                            }

                            if (jsonHelper.hasString(dataObject, "key")) {
                                // The key becomes the SM4 key that faceVerifyCheck uses to encrypt
                                // the face check payload.
                                key = dataObject.get("key").getAsString();
                            }

                            getYunCongConfig(fvToken);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        showNetworkErrorAndSwitchView();
    }

    /**
     * 处理 Wauth 访问令牌结果
     */
    private void handleWAuthAccessTokenResult(SoapResult result) {
        // Handles code 4310, the reply to requestAfterWAuthSuccess. Only a successful transport
        // with a JSON body reaches the success or failure branches.
        if (result != null && result.isFlag()) {
            try {
                if (result.getResultJson() != null) {
                    JsonObject resultObject = result.getResultJson();
                    // Success needs both a true "flag" inside the JSON and errCode "20000".
                    // Anything else goes to the failure branch.
                    if (resultObject != null && resultObject.get("flag") != null && resultObject.get("flag").getAsBoolean() &&
                            jsonHelper.hasString(resultObject, "errCode") && "20000".equals(resultObject.get("errCode").getAsString())) {
                        handleWAuthSuccessResult(result);
                    } else {
                        handleWAuthFailResult(result);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when the transport fails, the JSON is null, or either branch throws, for example
        // if decryption fails. The user is told about a network error, the caller gets
        // onCancel("") and the activity closes.
        WstToastUtil.showCenterToast(YCFaceStartActivity.getActivity(),"网络异常，请稍后再试");
        Builder.setFaceResult(getActivity(),2);
        if (faceImp != null) {
            faceImp.onCancel("");
        }
        finish();
    }

    /**
     * 处理 Wauth 成功结果
     */
    private void handleWAuthSuccessResult(SoapResult result) {
        // If "data" is absent or not a primitive, nothing happens: no event is posted and the
        // activity stays open.
        if (result.getResultJson() != null && result.getResultJson().get("data") != null &&
                result.getResultJson().get("data").isJsonPrimitive()) {
            // "data" is an SM4-CBC ciphertext string. It decrypts with the shared key and IV to a
            // JSON object holding accessToken and sid.
            JsonObject responseObject = JsonParser.parseString(SM4Utils.decryptData_CBC(
                    result.getResultJson().get("data").getAsString(),
                    SM4Utils.SM4_SECRET_KEY,
                    SM4Utils.SM4_IV)).getAsJsonObject();

            String accessToken = jsonHelper.getStringSafe(responseObject, "accessToken");
            String sid = jsonHelper.getStringSafe(responseObject, "sid");
            
            FaceStatusEvent faceStatusEvent = new FaceStatusEvent();
            faceStatusEvent.setAccessToken(accessToken);
            LiveEventBus.get(FaceStatusEvent.class).post(faceStatusEvent);

            // The face photo is saved only when the caller passed wAuthSaveFaceTag "1" in the
            // intent.
            if (WstStringUtils.isNotBlank(wAuthSaveFaceTag) && "1".equals(wAuthSaveFaceTag)) {
                saveFacePhoto(faceCompressImg);
            }
            WstPreferencesUtils.setString(this, "certType","");
            if (faceImp != null) {
                faceImp.onSuccess(accessToken, "", sid);
            }
            // Unlike the fvToken path, this success bypasses setAfterFace and reports straight to
            // faceImp before finishing.
            Builder.setFaceResult(getActivity(),1);
            finish();
        }

    }

    /**
     * 处理 Wauth 失败结果
     */
    private void handleWAuthFailResult(SoapResult result) {
        // An errCode that is missing or not a string becomes "", which takes the toast branch
        // below.
        String errCode = (result.getResultJson() != null && jsonHelper.hasString(result.getResultJson(), "errCode"))
                ? result.getResultJson().get("errCode").getAsString()
                : "";

        YCStatusEvent ycStatusEvent = new YCStatusEvent();
        ycStatusEvent.setAccessToken("");
        ycStatusEvent.setFaceStatus("failed");
        // errData is not refreshed here, so the event carries the last failure recorded by a face
        // check, or "".
        ycStatusEvent.setErrData(errData);
        LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);

        // "20036" opens UpdateMidActivity in "verify" mode instead of showing a toast. Both
        // branches leave this activity open.
        if ("20036".equals(errCode)) {
            UpdateMidActivity.launch(this, "verify");
            Builder.setFaceResult(getActivity(),2);
        } else {
            WstToastUtil.showCenterToast(YCFaceStartActivity.getActivity(),"网络异常，请稍后再试");
            Builder.setFaceResult(getActivity(),2);
        }
    }

    /**
     * 处理活体检测配置结果
     */
    private void handleYunCongConfigResult(SoapResult result) {
        // Handles the config reply requested by getYunCongConfig. On success it fills the liveness
        // fields and asks for camera permission.
        if (result != null && result.isFlag()) {
            if (WstStringUtils.isNotBlank(result.getData())) {
                try {
                    JsonElement jsonElement = JsonParser.parseString(result.getData());
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        if (jsonObject != null) {
                            parseYunCongConfig(jsonObject);
                            havePermission();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        showNetworkErrorAndSwitchView();
    }

    /**
     * 显示网络错误并切换视图
     */
    private void showNetworkErrorAndSwitchView() {
        // Shows the start layout and hides the in-progress layout before choseShowView picks which
        // start button to offer.
        binding.startLayout.getRoot().setVisibility(View.VISIBLE);
        binding.startLayoutOld.getRoot().setVisibility(View.GONE);
        choseShowView();
        WstToastUtil.showToast(YCFaceStartActivity.getActivity(), "网络异常，请稍后再试");
    }

    /**
     * 处理未认证Token结果，成功后进入安全密码验证
     */
    private void handleUnCertifiedTokenResult(SoapResult result) {
        // Any failure here is silent. Only errCode "200" with a string unCertifiedToken leads on
        // to the password check.
        if (result != null && result.isFlag()) {
            try {
                if (result.getResultJson() != null) {
                    JsonObject jsonObject = result.getResultJson();
                    // This endpoint signals success with "200", not the "20000" used by the face
                    // replies.
                    if (jsonHelper.hasString(jsonObject, "errCode") && "200".equals(jsonObject.get("errCode").getAsString()) &&
                            jsonHelper.hasObject(jsonObject, "data")) {
                        JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
                        if (dataObject != null && dataObject.has("unCertifiedToken") &&
                                dataObject.get("unCertifiedToken").isJsonPrimitive()) {
                            unCertifiedToken = dataObject.get("unCertifiedToken").getAsString();
                            // The token is passed in the cardNo slot with an empty name, and on
                            // success it is handed to faceImp.onSuccess.
                            toSecurityPwd("", unCertifiedToken);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理安全开关结果
     */
    private void handleSecuritySwitchResult(SoapResult result) {
        // A "data" value of "1" goes on to the token request. Any other primitive value prompts
        // the user to enable the password. A missing or non-primitive value does nothing.
        if (result != null && result.isFlag() && result.getResultJson() != null) {
            try {
                JsonObject dataObject = result.getResultJson();
                if (dataObject.has("data") && dataObject.get("data").isJsonPrimitive()) {
                    // The password chain runs: security switch, then optionally the enable
                    // request, then the uncertified token, then toSecurityPwd.
                    if ("1".equals(dataObject.get("data").getAsString())) {
                        getUnCertifiedToken();
                    } else {
                        showCloseSecurityDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理更新密码状态结果
     */
    private void handleUpdatePwdStatusResult(SoapResult result) {
        // On "200" the flow continues to the token request. Otherwise the server's errMsg is
        // toasted, or a generic retry message if there is none.
        if (result != null && result.isFlag() && result.getResultJson() != null) {
            JsonObject dataObject = result.getResultJson();
            if (jsonHelper.hasString(dataObject, "errCode")) {
                String errCode = dataObject.get("errCode").getAsString();
                if ("200".equals(errCode)) {
                    getUnCertifiedToken();
                } else if (jsonHelper.hasString(dataObject, "errMsg")) {
                    WstToastUtil.showCenterToast(YCFaceStartActivity.getActivity(), dataObject.get("errMsg").getAsString());
                } else {
                    WstToastUtil.showCenterToast(YCFaceStartActivity.getActivity(), "网络异常，请重试");
                }
            }
        }
    }

    /**
     * 处理更新结果
     */
    private void handleUpdateResult(SoapResult result) {
        // A failed or empty reply is reported as already up to date. A reply that is not an
        // object, or that has an incomplete set of fields or a bad version, gets its own toast.
        if (result != null && result.isFlag() && result.getData() != null) {
            try {
                JsonElement jsonElement = JsonParser.parseString(result.getData());
                if (!jsonElement.isJsonObject()) {
                    WstToastUtil.showToast(this, "更新信息格式错误");
                    return;
                }

                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String type = jsonHelper.getStringSafe(jsonObject, "type");
                String downloadUrl = jsonHelper.getStringSafe(jsonObject, "url");
                String versionCode = jsonHelper.getStringSafe(jsonObject, "version");
                String notes = jsonHelper.getStringSafe(jsonObject, "notes");
                String length = jsonHelper.getStringSafe(jsonObject, "md5Length");
                String versionName = jsonHelper.getStringSafe(jsonObject, "versionName");

                // 验证必要字段
                if (type == null || downloadUrl == null || versionCode == null ||
                        notes == null || length == null || versionName == null) {
                    // A null from getStringSafe for any of the six fields counts as missing, and
                    // the update dialog is not shown.
                    WstToastUtil.showToast(this, "更新信息不完整");
                    return;
                }

                int versionCodeInt;
                try {
                    // version must parse as an int, because DownloadAppHandler takes the version
                    // code as an integer.
                    versionCodeInt = Integer.parseInt(versionCode);
                } catch (NumberFormatException e) {
                    WstToastUtil.showToast(this, "版本号格式错误");
                    return;
                }

                // All six fields are present and the version parsed, so the update dialog can
                // offer the download.
                new DownloadAppHandler(getActivity())
                        .setDownloadParam(type, notes, length, versionCodeInt, versionName)
                        .setDownloadUrl(downloadUrl)
                        .showUpdateDialog();

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                WstToastUtil.showToast(this, "更新信息解析失败");
            } catch (Exception e) {
                e.printStackTrace();
                WstToastUtil.showToast(this, "检查更新失败");
            }
        } else {
            // This toast also covers a failed request and a null body, not only the case of no
            // newer version.
            WstToastUtil.showToast(this, "当前已是最新版本");
        }
    }

    /**
     * 未设置安全密码时提示前往设置
     */
    private void showNoSafePwdTwo() {
        // Reuses the shared dialog and does nothing while it is showing, so repeated taps cannot
        // stack prompts.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(getActivity());
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setTitleText("温馨提示")
                    .setContentText("当前业务需要使用您的安全密码用于身份验证，请先设置并开启安全密码")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View v) {
                            // Opens account security so the user can set a password. This activity
                            // stays open underneath.
                            Intent intent = new Intent(getActivity(), AccountSecurityActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelClick(View v) {
                        }
                    }, "取消", "前往设置")
                    .build();
        }
    }

    /**
     * 安全密码未启用弹窗提示
     */
    private void showCloseSecurityDialog() {
        // Unlike the other shared-dialog users, this one dismisses and rebuilds the dialog, so its
        // content replaces whatever prompt is open.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        if (commonDialog == null) {
            commonDialog = new CommonDialog(getActivity());
        }
        commonDialog.setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("您的安全密码暂未启用，请先开启")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View v) {
                        // Only acts when ClickCountUtil.isFastClick() returns true. The enable
                        // request then asks for status "1".
                        if (ClickCountUtil.isFastClick()) {
                            updateSecurityPwdStatus("1");
                        }
                    }

                    @Override
                    public void onCancelClick(View v) {

                    }
                }, "取消", "开启并验证")
                .build();
    }


    private void changeLiveEventBus() {
        // Registered with this activity as lifecycle owner, so events are delivered only while it
        // is active and the observer goes away with it.
        LiveEventBus.get(YCStatusEvent.class).observe(this, ycStatusEvent -> {
            setAfterFace(ycStatusEvent);
        });
    }

    private void setAfterFace(YCStatusEvent statusEvent) {
        // The layouts and title are switched before the null check, so even a null event moves the
        // screen to the result layout.
        binding.startLayout.getRoot().setVisibility(View.VISIBLE);
        binding.title.titleTv.setText("温馨提示");
        binding.startLayoutOld.getRoot().setVisibility(View.GONE);
        
        // A null event changes only the layouts. No field is updated and no outcome is handled.
        if(statusEvent == null){
            return;
        }
        
        // Blank values never overwrite certifyId, expiry or sid, so a failure event with "" keeps
        // earlier values. certifyId is also copied to BaseSaveInstance.
        if (WstStringUtils.isNotBlank(statusEvent.getAccessToken())) {
            certifyId = statusEvent.getAccessToken();
            BaseSaveInstance.getInstance().setCertifyId(certifyId);
        }
        if (WstStringUtils.isNotBlank(statusEvent.getExpiry())) {
            expiry = statusEvent.getExpiry();
        }
        if (WstStringUtils.isNotBlank(statusEvent.getSid())) {
            sid = statusEvent.getSid();
        }

        String faceStatus = statusEvent.getFaceStatus();
        // The status strings are matched exactly and case-sensitively. "failed" and "fail" go to
        // different handlers, and "getfaceimgsuccess" is ignored on purpose.
        if ("success".equals(faceStatus)) {
            handleFaceSuccess();
        } else if ("timeOut".equals(faceStatus)) {
            handleFaceTimeout();
        } else if ("failed".equals(faceStatus)) {
            handleFaceFailed(statusEvent);
        } else if ("cancel".equals(faceStatus)) {
            handleFaceCancel();
        } else if ("getfaceimgsuccess".equals(faceStatus)) {
            // 人脸照片获取成功，不做处理
        } else if ("fail".equals(faceStatus)) {
            // The "fail" status shows its text from the event's accessToken field, unlike
            // "failed", which reads errData.
            handleFaceFailStatus(statusEvent);
        } else {
            handleFaceUnknownStatus();
        }
    }


    
    /**
     * 人脸
     *
     * @param license        授权码
     * @param actionSet      动作序列
     * @param sessionId      会话ID
     * @param sceneId        场景ID
     * @param flowId         流程ID
     */
    private void startYCFace(String license, String actionSet, String sessionId, String sceneId, String flowId) {
        // 设置人脸检测结果回调
        FaceDetectHandler.getInstance()
            .setResultCallback(new DetectListener() {
            
                
                // Sets the SDK callbacks and then starts detection with the fields
                // parseYunCongConfig filled and the voice switch state. A cancel posts a "cancel"
                // event only for CwLiveCode.CODE_CANCEL, and other cancel codes are only logged.
                @Override
                public void onDetectCancel(int resultCode) {
                    WstLogUtil.d("yuncong=====>cancel", String.valueOf(resultCode));
                    // 人脸取消
                    if (resultCode == CwLiveCode.CODE_CANCEL) {
                        // The empty token keeps certifyId unchanged in setAfterFace, because blank
                        // tokens are skipped there.
                        YCStatusEvent ycStatusEvent = new YCStatusEvent();
                        ycStatusEvent.setAccessToken("");
                        ycStatusEvent.setFaceStatus("cancel");
                        LiveEventBus.get(YCStatusEvent.class).post(ycStatusEvent);
                    }
                }
                
                @Override
                public void onDetectSuccess(LiveInfo liveInfo) {
                    // Decodes the SDK's best-face bytes. If decoding returns null, faceCompressImg
                    // keeps its previous value, which may be null on the first attempt.
                    Bitmap bestFaceBitmap = BitmapFactory.decodeByteArray(liveInfo.getBestFace(), 0, liveInfo.getBestFace().length);
                    if (bestFaceBitmap != null) {
                        // Converts the frame to Base64 through WstImageUtil with the argument 36.
                        // The result is both sent for checking and optionally saved.
                        faceCompressImg = WstImageUtil.bitmapToBase64(bestFaceBitmap, 36);
                    }
                    
                    // Hands the hack parameters, the current fvToken, sessionId, faceTag and the
                    // image to FaceResultProcessor, which was built with this activity.
                    resultProcessor.onDetectSuccess(
                            liveInfo.getHackParams(), 
                            fvToken, 
                            sessionId, 
                            faceTag, 
                            faceCompressImg);
                    
                    WstLogUtil.d("yuncong=====>success", liveInfo.getActions());
                }
                
                @Override
                public void onDetectFailure(String resultID) {
                    WstLogUtil.d("yuncong=====>fail", resultID);
                    // Shows the SDK's result ID as the toast text. No status event is posted, so
                    // the screen keeps its current layout.
                    WstToastUtil.showToast(getActivity(), resultID);
                }
                
            })
            .setRequestCallback(new ResultPageListener() {
                
                // Left empty, so the SDK result page reports nothing back to this activity.
                @Override
                public void onResultPageFinish(int resultCode, int extraCode) {
                }
                
            })
            .startLive(getActivity(), license, actionSet, sessionId, sceneId, flowId, isChecked);
    }

    private boolean isActivityAlive() {
        // The handler checks this before dispatching, so replies that arrive while finishing or
        // after destroy are dropped.
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Static and weak so that the static getActivity() and the callbacks can reach the current
     * instance without keeping it alive. onDestroy clears it only when it still points to that
     * instance.
     */
    private static WeakReference<YCFaceStartActivity> sActivityRef;

    @Override
    public View getInflater() {
        // Creates the view binding. Every later method that touches binding depends on this having
        // run.
        binding = ActivityPcfaceStartBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Reads the caller's parameters from the intent, sets the consent hint, restores the voice
        // switch state and registers the status observer. Extras that are absent stay null, except
        // the two flags, which default to false.
        faceImp = ImpInstanceHandler.getInstance().getFaceImp();
        Intent intent = getIntent();
        if (intent != null) {
            idCard = intent.getStringExtra("idCard");
            name = intent.getStringExtra("name");
            authMode = intent.getStringExtra("authMode");
            fvToken = intent.getStringExtra("fvToken");
            // Copied before any reply can replace fvToken, so the WAUTH config request keeps the
            // caller's token.
            realfvToken = fvToken;
            key = intent.getStringExtra("key");
            scanName = intent.getStringExtra("scanName");
            idCardAuthData = intent.getStringExtra("idCardAuthData");
            certPwdData = intent.getStringExtra("certPwdData");
            serviceSource = intent.getBooleanExtra("serviceSource", false);
            timePeriod = intent.getBooleanExtra("timePeriod", false);
            isShowPwd = intent.getStringExtra("showPwd");
            isOutUser = intent.getStringExtra("isOutUser");
            wAuthSaveFaceTag = intent.getStringExtra("wAuthSaveFaceTag");
        }

        // With a scan name the hint names the requesting service and shows the warning row.
        // Otherwise a fixed string is used and the warning row is hidden.
        if (WstStringUtils.isNotBlank(scanName)) {
            binding.hintLayout.hint.setText(scanName + HINT_STING);
            binding.hintLayout.warningLayout.setVisibility(View.VISIBLE);
        } else {
            binding.hintLayout.hint.setText(R.string.ps_face_hint);
            binding.hintLayout.warningLayout.setVisibility(View.GONE);
        }
        // Both must be blank before the stored user values are used, so a caller that supplies
        // just one of them keeps its partial data.
        ensureIdCardAndName();
        // todo 谨慎修改
        try {
            // A failed read keeps checkTag at "", which turns voice on.
            checkTag = WstPreferencesUtils.getString(this, "FACE_OPEN_VOICE_NEW");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化切换开关状态
        isChecked = WstStringUtils.isBlank(checkTag);
        // The three switch widgets share one state, so toggling any of them through its own
        // listener flips the isChecked value that all three read.
        binding.hintLayout.switchBtn.setChecked(isChecked);
        binding.startLayoutChoice.switchBtn.setChecked(isChecked);
        binding.faceAndPwd.switchBtn.setChecked(isChecked);

        // 每次使用时，清空保存的人脸照片
        WstSpHandler.setFacePhoto("");

        // Registers the observer last, after the photo has been cleared, so a result from this
        // session does not meet a stale photo.
        changeLiveEventBus();
    }

    /**
     * 获取人脸认证前的配置参数
     */
    private void getFvToken(String type) {
        // Shares the loading-dialog guard with getYunCongConfig. handleFvTokenResult then chains
        // into the config request.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        netHelper.getFvToken(type);
    }


    @Override
    public void initView() {
        // Set before anything else so that getActivity() is not null when the helpers and
        // listeners below use it as a Context.
        sActivityRef = new WeakReference<>(this);
        // WeakHandler holds the activity weakly. Replies are handed in as the owner and are
        // ignored once the owner is gone or finishing.
        handler = new WeakHandler<>(this, new WeakHandler.MessageHandler<YCFaceStartActivity>() {
            @Override
            public void handleMessage(YCFaceStartActivity owner, Message msg) {
                if (owner != null && owner.isActivityAlive()) {
                    owner.handleMessageInternal(msg);
                }
            }
        });
        // Runs after handler is assigned, because FaceNetHelper is given the handler in its
        // constructor.
        setUpViewAndData();
    }


    private void setUpViewAndData() {
        // 初始化辅助类
        privacyHelper = new FacePrivacyHelper(getActivity());
        // Every netHelper request replies through this handler into handleMessageInternal.
        netHelper = new FaceNetHelper(getActivity(), handler);
        resultProcessor = new FaceResultProcessor(this);
        
        binding.title.titleTv.setText("身份验证");
        binding.title.backLayout.setOnClickListener(this);
        binding.hintLayout.cancel.setOnClickListener(this);
        binding.hintLayout.ok.setOnClickListener(this);
        binding.startLayout.startFace.setOnClickListener(this);
        binding.hintLayout.switchBtn.setOnClickListener(this);
        binding.startLayout.versionTwo.setOnClickListener(this);
        binding.startLayout.moreReason.setOnClickListener(this);
        binding.startLayout.safePwd.setOnClickListener(this);
        binding.startLayout.startFacePwd.setOnClickListener(this);
        binding.startLayout.versionTwo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Created after the helpers. getYunCongConfig and getFvToken check it for null, which
        // covers calls made before this point.
        loadingDialog = new WstLoadingDialog(getActivity());

        // 人脸识别授权书
        SpannableString spStr1 = privacyHelper.buildPrivacySpan("《人脸识别服务用户授权书》", "wst-ds/userProtocol/faceAgree.html");
        binding.hintLayout.textRead.setText("我已阅读并同意");
        binding.hintLayout.textRead.append(spStr1);
        binding.hintLayout.textRead.setMovementMethod(LinkMovementMethod.getInstance());

        // The two choice layouts get their own listeners here, separately from the shared onClick.
        initTwoChoseView();
        initFaceAndPwdView();
        // 获取公网IP
        IpAddressUtil.getPublicIP();
    }
    
    private void initFaceAndPwdView() {
        // 安全密码人脸
        binding.faceAndPwd.facePwdLayout.setOnClickListener(v -> {
            // The consent box must be ticked before face detection starts. Starting switches the
            // screen to the in-progress layout.
            if (ClickCountUtil.isFastClick()) {
                if (binding.faceAndPwd.noRead.isChecked()) {
                    binding.startLayoutOld.getRoot().setVisibility(View.VISIBLE);
                    binding.faceAndPwd.getRoot().setVisibility(View.GONE);
                    startFace();
                } else {
                    WstToastUtil.showCenterToast(getActivity(), "请先阅读授权书并勾选同意");
                }
            }
        });

        binding.faceAndPwd.switchBtn.setOnClickListener(view -> {
            if (ClickCountUtil.isFastClick()) {
                // Same toggle logic as the other two switches. Only the value of checkTag is
                // persisted, and that happens later in startFace.
                isChecked = !isChecked;
                binding.faceAndPwd.switchBtn.setChecked(isChecked);
                checkTag = isChecked ? "" : "1";
            }
        });
        // ui优化，人脸和密码活体检测
        SpannableString spStr = privacyHelper.buildPrivacySpan("《用户认证授权书》", "wst-ds/userProtocol/faceAgree.html");
        binding.faceAndPwd.textRead.setText("我已阅读并同意");
        binding.faceAndPwd.textRead.append(spStr);
        binding.faceAndPwd.textRead.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initTwoChoseView() {
        // ui优化，人脸和密码活体检测
        binding.startLayoutChoice.choseFaceLayout.setOnClickListener(v -> {
            // Same consent gate as the face-and-password layout, but it hides the choice layout
            // instead.
            if (ClickCountUtil.isFastClick()) {
                if (binding.startLayoutChoice.noRead.isChecked()) {
                    binding.startLayoutOld.getRoot().setVisibility(View.VISIBLE);
                    binding.startLayoutChoice.getRoot().setVisibility(View.GONE);
                    startFace();
                } else {
                    WstToastUtil.showCenterToast(getActivity(), "请先阅读授权书并勾选同意");
                }
            }
        });
        binding.startLayoutChoice.chosePwdLayout.setOnClickListener(v -> {
            if (ClickCountUtil.isFastClick()) {
                // Starts the password chain only when a security password exists locally.
                // Otherwise it prompts the user to set one.
                if (WstSpHandler.hasKeySafePwd()) {
                    getSecuritySwitch();
                } else {
                    showNoSafePwdTwo();
                }
            }
        });

        binding.startLayoutChoice.switchBtn.setOnClickListener(view -> {
            if (ClickCountUtil.isFastClick()) {
                isChecked = !isChecked;
                binding.startLayoutChoice.switchBtn.setChecked(isChecked);
                checkTag = isChecked ? "" : "1";
            }
        });
        // ui优化，人脸和密码活体检测
        SpannableString spStr = privacyHelper.buildPrivacySpan("《用户认证授权书》", "wst-ds/userProtocol/faceAgree.html");
        binding.startLayoutChoice.textRead.setText("我已阅读并同意");
        binding.startLayoutChoice.textRead.append(spStr);
        binding.startLayoutChoice.textRead.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static YCFaceStartActivity getActivity() {
        // Returns null before initView runs and after onDestroy clears the reference. Callers here
        // pass it to dialogs and toasts as a Context.
        return sActivityRef != null ? sActivityRef.get() : null;
    }

    /**
     * 开始人脸验证
     */
    private void startFace() {
        // Saves the voice switch first, so the choice carries over even if the request below
        // fails.
        WstPreferencesUtils.setString(this, "FACE_OPEN_VOICE_NEW", checkTag);
        // With both a token and a key from the intent, the token request is skipped and the
        // liveness config is fetched straight away.
        if (WstStringUtils.isNotBlank(fvToken) && WstStringUtils.isNotBlank(key)) {
            binding.startLayout.pwdAndface.setVisibility(View.GONE);
            binding.startLayout.startFace.setVisibility(View.GONE);
            getYunCongConfig(fvToken);
        } else {
            if (WstStringUtils.isNotBlank(idCard) && WstStringUtils.isNotBlank(name)
                    && (WstStringUtils.isBlank(authMode) || authMode.equals("00"))) {
                // A blank authMode is treated as "00", and that value is stored before being sent
                // as the token request type.
                authMode = "00";
                // Masked name and ID are shown on the in-progress layout while the token request
                // runs.
                getFvToken(authMode);
                String userName = WstStringUtils.hideString(name, 0, 1);
                String userIdCard = WstStringUtils.hideString(idCard, 1, 1);
                binding.startLayoutOld.userInfo.setText(userName + "、" + userIdCard);
                binding.startLayout.pwdAndface.setVisibility(View.GONE);
                binding.startLayout.startFace.setVisibility(View.GONE);
            } else if (WstStringUtils.isNotBlank(authMode) && authMode.equals("03")) {
                if (WstStringUtils.isNotBlank(name) && WstStringUtils.isNotBlank(idCard)) {
                    String userName = WstStringUtils.hideString(name, 0, 1);
                    String userIdCard = WstStringUtils.hideString(idCard, 1, 1);
                    binding.startLayoutOld.userInfo.setText(userName + "、" + userIdCard);
                }
                binding.startLayout.pwdAndface.setVisibility(View.GONE);
                binding.startLayout.startFace.setVisibility(View.GONE);
                // authMode "03" checks that name and ID are present before showing them, then
                // fetches the WAUTH config with faceTag "00".
                faceTag = "00";
                getYunCongConfigWAUTH();
            } else if (WstStringUtils.isNotBlank(authMode) && authMode.equals("04")) {
                String userName = WstStringUtils.hideString(name, 0, 1);
                String userIdCard = WstStringUtils.hideString(idCard, 1, 1);
                binding.startLayoutOld.userInfo.setText(userName + "、" + userIdCard);
                binding.startLayout.startFace.setVisibility(View.GONE);
                binding.startLayout.pwdAndface.setVisibility(View.GONE);
                // authMode "04" differs from "03" only in faceTag "01", and it shows name and ID
                // without checking them first.
                faceTag = "01";
                getYunCongConfigWAUTH();
            } else {
                // Any other combination, such as an unknown authMode or a missing name or ID with
                // mode "00", ends here. The only button closes the activity.
                new CommonDialog(getActivity()).setCancelAble(false)
                        .setContentText("您未填写身份证信息，暂时无法使用此服务。")
                        .setButtonOneListener(view -> {
                            finish();
                        }, "我知道了")
                        .build();
            }
        }
    }

    private void choseShowView() {
        // Exactly one of the two start buttons is visible: startFace when isOutUser is non-blank,
        // pwdAndface otherwise.
        if (WstStringUtils.isNotBlank(isOutUser)) {
            binding.startLayout.startFace.setVisibility(View.VISIBLE);
        } else {
            binding.startLayout.startFace.setVisibility(View.GONE);
        }
        if (WstStringUtils.isNotBlank(isOutUser)) {
            binding.startLayout.pwdAndface.setVisibility(View.GONE);
        } else {
            binding.startLayout.pwdAndface.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks registered in setUpViewAndData. Most branches first check
        // ClickCountUtil.isFastClick().
        switch (v.getId()) {
            case R.id.ok:
                if (ClickCountUtil.isFastClick()) {
                    // The consent box on the hint layout gates the start, like the two choice
                    // layouts do.
                    if (binding.hintLayout.noRead.isChecked()) {
                        binding.startLayoutOld.getRoot().setVisibility(View.VISIBLE);
                        binding.hintLayout.getRoot().setVisibility(View.GONE);
                        startFace();
                    } else {
                        WstToastUtil.showCenterToast(getActivity(), "请先阅读授权书并勾选同意");
                    }
                }
                break;
                // 取消按钮
            case R.id.cancel:
            case R.id.back_layout:
                // Cancel and back both report the current certifyId to faceImp before closing.
                if (ClickCountUtil.isFastClick()) {
                    if (faceImp != null) {
                        faceImp.onCancel(certifyId);
                    }
                    finish();
                }
                break;
            case R.id.more_reason:
                if (ClickCountUtil.isFastClick()) {
                    showMoreReasonDialog();
                }
                break;
            case R.id.safe_pwd:
                // This branch has no click check, so repeated taps can call startFace again while
                // a request is pending.
                binding.startLayout.startFace.setVisibility(View.GONE);
                binding.startLayout.pwdAndface.setVisibility(View.GONE);
                startFace();
                break;
            case R.id.start_face_pwd:
            case R.id.start_face:
                if (ClickCountUtil.isFastClick()) {
                    // Hands off to the other face flow with the password flag, the current fvToken
                    // and the stored client data.
                    new WstOtherFaceHandler(getActivity())
                            .setPwdShow(isShowPwd)
                            .setFvtoken(fvToken)
                            .setFaceClientData(WstPreferencesUtils.getString(this, "FACE_CLIENT"))
                            .startOtherFace(new WstOtherFaceImp() {
                        @Override
                        public void onCancel(String certifyId, String userInfo) {
                            if (faceImp != null) {
                                faceImp.onCancel(certifyId);
                            }
                            finish();
                        }

                        @Override
                        public void onSuccess(String cardNo_md5, String unCertifiedTokenTag,String userId) {
                            // Success with a blank cardNo_md5 is ignored, and the activity stays
                            // open.
                            if (WstStringUtils.isNotBlank(cardNo_md5)) {
                                if (faceImp != null) {
                                    // certType takes the tag that the other flow returns, unlike
                                    // the fixed values used by the password and face paths.
                                    WstPreferencesUtils.setString(YCFaceStartActivity.this, "certType",unCertifiedTokenTag);
                                    faceImp.onSuccess(cardNo_md5,"","");
                                }
                                finish();
                            }
                        }
                    });
                }
                break;
            case R.id.version_two:
                if (ClickCountUtil.isFastClick()) {
                    // The upgrade check runs only when a network is connected.
                    if (WstNetStateUtil.isNetworkConnected(getActivity())) {
                        new MpaasUpgradeHandler(getActivity()).checkNewVersion(false);
                    } else {
                        WstToastUtil.showToast(getActivity(), "请先连接网络");
                    }
                }
                break;
            case R.id.switch_btn:
                if (ClickCountUtil.isFastClick()) {
                    // Toggles the voice choice on the hint layout's switch. onClick receives this
                    // id only from that widget.
                    isChecked = !isChecked;
                    binding.hintLayout.switchBtn.setChecked(isChecked);
                    checkTag = isChecked ? "" : "1";
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in this order: loading dialog, pending handler messages, binding, shared
        // dialog, then the static reference.
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (handler != null) {
            // Dropping queued messages keeps late replies away from handlers that use binding,
            // which is set to null next.
            handler.removeCallbacksAndMessages(null);
        }

        binding = null;
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        // The reference is cleared only when it still points to this instance, so a newer
        // instance's reference survives the older one's destroy.
        if (sActivityRef != null && sActivityRef.get() == this) {
            sActivityRef.clear();
            sActivityRef = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 返回键
                // Back always cancels with certifyId and finishes. Returning false means the
                // default back handling does not run as well.
                if (faceImp != null) {
                    faceImp.onCancel(certifyId);
                }
                finish();
                // Every other key falls to the default handling.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void showMoreReasonDialog() {
        // Shares commonDialog and shows nothing if it is already open, so it does not replace
        // another prompt.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(getActivity());
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setTitleText("其他更多原因")
                    .setTextLeft()
                    .setContentText(getResources().getString(R.string.face_more_reason))
                    .setButtonOneListener(view -> {
                    }, "我知道了")
                    .build();
        }
    }

    
    private void ensureIdCardAndName() {
        // Stored values are used only when both fields are blank.
        if (WstStringUtils.isBlank(name) && WstStringUtils.isBlank(idCard)) {
            name = WstSpHandler.getName();
            idCard = WstSpHandler.getUserSfzh();
        }
    }
   


    

    /**
     * 检查相机权限后启动活体检测
     */
    private void havePermission() {
        // If permission is refused, the start buttons come back. If it is granted, detection
        // launches with the fields already filled.
        PermissionHandler.PermissionCallBack permissionCallBack = new PermissionHandler.PermissionCallBack() {
            @Override
            public void onFiled() {
                // The user is put back at the start-button choice so they can try again.
                choseShowView();
            }

            @Override
            public void onSuccess() {
                jumpFaceCertificate();
            }
        };

        new PermissionHandler(getActivity())
            .setPermissionContent(getResources().getString(R.string.base_camera_permission_face))
            .setPermissionCallBack(permissionCallBack)
            .takePhoto();
    }

    
    private void jumpFaceCertificate() {
        // Passes the fields that parseYunCongConfig filled, so it must run after a config reply.
        startYCFace(license, actionSet, sessionId, sceneId, flowId);
    }

    
    
    // 保存人脸照片后台需要，保存到本地
    private void saveFacePhoto(String faceCompressImg) {
        // Writes the image, or "" to clear it, through WstSpHandler so that later flows can read
        // it.
        WstSpHandler.setFacePhoto(faceCompressImg);
    }



    /**
     * Builds and sends the WAUTH verification request. The reply comes back as code 4310 to
     * handleWAuthAccessTokenResult.
     */
    public void requestAfterWAuthSuccess(String userFaceImgData, String fvToken, String sessionId) {
        //获取当前时间戳 精确到毫秒
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = new Date(System.currentTimeMillis());
        // The timestamp has 17 digits: 4 for the year, 2 each for month, day, hour, minute and
        // second, and 3 for milliseconds.
        String timesStr = formatter.format(curDate);

        Map<String, Object> map = new HashMap<>();
        map.put("bizSeq", "YOUR_BIZ_SEQ");
        map.put("sdkErrorFlag", "0");
        map.put("devicePrint", UTDevice.getUtdid(this));
        map.put("idCardAuthData", idCardAuthData);
        map.put("fvToken", fvToken);// 人脸token
        map.put("photoEncData", userFaceImgData);//人脸照 base64
        map.put("ip", BaseSaveInstance.getInstance().getAddressIp());
        map.put("timeStamp", timesStr);
        map.put("clientType", "1");
        map.put("sessionId", sessionId);
        map.put("authMode", "R03");
        map.put("deviceName", SystemUtils.getSystemModel());
        map.put("deviceType", SystemUtils.getSystemModel());
        map.put("deviceBrand", SystemUtils.getDeviceBrand());// 手机厂商;
        map.put("deviceId", SystemUtils.getDeviceMAC(getActivity()));
        map.put("sdkVersion", "V1.7.6.20230810");//sdk 版本
        // Removing the four dashes from a UUID's 36 characters leaves 32 hex characters as the
        // nonce.
        map.put("randomNumber", UUID.randomUUID().toString().replaceAll("-", ""));
        map.put("appId", "AP01");//	String	固定
        map.put("appCode", "YOUR_APP_CODE");//	String	固定
        map.put("orgCode", "YOUR_ORG_CODE");//	String	固定
        map.put("appName", "com.iflytek.oshall.ahzwfw");//	String	固定为包名
        map.put("type", "0");
        map.put("presentOrgCode", "3400");
        map.put("certPwdData", certPwdData);
        map.put("token", WstSpHandler.getToken());
        // The payload is serialised to JSON once. The same string is both sent as
        // netCertificateContent and fed to Sm3Utils.encrypt for netCertificateSign.
        String time = new Gson().toJson(map);
        String publicKey = Sm3Utils.encrypt(time);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("netCertificateContent", time);
        map2.put("netCertificateSign", publicKey);
        String time2 = new Gson().toJson(map2);

        // The outer JSON is SM4-CBC encrypted with the shared key and IV. That ciphertext is the
        // only form field, verifyRequest.
        String result = SM4Utils.encryptData_CBC(time2, SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
        Map<String, String> mMap = new HashMap<>();
        mMap.put("verifyRequest", result);
        // The handler code 4310 routes the reply to handleWAuthAccessTokenResult through
        // handleMessageInternal.
        WstRestClient.getInstance().apiRequest("/v1/netCertificate/verifyWithNetIdCardWithForced", HttpMethod
                .POST_FORM, "1", mMap, ResponseType.RESULT_JSON, handler, 4310);//进行身份验证
    }
    
    

    /**
     * Builds the face check payload from the current fvToken and sessionId and passes its JSON to
     * faceVerifyCheck.
     */
    public void checkFaceStatus(String faceCompressImg) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = new Date(System.currentTimeMillis());
        String timesStr = formatter.format(curDate);
        Map<String, String> param = new HashMap<>();
        // Uses the field fvToken, but the image comes from the parameter, which shadows the
        // faceCompressImg field.
        param.put("fvtoken", fvToken);
        param.put("data", faceCompressImg);
        param.put("clientType", "1");
        param.put("timeStamp", timesStr);// 时间
        param.put("randomNumber", UUID.randomUUID().toString().replaceAll("-", ""));
        param.put("deviceType", SystemUtils.getSystemModel());//手机型号
        param.put("deviceBrand", SystemUtils.getDeviceBrand());// 手机厂商;
        param.put("ip", BaseSaveInstance.getInstance().getAddressIp());
        param.put("sdkVersion", "V1.7.6.20230810");//sdk 版本
        param.put("sdkErrorFlag", "0");
        param.put("sessionId", sessionId);//会话Id
        param.put("devicePrint", UTDevice.getUtdid(this));//设备指纹
        // The JSON here is what faceVerifyCheck hashes and encrypts.
        String resultData = new Gson().toJson(param);
        faceVerifyCheck(resultData);
    }

    /**
     * Appends "|" and the Sm3Utils.encrypt value of the payload, SM4-CBC encrypts the result with
     * the session key, and posts it with fvToken as a header. The reply arrives as code 4297.
     */
    private void faceVerifyCheck(String faceVerify) {
        try {
            // key must already be set from the intent or from handleFvTokenResult.
            String faceVerifyAfter = SM4Utils.encryptData_CBC(faceVerify + "|" + Sm3Utils.encrypt(faceVerify), key, "");
            Map<String, String> header = new HashMap<>();
            header.put("Fv-Token", fvToken);
            Map<String, String> params = new HashMap<>();
            // A blank ciphertext leaves the form without faceVerifyPassport, but the request is
            // still sent.
            if (WstStringUtils.isNotBlank(faceVerifyAfter)) {
                params.put("faceVerifyPassport", faceVerifyAfter);
            }
            // This endpoint takes a header map as well as the form, unlike the WAUTH request.
            WstRestClient.getInstance().apiRequest("/uccpAuth/faceVerify/checkV2", HttpMethod.POST_FORM,
                    "", header, params, ResponseType.RESULT_JSON, handler, 4297);
        } catch (Exception e) {
            // If encryption throws, no request is sent, so no 4297 reply arrives and no status
            // event follows.
            e.printStackTrace();
        }
    }
    
    
    /**
     * Copies each liveness field only when the reply has it as a string. Missing keys keep their
     * earlier values: "" for most fields and null for sessionId.
     */
    private void parseYunCongConfig(JsonObject jsonObject) {
        if ( jsonHelper.hasString(jsonObject, "actionSet")) {
            actionSet = jsonObject.get("actionSet").getAsString();
        }
        if (jsonHelper.hasString(jsonObject, "sessionId")) {
            sessionId = jsonObject.get("sessionId").getAsString();
        }
        if (jsonHelper.hasString(jsonObject, "sceneId")) {
            sceneId = jsonObject.get("sceneId").getAsString();
        }
        if (jsonHelper.hasString(jsonObject, "flowId")) {
            flowId = jsonObject.get("flowId").getAsString();
        }
        if (jsonHelper.hasString(jsonObject, "license")) {
            license = jsonObject.get("license").getAsString();
        }
    }

}
