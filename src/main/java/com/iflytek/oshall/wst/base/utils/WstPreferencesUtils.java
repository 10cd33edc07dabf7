/*
 * Stores and reads typed values in one app-private SharedPreferences file. Each call opens the
 * file through getPreferences, which gives null for a null context; setters then return false, and
 * getters return their fallback. Writes use commit, so a setter blocks until the value is written,
 * and its return value tells whether that worked. The overloads without a default fall back to "",
 * 0, 0L or false.
 */
package com.iflytek.oshall.wst.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：SharedPreferences存储工具类
 * <p>
 * Every value lives in one private preferences file. A null context reads as the default and
 * writes nothing.
 */
public class WstPreferencesUtils {

    /**
     * 存储文件名
     */
    public static final String PREFERENCE_NAME = "wst_preferences";

    private static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        // The same name and mode are used every time, so all setters and getters share one key
        // space.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串
     */
    public static boolean setString(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return false;
        }
        // commit writes synchronously and returns false if the write fails.
        return preferences.edit().putString(key, value).commit();
    }

    /**
     * 读取字符串
     *
     * @return 未保存过时返回 ""
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    /**
     * 读取字符串
     *
     * @param defaultValue 未保存过时的默认值
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return defaultValue;
        }
        // Reading a key stored with another type, for example one written by setInt, throws
        // ClassCastException, so each key must keep one type.
        return preferences.getString(key, defaultValue);
    }

    /**
     * 保存整型
     */
    public static boolean setInt(Context context, String key, int value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return false;
        }
        return preferences.edit().putInt(key, value).commit();
    }

    /**
     * 读取整型，未保存过时返回 0
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    /**
     * Only the one-argument getInt reaches this, with 0 as the default.
     */
    private static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getInt(key, defaultValue);
    }

    /**
     * 保存长整型
     */
    public static boolean setLong(Context context, String key, long value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return false;
        }
        return preferences.edit().putLong(key, value).commit();
    }

    /**
     * 读取长整型，未保存过时返回 0
     */
    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    /**
     * Gives defaultValue both when the key was never saved and when the context is null.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getLong(key, defaultValue);
    }

    /**
     * 保存布尔值
     */
    public static boolean setBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return false;
        }
        return preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * 读取布尔值，未保存过时返回 false
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * A missing key or a null context both give defaultValue, so the caller cannot tell the two
     * apart.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getBoolean(key, defaultValue);
    }
}
