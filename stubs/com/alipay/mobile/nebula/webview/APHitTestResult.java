/*
 * Stand-in for the mPaaS Nebula H5 container (not served): what a long press on the page hit (type as in
 * android.webkit.WebView.HitTestResult, e.g. 5 = image, and its extra, e.g. the image URL).
 */
package com.alipay.mobile.nebula.webview;

public class APHitTestResult {

    private final int type;
    private final String extra;

    public APHitTestResult(int type, String extra) {
        this.type = type;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }
}
