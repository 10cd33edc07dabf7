/*
 * Gives H5 pages two camera features, QR scanning and video recording, both returned through
 * activity results. Each action checks runtime permissions with PermissionHandler and then starts
 * an activity for a result: CaptureActivity with 10048, or VideoRecordActivity with 10049.
 * onGetResult receives these only because onPrepare registers the plugin with
 * H5ActivityResultManager. It answers through the bridge context that handleEvent saved last. A
 * recorded video is returned both as its path and as Base64 file data.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.other.VideoRecordActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstFileUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 相机插件
 */
public class CameraPlugin extends MpaasPlugin implements OnH5ActivityResult {

    /**
     * Bridge context from the last handleEvent call. onGetResult uses it to answer. It is null
     * until the first event arrives.
     */
    private H5BridgeContext context;

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        if (event == null || context == null) {
            return false;
        }
        // Saved before the action is checked, so any event, handled or not, replaces it.
        this.context = context;

        String action = event.getAction();
        if (WstStringUtils.isNotBlank(action)) {
            switch (action) {
                case "CameraPlugin.scan":
                    scan(event, context);
                    break;

                case "CameraPlugin.recordVideo":
                    recordVideo(event, context);
                    break;
                default:
                    return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onGetResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are answered. A cancelled scan or recording gets no reply.
        if (resultCode == Activity.RESULT_OK) {

            // 10048 matches the request code used in scan.
            if (10048 == requestCode) {
                String scanResult = data.getStringExtra("scan_result");
                // An empty scan result, or no saved context, sends nothing back.
                if (WstStringUtils.isNotBlank(scanResult) && context != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("scanContent", scanResult);
                    String paramJson = new Gson().toJson(map);
                    sendSuccessResult(context, paramJson);
                }
            }else if (10049 == requestCode) {
                String videoPath = data.getStringExtra("video_path");
                if (!TextUtils.isEmpty(videoPath) && context != null) {
                    Map<String, Object> map = new HashMap<>();
                    // The whole video file is read and Base64-encoded. The reply carries both the
                    // encoded data and the original path.
                    String base64Str = WstFileUtils.fileToBase64(videoPath);
                    map.put("videoPath", videoPath);
                    map.put("videoData", base64Str);
                    String paramJson = new Gson().toJson(map);
                    sendSuccessResult(context, paramJson);
                }
            }
        }
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction("CameraPlugin.scan");
        filter.addAction("CameraPlugin.recordVideo");
        // Needed for onGetResult to be called. onRelease undoes it.
        H5ActivityResultManager.getInstance().put(this);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        H5ActivityResultManager.getInstance().remove(this);
    }

    /**
     * 扫一扫
     */
    private void scan(H5Event event, H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        String permissionContent = "";

        // The purpose is optional here. Without it the prompt text stays empty.
        if (event.getParam() != null && WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))) {
            permissionContent = context.getActivity().getResources().getString(R.string.base_camera_permission) + "，用于" + event.getParam().getString("permissionPurpose") + "功能";
        }

        // takePhoto starts the camera permission check. On success the capture screen opens; on
        // denial onFiled does nothing and the page gets no reply.
        new PermissionHandler(context.getActivity()).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(context.getActivity(), CaptureActivity.class);
                // The string "true" is passed to CaptureActivity. Its scan result returns in the
                // "scan_result" extra.
                intent.putExtra("isPlugin", "true");
                context.getActivity().startActivityForResult(intent, 10048);
            }

            @Override
            public void onFiled() {

            }
        }).takePhoto();
    }

    /**
     * 录制视频
     */
    private void recordVideo(H5Event event, H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }

        // A null parameter object ends the call with no reply.
        if (event.getParam() != null) {

            // Both topTip and bottomTip must be non-blank. Each missing one sends a parameter
            // error before any permission prompt.
            if (WstStringUtils.isBlank(event.getParam().getString("topTip"))) {
                sendParamErrorResult(context, "参数不合法");
                return;
            }

            if (WstStringUtils.isBlank(event.getParam().getString("bottomTip"))) {
                sendParamErrorResult(context, "参数不合法");
                return;
            }

            String topTip = event.getParam().getString("topTip");
            String bottomTip = event.getParam().getString("bottomTip");

            //获取权限提示
            String permissionPurpose = "";
            String permissionContent = "";

            if (WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))) {
                permissionPurpose = event.getParam().getString("permissionPurpose");
            }

            if (WstStringUtils.isNotBlank(permissionPurpose)) {
                permissionContent = context.getActivity().getResources().getString(R.string.base_camera_permission) + "，用于" + permissionPurpose + "功能";
            }

            // The anonymous callbacks can only capture effectively final locals. permissionPurpose
            // is reassigned above, so this copy is needed.
            String finalPermissionPurpose = permissionPurpose;

            //检测相机权限
            new PermissionHandler(context.getActivity()).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    //检测录音权限
                    String voiceContent = "";
                    if (WstStringUtils.isNotBlank(finalPermissionPurpose)) {
                        voiceContent = context.getActivity().getResources().getString(R.string.base_voice_permission) + "，用于" + finalPermissionPurpose + "功能";
                    }
                    // The microphone permission is requested only after camera permission is
                    // granted, so the recorder never opens without both.
                    new PermissionHandler(context.getActivity()).setPermissionContent(voiceContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent(context.getActivity(), VideoRecordActivity.class);
                            intent.putExtra("topTip", topTip);
                            intent.putExtra("bottomTip", bottomTip);
                            // duration is optional and is passed as an Integer extra. For example,
                            // "15" becomes 15, while "abc" throws NumberFormatException and sends
                            // a parameter error without opening the recorder.
                            if (WstStringUtils.isNotBlank(event.getParam().getString("duration"))) {
                                try {
                                    intent.putExtra("duration", Integer.valueOf(event.getParam().getString("duration")));
                                } catch (NumberFormatException e) {
                                    sendParamErrorResult(context, "参数不合法");
                                    return;
                                }
                            }
                            // The recording comes back to onGetResult under request code 10049 as
                            // the "video_path" extra.
                            context.getActivity().startActivityForResult(intent, 10049);
                        }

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
    }
}
