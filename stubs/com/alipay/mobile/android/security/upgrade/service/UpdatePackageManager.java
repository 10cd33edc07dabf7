/*
 * Stand-in for the mPaaS upgrade SDK (not served): remembers which APK file was downloaded for
 * which version (in the app's preferences); a file that no longer exists is forgotten.
 */
package com.alipay.mobile.android.security.upgrade.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.AppContextHolder;

import java.io.File;

public final class UpdatePackageManager {

    private static final UpdatePackageManager INSTANCE = new UpdatePackageManager();
    private static final String PREFS = "mpaas_upgrade_packages";

    private UpdatePackageManager() {
    }

    public static UpdatePackageManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records the APK downloaded for the version. */
    public void putUpgradeApkFilePath(String version, String path) {
        prefs().edit().putString(String.valueOf(version), path).apply();
    }

    /** The downloaded APK of the version, or "" when there is none. */
    public String getUpgradeApkFilePath(String version) {
        String path = prefs().getString(String.valueOf(version), null);
        if (path == null || !new File(path).isFile()) {
            return "";
        }
        return path;
    }
}
