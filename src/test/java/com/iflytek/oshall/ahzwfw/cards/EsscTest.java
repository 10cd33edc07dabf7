/*
 * Tests the electronic social-security card flows under Robolectric against a local gateway. Pages
 * send EsscPlugin commands through the Page helper, and the card screen is reached by clicking a
 * native service. Each test waits until the card SDK singleton reports a current URL and checks
 * that it starts with the matching Biap endpoint followed by a query. It then maps the URL's
 * signId back to a user through the gateway's SocialCardHandler. setUp closes the SDK first so a
 * URL left over from an earlier test cannot satisfy those waits.
 */
package com.iflytek.oshall.ahzwfw.cards;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.cards.Cards.click;
import static com.iflytek.oshall.ahzwfw.cards.Cards.grantCameraAndStorage;
import static com.iflytek.oshall.ahzwfw.cards.Cards.pickPicture;
import static com.iflytek.oshall.ahzwfw.cards.Cards.qrPicture;
import static com.iflytek.oshall.ahzwfw.cards.Cards.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.essc.EsscActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureEsscActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import essclib.pingan.ai.request.biap.Biap;
import hc.mhis.paic.com.essclibrary.EsscSDK;
import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.SocialCardHandler;

/**
 * The electronic social-security card (jobs 81, 88): the card SDK opened from a page (EsscPlugin) with the sign the
 * gateway gives the user, and the card screen, a native service, whose scan button reads a card code for the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Page.Scripts.class)
public class EsscTest {

    /**
     * Started afresh in setUp and stopped in tearDown; its SocialCardHandler marks cards signed
     * and also resolves the sign ids that sdkPageUser reads.
     */
    private GatewayServer gateway;
    /**
     * The signed-in account; tests change its fields or sign its card before any page or screen is
     * opened.
     */
    private Accounts.Account user;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        user = signIn(gateway);
        grantCameraAndStorage();
        // The SDK is a process-wide singleton, so without this a URL from a previous test would
        // make every wait on getCurrentUrl pass at once and the assertNull check fail.
        EsscSDK.getInstance().closeSDK();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** The user the SDK page was opened for, from its sign id. */
    private String sdkPageUser() {
        // Parses the SDK's current URL and asks the gateway which user its signId was made for;
        // Uri.parse rejects a null string, so call this only after waiting for a URL.
        return gateway.handler(SocialCardHandler.class).signUser(Uri.parse(EsscSDK.getInstance().getCurrentUrl())
                .getQueryParameter("signId"));
    }

    @Test
    public void pageOpensTheCardServiceWithTheUsersSign() throws Exception {
        // The plugin opens the SDK later than this call returns, which is why the test waits on
        // the main looper below instead of checking at once.
        Page.open("http://localhost:18090/page/sbk.html").send("EsscPlugin", "open", "{}");

        idleUntil(() -> EsscSDK.getInstance().getCurrentUrl() != null);
        // The trailing question mark means the page is the main URL itself with a query, not a
        // longer path that only shares its prefix.
        assertTrue(EsscSDK.getInstance().getCurrentUrl().startsWith(Biap.getInstance().getMainUrl() + "?"));
        assertEquals(user.userId, sdkPageUser());
    }

    @Test
    public void legalEntityIsAskedToSwitchToAPersonalLogin() throws Exception {
        // The type is set both on the gateway's account and in the app's stored user_type value,
        // so both sources report a legal entity to the plugin.
        user.userType = "2";
        com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler.saveValue("2", "user_type");
        Page.open("http://localhost:18090/page/sbk.html").send("EsscPlugin", "open", "{}");

        idleUntil(() -> "请切换个人登录后再使用该服务".equals(ShadowToast.getTextOfLatestToast()));
        // No SDK page may have been opened once the toast is shown; this holds only because setUp
        // cleared the URL.
        assertNull(EsscSDK.getInstance().getCurrentUrl());
    }

    @Test
    public void pageOpensTheCodeOfASignedCardAndItsPasswordCheck() throws Exception {
        gateway.handler(SocialCardHandler.class).signCard(user);
        Page page = Page.open("http://localhost:18090/page/sbk.html");

        // An esscType of 1 must lead to the card-code page, Biap's getQrCode endpoint, as the
        // assertion below checks.
        page.send("EsscPlugin", "openEsscService", "{\"esscType\":\"1\"}");
        idleUntil(() -> EsscSDK.getInstance().getCurrentUrl() != null);
        assertTrue(EsscSDK.getInstance().getCurrentUrl().startsWith(Biap.getInstance().getQrCode() + "?"));
        assertEquals(user.userId, sdkPageUser());

        // Closing clears the current URL, so the next wait blocks until the password page opens
        // instead of passing on the code page.
        EsscSDK.getInstance().closeSDK();
        page.send("EsscPlugin", "openEsscPassword", "{}");
        idleUntil(() -> EsscSDK.getInstance().getCurrentUrl() != null);
        assertTrue(EsscSDK.getInstance().getCurrentUrl().startsWith(Biap.getInstance().getPwdValidate() + "?"));
        assertEquals(user.userId, sdkPageUser());
    }

    /** The card screen opened as a service, once it has the card's sign state (the user taps only then). */
    private static EsscActivity signedCardScreen() throws Exception {
        // The record names EsscActivity as its native page; ClickServiceHandler turns the click
        // into a start of an intermediate activity, which then starts the card screen for a
        // result.
        ServiceInfo service = new ServiceInfo();
        service.setId("essc001");
        service.setFwmc("电子社保卡");
        service.setTerminalAccess("2");
        service.setNativePage(EsscActivity.class.getName());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ClickServiceHandler.getInstance().clickService(home, service, "test");
        // The intermediate activity must itself be launched before it starts EsscActivity, which
        // is read from its started-for-result intents.
        Activity statistics = launch(nextStarted(home));
        EsscActivity card = launch(startedForResult(statistics));
        // isSigned is private, so reflection reads it, and the wait keeps looping until the
        // screen's own sign-state request has set it true.
        Field signed = EsscActivity.class.getDeclaredField("isSigned");
        signed.setAccessible(true);
        idleUntil(() -> Cards.get(signed, card));
        return card;
    }

    @Test
    public void cardScreenScansACardCodeIntoTheCardService() throws Exception {
        gateway.handler(SocialCardHandler.class).signCard(user);
        EsscActivity card = signedCardScreen();

        // The scan button must start CaptureEsscActivity, which is checked by class name before it
        // is launched.
        click(card.findViewById(R.id.essc_scan));
        Intent scan = nextStarted(card);
        assertEquals(CaptureEsscActivity.class.getName(), scan.getComponent().getClassName());
        Activity capture = launch(scan);
        // The capture screen decodes a picture holding the code text instead of reading a camera;
        // that exact text must come back as the SDK page's qrCode parameter.
        pickPicture(capture, qrPicture("ESSC|340100|A1B2C3D4"));

        idleUntil(() -> EsscSDK.getInstance().getCurrentUrl() != null);
        Uri page = Uri.parse(EsscSDK.getInstance().getCurrentUrl());
        assertTrue(page.toString().startsWith(Biap.getInstance().getScanCodeLogin() + "?"));
        assertEquals("ESSC|340100|A1B2C3D4", page.getQueryParameter("qrCode"));
        assertEquals(user.userId, sdkPageUser());
    }

    @Test
    public void cardScreenOpensASensitiveServiceWithTheBusinessSequenceOfThePasswordCheck() throws Exception {
        gateway.handler(SocialCardHandler.class).signCard(user);
        // Registers exactly one service on the gateway, so the card screen's list must show a
        // single row.
        gateway.handler(SocialCardHandler.class).addService("essc-pension", "养老金查询",
                "http://localhost:18090/page/pension.html?from=essc", "340000000000", true);
        EsscActivity card = signedCardScreen();
        RecyclerView list = card.findViewById(R.id.rv_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView creates no view holders until it is measured and laid out; the fixed 1080
        // by 2000 size gives row 0 a holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);

        click(list.findViewHolderForAdapterPosition(0).itemView);
        // No wait is needed here: the click opens the SDK's password-check page before it returns.
        assertTrue(EsscSDK.getInstance().getCurrentUrl().startsWith(Biap.getInstance().getPwdValidate() + "?"));
        // the card service's password page reports the check passed, with its business sequence
        EsscSDK.getInstance().getCurrentCallBack().onESSCResult("{\"actionType\":\"009\",\"busiSeq\":\"BS20240001\"}");
        // Running the main looper lets the screen act on the callback and start the service page.
        shadowOf(Looper.getMainLooper()).idle();

        // The started page carries the service URL under extra_url; its path must be kept and the
        // busiSeq from the callback added as a query parameter.
        Uri opened = Uri.parse(nextStarted(card).getStringExtra("extra_url"));
        assertEquals("/page/pension.html", opened.getPath());
        assertEquals("BS20240001", opened.getQueryParameter("busiSeq"));
    }
}
