/*
 * Runs a code-scanning screen that reads QR, bar, DM and PDF417 codes from the camera through
 * MPScanner, or from a picture picked in the gallery, and sends the decoded text to a page chosen
 * by the selected mode tab and by the text's prefix or contents. The tab clicks in onClick set
 * scanNum and the mode flags (isPower, isYrdScan, isPayScan, isEsscScan), and onScanSuccess reads
 * them on the UI thread to pick a branch. Branches that need the server call WstRestClient with
 * this activity's handler and a numeric tag. Each reply comes back through handleMessage, which
 * switches on that tag, hides the loading dialog and opens the next screen. whiteUrl, securityTag
 * and unCertifiedToken carry values from the scan to those replies. Scanning starts once camera
 * permission is granted, stops in onPause and starts again in later onResume calls.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alipay.android.phone.scancode.export.adapter.MPRecognizeType;
import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.android.phone.scancode.export.adapter.MPScanner;
import com.alipay.android.phone.scancode.export.listener.MPImageGrayListener;
import com.alipay.android.phone.scancode.export.listener.MPScanListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.EsscJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSecurityPwdHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.JudgeSign;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityScanBinding;
import com.iflytek.oshall.ahzwfw.finclip.core.FtAppHandler;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.ahzwfw.ui.activity.ca.CAAuthPrivacyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.ca.CAAuthResultActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.essc.EsscActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.UnifyLoginActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.WhiteMiddleActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.AccountSecurityActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.scan.core.ScanHelper;
import com.iflytek.oshall.scan.utils.Utils;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.mpaas.nebula.adapter.api.MPTinyHelper;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As Handler.Callback, this activity receives every reply to the requests below in handleMessage,
 * keyed by the int tag each request passes next to the handler.
 */
public class CaptureActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback{
    private final String TAG = CaptureActivity.class.getSimpleName();
    /**
     * Null until getInflater runs; initView, initData and every scanner callback read views
     * through it.
     */
    public ActivityScanBinding binding;
    private MPScanner mpScanner;
    private Rect scanRect;
    private Activity mActivity;
    private WstLoadingDialog mLoadingDialog;
    /**
     * True from the moment startScan tries to open the camera until stopScan runs or the open
     * throws; onPause only stops the scanner when it is set.
     */
    private boolean isScanning;
    /**
     * Set in onPause and cleared in onResume; scanner callbacks that arrive while paused read it
     * and return early, so they do not touch the UI of a hidden screen.
     */
    private boolean isPaused;
    /**
     * Stays true until the first stopScan. While it is true, onResume does not start scanning,
     * because the permission callback already does that on first launch.
     */
    private boolean isFirstStart = true;
    /**
     * Set only by the camera permission callback; if the user refuses, it stays false and onResume
     * never starts the camera.
     */
    private boolean isPermissionGranted;
    private CommonDialog commonDialog;
    /**
     * Built in initData with this activity as its callback; it is handed to each WstRestClient
     * request so the reply reaches handleMessage.
     */
    private Handler handler;
    /**
     * "1" or "2", set by the two UnifySafePwd scan branches before checkSecurityToken; the 1117986
     * reply reads it to decide between getSecuritySwitch and the SafePwdChoseActivity screen.
     */
    private String securityTag;
    /**
     * Token taken from a UnifySafePwd code; kept in a field because the 4280 reply, which arrives
     * after two requests, passes it to toSecurityPwd.
     */
    private String unCertifiedToken;
    private long postcode = -1;
    private String uuid = "";
    private String loginName = "";
    /**
     * Shared by the pcScanLogin branch, which stores the intent it starts here.
     */
    private Intent intent = null;
    private String qrMoveCar = "";
    private String zzkToken="";
    private String authorizeToken="";
    private String uscCode="";
    private String orgName="";
    /**
     * Both fields start as false: the initializer of isQRCodePlugin assigns false to isPlugin
     * first and then to isQRCodePlugin. initData may set either one to true from the launch
     * intent.
     */
    private Boolean isPlugin,isQRCodePlugin = isPlugin = false;
    /**
     * Mirrors the torch state returned by the scanner; while it is true, the gray listener keeps
     * the light icon shown even in bright scenes.
     */
    private boolean isShowTorch = false;
    /**
     * Holds the scanned text for the whitelist request and its reply; the 69440 reply may replace
     * it with the server's jump URL before opening it.
     */
    private String whiteUrl = "";
    private boolean isYrdScan = false; //云若达扫码
    private boolean isEsscScan = false; //电子印章扫码
    private boolean isPayScan = false; //统一支付扫码
    /**
     * Turned on by the tab handled under R.id.scan_essc; onScanSuccess then routes logged-in scans
     * to getPowerUrl.
     */
    private boolean isPower =false;
    /**
     * Number of the active mode tab: 0 default, 1 the R.id.scan_essc tab, 2 the R.id.scan_yrd tab,
     * 3 the R.id.scan_pay tab. onClick compares against it, and doScanSuccessEvent maps it to a
     * statistics code.
     */
    private int scanNum = 0;
    private Context context;

    @Override
    public View getInflater() {
        // Inflates the view binding and stores it before returning the root view, so the binding
        // field is ready for the rest of the setup.
        binding = ActivityScanBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Both fields point to this activity; the anonymous listeners and runnables below use
        // mActivity because inside them `this` is the inner object, not the screen.
        mActivity = this;
        context = this;
        //设置状态栏高度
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
                // The album and torch taps act only when ClickCountUtil.isFastClick returns true,
                // so taps that the helper rejects are dropped.
                if(ClickCountUtil.isFastClick()){
                    pickImageFromGallery();
                }
            }
        });

        binding.scanView.clickCheckLight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickCountUtil.isFastClick()){
                    switchTorch();
                }
            }
        });

        // The four mode tabs share onClick below, which tells them apart by view id.
        binding.scanEssc.setOnClickListener(this);
        binding.scanDefaultLayout.setOnClickListener(this);
        binding.scanPay.setOnClickListener(this);
        binding.scanYrd.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // On first launch isFirstStart is still true, so the permission callback alone starts the
        // camera. After the first onPause, stopScan clears that flag, and each later resume
        // reopens the camera if permission was granted.
        if (!isFirstStart && isPermissionGranted) {
            startScan();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before stopScan, so scanner callbacks that come in after the pause see
        // it and return.
        isPaused = true;
        if (isScanning) {
            stopScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the context ScanHelper holds. A dialog still showing when its activity is
        // destroyed leaks its window, so both dialogs are dismissed here.
        ScanHelper.getInstance().removeContext();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first; the helper is then told the scan ended with status
        // false and no result.
        super.onBackPressed();
        notifyScanResult(false, null);
    }

    @Override
    public void initData() {
        // The handler's callback is this activity, so each reply posted to it runs handleMessage
        // on the thread that created it here.
        handler = new Handler(this);
        //加载弹窗
        mLoadingDialog = new WstLoadingDialog(this);
        if(getIntent()!=null){
            // The launch extra "essc" with value "0" hides the R.id.scan_essc tab; any other
            // value, or no extra, keeps it.
            if (WstStringUtils.isNotBlank(getIntent().getStringExtra("essc")) && "0".equals(getIntent().getStringExtra("essc"))){
                binding.scanEssc.setVisibility(View.GONE);
            }
            // The plugin extras are compared with the string "true"; any other value leaves the
            // flags false and the full routing in onScanSuccess applies.
            if ("true".equals(getIntent().getStringExtra("isPlugin"))) {
                isPlugin = true;
            }
            if ("true".equals(getIntent().getStringExtra("isQRCodePlugin"))) {
                //插件化扫一扫页面
                isQRCodePlugin = true;
            }
        }

        // The scanner is built before the permission check because the permission callback calls
        // startScan, which uses mpScanner.
        initMPScanner();
        checkCameraPermission();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_default_layout:
                // A tap on the already active tab does nothing, because of the scanNum check. The
                // default tab needs no login and clears every mode flag, so onScanSuccess falls
                // through to its general routing.
                if (ClickCountUtil.isFastClick() && scanNum != 0) {
                    changeScanBackground(binding.scanDefaultLayout);
                    isYrdScan = false;
                    isEsscScan = false;
                    isPayScan = false;
                    isPower = false;
                    scanNum = 0;
                    binding.scanView.setTipString(R.string.scan_tip);
                }
                break;
            case R.id.scan_essc:
                if (ClickCountUtil.isFastClick() && scanNum != 1) {
                    // The other three tabs need a login. When the user is logged out, the login
                    // flow starts and scanNum and the flags stay as they were.
                    if (WstSpHandler.isLogin()) {
                        changeScanBackground(binding.scanEssc);
                        // Selecting this tab turns on isPower and clears the Yrd and pay flags;
                        // isEsscScan is left as it was.
                        isPower = true;
                        isYrdScan = false;
                        isPayScan = false;
                        scanNum = 1;
                        binding.scanView.setTipString(R.string.scan_tip);
                    } else {
                        new WstLoginHandler(mActivity).startWstLogin("");
                    }
                }
                break;
            case R.id.scan_pay:
                // The pay tab makes onScanSuccess send any non-blank code to getCheckoutTable.
                if (ClickCountUtil.isFastClick() && scanNum != 3) {
                    if (WstSpHandler.isLogin()) {
                        changeScanBackground(binding.scanPay);
                        binding.scanView.setTipString(R.string.scan_pay_tip);
                        isYrdScan = false;
                        isEsscScan = false;
                        isPayScan = true;
                        isPower = false;
                        scanNum = 3;
                    } else {
                        new WstLoginHandler(mActivity).startWstLogin("");
                    }
                }
                break;
            case R.id.scan_yrd:
                // The Yrd tab makes onScanSuccess build a page URL from the scanned code and the
                // session token.
                if (ClickCountUtil.isFastClick() && scanNum != 2) {
                    if (WstSpHandler.isLogin()) {
                        changeScanBackground(binding.scanYrd);
                        binding.scanView.setTipString(R.string.scan_yrd_tip);
                        isYrdScan = true;
                        isEsscScan = false;
                        isPayScan = false;
                        isPower = false;
                        scanNum = 2;
                    } else {
                        new WstLoginHandler(mActivity).startWstLogin("");
                    }
                }
                break;
            default:
                break;
        }
    }

    //切换扫码模式时高亮选中的按钮
    @SuppressLint("UseCompatLoadingForDrawables")
    private void changeScanBackground(RelativeLayout layout) {
        // Clears the background of all four tabs before highlighting the given one, so only one
        // tab looks selected at a time.
        binding.scanEssc.setBackground(null);
        binding.scanDefaultLayout.setBackground(null);
        binding.scanYrd.setBackground(null);
        binding.scanPay.setBackground(null);
        layout.setBackground(getResources().getDrawable(R.drawable.scan_click_bg));
    }

    private void initMPScanner() {
        mpScanner = new MPScanner(this);
        // Only these four symbologies are decoded; other code types produce no result.
        mpScanner.setRecognizeType(MPRecognizeType.QR_CODE, MPRecognizeType.BAR_CODE, MPRecognizeType.DM_CODE,
                MPRecognizeType.PDF417_CODE); //设置识别码制
        mpScanner.setMPScanListener(new MPScanListener() {
            @Override
            public void onConfiguration() {
                // The scanner asks for its display view during configuration, so the preview is
                // attached to the binding's surface before it starts.
                mpScanner.setDisplayView(binding.surfaceView);
            }

            @Override
            public void onStart() {
                // onStart may be called off the main thread, so the rect and overlay work is
                // posted to the UI thread. It is skipped when the screen is paused or already
                // finishing.
                if (isPaused)
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing())
                            return;
                        initScanRect();
                        binding.scanView.onStartScan();
                    }
                });
            }

            @Override
            public void onSuccess(List<MPScanResult> results) {
                // The shutter sound plays for any callback. Only the first result is routed, and
                // an empty list produces the sound alone.
                ScanHelper.getInstance().setContext(mActivity).shootSound();
                if (results.size() > 0) {
                    onScanSuccess(results.get(0), false);
                }
            }

            @Override
            public void onError(MPScanError MPScanError) {
                // Camera errors while paused are ignored; otherwise a toast is shown on the UI
                // thread.
                if (isPaused)
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WstToastUtil.showToast(mActivity, getString(R.string.camera_open_error));
                    }
                });
            }
        });
        mpScanner.setMPImageGrayListener(new MPImageGrayListener() {
            @Override
            public void onGetImageGray(int gray) {
                // Gray values below 50 count as dark and show the light icon. For example, gray 30
                // shows it. Gray 120 hides it, but only while the torch is off, so a lit torch
                // keeps its button on screen.
                if (gray < 50) {
                    //显示手电筒提示
                    binding.scanView.setLightIconVisibility(true);
                } else {
                    //隐藏手电筒提示
                    if (!isShowTorch)
                        binding.scanView.setLightIconVisibility(false);
                }
            }
        });
    }

    //检查Camera权限
    private void checkCameraPermission() {
        // When permission is granted, the flag is recorded and scanning starts at once. The
        // refusal callback is empty, so the screen stays without a preview.
        new PermissionHandler(mActivity)
                .setPermissionContent(mActivity.getResources().getString(R.string.base_camera_permission_scan))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        isPermissionGranted = true;
                        startScan();
                    }

                    @Override
                    public void onFiled() {
                    }
                }).takePhoto();
    }

    private void startScan() {
        try {
            // isScanning is set before opening the camera so that onPause stops it even mid-open.
            // If the open throws, the flag goes back to false and the error is only logged.
            isScanning = true;
            mpScanner.openCameraAndStartScan();
        } catch (Exception e) {
            isScanning = false;
            WstLogUtil.e(TAG, "startScan: Exception "+e.getMessage() );
        }
    }

    private void stopScan() {
        // The scanner is closed before the overlay is told to stop. Clearing isFirstStart here
        // lets every later onResume restart the camera.
        mpScanner.closeCameraAndStopScan();
        binding.scanView.onStopScan();
        isScanning = false;
        if (isFirstStart)
            isFirstStart = false;
    }

    private void initScanRect() {
        // The region and preview zoom are computed once and cached in scanRect; the cached rect is
        // still reapplied to the scanner on every start.
        if (scanRect == null) {
            //获取扫码区域
            scanRect = binding.scanView.getScanRect(mpScanner.getCamera(), binding.surfaceView.getWidth(), binding.surfaceView.getHeight());

            float cropWidth = binding.scanView.getCropWidth();
            WstLogUtil.d(TAG, "cropWidth: " + cropWidth);
            if (cropWidth > 0) {
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // Screen width and height stand in for the preview size, so the zoom assumes the
                // preview fills the screen.
                float screenWidth = wm.getDefaultDisplay().getWidth();
                float screenHeight = wm.getDefaultDisplay().getHeight();
                final float previewWidth = screenWidth;
                final float previewHeight = screenHeight;

                // The scale is screen width over crop width, clamped to the range 1 to 1.5. For
                // example, 1080/720 gives 1.5, 1080/900 gives 1.2, 1080/1200 gives 0.9, which
                // rises to 1, and 1080/540 gives 2, which drops to 1.5.
                final float previewScale = previewWidth / cropWidth;

                float finalScale = previewScale;
                if (finalScale < 1)
                    finalScale = 1;

                if (finalScale > 1.5)
                    finalScale = 1.5f;

                WstLogUtil.d(TAG, "previewScale: " + finalScale);

                Matrix matrix = new Matrix();
                // Scaling about the screen centre zooms the preview evenly on all sides, keeping
                // the crop box centred.
                matrix.setScale(finalScale, finalScale, previewWidth / 2, previewHeight / 2);
                binding.surfaceView.setTransform(matrix);
            }
        }

        // Applied on every start, not only on the first, so a reopened camera uses the same region
        // again.
        mpScanner.setScanRegion(scanRect);
    }

    private void switchTorch() {
        // The torch state is taken from the scanner's return value, so the icon follows the actual
        // state even when the switch fails.
        isShowTorch = mpScanner.switchTorch();
        binding.scanView.setLightResource(isShowTorch);
    }

    private void pickImageFromGallery() {
        new PermissionHandler(mActivity)
                .setPermissionContent(mActivity.getResources().getString(R.string.base_save_permission_app_photo))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // Opens the system content picker for images; request code 10038 is the
                        // one onActivityResult reads to decode the picked picture.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, 10038);
                    }

                    @Override
                    public void onFiled() {
                        // Refusing storage permission only shows a toast; the camera scan keeps
                        // running.
                        WstToastUtil.showToast(mActivity, "获取权限失败");
                    }
                }).writeStorage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent ends handling for every request code, including a cancelled picker.
        if (data == null)
            return;

        switch (requestCode) {
            case 10038://Album
                // The picked image's URI goes straight to scanFromUri; no other request code is
                // handled here.
                Uri fileUri = data.getData();
                scanFromUri(fileUri);
                break;
        }

    }

    //请求存储权限
    private void requestStoragePermission() {
        // Only on API 30 and above, this opens the all-files-access settings page with request
        // code 10062. onActivityResult has no case for that code, and on lower versions the method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 10062);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void scanFromUri(Uri mediaUri) {
        // The bitmap is loaded on the calling thread. If it cannot be read, the helper is notified
        // with status true and no intent, and the screen closes.
        final Bitmap bitmap = Utils.uri2Bitmap(this, mediaUri);
        if (bitmap == null) {
            notifyScanResult(true, null);
            finish();
            return;
        }

        // Decoding runs on a named worker thread. The sound plays even when no code is found, and
        // onScanSuccess is told the result came from the album.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MPScanResult mpScanResult = mpScanner.scanFromBitmap(bitmap);
                ScanHelper.getInstance().setContext(mActivity).shootSound();
                onScanSuccess(mpScanResult, true);
            }
        }, "scanFromUri").start();
    }

    private void onScanSuccess(final MPScanResult mpScanResult, final boolean isChooseAlbum) {
        //由于是额外线程，这里回到主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No code found: an album pick shows a dialog and leaves the screen open. A camera
                // miss notifies the helper with status true and shows a toast, without finishing.
                if (mpScanResult == null) {
                    if (isChooseAlbum) {
                        // One dialog is created and reused; the isShowing check stops a second
                        // pick from stacking another copy on screen.
                        if (commonDialog == null) {
                            commonDialog = new CommonDialog(mActivity);
                        }
                        if (!commonDialog.isShowing()) {
                            commonDialog.setContentText("照片中未识别到二维码")
                                    .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                                        @Override
                                        public void onButtonClick(View view) {
                                        }
                                    }, "确定").build();
                        }
                    } else {
                        notifyScanResult(true, null);
                        WstToastUtil.showToast(mActivity, "请识别网页二维码");
                    }
                    return;
                }

                WstLogUtil.d("皖事通扫码结果： " + mpScanResult.getText());

                // Vibration and the statistics event come before any routing, so every non-null
                // result is counted, including those returned to a plugin caller.
                vibrate();
                doScanSuccessEvent(mpScanResult);

                String scanResult = mpScanResult.getText();


                // Plugin callers get the raw text back instead of routing. isPlugin returns
                // RESULT_OK with "scan_result"; isQRCodePlugin returns result code 2 with
                // "result". When both are true, the first return wins.
                if(isPlugin){//插件化扫一扫
                    Intent intent = new Intent();
                    intent.putExtra("scan_result", scanResult);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                if (isQRCodePlugin) {
                    //插件化扫一扫页面回调
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("result", scanResult);
                    setResult(2, resultIntent);
                    finish();
                    return;
                }

                // Codes with this scheme prefix are handed to MPTinyHelper to open the
                // mini-program preview, and the screen closes.
                if(WstStringUtils.isNotBlank(scanResult)&&scanResult.startsWith("mpaas://platformapi/startapp")){
                    //蚂蚁扫码
                    MPTinyHelper.getInstance().launchIdeQRCode(Uri.parse(scanResult), new Bundle());
                    finish();
                    return;
                }

                // Charging mode: a non-blank code from a logged-in user goes to getPowerUrl. A
                // logged-out user's code falls through to the mode checks below, and a blank code
                // only shows a toast.
                if(isPower){
                    //电动车二维码充电，未登录时继续按其他扫码方式处理
                    if(WstStringUtils.isNotBlank(scanResult)){
                        if(WstSpHandler.isLogin()){
                            getPowerUrl(scanResult);
                            return;
                        }
                    }else{
                        WstToastUtil.showToast(mActivity, "请扫描有效的二维码");
                        return;
                    }
                }
                // Yrd mode: the code is appended as-is, with the session token, to a fixed page
                // URL, which opens in CrossActivity. A logged-out user gets no feedback, and a
                // blank code gets a toast.
                if (isYrdScan) {
                    //运若达扫码搜索
                    if(WstStringUtils.isNotBlank(scanResult)){
                        if(WstSpHandler.isLogin()){
                            Intent yrdintent = new Intent(mActivity, CrossActivity.class);
                            String url = "https://www.ahzwfw.gov.cn/wst#/myCardBag/deltaMiddlePage?deltaCode=" + scanResult+"&token="+WstSpHandler.getToken();
                            yrdintent.putExtra("extra_url", url);
                            yrdintent.putExtra("isCache", "1");
                            startActivity(yrdintent);
                            finish();
                        } else {
                            return;
                        }
                    } else {
                        WstToastUtil.showToast(mActivity, "请扫描有效的二维码");
                        return;
                    }
                }else if(isEsscScan){
                    //判断扫码回调结果有效性
                    if(WstStringUtils.isNotBlank(scanResult)){
                        //跳转网页
                        if(scanResult.startsWith("http://")||scanResult.startsWith("https://")){
                            vibrate();
                            Intent httpIntent = new Intent(mActivity, CrossActivity.class);
                            httpIntent.putExtra("extra_url", scanResult);
                            httpIntent.putExtra("isBack","1");
                            startActivity(httpIntent);
                            finish();
                        }else if(scanResult.length()==32&&!scanResult.contains("http")){
                            //32位码，查询网证信息
                            vibrate();
                            getSfzInfo(scanResult);
                        }else{
                            // Any other text, and a blank code, goes to EsscJumpHandler together
                            // with a fixed success-page URL.
                            new EsscJumpHandler(mActivity).getQrCodeSign(scanResult,"https://www.ahzwfw.gov.cn/wst#/scan/scanSuccessPage");
                        }
                    } else {
                        new EsscJumpHandler(mActivity).getQrCodeSign(scanResult,"https://www.ahzwfw.gov.cn/wst#/scan/scanSuccessPage");
                    }
                }else if(isPayScan){
                    //统一支付流程
                    if(WstStringUtils.isNotBlank(scanResult)){
                        // Pay mode sends the code to the checkout request; a blank code gets a
                        // toast and closes the screen.
                        getCheckoutTable(scanResult);
                    }else{
                        WstToastUtil.showToast(mActivity, "请扫描安徽省统一公共支付平台缴款二维码");
                        finish();
                    }
                }else{
                    //跳转外链页面
                    if(WstStringUtils.isNotBlank(scanResult)){
                        // General routing starts here. Codes that contain any of these three host
                        // fragments are turned away with a toast, and the screen closes.
                        if(scanResult.contains("u.wechat") ||scanResult.contains("weixin.qq.com")||scanResult.contains("wechat.com")){
                            WstToastUtil.showToast(mActivity, "请识别网页二维码");
                            finish();
                            return;
                        }
                        //挪车二维码
                        if(scanResult.contains("/nuoche/move/scan")){
                            Intent intent = new Intent(mActivity, CrossActivity.class);
                            if(WstSpHandler.isLogin()){
                                intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/shengzhi/moveCar/#/home?"+"token="+WstSpHandler.getToken());
                            }else{
                                intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/shengzhi/moveCar/#/home");
                            }
                            startActivity(intent);
                            return;
                        }

                        // This path opens only when isAhzwfwUrl accepts the code. The token joins
                        // with "&" if the URL already has a query, otherwise with "?". For
                        // example, ".../scan/common?id=1" becomes ".../scan/common?id=1&token=T".
                        if(scanResult.contains("/credit-lhf/scan/common") && isAhzwfwUrl(scanResult)){
                            if(WstSpHandler.isLogin()){
                                Intent intent = new Intent(mActivity, CrossActivity.class);
                                if(scanResult.contains("?")){
                                    intent.putExtra("extra_url",scanResult+"&token="+WstSpHandler.getToken());
                                }else{
                                    intent.putExtra("extra_url",scanResult+"?token="+WstSpHandler.getToken());
                                }
                                intent.putExtra("isBack","1");
                                startActivity(intent);
                                finish();
                            }else{
                                new WstLoginHandler(mActivity).startWstLogin("");
                            }
                            return;
                        }
                        //跳转新闻分享
                        if(scanResult.contains("newsShare/#/home")){
                            // Only the text after the first "serviceId=" is used. For example,
                            // "...newsShare/#/home?serviceId=123" gives "123". Any later
                            // parameters stay attached to it.
                            String[] scanSplit = scanResult.split("serviceId=");
                            if(scanSplit.length>1 && WstStringUtils.isNotBlank(scanSplit[1])){
                                new ServiceIDJumpHandler(mActivity).setServiceId(scanSplit[1]).setClickSource("wst_scan_share").build();
                            }else{
                                WstToastUtil.showToast(mActivity, "请扫描有效的二维码");
                            }
                            finish();
                            return;
                        }
                        //安慧码的跳转
                        if(scanResult.contains("AHM3340001") && isAhzwfwUrl(scanResult.replace("AHM3340001", "https://ahm.ahzwfw.gov.cn/afm-mgr/index.html#/home?"))){
                            String scanResultAhm = scanResult.replace("AHM3340001", "https://ahm.ahzwfw.gov.cn/afm-mgr/index.html#/home?");
                            Intent ahmintent = new Intent(mActivity, CrossActivity.class);
                            ahmintent.putExtra("extra_url", scanResultAhm);
                            startActivity(ahmintent);
                            finish();
                            return;
                        }
                        //身份信息的跳转
                        if(scanResult.contains("scan/qrcode/CTID")){
                            getSfzInfo(scanResult);
                            return;
                        }

                        //统一扫码登录
                        if(WstStringUtils.isNotBlank(scanResult)&&scanResult.contains("pcScanLogin")){
                            if(WstSpHandler.isLogin()){
                                try {
                                    String decodedString = URLDecoder.decode(scanResult, "UTF-8");
                                    //扫码后跳转到确认登录页面，登录信息携带在参数内
                                    if(WstStringUtils.isNotBlank(decodedString)){
                                        // Keeps the part after the first '#'. With no '#', indexOf
                                        // gives -1 and the whole string is kept.
                                        String cleanedUrl = decodedString.substring(decodedString.indexOf('#') + 1);
                                        String authcode = "";String version = "";
                                        // 正则表达式匹配 version 和 authcode
                                        String regex = "version=([^&]*)&authcode=([^&]*)";
                                        Pattern pattern = Pattern.compile(regex);
                                        Matcher matcher = pattern.matcher(cleanedUrl);
                                        if (matcher.find()) {
                                            version = matcher.group(1);
                                            authcode = matcher.group(2);
                                            // Only this one hard-coded version opens
                                            // UnifyLoginActivity with the authcode. Any other
                                            // version shows a notice and closes the screen.
                                            if(version.equals("20240912")){

                                                intent = new Intent(mActivity, UnifyLoginActivity.class);
                                                intent.putExtra("authCode", authcode);
                                                startActivity(intent);
                                                finish();

                                            }else{
                                                WstToastUtil.showCenterToast(mActivity, "功能正在升级中，敬请谅解");
                                                finish();
                                            }

                                        } else {
                                            // 未匹配到 version 和 authcode
                                            System.out.println("No matching version or authcode found.");
                                        }

                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                            }else{
                                //执行登录
                                new WstLoginHandler(mActivity).startWstLogin("");
                            }
                            return;
                        }
                        //授权码二维码
                        if(scanResult.startsWith("authorizeToken://wst/")){
                            String[] newStrings = scanResult.split("authorizeToken://wst/");
                            zzkToken =newStrings[1];
                            Intent ahmintent = new Intent(mActivity, CrossActivity.class);
                            ahmintent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/card/cardBag/index.html#/f?code="+zzkToken);
                            startActivity(ahmintent);
                            finish();
                            return;
                        }
                        //pc端授权二维码
                        if(scanResult.startsWith("authorizeToken://pcQt/")){
                            //判断是否登录
                            if(WstSpHandler.isLogin()){
                                // Needs a login. The part after the prefix is added to the
                                // authorization page's path, not as a query parameter.
                                String[] newStrings = scanResult.split("authorizeToken://pcQt/");
                                authorizeToken =newStrings[1];
                                Intent ahmintent = new Intent(mActivity, CrossActivity.class);
                                ahmintent.putExtra("fromYiyuan","0");
                                ahmintent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/license-intention/index.html#/license-authorize/"+authorizeToken);
                                startActivity(ahmintent);
                                finish();
                            }else{
                                new WstLoginHandler(mActivity).startWstLogin("");
                            }

                            return;
                        }
                        //跳转到对应服务
                        if(scanResult.startsWith("iflytekwst://wst.ahzwfw/jump")){
                            // The text after the first "param=" is URL-decoded and handed to
                            // ServiceIDJumpHandler. The screen closes whether or not anything was
                            // launched.
                            String[] newStrings = scanResult.split("param=");
                            if(newStrings.length>1){
                                if(WstStringUtils.isNotBlank(newStrings[1])){
                                    try {
                                        new ServiceIDJumpHandler(mActivity).setClickSource("wst_other").h5ToAppJumpService(URLDecoder.decode(newStrings[1],"utf-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            finish();
                            return;
                        }
                        //大屏人脸认证扫码
                        if(scanResult.startsWith("UnifyAuth")){
                            try {
                                String decodedString = URLDecoder.decode(scanResult, "UTF-8");
                                //扫码后跳转到人脸确认页面，相关人脸信息携带在参数内
                                if(WstStringUtils.isNotBlank(decodedString) && decodedString.contains("?")){
                                    // Everything after the first '?' of the decoded code is read
                                    // as '&'-separated key=value pairs. A code without '?' does
                                    // nothing and the screen stays open.
                                    String cleanedUrl = decodedString.substring(decodedString.indexOf('?') + 1);
                                    String[] split = cleanedUrl.split("&");
                                    int length = split.length;
                                    Map<String, String> map = new HashMap<>();
                                    for (int i = 0; i < length; i++) {
                                        // Each pair is split at its first '='. For example,
                                        // "fvtoken=a=b" gives key "fvtoken" and value "a=b". A
                                        // repeated key keeps its last value.
                                        map.put(split[i].substring(0,split[i].indexOf("=")),split[i].substring(split[i].indexOf("=")+1));
                                    }
                                    // appName, fvtoken and key must all be present for the face
                                    // check to start; its success and cancel callbacks are empty.
                                    // Otherwise a toast shows and the screen closes.
                                    if(WstStringUtils.isNotBlank(map.get("appName")) && WstStringUtils.isNotBlank(map.get("fvtoken")) && WstStringUtils.isNotBlank(map.get("key"))){
                                        new WstFaceHandler(mActivity,"").setFaceInfo_YC(map.get("fvtoken"),map.get("key")).setScanName_YC(map.get("appName")).setServiceSource_YC(false).startFace_YC(new WstFaceImp() {
                                            @Override
                                            public void onSuccess(String tag, String data, String key) {

                                            }

                                            @Override
                                            public void onCancel(String tag) {

                                            }
                                        });
                                    }else{
                                        WstToastUtil.showToast(mActivity, "请扫描有效的二维码");
                                        finish();
                                        return;
                                    }
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        //安全密码换绑、修改安全密码大屏扫码
                        if(WstStringUtils.isNotBlank(scanResult)&&scanResult.startsWith("UnifySafePwd://01/A003")){
                            //A:换绑
                            if(WstSpHandler.isLogin()){
                                securityTag = "1";
                                try {
                                    String decodedString = URLDecoder.decode(scanResult, "UTF-8");
                                    if(WstStringUtils.isNotBlank(decodedString)){
                                        // The token is whatever follows the first
                                        // "unCertifiedToken=" in the decoded code. Without that
                                        // key, control leaves the chain and reaches the toast and
                                        // finish at the end.
                                        String[] split = decodedString.split("unCertifiedToken=");
                                        if(split.length>1){
                                            unCertifiedToken = split[1];
                                            checkSecurityToken(unCertifiedToken);
                                            return;
                                        }
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                //执行登录
                                new WstLoginHandler(mActivity).startWstLogin("");
                            }
                        }else if(WstStringUtils.isNotBlank(scanResult)&&scanResult.startsWith("UnifySafePwd://02/A003")){
                            //B:安全密码
                            if(WstSpHandler.isLogin()){
                                // The change-password code sets securityTag "2", so a valid token
                                // opens SafePwdChoseActivity directly.
                                securityTag = "2";
                                try {
                                    String decodedString = URLDecoder.decode(scanResult, "UTF-8");
                                    if(WstStringUtils.isNotBlank(decodedString)){
                                        String[] split = decodedString.split("unCertifiedToken=");
                                        if(split.length>1){
                                            unCertifiedToken = split[1];
                                            checkSecurityToken(unCertifiedToken);
                                            return;
                                        }
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                //执行登录
                                new WstLoginHandler(mActivity).startWstLogin("");
                            }
                        }else if(WstStringUtils.isNotBlank(scanResult)&&scanResult.contains("ahzwfw-wxq")){
                            if(WstSpHandler.isLogin()){
                                try {
                                    JSONObject jsonObject = new JSONObject(scanResult);
                                    if(WstStringUtils.isNotBlank(jsonObject.get("ahzwfw-wxq").toString())){
                                        String value = jsonObject.get("ahzwfw-wxq").toString();
                                        Intent wxqIntent = new Intent(mActivity, CrossActivity.class);
                                        wxqIntent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wxq/seal-open/operateCenter?userToken="+WstSpHandler.getToken()+"&authCode="+value);
                                        startActivity(wxqIntent);
                                        finish();
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                //执行登录
                                new WstLoginHandler(mActivity).startWstLogin("");
                            }
                            return;
                        }else if(scanResult.contains("ythMiniProgram")){
                            if(WstSpHandler.isLogin()){
                                FtAppHandler ftAppHandler = FtAppHandler.getInstance();
                                ftAppHandler.scanStartFtApp(context,scanResult);
                                finish();
                            }else{
                                //执行登录
                                new WstLoginHandler(mActivity).startWstLogin("");
                            }
                            return;
                        } else if(WstStringUtils.isNotBlank(scanResult)&&scanResult.startsWith("JZSQ_")){
                            if(WstSpHandler.isLogin()){
                                Intent intent;
                                if (WstStringUtils.isNotBlank(WstSpHandler.getCAUserSign())){
                                    //已授权过
                                    intent = new Intent(mActivity, CAAuthPrivacyActivity.class);
                                }else {
                                    intent = new Intent(mActivity, CAAuthResultActivity.class);
                                }
                                intent.putExtra("applyNum", scanResult);
                                startActivity(intent);
                                finish();
                            }else{
                                //执行登录
                                new WstLoginHandler(mActivity).startWstLogin("");
                            }
                            return;
                        } else{
                            // Anything not matched above is saved in whiteUrl and checked with the
                            // whitelist request; the 69440 reply decides where it opens. Without a
                            // network only a toast shows.
                            whiteUrl = scanResult;
                            if(WstNetStateUtil.isNetworkAvailable(mActivity)){
                                //白名单判断
                                isSpecialWhiteList(scanResult);
                            }else {
                                WstToastUtil.showToast(mActivity, "请检查网络连接后再试");
                            }
                            return;
                        }
                    }
                    // Reached by blank codes, and by UnifySafePwd codes that no return above
                    // consumed: a toast shows and the screen closes.
                    WstToastUtil.showToast(mActivity, "请识别网页二维码");
                    finish();
                }
            }
        });
    }
    //判断链接是否为本平台域名下的http(s)地址
    private static boolean isAhzwfwUrl(String url) {
        // Accepts only http or https URLs whose host, lowercased in the ROOT locale, is the fixed
        // domain or ends with a dot plus that domain. A host that only contains the domain with
        // another label after it fails. A parse error, a missing scheme or a missing host returns
        // false.
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (scheme == null || host == null) {
                return false;
            }
            if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
                return false;
            }
            host = host.toLowerCase(java.util.Locale.ROOT);
            return host.equals("ahzwfw.gov.cn") || host.endsWith(".ahzwfw.gov.cn");
        } catch (URISyntaxException e) {
            return false;
        }
    }
    //获取支付收银台信息
    private void getCheckoutTable(String scanResult ){
        // Shows the loading dialog, then posts the code as "payCode". The 4236 reply dismisses the
        // dialog and opens the cashier URL or shows the server's message.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("payCode", scanResult);
        WstRestClient.getInstance().apiRequest("/pay/doPayFront.do", HttpMethod.POST_FORM, requestMap, ResponseType.RESULT_JSON, handler, 4236);
    }
    //判断二维码白名单接口
    private void isSpecialWhiteList(String scanResult ){
        // Sends the URL along with the session token; the CUSTOM response type gives a SoapResult
        // whose data the 69440 case parses as WstServiceInfo.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("url", scanResult);
        requestMap.put("token",WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/home/isSpecialCodeOrWhitelist", HttpMethod.POST_FORM, requestMap, ResponseType.CUSTOM, handler, 69440);
    }
    //判断二维码白名单接口
    private void isWhiteList(String scanResult ){
        // Sends a GET with the URL only; the 4278 case treats data equal to "true" as whitelisted.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("url", scanResult);
        WstRestClient.getInstance().apiRequest("/v3/home/isWhitelist", HttpMethod.GET, requestMap, ResponseType.CUSTOM, handler, 4278);
    }
    //判断签署状态接口
    private void judgeSign() {
        // Sends the token and an empty "xzqh"; the 4234 reply passes the sign status list to
        // doJudgeSign.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("token", WstSpHandler.getToken());
        requestMap.put("xzqh", "");
        WstRestClient.getInstance().apiRequest("/sbk/judgeSign", HttpMethod.POST_FORM, requestMap, ResponseType.CUSTOM, handler, 4234);
    }
    private void doScanSuccessEvent(MPScanResult result) {
        // Counted only for non-blank text. scanNum selects the code, and any value outside 0 to 3
        // keeps the initial "1025".
        if (WstStringUtils.isNotBlank(result.getText())) {
            WstBuriedHelper buriedHelper = new WstBuriedHelper();
            String statCode = "1025";
            switch (scanNum){
                case 0:
                    statCode = "1025";
                    break;
                case 1:
                    statCode = "1027";
                    break;
                case 2:
                    statCode = "1028";
                    break;
                case 3:
                    statCode = "1026";
                    break;
            }
            buriedHelper.wstStatistical(this,statCode);
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds through the Vibrator system service.
        vibrator.vibrate(200);
    }

    /**
     * true: 成功，false: 失败
     */
    private void notifyScanResult(boolean status, Intent result) {
        // Forwards the outcome to the ScanHelper singleton, which the caller of this screen works
        // through.
        ScanHelper.getInstance().notifyScanResult(status, result);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        // Entering multi-window mode closes the scanner; leaving it does nothing extra.
        if (isInMultiWindowMode) {
            finish();
        }

        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    @Override
    public void setScreenState(Boolean isKeepScreen, Boolean isFullScreen) {
        // Whatever the caller asks for, this always keeps the screen on and never goes
        // full-screen.
        super.setScreenState(true, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The reply object is cast up front. The 4236, 4130 and 4344 cases null-check it before
        // use, while the others call it directly.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4236:
                //跳转收银台
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if(soapResult!=null){
                    if(soapResult.getResultJson()!=null){
                        JsonObject jsonObject = soapResult.getResultJson();
                        if(jsonObject!=null) {
                            // The cashier URL opens only when returnFlag reads "true" and data is
                            // a JSON primitive. Any other returnFlag with primitive data shows
                            // that data as the error text. Every other shape reaches the fallback
                            // toast and closes the screen.
                            if (jsonObject.get("returnFlag").isJsonPrimitive()) {
                                if ("true".equals(jsonObject.get("returnFlag").getAsString())) {
                                    if (jsonObject.get("data") != null) {
                                        if (jsonObject.get("data").isJsonPrimitive()) {
                                            Intent yrdCheckIntent = new Intent(mActivity, CrossActivity.class);
                                            yrdCheckIntent.putExtra("extra_url", jsonObject.get("data").getAsString());
                                            startActivity(yrdCheckIntent);
                                            finish();
                                            return false;
                                        }
                                    }
                                } else {
                                    if (jsonObject.get("data") != null) {
                                        if (jsonObject.get("data").isJsonPrimitive()) {
                                            //出现业务错误提示信息
                                            WstToastUtil.showToast(mActivity, jsonObject.get("data").getAsString());
                                            finish();
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                WstToastUtil.showToast(mActivity, "请扫描安徽省统一公共支付平台缴款二维码");
                finish();
                break;
            case 4234:
                // 判断用户电子印章有效性
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                // On success, data may be a JSON string that itself holds the list. For example,
                // data "\"[{...}]\"" parses to a primitive, and getAsString gives "[{...}]" for
                // doJudgeSign to parse again.
                if (soapResult.isFlag()) {
                    try {
                        JsonElement jsonElement = new JsonParser().parse(soapResult.getData());
                        if(jsonElement.isJsonPrimitive()){
                            if(doJudgeSign(new JsonParser().parse(soapResult.getData()).getAsString())){
                                return false;
                            }
                        }else {
                            if (doJudgeSign(soapResult.getData())) {
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if(doJudgeSignFail(soapResult)){
                        return false;
                    }
                }
                // Shown when neither helper handled the reply, or when parsing threw.
                WstToastUtil.showToast(mActivity, "加载失败");
                break;
            case 4278:
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if(soapResult.isFlag()){
                    // Any data other than the exact string "true" counts as not whitelisted and
                    // opens WhiteMiddleActivity with the scanned URL.
                    if(!"true".equals(soapResult.getData())){
                        Intent whiteIntent = new Intent(mActivity, WhiteMiddleActivity.class);
                        whiteIntent.putExtra("extra_url", whiteUrl);
                        startActivity(whiteIntent);
                        finish();

                    }else{
                        //跳转webView
                        //埋点判断“安康码”
                        if (whiteUrl.contains("middlepage/anhui/akm")) {
                            String[] parts = whiteUrl.split("passUrl=");
                            if (parts.length >= 2) {
                                try {
                                    String passUrl = URLDecoder.decode(parts[1], "UTF-8");
                                    WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
                                    wstBuriedHelper.sendServiceUrlStatistics(mActivity, passUrl, "安康码");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace(); // 处理解码异常
                                }
                            }
                        }
                        Intent whiteIntent = new Intent(mActivity, CrossActivity.class);
                        whiteIntent.putExtra("extra_url", whiteUrl);
                        whiteIntent.putExtra("isBack","1");
                        startActivity(whiteIntent);
                        finish();
                    }
                }else{
                    WstToastUtil.showToast(mActivity, "请扫描有效的二维码");
                }
                break;
            case 69440:
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if(soapResult.isFlag()){
                    if(WstStringUtils.isNotBlank(soapResult.getData())){
                        // The server may rewrite the link. When isWhite is "0", the original scan
                        // text goes to the warning screen. Any other value switches whiteUrl to
                        // the returned jumpUrl and opens it.
                        WstServiceInfo wstServiceInfo = new Gson().fromJson(soapResult.getData(), WstServiceInfo.class);
                        if(WstStringUtils.isNotBlank(wstServiceInfo.getJumpUrl())&&WstStringUtils.isNotBlank(wstServiceInfo.getIsWhite())){
                            //得到后台处理过的链接，根据是否在白名单中进入不同的处理流程
                            if("0".equals(wstServiceInfo.getIsWhite())){
                                //跳转提示弹窗界面
                                Intent intent = new Intent(mActivity, WhiteMiddleActivity.class);
                                intent.putExtra("extra_url", whiteUrl);
                                startActivity(intent);
                                finish();
                                return false;
                            }else{
                                //跳转webView
                                whiteUrl = wstServiceInfo.getJumpUrl();
                                //埋点判断“安康码”
                                if (whiteUrl.contains("middlepage/anhui/akm")) {
                                    String[] parts = whiteUrl.split("passUrl=");
                                    if (parts.length >= 2) {
                                        try {
                                            String passUrl = URLDecoder.decode(parts[1], "UTF-8");
                                            WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
                                            wstBuriedHelper.sendServiceUrlStatistics(mActivity, passUrl, "安康码");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace(); // 处理解码异常
                                        }
                                    }
                                }
                                Intent whiteIntent = new Intent(mActivity, CrossActivity.class);
                                whiteIntent.putExtra("extra_url", whiteUrl);
                                whiteIntent.putExtra("isBack","1");
                                startActivity(whiteIntent);
                                finish();
                                return false;
                            }
                        }
                    }
                    // Reached on success when jumpUrl or isWhite is blank: the server's errMsg is
                    // shown if present, otherwise a generic toast.
                    if(WstStringUtils.isNotBlank(soapResult.getErrMsg())){
                        WstToastUtil.showToast(mActivity, soapResult.getErrMsg());
                    }else{
                        WstToastUtil.showToast(mActivity, "请扫描有效的二维码");
                    }
                }else{
                    // Error code "10034" starts a fresh login instead of the generic toast; in
                    // both cases the scanner stays open.
                    if("10034".equals(soapResult.getErrorCode())){
                        new WstLoginHandler(mActivity).startWstLogin("");
                        return false;
                    }
                    WstToastUtil.showToast(mActivity, "请扫描有效的二维码");
                }
                break;
            case 4235://扫身份信息
                if (soapResult.isFlag()) {
                    if(WstStringUtils.isNotBlank(soapResult.getData())&&(soapResult.getData().contains("http://")||soapResult.getData().contains("https://"))){
                        Intent wstIntent = new Intent(mActivity, CrossActivity.class);
                        wstIntent.putExtra("extra_url", soapResult.getData().substring(1,soapResult.getData().length()-1));
                        wstIntent.putExtra("isBack","1");
                        startActivity(wstIntent);
                        finish();
                    }
                }else {
                    WstToastUtil.showToast(mActivity, "请扫描有效的二维码");
                    finish();
                }
                break;
            case 4130:
                //自动登录逻辑判断
                if(soapResult!=null){
                    if(soapResult.getResultJson()!=null){
                        JsonObject resultJson = soapResult.getResultJson();
                        if(resultJson!=null){
                            if(resultJson.get("errCode")!=null){
                                if(resultJson.get("errCode").isJsonPrimitive()){
                                    // errCode "200" stores the primitive data as the new long
                                    // token. "1071" clears it, logs out and closes the screen.
                                    // Other codes are ignored.
                                    if("200".equals(resultJson.get("errCode").getAsString())){
                                        if(resultJson.get("data")!=null){
                                            //更新wstlongtoken
                                            if(resultJson.get("data").isJsonPrimitive()){
                                                WstSpHandler.setWstLongToken(resultJson.get("data").getAsString());
                                            }
                                        }
                                    }else if("1071".equals(resultJson.get("errCode").getAsString())){
                                        //登录失效，提示重新登录
                                        WstSpHandler.setWstLongToken("");
                                        new WstLoginHandler(mActivity).wstLogOut(true);
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 1117986:
                //校验unCertifiedToken有效性
                if(soapResult.isFlag()){
                    JsonObject resultJson = soapResult.getResultJson();
                    if(resultJson.get("errCode")!=null){
                        if(resultJson.get("errCode").isJsonPrimitive()){
                            if("200".equals(resultJson.get("errCode").getAsString())){
                                //有效，调用判断是否开启安全密码/开启安全卫士接口
                                if("1".equals(securityTag)){
                                    //A:开启安全卫士（安全密码）
                                    getSecuritySwitch();
                                }else{
                                    //B:去开启安全密码
                                    startActivity(new Intent(mActivity, SafePwdChoseActivity.class));
                                    finish();
                                }
                            }else{
                                if(resultJson.get("errMsg")!=null && resultJson.get("errMsg").isJsonPrimitive()){
                                    WstToastUtil.showCenterToast(mActivity,resultJson.get("errMsg").getAsString());
                                    finish();
                                }else{
                                    WstToastUtil.showCenterToast(mActivity,"网络异常，请稍后再试");
                                    finish();
                                }
                            }
                        }
                    }
                }
                break;
            case 4280:
                //判断是否开启安全密码接口
                if(soapResult.isFlag() && soapResult.getResultJson()!=null){
                    try{
                        JsonObject resultJson = soapResult.getResultJson();
                        if(resultJson.get("errCode")!=null){
                            if(resultJson.get("errCode").isJsonPrimitive()){
                                if("200".equals(resultJson.get("errCode").getAsString())){
                                    // data "1" means the security password is already on, so
                                    // toSecurityPwd starts with an empty uscCode and the saved
                                    // token. Any other value prompts the user and opens
                                    // AccountSecurityActivity.
                                    if("1".equals(resultJson.get("data").getAsString())){//已开启，走校验逻辑
                                        //走a流程
                                        toSecurityPwd("",unCertifiedToken);
                                    }else{
                                        //未开启，提示，跳转卫士
                                        WstToastUtil.showCenterToast(mActivity,"请在‘皖事通APP > 设置 > 账号与安全’中开启安全密码功能");
                                        startActivity(new Intent(mActivity, AccountSecurityActivity.class));
                                        finish();
                                    }
                                }else{
                                    if(resultJson.get("errMsg")!=null && resultJson.get("errMsg").isJsonPrimitive()){
                                        WstToastUtil.showCenterToast(mActivity,resultJson.get("errMsg").getAsString());
                                        finish();
                                    }else{
                                        WstToastUtil.showCenterToast(mActivity,"网络异常，请稍后再试");
                                        finish();
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                    }
                }
                break;
            case 4344://电动车扫码充电
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if(soapResult!=null){
                    if(soapResult.getResultJson()!=null){
                        JsonObject jsonObject = soapResult.getResultJson();
                        if(jsonObject!=null){
                            // flag "true" with primitive data opens the charging page URL. Any
                            // other flag value gives a toast and closes. A true flag without
                            // usable data does nothing.
                            if(jsonObject.get("flag").isJsonPrimitive()){
                                if("true".equals(jsonObject.get("flag").getAsString())){
                                    if(jsonObject.get("data")!=null){
                                        if(jsonObject.get("data").isJsonPrimitive()){
                                            Intent scanIntent = new Intent(mActivity, CrossActivity.class);
                                            scanIntent.putExtra("extra_url", jsonObject.get("data").getAsString());
                                            startActivity(scanIntent);
                                            finish();
                                        }
                                    }
                                }else{
                                    WstToastUtil.showToast(mActivity, "请扫描有效的二维码");
                                    finish();
                                }
                            }
                        }
                    }
                }
                break;
        }

        return false;
    }
    //获取身份信息接口
    private void getSfzInfo(String s) {
        // Needs "CTID:" followed by two ':'-separated values. For example, "...CTID:ABC:XYZ" sends
        // validateCode "ABC" and sfzhsw "XYZ". Anything after a third ':' is dropped.
        String[] strings = s.split("CTID:");
        if (strings.length < 2) {
            WstToastUtil.showToast(mActivity, "请提供正确的网证二维码");
            return;
        }
        String[] codes = strings[1].split(":");
        if (codes.length < 2) {
            WstToastUtil.showToast(mActivity, "请提供正确的网证二维码");
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("sfzhsw", codes[1]);
        requestMap.put("validateCode", codes[0]);
        WstRestClient.getInstance().apiRequest("/wzzs/queryjumpURLForApp", HttpMethod.POST_FORM, requestMap, ResponseType.CUSTOM, handler, 4235);
    }

    //处理签署状态
    private boolean doJudgeSign(String signJson) {
        // The literal text "null" means there is no sign record, so the seal screen opens
        // directly.
        if("null".equals(signJson)){
            startActivity(new Intent(mActivity, EsscActivity.class));
            finish();
            return true;
        }
        Gson gson = new Gson();
        // Only the first entry of the parsed list decides. An empty list throws on get(0), and the
        // caller's catch turns that into the load-failure toast.
        List<JudgeSign> judgeSignList = gson.fromJson(signJson, new TypeToken<List<JudgeSign>>(){}.getType());
        // "0" opens the details and keeps this screen. "1" enables the seal scan mode on this
        // screen. "2" opens the details and closes. A blank or other flag returns false so the
        // caller shows its failure toast.
        if(WstStringUtils.isNotBlank(judgeSignList.get(0).getSignFlag())){
            if("0".equals(judgeSignList.get(0).getSignFlag())){
                new EsscJumpHandler(mActivity).jumpDetails();
                return true;
            } else if("1".equals(judgeSignList.get(0).getSignFlag())){
                //打开扫一扫
                isEsscScan = true;
                return true;
            } else if("2".equals(judgeSignList.get(0).getSignFlag())){
                new EsscJumpHandler(mActivity).jumpDetails();
                finish();
                return true;
            }
        }
        return false;
    }

    //签署状态接口失败处理
    private boolean doJudgeSignFail(SoapResult soapResult) {
        // A 401 with an error name logs out with true and closes. A 403 with an error name shows
        // the data or a default expiry notice, logs out with false and closes. Anything else
        // returns false.
        if(WstStringUtils.isNotBlank(soapResult.getFailCode())&&"401".equals(soapResult.getFailCode())){
            if(WstStringUtils.isNotBlank(soapResult.getErrorName())){
                new WstLoginHandler(mActivity).wstLogOut(true);
                finish();
                return true;
            }
        } else if(WstStringUtils.isNotBlank(soapResult.getFailCode())&&"403".equals(soapResult.getFailCode())){
            if(WstStringUtils.isNotBlank(soapResult.getErrorName())){
                if(WstStringUtils.isNotBlank(soapResult.getData())){
                    WstToastUtil.showToast(mActivity, soapResult.getData());
                }else{
                    WstToastUtil.showToast(mActivity, "您的登录信息已经过期，请重新登录");
                }
                new WstLoginHandler(mActivity).wstLogOut(false);
                finish();
                return true;
            }
        }
        return false;
    }

    //检查用户token有效性
    private void checkToken() {
        // Sends nothing unless both the session token and the long token are present; the 4130
        // reply refreshes or clears the long token.
        if(WstStringUtils.isNotBlank(WstSpHandler.getToken())&&WstStringUtils.isNotBlank(WstSpHandler.getWstLongToken())){
            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("token", WstSpHandler.getToken());
            requestMap.put("wstLongToken", WstSpHandler.getWstLongToken());
            // The device MAC and model go along with both tokens.
            requestMap.put("deviceId", SystemUtils.getDeviceMAC(mActivity));
            requestMap.put("deviceName", SystemUtils.getSystemModel());
            WstRestClient.getInstance().apiRequest("/v2/login/getTokenByWSTLongToken", HttpMethod.POST_FORM, requestMap, ResponseType.RESULT_JSON, handler, 4130);
        }
    }
    //获取安全密码开启状态接口
    private void getSecuritySwitch() {
        // Asks whether the security password is on; the 4280 reply reads the answer from data.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/getSecuritySwitch", HttpMethod.POST_FORM, requestMap, ResponseType.RESULT_JSON, handler, 4280);
    }
    /**
     * 检查unCertifiedToken有效性
     */
    private void checkSecurityToken(String unCertifiedToken) {
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("token", WstSpHandler.getToken());
        requestMap.put("unCertifiedToken", unCertifiedToken);
        // The channel number is fixed at "3". The reply comes back as tag 1117986, where
        // securityTag picks the next step.
        requestMap.put("channelNo", "3");
        WstRestClient.getInstance().apiRequest("/v3/securityPassWord/checkUnCertifiedToken", HttpMethod.POST_FORM, requestMap, ResponseType.RESULT_JSON, handler, 1117986);

    }
    //大屏扫码登录接口
    private void unifyLogin(String authCode){
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("token", WstSpHandler.getToken());
        requestMap.put("status", "1002");
        requestMap.put("authcode", authCode);
        // Passes null instead of this activity's handler, and handleMessage has no case for tag
        // 4272.
        WstRestClient.getInstance().apiRequest("/user/scanLogin", HttpMethod.POST_FORM, requestMap, ResponseType.CUSTOM, null, 4272);
    }
    /**
     * 安全卫士，开启弹窗，跳转安全密码修改/设置
     */
    private void toSecurityPwd(String uscCode, String unCertifiedToken) {
        // The screen closes only when the handler reports exactly "success"; cancel leaves it
        // open.
        new WstSecurityPwdHandler(mActivity).setUserInfo(uscCode, unCertifiedToken).startSecurityPwd(new WstSecurityPwdImp() {
            @Override
            public void onSuccess(String value) {
                if(value.equals("success")){
                    finish();
                }
            }
            @Override
            public void onCancel(String tag) {

            }
        });
    }
    /**
     * 获取二维码url，跳转页面
     *
     */
    private void getPowerUrl(String result) {
        if(mLoadingDialog!=null&&!mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
        Map<String, String> requestMap = new HashMap<String, String>();
        // The code is URL-encoded with the single-argument URLEncoder.encode, which uses the
        // platform default charset. The 4344 reply opens the returned charging page.
        requestMap.put("qrCode", URLEncoder.encode(result));
        requestMap.put("appType", "1");
        WstRestClient.getInstance().apiRequest("/home/qrCodeCharging", HttpMethod.POST_FORM, requestMap, ResponseType.RESULT_JSON, handler, 4344);
    }
}
