package com.cylalix.hftsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.cylalix.hftsdk.HftApplication;

import java.util.UUID;

/**
 * App facts and main-thread helpers, on the context that HftApplication.initApplication keeps.
 */
public class AndroidUtils {

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        Handler handler = HftApplication.getAppHandler();
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(task);
    }

    public static String getString(int resId) {
        return HftApplication.getAppContext().getString(resId);
    }

    /**
     * The host app's versionName; "" when it cannot be read (also before initApplication).
     */
    public static String getVersionName() {
        Context context = HftApplication.getAppContext();
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A new random id of 32 uppercase hex digits, used as this device's user id.
     */
    public static String generateSerialNo() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    /**
     * 16 random uppercase hex digits (8 bytes, one DES block): this side's half of the session
     * key.
     */
    public static String generateRandomHex() {
        return CommonMethods.randomHexString(16);
    }
}
