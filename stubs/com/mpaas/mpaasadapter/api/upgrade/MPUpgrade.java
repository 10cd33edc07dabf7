/*
 * Stand-in for the mPaaS upgrade adapter (not served). The version check asks the upgrade server at the address of
 * the app's setting mpaas_upgrade_url (this machine, where the gateway stand-in answers for the mPaaS console) with
 * the app's version, and reports its answer: 201 no new version (dealHasNoNewVersion), a release without a version
 * (dealDataInValid), a release whose APK was downloaded before (alreadyDownloaded), else showUpgradeDialog; 203 and
 * 206 are forced. A check that gets no answer ends in onException.
 * update() does the download for real: it fetches the answer's download address into the download folder with
 * progress, records the file for its version (UpdatePackageManager) and hands it to the installer.
 */
package com.mpaas.mpaasadapter.api.upgrade;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback;
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.AppContextHolder;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class MPUpgrade {

    /** Name of the application's string resource holding the upgrade server's address. */
    public static final String UPGRADE_URL_RESOURCE = "mpaas_upgrade_url";

    /** Download failure codes given to UpgradeDownloadCallback.onFailed. */
    public static final int DOWNLOAD_NO_URL = 1;
    public static final int DOWNLOAD_HTTP_ERROR = 2;
    public static final int DOWNLOAD_IO_ERROR = 3;

    private static final AtomicBoolean DOWNLOADING = new AtomicBoolean(false);

    private String downloadPath;
    private UpgradeForceExitCallback forceExitCallback;
    private long intervalTime;
    private MPaaSCheckVersionService.MPaaSCheckCallBack upgradeCallback;

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setForceExitCallback(UpgradeForceExitCallback callback) {
        // The callback is only stored. Nothing in this stub calls it, not even for a forced (203
        // or 206) answer, whereas the mPaaS adapter calls it when the user leaves a forced
        // upgrade.
        this.forceExitCallback = callback;
    }

    /** Least time between two upgrade prompts. */
    public void setIntervalTime(long intervalTime) {
        // The interval is only stored and never read here, so every checkNewVersion call can lead
        // to a prompt, unlike the mPaaS adapter, which spaces its prompts by this time.
        this.intervalTime = intervalTime;
    }

    public void setUpgradeCallback(MPaaSCheckVersionService.MPaaSCheckCallBack callback) {
        this.upgradeCallback = callback;
    }

    public void checkNewVersion(Activity activity) {
        final MPaaSCheckVersionService.MPaaSCheckCallBack callback = upgradeCallback;
        if (callback == null) {
            return;
        }
        if (DOWNLOADING.get()) {
            callback.isUpdating();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.startCheck();
                ClientUpgradeRes res;
                try {
                    res = askServer(activity);
                } catch (Exception e) {
                    callback.onException(new RpcException(String.valueOf(e)));
                    return;
                }
                boolean force = res.resultStatus == 203 || res.resultStatus == 206;
                if (res.resultStatus == 201) {
                    callback.dealHasNoNewVersion(activity, res);
                } else if (TextUtils.isEmpty(res.upgradeVersion)) {
                    callback.dealDataInValid(activity, res);
                } else if (!TextUtils.isEmpty(
                        UpdatePackageManager.getInstance().getUpgradeApkFilePath(res.upgradeVersion))) {
                    callback.alreadyDownloaded(activity, res, force);
                } else {
                    callback.showUpgradeDialog(activity, res, force);
                }
            }
        }, "MPUpgrade-check").start();
    }

    /** The upgrade server's answer for this app (package name) at its version (versionName). */
    private static ClientUpgradeRes askServer(Activity activity) throws Exception {
        int id = activity.getResources().getIdentifier(UPGRADE_URL_RESOURCE, "string", activity.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("no setting " + UPGRADE_URL_RESOURCE);
        }
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        URL url = new URL(activity.getString(id).trim() + "?productId="
                + URLEncoder.encode(activity.getPackageName(), StandardCharsets.UTF_8.name())
                + "&productVersion=" + URLEncoder.encode(String.valueOf(version), StandardCharsets.UTF_8.name()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            ClientUpgradeRes res;
            try (InputStream in = connection.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                res = new Gson().fromJson(body, ClientUpgradeRes.class);
            }
            if (res == null) {
                throw new java.io.IOException("empty answer");
            }
            return res;
        } finally {
            connection.disconnect();
        }
    }

    /** Downloads the new version's APK and installs it. */
    public void update(final ClientUpgradeRes res, final UpgradeDownloadCallback callback) {
        if (res == null || !DOWNLOADING.compareAndSet(false, true)) {
            return;
        }
        String folder = downloadPath;
        if (TextUtils.isEmpty(folder)) {
            folder = new File(AppContextHolder.get().getFilesDir(), "download").getAbsolutePath();
        }
        final File file = new File(folder, "upgrade-" + res.upgradeVersion + ".apk");
        final UpgradeDownloadRequest request = new UpgradeDownloadRequest(res.upgradeVersion, res.downloadURL,
                file.getAbsolutePath());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(res, request, file, callback);
                } finally {
                    DOWNLOADING.set(false);
                }
            }
        }, "MPUpgrade-download").start();
    }

    private static void download(ClientUpgradeRes res, UpgradeDownloadRequest request, File file,
                                 UpgradeDownloadCallback callback) {
        if (callback != null) {
            callback.onPrepare(request);
        }
        if (TextUtils.isEmpty(res.downloadURL)) {
            if (callback != null) {
                callback.onFailed(request, DOWNLOAD_NO_URL, "no download address");
            }
            return;
        }
        HttpURLConnection connection = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new java.io.IOException("cannot create " + parent);
            }
            connection = (HttpURLConnection) new URL(res.downloadURL).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                if (callback != null) {
                    callback.onFailed(request, DOWNLOAD_HTTP_ERROR, "HTTP " + status);
                }
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0 && callback != null) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onProgress(request, percent);
                        }
                    }
                }
            }
            UpdatePackageManager.getInstance().putUpgradeApkFilePath(res.upgradeVersion, file.getAbsolutePath());
            if (callback != null) {
                callback.onProgress(request, 100);
                callback.onFinish(request, file.getAbsolutePath());
            }
            UpdateUtils.installApk(file.getAbsolutePath());
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailed(request, DOWNLOAD_IO_ERROR, String.valueOf(e.getMessage()));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
