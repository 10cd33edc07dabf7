/*
 * Declares static native methods, with bodies in native code, that set the log level, write type
 * and output path and write tagged messages at five levels.
 */
package com.iflytek.logger;

public class UnicLogger {
    public native static void setLogLevel(int loglevel);

    public native static void setLogWriteType(int type);

    public native static void setLogDestPath(String name);

    public native static void d(String tag, String msg);

    public native static void e(String tag, String msg);

    public native static void i(String tag, String msg);

    public native static void v(String tag, String msg);
    public native static void w(String tag, String msg);


}
