/*
 * Connects an in-app web page to Alipay: it opens Alipay through URL intents, runs Alipay SDK
 * authorization on a background thread, and reports results to the page. The constructor replaces
 * the WebView's client so that links starting with "alipay" go to the installed Alipay app instead
 * of loading in the page. onAliPay, onAliPayAuth and onAliPayRegister each store the incoming
 * message in mJsMessage, but only the authorization path replies through sendResult, via mHandler.
 * When an activity started with REQUEST_CODE_ALIPAY returns, onActivityResult calls the page's
 * getAuthStatus function.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.data.model.AuthResult;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UccpWebInsidePlugin extends HydraPlugin {
    /**
     * The host context, cast to Activity in the constructor; the cast throws if the engine's
     * context is not an Activity.
     */
    private Activity mActivity = null;
    private JsMessage mJsMessage;


    public UccpWebInsidePlugin(HydraEngine engine) {
        super(engine);

        mActivity = (Activity) mContext;

        ((WebView) mEngine.getWebView()).setWebViewClient(new WebViewClient() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Any URL beginning with "alipay", which includes "alipays:", is consumed:
                // returning true keeps the WebView from loading it, whether or not Alipay is
                // installed.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    if (isMobileApp("com.eg.android.AlipayGphone")) {
                        // Started for a result with REQUEST_CODE_ALIPAY, so onActivityResult can
                        // prompt the page to check the auth status again.
                        mActivity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), REQUEST_CODE_ALIPAY);
                    } else {
                        // The toast prefers the application context and falls back to the plugin
                        // context when that is null.
                        if (mContext.getApplicationContext() != null) {
                            WstToastUtil.showCenterToast(mContext.getApplicationContext(), "请先安装支付宝!");
                        } else {
                            WstToastUtil.showCenterToast(mContext, "请先安装支付宝!");
                        }
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


    }

    /**
     * Scans every installed package and compares names without regard to case; an empty list gives
     * false.
     */
    public boolean isMobileApp(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE_ALIPAY results reach the page. With the empty params this loads
        // javascript:getAuthStatus(); and the launches made with request code 200 elsewhere in
        // this class do not match.
        if (requestCode == REQUEST_CODE_ALIPAY) {
            String url = "getAuthStatus";
            String params = "";
            mEngine.getWebView().loadUrl(String.format("javascript:%s(%s);", url, params));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用支付宝支付功能
     */
    public void onAliPay(final JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        // params.get throws JSONException when alipayUrl is missing, and the cast throws when the
        // value is not a string.
        JSONObject params = new JSONObject(String.valueOf(jsMessage.parameters));
        String aliPayUrl = (String) params.get("alipayUrl");
        WstLogUtil.d("alipayUrl", aliPayUrl);
        if (isMobileApp("com.eg.android.AlipayGphone")) {
            // No JsResult is sent for this call, whether or not Alipay is installed.
            mActivity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(aliPayUrl)), 200);
        } else {
            if (mContext.getApplicationContext() != null) {
                WstToastUtil.showCenterToast(mContext.getApplicationContext(), "请先安装支付宝!");
            } else {
                WstToastUtil.showCenterToast(mContext, "请先安装支付宝!");
            }
        }
    }

    /**
     * Holds the most recent alipayAuthUrl; the runnable uses its own final copy, authInfo.
     */
    public String auth_info = null;

    /**
     * 调用支付宝授权功能
     */
    public void onAliPayAuth(final JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        JSONObject params = new JSONObject(String.valueOf(jsMessage.parameters));
        final String authInfo = auth_info = params.getString("alipayAuthUrl");
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(mActivity);
                // authV2 returns the result map directly; posting it as SDK_AUTH_FLAG moves the
                // reply back to mHandler's thread.
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中执行授权，结果通过mHandler回传
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the plugin;
     * handleMessage there turns the auth result map into the page reply.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 resultCode 为“200”时代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // On success the reply is {"authCode": code}; the field map only ever
                        // holds this key, and each success overwrites it.
                        dataMap.put("authCode", authResult.getAuthCode());
                        String dataJson = new Gson().toJson(dataMap);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, dataJson));
                    } else {

                        // 授权失败
                        Map<String, String> dataMap = new HashMap();
                        String dataJson = new Gson().toJson(dataMap);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, dataJson));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Read only by the success branch. Field initialisers run during construction, so it exists
     * before any message can arrive.
     */
    public Map<String, String> dataMap = new HashMap();
    /**
     * Request code that links the Alipay link launch to the onActivityResult callback.
     */
    private static final int REQUEST_CODE_ALIPAY = 4113;
    /**
     * The what value that tags auth results posted to mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Same steps as onAliPay: it reads alipayUrl, opens it in Alipay with request code 200 or
     * shows an install prompt, and sends no JsResult.
     */
    public void onAliPayRegister(final JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        JSONObject params = new JSONObject(String.valueOf(jsMessage.parameters));
        String aliPayUrl = (String) params.get("alipayUrl");
        WstLogUtil.d("alipayUrl", aliPayUrl);
        if (isMobileApp("com.eg.android.AlipayGphone")) {
            mActivity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(aliPayUrl)), 200);
        } else {
            if (mContext.getApplicationContext() != null) {
                WstToastUtil.showCenterToast(mContext.getApplicationContext(), "请先安装支付宝!");
            } else {
                WstToastUtil.showCenterToast(mContext, "请先安装支付宝!");
            }
        }
    }
}
