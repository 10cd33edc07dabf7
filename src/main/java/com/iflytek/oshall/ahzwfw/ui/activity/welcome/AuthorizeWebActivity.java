/*
 * Hosts a single WebView for an authorization page whose address arrives in the extraUrl extra; a
 * blank address finishes the activity at once. The optional back control, shown only when hideBack
 * is "1", and the hardware back key both step back through the page history before leaving.
 * onDestroy empties and detaches the WebView before destroying it.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.welcome;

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

import com.iflytek.oshall.ahzwfw.databinding.ActivityAuthorizeWebBinding;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class AuthorizeWebActivity extends BaseUIActivity {
	private String extraUrl;
	private String hideBack;
	private Activity activity;
	public ActivityAuthorizeWebBinding binding;

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebViewSetting() {
		if (binding.authorizeWeb != null) {
			String userAgentString = binding.authorizeWeb.getSettings().getUserAgentString();
			// The server sees the stock user agent followed by a fixed suffix.
			String userAgent = userAgentString + "iflytek_mmp.linkmessenger";
			binding.authorizeWeb.getSettings().setUserAgentString(userAgent);
			//支持app脚本
			binding.authorizeWeb.getSettings().setJavaScriptEnabled(true);
			binding.authorizeWeb.getSettings().setSupportZoom(true);
			binding.authorizeWeb.getSettings().setBuiltInZoomControls(true);// 设置内置的缩放控件
			//不显示webview缩放按钮
			binding.authorizeWeb.getSettings().setDisplayZoomControls(false);
			// A wide viewport together with overview mode makes pages open zoomed out to fit the
			// screen width.
			binding.authorizeWeb.getSettings().setUseWideViewPort(true);
			binding.authorizeWeb.getSettings().setGeolocationEnabled(true);
			//让 webview 单列布局
			binding.authorizeWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			binding.authorizeWeb.getSettings().setLoadWithOverviewMode(true);
			//开启DOM storage API 功能
			binding.authorizeWeb.getSettings().setDomStorageEnabled(true);
		}
	}


	@Override
	public View getInflater() {
		binding = ActivityAuthorizeWebBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		activity = this;

		Intent intent = getIntent();
		if (intent != null) {
			extraUrl = intent.getStringExtra("extraUrl");
			hideBack = intent.getStringExtra("hideBack");
		}
		if ("1".equals(hideBack)) {
			binding.hideBack.setVisibility(View.VISIBLE);
		} else {
			binding.hideBack.setVisibility(View.GONE);
		}
		binding.hideBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because history is tried first, only the first page closes the activity.
				if (binding.authorizeWeb != null && binding.authorizeWeb.canGoBack()) {
					binding.authorizeWeb.goBack();
				} else {
					finish();
				}
			}
		});

		initWebViewSetting();
		if (WstStringUtils.isNotBlank(extraUrl)) {
			binding.authorizeWeb.loadUrl(extraUrl);
		} else {
			// With a blank URL there is nothing to show, so the activity closes.
			this.finish();
		}

		binding.authorizeWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load each navigated link itself rather than
				// handing it to another app.
				return false;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling the handler stops loading any page whose certificate check fails.
				handler.cancel();
			}
		});
	}

	@Override
	public void onDestroy() {
		if (binding.authorizeWeb != null) {
			// Loading empty content first stops any running page. History is then cleared and the
			// view is removed from its parent and destroyed, all before super.onDestroy().
			binding.authorizeWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			binding.authorizeWeb.clearHistory();
			((ViewGroup) binding.authorizeWeb.getParent()).removeView(binding.authorizeWeb);
			binding.authorizeWeb.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键
		if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.authorizeWeb != null && binding.authorizeWeb.canGoBack()) {
			binding.authorizeWeb.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
