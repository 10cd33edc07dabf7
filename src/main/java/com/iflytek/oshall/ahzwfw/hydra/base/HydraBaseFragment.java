/*
 * Fragment base that hosts a Hydra web container. onCreate creates the plugin helper, so
 * hydraLoadUrl must run after it; hydraLoadUrl builds the Hydra for a URL, adds the helper's
 * plugins, configures the WebView and fills the given container. addPlugin and registerPlugin work
 * only after hydraLoadUrl has created mHydra and silently do nothing before then. onDestroy asks
 * the chrome client to recycle its runnable.
 */
package com.iflytek.oshall.ahzwfw.hydra.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.iflytek.hydra.framework.Hydra;
import com.iflytek.hydra.framework.HydraContainer;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.oshall.ahzwfw.hydra.control.HydraPluginHelper;
import com.iflytek.oshall.ahzwfw.hydra.control.MyWebChromeClient;

public class HydraBaseFragment extends Fragment implements HydraContainer {

    public Hydra mHydra;
    public WebView mHydraWebView;
    public MyWebChromeClient mHydraWebChromeClient;
    public HydraPluginHelper mHydraPluginHelper;

    public void hydraLoadUrl(ViewGroup container, HydraContainer hydraContainer, String url) {

        mHydra = new Hydra(hydraContainer, url);
        // Plugins are attached before the view is configured; mHydraPluginHelper is null until
        // onCreate has run.
        mHydraPluginHelper.addAllPlugin(mHydra);

        mHydraWebView = (WebView) mHydra.getView();

        // The marker is appended straight onto the existing agent string with no separator.
        String userAgentString = mHydraWebView.getSettings().getUserAgentString()
                + "iflytek_mmp.linkmessenger";

        mHydraWebView.getSettings().setUserAgentString(userAgentString);

        //是否支持js
        mHydraWebView.getSettings().setJavaScriptEnabled(true);

        // Zoom is fully off here, unlike the activity variant, which enables pinch zoom.
        mHydraWebView.getSettings().setSupportZoom(false);
        mHydraWebView.getSettings().setBuiltInZoomControls(false);

        mHydraWebView.getSettings().setUseWideViewPort(true);
        mHydraWebView.getSettings().setGeolocationEnabled(true);
        mHydraWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 如果页面超过缩放比例则使其缩放到合适大小
        mHydraWebView.getSettings().setLoadWithOverviewMode(true);

        // The fragment is passed in, so the chrome client works with this fragment.
        mHydraWebChromeClient = new MyWebChromeClient(this);

        mHydraWebView.setWebChromeClient(mHydraWebChromeClient);

        container.addView(mHydra.getView(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    public void addPlugin(HydraPlugin plugin) {
        // Before hydraLoadUrl, the plugin is dropped with no error.
        if (mHydra != null) {
            mHydra.addPlugin(plugin);
        }
    }

    public void registerPlugin(String prefix, String classPath) {
        if (mHydra != null) {
            mHydra.registerPlugin(prefix, classPath);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHydraPluginHelper = new HydraPluginHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if hydraLoadUrl was never called.
        if (mHydraWebChromeClient != null) {
            mHydraWebChromeClient.recycleRunnable();
        }
    }
}
