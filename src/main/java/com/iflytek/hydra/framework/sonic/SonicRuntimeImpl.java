/*
 * Supplies the Sonic layer with platform services: the context, a user agent, cookies, a
 * background thread, response objects and logging. The worker HandlerThread starts on the first
 * postTaskToThread call and is reused for every later task, so tasks run one at a time in the
 * order they were posted.
 */
package com.iflytek.hydra.framework.sonic;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import com.iflytek.hydra.framework.HydraLog;

import java.io.InputStream;

/**
 * Sonic 运行时：提供 Context、UA、Cookie、后台线程与 WebResourceResponse
 */
public class SonicRuntimeImpl {
    private final Context mContext;
    private Handler mWorker;

    public SonicRuntimeImpl(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getUserAgent() {
        try {
            // If the WebView's default user agent cannot be read, this falls back to the
            // http.agent system property, or "" when that is unset.
            return WebSettings.getDefaultUserAgent(mContext);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent", "");
        }
    }

    public String getCookie(String url) {
        try {
            return CookieManager.getInstance().getCookie(url);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * synchronized so that two first calls cannot each start a thread.
     */
    public synchronized void postTaskToThread(Runnable task) {
        if (mWorker == null) {
            HandlerThread thread = new HandlerThread("SonicThread");
            thread.start();
            mWorker = new Handler(thread.getLooper());
        }
        mWorker.post(task);
    }

    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data) {
        return new WebResourceResponse(mimeType, encoding, data);
    }

    public void log(String tag, String message) {
        HydraLog.d(tag, message);
    }
}
