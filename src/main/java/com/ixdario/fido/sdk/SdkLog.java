package com.ixdario.fido.sdk;

import android.util.Log;

/**
 * Debug log of the web chrome helpers.
 */
public final class SdkLog {
    private SdkLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
