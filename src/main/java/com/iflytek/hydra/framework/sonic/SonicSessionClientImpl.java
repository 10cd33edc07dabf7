/*
 * Connects a Sonic session to a Hydra web view. bindSession and bindWebView set the two ends,
 * clientReady tells the session the view is ready, and loadUrl posts the load to the view. Calls
 * made before the matching bind are dropped without notice.
 */
package com.iflytek.hydra.framework.sonic;

import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraWebView;
import com.ixdario.fido.sdk.SonicSession;

/**
 * Sonic 会话客户端：把会话与 Hydra 的 WebView 连起来
 */
public class SonicSessionClientImpl {
    private SonicSession mSession;
    private HydraWebView mWebView;

    public void bindSession(SonicSession session) {
        mSession = session;
    }

    public void bindWebView(HydraWebView webView) {
        mWebView = webView;
    }

    /**
     * WebView 已就绪，由会话决定如何加载
     */
    public void clientReady() {
        if (mSession != null) {
            mSession.onClientReady();
        }
    }

    public void loadUrl(final String url) {
        if (mWebView == null) {
            return;
        }
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    public void pageFinish(String url) {
        HydraLog.d("Sonic page finished: " + url);
    }
}
