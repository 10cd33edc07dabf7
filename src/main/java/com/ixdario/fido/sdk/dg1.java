package com.ixdario.fido.sdk;

import android.util.Log;

/**
 * 日志：c 调试，g 信息，l 警告，e 错误，f 错误（带异常）
 */
public class dg1 {

    public static void c(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void g(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void l(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void f(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
