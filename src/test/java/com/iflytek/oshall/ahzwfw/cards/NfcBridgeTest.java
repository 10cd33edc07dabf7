package com.iflytek.oshall.ahzwfw.cards;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.nfc.NFCPubActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;

import standin.card.ContactlessCard;
import standin.gateway.GatewayServer;

/**
 * The NFC card bridge for web pages (job 82): a service page opens the NFC page (NFCPlugin.startNFC), which then
 * exchanges the page's commands with the card held to the phone (nfcTransceive) and tells it the reader's state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Page.Scripts.class, NfcReader.Channel.class})
public class NfcBridgeTest {

    private static final String BUS_APP = "A000000632010105";
    private static final String BUS_PAGE = "http://localhost:18090/page/bus-card.html";

    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        // Both the shadow's hardware flag and the package feature are set, so the app's checks
        // find an NFC adapter and the NFC feature.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // onReader is static and outlives a test, so a card tapped in an earlier test is taken off
        // first.
        NfcReader.takeAway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** A service page asks for the NFC page; it opens as the system starts it. */
    private ActivityController<NFCPubActivity> openNfcPage() throws Exception {
        Page service = Page.open("http://localhost:18090/page/service.html");
        service.send("NFCPlugin", "startNFC", "{\"url\":\"" + BUS_PAGE + "\"}");
        // NFCPlugin starts the screen through the system, so the test takes that intent, checks
        // its target and "url" extra, and builds the screen from the same intent.
        Intent nfc = nextStarted(service.activity);
        assertEquals(NFCPubActivity.class.getName(), nfc.getComponent().getClassName());
        assertEquals(BUS_PAGE, nfc.getStringExtra("url"));
        return Robolectric.buildActivity(NFCPubActivity.class, nfc).setup();
    }

    /** The page's nfcTransceive call and the nfcResult(bean) it gets back. */
    private static JSONObject exchange(Page page, String operateType, String command) throws Exception {
        // The command travels as JSON text inside the params object, so it is encoded twice.
        JSONObject message = new JSONObject().put("operateType", operateType).put("nfcOrder", command);
        page.send("NFCPlugin", "nfcTransceive", new JSONObject().put("nfcMessage", message.toString()).toString());
        // Waits for the nfcResult script and removes it, so consecutive exchanges read their
        // answers in order.
        String script = Page.take("javascript:nfcResult(");
        // Strips the prefix and the final ")": "javascript:nfcResult({\"orderResult\":\"9000\"})"
        // gives {"orderResult":"9000"}.
        return new JSONObject(script.substring("javascript:nfcResult(".length(), script.length() - 1));
    }

    @Test
    public void pageReadsTheBalanceOfTheTappedCard() throws Exception {
        ActivityController<NFCPubActivity> nfc = openNfcPage();
        ContactlessCard card = new ContactlessCard("04A1B2C3").application(BUS_APP).balance(BUS_APP, 2350);
        nfc.newIntent(NfcReader.tap(card));
        Page page = Page.of(nfc.get());

        // Select is 00A40400, length 08, then the eight-byte identifier; an accepted command ends
        // with the ISO 7816 status 9000.
        assertTrue(exchange(page, "01", "00A4040008" + BUS_APP).getString("orderResult").endsWith("9000"));
        // The balance 2350 is hex 092E, so the four bytes asked for (last byte 04) read 0000092E,
        // followed by 9000.
        assertEquals("0000092E9000", exchange(page, "01", "805C000204").getString("orderResult"));
    }

    @Test
    public void pageReadsTheNextCardTheUserTaps() throws Exception {
        ActivityController<NFCPubActivity> nfc = openNfcPage();
        nfc.newIntent(NfcReader.tap(new ContactlessCard("04A1B2C3").application(BUS_APP).balance(BUS_APP, 2350)));
        Page page = Page.of(nfc.get());
        exchange(page, "01", "00A4040008" + BUS_APP);
        assertEquals("0000092E9000", exchange(page, "01", "805C000204").getString("orderResult"));

        // Channel throws TagLostException when the tag's UID differs from the card's, so the
        // exchanges below succeed only if the screen uses the newest tag.
        NfcReader.takeAway();
        nfc.newIntent(NfcReader.tap(new ContactlessCard("04D5E6F7").application(BUS_APP).balance(BUS_APP, 100)));

        assertTrue(exchange(page, "01", "00A4040008" + BUS_APP).getString("orderResult").endsWith("9000"));
        // The balance 100 is hex 64, hence 00000064 then 9000.
        assertEquals("000000649000", exchange(page, "01", "805C000204").getString("orderResult"));
    }

    @Test
    public void cardAnswersThePagesCommandOffTheMainThreadSoTheScreenDoesNotFreeze() throws Exception {
        ActivityController<NFCPubActivity> nfc = openNfcPage();
        // A one-slot array lets the anonymous card record its thread from inside a method.
        Thread[] answeredOn = new Thread[1];
        nfc.newIntent(NfcReader.tap(new ContactlessCard("04A1B2C3") {
            @Override
            public synchronized byte[] transceive(byte[] command) {
                answeredOn[0] = Thread.currentThread();
                return super.transceive(command);
            }
        }.application(BUS_APP).balance(BUS_APP, 2350)));
        Page page = Page.of(nfc.get());

        // This answer comes from the overridden transceive, so the slot is filled before the
        // thread check.
        assertTrue(exchange(page, "01", "00A4040008" + BUS_APP).getString("orderResult").endsWith("9000"));
        assertNotSame(Looper.getMainLooper().getThread(), answeredOn[0]);
    }

    @Test
    public void pageLearnsTheReaderIsOffAndOpensItsSettings() throws Exception {
        ActivityController<NFCPubActivity> nfc = openNfcPage();
        // The adapter is switched off after the screen opened, so the state the page reads is the
        // current one.
        shadowOf(NfcAdapter.getDefaultAdapter(app())).setEnabled(false);
        Page page = Page.of(nfc.get());

        // With operateType "00" and no command, the answer holds nfcStatus, "3" while the adapter
        // is disabled.
        assertEquals("3", exchange(page, "00", "").getString("nfcStatus"));
        page.send("NFCPlugin", "toSetNfc", "{}");
        assertEquals("android.settings.NFC_SETTINGS", nextStarted(nfc.get()).getAction());
    }

    @Test
    public void nfcPageForSignedInUsersSendsASignedOutUserToLogIn() throws Exception {
        // No user is stored, so with "isLogin":"1" the plugin starts LoginActivity instead of the
        // NFC page.
        WstSpHandler.clearUserData();
        Page service = Page.open("http://localhost:18090/page/service.html");
        service.send("NFCPlugin", "startNFC", "{\"url\":\"" + BUS_PAGE + "\",\"isLogin\":\"1\"}");

        assertEquals(LoginActivity.class.getName(), nextStarted(service.activity).getComponent().getClassName());
    }
}
