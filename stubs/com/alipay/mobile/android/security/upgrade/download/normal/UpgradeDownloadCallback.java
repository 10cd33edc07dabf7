/*
 * Stand-in for the mPaaS upgrade SDK (not served): progress of an APK download.
 */
package com.alipay.mobile.android.security.upgrade.download.normal;

public interface UpgradeDownloadCallback {

    void onPrepare(UpgradeDownloadRequest request);

    void onLoadNotificationConfig(UpgradeDownloadRequest request);

    /** percent: 0-100. */
    void onProgress(UpgradeDownloadRequest request, int percent);

    void onCancel(UpgradeDownloadRequest request);

    void onFailed(UpgradeDownloadRequest request, int code, String msg);

    /** path: the saved APK. */
    void onFinish(UpgradeDownloadRequest request, String path);
}
