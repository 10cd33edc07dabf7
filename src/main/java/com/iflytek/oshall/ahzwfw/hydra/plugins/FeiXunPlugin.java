/*
 * Starts an audio, video or screen-share call for the web page. enterTheMetting checks the JSON
 * parameters, saves them in fields and starts the video SDK with the server address. It then runs
 * a chain of checks: the overlay permission (through the settings page and onActivityResult if
 * needed), the network, the meeting code length, then voice, camera and storage permissions, each
 * granted step starting the next. Steps after the first read the saved fields, not arguments. The
 * last step starts a background service with those fields and registers a bus observer. That
 * observer replies to the stored message when the call ends or the network is weak.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.FeiXunSDKEvent;
import com.iflytek.oshall.ahzwfw.ui.service.FeiXunService;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * @Description 飞讯插件
 */
public class FeiXunPlugin extends HydraPlugin {

    private static final String TAG = "FeiXunActivity";

    private Activity activity;

    /**
     * Shortest meeting code accepted by joinConference; a 9-character code is rejected and a
     * 10-character one passes.
     */
    private static final int MEETING_NO_LENGTH = 10;

    /**
     * 会议号
     */
    private String mMeetingCode;

    /**
     * 登录名称
     */
    private String mLoginName;

    /**
     * 会议服务器地址
     */
    private String mServer;

    /**
     * 会议服务名称
     */
    private String mServiceName = "皖事通客服";

    /**
     * true:只分享 false:视讯或音频
     */
    private boolean isShare;

    /**
     * true: 视频 false:音频
     */
    private boolean isUseCamera;

    /**
     * 鉴权标识
     */
    private String appId;

    /**
     * sdk 授权参数
     */
    private String mSign;
    /**
     * Only set when a call supplies permissionPurpose, so a later call without it keeps the
     * earlier value.
     */
    private String permissionPurpose = "";
    /**
     * Reply target for every later reply: permission refusals and bus events all answer the
     * message of the most recent enterTheMetting call.
     */
    private JsMessage mJsMessage;

    public FeiXunPlugin(HydraEngine engine) {
        super(engine);
        activity = (Activity) mContext;
    }


    /**
     * Required keys are checked in order (videoServer, sign, appId, mediaType, meetingId,
     * loginName). Each must be a JSON primitive, or the call fails with ARGUMENT_VALUE_ERROR.
     * Fields set before a failing key keep their new values.
     */
    public void enterTheMetting(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        // On devices below API 22 the page still gets an OK result, with the refusal carried in
        // the endVideoCall text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            WstToastUtil.showToast(mContext, "该设备不支持");
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("endVideoCall", "该设备不支持");
            sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(hashMap)));
            return;
        }
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = (JsonObject) jsonParser.parse(String.valueOf(jsMessage.parameters));
        // Parameters that parse to JSON null are rejected before any field changes.
        if (jsonObject == null) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        //用途
        if (jsonObject.get("permissionPurpose") != null && jsonObject.get("permissionPurpose").isJsonPrimitive()) {
            permissionPurpose = jsonObject.get("permissionPurpose").getAsString();
        }
        //服务器
        if (jsonObject.get("videoServer") == null || !jsonObject.get("videoServer").isJsonPrimitive()) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        } else {
            mServer = jsonObject.get("videoServer").getAsString();
        }
        //授权签名
        if (jsonObject.get("sign") == null || !jsonObject.get("sign").isJsonPrimitive()) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        } else {
            mSign = jsonObject.get("sign").getAsString();
        }
        //鉴权标识
        if (jsonObject.get("appId") == null || !jsonObject.get("appId").isJsonPrimitive()) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        } else {
            appId = jsonObject.get("appId").getAsString();
        }

        // Runs as soon as the server, sign and appId pass, so the SDK is started even when
        // mediaType or a later key is then rejected.
        IXCoolVideoSDK.init(mServer);

        //视频模式
        if (jsonObject.get("mediaType") == null || !jsonObject.get("mediaType").isJsonPrimitive()) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        } else {
            // Exact match on the text: video sets camera on and share off, audio sets both off,
            // share sets share on. Any other value, such as "Video", is rejected.
            if (jsonObject.get("mediaType").getAsString().equals("video")) {
                isUseCamera = true;
                isShare = false;
            } else if (jsonObject.get("mediaType").getAsString().equals("audio")) {
                isUseCamera = false;
                isShare = false;
            } else if (jsonObject.get("mediaType").getAsString().equals("share")) {
                isUseCamera = false;
                isShare = true;
            } else {
                sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
                return;
            }
        }
        //会议号
        if (jsonObject.get("meetingId") == null || !jsonObject.get("meetingId").isJsonPrimitive()) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        } else {
            mMeetingCode = jsonObject.get("meetingId").getAsString();
        }

        //名称
        if (jsonObject.get("loginName") == null || !jsonObject.get("loginName").isJsonPrimitive()) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        } else {
            mLoginName = jsonObject.get("loginName").getAsString();
        }
        //服务名称
        if ((jsonObject.get("serviceName") != null) && (jsonObject.get("serviceName").isJsonPrimitive())) {
            mServiceName = jsonObject.get("serviceName").getAsString();
        }
        // No reply is sent here; the page hears back only from a refusal callback or a later bus
        // event.
        requestSettingCanDrawOverlays();
    }

    /**
     * 判断用户是否已授予悬浮框权限，未授予时弹框引导到设置页开启。
     */
    private void requestSettingCanDrawOverlays() {
        // The overlay check exists only from API 23; older devices go straight to joinConference.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(mContext)) {
                // 如果API level 是大于等于 23(Android 6.0) 时，调用Settings.canDrawOverlays()判断用户是否已经授权;
                joinConference(isUseCamera, mMeetingCode, mLoginName);
            } else {
                CommonDialog commonDialog = new CommonDialog(activity);
                commonDialog.setCancelAble(false)
                        .setTitleText("权限申请")
                        .setContentText("请在设置中开启悬浮框权限，以正常使用功能。")
                        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                            @Override
                            public void onCancelClick(View view) {
                                // Cancelling only shows a toast, so the page receives no reply for
                                // this meeting.
                                WstToastUtil.showToast(mContext, "无权限，暂无法使用此功能");
                            }

                            @Override
                            public void onOkClick(View view) {
                                //携带包名直接打开应用设置页面
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + mContext.getPackageName()));
                                // Request code 1000 is matched in onActivityResult, which checks
                                // the permission again when the user comes back.
                                startActivityForResult(intent, 1000);
                            }
                        }, "取消", "确定").build();
            }
        } else {
            //API level小于Android 6.0 不需要权限
            joinConference(isUseCamera, mMeetingCode, mLoginName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 监听用户从申请权限页面跳转回来的结果。
        if (requestCode == 1000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(mContext)) {
                joinConference(isUseCamera, mMeetingCode, mLoginName);
            } else {
                WstToastUtil.showToast(mContext, "无权限，暂无法使用此功能");
            }
        }

    }

    /**
     * 加入会议
     *
     * @param useCamera   要不要打开相机，true表示打开，false表示不打开
     * @param meetingCode 会议号
     * @param loginName   自己的名字
     */
    private void joinConference(final boolean useCamera, final String meetingCode, final String loginName) {
        //判断当前是否有网络
        if (!WstNetStateUtil.isNetworkAvailable(mContext)) {
            // No network ends the flow with a toast and no reply to the page.
            WstToastUtil.showToast(mContext, "网络未连接");
            return;
        }
        //判断meetingCode是否合法
        if (!TextUtils.isEmpty(meetingCode) && meetingCode.length() >= MEETING_NO_LENGTH) {
            getAudioPermission();
        } else {
            //判断会议号
            WstToastUtil.showToast(mContext, "会议号错误");
        }
    }

    /**
     * 跳转
     *
     * @param useCamera
     * @param meetingCode
     * @param loginName
     */
    private void jumpToConferenceActivity(boolean useCamera, String meetingCode, String loginName) {
        // Hands all call settings to the service as extras; microphone and receiving are always
        // on, while camera and share come from mediaType.
        Intent intent = new Intent(activity, FeiXunService.class);
        intent.putExtra("use_mic", true);
        intent.putExtra("use_receive", true);
        intent.putExtra("use_camera", useCamera);
        intent.putExtra("is_share", isShare);
        intent.putExtra("login_name", loginName);
        intent.putExtra("meeting_code", meetingCode);
        intent.putExtra("service_name", mServiceName);
        intent.putExtra("user_sign", mSign);
        intent.putExtra("appId", appId);
        intent.putExtra("permissionPurpose", permissionPurpose);
        // The reply observer is registered before the service is started.
        changeLiveData();
        // From API 26 a background service must be started with startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    /**
     * 获取音频权限
     */
    private void getAudioPermission() {
        // The prompt stays empty unless a purpose was given; with purpose "咨询" it becomes the
        // voice-permission text plus "，用于咨询功能".
        String permissionContent = "";
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            permissionContent = mContext.getResources().getString(R.string.base_voice_permission) + "，用于" + permissionPurpose + "功能";
        }

        PermissionHandler permissionHandler = new PermissionHandler(mContext);
        permissionHandler.setPermissionContent(permissionContent)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // Granting voice moves on to the camera request; the chain goes voice,
                        // then camera, then storage, then the service.
                        getCameraPermission();
                    }

                    @Override
                    public void onFiled() {
                        // A refusal at any step replies with OK and an endVideoCall text, so the
                        // page sees it like an ended call, not an error.
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("endVideoCall", "未开启权限");
                        sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(hashMap)));
                    }
                })
                .getVoice();
    }

    /**
     * 获取摄像头权限
     */
    private void getCameraPermission() {
        String permissionContent = "";
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            // Built like the voice prompt, but with the camera-permission text.
            permissionContent = mContext.getResources().getString(R.string.base_camera_permission) + "，用于" + permissionPurpose + "功能";
        }

        PermissionHandler permissionHandler = new PermissionHandler(mContext);
        permissionHandler.setPermissionContent(permissionContent)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // Granting the camera moves on to the storage request.
                        getStoragePermission();
                    }

                    @Override
                    public void onFiled() {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("endVideoCall", "未开启权限");
                        sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(hashMap)));
                    }
                })
                .takePhoto();
    }

    /**
     * 获取存储权限
     */
    private void getStoragePermission() {
        String permissionContent = "";
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            // Built like the voice prompt, but with the storage-permission text.
            permissionContent = mContext.getResources().getString(R.string.base_save_permission) + "，用于" + permissionPurpose + "功能";
        }

        PermissionHandler permissionHandler = new PermissionHandler(mContext);
        permissionHandler.setPermissionContent(permissionContent)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // The last grant starts the service with the fields saved by
                        // enterTheMetting.
                        jumpToConferenceActivity(isUseCamera, mMeetingCode, mLoginName);
                    }

                    @Override
                    public void onFiled() {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("endVideoCall", "未开启权限");
                        sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(hashMap)));
                    }
                })
                .takePhoto();
    }

    /**
     * 监听通知栏消息/网络状态
     */
    private Observer<FeiXunSDKEvent> observer;

    private void changeLiveData() {
        // Called for each meeting started. Replies go to the latest mJsMessage. The observer of an
        // earlier meeting on this plugin is replaced, and the observer removes itself after the
        // first event it reports, so each meeting's reply is sent once.
        LiveEventBus.get(FeiXunSDKEvent.class).removeObserver(observer);
        observer = new Observer<FeiXunSDKEvent>() {
            @Override
            public void onChanged(FeiXunSDKEvent myError) {
                Map<String, String> hashMap = new HashMap<>();
                // A call end is checked first, so an event that is both ended and weak is reported
                // as an end.
                if (myError.isEndVideoCall()) {
                    hashMap.put("endVideoCall", "用户挂断视频");
                    sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(hashMap)));
                } else if (myError.isNetworkWeak()) {
                    hashMap.put("networkWeak", "网络不佳");
                    sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(hashMap)));
                } else {
                    // Events that are neither an end nor weak network send nothing and keep the
                    // observer registered.
                    return;
                }
                // 移除当前页面的观察者,防止重复监听
                LiveEventBus.get(FeiXunSDKEvent.class).removeObserver(observer);
            }
        };
        // observeForever is not tied to any lifecycle. It is removed inside onChanged, by the next
        // meeting, or in onContainerDestroyed when the page goes before any reported event.
        LiveEventBus.get(FeiXunSDKEvent.class).observeForever(observer);
    }

    @Override
    public void onContainerDestroyed() {
        super.onContainerDestroyed();
        // Removes the observer of the last meeting when the page goes away, so bus events no
        // longer reach this plugin's replies.
        LiveEventBus.get(FeiXunSDKEvent.class).removeObserver(observer);
    }

}
