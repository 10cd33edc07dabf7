/*
 * Opens the QR scanner or the video recorder for a web page and sends the result back. scan and
 * recordVideo store the message in mJsMessage and ask PermissionHandler for camera permission;
 * recording also asks for voice permission afterwards. They launch an activity with request code
 * 10048 for scanning or 10049 for video. onActivityResult matches the code and replies to whatever
 * message is in the field at that moment, so only the most recent request gets a reply. A denied
 * permission or a cancelled activity sends nothing back.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.other.VideoRecordActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstFileUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摄像头调用插件
 */
public class CameraPlugin extends HydraPlugin {
    public JsMessage mJsMessage;
    /**
     * topTip, bottomTip and duration are kept in fields because the permission callback reads them
     * later, when the recorder is launched.
     */
    private String topTip = "";
    private String bottomTip = "";
    /**
     * Empty means no duration extra is sent. The field changes only when a message includes a
     * duration key, so without one it keeps its last value.
     */
    private String duration = "";//可不传
    private Activity activity;

    public CameraPlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
        activity = (Activity) mContext;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, including a cancel, returns without replying.
        if (resultCode == Activity.RESULT_OK) {
            if (10048 == requestCode) {
                String result = intent.getStringExtra("scan_result");
                // A blank scan result or no pending message ends silently.
                if (!WstStringUtils.isNotBlank(result) || mJsMessage == null) {
                    return;
                }
                //返回JS需要的参数
                Map<String, String> map = new HashMap<>();
                map.put("scanContent", result);
                String resultJson = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, resultJson));
            } else if (10049 == requestCode) {
                String result = intent.getStringExtra("video_path");
                if (TextUtils.isEmpty(result) || mJsMessage == null) {
                    return;
                }
                //返回JS需要的参数
                Map<String, String> map = new HashMap<>();
                // The whole video file is base64-encoded into the reply next to its path, so the
                // reply grows with the length of the recording.
                String fileBase64 = WstFileUtils.fileToBase64(result);
                map.put("videoPath", result);
                map.put("videoData", fileBase64);
                String resultJson = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, resultJson));
            }
        }
    }

    /**
     * 录制视屏
     *
     * @param jsMessage
     * @throws JSONException
     */
    public void recordVideo(JsMessage jsMessage) throws JSONException {
        this.mJsMessage = jsMessage;
        JSONObject data = jsMessage.parameters;
        // topTip and bottomTip are both required. topTip is already stored in its field when a
        // missing bottomTip is rejected.
        if (data.isNull("topTip")) {
            sendResult(this.mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        this.topTip = data.getString("topTip");
        if (data.isNull("bottomTip")) {
            sendResult(this.mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        this.bottomTip = data.getString("bottomTip");
        // duration is optional, but when present it must be a decimal integer string.
        // Anything else is answered here with a parameter error, before the permission callback.
        if (!data.isNull("duration")) {
            String durationValue = data.getString("duration");
            if (!TextUtils.isEmpty(durationValue)) {
                try {
                    Integer.valueOf(durationValue);
                } catch (NumberFormatException e) {
                    sendResult(this.mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
                    return;
                }
            }
            // Example: "30" is stored and later sent as Integer 30; "" is stored and sends no
            // extra; "abc" fails the check above.
            this.duration = durationValue;
        }
        String permissionPurpose = "";
        if (!data.isNull("permissionPurpose")) {
            permissionPurpose = data.getString("permissionPurpose");
        }
        //权限申请
        String permissionContent = "";
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            permissionContent = mContext.getResources().getString(R.string.base_camera_permission) + "，用于" + permissionPurpose + "功能";
        }
        // This effectively final copy is needed because permissionPurpose is reassigned and the
        // anonymous callback captures it.
        String finalPermissionPurpose = permissionPurpose;
        // Camera permission is asked first through takePhoto. Only its success asks for voice
        // permission through getVoice, and only that success opens the recorder.
        new PermissionHandler(activity).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                //权限申请
                String permissionContent = "";
                if (WstStringUtils.isNotBlank(finalPermissionPurpose)) {
                    permissionContent = mContext.getResources().getString(R.string.base_voice_permission) + "，用于" + finalPermissionPurpose + "功能";
                }
                //权限申请
                new PermissionHandler(activity).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // Tips and duration are read from the fields here, at grant time, not when
                        // recordVideo was called.
                        Intent intent = new Intent(mContext, VideoRecordActivity.class);
                        intent.putExtra("topTip", topTip);
                        intent.putExtra("bottomTip", bottomTip);
                        if (!TextUtils.isEmpty(duration)) {
                            intent.putExtra("duration", Integer.valueOf(duration));
                        }
                        startActivityForResult(intent, 10049);
                    }

                    // Denials do nothing, so the page gets no reply for them.
                    @Override
                    public void onFiled() {
                    }
                }).getVoice();
            }

            @Override
            public void onFiled() {
            }
        }).takePhoto();
    }

    /**
     * 打开scan
     *
     * @param jsMessage
     * @throws JSONException
     */
    public void scan(JsMessage jsMessage) throws JSONException {
        this.mJsMessage = jsMessage;
        // The org.json parameters are reparsed into a Gson tree, and the cast expects them to
        // serialize to a JSON object.
        JsonObject data = (JsonObject) new JsonParser().parse(String.valueOf(this.mJsMessage.parameters));
        //权限申请
        String permissionContent = "";
        // permissionPurpose counts only when it is a JSON primitive; a blank value leaves the
        // prompt text empty.
        if (data.get("permissionPurpose") != null && data.get("permissionPurpose").isJsonPrimitive()) {
            permissionContent = data.get("permissionPurpose").getAsString();
            if (WstStringUtils.isNotBlank(permissionContent)) {
                permissionContent = mContext.getResources().getString(R.string.base_camera_permission) + "，用于" + permissionContent + "功能";
            } else {
                permissionContent = "";
            }
        }
        new PermissionHandler(activity).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, CaptureActivity.class);
                // isPlugin is passed as the string "true", not as a boolean.
                intent.putExtra("isPlugin", "true");
                startActivityForResult(intent, 10048);
            }

            @Override
            public void onFiled() {
            }
        }).takePhoto();
    }
}
