/*
 * Stand-in for the mPaaS MAS logging adapter (not served). The MAS log server is a cloud service that is not rebuilt:
 * custom events are tagged with the current user id and written to android.util.Log; uploadAll has no server to send
 * to and only notes the request.
 */
package com.mpaas.mas.adapter.api;

import android.util.Log;

public final class MPLogger {

    private static final String TAG = "MPLogger";

    private static volatile String userId = "";
    private static volatile boolean autoLog;

    private MPLogger() {
    }

    public static void event(String eventId) {
        Log.i(TAG, "event " + eventId + " user=" + userId);
    }

    public static void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    public static void uploadAll() {
        Log.i(TAG, "uploadAll: no log server in this build, logs stay on the device");
    }

    /** Turns on the automatic page logging that MPTracker reports to. */
    public static void enableAutoLog() {
        autoLog = true;
    }

    static boolean isAutoLog() {
        return autoLog;
    }
}
