/*
 * Stand-in for the liveness_action SDK (not served): its log, written to android.util.Log.
 */
package com.liveness_action.lib.util;

import android.util.Log;

public final class AWLogger {

    private static final String TAG = "AWLogger";

    private AWLogger() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
