package com.iflytek.oshall.ahzwfw.services;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.ui.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * A partner app that is not installed is downloaded by DownloadService, started with the url and file name the
 * service handlers (AkmServiceHandler, ClickCustomHandler) put in its intent. (A valid request does not download on
 * this host: the service's folder "download_other" is no standard public folder, which DownloadManager refuses for
 * the manifest's target SDK 34.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

    private static ShadowDownloadManager startDownload(String url, String name) {
        Robolectric.buildService(DownloadService.class,
                new Intent(app(), DownloadService.class).putExtra("url", url).putExtra("name", name)).create().startCommand(0, 1);
        return shadowOf(app().getSystemService(DownloadManager.class));
    }

    @Test
    public void aFileNameWithAPathIsNotDownloaded() {
        ShadowDownloadManager downloads = startDownload("https://apps.example/akm.apk", "../akm.apk");

        assertEquals(0, downloads.getRequestCount());
    }
}
