/*
 * Thin wrappers over android.util.Log at debug and error level; String.valueOf turns a null
 * message into the text "null".
 */
package com.ixdario.fido.sdk;

import android.util.Log;

/**
 * Hybrid 容器日志
 */
public class HybridLog {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
