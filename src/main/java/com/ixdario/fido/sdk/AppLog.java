/*
 * Forwards messages to android.util.Log at debug, info, warning or error level. The error level
 * has a second form that also logs a throwable.
 */
package com.ixdario.fido.sdk;

import android.util.Log;

/**
 * 日志：d 调试，i 信息，w 警告，e 错误（可带异常）
 */
public class AppLog {

    public static void d(String tag, String message) {
        // String.valueOf makes a null message print as "null" instead of passing null on to Log.
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        // Log also prints the throwable's stack trace after the message.
        Log.e(tag, String.valueOf(message), throwable);
    }
}
