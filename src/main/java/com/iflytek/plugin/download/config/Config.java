/*
 * Holds process-wide static download settings: the plugin download directory under external
 * storage, the maximum number of simultaneous downloads (default 5) and a URL.
 */
package com.iflytek.plugin.download.config;

import android.os.Environment;

public class Config {
    /**
     * 插件下载目录
     */
    public static final String sdr =
            Environment.getExternalStorageDirectory().getPath() + "/download_plugin/";
    /**
     * 缺省最大同时下载数
     */
    private static final int DEFAULT_MAX_CHANNEL = 5;

    /**
     * 最大同时下载数
     */
    private static int maxChannel = DEFAULT_MAX_CHANNEL;

    private static String url;

    public static int getMaxChannel() {
        return maxChannel;
    }

    public static String getUrl() {
        return url;
    }

    /**
     * The value is stored as given, with no range check, so zero or negative values are kept.
     */
    public static void setMaxChannel(int maxChannel) {
        Config.maxChannel = maxChannel;
    }

    public static void setUrl(String url) {
        Config.url = url;
    }
}
