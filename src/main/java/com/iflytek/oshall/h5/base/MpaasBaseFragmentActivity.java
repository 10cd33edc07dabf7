/*
 * Same font pinning, window styling and onCreate hook order as the plain activity base, but for a
 * fragment activity. It has no LifecycleRegistry, and every mPaaS tracker call is gated on a
 * stored preference. The gate re-reads the "USER_AUTHORIZATION" preference at each lifecycle step
 * and reports only when it equals "authorization". A value that changes mid-lifetime can leave the
 * tracker with, for example, a resume but no create.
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

import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.mpaas.mas.adapter.api.MPTracker;


public abstract class MpaasBaseFragmentActivity extends BaseFragmentActivity {
    /**
     * Defaults to false, so resources are scaled to 1 even before onCreate. A null would throw
     * when unboxed in getResources.
     */
    private Boolean isFontFollowSystem = false;


    @Override
    public Resources getResources() {
        if (isFontFollowSystem) {
            return super.getResources();
        }
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Example: with a system scale of 0.85 and a density of 2.0, the result is a scale of 1
        // and a scaledDensity of 2.0 instead of 1.7.
        if (config.fontScale != 1) {
            config.fontScale = 1;
            // API 17 and up take resources from a context built with the edited configuration.
            // Earlier releases update the current Resources in place.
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
        // 不恢复已保存的状态
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
        // The literal is on the left, so a missing preference compares as not equal instead of
        // throwing.
        if (("authorization").equals(WstPreferencesUtils.getString(this, "USER_AUTHORIZATION"))) {
            MPTracker.onActivityCreate(this);
        }
        setScreenState(false, true);
        // getInflater runs twice, and the second result becomes the content view. A null leaves
        // the content unset.
        if (getInflater() != null) {
            setContentView(getInflater());
        }
        // Comes after inflation, so switching to true in initView or initData affects only later
        // getResources calls.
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
        if (("authorization").equals(WstPreferencesUtils.getString(this, "USER_AUTHORIZATION"))) {
            MPTracker.onActivityResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (("authorization").equals(WstPreferencesUtils.getString(this, "USER_AUTHORIZATION"))) {
            MPTracker.onActivityPause(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (("authorization").equals(WstPreferencesUtils.getString(this, "USER_AUTHORIZATION"))) {
            MPTracker.onActivityWindowFocusChanged(this, hasFocus);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (("authorization").equals(WstPreferencesUtils.getString(this, "USER_AUTHORIZATION"))) {
            MPTracker.onActivityDestroy(this);
        }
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
        // Below API 23 the window is untouched. Each branch overwrites the full system UI
        // visibility. The default call from onCreate, (false, true), gives a white background with
        // dark status-bar icons, while (false, false) clears every flag.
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
        // Takes effect at the next getResources call; a null would make that call throw.
        isFontFollowSystem = isfollow;
    }
}
