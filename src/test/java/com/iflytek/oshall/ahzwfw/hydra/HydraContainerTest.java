/*
 * Under Robolectric, these tests check the app's web screens that host Hydra pages and what the
 * web view asks of the app. Each test opens a service page through HydraPage while a gateway
 * server runs; the server starts before each test and stops after it. One test sends bridge calls
 * from the page that start more screens, then checks that every screen answers a bridge call. The
 * other tests cover the back key on the service map, a page's file input, and saving a
 * long-pressed image.
 */
package com.iflytek.oshall.ahzwfw.hydra;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.iflytek.hydra.framework.Hydra;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.FileChooseDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.QrCodePopWindow;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.WorkHallActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.CommonUrlActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.nfc.CommonNfcActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.gateway.GatewayServer;

/** The web container around the pages: the web screens that host them and what the web view asks of the app. */
@RunWith(RobolectricTestRunner.class)
public class HydraContainerTest {

    /**
     * Set in setUp and stopped in tearDown, so each test gets its own running gateway.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
    }

    @After
    public void tearDown() {
        // Screens opened through HydraPage are closed before the next test, so none of them hears
        // that test's app events.
        HydraPage.closeAll();
        gateway.stop();
    }

    @Test
    public void everyWebScreenHostsTheBridge() throws Exception {
        HydraPage page = HydraPage.openService("svc1", "不动产登记", "http://localhost:18090/hydra/page.html");
        // Each row is service, action and params; serviceMapJump takes jumpParams as a JSON string
        // inside the JSON, which is why its quotes are escaped twice.
        String[][] opensFromThePage = {
                {"BsdtPlugin", "wstJump", "{\"href\":\"http://localhost:18090/hall/index.html\",\"isLogin\":\"0\"}"},
                {"CustomJumpPlugin", "serviceMapJump", "{\"jumpParams\":\"{\\\"nowName\\\":\\\"合肥市\\\","
                        + "\\\"nowApasinfoPageUrl724\\\":\\\"http://localhost:18090/map/index.html\\\","
                        + "\\\"nowXzqh\\\":\\\"340100000000\\\",\\\"areaArray\\\":[]}\"}"},
                {"PayPlugin", "goToPay", "{\"url\":\"http://localhost:18090/pay/index.html\",\"orderNo\":\"P1\"}"},
                {"AudioAndVideoPlugin", "startcall", "{\"startcall\":\"http://localhost:18090/video/index.html\"}"},
                {"UccpWebPlugin", "personLogin", "{\"token\":\"t-1\"}"},
        };
        List<Intent> screens = new ArrayList<>();
        // Each call is expected to start one screen from the page's activity, so screens keeps the
        // same order as the rows.
        for (String[] call : opensFromThePage) {
            page.send(call[0], call[1], call[2]);
            screens.add(nextStarted(page.activity));
        }
        // These two screens are built directly with a url extra rather than started by a plugin
        // call.
        screens.add(new Intent(app(), CommonUrlActivity.class).putExtra("url", "http://localhost:18090/id/index.html"));
        screens.add(new Intent(app(), CommonNfcActivity.class).putExtra("url", "http://localhost:18090/nfc/index.html"));
        // The screen Hydra.loadUrl starts from the page is opened as well; HydraPage.open handles
        // either an app web screen or the framework's HydraWebActivity.
        Hydra.loadUrl(page.activity, "http://localhost:18090/plain/index.html");
        screens.add(nextStarted(page.activity));

        List<HydraPage> pages = new ArrayList<>();
        for (Intent screen : screens) {
            pages.add(HydraPage.open(screen));
        }
        // Terminal access "2" with a native page naming WorkHallActivity; this overload of
        // openService does not require the screen to be a CrossActivity.
        ServiceInfo hall = new ServiceInfo();
        hall.setId("svc-hall");
        hall.setTerminalAccess("2");
        hall.setNativePage(WorkHallActivity.class.getName());
        pages.add(HydraPage.openService(hall));

        // The assertion message is the screen's class name, so a failure names the screen whose
        // bridge did not answer with 10000.
        for (HydraPage other : pages) {
            assertEquals(other.activity.getClass().getName(), 10000,
                    other.call("BasePlugin", "getNetworkType", "{}").getInt("code"));
        }
    }

    @Test
    public void backKeyOnTheServiceMapWalksItsPagesBeforeClosingIt() throws Exception {
        HydraPage page = HydraPage.openService("svc1", "不动产登记", "http://localhost:18090/hydra/page.html");
        page.send("CustomJumpPlugin", "serviceMapJump", "{\"jumpParams\":\"{\\\"nowName\\\":\\\"合肥市\\\","
                + "\\\"nowApasinfoPageUrl724\\\":\\\"http://localhost:18090/map/index.html\\\","
                + "\\\"nowXzqh\\\":\\\"340100000000\\\",\\\"areaArray\\\":[]}\"}");
        // The map screen is opened from the intent that serviceMapJump started.
        HydraPage map = HydraPage.open(nextStarted(page.activity));
        // the user follows a link of the map page
        shadowOf(map.webView).pushEntryToHistory("http://localhost:18090/map/index.html");
        shadowOf(map.webView).pushEntryToHistory("http://localhost:18090/map/hall.html");

        // With two history entries the web view can go back, so the first back press calls goBack
        // once and leaves the screen open.
        map.activity.onBackPressed();
        assertFalse(map.activity.isFinishing());
        assertEquals(1, shadowOf(map.webView).getGoBackInvocations());

        // After that goBack the history has no earlier entry, so this second press finishes the
        // screen.
        map.activity.onBackPressed();
        assertTrue(map.activity.isFinishing());
    }

    @Test
    public void fileInputOfAPageGetsTheChosenFile() throws Exception {
        HydraPage page = HydraPage.openService("svc1", "不动产登记", "http://localhost:18090/hydra/page.html");
        // Storage permissions are granted up front, so the chooser goes ahead without asking for
        // them.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A one-slot array lets the callback lambda store the URIs that the file input receives.
        Uri[][] chosen = new Uri[1][];
        ((CrossActivity) page.activity).mHydraWebChromeClient.onShowFileChooser(page.webView, uris -> chosen[0] = uris, null);

        FileChooseDialog dialog = (FileChooseDialog) ShadowDialog.getLatestDialog();
        // The third item of the dialog leads to a chooser that is started for a result.
        dialog.binding.textItemLayout.getChildAt(2).findViewById(R.id.item_text).performClick();
        ShadowActivity.IntentForResult picker = page.startedForResult();
        Uri file = Uri.fromFile(new File(app().getCacheDir(), "申请表.pdf"));
        // The chooser answers RESULT_OK with a file URI, and that single URI must reach the
        // callback unchanged.
        shadowOf(page.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));

        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        assertArrayEquals(new Uri[]{file}, chosen[0]);
    }

    @Test
    public void longPressOnAnImageSavesIt() throws Exception {
        HydraPage page = HydraPage.openService("svc1", "不动产登记", "http://localhost:18090/hydra/page.html");
        File image = new File(app().getCacheDir(), "code.png");
        // A real 40 by 40 PNG becomes the image the web view's hit test points at.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(page.webView).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, Uri.fromFile(image).toString()));
        // the gallery's first image (Robolectric's media provider hands out files that cannot be closed on this JDK)
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Writes to the first gallery entry go into this byte stream, so the save can be checked
        // by its size.
        shadowOf(page.activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) + "/1"), gallery);

        // The long click reads the image hit-test result and opens the QR code popup menu.
        shadowOf(page.webView).getOnLongClickListener().onLongClick(page.webView);
        QrCodePopWindow<?> menu = (QrCodePopWindow<?>) shadowOf(app()).getLatestPopupWindow();
        // The main looper is run until idle so the popup's list has its rows before the first row
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        menu.binding.rvList.getChildAt(0).performClick();

        // The save runs asynchronously, so the test waits for the success toast before checking
        // the bytes written.
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gallery.size() > 0);
    }
}
