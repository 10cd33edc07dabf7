package com.iflytek.oshall.ahzwfw.services;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.iflytek.oshall.ahzwfw.ui.service.DownloadService;
import com.iflytek.plugin.download.manager.DownLoaderManger;
import com.iflytek.plugin.download.storage.DbHelper;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/**
 * A partner app that is not installed is downloaded by DownloadService, started with the url and file name the
 * service handlers (AkmServiceHandler, ClickCustomHandler) put in its intent, and offered for install when the
 * system's download manager says it is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

    private static ShadowDownloadManager startDownload(String url, String name) {
        Robolectric.buildService(DownloadService.class,
                new Intent(app(), DownloadService.class).putExtra("url", url).putExtra("name", name)).create().startCommand(0, 1);
        return shadowOf(app().getSystemService(DownloadManager.class));
    }

    @Test
    public void aPartnerAppIsDownloadedAndOfferedForInstallWhenComplete() throws Exception {
        // an older package of the same name, and a file of the user's, lie in the folder the download saves into
        File saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        saved.mkdirs();
        Files.write(new File(saved, "akm.apk").toPath(), new byte[]{0});
        Files.write(new File(saved, "notes.txt").toPath(), new byte[]{0});
        ShadowDownloadManager downloads = startDownload("https://apps.example/akm.apk", "akm.apk");
        assertFalse(new File(saved, "akm.apk").exists());
        assertTrue(new File(saved, "notes.txt").exists());
        long id = WstPreferencesUtils.getLong(app(), "DOWNLOAD_ID", 0);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals("https://apps.example/akm.apk", request.getUri().toString());

        // the system's download manager saves the package where the request names, then tells the app
        File apk = new File(request.getDestination().getPath());
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());
    }

    @Test
    public void aDownloadThatEndsWithoutItsPackageOffersNoInstall() {
        startDownload("https://apps.example/akm.apk", "akm.apk");
        long id = WstPreferencesUtils.getLong(app(), "DOWNLOAD_ID", 0);

        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aFileNameWithAPathIsNotDownloaded() {
        ShadowDownloadManager downloads = startDownload("https://apps.example/akm.apk", "../akm.apk");

        assertEquals(0, downloads.getRequestCount());
    }

    @Test
    public void theStateOfAUrlNoTaskHoldsSaysSo() {
        DownLoaderManger manager = DownLoaderManger.getInstance();
        try {
            manager.cancelDownloadTask("https://apps.example/akm.apk");

            assertEquals(-1, manager.getCurrentState("https://apps.example/akm.apk"));
        } finally {
            // the manager's store was built before any page set its context: later tests build their own
            manager.destory();
            ReflectionHelpers.setStaticField(DbHelper.class, "mHelper", null);
        }
    }
}
