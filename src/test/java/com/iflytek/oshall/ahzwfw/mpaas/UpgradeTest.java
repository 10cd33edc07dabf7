/*
 * Covers the update flow. It starts either from the about screen's check-for-updates row or from
 * DownloadAppHandler offering a given APK. Checked are the offline refusal, the loading dialog,
 * how a published release compares with the app's version, the offer dialog's texts, and the
 * download that must match its MD5 before an install intent starts. setUp resets app state and
 * builds a fresh AboutWstActivity. Tests that need an upgrade server start the gateway themselves
 * and stop it in finally, while offerUpdate serves the APK from a JDK HttpServer on a free local
 * port.
 */
package com.iflytek.oshall.ahzwfw.mpaas;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.DownloadAppHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.AboutWstActivity;
import com.iflytek.oshall.wst.base.customview.dialog.AppUpdateDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.UpgradeHandler;

/** The mPaaS upgrade check, from the "check for updates" row of the about screen, and the app's own APK update. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * Screen whose check_update_layout row starts each check.
     */
    private AboutWstActivity about;

    @Before
    public void setUp() {
        MpaasSupport.resetAppState();
        about = Robolectric.buildActivity(AboutWstActivity.class).setup().get();
    }

    @Test
    public void upgradeCheckShowsItsProgressUntilTheUpgradeServiceAnswers() {
        about.findViewById(R.id.check_update_layout).performClick();

        // no upgrade server answers here: the check starts (progress shown) and ends in an exception (progress closed)
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WstLoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        // The dialog is inspected only after it has closed, to show the check's message was on the
        // loading dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("正在检测版本更新", ((WstLoadingDialog) progress).binding.contentTv.getText().toString());
    }

    @Test
    public void upgradeCheckOfflineOnlyAsksForANetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the check stops at a toast before any dialog is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        about.findViewById(R.id.check_update_layout).performClick();

        assertEquals("请先连接网络", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The update offered as the home screen offers it, for an APK served from this machine with the given MD5. */
    private static void offerUpdate(Activity screen, byte[] apk, String md5, Runnable whileServed) throws Exception {
        // Port 0 lets the system choose a free port, read back below for the download address;
        // backlog 0 means the default.
        HttpServer files = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Each request for /app.apk gets the given bytes with their exact length.
        files.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        files.start();
        try {
            // The offer's version text is "V" plus the version name, V9.9.9; the download address
            // points at this server's chosen port.
            new DownloadAppHandler(screen).setDownloadParam("2", "修复已知问题", md5, 999, "9.9.9")
                    .setDownloadUrl("http://localhost:" + files.getAddress().getPort() + "/app.apk").showUpdateDialog();
            AppUpdateDialog offer = (AppUpdateDialog) ShadowDialog.getLatestDialog();
            assertEquals("V9.9.9", offer.binding.versionCode.getText().toString());
            // Accepting starts the download; whileServed waits for its outcome while the server is
            // still up.
            offer.binding.updateNow.performClick();
            whileServed.run();
        } finally {
            // Stopping in finally frees the port even when the wait or an assertion fails.
            files.stop(0);
        }
    }

    @Test
    public void acceptedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "new release".getBytes(StandardCharsets.UTF_8);
        // %032x prints the digest, read as a positive BigInteger, as 32 lowercase hex digits,
        // keeping leading zeros a plain hex conversion would drop.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));

        // peek leaves the started intent queued for the assertions below.
        offerUpdate(about, apk, md5, () -> idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));

        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void downloadWhoseChecksumDiffersIsNotInstalled() throws Exception {
        // A checksum of "0" cannot match, so the test waits for the download's progress dialog to
        // close.
        offerUpdate(about, "damaged".getBytes(StandardCharsets.UTF_8), "0", () -> idleUntil(() ->
                !ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() instanceof ProgressDialog));

        assertNull(shadowOf(app()).getNextStartedActivity());
        // The mismatching download leaves no file in the app's external download folder.
        File[] downloads = app().getExternalFilesDir("download").listFiles();
        assertEquals(0, downloads.length);
    }

    /** The about screen's check for updates while the upgrade console holds the release; what the check showed. */
    private String checkAgainstRelease(String version, boolean forced) throws Exception {
        // A gateway per check, because the release is published on it and it is stopped before the
        // outcome is read.
        GatewayServer gateway = startGateway();
        try {
            gateway.handler(UpgradeHandler.class).publish(version, "修复已知问题", forced);
            about.findViewById(R.id.check_update_layout).performClick();
            // Either outcome ends the wait: a toast, for no update, or the offer dialog.
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                    || ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        } finally {
            gateway.stop();
        }
        // An offer is described by its version text and its decline button's text, which differs
        // between forced and optional releases.
        if (ShadowDialog.getLatestDialog() instanceof AppUpdateDialog) {
            AppUpdateDialog offer = (AppUpdateDialog) ShadowDialog.getLatestDialog();
            return offer.binding.versionCode.getText() + " " + offer.binding.notUpdateNow.getText();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void releaseNoNewerThanTheAppsVersionIsNoUpdate() throws Exception {
        // 3.3.0 is not newer than the app, while 3.3.1 in the next test is.
        assertEquals("当前已是最新版本", checkAgainstRelease("3.3.0", false));
        // The first toast is cleared so the second check's wait needs a fresh one.
        ShadowToast.reset();
        MpaasSupport.laterTap();
        // an older release is not offered as new
        assertEquals("当前已是最新版本", checkAgainstRelease("2.0.0", false));
    }

    @Test
    public void newerReleaseIsOfferedAndMayWait() throws Exception {
        // An optional release can be put off: the decline button reads 暂不升级.
        assertEquals("V3.3.1 暂不升级", checkAgainstRelease("3.3.1", false));
    }

    @Test
    public void forcedReleaseOnlyLetsTheUserLeave() throws Exception {
        // A forced release replaces the decline choice with 退出应用.
        assertEquals("V4.0 退出应用", checkAgainstRelease("4.0", true));
    }

    @Test
    public void forcedReleaseIsDownloadedFromTheConsoleAndInstalled() throws Exception {
        // The gateway is started here, not through checkAgainstRelease, because the package is
        // downloaded from the console too.
        GatewayServer gateway = startGateway();
        UpgradeHandler console = gateway.handler(UpgradeHandler.class);
        try {
            console.publish("4.0", "修复已知问题", true);
            about.findViewById(R.id.check_update_layout).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);

            ((AppUpdateDialog) ShadowDialog.getLatestDialog()).binding.updateNow.performClick();

            idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        } finally {
            gateway.stop();
        }
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file handed to the installer holds exactly the bytes the console published.
        assertArrayEquals(console.releasePackage(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }
}
