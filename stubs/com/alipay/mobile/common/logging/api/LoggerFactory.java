/*
 * Stand-in for the mPaaS logging SDK (not served): hands out the trace logger (debug/info/error lines) and the mPaaS
 * behaviour logger. Both write to android.util.Log; no log is uploaded.
 */
package com.alipay.mobile.common.logging.api;

public final class LoggerFactory {

    private static final TraceLogger TRACE_LOGGER = new TraceLogger();
    private static final MpaasLogger MPAAS_LOGGER = new MpaasLogger();

    private LoggerFactory() {
    }

    public static TraceLogger getTraceLogger() {
        return TRACE_LOGGER;
    }

    public static MpaasLogger getMpaasLogger() {
        return MPAAS_LOGGER;
    }
}
