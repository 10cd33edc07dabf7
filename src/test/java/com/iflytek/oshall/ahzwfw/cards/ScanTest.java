/*
 * Feeds QR codes to CaptureActivity as gallery pictures and checks where each code leads. scan()
 * opens the scan screen with ACTION_VIEW and picks a picture of the given text. Each test then
 * reads the next intent that screen started, or waits for it to finish and reads its toast. Codes
 * that depend on the user are scanned after signing in against the gateway that setUp starts.
 * Payment bills, charging piles, identity codes and big-screen tokens are issued by that gateway's
 * ScanCodeHandler, so the app's lookups find them. Camera and storage permissions are granted
 * before every test.
 */
package com.iflytek.oshall.ahzwfw.cards;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.cards.Cards.click;
import static com.iflytek.oshall.ahzwfw.cards.Cards.grantCameraAndStorage;
import static com.iflytek.oshall.ahzwfw.cards.Cards.pickPicture;
import static com.iflytek.oshall.ahzwfw.cards.Cards.picture;
import static com.iflytek.oshall.ahzwfw.cards.Cards.qrPicture;
import static com.iflytek.oshall.ahzwfw.cards.Cards.shownDialog;
import static com.iflytek.oshall.ahzwfw.cards.Cards.startedForResult;
import static com.iflytek.oshall.ahzwfw.cards.Cards.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.InitSdkHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.ca.CAAuthResultActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.UnifyLoginActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceStatisticsActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.WhiteMiddleActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.ScanCodeHandler;
import standin.gateway.handlers.ServiceDispatchHandler;

/**
 * Scanning (job 80): the launcher's scan shortcut and a page's scan button open the scan screen; a code read from a
 * picture is routed by what it holds. The camera is a device that is not there, so codes come from pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Page.Scripts.class)
public class ScanTest {

    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        grantCameraAndStorage();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** The scan screen as the launcher shortcut opens it, with the code of this text picked from the gallery. */
    private CaptureActivity scan(String code) throws Exception {
        CaptureActivity capture = launch(new Intent(app(), CaptureActivity.class).setAction(Intent.ACTION_VIEW));
        pickPicture(capture, qrPicture(code));
        return capture;
    }

    @Test
    public void launcherShortcutOpensTheScanScreenWhoseCameraIsMissing() throws Exception {
        // The stored authorisation is set before the SDK init, after which the dynamic shortcuts
        // are read.
        setPreference("USER_AUTHORIZATION", "authorization");
        InitSdkHandler.onCreate(app()).init();

        // Found by id; if init added no "shortcut_scan", shortcut stays null and the label check
        // throws.
        ShortcutInfo shortcut = null;
        for (ShortcutInfo info : app().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if ("shortcut_scan".equals(info.getId())) {
                shortcut = info;
            }
        }
        assertEquals("扫一扫", shortcut.getShortLabel().toString());
        Activity screen = launch(shortcut.getIntent());

        assertTrue(screen instanceof CaptureActivity);
        assertNotNull(withText(screen, "相册"));
        // No camera exists, so the screen shows camera_open_error while the album button is still
        // there.
        assertEquals(app().getString(R.string.camera_open_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceDeepLinkOpensTheService() throws Exception {
        // The param value is URL-encoded JSON naming service sbk001; the page finally opened
        // carries that service's apply address.
        CaptureActivity capture = scan("iflytekwst://wst.ahzwfw/jump?param="
                + URLEncoder.encode("{\"serviceId\":\"sbk001\"}", StandardCharsets.UTF_8));

        // The scan screen starts ServiceStatisticsActivity, which in turn starts CrossActivity for
        // a result; launching the first is needed to see the second.
        Intent statistics = nextStarted(capture);
        assertEquals(ServiceStatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        Activity statisticsScreen = launch(statistics);
        Intent page = startedForResult(statisticsScreen);
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extra_url").startsWith("https://service.example/sbk/apply"));
        // The scan screen finishes once the code has been routed.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void pcLoginCodeAsksTheSignedInUserToConfirm() throws Exception {
        signIn(gateway);
        // The authcode value becomes the authCode extra of UnifyLoginActivity; the version
        // parameter is not checked.
        CaptureActivity capture = scan("https://pc.example.gov.cn/#/pcScanLogin?version=20240912&authcode=AC7781");

        Intent confirm = nextStarted(capture);
        assertEquals(UnifyLoginActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("AC7781", confirm.getStringExtra("authCode"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void whitelistedAddressOpensInTheApp() throws Exception {
        // The gov.cn guide address opens straight in CrossActivity with extra_url unchanged.
        CaptureActivity capture = scan("https://zwfw.example.gov.cn/guide/123");

        Intent page = nextStarted(capture);
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://zwfw.example.gov.cn/guide/123", page.getStringExtra("extra_url"));
    }

    @Test
    public void otherAddressGoesThroughTheWarningPage() throws Exception {
        // The shop address is routed through WhiteMiddleActivity instead, carrying the same
        // address in extra_url.
        CaptureActivity capture = scan("https://shop.example.com/item/9");

        Intent warning = nextStarted(capture);
        assertEquals(WhiteMiddleActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("https://shop.example.com/item/9", warning.getStringExtra("extra_url"));
    }

    @Test
    public void pictureWithoutACodeIsReported() throws Exception {
        CaptureActivity capture = launch(new Intent(app(), CaptureActivity.class));
        // A new TYPE_INT_RGB image is all black, so it holds no code; this screen is launched
        // without an action.
        BufferedImage blank = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        pickPicture(capture, picture(blank));

        // The failure is shown in a dialog and the scan screen stays open.
        assertNotNull(withText(shownDialog().getWindow().getDecorView(), "照片中未识别到二维码"));
        assertTrue(!capture.isFinishing());
    }

    @Test
    public void paymentCodeOpensTheCashier() throws Exception {
        signIn(gateway);
        ScanCodeHandler.Bill bill = gateway.handler(ScanCodeHandler.class).issueBill("不动产登记费", "80.00");
        CaptureActivity capture = launch(new Intent(app(), CaptureActivity.class));
        // scan_pay is pressed before the picture is picked, so the code is read in that button's
        // mode.
        click(capture.findViewById(R.id.scan_pay));
        pickPicture(capture, qrPicture(bill.payCode));

        Intent cashier = nextStarted(capture);
        assertEquals(CrossActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier address carries the bill's payCode and the amount 80.00 it was issued with.
        assertEquals("https://pay.example/cashier?payCode=" + bill.payCode + "&amount=80.00",
                cashier.getStringExtra("extra_url"));
    }

    @Test
    public void unknownPaymentCodeIsRefused() throws Exception {
        signIn(gateway);
        CaptureActivity capture = launch(new Intent(app(), CaptureActivity.class));
        click(capture.findViewById(R.id.scan_pay));
        // A code the gateway never issued finds no pending bill; the screen finishes with a toast.
        pickPicture(capture, qrPicture("PAY0000000000000000"));

        idleUntil(capture::isFinishing);
        assertEquals("未查询到该缴款码的待缴信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chargingPileCodeOpensItsChargingPage() throws Exception {
        signIn(gateway);
        String pile = gateway.handler(ScanCodeHandler.class).addChargingPile("高新区充电站");
        CaptureActivity capture = launch(new Intent(app(), CaptureActivity.class));
        click(capture.findViewById(R.id.scan_essc));
        pickPicture(capture, qrPicture(pile));

        Intent page = nextStarted(capture);
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(pile.replace("/qr?", "/charge?") + "&station=" + URLEncoder.encode("高新区充电站", StandardCharsets.UTF_8),
                page.getStringExtra("extra_url"));
    }

    @Test
    public void unknownChargingPileCodeIsRefused() throws Exception {
        signIn(gateway);
        CaptureActivity capture = launch(new Intent(app(), CaptureActivity.class));
        click(capture.findViewById(R.id.scan_essc));
        // The address has the same form as a real pile's, but with a pile number the gateway does
        // not know.
        pickPicture(capture, qrPicture("https://evcharge.example/qr?pileNo=P000000000000"));

        idleUntil(capture::isFinishing);
        assertEquals("请扫描有效的二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codesForASignedInUserSendASignedOutUserToLogIn() throws Exception {
        // With the stored user cleared, an apply-number code starts LoginActivity and the scan
        // screen is not finished.
        WstSpHandler.clearUserData();
        CaptureActivity capture = scan("JZSQ_20240001");

        assertEquals(LoginActivity.class.getName(), nextStarted(capture).getComponent().getClassName());
        assertTrue(!capture.isFinishing());
    }

    @Test
    public void authorisationCodesOpenTheirAuthorisationPages() throws Exception {
        signIn(gateway);
        // Each scan() opens a new scan screen, so the three codes are routed one by one within one
        // signed-in session.
        Intent card = nextStarted(scan("authorizeToken://wst/ZZK8842"));
        assertTrue(card.getStringExtra("extra_url").endsWith("/wst-ds/card/cardBag/index.html#/f?code=ZZK8842"));

        Intent licence = nextStarted(scan("authorizeToken://pcQt/PCQ1207"));
        assertEquals(CrossActivity.class.getName(), licence.getComponent().getClassName());
        assertTrue(licence.getStringExtra("extra_url")
                .endsWith("/wst-ds/license-intention/index.html#/license-authorize/PCQ1207"));

        Intent apply = nextStarted(scan("JZSQ_20240001"));
        assertEquals(CAAuthResultActivity.class.getName(), apply.getComponent().getClassName());
        // The apply number is passed whole, prefix included, as applyNum.
        assertEquals("JZSQ_20240001", apply.getStringExtra("applyNum"));
    }

    /** A page's scan (the plugin's action and its parameters) of a QR code: the message the page gets back. */
    private static JSONObject scannedForPage(String plugin, String action, String params) throws Exception {
        // Order matters: send, then openedForResult launches the proxy screen and returns the
        // intent it started for a result.
        Page page = Page.open("http://localhost:18090/page/scan.html");
        String callback = page.send(plugin, action, params);
        CaptureActivity capture = launch(page.openedForResult());
        pickPicture(capture, qrPicture("https://shop.example.com/item/9"));
        idleUntil(capture::isFinishing);
        // The result is handed back only after the scan screen has finished, because that is when
        // its result code and intent are final; the reply to the callback exists only after this.
        page.resultOf(capture);

        JSONObject reply = page.reply(callback);
        // The outer code must be 10000; message is JSON text, parsed and returned.
        assertEquals(10000, reply.getInt("code"));
        return new JSONObject(reply.getString("message"));
    }

    @Test
    public void pageScansGetTheCode() throws Exception {
        // Each call opens its own page; the two plugins return the same text under different keys,
        // scanContent here and result below.
        assertEquals("https://shop.example.com/item/9",
                scannedForPage("CameraPlugin", "scan", "{\"permissionPurpose\":\"扫码办事\"}").getString("scanContent"));
        assertEquals("https://shop.example.com/item/9", scannedForPage("QRCodePlugin", "scanCode", "{}").getString("result"));
    }

    @Test
    public void networkIdCodeOpensTheHoldersIdentityPage() throws Exception {
        Accounts.Account holder = signIn(gateway);
        String code = gateway.handler(ScanCodeHandler.class).netIdCode(holder);

        Intent page = nextStarted(scan(code));
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        // The validate code is the third colon-separated field of the gateway's code, e.g.
        // "a:b:V1" gives "V1"; the address also carries the holder's masked name, URL-encoded.
        String validateCode = code.split(":")[2];
        assertEquals("https://ctid.example/identity?validateCode=" + validateCode + "&name="
                + URLEncoder.encode("张**", StandardCharsets.UTF_8), page.getStringExtra("extra_url"));
    }

    @Test
    public void bigScreenSafePasswordCodeOpensTheSafePasswordChoiceOnce() throws Exception {
        Accounts.Account user = signIn(gateway);
        // One token is issued for the signed-in user and the same code is scanned twice.
        String token = gateway.handler(ScanCodeHandler.class).bigScreenToken(user);

        Intent next = nextStarted(scan("UnifySafePwd://02/A003?unCertifiedToken=" + token));
        assertEquals(SafePwdChoseActivity.class.getName(), next.getComponent().getClassName());

        // The second scan is refused with the expired-code toast and the screen finishes, so the
        // token works only once.
        CaptureActivity again = scan("UnifySafePwd://02/A003?unCertifiedToken=" + token);
        idleUntil(again::isFinishing);
        assertEquals("二维码已失效，请刷新后重新扫码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void healthCodePageOpensAndItsPassAddressIsCounted() throws Exception {
        String pass = "https://pass.example/akm/code?id=1";
        // passUrl holds the pass address URL-encoded, and the scanned address is expected back
        // unchanged as extra_url.
        String page = "https://akm.example.gov.cn/middlepage/anhui/akm?passUrl=" + URLEncoder.encode(pass, StandardCharsets.UTF_8);

        assertEquals(page, nextStarted(scan(page)).getStringExtra("extra_url"));
        // Idles until the gateway's dispatch log has an entry for the decoded pass address with a
        // non-blank serviceName.
        idleUntil(() -> gateway.handler(ServiceDispatchHandler.class).clickLogs().stream()
                .anyMatch(log -> pass.equals(log.get("serviceUrl")) && !String.valueOf(log.get("serviceName")).isBlank()));
    }
}
