/*
 * Stand-in for the mPaaS upgrade SDK (not served): one APK download: the version, where it comes
 * from and where it is saved.
 */
package com.alipay.mobile.android.security.upgrade.download.normal;

public class UpgradeDownloadRequest {

    private final String version;
    private final String downloadUrl;
    private final String filePath;

    public UpgradeDownloadRequest(String version, String downloadUrl, String filePath) {
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
    }
}
