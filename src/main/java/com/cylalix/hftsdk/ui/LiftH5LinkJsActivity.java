/*
 * Hosts a web page in a WebView and connects it to native payment, contact picking, image picking
 * and fund transfer. initViews registers a receiver for "wxPayResult" broadcasts, creates the
 * three presenters and reads linkUrl; initData then configures the WebView, loads linkUrl and
 * exposes JsBridge to the page as "AndroidWebView". The page calls JsBridge methods, and results
 * go back to it through javascript: URLs that call payResult, getPhoneContacts or
 * returnRechargeReview. Presenter callbacks arrive through the StatusView and DialogView methods,
 * which post to the UI thread before touching the WebView. Fund transfer needs three steps in
 * order: a page URL containing "#/NFCView" creates transferRequest, setNfcReqOrderId stores the
 * order data, and then a new intent fills the request and starts the transfer.
 */
package com.cylalix.hftsdk.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.cylalix.hftsdk.R;
import com.cylalix.hftsdk.bean.PayJsBean;
import com.cylalix.hftsdk.bean.TransferFundRequest;
import com.cylalix.hftsdk.cons.AppConstants;
import com.cylalix.hftsdk.interfa.DialogView;
import com.cylalix.hftsdk.interfa.StatusView;
import com.cylalix.hftsdk.presenter.ContactPicker;
import com.cylalix.hftsdk.presenter.PayPresenter;
import com.cylalix.hftsdk.presenter.TransferFundPresenter;
import com.cylalix.hftsdk.utils.AndroidUtils;
import com.cylalix.hftsdk.utils.CommonMethods;
import com.cylalix.hftsdk.utils.LogUtil;
import com.cylalix.hftsdk.utils.PreferenceHelper;
import com.cylalix.hftsdk.utils.ToastUtils;

import java.io.File;

import org.json.JSONObject;

public class LiftH5LinkJsActivity extends BaseActivity implements StatusView, DialogView {

    public ImageView titleBack;
    public TextView titleText;
    public String linkUrl;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Pending WebView file-chooser callback, held from onShowFileChooser until a result or a
     * permission denial answers it. Each path that answers it resets it to null, so a stale
     * callback is not answered twice.
     */
    public ValueCallback<Uri[]> fileCallback;


    /**
     * Request code for the permission request made before opening the chooser;
     * onRequestPermissionsResult matches on it.
     */
    public final int chooserRequestCode = 5555;
    /**
     * Request code for the chooser activity; onActivityResult matches on it.
     */
    public final int fileChooserRequestCode = 6666;

    /**
     * Target file of a camera capture. It is also used as the result when the chooser returns OK
     * without any picked data.
     */
    public Uri cameraUri;
    public Dialog loadingDialog2;
    public MyWXPayResultBroadcastReceiver wxPayReceiver;
    public PayPresenter payPresenter;
    public ContactPicker contactsPresenter;

    /**
     * Reports code 0 to the page. It is reached through hideLoading, which onPayEvent calls for
     * event "0".
     */
    private void paySuccess() {
        callJsPayResult(0, "支付成功");
    }

    /**
     * 给js 返回数据 这里值返回 一个成功或者失败码
     *
     * @param code 0 ---成功，-1 用户取消
     * @param msg  result message
     */
    public void callJsPayResult(int code, String msg) {
        // Code and message go in as single-quoted string arguments, so code 0 produces
        // javascript:payResult('0','<msg>').
        String json = "javascript:payResult('" + code + "','" + msg + "')";
        webView.loadUrl(json);
        LogUtil.error("call js", json);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_js_link;
    }

    @Override
    public void initViews() {
        // The receiver is unregistered in onDestroy. On API 33+ it is registered as not exported,
        // so only broadcasts from inside this app reach it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wxPayResult");
        wxPayReceiver = new MyWXPayResultBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(wxPayReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(wxPayReceiver, intentFilter);
        }
        payPresenter = new PayPresenter(this, this);
        contactsPresenter = new ContactPicker(this);
        transferPresenter = new TransferFundPresenter(this);
        // linkUrl is set only when the "bundle" extra exists. The stored value is HTML-unescaped
        // before use.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            linkUrl = bundle.getString("linkUrl");
            linkUrl = CommonMethods.unescapeHtml(linkUrl);
        }


    }


    @Override
    public void initData() {
        progressBar = findViewById(R.id.myProgressBar);
        webView = findViewById(R.id.h5_link_wv);
        configureWebSettings();
        setupWebView();


    }

    /**
     * Maps a pay result code to the page: "0" goes through hideLoading to payResult('0',…). "-2"
     * sends -1 as a user cancel, and any other value sends 1 as a failure.
     */
    public void onPayEvent(String event) {
        LogUtil.error("event:", event);
        if (event.equals("0")) {
            this.hideLoading();
        } else if (event.equals("-2")) {
            showStatus(-1, "用户取消了支付");
        } else {
            showStatus(1, "支付失败!");
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.supportMultipleWindows(); //多窗口
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适应内容大小
    }

    /**
     * Non-null only while the last finished page URL contains "#/NFCView". onNewIntent ignores
     * intents while it is null.
     */
    public TransferFundRequest transferRequest;
    /**
     * Order id and amount set from the page by setNfcReqOrderId. They are read when a transfer
     * starts and when a review result is reported.
     */
    public String reqOrderId;
    public String transferAmt;
    public TransferFundPresenter transferPresenter;

    public final void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view != null) {
                    LogUtil.debug("wwwww", url);
                    // For example, a URL ending in "#/NFCView" gets a fresh request, and
                    // navigating to any other page clears it, which turns off transfers there.
                    if (url.contains("#/NFCView")) {
                        transferRequest = new TransferFundRequest();
                    } else {
                        transferRequest = null;
                    }
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Grants geolocation to every requesting origin without prompting. The false
                // argument means the grant is not remembered across requests.
                callback.invoke(origin, true, false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (null != progressBar) {
                    // At 100 the bar becomes GONE. The INVISIBLE check below does not match GONE,
                    // so later loads leave it hidden.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (View.INVISIBLE == progressBar.getVisibility()) {//INVISIBLE
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                }

                super.onProgressChanged(view, newProgress);
            }


            /**
             * WebView选择文件
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Without camera permission, this asks for CAMERA and READ_EXTERNAL_STORAGE, and
                // onRequestPermissionsResult opens the chooser later. Returning true tells the
                // WebView that this app will answer filePathCallback.
                fileCallback = filePathCallback;
                if (ContextCompat.checkSelfPermission(LiftH5LinkJsActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LiftH5LinkJsActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, chooserRequestCode);
                } else {
                    openImageChooser();
                }
                return true;
            }
        });
        // The interface is added after loadUrl, so the bridge is in place for JavaScript that runs
        // once the page loads.
        webView.loadUrl(linkUrl);
        webView.addJavascriptInterface(new JsBridge(this), "AndroidWebView");

    }

    /**
     * Builds a chooser whose main option is a gallery image pick, with a camera capture offered as
     * an extra initial intent. The capture is written to a .jpg in the app's own DCIM directory.
     */
    public final void openImageChooser() {
        Intent intents = new Intent(Intent.ACTION_PICK);
        intents.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        cameraUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".hftSdkFileProvider", file);
        }
        Intent intentCamera = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        Intent intentChooser = new Intent(Intent.ACTION_CHOOSER);
        intentChooser.putExtra(Intent.EXTRA_TITLE, "Photo Chooser");
        intentChooser.putExtra(Intent.EXTRA_INTENT, intents);
        intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intentCamera});
        startActivityForResult(intentChooser, fileChooserRequestCode);//请求码
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10 and 20 are handed to the pay presenter and the contact picker; the
        // picked phone number is sent back to the page.
        if (requestCode == 10) {
            payPresenter.onPayActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 20) {
            contactsPresenter.onActivityResult(requestCode, resultCode, data, new ContactPicker.PhoneSelectListener() {
                @Override
                public void onPhoneSelected(String phoneNumber) {
                    // quoted so that contact text cannot break out of the JS string
                    webView.loadUrl("javascript:getPhoneContacts(" + JSONObject.quote(phoneNumber) + ")");
                }
            });
        }
        // A result that is not OK leaves results null, which tells the WebView the choice was
        // cancelled.
        if (requestCode == fileChooserRequestCode) {
            if (fileCallback == null) return;
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == RESULT_OK) {

                if (data == null) {
                    // No data means the camera app returned, so the capture file at cameraUri is
                    // the result.
                    results = new Uri[]{cameraUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    LogUtil.debug("wwwwww","选择文件1："+dataString);
                    LogUtil.debug("wwwwww","选择多文件2："+clipData);
                    // Multiple selections fill one URI per clip item, for example three picked
                    // images give three URIs.
                    if (clipData!=null) {
                        results=new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i]=item.getUri();
                        }
                    }

                    // A single data string, when present, replaces any clip-data array built
                    // above.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                    if (results == null) {
                        results = new Uri[]{cameraUri};
                    }
                }

            }
            LogUtil.debug("wwwwww","选择文件："+results);
            // The callback is always answered here and then cleared, so the WebView's chooser is
            // not left pending.
            fileCallback.onReceiveValue(results);
            fileCallback = null;
        }

    }


    @Override
    public void onDestroy() {
        webView.clearHistory();
        if (webView != null) {
            // Loading an empty page and detaching the view from its parent before destroy()
            // releases the page and its layout.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        if (loadingDialog2 != null) {
            loadingDialog2.cancel();
            loadingDialog2 = null;
        }

        // Matches the registration in initViews.
        unregisterReceiver(wxPayReceiver);

    }

    @SuppressLint("JavascriptInterface")
    public class JsBridge {
        public Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void appPublicPay(String data) {
            try {
                Gson gson = new Gson();
                PayJsBean payBean = gson.fromJson(data, PayJsBean.class);
                payPresenter.pay(payBean);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(LiftH5LinkJsActivity.this, "服务器返回数据异常", Toast.LENGTH_LONG).show();
            }
        }

        @JavascriptInterface
        public String getHFAppInfo() {
            String phone = PreferenceHelper.getString(LiftH5LinkJsActivity.this, "loginName");
            // Returns the fields joined by "|" in the form
            // "<loginName>|<MERCHANT_ID>|0|<versionName>".
            return phone + "|" + AppConstants.MERCHANT_ID + "|0" + "|" + AndroidUtils.getVersionName();
        }

        @JavascriptInterface
        public void finish() {
            LiftH5LinkJsActivity.this.finish();
        }

        //获取系统通讯录
        @JavascriptInterface
        public void getSysContacts() {
            // Below API 23 nothing happens. Without the permission, the request is posted through
            // contactsHandler, and onRequestPermissionsResult opens the picker once the request is
            // answered.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(LiftH5LinkJsActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    Message message = new Message();
                    message.what = 0;
                    contactsHandler.sendMessage(message);
                } else {
                    contactsPresenter.launchContactPicker();
                }
            }
        }

        @JavascriptInterface
        public void setNfcReqOrderId(String data) {
            try {
                JSONObject json = new JSONObject(data);
                // optString yields "" for a missing key; onNewIntent rejects an empty reqOrderId.
                reqOrderId = json.optString("reqOrderId");
                transferAmt = json.optString("transferAmt");
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(LiftH5LinkJsActivity.this, "服务器返回数据异常", Toast.LENGTH_LONG).show();
            }

        }

    }

    @SuppressLint("HandlerLeak")
    public Handler contactsHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ActivityCompat.requestPermissions(LiftH5LinkJsActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1000);
                    break;
            }
        }
    };


    @SuppressLint("BroadcastReceiver")
    public class MyWXPayResultBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String status = intent.getStringExtra("payResultCode");
            onPayEvent(status);
        }

    }

    @Override
    public void hideLoading() {
        // Presenter callbacks may come from other threads, so each one is posted to the UI thread.
        // hideLoading is taken as the payment-success signal.
        AndroidUtils.runOnUiThread(this::paySuccess);
    }

    @Override
    public void showWarning(String message) {
        AndroidUtils.runOnUiThread(() -> reviewRecharge(message));
    }

    @Override
    public void showStatus(int code, String message) {
        AndroidUtils.runOnUiThread(() -> sendPayResult(code, message));
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showTip(String message) {
        AndroidUtils.runOnUiThread(() -> showError(message));
    }

    private void sendPayResult(int code, String msg) {
        callJsPayResult(code, msg);
    }

    private void showError(String msg) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    /**
     * Reports using the reqOrderId last stored by setNfcReqOrderId.
     */
    private void reviewRecharge(String msg) {
        dismissLoading();
        notifyRechargeReview(reqOrderId, msg);
    }

    /**
     * 移资完成后,底层调用js 返回 移资流程完成，请等待审核
     *
     * @param reqOrderId reqOrderId
     * @param msg        result message
     */
    public void notifyRechargeReview(String reqOrderId, String msg) {
        // For example, "R1" and "ok" become returnRechargeReview("R1&ok").
        String result = reqOrderId + "&" + msg;
        // quoted so that the message cannot break out of the JS string
        String json = "javascript:returnRechargeReview(" + JSONObject.quote(result) + ")";
        webView.loadUrl(json);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents only start a transfer while the NFC page is showing and an order id is
        // known. The latest order id and amount are copied into the request on each intent.
        if (transferRequest == null) return;
        if (TextUtils.isEmpty(reqOrderId)) {
            ToastUtils.show("移资数据异常");
            return;
        }
        showLoading(AndroidUtils.getString(R.string.loading_transfer_fund));
        transferRequest.reqOrderId = reqOrderId;
        transferRequest.transferAmt = transferAmt;
        transferPresenter.startTransfer(intent, transferRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1000 is the contacts request from contactsHandler. Only the first result is checked,
        // which is CAMERA for the chooser request.
        if (requestCode == 1000) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                contactsPresenter.launchContactPicker();
            }
            return;
        } else if (requestCode == chooserRequestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImageChooser();
            } else if (fileCallback != null) {
                // A denial answers the pending chooser with null, so the page's file input is not
                // left waiting.
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }

        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes through the WebView history. With no history left, it finishes with
        // result code 300.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(300);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
