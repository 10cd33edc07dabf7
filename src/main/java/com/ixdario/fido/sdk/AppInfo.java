/*
 * Holds the app's version, package name and a fixed cross version in a single static instance.
 * getInstance builds that instance on its first call and fills it from the context. Every later
 * call returns the stored instance. The fields are public and also have getters and setters, and
 * toString prints all three.
 */
package com.ixdario.fido.sdk;

import android.content.Context;

public class AppInfo {

    public String getAppVersion() {
        return appVersion;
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

    public void setCrossVersion(String crossVersion) {
        this.crossVersion = crossVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 应用版本号
     */
    public String appVersion;
    /**
     * 应用包名
     */
    public String packageName;

    /**
     * Only assigned here by setCrossVersion, and getInstance always sets it to the same constant.
     */
    public String crossVersion;
    /**
     * Being public and static, this field can also be assigned from outside, and getInstance then
     * returns whatever it holds.
     */
    public static AppInfo instance = null;

    /**
     * Returns the first instance built; later calls ignore their context. appVersion comes from
     * ChannelHelper, and crossVersion is fixed.
     */
    public static AppInfo getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        AppInfo appInfo = new AppInfo();
        appInfo.setAppVersion(ChannelHelper.getVersionName(context));
        appInfo.setPackageName(context.getPackageName());
        // Unlike the version and package, this value does not come from the context.
        appInfo.setCrossVersion("1.3.0.1");
        instance = appInfo;
        return appInfo;

    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "packageName='" + packageName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", crossVersion='" + crossVersion + '\'' +
                '}';
    }
}
