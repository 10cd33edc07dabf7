package com.cylalix.hftsdk.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylalix.hftsdk.R;
import com.cylalix.hftsdk.presenter.JsPresenter;
import com.cylalix.hftsdk.utils.CommonMethods;

import org.json.JSONObject;

/**
 * Web page (e.g. the electronic invoice) whose script reaches JsPresenter as "AndroidWebView":
 * download a PDF, read a card, close. The page is the "linkUrl" of the "bundle" extra.
 */
public class AndroidJsActivity extends BaseActivity {
    /**
     * Request code JsPresenter.gotoNFCActivity uses for the card reading screen.
     */
    public static final int CARD_READ_REQUEST_CODE = 1000;
    /**
     * Result code of ReadCardNewActivity when it read a card; the data is the "cardInfo" extra.
     */
    public static final int CARD_READ_RESULT_CODE = 100;

    public WebView webView;
    public String linkUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_android_js;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            linkUrl = CommonMethods.unescapeHtml(bundle.getString("linkUrl"));
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData() {
        webView = findViewById(R.id.wv);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsPresenter(this, webView), "AndroidWebView");
        if (!TextUtils.isEmpty(linkUrl)) {
            webView.loadUrl(linkUrl);
        }
    }

    /**
     * The card read by ReadCardNewActivity goes to the page's getCardInfo(text).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CARD_READ_REQUEST_CODE && resultCode == CARD_READ_RESULT_CODE && data != null
                && webView != null) {
            String cardInfo = data.getStringExtra("cardInfo");
            // quoted so that the card text cannot break out of the JS string
            webView.loadUrl("javascript:getCardInfo(" + JSONObject.quote(cardInfo == null ? "" : cardInfo) + ")");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
