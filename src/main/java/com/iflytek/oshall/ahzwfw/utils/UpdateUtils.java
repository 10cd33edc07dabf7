/*
 * Reads the installed app's own version name and version code through one shared package lookup,
 * which yields null when the package cannot be found, so both getters fall back to their defaults
 * instead of throwing.
 */
package com.iflytek.oshall.ahzwfw.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 版本信息工具类
 */
public class UpdateUtils {

    /**
     * 获取当前版本名，取不到时返回""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 获取当前版本号，取不到时返回0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // From API 28 the long version code is read and cast to int, which keeps its low 32 bits
        // (the plain versionCode); older releases read the int field directly.
        return info == null ? 0 : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? (int) info.getLongVersionCode() : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info only, which is enough for versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
