/*
 * Drives the precise-authorisation flow end to end under Robolectric against a local gateway. A
 * page call opens the CA screens, an injected liveness result and a simulated fingerprint touch
 * register a key, and a second touch signs the consent, which the gateway records as the
 * application's authStatus. Each test starts a fresh gateway with one application and a signed-in
 * user, and clears the stored CA key id so no key carries over between tests. The last two tests
 * call the FIDO SDK's BooleanGate and VolleyHttpClient directly, with no screen involved.
 */
package com.iflytek.oshall.ahzwfw.sdk;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.ca.CAAuthPrivacyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.ca.CAAuthResultActivity;
import com.iflytek.mobilex.volley.VolleyError;
import com.ixdario.fido.sdk.BooleanGate;
import com.ixdario.fido.sdk.VolleyHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.entity.LiveInfo;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.FidoHandler;

/**
 * Precise authorisation: a page asks for it (CustomJumpPlugin.jzsqAuthJump), the user applies for a FIDO key on the
 * CA screens (fingerprint verified, EC key registered) and consents by signing the application's passport with it.
 */
@RunWith(RobolectricTestRunner.class)
public class FidoTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own gateway.
     */
    private GatewayServer gateway;
    private FidoHandler fido;
    /**
     * The gateway-side record of the authorisation request; tests read its authStatus to see
     * whether the consent reached the server.
     */
    private FidoHandler.Application application;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        fido = gateway.handler(FidoHandler.class);
        // The apply number must match the one the page sends in askedFromPage, and the name is
        // what the privacy screen later shows in its title.
        application = fido.addApplication("JZSQ_20240001", "企业开办登记", "将调用：＜b＞身份证号、手机号＜/b＞");
        signIn(gateway);
        // An empty CA user sign lets askedFromPage land on the apply screen, while a non-empty one
        // opens the consent screen directly, as consentWithAKeyThisDeviceDoesNotHoldFails shows.
        WstSpHandler.setCAUserSign("");
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * Reports the fingerprint feature, detected hardware and count enrolled prints, and returns
     * the manager so that touchSensor can fire authentication on the same shadow.
     */
    private static FingerprintManager enrolFingerprint(int count) {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fingerprints = app().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager sensor = Shadow.extract(fingerprints);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(count);
        return fingerprints;
    }

    /**
     * Sends the jzsqAuthJump call as the page would, then launches whatever activity the page's
     * activity started, so callers can check which CA screen they got.
     */
    private static Activity askedFromPage() throws Exception {
        SdkPage page = SdkPage.open("http://localhost:18090/hydra/page.html");
        page.send("CustomJumpPlugin", "jzsqAuthJump", "{\"applyNum\":\"JZSQ_20240001\"}");
        return launch(nextStarted(page.activity));
    }

    /**
     * The second of idle time lets delayed posts from the previous step run before the click, and
     * the trailing idle runs whatever the click posted, so callers can assert straight after.
     */
    private static void click(Activity screen, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SdkPage.allowClicks();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until a dialog (the fingerprint prompt) is showing, so the simulated success arrives
     * after the app has started listening rather than before.
     */
    private static void touchSensor(FingerprintManager fingerprints) {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).authenticationSucceeds();
    }

    @Test
    public void keyIsRegisteredThenSignsTheConsent() throws Exception {
        FingerprintManager fingerprints = enrolFingerprint(1);
        Activity apply = askedFromPage();
        // With no stored key, the request opens the apply screen.
        assertEquals(CAAuthResultActivity.class, apply.getClass());
        click(apply, R.id.apply_tv);
        // The liveness intent is only inspected, not launched, because the result is injected
        // through the SDK callback below.
        assertEquals(LiveStartActivity.class.getName(), nextStarted(apply).getComponent().getClassName());
        // the camera sees a live face: the detection reports it through the liveness SDK's callback
        ByteArrayOutputStream face = new ByteArrayOutputStream();
        // A blank 64 by 64 JPEG supplies the image bytes that LiveInfo carries.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", face);
        Builder.getLiveConfig().getFrontDetectCallback()
                .onLivenessSuccess(new LiveInfo(face.toByteArray(), "anti-hack-data-of-the-live-face", "1,2"));
        // The fingerprint check follows liveness. Passing it moves on to the consent screen and
        // finishes the apply screen.
        touchSensor(fingerprints);
        Intent consent = nextStarted(apply);
        assertEquals(CAAuthPrivacyActivity.class.getName(), consent.getComponent().getClassName());
        assertTrue(apply.isFinishing());

        Activity privacy = launch(consent);
        // The title is waited for rather than read at once, and must contain the application name
        // added in setUp.
        idleUntil(() -> ((android.widget.TextView) privacy.findViewById(R.id.ca_title)).getText().toString()
                .contains("企业开办登记"));
        // select_layout is clicked before allow_tv, the same order used in the failing-consent
        // test.
        click(privacy, R.id.select_layout);
        click(privacy, R.id.allow_tv);
        // This second touch authorises the signature over the application's passport.
        touchSensor(fingerprints);
        idleUntil(privacy::isFinishing);
        assertEquals("信息授权成功", ShadowToast.getTextOfLatestToast());
        // The gateway's record now holding "1" shows that the signed consent reached it.
        assertEquals("1", application.authStatus);
    }

    @Test
    public void livenessWithoutAFaceAppliesForNoKey() throws Exception {
        enrolFingerprint(1);
        Activity apply = askedFromPage();
        click(apply, R.id.apply_tv);
        Activity detection = launch(nextStarted(apply));
        // Eight seconds of looper time pass with no liveness callback, and the detection screen
        // must finish on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(detection.isFinishing());
        // No key was applied for: the apply screen started nothing, stays open, and the stored key
        // id is still empty.
        assertNull(shadowOf(apply).getNextStartedActivity());
        assertFalse(apply.isFinishing());
        assertTrue(WstSpHandler.getCAUserSign().isEmpty());
    }

    @Test
    public void consentWithAKeyThisDeviceDoesNotHoldFails() throws Exception {
        enrolFingerprint(1);
        // A key id with no matching key on this device sends the request straight to the consent
        // screen, where signing then fails.
        WstSpHandler.setCAUserSign("authid-of-a-key-on-another-device");
        Activity privacy = askedFromPage();
        assertEquals(CAAuthPrivacyActivity.class, privacy.getClass());
        click(privacy, R.id.select_layout);
        click(privacy, R.id.allow_tv);
        idleUntil(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // The gateway never recorded a consent.
        assertNull(application.authStatus);
    }

    @Test
    public void openingAClosedGateLetsEveryWaiterThrough() throws Exception {
        BooleanGate gate = new BooleanGate();
        CountDownLatch through = new CountDownLatch(2);
        for (int i = 0; i < 2; i++) {
            Thread waiter = new Thread(() -> {
                try {
                    gate.await();
                    through.countDown();
                } catch (InterruptedException ignored) {
                }
            });
            // Daemon, so a waiter still blocked after a failure does not keep the JVM alive.
            waiter.setDaemon(true);
            waiter.start();
            // The next waiter starts only once this one is blocked inside await, so open below
            // runs after both are waiting; otherwise the test could pass without releasing any
            // waiter.
            while (waiter.getState() != Thread.State.WAITING) {
                Thread.sleep(5);
            }
        }
        gate.open();
        // An interrupted waiter skips countDown, so this also fails if either waiter was
        // interrupted.
        assertTrue(through.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void volleyClientPostsAFidoMessageAndHandsBackTheReply() {
        AtomicReference<String> reply = new AtomicReference<>();
        VolleyHttpClient.initQueue(app());
        // The gateway never issued this authId, so the reply is expected to carry an error code
        // rather than a success.
        VolleyHttpClient.postJson("http://localhost:18090/uaf/reg/send", "{\"op\":\"Reg\",\"authId\":\"never-issued\"}",
                new VolleyHttpClient.ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        reply.set(response);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        reply.set("error " + error);
                    }
                });
        // Both callbacks set reply, so an HTTP error also ends the wait and shows up in the
        // assertion message.
        idleUntil(() -> reply.get() != null);
        assertTrue(reply.get(), reply.get().contains("\"errCode\":\"1001\""));
    }
}
