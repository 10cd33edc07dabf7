package com.iflytek.oshall.ahzwfw.start;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.preference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.PrivacyAgreementDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.PrivacyUpdateActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.TbsdtDictHandler;

/** The start chain from the launcher: welcome, privacy consent, then home, tourist mode or the privacy update. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** First start: the welcome screen asks for consent, the user taps one button, the answer goes back to welcome. */
    private Intent answerConsentOnFirstStart(int button) throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(PrivacyAgreementDialog.class.getName(), consent.intent.getComponent().getClassName());
        PrivacyAgreementDialog dialog = launch(consent.intent);

        dialog.findViewById(button).performClick();

        assertTrue(dialog.isFinishing());
        shadowOf(welcome).receiveResult(consent.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return nextStarted(welcome);
    }

    @Test
    public void firstStartAgreeOpensHome() throws Exception {
        Intent next = answerConsentOnFirstStart(R.id.sure);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("authorization", preference("USER_AUTHORIZATION"));
        HomeActivity home = launch(next);
        assertTrue(home.getWindow().getDecorView().isShown());
    }

    @Test
    public void firstStartDeclineOpensTourist() throws Exception {
        Intent next = answerConsentOnFirstStart(R.id.exit);

        assertEquals(TouristActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tourist_version", preference("TOURIST_VISIT"));
        Activity tourist = launch(next);
        assertTrue(tourist.getWindow().getDecorView().isShown());
    }

    @Test
    public void agreedUserWithCurrentPrivacyVersionGoesHome() {
        setPreference("USER_AUTHORIZATION", "authorization");
        setPreference("PRIVACY_VERSION", "100005");
        gateway.handler(TbsdtDictHandler.class).setPrivacyAgreementVersion("100005");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        assertEquals(HomeActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void agreedUserWithNewerPrivacyVersionSeesUpdate() {
        setPreference("USER_AUTHORIZATION", "authorization");
        setPreference("PRIVACY_VERSION", "100005");
        gateway.handler(TbsdtDictHandler.class).setPrivacyAgreementVersion("100006");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        Intent next = nextStarted(welcome);
        assertEquals(PrivacyUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100006", next.getStringExtra("privacyVersion"));
    }
}
