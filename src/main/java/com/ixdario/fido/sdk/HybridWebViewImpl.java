/*
 * Wraps one system WebView. init builds the PluginManager, installs a WebViewClient that posts
 * page events to it, then initializes the plugins. Host lifecycle calls are forwarded to the
 * PluginManager, and resume and pause also act on the WebView and its timers unless keepRunning
 * holds them awake in the background. loadUrlIntoView can swap in a fresh PluginManager before
 * loading. It then tells the HybridInterfaceImpl, so a plugin waiting for an activity result is
 * found among the new instances.
 */
package com.ixdario.fido.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 基于系统 WebView 的 HybridWebView：页面开始、结束加载与主文档出错时，向插件与容器发
 * "onPageStarted"、"onPageFinished"、"onReceivedError"（{errorCode, description, url}）消息。
 */
public class HybridWebViewImpl implements HybridWebView {
    private final WebView mEngine;
    /**
     * Non-null only after init, which is what isInitialized checks.
     */
    private HybridInterfaceImpl mInterface;
    private HybridPreferences mPreferences;
    private List<PluginEntry> mPluginEntries;
    private PluginManager mPluginManager;
    /**
     * Last URL given to loadUrlIntoView; null until the first load.
     */
    private String mLoadedUrl;

    public HybridWebViewImpl(WebView engine) {
        mEngine = engine;
    }

    /**
     * 创建页面引擎（系统 WebView，开启 JavaScript 与 DOM Storage）
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebView createEngine(Context context) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return webView;
    }

    @Override
    public View getView() {
        return mEngine;
    }

    @Override
    public boolean isInitialized() {
        return mInterface != null;
    }

    @Override
    public void init(HybridInterfaceImpl hybridInterface, List<PluginEntry> pluginEntries,
                     HybridPreferences preferences) {
        if (isInitialized()) {
            throw new IllegalStateException("Already initialized!");
        }
        mInterface = hybridInterface;
        mPluginEntries = pluginEntries;
        // A null preferences argument becomes an empty set, so getPreferences never returns null
        // after init.
        mPreferences = preferences == null ? new HybridPreferences() : preferences;
        // The client below reads this field at call time, so after loadUrlIntoView replaces the
        // manager, page events go to the new one.
        mPluginManager = new PluginManager(this, hybridInterface, pluginEntries);
        mEngine.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPluginManager.postMessage("onPageStarted", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPluginManager.postMessage("onPageFinished", url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors of images, scripts and other subresources are dropped; only a failed main
                // document is reported.
                if (!request.isForMainFrame()) {
                    return;
                }
                JSONObject data = new JSONObject();
                try {
                    data.put("errorCode", error.getErrorCode());
                    data.put("description", String.valueOf(error.getDescription()));
                    data.put("url", request.getUrl().toString());
                } catch (JSONException e) {
                    // keys and values are valid
                }
                mPluginManager.postMessage("onReceivedError", data);
            }
        });
        mPluginManager.init();
    }

    @Override
    public PluginManager getPluginManager() {
        return mPluginManager;
    }

    @Override
    public HybridPreferences getPreferences() {
        return mPreferences;
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        if (url == null) {
            return;
        }
        // On the first load mLoadedUrl is null, so the plugins made by init are kept even when
        // recreatePlugins is true.
        if (recreatePlugins && mLoadedUrl != null) {
            // Old plugins get onDestroy before replacements are built from the same entries.
            mPluginManager.onDestroy();
            mPluginManager = new PluginManager(this, mInterface, mPluginEntries);
            mPluginManager.init();
            if (mInterface != null) {
                // Lets the interface resolve a saved waiting plugin against the new manager and
                // replay a held result.
                mInterface.onHybridInit(mPluginManager);
            }
        }
        mLoadedUrl = url;
        mEngine.loadUrl(url);
    }

    @Override
    public void reload() {
        mEngine.reload();
    }

    @Override
    public void handleStart() {
        if (mPluginManager != null) {
            mPluginManager.onStart();
        }
    }

    @Override
    public void handleResume(boolean keepRunning) {
        // Before init there is no plugin manager, so resume and pause do nothing.
        if (!isInitialized()) {
            return;
        }
        mEngine.onResume();
        mEngine.resumeTimers();
        mPluginManager.onResume(keepRunning);
    }

    @Override
    public void handlePause(boolean keepRunning) {
        if (!isInitialized()) {
            return;
        }
        // Plugins hear the pause first; the WebView is paused only when the container need not
        // keep running, and pauseTimers stops timers of every WebView in the process.
        mPluginManager.onPause(keepRunning);
        if (!keepRunning) {
            mEngine.onPause();
            mEngine.pauseTimers();
        }
    }

    @Override
    public void handleStop() {
        if (mPluginManager != null) {
            mPluginManager.onStop();
        }
    }

    @Override
    public void handleDestroy() {
        // Plugins are destroyed first, while the WebView is still alive, then loading is stopped
        // before the engine is destroyed.
        if (mPluginManager != null) {
            mPluginManager.onDestroy();
        }
        mEngine.stopLoading();
        mEngine.destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mPluginManager != null) {
            mPluginManager.onNewIntent(intent);
        }
    }
}
