package com.iflytek.oshall.wst.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 描述：Toast工具类
 * <p>
 * Only one toast is on screen at a time: a new one cancels the one before it. Calls from a
 * background thread are posted to the main thread. A null context or a blank text shows nothing.
 */
public class WstToastUtil {

    private static Toast mToast;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 底部显示短时间Toast
     *
     * @param context 上下文
     * @param msg     提示内容
     */
    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    /**
     * 底部显示Toast
     *
     * @param context  上下文
     * @param msg      提示内容
     * @param duration 显示时长（毫秒），超过2000毫秒按长时间显示
     */
    public static void showToast(Context context, String msg, int duration) {
        show(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, false);
    }

    /**
     * 居中显示短时间Toast
     *
     * @param context 上下文
     * @param msg     提示内容
     */
    public static void showCenterToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, true);
    }

    private static void show(Context context, final String msg, final int length, final boolean center) {
        if (context == null || WstStringUtils.isBlank(msg)) {
            return;
        }
        // The application context outlives the screen that asked for the toast.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(appContext, msg, length);
                if (center) {
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                }
                mToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showRunnable.run();
        } else {
            mainHandler.post(showRunnable);
        }
    }
}
