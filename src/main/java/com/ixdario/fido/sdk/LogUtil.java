/*
 * Static wrappers over android.util.Log: log writes at info level, logDebug at debug, logWarning
 * at warn, and logError and logException at error, with only logException adding a stack trace.
 */
package com.ixdario.fido.sdk;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logWarning(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
