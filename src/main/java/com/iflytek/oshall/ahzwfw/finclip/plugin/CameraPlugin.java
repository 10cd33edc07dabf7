/*
 * Exposes one applet API, scanCode, which asks for camera permission and, once it is granted,
 * opens the app's scan screen. The result comes back through onActivityResult. Request code 10048
 * turns the scan_result extra into a scanContent reply. The same method handles 10049 by reading a
 * video path and returning the file as Base64. invoke also stores the latest ICallback in
 * mICallback for startScanPage.
 */
package com.iflytek.oshall.ahzwfw.finclip.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.finogeeks.lib.applet.api.BaseApi;
import com.finogeeks.lib.applet.interfaces.ICallback;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstFileUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import org.json.JSONObject;

public class CameraPlugin extends BaseApi {
    private Context mContext;
    /**
     * Set on each invoke call and null before the first one.
     */
    private ICallback mICallback;

    public CameraPlugin(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Needs invoke to have run first, since it launches through mICallback with request code 10051
     * and the isQRCodePlugin extra.
     */
    private void startScanPage() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        intent.putExtra("isQRCodePlugin", "true");
        mICallback.startActivityForResult(intent, 10051);

    }

    @Override
    public String[] apis() {
        // Lists the single event name this plugin answers.
        return new String[]{"scanCode"};
    }

    @Override
    public void invoke(String event, JSONObject paramJson, ICallback iCallback) {
        mICallback = iCallback;
        if (event.equals("scanCode")) {
            // Stays empty unless a non-blank permissionPurpose is given. JSONObject.get throws for
            // a missing key, and the empty catch swallows that.
            String permissionPurpose = "";
            try {
                if (paramJson.get("permissionPurpose") != null && WstStringUtils.isNotBlank(paramJson.get("permissionPurpose").toString())) {
                    // The prompt text is the camera permission string followed by the caller's
                    // purpose.
                    permissionPurpose = mContext.getResources().getString(R.string.base_camera_permission) + "，用于" + paramJson.get("permissionPurpose").toString() + "功能";
                }
            } catch (Exception e) {
            }

            // The permission request starts at takePhoto. Only onSuccess launches the scan screen;
            // a denial sends no reply.
            new PermissionHandler(mContext).setPermissionContent(permissionPurpose).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    intent.putExtra("isPlugin", "true");
                    // Request code 10048 matches the branch in onActivityResult that reads
                    // scan_result.
                    iCallback.startActivityForResult(intent, 10048);
                }

                @Override
                public void onFiled() {

                }
            }).takePhoto();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback code) {
        // The base class handles the result first.
        super.onActivityResult(requestCode, resultCode, data, code);


        // Any result other than RESULT_OK, such as a cancelled scan, sends nothing to the applet.
        if (resultCode == Activity.RESULT_OK) {
            if (10048 == requestCode) {
                String scanResult = data.getStringExtra("scan_result");
                // A blank scan result sends no reply.
                if (WstStringUtils.isNotBlank(scanResult)) {
                    try {
                        JSONObject ret = new JSONObject();
                        ret.put("scanContent", scanResult);
                        code.onSuccess(ret);
                    } catch (Exception e) {
                    }
                }
            } else if (10049 == requestCode) {
                String videoPath = data.getStringExtra("video_path");
                if (!TextUtils.isEmpty(videoPath)) {
                    try {
                        // Reads the whole video into a Base64 string and returns it with its path.
                        // Any read or JSON failure is swallowed.
                        String base64Str = WstFileUtils.fileToBase64(videoPath);
                        JSONObject result = new JSONObject();
                        result.put("videoPath", videoPath);
                        result.put("videoData", base64Str);
                        code.onSuccess(result);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

}
