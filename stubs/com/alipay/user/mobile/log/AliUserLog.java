/*
 * Stand-in for the Alipay account SDK (not served): its log, written to android.util.Log.
 */
package com.alipay.user.mobile.log;

import android.util.Log;

public final class AliUserLog {
    private AliUserLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
