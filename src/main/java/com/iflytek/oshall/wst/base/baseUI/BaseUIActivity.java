package com.iflytek.oshall.wst.base.baseUI;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * 描述：基础页面
 * <p>
 * The base of the screens that may run before the user has agreed to the privacy terms (launch,
 * consent, tourist mode), so it reports nothing to the mPaaS trackers. It has the same contract as
 * MpaasBaseActivity: onCreate sets the default bars, then attaches the view from getInflater,
 * then calls initView and initData. It is a FragmentActivity, so that screens may host fragments.
 */
public abstract class BaseUIActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default look is a transparent status bar with dark icons on a white decor view.
        setScreenState(false, true);
        View contentView = getInflater();
        if (contentView != null) {
            setContentView(contentView);
        }
        initView();
        initData();
    }

    /**
     * 页面布局
     */
    public abstract View getInflater();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 状态栏和导航栏颜色
     *
     * @param isBlack      状态栏内容是否在深色背景上显示（布局延伸到状态栏下）
     * @param isfullScreen 是否使用浅色状态栏（深色图标）
     */
    public void setScreenState(Boolean isBlack, Boolean isfullScreen) {
        // Below API 23 nothing changes, since the light status bar flag needs API 23. Both Boolean
        // arguments must be non-null or unboxing throws.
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
}
