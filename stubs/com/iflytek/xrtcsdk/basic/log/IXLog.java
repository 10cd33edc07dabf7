/*
 * Stand-in for the iFlytek xRTC SDK (not served): the SDK's log. Lines go to android.util.Log (when the console is
 * enabled) and to the log listener set through IXRTCCloud.setLogListener. Lines below the set level are dropped;
 * levels are android.util.Log priorities. Messages with arguments are formatted with String.format.
 */
package com.iflytek.xrtcsdk.basic.log;

import android.util.Log;

import com.iflytek.xrtcsdk.conference.IXRTCCloudListener;

import java.util.IllegalFormatException;

public final class IXLog {

    private static volatile int logLevel = Log.VERBOSE;
    private static volatile boolean consoleEnabled = true;
    private static volatile IXRTCCloudListener.IXRTCLogListener logListener;

    private IXLog() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setLogListener(IXRTCCloudListener.IXRTCLogListener listener) {
        logListener = listener;
    }

    public static void v(String tag, String msg, Object... args) {
        write(Log.VERBOSE, tag, format(msg, args), null);
    }

    public static void d(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, format(msg, args), null);
    }

    public static void i(String tag, String msg, Object... args) {
        write(Log.INFO, tag, format(msg, args), null);
    }

    public static void e(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, format(msg, args), null);
    }

    public static void e(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    /** Crash lines: always written, at error priority. */
    public static void c(String tag, String msg) {
        write(Log.ASSERT, tag, msg, null);
    }

    private static String format(String msg, Object[] args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (IllegalFormatException e) {
            return msg;
        }
    }

    private static void write(int priority, String tag, String msg, Throwable t) {
        if (priority < logLevel && priority != Log.ASSERT) {
            return;
        }
        String line = t == null ? msg : msg + "\n" + Log.getStackTraceString(t);
        if (consoleEnabled || priority == Log.ASSERT) {
            Log.println(priority == Log.ASSERT ? Log.ERROR : priority, tag, line);
        }
        IXRTCCloudListener.IXRTCLogListener listener = logListener;
        if (listener != null) {
            listener.onLog(tag, priority, line);
        }
    }
}
