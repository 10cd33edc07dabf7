/*
 * Tests the app lock for a user signed in during setUp: setting a gesture from account security,
 * and unlocking by gesture, by login password after a forgotten gesture, or by fingerprint. The
 * lock settings live in preferences keyed by the user id plus a suffix, and gestureOn and the
 * fingerprint test write them directly. lockScreen builds the home screen, checks which lock it
 * starts for a result and builds that lock from the recorded intent. returnResult hands a finished
 * screen's result back to the screen that started it. Gestures are drawn through draw as strings
 * of point indices.
 */
package com.iflytek.oshall.ahzwfw.login;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.preference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.draw;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.open;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.returnResult;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.tap;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.toast;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.waitToast;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.gesture.FingerCertifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.gesture.GestureCertifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.gesture.GestureSettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.PasswordCertifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.AccountSecurityActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;

/** The app lock of a logged-in user: setting the gesture, unlocking by gesture, login password or fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /**
     * Five points, drawn by their indices; the setting screen needs at least 4, so "012", with
     * three points, is refused.
     */
    private static final String GESTURE = "01258";

    private GatewayServer gateway;
    private Accounts.Account user;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
        LoginSupport.resetAppState();
        // A signed-in user, whose id prefixes every lock preference key below.
        user = signIn(gateway);
        setPreference("USER_AUTHORIZATION", "authorization");
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** The lock screen the home screen opens for a user whose lock is on. */
    private <T extends Activity> T lockScreen(Class<T> type) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen starts the lock for a result when it is created; the assert fails fast
        // if a different lock is started.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // Window focus is given after setup, as a shown screen would get it.
        return Robolectric.buildActivity(type, started.intent).setup().windowFocusChanged(true).get();
    }

    private void gestureOn() {
        // Five allowed tries: after one wrong draw, the lock reports 4 left.
        WstPreferencesUtils.setString(app(), user.userId + "gesture_password", GESTURE);
        WstPreferencesUtils.setBoolean(app(), user.userId + "gesture_switch", true);
        WstPreferencesUtils.setInt(app(), user.userId + "gesture_error_num", 5);
    }

    @Test
    public void gestureIsSetTwiceFromAccountSecurity() throws Exception {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // Ticking the gesture box starts the gesture setting screen for a result.
        tap(security, R.id.gesture_cb);
        ShadowActivity.IntentForResult started = shadowOf(security).getNextStartedActivityForResult();
        GestureSettingActivity setting = open(started.intent);

        draw(setting.binding.locusPaasswordLpv, "012");
        assertEquals("至少连接4个点，请重新绘制", setting.binding.loginToast.getText().toString());
        // Drawn once to set and once to confirm; the matching second draw stores the gesture and
        // finishes the screen.
        draw(setting.binding.locusPaasswordLpv, GESTURE);
        draw(setting.binding.locusPaasswordLpv, GESTURE);

        assertTrue(setting.isFinishing());
        assertEquals(GESTURE, preference(user.userId + "gesture_password"));
        // Once the result is back, account security shows the gesture as switched on.
        returnResult(security, started.intent, setting);
        assertTrue(security.binding.gestureCb.isChecked());
    }

    @Test
    public void gestureUnlocksHomeAndCountsWrongTries() throws Exception {
        gestureOn();
        GestureCertifyActivity lock = lockScreen(GestureCertifyActivity.class);

        // A wrong pattern uses up one of the five tries set in gestureOn, leaving four.
        draw(lock.binding.locusPaasswordLpv, "3678");
        assertEquals("手势密码错误，还可以再输入4次", lock.binding.loginToast.getText().toString());
        draw(lock.binding.locusPaasswordLpv, GESTURE);

        assertTrue(lock.isFinishing());
        // A passed gesture is recorded under the user's gesture_vertify key.
        assertEquals("true", preference(user.userId + "gesture_vertify"));
    }

    @Test
    public void forgottenGestureIsResetAfterLoginPassword() throws Exception {
        gestureOn();
        GestureCertifyActivity lock = lockScreen(GestureCertifyActivity.class);
        // Tapping the forgotten-gesture entry starts the login password check for a result.
        tap(lock, R.id.forget_gesture);
        ShadowActivity.IntentForResult started = shadowOf(lock).getNextStartedActivityForResult();
        PasswordCertifyActivity password = open(started.intent);

        type(password, R.id.user_password, "Wr0ngPassword");
        tap(password, R.id.login_btn);
        // A wrong login password is refused, and the check stays open for the correct one.
        waitToast("密码错误");
        type(password, R.id.user_password, LoginSupport.PASSWORD);
        tap(password, R.id.login_btn);
        idleUntil(password::isFinishing);
        returnResult(lock, started.intent, password);

        // With the password checked, the lock starts the gesture setting screen, marked as a
        // forgotten-gesture reset.
        Intent next = shadowOf(lock).getNextStartedActivityForResult().intent;
        assertEquals(GestureSettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("gesture_forget_password", false));
    }

    @Test
    public void aTappedNoticeOpensItsPageOnceTheLockIsPassedAndSoonAfterWithoutIt() throws Exception {
        gestureOn();
        BaseSaveInstance.getInstance().setCertifyFirst(true); // a fresh start of the app, as the notice tap makes it
        BaseSaveInstance.getInstance().setCloseCertifyPage(false);
        Intent notice = new Intent(app(), HomeActivity.class).putExtra("isNoticeOpen", "1")
                .putExtra("jumpUrl", "https://h5.example/notice");
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class, notice).setup();
        HomeActivity home = homeScreen.get();
        // With the lock on, the notice tap first starts the gesture lock for a result instead of
        // the page.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GestureCertifyActivity.class.getName(), started.intent.getComponent().getClassName());
        // Clears the recorded starts, so nextStarted below returns what the unlock opens and not
        // the lock's intent.
        shadowOf(home).clearNextStartedActivities();
        ActivityController<GestureCertifyActivity> lockScreen = Robolectric.buildActivity(GestureCertifyActivity.class,
                started.intent).setup().windowFocusChanged(true);
        GestureCertifyActivity lock = lockScreen.get();

        draw(lock.binding.locusPaasswordLpv, GESTURE);
        // The unlock result goes back to home, which then opens the notice's page with jumpUrl
        // passed on as extra_url.
        returnResult(home, started.intent, lock);

        Intent page = nextStarted(home);
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/notice", page.getStringExtra("extra_url"));

        // the app goes to the background; a notice tapped soon after opens its page without the lock again
        lockScreen.pause().stop();
        homeScreen.pause().stop();
        // A new home screen opened from the same notice soon after the lock was passed starts the
        // page directly.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, notice).setup().get();
        Intent second = nextStarted(again);
        assertEquals(CrossActivity.class.getName(), second.getComponent().getClassName());
    }

    @Test
    public void fingerprintUnlocksHome() throws Exception {
        // Turns fingerprint unlock on for this user; the shadows below give the device the
        // hardware, one enrolled fingerprint, the fingerprint feature and a secure keyguard.
        WstPreferencesUtils.setBoolean(app(), user.userId + "finger_switch", true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        FingerCertifyActivity lock = lockScreen(FingerCertifyActivity.class);

        // Reports success on the authentication that the lock started; the lock then finishes with
        // RESULT_OK.
        fingerprints.authenticationSucceeds();
        idleUntil(lock::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }
}
