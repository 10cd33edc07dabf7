/*
 * Wraps a WebViewClient supplied by the host app, or a default one, and adds Hydra behaviour on
 * top of it. Each callback goes to the wrapped client first, and this class acts only when that
 * client declines. It then launches dial, messaging, store and deep-link URLs outside the WebView
 * and intercepts resource loads. When JS injection is enabled, a page's hydra or croods script is
 * replaced by the bundled hydra.min.js and the page script's version is recorded in the engine.
 * Other resource URLs are remapped through ResourceApi or handed to the Sonic session, which is
 * also told when a page finishes.
 */
package com.iflytek.hydra.framework;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdario.fido.sdk.SonicSession;
import com.ixdario.fido.sdk.AppLog;
import com.ixdario.fido.sdk.ResourceApi;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统WebView Client
 */

public class HydraSystemWebViewClient extends WebViewClient {

    private static final String TAG = HydraSystemWebViewClient.class.getSimpleName();
    //WebViewClient
    private WebViewClient mWebViewClient;

    //当前Hydra
    private HydraEngine mEngine;

    //Sonic Session
    private SonicSession mSonicSession;

    //系统WebView Client
    public HydraSystemWebViewClient(WebViewClient webViewClient, HydraEngine engine) {
        if (webViewClient == null) {
            mWebViewClient = new WebViewClient();
        } else {
            mWebViewClient = webViewClient;
        }
        this.mEngine = engine;
        // The session is taken from the engine once here; setSonicSession can replace it later.
        mSonicSession = mEngine.getmSonicSession();
    }

    /**
     * Returns the dotted version in a hydra-… or croods-… script name at the end of the URL, or
     * null when there is no such name. For …/hydra-2.1.0.min.js the first pattern matches
     * hydra-2.1.0.min.js and the second pulls out 2.1.0.
     */
    private String getJsVersion(String url) {
        String version = null;

        //解析版本号
        Pattern p1 = Pattern.compile("(hydra|croods)-(\\S*)(.js|.min.js)$");
        Matcher m1 = p1.matcher(url);
        if (m1.find()) {
            String sub = m1.group();
            Pattern p2 = Pattern.compile("([0-9]\\.)+([0-9])");
            Matcher m2 = p2.matcher(sub);
            if (m2.find()) {
                version = m2.group();
            }
        }
        return version;
    }

    /**
     * Returns true, so the WebView does not load the URL, for tel, sms, smsto, mms, mmsto, mailto
     * and market links and for any scheme in the config's deep-link list; otherwise it returns
     * false. The prefix checks run first, so those schemes go out by intent even if the deep-link
     * list also names them.
     */
    private boolean handleSpecialUrl(String url) {
        Uri uri = Uri.parse(url);

        //电话协议
        if (url.startsWith("tel:")) {
            startForUrl(new Intent(Intent.ACTION_DIAL, Uri.parse(url)), url);
            return true;
        }

        //短信
        if (url.startsWith("sms:") ||
                url.startsWith("smsto:") ||
                url.startsWith("mms:") ||
                url.startsWith("mmsto:") ||
                //邮箱
                url.startsWith("mailto:")) {
            startForUrl(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)), url);
            return true;
        }

        //应用商店跳转
        if (url.startsWith("market:")) {
            startForUrl(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), url);
            return true;
        }

        //DeepLink
        if (mEngine.getConfig().getDeepLinkSchemes().contains(uri.getScheme())) {
            mEngine.openExternal(url);
            return true;
        }
        return false;
    }

    /** Starts the app that handles the link; without one the page stays as it is. */
    private void startForUrl(Intent intent, String url) {
        try {
            mEngine.getWebViewContainer().getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity found for url: " + url, e);
        }
    }

    /**
     * Chooses the response in this order: the wrapped client's answer, a stream for a rewritten
     * URL, then the Sonic session. A null result lets the WebView fetch the URL itself.
     */
    private WebResourceResponse interceptRequest(WebView view, String url) {
        WebResourceResponse response = mWebViewClient.shouldInterceptRequest(view, url);
        if (null != response) {
            return response;
        }

        // 提取Web版本号
        String jsVersion = getJsVersion(url);
        // When the URL names a hydra or croods script and injection is on, the engine records that
        // version (JsBridge parses page messages with it) and the bundled asset is served instead;
        // otherwise ResourceApi may rewrite the URL.
        String requestUrl = null;
        // 是否注入js
        if (!TextUtils.isEmpty(jsVersion) && mEngine.getConfig().isEnableJsInject()) {
            //注入指定js
            mEngine.setJsVersion(jsVersion);
            requestUrl = "file:///android_asset/js/hydra.min.js";
        } else {
            requestUrl = ResourceApi.remapUrl(url);
        }

        // Only a rewritten URL is opened here; an unchanged one goes on to the Sonic session.
        if (!url.equals(requestUrl)) {
            try {
                ResourceApi.OpenForReadResult responseStream = ResourceApi.openForRead(mEngine.getWebViewContainer().getActivity(), requestUrl);
                return new WebResourceResponse(responseStream.mimeType, "UTF-8", responseStream.inputStream);
            } catch (IOException e) {
                // Missing files are not logged, other read errors are, and both end in the empty
                // response below.
                if (!(e instanceof FileNotFoundException)) {
                    AppLog.e(TAG, "Error occurred while loading a file (returning a 404).",
                            e);
                }
            }
            // An empty text/plain response with no stream, so a failed rewrite yields no content
            // instead of loading the original URL.
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }

        if (null != mSonicSession) {
            // A null result from the session becomes a null response, leaving the load to the
            // WebView.
            return (WebResourceResponse) mSonicSession.onClientRequestResource(url);
        }
        return null;
    }

    /**
     * 以下方法直接调用内部的mWebViewClient
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        mWebViewClient.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        mWebViewClient.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        mWebViewClient.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(TAG, "Page finished with url: " + url + ", webview: " + view);
        mWebViewClient.onPageFinished(view, url);

        if (mSonicSession != null) {
            // Reported only after the wrapped client has seen the finish.
            mSonicSession.getSessionClient().pageFinish(url);
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        HydraLog.d("Page started with url: " + url + ", webview: " + view);
        mWebViewClient.onPageStarted(view, url, favicon);
        // The engine hears of the new page after the wrapped client has handled it.
        mEngine.onPageStarted(url);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        mWebViewClient.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        mWebViewClient.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        mWebViewClient.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        mWebViewClient.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        mWebViewClient.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        mWebViewClient.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        mWebViewClient.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        mWebViewClient.onUnhandledKeyEvent(view, event);
    }

    /**
     * Replaces the session used by interceptRequest and onPageFinished; null turns both Sonic
     * steps off.
     */
    public void setSonicSession(SonicSession sonicSession) {
        this.mSonicSession = sonicSession;
    }

    /**
     * Both overloads give the wrapped client the first chance, then fall back to interceptRequest
     * with the URL string.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = mWebViewClient.shouldInterceptRequest(view, url);
        if (null != response) {
            return response;
        }
        return interceptRequest(view, url);

    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return mWebViewClient.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView loading the URL; handleSpecialUrl is asked only when
        // the wrapped client declines.
        boolean needOverride = mWebViewClient.shouldOverrideUrlLoading(view, url);
        if (!needOverride) {
            needOverride = handleSpecialUrl(url);
        }
        return needOverride;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = mWebViewClient.shouldInterceptRequest(view, request);
        if (null != response) {
            return response;
        }
        // The request is reduced to its URL string so both overloads share one path.
        return interceptRequest(view, request.getUrl().toString());
    }
}
