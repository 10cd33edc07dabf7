/*
 * Scans a QR code for the web page. scanCode asks for camera permission through PermissionHandler
 * and, once it is granted, starts CaptureActivity for a result. onActivityResult then replies to
 * the stored message with the scanned text, an invalid-code error or a cancel. mJsMessage links
 * the two steps, so a second scanCode before the first result arrives makes that result answer the
 * newer message.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodePlugin extends HydraPlugin {
    /**
     * Used to recognise this plugin's own activity result. Results for other request codes are
     * ignored.
     */
    private static final int SCAN_CODE_ACTIVITY_REQUEST_CODE = 10051;

    private JsMessage mJsMessage;

    public QRCodePlugin(HydraEngine engine) {
        super(engine);
    }

    /***
     * 接收并处理扫码页面返回的结果
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 2 is handled as a successful scan. RESULT_OK and any other code fall into
        // default, and the page gets no reply.
        if (requestCode == SCAN_CODE_ACTIVITY_REQUEST_CODE) {
            switch (resultCode) {
                case 2:
                    //接收二维码图片信息的结果
                    String result = intent.getStringExtra("result");
                    if (result != null) {
                        try {
                            // For example, a scanned text "abc" is sent as {"result":"abc"}.
                            JSONObject jsonObjectResult = new JSONObject();
                            jsonObjectResult.put("result", result);
                            sendResult(mJsMessage, JsResult.OK, jsonObjectResult.toString());
                            WstLogUtil.d("QRCodePlugin","scan success");
                        } catch (JSONException e) {
                            WstLogUtil.e("QRCodePlugin","json error");
                        }
                    } else {
                        // The scan page returned code 2 but no result extra, so the page gets
                        // INVALID_QRCODE.
                        sendError(mJsMessage, JsResult.INVALID_QRCODE);
                        WstLogUtil.e("QRCodePlugin","scan fail");
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    sendError(mJsMessage, JsResult.CANCEL);
                    WstLogUtil.d("QRCodePlugin","scan cancel");
                    //处理取消二维码图片的动作
                    break;
                default:
                    break;
            }
        }
    }

    public void scanCode(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        JsonParser parser = new JsonParser();
        // As in the other plugins, a payload that is not a JSON object fails this cast. The
        // exception is not caught here.
        JsonObject params = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        String permissionPurpose = "";
        if(params.get("permissionPurpose") != null && params.get("permissionPurpose").isJsonPrimitive()
                && WstStringUtils.isNotBlank(params.get("permissionPurpose").getAsString())) {
            // The page's purpose is wrapped between the base camera-permission text and fixed
            // wording. If the purpose is absent or blank, the permission content stays empty.
            permissionPurpose =  mContext.getResources().getString(R.string.base_camera_permission) + "，用于" + params.get("permissionPurpose").getAsString() + "功能";
        }
        PermissionHandler permissionHandler = new PermissionHandler(mContext).setPermissionContent(permissionPurpose).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onFiled() {
                // A denied permission is answered with ERROR_UNDEF, and the scan page is not
                // opened.
                sendError(mJsMessage, JsResult.ERROR_UNDEF, "没有相机权限");
            }

            @Override
            public void onSuccess() {
                startScanPage();
            }
        });
        // Starts the permission flow, and the callback set above decides whether the scan page
        // opens.
        permissionHandler.takePhoto();
    }

    private void startScanPage() {
        Intent intentScan = new Intent(mContext, CaptureActivity.class);
        // The flag is passed as the string "true", not a boolean extra, so the receiver must read
        // it as a string.
        intentScan.putExtra("isQRCodePlugin", "true");
        // Started through the plugin so the result is routed back to onActivityResult with this
        // request code.
        startActivityForResult(intentScan, SCAN_CODE_ACTIVITY_REQUEST_CODE);
    }
}
