/*
 * Static wrappers over android.util.Log at info, warn and error level with the caller's tag; d
 * instead logs at debug under the fixed tag "Logger" with a stack trace.
 */
package com.ixdario.fido.sdk;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * 调试日志，带上异常堆栈
     */
    public static void d(String message, Throwable throwable) {
        Log.d(TAG, String.valueOf(message), throwable);
    }
}
