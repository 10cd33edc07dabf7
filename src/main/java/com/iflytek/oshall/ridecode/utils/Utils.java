/*
 * Helpers for the bus-code screens: hex-to-bytes conversion for the offline code, app-settings and
 * URI navigation, activity launching and debug stack traces. encodeBusCodeHexString builds on
 * hexStringToBytes, turning a hex string into a string with one char per byte.
 */
package com.iflytek.oshall.ridecode.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.oshall.wst.base.utils.WstLogUtil;

import java.io.UnsupportedEncodingException;

/**
 * 常用辅助工具，如页面跳转、调试工具等
 */
public class Utils {

    public static final String TAG = "demo/offlinecode/";

    /**
     * Reads pairs of hex digits in either case, e.g. "1aFF" becomes {0x1A, (byte)0xFF}; an odd
     * trailing digit is dropped, and null or empty input gives null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if ((hexString == null) || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; ++i) {
            int pos = i * 2;
            // High nibble shifted left by 4 and ORed with the low nibble: '1','A' gives 1<<4 | 10
            // = 0x1A.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Position of the char in the digit string; input is upper-cased first, so 0-9 and A-F map to
     * 0 to 15.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF"
                .indexOf(c);
    }

    public static final void printTrace() {
        printTrace("");
    }

    public static final void printTrace(String tag) {
        // The Throwable is created only to print the current call stack with a timestamp and tag;
        // nothing is thrown.
        Throwable tr = new Throwable("[[cting debug]] " + System.currentTimeMillis() + " " + tag);
        tr.printStackTrace();
    }

    /**
     * 打开本应用的应用详情设置页
     */
    public static final boolean goToAppInfoSettings(Context context) {
        return goToAppInfoSettings(context, context.getPackageName());
    }

    /**
     * Returns false instead of throwing when starting the settings screen fails.
     */
    public static final boolean goToAppInfoSettings(Context context, String packageName) {
        Uri data = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, data);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean jumpToUri(Context context, String uri) {
        WstLogUtil.i(TAG, "jumpToUri: " + uri);
        // A null or empty uri is logged and returns false without launching anything.
        if (!TextUtils.isEmpty(uri)) {
            Uri data = Uri.parse(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            // NEW_TASK lets a non-Activity context start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception ex) {
                WstLogUtil.e(TAG, "jumpToUri exception: " + ex.getLocalizedMessage());
                ex.printStackTrace();
            }
        }
        return false;
    }

    //跳转到另一个Activity
    public static boolean goToActivity(Context context, Class<?> target) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, target);
            // NEW_TASK is needed when the context is not an Activity; failures are logged and
            // reported as false.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            WstLogUtil.e(TAG, "goToActivity exception: " + e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 将 bus code Hex串转成字节，并以 ISO-8859-1 字符串返回
     */
    public static String encodeBusCodeHexString(String s) {
        byte[] bytes = hexStringToBytes(s);
        // A null or empty hex string makes bytes null, and new String(null) throws
        // NullPointerException here; this default-charset string is used only for the log.
        WstLogUtil.d("busCode", "bytesString:" + new String(bytes));
        try {

            // ISO-8859-1 maps each byte 0-255 to the char with the same value, so bytes become
            // chars one to one, e.g. 0xFF becomes U+00FF.
            return new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }
}
