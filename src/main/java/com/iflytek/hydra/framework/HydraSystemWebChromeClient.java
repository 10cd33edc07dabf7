/*
 * Wraps a WebChromeClient and forwards each callback to it, using a plain WebChromeClient when
 * none is given. On top of that it adds three things. JS prompts are first offered to the engine
 * as bridge messages. Full-screen video is placed in a black, touch-consuming container on the
 * decor view, with the status bar hidden and landscape forced. Leaving full screen undoes those
 * changes. The activity is taken from the engine's container at construction, so the engine must
 * already have a container with an activity.
 */
package com.iflytek.hydra.framework;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Description：实现 Webview 加载 html 事件监听及文件上传等操作
 */
public class HydraSystemWebChromeClient extends WebChromeClient {
    /**
     * This is the delegate that receives every callback. It is never null, because the constructor
     * substitutes a default.
     */
    private WebChromeClient mWebChromeClient; // 外部注入的 WebChromeClient
    private HydraEngine mEngine;
    private Activity mActivity;

    /**
     * This holds the orientation to restore when full screen ends. It is first captured at
     * construction and then re-recorded each time the two-argument onShowCustomView runs.
     */
    private int mActivityOrientation;

    /**
     * This tag marks the full-screen container so onHideCustomView can find it on the decor view
     * without keeping a field.
     */
    private static final String VIEW_TAG = "CustomHydraView";

    public HydraSystemWebChromeClient(WebChromeClient webChromeClient, HydraEngine engine) {
        if (webChromeClient == null) {
            this.mWebChromeClient = new WebChromeClient();
        } else {
            this.mWebChromeClient = webChromeClient;
        }
        this.mEngine = engine;
        this.mActivity = engine.getWebViewContainer().getActivity();
        mActivityOrientation = mActivity.getRequestedOrientation();
    }

    /**
     * 设置是否显示状态栏
     */
    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the mask, here FLAG_FULLSCREEN. Passing 0 clears that
        // bit, which shows the status bar; passing the flag sets it, which hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return mWebChromeClient.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return mWebChromeClient.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        mWebChromeClient.getVisitedHistory(callback);
    }

    @Override
    public void onCloseWindow(WebView window) {
        mWebChromeClient.onCloseWindow(window);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        mWebChromeClient.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return mWebChromeClient.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        return mWebChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                        long currentQuota, long estimatedSize,
                                        long totalUsedQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
        mWebChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize,
                totalUsedQuota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        mWebChromeClient.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        mWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * 退出全屏
     */
    @Override
    public void onHideCustomView() {
        // The delegate is told first, then the local full-screen state is undone: status bar,
        // container and orientation, in that order.
        mWebChromeClient.onHideCustomView();
        setStatusBarVisibility(true);
        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        // The container is found by tag rather than by reference, because it was added in
        // onShowCustomView and not stored.
        FrameLayout frameLayout = (FrameLayout) decorView.findViewWithTag(VIEW_TAG);
        decorView.removeView(frameLayout);
        // Orientation is reset only when it actually differs. For example, if portrait was
        // recorded and landscape was forced, portrait is restored; if landscape was already
        // recorded, nothing changes.
        if (mActivityOrientation != mActivity.getRequestedOrientation()) {
            mActivity.setRequestedOrientation(mActivityOrientation);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        HydraLog.d("Js alert with message: " + message + ", url: " + url);
        return mWebChromeClient.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url,
                                    String message, JsResult result) {
        return mWebChromeClient.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        return mWebChromeClient.onJsConfirm(view, url, message, result);
    }

    /**
     * JsBridge 中 API 操作在此中转
     */
    @Override
    public boolean onJsPrompt(final WebView view, final String url, final String message,
                              final String defaultValue, JsPromptResult result) {
        HydraLog.d("Js prompt with message: " + message + ", url: " + url + ", webview: " + view);
        //唤起插件指定 API
        if (mEngine.handleJsMessage(message)) {
            result.confirm();
            return true;
        }
        // Messages the engine does not handle go to the delegate unchanged, along with the result
        // object it must complete.
        return mWebChromeClient.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        return mWebChromeClient.onJsTimeout();
    }

    @TargetApi(21)
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        mWebChromeClient.onPermissionRequest(request);
    }

    @TargetApi(21)
    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        mWebChromeClient.onPermissionRequestCanceled(request);
    }

    /**
     * 监听网页加载进度
     *
     * @param view
     * @param newProgress
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mWebChromeClient.onProgressChanged(view, newProgress);
        HydraLog.d("Load progress changed, progress: " + newProgress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage,
                                         long quota, WebStorage.QuotaUpdater quotaUpdater) {
        mWebChromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        mWebChromeClient.onReceivedIcon(view, icon);
    }

    /**
     * 监听网页标题
     *
     * @param view
     * @param title
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        mWebChromeClient.onReceivedTitle(view, title);
        HydraLog.d("Receive title from html, title: " + title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url,
                                       boolean precomposed) {
        mWebChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onRequestFocus(WebView view) {
        mWebChromeClient.onRequestFocus(view);
    }

    /**
     * 监听全屏
     *
     * @param view
     * @param requestedOrientation
     * @param callback
     */
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // This overload only forwards. It does not build the full-screen container, hide the
        // status bar or change orientation.
        mWebChromeClient.onShowCustomView(view, requestedOrientation, callback);
    }

    /**
     * 全屏
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mWebChromeClient.onShowCustomView(view, callback);
        // On Android the decor view is a FrameLayout, which is why the cast and the MATCH_PARENT
        // FrameLayout params used below work.
        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        FrameLayout fullscreenContainer = new FullscreenHolder(mActivity);
        fullscreenContainer.setTag(VIEW_TAG);
        fullscreenContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The container is added as the last child of the decor view, so it is drawn over the
        // activity content.
        decorView.addView(fullscreenContainer);
        // 隐藏信息栏和标题栏
        setStatusBarVisibility(false);
        // 记录当前方向
        mActivityOrientation = mActivity.getRequestedOrientation();
        // 强制横屏播放
        if (mActivityOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @TargetApi(21)
    @Override
    public boolean onShowFileChooser(WebView view,
                                     ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return mWebChromeClient.onShowFileChooser(view, filePathCallback, fileChooserParams);
    }

    /**
     * Full-screen host: black, filling its parent, and consuming every touch its children leave
     * unhandled, so those touches never reach the page beneath.
     */
    public class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Returning true marks each touch event as consumed by this container.
            return true;
        }
    }
}
