/*
 * Shows one web page, opened and closed without a transition animation, with script and DOM
 * storage enabled. BaseActivity.onCreate first calls initViews, which reads the "bundle" extra and
 * sets the title, and then initData, which sets up the WebView, wires the progress bar and loads
 * the url. The page's script reaches the activity through the object registered as
 * "AndroidWebView", whose finish call moves to the UI thread. Back steps through the page history
 * before the screen closes, and onDestroy destroys the WebView before the base class dismisses its
 * dialogs.
 */
package com.cylalix.hftsdk.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cylalix.hftsdk.R;
import com.cylalix.hftsdk.utils.CommonMethods;

/**
 * Web page opened and closed without a transition animation (the year check). The "bundle"
 * extra gives "linkUrl", and "type" and "title" of the check. Its script can close it through
 * "AndroidWebView".finish().
 */
public class H5LinkNoAnmationActivity extends BaseActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public String linkUrl;
    public String type;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_no_animation_link;
    }

    @Override
    public void initViews() {
        // This runs inside onCreate, so the opening transition is suppressed; the same call after
        // finish suppresses the closing one.
        overridePendingTransition(0, 0);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // When the extra is missing, linkUrl stays null and initData loads nothing.
            linkUrl = CommonMethods.unescapeHtml(bundle.getString("linkUrl"));
            type = bundle.getString("type");
            title = bundle.getString("title");
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData() {
        progressBar = findViewById(R.id.myProgressBar);
        webView = findViewById(R.id.h5_link_wv);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // The bar hides once progress reaches 100 and shows for any lower value, so
                    // each new page load brings it back.
                    progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The bridge is registered before loadUrl, so the first page already sees it.
        webView.addJavascriptInterface(new JsBridge(), "AndroidWebView");
        if (!TextUtils.isEmpty(linkUrl)) {
            webView.loadUrl(linkUrl);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is nothing to go back to does the
        // default handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The field is set to null so later null checks, such as the one in onKeyDown, skip a
        // destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public class JsBridge {
        @JavascriptInterface
        public void finish() {
            // JavascriptInterface methods are called off the UI thread, so finish is posted to it;
            // this calls the overridden finish, so closing from script also skips the animation.
            runOnUiThread(H5LinkNoAnmationActivity.this::finish);
        }
    }
}
