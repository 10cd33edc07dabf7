package com.iflytek.oshall.wst.base.utils;

/**
 * 描述：日志打印类
 */
public class WstLogUtil {
    /**
     * log标识
     */
    public static String TAG = "IFLYTEK_WST";

    /**
     * debug调试
     *
     * @param msg 需要打印的日志
     */
    public static void d(String msg) {
    }

    /**
     * debug调试
     *
     * @param tagPrefix TAG的前标
     * @param msg 需要打印的日志
     */
    public static void d(String tagPrefix,String msg) {
    }

    /**
     * error调试
     *
     * @param msg 需要打印的日志
     */
    public static void e(String msg) {
    }

    /**
     * error调试
     *
     * @param msg 需要打印的日志
     */
    public static void e(String tagPrefix,String msg,Exception str) {
    }

    /**
     * error调试
     *
     * @param msg 需要打印的日志
     */
    public static void e(String tagPrefix,String msg) {
    }

    /**
     * info调试
     *
     * @param msg 需要打印的日志
     */
    public static void i(String msg) {
    }

    /**
     * info调试
     *
     * @param msg 需要打印的日志
     */
    public static void i(String tagPrefix,String msg) {
    }

    /**
     * warn调试
     *
     * @param msg 需要打印的日志
     */
    public static void w(String msg) {
    }

    /**
     * warn调试
     *
     * @param msg 需要打印的日志
     */
    public static void w(String tagPrefix,String msg) {
    }

    /**
     * Static like the other methods, unlike the one-argument wtf below.
     */
    public static void wtf(String tagPrefix,String msg) {
    }

    /**
     * This overload is an instance method, so it needs a WstLogUtil object and cannot be called as
     * WstLogUtil.wtf(msg).
     */
    public void wtf(String msg) {
    }

}
