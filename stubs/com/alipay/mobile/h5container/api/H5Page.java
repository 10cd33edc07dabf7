/*
 * Stand-in for the mPaaS Nebula H5 container (not served): one open H5 page.
 */
package com.alipay.mobile.h5container.api;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.webview.APWebView;

public interface H5Page {

    /** The start parameters (the Bundle given to MPNebula.startUrl / startApp, plus "url" or "appId"). */
    Bundle getParams();

    APWebView getWebView();

    H5Context getContext();

    H5Bridge getBridge();

    /** Whether the page is a mini program (tiny app) rather than a plain H5 page. */
    boolean isTinyApp();

    /** Sends an event to the page's native side (plugins first, then the container, e.g. h5ToolbarBack). */
    void sendEvent(String action, JSONObject param);
}
