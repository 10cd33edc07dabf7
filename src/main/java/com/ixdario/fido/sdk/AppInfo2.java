package com.ixdario.fido.sdk;

import android.content.Context;

public class AppInfo2 {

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

    public String crossVersion;
    public static AppInfo2 instance = null;

    /**
     * Returns the first instance built; later calls ignore their context. appVersion comes from
     * ChannelHelper, and crossVersion is fixed.
     */
    public static AppInfo2 getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        AppInfo2 msg = new AppInfo2();
        msg.setAppVersion(ChannelHelper.getVersionName(context));
        msg.setPackageName(context.getPackageName());
        msg.setCrossVersion("1.3.0.1");
        instance = msg;
        return msg;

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
