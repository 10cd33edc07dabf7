/*
 * Gathers the host app's package name and version strings, building them once and caching the
 * result in a static field. Three static helpers each look up the calling context's own package
 * through PackageManager and fall back to "unknown" when the context or manager is null or the
 * package is not found. toJSON publishes crossVersion under the key "hydraVersion";
 * getDefaultAppInfo never sets it, so it holds only what a caller passes to setCrossVersion.
 */
package com.iflytek.hydra.framework.plugin.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    private static AppInfo sDefaultAppInfo;

    /**
     * After the first call, the cached object is returned and the context argument is ignored.
     * There is no locking, so two first calls at once may each build an object, and the last
     * assignment stays.
     */
    public static AppInfo getDefaultAppInfo(Context context) {
        if (sDefaultAppInfo != null) {
            return sDefaultAppInfo;
        }

        AppInfo appInfo = new AppInfo();
        appInfo.setAppVersion(getFullVersion(context));
        appInfo.setAppVersionName(getVersionName(context));
        appInfo.setAppVersionCode(getVersionCode(context));
        appInfo.setPackageName(context.getPackageName());

        sDefaultAppInfo = appInfo;
        return appInfo;
    }

    public static String getFullVersion(Context context) {
        if (context == null) {
            return "unknown";
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return "unknown";
        }

        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                // Joins name and code with a dot, e.g. versionName "2.1" and versionCode 35 give
                // "2.1.35"; an empty or null name gives just "35".
                String prefix = TextUtils.isEmpty(packageInfo.versionName) ? "" : packageInfo.versionName + ".";
                return prefix + packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return "unknown";
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "unknown";
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return "unknown";
        }
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    context.getPackageName(), 0);
            // An empty or null versionName yields "unknown", not an empty string.
            if (packageInfo != null &&
                    !TextUtils.isEmpty(packageInfo.versionName)) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return "unknown";
    }

    public static String getVersionCode(Context context) {
        if (context == null) {
            return "unknown";
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return "unknown";
        }
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo != null) {
                // The int code is turned into its decimal string, e.g. 35 becomes "35".
                return "" + packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "unknown";
    }

    private String packageName;
    private String appVersion;
    private String appVersionName;
    private String appVersionCode;
    private String crossVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getCrossVersion() {
        return crossVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setCrossVersion(String crossVersion) {
        this.crossVersion = crossVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * A null field drops its key, since JSONObject.put with a null value removes the mapping; none
     * of these puts has a null name or a non-finite number, so the catch is not reached in
     * practice.
     */
    public JSONObject toJSON() {
        JSONObject object = new JSONObject();
        try {
            object.put("packageName", packageName);
            object.put("appVersion", appVersion);
            object.put("appVersionName", appVersionName);
            object.put("appVersionCode", appVersionCode);
            object.put("hydraVersion", crossVersion);
        } catch (JSONException ignored) {
        }
        return object;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "packageName='" + packageName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionCode='" + appVersionCode + '\'' +
                ", crossVersion='" + crossVersion + '\'' +
                '}';
    }
}
