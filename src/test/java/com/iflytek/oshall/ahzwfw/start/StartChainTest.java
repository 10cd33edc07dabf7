package com.iflytek.oshall.ahzwfw.start;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.allowTap;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.preference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.AuthorizeWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.PrivacyAgreementDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.PrivacyUpdateActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.SystemUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.TbsdtDictHandler;

/** The start chain from the launcher: welcome, privacy consent, then home, tourist mode or the privacy update. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Started fresh for each test in setUp and stopped in tearDown; tests set its privacy version
     * through TbsdtDictHandler before they build welcome, since that version decides the path.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        // A light sensor is added before every test because welcome exits instead of going on when
        // the device has none, as deviceWithoutALightSensorExitsInsteadOfGoingHome shows by
        // removing it again.
        addLightSensor();
        // Clears the record of killed processes so each test's wasKilled checks see only the kills
        // made during that test.
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** First start: the welcome screen asks for consent, the user taps one button, the answer goes back to welcome. */
    private Intent answerConsentOnFirstStart(int button) throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // setup runs welcome through create, start and resume; on a first start it asks for
        // consent with a start for result, which the shadow records instead of opening a screen.
        ShadowActivity.IntentForResult consent = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(PrivacyAgreementDialog.class.getName(), consent.intent.getComponent().getClassName());
        PrivacyAgreementDialog dialog = launch(consent.intent);

        allowTap();
        // The button id chooses the answer: R.id.sure agrees and R.id.exit declines, as the two
        // first-start tests pass them.
        dialog.findViewById(button).performClick();

        // The tapped button must close the consent screen; its result code and result intent are
        // then read from its shadow.
        assertTrue(dialog.isFinishing());
        // Hands the consent screen's result to welcome's onActivityResult, which decides the next
        // screen from it.
        shadowOf(welcome).receiveResult(consent.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // The screen welcome opens after the answer: home after sure, tourist after exit.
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
        // Stored and gateway versions are both 100005, so no update is offered and welcome goes
        // straight on to home.
        setPreference("PRIVACY_VERSION", "100005");
        gateway.handler(TbsdtDictHandler.class).setPrivacyAgreementVersion("100005");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        assertEquals(HomeActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    /** An agreed user whose stored privacy version the gateway has revised: welcome asks to accept the update. */
    private ShadowActivity.IntentForResult updateOffered(WelcomeActivity welcome) {
        ShadowActivity.IntentForResult[] update = new ShadowActivity.IntentForResult[1];
        // A one-element array lets the lambda keep what it found; the offer only comes after
        // welcome has the gateway's version, so the loop idles until a start for result is
        // recorded.
        idleUntil(() -> (update[0] = shadowOf(welcome).getNextStartedActivityForResult()) != null);
        // Clears welcome's recorded starts so that after the result is handed back,
        // nextStarted(welcome) returns only the screen chosen then.
        shadowOf(welcome).clearNextStartedActivities();
        assertEquals(PrivacyUpdateActivity.class.getName(), update[0].intent.getComponent().getClassName());
        // The offered version is the gateway's 100006, not the stored 100005.
        assertEquals("100006", update[0].intent.getStringExtra("privacyVersion"));
        return update[0];
    }

    /**
     * Stored 100005 against the gateway's 100006: this mismatch is what makes welcome offer the
     * update.
     */
    private WelcomeActivity welcomeWithRevisedPrivacy() {
        setPreference("USER_AUTHORIZATION", "authorization");
        setPreference("PRIVACY_VERSION", "100005");
        gateway.handler(TbsdtDictHandler.class).setPrivacyAgreementVersion("100006");
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void agreedUserAcceptsTheRevisedPrivacyAgreementAndGoesHome() throws Exception {
        WelcomeActivity welcome = welcomeWithRevisedPrivacy();
        ShadowActivity.IntentForResult update = updateOffered(welcome);
        PrivacyUpdateActivity screen = launch(update.intent);
        ((Spanned) screen.binding.htmlTv.getText()).getSpans(0, screen.binding.htmlTv.length(), ClickableSpan.class)[0]
                .onClick(screen.binding.htmlTv);
        AuthorizeWebActivity agreement = launch(nextStarted(screen));
        assertEquals(agreement.getIntent().getStringExtra("extraUrl"),
                shadowOf(agreement.binding.authorizeWeb).getLastLoadedUrl());

        // Accepting stores the new version right away, before welcome receives the result.
        screen.findViewById(R.id.sure).performClick();

        assertEquals("100006", preference("PRIVACY_VERSION"));
        shadowOf(welcome).receiveResult(update.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(HomeActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void decliningTheRevisedPrivacyAgreementExitsTheApp() throws Exception {
        WelcomeActivity welcome = welcomeWithRevisedPrivacy();
        PrivacyUpdateActivity screen = launch(updateOffered(welcome).intent);

        screen.findViewById(R.id.cancel).performClick();
        // Cancel does not exit by itself: it shows a CommonDialog that cannot be cancelled by back
        // or outside taps, and only tapping its cancel button, checked by its label, kills the
        // process.
        CommonDialog ask = (CommonDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(ask).isCancelable());
        assertEquals("不同意退出", ask.binding.tvCancel.getText().toString());
        ask.binding.tvCancel.performClick();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Declining leaves the stored version at the old value.
        assertEquals("100005", preference("PRIVACY_VERSION"));
    }

    @Test
    public void googleDeviceExitsWithoutAWord() {
        // With the build brand set to google, welcome kills the process and finishes, starting no
        // screen and showing no dialog.
        ShadowBuild.setBrand("google");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deviceWithoutALightSensorExitsInsteadOfGoingHome() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).removeSensor(sensors.getDefaultSensor(Sensor.TYPE_LIGHT));
        setPreference("USER_AUTHORIZATION", "authorization");
        // Consent and the default privacy version are stored, so going home is the path that the
        // missing sensor turns into an exit.
        setPreference("PRIVACY_VERSION", TbsdtDictHandler.DEFAULT_PRIVACY_VERSION);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // The kill comes after steps welcome runs later, so the test idles until it is recorded
        // before checking that no screen was started.
        idleUntil(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /**
     * The RootedDevice shadow makes hasRootPrivilege report true; SystemUtils's package is named
     * as instrumented because Robolectric applies shadows only to instrumented classes.
     */
    @Test
    @Config(shadows = RootedDevice.class, instrumentedPackages = "com.iflytek.oshall.wst.base.utils")
    public void rootedDeviceGetsANoticeThatOnlyExits() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        CommonDialog notice = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertFalse(shadowOf(notice).isCancelable());
        assertEquals("本应用不支持ROOT设备", notice.binding.contentTv.getText().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // The notice alone does not exit: the process lives until the notice's one button is
        // tapped.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        notice.binding.buttonOne.performClick();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** A rooted device: the su program is where the app looks for it (the host running the tests has none). */
    @Implements(SystemUtils.class)
    public static class RootedDevice {
        @Implementation
        protected static boolean hasRootPrivilege() {
            return true;
        }
    }
}
