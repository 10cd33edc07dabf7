/*
 * Runs a camera QR and barcode scan screen and routes each decoded string by its shape. Lifecycle
 * callbacks start and stop the MPScanner, and they share the isPaused, isScanning, isFirstStart
 * and isPermissionGranted flags. Results from the camera listener or from a gallery image both end
 * in onScanSuccess on the UI thread. There they open a web page, fire a network request, handle a
 * login-authorisation link, or broadcast the text through LiveEventBus. Network replies come back
 * through the Handler built in initData and are handled in handleMessage under the request codes
 * 0x108B and 0x1022.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import com.alipay.android.phone.scancode.export.adapter.MPRecognizeType;
import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.android.phone.scancode.export.adapter.MPScanner;
import com.alipay.android.phone.scancode.export.listener.MPImageGrayListener;
import com.alipay.android.phone.scancode.export.listener.MPScanListener;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.EsscQrCodeEvent;
import com.iflytek.oshall.ahzwfw.databinding.ActivityScanEsscBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.scan.core.ScanHelper;
import com.iflytek.oshall.scan.utils.Utils;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptureEsscActivity extends MpaasBaseActivity implements Handler.Callback{

    private final String TAG = CaptureEsscActivity.class.getSimpleName();
    /**
     * Set in onPause and cleared in onResume; scanner callbacks check it so they don't touch the
     * UI while the screen is in the background.
     */
    private boolean isPaused;
    /**
     * True from the moment startScan tries to open the camera until stopScan or a failed open, so
     * onPause only closes a camera that was started.
     */
    private boolean isScanning;
    /**
     * Stays true until the first stopScan, so the first onResume does not start a scan; the
     * permission callback starts that first scan instead.
     */
    private boolean isFirstStart = true;
    private MPScanner mpScanner;
    /**
     * Computed once by initScanRect and reused, so later restarts skip the preview transform and
     * only reapply the region.
     */
    private Rect scanRect;
    private boolean isPermissionGranted;

    private Activity mActivity;
    private Handler handler;
    private  long postcode = -1;

    private String uuid = "";
    private String loginName = "";
    /**
     * A single dialog instance, reused for every "no code in picture" message and dismissed in
     * onDestroy.
     */
    private CommonDialog commonDialog;

    public ActivityScanEsscBinding binding;

    @Override
    public View getInflater() {
        binding = ActivityScanEsscBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        // Leaving full-screen for multi-window closes the scanner instead of trying to keep the
        // camera preview running in a resized window.
        if (isInMultiWindowMode) {
            finish();
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    @Override
    public void setScreenState(Boolean keepScreenOn, Boolean showWhenLocked) {
        // Ignores the requested values and always asks the base class to keep the screen on and
        // not show over the lock screen.
        super.setScreenState(true, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Restarts the camera only after a pause has cleared isFirstStart and permission was
        // granted earlier; otherwise the permission callback or nothing starts it.
        if (!isFirstStart && isPermissionGranted) {
            startScan();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // Releasing the camera on pause frees it for other apps, such as a gallery picker, and
        // stopScan then allows onResume to restart it.
        if (isScanning) {
            stopScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the shared ScanHelper singleton, which setContext attached
        // on each successful scan.
        ScanHelper.getInstance().removeContext();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    @Override
    public void initData() {
        // Handler(this) routes every apiRequest reply below to handleMessage on this thread's
        // Looper.
        handler = new Handler(this);
        new PermissionHandler(this).setPermissionContent(getResources().getString(R.string.base_camera_permission_scan))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // The scanner must exist before checkCameraPermission can call startScan,
                        // so this order matters; a refusal here closes the screen.
                        initMPScanner();
                        checkCameraPermission();
                    }

                    @Override
                    public void onFiled() {
                        finish();
                    }

                })
                .takePhoto();
    }

    @Override
    public void initView() {
        mActivity = this;
        binding.scanView.setStatusHeight(SystemUtils.getStatusBarHeight(this));
        binding.scanView.clickBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.scanView.clickAlbum(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler does its work only when ClickCountUtil.isFastClick returns
                // true.
                if (ClickCountUtil.isFastClick()) {
                    // Toggles the torch through switchTorch before the picker opens, so the torch
                    // state and icon flip each time the album button is used.
                    switchTorch();
                    pickImageFromGallery();
                }
            }
        });

        binding.scanView.clickCheckLight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCountUtil.isFastClick()) {
                    switchTorch();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initMPScanner() {
        mpScanner = new MPScanner(this);
        // Limits decoding to QR, barcode, DataMatrix and PDF417 symbols.
        mpScanner.setRecognizeType(MPRecognizeType.QR_CODE, MPRecognizeType.BAR_CODE, MPRecognizeType.DM_CODE, MPRecognizeType.PDF417_CODE);
        mpScanner.setMPScanListener(new MPScanListener() {
            @Override
            public void onConfiguration() {
                // Called when the scanner is ready for configuration; it binds the camera preview
                // to the layout's surface view.
                mpScanner.setDisplayView(binding.surfaceView);
            }

            @Override
            public void onStart() {
                // Scanner callbacks may arrive off the UI thread, so view work is posted to it and
                // skipped once the activity is paused or finishing.
                if (!isPaused) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                initScanRect();
                                binding.scanView.onStartScan();
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(List<MPScanResult> list) {
                // Plays the shutter sound on every success; only the first result is used, and an
                // empty list is silently ignored.
                ScanHelper.getInstance().setContext(mActivity).shootSound();
                if (list.size() > 0) {
                    onScanSuccess(list.get(0), false);
                }
            }


            @Override
            public void onError(MPScanError mpScanError) {
                if (!isPaused) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WstToastUtil.showToast(mActivity,getString(R.string.camera_open_error));
                        }
                    });
                }
            }
        });
        mpScanner.setMPImageGrayListener(new MPImageGrayListener() {
            @Override
            public void onGetImageGray(int gray) {
                // A frame brightness under 50 shows the torch icon; brighter frames hide it only
                // while the torch is off, so the user can always switch a lit torch off.
                if (gray < 50) {
                    binding.scanView.setLightIconVisibility(true);
                } else {
                    if (!isShowTorch) {
                        binding.scanView.setLightIconVisibility(false);
                    }
                }
            }
        });
    }

    private void initScanRect() {
        if (scanRect == null) {
            // The region comes from the scan view's frame, the camera and the surface size, and is
            // only known once the surface has been laid out.
            scanRect = binding.scanView.getScanRect(mpScanner.getCamera(), binding.surfaceView.getWidth(), binding.surfaceView.getHeight());
            float cropWidth = binding.scanView.getCropWidth();
            LoggerFactory.getTraceLogger().debug(TAG, "cropWidth: " + cropWidth);
            if (cropWidth > 0) {
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                float widthPixels = wm.getDefaultDisplay().getWidth();
                float heightPixels = wm.getDefaultDisplay().getHeight();
                // The preview is zoomed so the crop frame fills more of the screen, clamped to
                // 1.0–1.5; for a 1080-pixel screen, a 900 crop gives 1.2, 600 gives 1.8 clamped to
                // 1.5, and 1200 gives 0.9 raised to 1.0.
                float previewScale = widthPixels / cropWidth;
                previewScale = previewScale < 1f ? 1f : previewScale;
                previewScale = previewScale > 1.5f ? 1.5f : previewScale;
                LoggerFactory.getTraceLogger().debug(TAG, "previewScale: " + previewScale);
                Matrix matrix = new Matrix();
                // Scaling about the screen centre keeps the middle of the preview in place while
                // the edges are pushed outward.
                matrix.setScale(previewScale, previewScale, widthPixels / 2, heightPixels / 2);
                binding.surfaceView.setTransform(matrix);
            }
        }
        // Applied on every start, not only the first, so each reopened camera session decodes only
        // inside the cached rectangle.
        mpScanner.setScanRegion(scanRect);
    }

    private boolean isShowTorch = false;
    private void switchTorch() {
        // Stores the state the scanner reports after toggling, which the gray listener reads to
        // decide whether the icon may hide.
        isShowTorch = mpScanner.switchTorch();
        binding.scanView.setLightResource(isShowTorch);
    }

    private void notifyScanResult(boolean cancelFlag, Intent resultIntent) {
        ScanHelper.getInstance().notifyScanResult(cancelFlag, resultIntent);
    }

    private void onScanSuccess(final MPScanResult result, final boolean fromPicture) {
        // Posted to the UI thread because callers include the scanner listener and the gallery
        // worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result from a picture shows the reusable dialog, unless it is already
                // showing, and keeps the screen open; a null result from the camera reports a
                // cancel to ScanHelper and shows a toast.
                if (result == null) {
                    if (fromPicture) {
                        if (commonDialog == null) {
                            commonDialog = new CommonDialog(mActivity);
                        }
                        if (!commonDialog.isShowing()) {
                            commonDialog.setContentText("照片中未识别到二维码")
                                    .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                                        @Override
                                        public void onButtonClick(View sure_yes) {
                                        }
                                    }, "确定")
                                    .build();
                        }
                    } else {
                        notifyScanResult(true, null);
                        WstToastUtil.showToast(mActivity,"请识别网页二维码");
                    }
                } else {
                    String content = result.getText();
                    WstLogUtil.d("扫码内容： ", "result: " + content);

                    vibrate();

                    if (WstStringUtils.isNotBlank(content) && (content.startsWith("http://") || content.startsWith("https://"))) {
                        vibrate();
                        Intent intent = new Intent(CaptureEsscActivity.this, CrossActivity.class);
                        intent.putExtra("extra_url", content);
                        intent.putExtra("isBack", "1");
                        startActivity(intent);
                        finish();
                    } else if (WstStringUtils.isNotBlank(content) && content.length() == 32  && !content.contains("http")) {
                        vibrate();
                        getSfzInfo(content);
                    } else if (WstStringUtils.isNotBlank(content) && content.startsWith("wst://scan")){
                        if (WstSpHandler.isLogin()) {
                            if (content.contains("authorizeUser")) {
                                String[] parts = content.split("wst://scan/authorizeUser/");
                                String userInfo = parts.length > 1 ? parts[1] : "";
                                if (WstStringUtils.isBlank(userInfo)) {
                                    finish();
                                    return;
                                }
                                String[] segments = userInfo.split("/");
                                if (segments.length < 2) {
                                    finish();
                                    return;
                                }
                                uuid = segments[0];
                                loginName = segments[1];
                                checkToken();
                            } else if (content.contains("authorizeFace")) {

                            }
                        } else {
                            // With no login the code opens the login flow and leaves the scanner
                            // in place, so the user must scan again afterwards.
                            WstLoginHandler wstLoginHandler = new WstLoginHandler(mActivity);
                            wstLoginHandler.startWstLogin("");
                        }

                    } else {
                        // Any other non-null text, blank included, is broadcast as an
                        // EsscQrCodeEvent for whichever screen observes it, and the scanner
                        // closes.
                        LiveEventBus.get(EsscQrCodeEvent.class).post(new EsscQrCodeEvent(content));
                        finish();
                    }
                }
            }
        });
    }

    private void checkToken() {
        // The request is sent only when both stored tokens are present; otherwise nothing happens
        // and the screen stays open. The reply reaches handleMessage as 0x1022.
        if (WstStringUtils.isNotBlank(WstSpHandler.getToken())
                && WstStringUtils.isNotBlank(WstSpHandler.getWstLongToken())) {
            Map<String, String> map = new HashMap<>();
            map.put("token", WstSpHandler.getToken());
            map.put("wstLongToken", WstSpHandler.getWstLongToken());
            map.put("deviceId", SystemUtils.getDeviceMAC(mActivity));
            map.put("deviceName", SystemUtils.getSystemModel());
            WstRestClient.getInstance().apiRequest("/v2/login/getTokenByWSTLongToken", HttpMethod.POST_FORM, map, ResponseType.RESULT_JSON, handler, 0x1022);
        }
    }

    /**
     * 获取身份证二维码信息
     */
    private void getSfzInfo(String content) {
        // The content is split on colons, and at least four fields are needed: field 3 is sent as
        // sfzhsw and field 2 as validateCode, while fields 0 and 1 go unused.
        String [] str = content.split(":");
        if (str.length < 4) {
            // A malformed string only shows a toast, so the screen stays open while the camera
            // keeps running.
            WstToastUtil.showToast(mActivity,"请提供正确的网证二维码");
            return;
        }
        Map<String, String> param = new HashMap();
        param.put("sfzhsw", str[3]);
        param.put("validateCode", str[2]);
        // A CUSTOM response type is requested, and handleMessage reads its data string under
        // 0x108B.
        WstRestClient.getInstance().apiRequest("/wzzs/queryjumpURLForApp", HttpMethod.POST_FORM, param, ResponseType.CUSTOM,handler,0x108B);
    }



    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms; onScanSuccess may call this twice for one code.
        vibrator.vibrate(200L);
    }

    private void checkCameraPermission() {
        new PermissionHandler(mActivity)
                .setPermissionContent(mActivity.getResources().getString(R.string.base_camera_permission_scan))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // Recorded so later onResume calls can restart scanning; if this request
                        // is refused, the flag stays false and no scan ever starts.
                        isPermissionGranted = true;
                        startScan();
                    }

                    @Override
                    public void onFiled() {

                    }
                })
                .takePhoto();
    }

    /**
     * start Scan
     */
    private void startScan() {
        try {
            // Set before opening so a pause during the open still calls stopScan; it is reset if
            // opening throws, and the error is only logged.
            isScanning = true;
            mpScanner.openCameraAndStartScan();
        } catch (Exception e) {
            isScanning = false;
            LoggerFactory.getTraceLogger().error(TAG, "startScan: Exception " + e.getMessage());
        }
    }

    /**
     * stop Scan
     */
    private void stopScan() {
        mpScanner.closeCameraAndStopScan();
        binding.scanView.onStopScan();
        isScanning = false;
        // After the first stop, onResume takes over restarting the camera.
        if (isFirstStart) {
            isFirstStart = false;
        }
    }

    private void pickImageFromGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        // 10038 is the request code that onActivityResult matches to route the picked image to
        // scanFromUri.
        startActivityForResult(pickIntent, 10038);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data and is ignored; the camera restarts through
        // onResume.
        if (data == null) {
            return;
        }
        if (requestCode == 10038) {
            scanFromUri(data.getData());
        }
    }

    private void scanFromUri(Uri uri) {
        final Bitmap bitmap = Utils.uri2Bitmap(CaptureEsscActivity.this, uri);
        // An image that cannot be loaded reports a cancel through ScanHelper and closes the
        // scanner.
        if (bitmap == null) {
            notifyScanResult(true, null);
            finish();
        } else {
            // Decoding a full bitmap can be slow, so it runs on a separate thread. The sound plays
            // even when no code is found, and onScanSuccess moves the outcome back to the UI
            // thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    MPScanResult mpScanResult = mpScanner.scanFromBitmap(bitmap);
                    ScanHelper.getInstance().setContext(mActivity).shootSound();
                    onScanSuccess(mpScanResult, true);
                }
            }, "scanFromUri");
            thread.start();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both request codes deliver a SoapResult in msg.obj; the 0x108B branch calls isFlag
        // without a null check.
        SoapResult result = (SoapResult)msg.obj;
        switch (msg.what) {
            case 0x108B:
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData()) && (result.getData().contains("http://")
                            || result.getData().contains("https://"))) {
                        Intent intent = new Intent(CaptureEsscActivity.this, CrossActivity.class);
                        intent.putExtra("extra_url", result.getData().substring(1, result.getData().length() - 1));
                        intent.putExtra("isBack", "1");
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // An unsuccessful reply shows a toast and closes the scanner.
                    WstToastUtil.showToast(CaptureEsscActivity.this,"请扫描有效的二维码");
                    finish();
                }
                break;
            case 0x1022:
                if (result != null && result.getResultJson() != null) {
                    JsonObject obj = result.getResultJson();
                    if (obj != null && obj.get("errCode") != null && obj.get("errCode").isJsonPrimitive()) {
                        // errCode "200" with a primitive data value replaces the stored long
                        // token. "1071" clears the token, logs out and closes the screen. Other
                        // codes are ignored.
                        if ("200".equals(obj.get("errCode").getAsString())) {
                            if (obj.get("data") != null && obj.get("data").isJsonPrimitive()) {
                                WstSpHandler.setWstLongToken(obj.get("data").getAsString());

                            }
                        } else if ("1071".equals(obj.get("errCode").getAsString())) {
                            WstSpHandler.setWstLongToken("");
                            WstLoginHandler wstLoginHandler = new WstLoginHandler(mActivity);
                            wstLoginHandler.wstLogOut(true);
                            finish();
                        }
                    }
                }
                break;
        }
        // Returning false also lets the Handler run its own handleMessage, which does nothing on
        // the plain Handler built in initData.
        return false;
    }
}
