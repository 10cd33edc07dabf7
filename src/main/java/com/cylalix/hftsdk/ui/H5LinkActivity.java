/*
 * Hosts a web page in a WebView, runs a signed session handshake with a backend while the screen
 * is set up, and exposes a JavaScript bridge through which the page can hand over a login number,
 * read the launch token, open other screens or close this one. initViews reads the token extra and
 * starts the handshake, and initData configures and loads the WebView. A file upload from the page
 * passes through onShowFileChooser, a camera permission request when needed, openPhotoChooser and
 * finally onActivityResult. filePathCallback and photoUri carry state between these steps. The
 * back key walks the web history before the activity leaves with result code 300.
 */
package com.cylalix.hftsdk.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.cylalix.hftsdk.R;
import com.cylalix.hftsdk.bean.SignRequest;
import com.cylalix.hftsdk.cons.AppConstants;
import com.cylalix.hftsdk.http.HttpRequests;
import com.cylalix.hftsdk.http.ResponseCallback;
import com.cylalix.hftsdk.utils.AndroidUtils;
import com.cylalix.hftsdk.utils.CommonMethods;
import com.cylalix.hftsdk.utils.CryptoUtil;
import com.cylalix.hftsdk.utils.DeviceChecker;
import com.cylalix.hftsdk.utils.HashUtil;
import com.cylalix.hftsdk.utils.LogUtil;
import com.cylalix.hftsdk.utils.PreferenceHelper;
import com.cylalix.hftsdk.utils.ToastUtils;

import java.io.File;

import org.json.JSONObject;

public class H5LinkActivity extends BaseActivity {

    /**
     * Request codes that let onRequestPermissionsResult and onActivityResult recognise the replies
     * that belong to the file chooser flow.
     */
    public final int permissionRequestCode = 5555;
    public final int fileChooserRequestCode = 6666;

    public ProgressBar progressBar;
    public WebView webView;
    public Dialog dialog;
    public String token;
    public String randomCode;
    public String url;
    /**
     * Written in onPageStarted on the UI thread and read by getUserOriginalToken on the JavaScript
     * bridge thread, so it is volatile to let the bridge see the latest host.
     */
    public volatile String pageHost;
    /**
     * Pending WebView upload callback, set by onShowFileChooser and cleared after each answer so
     * that one chooser request gets one reply.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Where the camera app is told to write its picture; onActivityResult falls back to it when
     * the result carries no URI.
     */
    public Uri photoUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_link;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            token = intent.getStringExtra("token");
            LogUtil.debug("wwwwww","" +token);
        }
        // Starts the handshake as soon as the token is read; its reply arrives later through the
        // callback.
        requestSession();
    }

    @Override
    public void initData() {
        initWebView();
    }

    public final void initWebView() {
        webView = findViewById(R.id.h5_link_wv);
        progressBar = findViewById(R.id.myProgressBar);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.supportMultipleWindows();
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setGeolocationEnabled(true);
        // Each JsBridge method annotated with JavascriptInterface becomes callable from page
        // scripts as AndroidWebView.methodName(...).
        webView.addJavascriptInterface(new JsBridge(), "AndroidWebView");
        setupWebClients();
        // In this code url is assigned only here, so unless it was set earlier the fixed default
        // page is loaded.
        if (TextUtils.isEmpty(url)) {
            url = "https://h5.example/hft-web/wstComment/index.html";
        }
        webView.loadUrl(url);
    }


    public final void setupWebClients() {
        this.webView.setWebViewClient(new WebViewClient() {  //设置WebViewClient类
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view != null) {
                    LogUtil.debug("wwwww", url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the host of each page as it starts loading; getUserOriginalToken
                // compares this against the host of url.
                pageHost = Uri.parse(url).getHost();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.error("H5Link Activity ", "");
            }

        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // At 100 the bar hides, and any lower value shows it again, so a new
                    // navigation makes it visible once more.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                H5LinkActivity.this.filePathCallback = filePathCallback;
                // Only the camera permission is checked; if it is missing, camera and storage are
                // both requested and the chooser opens later from onRequestPermissionsResult.
                // Returning true tells the WebView that this activity will answer the callback, so
                // every path must end in onReceiveValue.
                if ((ContextCompat.checkSelfPermission(H5LinkActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(H5LinkActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                            permissionRequestCode);
                } else {
                    openPhotoChooser();
                }
                return true;
            }
        });
    }

    public final void openPhotoChooser() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //照相
        File cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        photoUri = Uri.fromFile(cameraFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".hftSdkFileProvider", cameraFile);
        }
        Intent captureIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants the receiving camera app read access to the content URI.
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The gallery pick intent is the main choice and the capture intent is an extra entry, so
        // the user sees both in one chooser.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Photo Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        startActivityForResult(chooserIntent, fileChooserRequestCode);
    }

    /**
     * 获取session方法
     */
    public final void requestSession() {
        // randomCode is set before the request is sent, so a second call returns here even while
        // the first reply is pending, and the handshake runs at most once per activity instance.
        if (!TextUtils.isEmpty(randomCode)) {
            return;
        }
        SignRequest signRequest = new SignRequest();
        // The user id is generated once and stored under "userid", so later launches sign with the
        // same id.
        String userId = PreferenceHelper.getString(this, "userid");
        if (TextUtils.isEmpty(userId)) {
            userId = AndroidUtils.generateSerialNo();
            PreferenceHelper.putString(this, "userid", userId);
        }
        long timestamp = CommonMethods.currentTimeSeconds();
        signRequest.timestr = timestamp + "";
        // The signature is the uppercased digest of the user id followed by the timestamp in
        // seconds; for user id "u1" and timestamp 1234 the digested text is "u11234".
        signRequest.token = HashUtil.digestStringUpper(userId + timestamp + "").toUpperCase();
        signRequest.userid = userId;
        signRequest.orgcode = AppConstants.MERCHANT_ID;
        // Kept in the field because onSuccess combines it with the server's reply.
        randomCode = AndroidUtils.generateRandomHex();
        signRequest.random = CryptoUtil.desCipher("", randomCode, 0);
        //获取手机相关信息
        signRequest.deviceInfo = DeviceChecker.getManufacturerBrand() + ""
                + android.os.Build.MANUFACTURER + "" + android.os.Build.MODEL + ""
                + android.os.Build.VERSION.RELEASE;
        String json = HttpRequests.toJson(signRequest);
        String requestId = "";
        String serviceName = "";
        HttpRequests.sendRequest(requestId, serviceName, json, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The server's random goes through desCipher in mode 1, is appended to the local
                // randomCode and is digested into the session. Enciphering the session gives pin,
                // whose last eight characters must match the server's checkvalue, ignoring case.
                // For a 16-character pin, startIndex is 8 and characters 8 to 15 are compared. pin
                // needs at least eight characters, or startIndex is negative and substring throws.
                String random = data.optString("random");
                random = CryptoUtil.desCipher("", random, 1);
                String session = randomCode + random;
                session = HashUtil.digestStringUpper(session);
                String pin = CryptoUtil.desCipher(session, "", 0);
                int zeroLen = 8;
                int startIndex = pin.length() - zeroLen;
                String checkValue = pin.substring(startIndex);
                String responseValue = data.optString("checkvalue");
                // On a mismatch nothing is stored and no message is shown; only a match writes the
                // session and session id to AppConstants and preferences.
                if (checkValue.equalsIgnoreCase(responseValue)) {
                    AppConstants.cachedPhoneNumber = session;
                    AppConstants.cachedUserId = data.optString("sessionid") + "";
                    PreferenceHelper.putString(H5LinkActivity.this, "session", session);
                    PreferenceHelper.putString(H5LinkActivity.this, "sessionid", AppConstants.cachedUserId);
                }
            }

            @Override
            public void onFailure(int ret, String msg) {
                // A failure is only shown as a long toast; randomCode stays set, so requestSession
                // will not retry in this instance.
                Toast.makeText(H5LinkActivity.this, msg + "", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback == null) {
                return;
            }
            Uri[] results = null;

            // Any result other than RESULT_OK leaves results null, which the WebView treats as a
            // cancelled selection.
            if (resultCode == Activity.RESULT_OK) {
                // A camera capture that wrote to EXTRA_OUTPUT may return no intent, so the
                // prepared photoUri is reported.
                if (data == null) {
                    results = new Uri[]{photoUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    LogUtil.debug("wwwwww", dataString + "");
                    LogUtil.debug("wwwwww", "选择多文件2：" + clipData);
                    // ClipData holds several items when more than one file was picked; if the
                    // intent also has a data string, that single URI replaces the list because it
                    // is checked second.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                    // When neither source gave a URI, the camera file is taken as the result.
                    if (results == null) {
                        results = new Uri[]{photoUri};
                    }
                }
            }
            LogUtil.debug("wwwwww", results + "");
            filePathCallback.onReceiveValue(results);
            // Clearing the callback makes a later result with the same code return early rather
            // than answer the WebView twice.
            filePathCallback = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // Clears the cache, disk files included, and the history before the WebView is
            // destroyed.
            this.webView.clearCache(true);
            this.webView.clearHistory();
            this.webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Back with web history navigates the page back and consumes the event; other keys get the
        // default handling; back with no history ends the activity with result code 300.
        if ((KeyCode == KeyEvent.KEYCODE_BACK)
                && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        if (KeyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(KeyCode, event);
        }
        setResult(300);
        finish();
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // grantResults is empty when the permission dialog was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoChooser();
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Its methods run on the WebView's JavaScript thread rather than the UI thread, and any page
     * loaded in webView can call them.
     */
    public class JsBridge {

        @JavascriptInterface
        public void setUserLoginId(String loginNumber) {
            // Stores the value for gotoYearCheck, which refuses to open its screen until this has
            // been called with a non-empty value.
            AppConstants.pendingCardNo = loginNumber;
            LogUtil.debug("wwwwwww", loginNumber + "");
        }

        @JavascriptInterface
        public void gotoElectronicInvoice(String url) {
            if (TextUtils.isEmpty(url) ) {
                ToastUtils.show("跳转链接不能为空");
                return;
            }
            // The target address reaches the next screen under the key "linkUrl".
            Bundle bundle = new Bundle();
            bundle.putString("linkUrl", url);
            openActivity(AndroidJsActivity.class, bundle);
        }

        @JavascriptInterface
        public String getUserOriginalToken(){
            LogUtil.debug("wwwwwww",token+"");
            // Returns the launch token only while the current page's host equals the host of url;
            // after the page navigates to another host it gets null.
            return TextUtils.equals(pageHost, Uri.parse(url).getHost()) ? token : null;
        }

        @JavascriptInterface
        public void gotoYearCheck(String url,String type,String title){
            if (TextUtils.isEmpty(AppConstants.pendingCardNo)) {
                ToastUtils.show("用户登录信息不能为空");
                return;
            }
            if (TextUtils.isEmpty(url) ) {
                ToastUtils.show("跳转链接不能为空");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("type",type);
            bundle.putString("title",title);
            bundle.putString("linkUrl", url);
            openActivity(H5LinkNoAnmationActivity.class, bundle);
        }

        @JavascriptInterface
        public void gotoShop(String url) {
            if (TextUtils.isEmpty(url) ) {
                ToastUtils.show("跳转链接不能为空");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("linkUrl", url);
            openActivity(LiftH5LinkJsActivity.class, bundle);
        }

        /**
         * Qualified with H5LinkActivity.this because an unqualified finish() here would call this
         * bridge method itself.
         */
        @JavascriptInterface
        public void finish() {
            H5LinkActivity.this.finish();
        }
    }

}
