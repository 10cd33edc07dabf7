package com.ixdario.fido.sdk;

import android.util.Log;

/**
 * Debug log of the payment service controller.
 */
public final class PayLog {
    private PayLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
