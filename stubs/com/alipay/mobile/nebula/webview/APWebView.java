/*
 * Stand-in for the mPaaS Nebula H5 container (not served): the web view of a page.
 */
package com.alipay.mobile.nebula.webview;

import android.view.View;
import android.webkit.ValueCallback;

public interface APWebView {

    View getView();

    String getUrl();

    void loadUrl(String url);

    void reload();

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    APHitTestResult getHitTestResult();
}
