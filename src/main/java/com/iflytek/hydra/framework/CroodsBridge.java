/*
 * Receives calls from page JavaScript through the WebView JavascriptInterface and hands each
 * message string unchanged to JsBridge, returning its boolean result.
 */
package com.iflytek.hydra.framework;

import android.webkit.JavascriptInterface;

import org.json.JSONException;

public class CroodsBridge {
    private JsBridge mJsBridge;

    public CroodsBridge(JsBridge jsBridge) {
        mJsBridge = jsBridge;
    }

    @JavascriptInterface
    public boolean exec(String msgStr) throws JSONException, IllegalAccessException {
        return mJsBridge.handleJsMessage(msgStr);
    }
}
