/*
 * Activity base that hosts a Hydra web container and serves as its own LifecycleOwner. Its
 * registry is moved to CREATED, STARTED and DESTROYED in the matching callbacks. onCreate discards
 * saved state, creates the plugin helper, pins the font scale and sets a transparent status bar
 * with dark icons. hydraLoadUrl then builds and configures the WebView and forwards page titles to
 * onWebViewTitle for subclasses. getResources applies the font pinning on every lookup while
 * isFontFollowSystem is false.
 */
package com.iflytek.oshall.ahzwfw.hydra.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.iflytek.hydra.framework.Hydra;
import com.iflytek.hydra.framework.HydraContainer;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.mobilex.hybrid.base.BaseWebActivity;
import com.iflytek.oshall.ahzwfw.hydra.control.HydraPluginHelper;
import com.iflytek.oshall.ahzwfw.hydra.control.MyWebChromeClient;

public class HydraBaseWebActivity extends BaseWebActivity implements HydraContainer, LifecycleOwner {
    public Hydra mHydra;
    public WebView mHydraWebView;
    public MyWebChromeClient mHydraWebChromeClient;
    public HydraPluginHelper mHydraPluginHelper;
    /**
     * Read by getResources on each call; while false, a system font scale other than 1 is replaced
     * by 1.
     */
    private Boolean isFontFollowSystem = false;//字体是否跟随系统;

    /**
     * Created in onCreate after super.onCreate returns, so getLifecycle returns null before that
     * point.
     */
    private LifecycleRegistry mLifecycleRegistry;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ViewGroup buildWebContainer() {
        // No container is built here; callers of hydraLoadUrl pass their own.
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void hydraLoadUrl(ViewGroup container, HydraContainer hydraContainer, String url) {

        mHydra = new Hydra(hydraContainer, url);
        mHydraPluginHelper.addAllPlugin(mHydra);

        mHydraWebView = (WebView) mHydra.getView();

        String userAgentString = mHydraWebView.getSettings().getUserAgentString()
                + "iflytek_mmp.linkmessenger";

        mHydraWebView.getSettings().setUserAgentString(userAgentString);

        // Remote debugging is enabled only when the app's FLAG_DEBUGGABLE bit is set; the setting
        // is static and so applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mHydraWebView.getSettings().setDomStorageEnabled(true);//存储
        //是否支持js
        mHydraWebView.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom is on while the on-screen zoom buttons stay hidden.
        mHydraWebView.getSettings().setSupportZoom(true);
        mHydraWebView.getSettings().setBuiltInZoomControls(true);
        mHydraWebView.getSettings().setDisplayZoomControls(false);
        mHydraWebView.getSettings().setUseWideViewPort(true);
        mHydraWebView.getSettings().setGeolocationEnabled(true);
        mHydraWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 如果页面超过缩放比例则使其缩放到合适大小
        mHydraWebView.getSettings().setLoadWithOverviewMode(true);

        // The anonymous subclass runs the base title handling first, then hands each title to
        // onWebViewTitle.
        mHydraWebChromeClient = new MyWebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                HydraBaseWebActivity.this.onWebViewTitle(view, title);
            }
        };

        mHydraWebView.setWebChromeClient(mHydraWebChromeClient);

        container.addView(mHydra.getView(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Empty hook that subclasses override to receive page titles.
     */
    public void onWebViewTitle(WebView view, String title) {

    }

    public void addPlugin(HydraPlugin plugin) {
        if (mHydra != null) {
            mHydra.addPlugin(plugin);
        }
    }

    public void registerPlugin(String prefix, String classPath) {
        if (mHydra != null) {
            mHydra.registerPlugin(prefix, classPath);
        }
    }

    /**
     * The conditional yields null in both cases, so the superclass never restores saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 不恢复已保存的状态
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);

        // The registry is created before CREATED is set, and observers added later start from this
        // state.
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        mHydraPluginHelper = new HydraPluginHelper();
        // Defaults to font scale pinned at 1 and a non-full-screen layout with dark status bar
        // text.
        setTextSizeFollowSystem(false);
        setScreenState(false, true);
    }

    @Override
    public void onDestroy() {
        // DESTROYED is set before super.onDestroy, so observers see it before teardown runs.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
        if (mHydraWebChromeClient != null) {
            mHydraWebChromeClient.recycleRunnable();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart returns.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
    /**
     * 设置屏幕状态
     */
    public void setScreenState(Boolean isFullScreen, Boolean isDarkText) {

        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 the method changes nothing, since the light status bar flag needs that
            // level.
            Window window = getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Draw the main interface content into the area of the screen,
            // The status bar will still be visible, but the content will appear behind the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Set the status bar to transparent
            window.setStatusBarColor(Color.TRANSPARENT);
            // For example, (true, true) lays content out under the transparent bar with dark
            // icons, while (false, false) only resets visibility flags.
            if (isFullScreen) {
                if (isDarkText) {
                    // Full screen dark text
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    //Full screen white text
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                if (isDarkText) {
                    //not full screen dark text
                    //The status bar background color setting cannot be too light to avoid the weak white text.
                    window.getDecorView().setBackgroundColor(Color.WHITE);
                    // Only the light status bar flag is set, without the layout flags, so content
                    // stays below the bar.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    //Not full screen white text
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        }

    }

    // 设置字体是否跟随系统
    public void setTextSizeFollowSystem(Boolean isFontFollowSystem) {
        this.isFontFollowSystem = isFontFollowSystem;
    }

    @Override
    public Resources getResources() {
        // Called often by the framework; when following the system, the stock resources are
        // returned untouched.
        if (isFontFollowSystem) {
            return super.getResources(); // 跟随系统字体
        }
        //不跟随系统
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // 获取屏幕参数：获取屏幕密度
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        //api:17，更新配置，更新屏幕参数
        float fontScale = configuration.fontScale;
        // With a system font scale of 1.3 it becomes 1, and scaledDensity is set equal to density,
        // for example 3.0 on a 3x screen, so sp sizes render like dp.
        if (fontScale != 1) {
            configuration.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API 17 and above, a configuration context supplies fresh resources, and
                // scaledDensity is also changed on the original display metrics object.
                resources = createConfigurationContext(configuration).getResources();
                displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
            } else {
                // On older API levels, the existing resources object is updated in place instead.
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        // When the scale is already 1, the unchanged super resources are returned.
        return resources;
        }

}
