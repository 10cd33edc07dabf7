/*
 * WebView that on creation enables JavaScript, DOM storage, a database, geolocation and app cache,
 * and turns on remote debugging for debuggable builds. It binds to an engine once, and every
 * client set on it is wrapped in HydraSystemWebViewClient or HydraSystemWebChromeClient before
 * being installed. Key releases go first to the JS bridge; an unhandled back release then goes to
 * running plugins and then to page history. The client wrappers and the key-release path both use
 * mEngine, so setEngineAndClient must run first.
 */
package com.iflytek.hydra.framework;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Description：WebView 拥有浏览器全部功能，与前端 H5 连接的环节，具体的功能实现需要借助 WebViewClient 与
 * WebChromeClient 实现。这两个类我们已经在继承类中定义，这个类还提供 dom 整个生命周期加载调试
 */
@SuppressWarnings("deprecation")
public class HydraSystemWebView extends WebView implements HydraWebView {

    private HydraEngine mEngine;
    private HydraSystemWebViewClient mWebViewClient;
    /**
     * These hold the wrappers actually installed, not the clients that callers passed in.
     */
    private HydraSystemWebChromeClient mWebChromeClient;

    public HydraSystemWebView(Context context) {
        super(getFixedContext(context));
        initSetting();
    }

    public HydraSystemWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        initSetting();
    }

    public HydraSystemWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        initSetting();
    }

    /**
     * 动态指定应用调试
     */
    @TargetApi(19)
    private void enableRemoteDebugging() {
        try {
            WebView.setWebContentsDebuggingEnabled(true);
        } catch (IllegalArgumentException e) {
            HydraLog.d("Failed to turn on Remote Web Debugging!");
            HydraLog.e(e);
        }
    }

    private static Context getFixedContext(Context ctx) {
        // On API 21 and 22 the view is built on a configuration context created from an empty
        // Configuration; every other level uses the given context unchanged.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return ctx.createConfigurationContext(new Configuration());
        }
        return ctx;
    }

    /**
     * 加载网页属性
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        // An initial scale of 0 leaves the choice of scale to the WebView's default behavior.
        setInitialScale(0);

        setVerticalScrollBarEnabled(false);

        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // This one app-private "database" directory serves as the path for the database,
        // geolocation data and app cache alike.
        String databasePath = getContext().getApplicationContext().getDir(
                "database", Context.MODE_PRIVATE).getPath();
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath);

        // Remote debugging is enabled only when the app is debuggable and the API is at least 19,
        // the level that added setWebContentsDebuggingEnabled.
        if ((0 != (getContext().getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
                && Build.VERSION.SDK_INT >= 19) {
            enableRemoteDebugging();
        }

        settings.setGeolocationDatabasePath(databasePath);

        // Enable DOM storage
        settings.setDomStorageEnabled(true);

        // 设置支持定位
        settings.setGeolocationEnabled(true);

        // Enable AppCache
        settings.setAppCacheMaxSize(1024 * 1024 * 5);
        // The app cache cap set on the previous line is 1024 * 1024 * 5 = 5,242,880 bytes.
        settings.setAppCachePath(databasePath);
        settings.setAppCacheEnabled(true);
    }

    @Override
    public void destroy() {
        // Loading is stopped and child views and wrapper references are dropped before
        // super.destroy, which must come last because the view is unusable afterwards.
        stopLoading();
        clearHistory();
        removeAllViewsInLayout();
        removeAllViews();
        mWebViewClient = null;
        mWebChromeClient = null;
        super.destroy();
    }

    /**
     * 按返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up events are offered to the JS bridge. If the bridge consumes one, neither
        // plugins nor history see it; key-down events skip this check entirely.
        if (event.getAction() == KeyEvent.ACTION_UP && mEngine.getJsBridge().sendKeyEvent(event)) {
            return true;
        }
        // 如果是弹起事件
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            boolean hasProcessed = false;
            // Plugins are asked in order until one returns true; after that, the short-circuit
            // skips onBackClicked for the rest. For example, with plugins A, B and C, if A returns
            // false and B returns true, C is never asked.
            for (HydraPlugin plugin : mEngine.getPluginManager().getRunningPlugins()) {
                if (!hasProcessed && !plugin.onBackClicked()) {
                    continue;
                }
                // 只要有一个进行了处理就可以。
                hasProcessed = true;
            }
            if (hasProcessed) {
                return true;
            }
            // Page history is used only when no plugin claimed the back press; otherwise the key
            // falls through to the default handling.
            if (canGoBack()) {
                goBack();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 执行 Js，不返回 Js 执行结果。
     */
    @TargetApi(19)
    @Override
    public void evaluateJavascript(String js) {
        // Passing a null callback discards whatever value the script evaluates to.
        super.evaluateJavascript(js, null);
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        return mWebChromeClient;
    }

    @Override
    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    @Override
    public void setEngineAndClient(HydraEngine engine) {
        // Binding happens once: a null engine, or any engine after the first, is ignored and the
        // existing clients are kept.
        if (engine == null || this.mEngine != null) {
            return;
        }

        this.mEngine = engine;
        // Default clients are installed through the overridden setters, which wrap them now that
        // mEngine is set.
        this.setWebViewClient(new WebViewClient());
        this.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // The wrapper is built with whatever mEngine holds at that moment, so this setter needs
        // setEngineAndClient to have run first.
        mWebChromeClient = new HydraSystemWebChromeClient(client, mEngine);
        super.setWebChromeClient(mWebChromeClient);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        mWebViewClient = new HydraSystemWebViewClient(client, mEngine);
        super.setWebViewClient(mWebViewClient);
    }
}
