/*
 * Writes one debug-level line through android.util.Log.
 */
package com.ixdario.fido.sdk;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
