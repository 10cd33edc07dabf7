/*
 * Stand-in for the iFlytek xRTC SDK (not served): small helpers.
 */
package com.iflytek.xrtcsdk.basic.util;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;

public final class IXUtil {

    private static final long FAST_CLICK_MS = 500;
    private static long lastClick;

    private IXUtil() {
    }

    /** The app's external files folder, or its internal one; "" without a context. */
    public static String getFilesPath(Context context) {
        if (context == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** True when called again within 500 ms of the previous call. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now - lastClick < FAST_CLICK_MS;
        lastClick = now;
        return fast;
    }
}
