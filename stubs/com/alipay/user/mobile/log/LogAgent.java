/*
 * Stand-in for the Alipay account SDK (not served): its monitoring report. The monitoring
 * service is not part of this host, so exceptions are written to the log only.
 */
package com.alipay.user.mobile.log;

import android.util.Log;

public final class LogAgent {
    private LogAgent() {
    }

    public static void logMonitorException(Throwable throwable) {
        Log.w("LogAgent", "monitor exception", throwable);
    }
}
