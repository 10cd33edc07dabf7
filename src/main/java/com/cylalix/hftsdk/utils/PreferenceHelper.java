/*
 * Reads and writes one private SharedPreferences file named by PREFS_NAME, opening it with the
 * given Context on every call. The getters return fixed defaults for absent keys: true for
 * booleans, 0 for longs and an empty string for strings. The writers use commit(), so each write
 * is saved synchronously on the calling thread.
 */
package com.cylalix.hftsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

    public static final String PREFS_NAME = "";

    public static boolean getBoolean(Context ctx, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A key that was never written reads as true, so a flag that should start as false must be
        // written first.
        return settings.getBoolean(key, true);
    }

    public static long getLong(Context ctx, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, 0L);
    }

    public static String getString(Context ctx, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key yields an empty string, never null.
        return settings.getString(key, "");
    }

    public static void putString(Context ctx, String key, String value) {
        SharedPreferences preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null value removes the key under the SharedPreferences contract, so a later getString
        // returns the empty default.
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        SharedPreferences preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putLong(Context ctx, String key, long value) {
        SharedPreferences preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void clear(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key in this file, not only the keys this class wrote.
        editor.clear();
        editor.commit();
    }
}
