/*
 * Tests the card SDK's web screens and helpers under Robolectric, with a local gateway and NFC
 * taps built by NfcReader. Screens are opened with a "bundle" extra holding linkUrl. The tests
 * then call the JavaScript interface objects and web clients that Robolectric's WebView shadow
 * records, instead of running page scripts. Taps reach a screen as new intents carrying a tag made
 * from a ContactlessCard. The last tests call the SDK's card parser, DES helper and
 * device-identifier helper directly.
 */
package com.iflytek.oshall.ahzwfw.cards;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.cylalix.hftsdk.R;
import com.cylalix.hftsdk.card.pboc.PbocCard;
import com.cylalix.hftsdk.presenter.JsPresenter;
import com.cylalix.hftsdk.ui.AndroidJsActivity;
import com.cylalix.hftsdk.ui.LiftH5LinkJsActivity;
import com.cylalix.hftsdk.ui.ReadCardNewActivity;
import com.cylalix.hftsdk.utils.CryptoUtil;
import com.cylalix.hftsdk.utils.DeviceChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.card.ContactlessCard;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.HftInvoiceHandler;

/**
 * The card SDK's pages (jobs 84, 85), opened with the "bundle" extra the way its home page opens them (its home page,
 * H5LinkActivity, cannot open: its session signature uses a digest whose name the SDK hides). Its loading dialog spins
 * R.anim.loading_rotate, an id of the SDK's given R class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcReader.Channel.class)
public class HftSdkTest {

    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        // The adapter shadow and the package manager both report NFC hardware, so the SDK's
        // screens find a reader.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcReader.takeAway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * The SDK's pages read linkUrl from a Bundle nested under the bundle extra, not from a
     * top-level extra.
     */
    private static Intent page(Class<?> screen, String linkUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("linkUrl", linkUrl);
        return new Intent(app(), screen).putExtra("bundle", bundle);
    }

    /** The SDK's loading dialog is up with this message and its image spins with loading_rotate. */
    private static void assertLoading(Dialog loading, String message) {
        assertTrue(loading.isShowing());
        assertEquals(message, ((TextView) loading.findViewById(R.id.loadingMsgTv)).getText().toString());
        Animation spin = loading.findViewById(R.id.loadingImg).getAnimation();
        assertTrue(spin instanceof RotateAnimation);
        // A 1000 ms RotateAnimation repeated INFINITE times turns the image once a second for as
        // long as the dialog is up.
        assertEquals(1000, spin.getDuration());
        assertEquals(Animation.INFINITE, spin.getRepeatCount());
    }

    @Test
    public void invoicePageDownloadsTheInvoiceUnderTheLoadingDialog() throws Exception {
        // issue returns the invoice number, which names both the download query and the saved
        // file.
        String number = gateway.handler(HftInvoiceHandler.class).issue("公交卡充值", "50.00", "3104990200001234");
        AndroidJsActivity invoices = launch(page(AndroidJsActivity.class, "http://localhost:18090/page/invoice.html"));
        JsPresenter bridge = (JsPresenter) shadowOf(invoices.webView).getJavascriptInterface("AndroidWebView");

        // The URL is built from the app's hft_server_base_url string, so the download reaches the
        // local gateway's invoice endpoint.
        bridge.downloadPdf(app().getString(com.iflytek.oshall.ahzwfw.R.string.hft_server_base_url) + "/invoice?no="
                + number, "invoice-" + number + ".pdf");

        // The dialog is checked right after the call, while the download is still pending; the
        // screen sets loadingDialog to null when it is done.
        assertLoading(invoices.loadingDialog, "下载中");
        idleUntil(() -> invoices.loadingDialog == null);
        File saved = new File(app().getExternalFilesDir(null), "hft_download/invoice-" + number + ".pdf");
        // The file lands under hft_download in the app's external files directory, and its bytes,
        // read as UTF-8, must hold the issued amount.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("\"amount\":\"50.00\""));
    }

    @Test
    public void invoicePageSavesNoFileForAnUnknownInvoice() throws Exception {
        AndroidJsActivity invoices = launch(page(AndroidJsActivity.class, "http://localhost:18090/page/invoice.html"));
        JsPresenter bridge = (JsPresenter) shadowOf(invoices.webView).getJavascriptInterface("AndroidWebView");

        bridge.downloadPdf(app().getString(com.iflytek.oshall.ahzwfw.R.string.hft_server_base_url)
                + "/invoice?no=NOSUCHNUMBER", "invoice-NOSUCHNUMBER.pdf");

        // An unknown number must still end with the dialog cleared, and no file may be written.
        idleUntil(() -> invoices.loadingDialog == null);
        assertFalse(new File(app().getExternalFilesDir(null), "hft_download/invoice-NOSUCHNUMBER.pdf").exists());
    }

    @Test
    public void topUpOnACardThatRefusesTheCommandsEndsWithTheReadError() throws Exception {
        String nfcView = "http://localhost:18090/page/shop.html#/NFCView";
        ActivityController<LiftH5LinkJsActivity> controller =
                Robolectric.buildActivity(LiftH5LinkJsActivity.class, page(LiftH5LinkJsActivity.class, nfcView)).setup();
        LiftH5LinkJsActivity shop = controller.get();
        // Robolectric's WebView loads no page, so onPageFinished is fired by hand for the NFC view
        // before the order is set and the card is tapped.
        shadowOf(shop.webView).getWebViewClient().onPageFinished(shop.webView, nfcView);
        ((LiftH5LinkJsActivity.JsBridge) shadowOf(shop.webView).getJavascriptInterface("AndroidWebView"))
                .setNfcReqOrderId("{\"reqOrderId\":\"R20261215001\",\"transferAmt\":\"20.00\"}");

        // The tapped card offers one application; the order id set above must already be in place,
        // since the transfer starts from this intent.
        controller.newIntent(NfcReader.tap(new ContactlessCard("04A1B2C3").application("A000000632010105")));

        // The transfer's loading message comes from the SDK's own string resource, not the app's.
        assertLoading(shop.loadingDialog, app().getString(R.string.loading_transfer_fund));
        idleUntil(() -> app().getString(R.string.card_read_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shop.loadingDialog);
    }

    @Test
    public void bankCardLogEntryIsFoundFromAnAflWhoseLengthHasAHexLetter() throws Exception {
        Intent tapped = NfcReader.tap(new ContactlessCard("04A1B2C3").application("A000000333010106"));
        // The card wraps the IsoDep of the tag carried by the tap intent, so readLogEntry runs on
        // the given answer without a real reader.
        PbocCard card = new PbocCard(IsoDep.get((Tag) tapped.getParcelableExtra(NfcAdapter.EXTRA_TAG)));

        // Format 1 answer: 80, length 0A (AIP 1C00 and two AFL entries), status 9000.
        assertEquals(null, card.readLogEntry(null, "800A1C0008010100100103009000"));
    }

    @Test
    public void shopPageGetsThePhotoTakenForItsFileInput() throws Exception {
        // Camera permission is granted up front, so the chooser can start at once without asking.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        LiftH5LinkJsActivity shop = launch(page(LiftH5LinkJsActivity.class, "http://localhost:18090/page/shop.html"));
        // A one-element array lets the lambda store the URIs it is given.
        Uri[][] chosen = new Uri[1][];
        shadowOf(shop.webView).getWebChromeClient().onShowFileChooser(shop.webView, uris -> chosen[0] = uris, null);

        ShadowActivity.IntentForResult chooser = shadowOf(shop).getNextStartedActivityForResult();
        // RESULT_OK with an empty intent means a camera capture, so the screen must answer with
        // the photo URI it created, cameraUri.
        shadowOf(shop).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());

        assertArrayEquals(new Uri[]{shop.cameraUri}, chosen[0]);
    }

    @Test
    public void shopPageFileInputIsAnsweredWhenTheCameraIsRefused() throws Exception {
        LiftH5LinkJsActivity shop = launch(page(LiftH5LinkJsActivity.class, "http://localhost:18090/page/shop.html"));
        boolean[] answered = new boolean[1];
        shadowOf(shop.webView).getWebChromeClient().onShowFileChooser(shop.webView, uris -> answered[0] = true, null);

        // Both permissions are denied in the result; the screen must still answer the web callback
        // so the page's file input is not left pending.
        shop.onRequestPermissionsResult(5555, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertTrue(answered[0]);
    }

    @Test
    public void cardReadingScreenAsksToTurnTheReaderOn() throws Exception {
        AndroidJsActivity invoices = launch(page(AndroidJsActivity.class, "http://localhost:18090/page/invoice.html"));
        // The adapter is turned off after the invoice screen opened, so the reading screen finds
        // NFC disabled when it starts.
        shadowOf(NfcAdapter.getDefaultAdapter(app())).setEnabled(false);
        ((JsPresenter) shadowOf(invoices.webView).getJavascriptInterface("AndroidWebView")).gotoNFCActivity();

        // gotoNFCActivity starts ReadCardNewActivity for a result.
        Intent reading = shadowOf(invoices).getNextStartedActivityForResult().intent;
        assertEquals(ReadCardNewActivity.class.getName(), reading.getComponent().getClassName());
        ReadCardNewActivity screen = launch(reading);
        assertEquals("NFC功能未开启，\r\n请前往设置中心开启NFC功能",
                ((TextView) screen.messageDialog.findViewById(R.id.msgText)).getText().toString());
    }

    @Test
    public void desCryptSaysItLeftTheDataPlainWhenItsLengthIsNotAMultipleOfEight() {
        byte[] data = "card".getBytes();

        // "card" is 4 bytes and 4 is not a multiple of 8, so desCrypt returns false and leaves the
        // array as it was.
        assertFalse(CryptoUtil.desCrypt(CryptoUtil.hexToBytes("0123456789ABCDEF"), data, 0));
        assertArrayEquals("card".getBytes(), data);
    }

    @Test
    public void deviceIdentifierIsNullWhenThePlatformRefusesIt() {
        // Refusing READ_PHONE_STATE in the telephony shadow makes the platform deny the
        // identifier, and the helper must then return null.
        shadowOf(app().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);

        assertEquals(null, DeviceChecker.getDeviceIdentifier(app()));
    }
}
