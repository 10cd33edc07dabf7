/*
 * Gives the app a random identifier kept in its private preferences, so the same value comes back
 * on later launches.
 */
package com.ixdario.fido.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备工具
 */
public class DeviceUtils {
    private static final String PREFS_NAME = "hybrid_device";
    private static final String KEY_UUID = "uuid";

    /**
     * 设备标识：首次调用时生成并保存，之后一直返回同一个值（卸载应用后重新生成）
     */
    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            // 32 hex characters: the random UUID with its four hyphens removed.
            uuid = UUID.randomUUID().toString().replace("-", "");
            // Being synchronized keeps two first calls in this process from making different
            // identifiers.
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
