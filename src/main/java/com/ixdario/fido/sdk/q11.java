package com.ixdario.fido.sdk;

import android.app.Activity;

/**
 * 全屏切换
 */
public class q11 {

    /**
     * 进入或退出全屏
     */
    public static void a(Activity activity, boolean fullScreen) {
        ScreenUtils.setFullScreen(activity, fullScreen);
    }
}
