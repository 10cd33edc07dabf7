/*
 * Exposes three methods to JavaScript in a WebView and forwards them to the hosting
 * AndroidJsActivity: downloading a file behind a loading indicator, opening the card-reading
 * screen for a result, and closing the activity.
 */
package com.cylalix.hftsdk.presenter;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cylalix.hftsdk.http.HttpRequests;
import com.cylalix.hftsdk.http.ResponseCallback;
import com.cylalix.hftsdk.ui.AndroidJsActivity;
import com.cylalix.hftsdk.ui.ReadCardNewActivity;

import org.json.JSONObject;

public class JsPresenter {
    public AndroidJsActivity activity;
    public WebView webView;

    /**
     * The cast requires the activity to be an AndroidJsActivity, otherwise it throws
     * ClassCastException.
     */
    public JsPresenter(Activity activity, WebView webView) {
        this.activity = (AndroidJsActivity) activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void downloadPdf(String url, String path) {
        activity.showLoading("下载中");
        // Loading is dismissed on both success and failure so the indicator does not stay on
        // screen.
        HttpRequests.sendBasicRequest(url, path, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                activity.dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                activity.dismissLoading();
            }
        });
    }

    @JavascriptInterface
    public void gotoNFCActivity() {
        // The result comes back to the activity under CARD_READ_REQUEST_CODE.
        activity.openActivityForResult(ReadCardNewActivity.class, null, AndroidJsActivity.CARD_READ_REQUEST_CODE);
    }

    @JavascriptInterface
    public void finish() {
        activity.finish();
    }

}
