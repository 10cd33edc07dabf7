/*
 * Shows the user's payment pages in an embedded WebView. initData turns caching off, registers the
 * two client classes and a JavaScript bridge, then loads one of four page addresses chosen by the
 * stored region code, each with the stored token appended as a query parameter. The clients share
 * mCurrentUrl and titles: onPageStarted records the URL, onReceivedTitle files the page title
 * under it, and onPageFinished looks the title up to set the header. Both the on-screen back
 * button and the hardware back key step through WebView history before closing the screen.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityMyPayBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的缴费
 */
public class MyPayActivity extends MpaasBaseActivity implements View.OnClickListener {
    /**
     * Assigned in getInflater, so that must run before initView and initData, which both
     * dereference it.
     */
    public ActivityMyPayBinding binding;
    private Activity activity;
    /**
     * Page URL to page title, written by onReceivedTitle and read by onPageFinished; an empty
     * title is stored as an empty string, which leaves the header text unchanged.
     */
    private Map<String, String> titles = new HashMap<>();
    /**
     * URL of the most recently started page, used as the key under which the next received title
     * is stored.
     */
    private String mCurrentUrl;

    @Override
    public void initData() {
        WebSettings webSetting = binding.webViewLayout.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheEnabled(false);
        binding.webViewLayout.clearCache(true);
        // Web contents debugging is switched on only for builds whose application flags include
        // FLAG_DEBUGGABLE.
        binding.webViewLayout.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        binding.webViewLayout.setWebViewClient(new MyWebViewClient());
        binding.webViewLayout.setWebChromeClient(new MyWebChromeClient());
        // Page JavaScript reaches JSMethod under the name checkLogin, so a call to
        // checkLogin.callBack() starts the native login flow.
        binding.webViewLayout.addJavascriptInterface(new JSMethod(this), "checkLogin");
        // The constant is on the left so that a null region code falls through to the final else
        // branch instead of throwing.
        if ("340000000000".equals(WstSpHandler.getUpDm())) {
            String url = "https://www.ahzwfw.gov.cn/unitypaywb-app/html5/html/pay-home.html?token=" + WstSpHandler.getToken();
            binding.webViewLayout.loadUrl(url);
        } else if ("340500000000".equals(WstSpHandler.getUpDm())) {
            String url = "https://mas.ahzwfw.gov.cn/wmh-h5/mine/mypay.html?token=" + WstSpHandler.getToken();
            binding.webViewLayout.loadUrl(url);
        } else if ("340800000000".equals(WstSpHandler.getUpDm())) {
            String url = "https://aq.ahzwfw.gov.cn/wechat/user/userCenter/myPayMent.shtml?token=" + WstSpHandler.getToken();
            binding.webViewLayout.loadUrl(url);
        } else {
            // Any other region code builds the address from the stored web item base plus the same
            // path used in the first branch.
            String url = WstSpHandler.getWebItem() + "/unitypaywb-app/html5/html/pay-home.html?token="
                    + WstSpHandler.getToken();
            binding.webViewLayout.loadUrl(url);
        }
    }

    @Override
    public void initView() {
        activity = this;
        binding.payBack.setOnClickListener(this);
        binding.homeNotice.setOnClickListener(this);
        ///判断是否有网络
        if (!WstNetStateUtil.isNetworkConnected(activity)) {
            binding.webViewLayout.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.VISIBLE);
        }
        binding.errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                ///判断是否有网络
                if (!WstNetStateUtil.isNetworkConnected(activity)) {
                    WstToastUtil.showToast(activity, "世间最遥远的距离是没有网络~");
                } else {
                    binding.webViewLayout.reload();
                    binding.webViewLayout.setVisibility(View.VISIBLE);
                    binding.errorView.setVisibility(View.GONE);
                }
            }
        });
    }

    public class JSMethod {
        public Context mContext;

        public JSMethod(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void callBack() {
            // Starts the login flow with an empty argument and then closes this page; mContext is
            // not used here, the outer activity is.
            WstLoginHandler mWstLoginHandler = new WstLoginHandler(activity);
            mWstLoginHandler.startWstLogin("");
            finish();
        }
    }

    @Override
    public View getInflater() {
        binding = ActivityMyPayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // home_notice always closes the page, while pay_back first walks back through WebView
        // history and closes only when there is none.
        switch (v.getId()) {
            case R.id.home_notice:
                finish();
                break;
            case R.id.pay_back:
                if (binding.webViewLayout.canGoBack()) {
                    binding.webViewLayout.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String text = title;
            if (TextUtils.isEmpty(title)) {
                text = "";
            }
            // onReceivedTitle gets no URL, so the title is keyed by mCurrentUrl; the header
            // changes only when the title for a URL has been stored before that page finishes.
            titles.put(mCurrentUrl, text);
        }
    }

    public class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = titles.get(url);
            if (!TextUtils.isEmpty(title)) {
                binding.payTitle.setText(title);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mCurrentUrl = url;
        }
    }

    @Override //监听后退键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while WebView history exists; otherwise it finishes the activity
        // and still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webViewLayout.canGoBack()) {
            binding.webViewLayout.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); //结束当前页面
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setScreenState(Boolean isFullScreen, Boolean isHiddenVirtualKey) {
        // The arguments are ignored and true and false are always forwarded.
        super.setScreenState(true, false);
    }
}
