/*
 * Core runtime behind one Hydra page. The constructor wires things in a fixed order: an optional
 * Sonic session, a background HandlerThread for submit and cancel, a local broadcast receiver for
 * proxied activity and permission results, the PluginManager, the web view, the JsBridge exposed
 * to pages as "croodsBridge", and lifecycle, component and network registrations. It then loads
 * the launch URL. Page messages flow in from CroodsBridge to JsBridge, while plugin results and
 * events flow back through execJs and sendEvent. HydraContainerLifecycleCallbacks calls onDestroy
 * when the container dies, and onDestroy undoes these registrations.
 */
package com.iflytek.hydra.framework;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.sdk.SonicSession;
import com.ixdario.fido.sdk.SonicSessionConfig;
import com.ixdario.fido.sdk.SonicConfig;
import com.ixdario.fido.sdk.SonicEngine;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.plugin.additional.deeplink.PluginDeepLink;
import com.iflytek.hydra.framework.sonic.SonicRuntimeImpl;
import com.iflytek.hydra.framework.sonic.SonicSessionClientImpl;

public class HydraEngine {
	/**
	 * Bound to the looper of the "HydraThread" started in the constructor. Tasks given to submit
	 * run there, off the UI thread.
	 */
	private Handler mHandler;
	private HydraWebView mWebView;
	private JsBridge mJsBridge;
	private PluginManager mPluginManager;
	private HydraConfig mConfig;
	/**
	 * The engine only stores this value through setJsVersion and returns it from getJsVersion. It
	 * never interprets it.
	 */
	private String mJsVersion;
	private SonicSession mSonicSession;
	private ProxyEventReceiver mProxyEventReceiver;
	private HydraContainer mWebViewContainer;
	private HydraContainerLifecycleCallbacks mContainerLifecycleCallbacks;
	private SonicSessionClientImpl mSonicSessionClientImpl;

	/**
	 * Handles the two actions registered in the constructor. It unpacks the request code, result
	 * code and original Intent, or the permission and grant arrays, from the extras and gives them
	 * to every running plugin.
	 */
	public class ProxyEventReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			HydraLog.d("Receive proxy event with intent: " + intent);
			if (mPluginManager == null) {
				return;
			}
			String action = intent.getAction();
			if ("hydra.action.activity.result".equals(action)) {
				Intent originIntent = intent.getParcelableExtra("extra_intent");
				// Missing codes read as -1, so plugins must not treat -1 as a real request code.
				int requestCode = intent.getIntExtra("extra_request_code", -1);
				int resultCode = intent.getIntExtra("extra_result_code", -1);

				for (HydraPlugin plugin : mPluginManager.getRunningPlugins()) {
					plugin.onActivityResult(requestCode, resultCode, originIntent);
				}
			} else if ("hydra.action.permission.result".equals(action)) {
				int requestCode = intent.getIntExtra("extra_request_code", -1);
				String[] permissions = intent.getStringArrayExtra("extra_permissions");
				int[] grantResults = intent.getIntArrayExtra("extra_grant_results");

				for (HydraPlugin plugin : mPluginManager.getRunningPlugins()) {
					plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			}
		}
	}

	public HydraEngine(HydraContainer container, String launchUrl, HydraConfig config) {
		mWebViewContainer = container;
		// A null config falls back to the defaults, so later code reads mConfig without checks.
		if (config == null) {
			config = HydraConfig.getDefaultConfig();
		}
		mConfig = config;

		// Sonic is set up before anything else so that onWebViewReady, at the end, can find the
		// session.
		if (mConfig.isEnableSonic()) {
			initSonic(mWebViewContainer.getActivity(), launchUrl);
		}

		HandlerThread thread = new HandlerThread("HydraThread");
		thread.start();
		mHandler = new Handler(thread.getLooper());
		mProxyEventReceiver = new ProxyEventReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("hydra.action.activity.result");
		filter.addAction("hydra.action.permission.result");
		// The receiver is live before mPluginManager is created. onReceive returns early while the
		// manager is null.
		LocalBroadcastManager.getInstance(mWebViewContainer.getActivity()).registerReceiver(mProxyEventReceiver, filter);
		mPluginManager = new PluginManager(this);
		mWebView = mConfig.isEnableX5() ? new HydraSystemWebView(mWebViewContainer.getActivity()) : new HydraSystemWebView(mWebViewContainer.getActivity());
		mWebView.setEngineAndClient(this);
		mJsBridge = new JsBridge(this);
		exposeJsInterface(mWebView, mJsBridge);
		mContainerLifecycleCallbacks = new HydraContainerLifecycleCallbacks(this);
		// Activity containers use application-wide activity callbacks. Fragment containers use
		// their FragmentManager with recursive set to false, so events from child fragments are
		// not reported.
		if (mWebViewContainer instanceof Activity) {
			mWebViewContainer.getActivity().getApplication().registerActivityLifecycleCallbacks(mContainerLifecycleCallbacks);
		} else if (mWebViewContainer instanceof Fragment) {
			((Fragment) mWebViewContainer).getFragmentManager().registerFragmentLifecycleCallbacks(mContainerLifecycleCallbacks, false);
		}

		mWebViewContainer.getActivity().getApplication().registerComponentCallbacks(mContainerLifecycleCallbacks);
		NetStateChangeReceiver.registerReceiver(mWebViewContainer.getActivity());
		// The first load starts only after every registration above is in place.
		onWebViewReady(launchUrl);
	}

	private void exposeJsInterface(HydraWebView webView, JsBridge jsBridge) {
		// Below API 19 no JavaScript interface is added, so pages there cannot reach JsBridge.
		if (Build.VERSION.SDK_INT < 19) {
			HydraLog.d("Disabled addJavascriptInterface() bridge since Android version is old or unsafe");
			return;
		}

		webView.addJavascriptInterface(new CroodsBridge(jsBridge), "croodsBridge");
	}

	private void initSonic(Context context, String launchUrl) {
		// If no SonicEngine instance exists yet, one is created with the application context so
		// that it does not hold the Activity. Later engines reuse that instance.
		if (!SonicEngine.isGetInstanceAllowed()) {
			SonicEngine.createInstance(new SonicRuntimeImpl(context.getApplicationContext()), new SonicConfig.Builder().build());
		}
		SonicSessionConfig.Builder builder = new SonicSessionConfig.Builder();
		builder.setSupportLocalServer(true);
		builder.setAccountRelated(true);
		if (isWebUrl(launchUrl)) {
			mSonicSession = SonicEngine.getInstance().createSession(launchUrl, builder.build());
			if (mSonicSession != null) {
				mSonicSessionClientImpl = new SonicSessionClientImpl();
				mSonicSession.bindClient(mSonicSessionClientImpl);
			}
		}
	}

	private boolean isWebUrl(String url) {
		return url != null && (url.startsWith("http") || url.startsWith("https"));
	}

	/**
	 * Every running plugin is told the new URL before removeRunningPlugins is called. The
	 * notification must therefore come first.
	 */
	public void onPageStarted(String url) {
		if (mPluginManager == null) {
			return;
		}
		for (HydraPlugin plugin : mPluginManager.getRunningPlugins()) {
			plugin.onPageChanged(url);
		}
		mPluginManager.removeRunningPlugins();
	}

	private void onWebViewReady(String launchUrl) {
		HydraLog.d("WebView init finished, with url: " + launchUrl);
		// With a Sonic session, loading is left to the Sonic client once it is bound to the web
		// view and marked ready. Otherwise the URL is loaded directly.
		if (isWebUrl(launchUrl) && mSonicSession != null) {
			mSonicSessionClientImpl.bindWebView(mWebView);
			mSonicSessionClientImpl.clientReady();
		} else {
			loadUrl(launchUrl);
		}
	}

	private void releaseSonic() {
		if (mSonicSession != null) {
			mSonicSession.destroy();
			mSonicSession = null;
		}
	}

	@TargetApi(19)
	public void evaluateJs(final String js) {
		// Empty scripts, and calls with no web view, are ignored. Otherwise the script is posted
		// to the web view's queue, so callers on the HydraThread can use it.
		if (TextUtils.isEmpty(js) || mWebView == null) {
			return;
		}
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.evaluateJavascript(js);
			}
		});
	}

	/**
	 * Hands a plugin's result, together with the message it answers, to JsBridge.
	 */
	public void execJs(HydraPlugin plugin, JsMessage jsMessage, JsResult jsResult) {
		mJsBridge.execJs(plugin, jsMessage, jsResult);
	}

	public HydraConfig getConfig() {
		return mConfig;
	}

	public JsBridge getJsBridge() {
		return mJsBridge;
	}

	public String getJsVersion() {
		return mJsVersion;
	}

	public PluginManager getPluginManager() {
		return mPluginManager;
	}

	public HydraWebView getWebView() {
		return mWebView;
	}

	public HydraContainer getWebViewContainer() {
		return mWebViewContainer;
	}

	public SonicSession getmSonicSession() {
		return mSonicSession;
	}

	public boolean handleJsMessage(String jsMsgStr) {
		return mJsBridge.handleJsMessage(jsMsgStr);
	}

	/**
	 * Like evaluateJs, this posts to the web view so that it can be called from any thread. An
	 * empty URL is ignored.
	 */
	public void loadUrl(final String url) {
		if (TextUtils.isEmpty(url) || mWebView == null) {
			return;
		}
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl(url);
			}
		});
	}

	/**
	 * The receiver is removed and Sonic released before plugins are cleared and the web view is
	 * destroyed. The looper is quit last, which drops any tasks submit has queued but not yet run.
	 */
	public void onDestroy() {
		LocalBroadcastManager.getInstance(mWebViewContainer.getActivity()).unregisterReceiver(mProxyEventReceiver);
		releaseSonic();
		mPluginManager.clearPlugins();
		mWebView.destroy();
		if (mWebViewContainer instanceof Activity) {
			mWebViewContainer.getActivity().getApplication().unregisterActivityLifecycleCallbacks(mContainerLifecycleCallbacks);
		} else if (mWebViewContainer instanceof Fragment) {
			((Fragment) mWebViewContainer).getFragmentManager().unregisterFragmentLifecycleCallbacks(mContainerLifecycleCallbacks);
		}
		mWebViewContainer.getActivity().getApplication().unregisterComponentCallbacks(mContainerLifecycleCallbacks);
		NetStateChangeReceiver.unRegisterObservers();
		NetStateChangeReceiver.unRegisterReceiver(mWebViewContainer.getActivity());
		mHandler.getLooper().quit();
	}

	/**
	 * Looks up PluginDeepLink by its simple class name and, if it is present, opens the URL. A
	 * plugin that is not yet running is then marked running with an empty message, so it receives
	 * later lifecycle and result callbacks.
	 */
	public void openExternal(String url) {
		if (mPluginManager == null) {
			return;
		}
		HydraPlugin deepLink = mPluginManager.getPlugin(PluginDeepLink.class.getSimpleName());
		if (deepLink instanceof PluginDeepLink) {
			((PluginDeepLink) deepLink).openExternal(url);
			if (!mPluginManager.getRunningPlugins().contains(deepLink)) {
				mPluginManager.saveRunningPlugin(deepLink, JsMessage.createEmptyMessage());
			}
		}
	}

	public void sendEvent(HydraEvent event) {
		mJsBridge.sendEvent(event);
	}

	public void setJsVersion(String jsVersion) {
		mJsVersion = jsVersion;
	}

	/**
	 * submit and cancel share one Handler. cancel removes a task only if that same Runnable
	 * instance was posted and has not started yet.
	 */
	public void submit(Runnable task) {
		mHandler.post(task);
	}

	public void cancel(Runnable task) {
		mHandler.removeCallbacks(task);
	}

}
