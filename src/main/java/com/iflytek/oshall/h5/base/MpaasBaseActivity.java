/*
 * Base screen that reports each lifecycle step to the mPaaS tracker. It mirrors the Android
 * lifecycle into its own LifecycleRegistry so it can act as a LifecycleOwner. It also pins the
 * font scale to 1 unless told to follow the system. onCreate drives subclasses through a fixed
 * order: window styling, then the content view from getInflater, then initView and initData.
 */
package com.iflytek.oshall.h5.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.mpaas.mas.adapter.api.MPTracker;

public abstract class MpaasBaseActivity extends BaseActivity implements LifecycleOwner {
    /**
     * Created in onCreate, so getLifecycle returns null before then.
     */
    private  LifecycleRegistry mLifecycleRegistry;
    /**
     * Read by getResources and defaults to false, so resources fetched before onCreate are already
     * scaled to 1. A null stored through setTextSizeFollowSystem would throw there on unboxing.
     */
    private Boolean isFontFollowSystem = false;


    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public Resources getResources() {
        if (isFontFollowSystem) {
            return super.getResources();
        }
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Example: with a system scale of 1.3 and a density of 3.0, the result is a scale of 1 and
        // a scaledDensity of 3.0 instead of 3.9. Sp text therefore renders as it would at default
        // settings.
        if (config.fontScale != 1) {
            config.fontScale = 1;
            // On API 17 and up, a new Context built from the edited configuration supplies the
            // resources, and the display metrics are patched as well. Older releases update the
            // existing Resources in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context context = createConfigurationContext(config);
                res = context.getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }
        }
        return res;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MPTracker.onActivityCreate(this);
        // The registry is made after super.onCreate and moved to CREATED before the subclass hooks
        // run. Observers added in initView or initData therefore start from CREATED.
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        // Default style on API 23+: a transparent status bar, a white window background and dark
        // status-bar icons.
        setScreenState(false, true);
        // getInflater runs twice, and the view from the second call is the one set as content. A
        // null skips setContentView, leaving the subclass to set content itself.
        if (getInflater() != null) {
            setContentView(getInflater());
        }
        // Runs after inflation. A subclass that switches this to true in initView or initData
        // affects only later getResources calls, not views already inflated.
        setTextSizeFollowSystem(false);
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    public abstract View getInflater();


    @Override
    public void onResume() {
        super.onResume();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        MPTracker.onActivityResume(this);
    }

    @Override
    public void onPause() {
        // On the way down the registry state drops before the super call. On the way up, in
        // onStart and onResume, it rises after the super call.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
        MPTracker.onActivityPause(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        MPTracker.onActivityWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onDestroy() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
        MPTracker.onActivityDestroy(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public void onStop() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 状态栏和导航栏颜色
     * 状态栏和导航栏是否为黑底
     */
    public void setScreenState(Boolean isBlack, Boolean isfullScreen) {
        // Below API 23 nothing changes. Each branch overwrites the whole system UI visibility
        // value. isBlack with isfullScreen draws behind the status bar with dark icons, and
        // isBlack alone draws behind it with light icons. isfullScreen alone gives a white
        // background with dark icons, and neither clears all flags. Null arguments throw on
        // unboxing.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            if (isBlack) {
                if (isfullScreen) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                if (isfullScreen) {
                    window.getDecorView().setBackgroundColor(Color.WHITE);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        }
    }


    /**
     * 字体是否随着系统字体大小调节
     *
     * @param isfollow 是否跟随系统字体大小
     */
    public void setTextSizeFollowSystem(Boolean isfollow) {
        // Only the stored flag changes; it takes effect at the next getResources call.
        isFontFollowSystem = isfollow;
    }
}
