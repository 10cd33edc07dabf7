package com.iflytek.hydra.framework;

import android.util.Log;

/**
 * Log tool
 * 
 */
public class HydraLog {
    private static final String TAG = "hydra";

    /**
     * Print a log message to the log.
     * 
     * @param message
     */
    public static void d(String message) {
        d(TAG, message);
    }

    /**
     * Print a log message to the log.
     * 
     * @param message
     */
    public static void e(String message) {
        e(TAG, message);
    }

    /**
     * Print a log message to the log.
     * 
     * @param message
     */
    public static void w(String message) {
        w(TAG, message);
    }

    /**
     * Print a log message to the log.
     * 
     * @param tag
     *            Used to identify the source of a log message. It usually
     *            identifies the class or activity where the log call occurs.
     * @param message
     */
    public static void d(String tag, String message) {
        log(tag, message, Log.DEBUG);
    }

    /**
     * Print a log message to the log
     * 
     * @param tag
     *            Used to identify the source of a log message. It usually
     *            identifies the class or activity where the log call occurs.
     * @param message
     */
    public static void e(String tag, String message) {
        log(tag, message, Log.ERROR);
    }

    /**
     * Print a log message to the log.
     * 
     * @param tag
     *            Used to identify the source of a log message. It usually
     *            identifies the class or activity where the log call occurs.
     * @param message
     */
    public static void i(String tag, String message) {
        log(tag, message, Log.INFO);
    }

    /**
     * Print a log message to the log.
     * 
     * @param tag
     *            Used to identify the source of a log message. It usually
     *            identifies the class or activity where the log call occurs.
     * @param message
     */
    public static void w(String tag, String message) {
        log(tag, message, Log.WARN);
    }

    /**
     * Print a log message to the log.
     * 
     * @param exception
     *            The exception to log
     */
    public static void e(Throwable exception) {
        e(TAG, exception);
    }

    /**
     * Print a log message to the log.
     * 
     * @param tag
     *            Used to identify the source of a log message. It usually
     *            identifies the class or activity where the log call occurs.
     * @param exception
     *            The exception to log
     */
    public static void e(String tag, Throwable exception) {
        e(tag, Log.getStackTraceString(exception));
    }

    private static void log(String tag, String message, int level) {
        try {
            if (!Log.isLoggable(tag, level)) {
                return;
            }

            Log.println(level, tag, message);
        } catch (IllegalArgumentException e) {
            // Log tag is too long, just ignore it.
        }
    }
}
