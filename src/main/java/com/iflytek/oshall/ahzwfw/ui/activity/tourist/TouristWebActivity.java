/*
 * Shows a web page in an in-app WebView, taking the address from the launching intent's
 * "extra_url" extra. getInflater builds the view binding that every other method reads, so it must
 * run before initView. initView wires the buttons, configures the WebView, loads the URL and
 * installs a client that copies each loaded page's title into the header. Back presses and the
 * optional hideBack button step back through the WebView history before closing the screen.
 * onDestroy blanks and detaches the WebView before destroying it.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.tourist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.H5TitleHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityTouristWebBinding;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class TouristWebActivity extends BaseUIActivity implements View.OnClickListener {

    /**
     * Assigned in getInflater; every other method dereferences it, so none of them may run before
     * inflation.
     */
    public ActivityTouristWebBinding binding;
    /**
     * Read from the "hideBack" extra; only the exact string "1" shows the extra back button, while
     * null or any other value hides it.
     */
    private String hideBack;
    /**
     * Loaded when the screen starts and also handed to the title handler's more menu; null when
     * the intent lacks the extra.
     */
    private String extraUrl;
    /**
     * Set in initView to this screen and passed to H5TitleHandler as its Activity.
     */
    private Activity activity;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        if(binding.authorizeWeb != null) {
            // Appends a suffix to the default agent with no separator, so pages reading the agent
            // string see it joined directly to the platform value.
            String userAgent = binding.authorizeWeb.getSettings().getUserAgentString() + "iflytek_mmp.linkmessenger";
            binding.authorizeWeb.getSettings().setUserAgentString(userAgent);
            binding.authorizeWeb.getSettings().setJavaScriptEnabled(true);//设置WebView是否允许执行JavaScript脚本,默认false
            binding.authorizeWeb.getSettings().setSupportZoom(true);//设置WebView是否支持使用屏幕控件或手势进行缩放,默认true
            binding.authorizeWeb.getSettings().setBuiltInZoomControls(true);//设置WebView是否使用内置控制机制进行缩放
            binding.authorizeWeb.getSettings().setDisplayZoomControls(false);//设置WebView的内置缩放控件是否可见,是页面放大缩小的图标
            binding.authorizeWeb.getSettings().setUseWideViewPort(true);//设置WebView是否支持viewport
            binding.authorizeWeb.getSettings().setGeolocationEnabled(true);//允许定位
            binding.authorizeWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
            binding.authorizeWeb.getSettings().setLoadWithOverviewMode(true);
            //设置H5 localStorage
            binding.authorizeWeb.getSettings().setDomStorageEnabled(true);
        }
    }

    @Override
    public View getInflater() {
        binding = ActivityTouristWebBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = TouristWebActivity.this;
        binding.crossBack.setOnClickListener(this);
        binding.crossClose.setOnClickListener(this);
        binding.serviceMore.setOnClickListener(this);
        Intent intent = getIntent();
        if(intent != null) {
            extraUrl = intent.getStringExtra("extra_url");
            hideBack = intent.getStringExtra("hideBack");
        }
        // Comparing from the literal side keeps a missing extra, which is null, on the hidden
        // branch.
        if("1".equals(hideBack)) {
            binding.hideBack.setVisibility(View.VISIBLE);
        } else {
            binding.hideBack.setVisibility(View.GONE);
        }
        binding.hideBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onKeyDown: go back one page while history exists, otherwise close
                // the screen.
                if(binding.authorizeWeb != null && binding.authorizeWeb.canGoBack()) {
                    binding.authorizeWeb.goBack();
                } else {
                    finish();
                }
            }
        });
        // Settings are applied before loadUrl so the first page already gets JavaScript, DOM
        // storage and the custom agent.
        initWebViewSetting();
        if(WstStringUtils.isNotBlank(extraUrl)) {
            binding.authorizeWeb.loadUrl(extraUrl);
        } else {
            // finish() only schedules closing, so the client below is still installed on the
            // unused WebView.
            finish();
        }
        binding.authorizeWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself instead of passing it
                // to another app.
                return false;
            }

            //页面加载完成后显示H5标题
            @Override
            public void onPageFinished(WebView view, String url) {
                // 获取H5 title
                String currentTitle = view.getTitle();
                WstLogUtil.i("weview加载h5的标题=" + currentTitle);
                // The header title stays hidden until the first page finishes, then shows the
                // title of whichever page loaded last.
                binding.crossTitle.setVisibility(View.VISIBLE);
                binding.crossTitleTxt.setText(currentTitle);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling on any certificate error aborts that load instead of proceeding, so
                // such a page stays blank.
                handler.cancel();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cross_back:
            case R.id.cross_close:
                finish();
                break;
            case R.id.service_more:
                // The more menu opens only when ClickCountUtil.isFastClick() returns true.
                if(ClickCountUtil.isFastClick()) {
                    // Three empty title strings and the starting URL, not the page currently
                    // shown, are given to the handler.
                    H5TitleHandler h5TitleHandler = new H5TitleHandler(activity)
                            .setServiceTitle("", "", "", extraUrl);
                    h5TitleHandler.setContainer(binding.authorizeWeb, binding.getRoot()).clickTitleMore();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (binding.authorizeWeb != null) {
            // Replacing the page with empty HTML, clearing history and removing the view from its
            // parent all happen before destroy(), so no destroyed WebView stays attached.
            binding.authorizeWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.authorizeWeb.clearHistory();
            ((ViewGroup) binding.authorizeWeb.getParent()).removeView(binding.authorizeWeb);
            binding.authorizeWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The back key is consumed while history exists. For example, after following two
            // links, two presses return to the start page and a third falls through to the default
            // handling, which closes the screen.
            if (binding.authorizeWeb != null && binding.authorizeWeb.canGoBack()){
                binding.authorizeWeb.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
