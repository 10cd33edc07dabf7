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

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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

    private GatewayServer gateway;
    private Accounts.Account user;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        user = signIn(gateway);
        grantCameraAndStorage();
        EsscSDK.getInstance().closeSDK();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** The user the SDK page was opened for, from its sign id. */
    private String sdkPageUser() {
        return gateway.handler(SocialCardHandler.class).signUser(Uri.parse(EsscSDK.getInstance().getCurrentUrl())
                .getQueryParameter("signId"));
    }

    @Test
    public void pageOpensTheCardServiceWithTheUsersSign() throws Exception {
        Page.open("http://localhost:18090/page/sbk.html").send("EsscPlugin", "open", "{}");

        idleUntil(() -> EsscSDK.getInstance().getCurrentUrl() != null);
        assertTrue(EsscSDK.getInstance().getCurrentUrl().startsWith(Biap.getInstance().getMainUrl() + "?"));
        assertEquals(user.userId, sdkPageUser());
    }

    @Test
    public void legalEntityIsAskedToSwitchToAPersonalLogin() throws Exception {
        user.userType = "2";
        com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler.saveValue("2", "user_type");
        Page.open("http://localhost:18090/page/sbk.html").send("EsscPlugin", "open", "{}");

        idleUntil(() -> "请切换个人登录后再使用该服务".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(EsscSDK.getInstance().getCurrentUrl());
    }

    @Test
    public void pageOpensTheCodeOfASignedCardAndItsPasswordCheck() throws Exception {
        gateway.handler(SocialCardHandler.class).signCard(user);
        Page page = Page.open("http://localhost:18090/page/sbk.html");

        page.send("EsscPlugin", "openEsscService", "{\"esscType\":\"1\"}");
        idleUntil(() -> EsscSDK.getInstance().getCurrentUrl() != null);
        assertTrue(EsscSDK.getInstance().getCurrentUrl().startsWith(Biap.getInstance().getQrCode() + "?"));
        assertEquals(user.userId, sdkPageUser());

        EsscSDK.getInstance().closeSDK();
        page.send("EsscPlugin", "openEsscPassword", "{}");
        idleUntil(() -> EsscSDK.getInstance().getCurrentUrl() != null);
        assertTrue(EsscSDK.getInstance().getCurrentUrl().startsWith(Biap.getInstance().getPwdValidate() + "?"));
        assertEquals(user.userId, sdkPageUser());
    }

    @Test
    public void cardScreenScansACardCodeIntoTheCardService() throws Exception {
        gateway.handler(SocialCardHandler.class).signCard(user);
        ServiceInfo service = new ServiceInfo();
        service.setId("essc001");
        service.setFwmc("电子社保卡");
        service.setTerminalAccess("2");
        service.setNativePage(EsscActivity.class.getName());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ClickServiceHandler.getInstance().clickService(home, service, "test");
        Activity statistics = launch(nextStarted(home));
        EsscActivity card = launch(startedForResult(statistics));
        Field signed = EsscActivity.class.getDeclaredField("isSigned");
        signed.setAccessible(true);
        idleUntil(() -> Cards.get(signed, card)); // the user taps once the screen has the card's sign state

        click(card.findViewById(R.id.essc_scan));
        Intent scan = nextStarted(card);
        assertEquals(CaptureEsscActivity.class.getName(), scan.getComponent().getClassName());
        Activity capture = launch(scan);
        pickPicture(capture, qrPicture("ESSC|340100|A1B2C3D4"));

        idleUntil(() -> EsscSDK.getInstance().getCurrentUrl() != null);
        Uri page = Uri.parse(EsscSDK.getInstance().getCurrentUrl());
        assertTrue(page.toString().startsWith(Biap.getInstance().getScanCodeLogin() + "?"));
        assertEquals("ESSC|340100|A1B2C3D4", page.getQueryParameter("qrCode"));
        assertEquals(user.userId, sdkPageUser());
    }
}
