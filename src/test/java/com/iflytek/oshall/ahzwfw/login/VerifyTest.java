/*
 * These tests cover two checks of a signed-in user under Robolectric with a local gateway: the SMS
 * verification flow that a service's authorisation starts, and the network-ID input screen.
 * smsScreen runs the flow from a WstSmsVerifyHandler on a settings host, through
 * SMSVerificationActivity, to SMSCertificateActivity. It then requests a code and passes the
 * slider. It stores the verification screen and its for-result start in fields, because the
 * success test needs them later to hand the certificate's result back. A one-slot array records
 * what the callback reported.
 */
package com.iflytek.oshall.ahzwfw.login;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.open;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.passSlider;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.returnResult;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.tap;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.toast;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.waitToast;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSmsVerifyHandler;
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.SettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.sms.SMSCertificateActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.sms.SMSVerificationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.wauth.WHInputActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.UserHandler;

/** Checks of a logged-in user: the SMS check that stands in for a face check, and the network-ID input. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    private GatewayServer gateway;
    private Accounts.Account user;
    /**
     * Set by smsScreen: the screen that waits for the SMS screen's result and then reports to the
     * callback.
     */
    private SMSVerificationActivity verification;
    /**
     * The for-result start that verification made; returnResult needs its intent to send the
     * result back.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
        LoginSupport.resetAppState();
        user = signIn(gateway);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** The SMS check as a service's authorisation starts it, for the user's ID number and name. */
    private SMSCertificateActivity smsScreen(String idCard, String[] outcome) throws Exception {
        // A settings screen is built only to give the handler an activity to start from.
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The callback writes into outcome[0]; a one-element array is used because an anonymous
        // class cannot assign a local variable.
        new WstSmsVerifyHandler(host).setUserInfo(idCard, user.name).setServiceSource(false)
                .startSmsVerify(new WstSmsVerificationImp() {
                    @Override
                    public void onSuccess(String certifyId) {
                        // The certify ID is appended after the "success " prefix, and the test
                        // checks only that prefix.
                        outcome[0] = "success " + certifyId;
                    }

                    @Override
                    public void onCancel(String certifyId) {
                        outcome[0] = "cancel";
                    }
                });
        SMSVerificationActivity verification = open(nextStarted(host));
        tap(verification, R.id.button_tv);
        // The SMS screen is started for a result, so it is taken from the for-result queue rather
        // than from the plain started intents.
        ShadowActivity.IntentForResult started = shadowOf(verification).getNextStartedActivityForResult();
        SMSCertificateActivity certificate = open(started.intent);
        tap(certificate, R.id.get_msg_code);
        // Requesting a code brings up the slider check, which must be passed before the gateway
        // answers the code request.
        passSlider(gateway);
        // These are kept in fields because the method returns only the SMS screen.
        this.verification = verification;
        this.started = started;
        return certificate;
    }

    @Test
    public void smsCodeReplacesTheFaceCheck() throws Exception {
        // outcome[0] stays null unless a callback runs.
        String[] outcome = new String[1];
        SMSCertificateActivity certificate = smsScreen(user.idCard, outcome);
        waitToast("验证码发送成功");
        // Types the code that the gateway issued to the user's phone.
        type(certificate, R.id.input_msg_code, gateway.handler(UserHandler.class).smsCode(user.phone));
        tap(certificate, R.id.button);
        idleUntil(certificate::isFinishing);
        // Robolectric does not deliver activity results by itself, so returnResult passes the SMS
        // screen's result to verification, which then reports success and finishes.
        returnResult(verification, started.intent, certificate);

        assertTrue(outcome[0].startsWith("success "));
        assertTrue(verification.isFinishing());
    }

    @Test
    public void smsCheckForAnotherPersonIsRefused() throws Exception {
        // The ID number does not match the signed-in user, so the gateway refuses to send a code.
        SMSCertificateActivity certificate = smsScreen("340104199202021111", new String[1]);

        waitToast("手机号与身份信息不一致");
        tap(certificate, R.id.button);
        // With no code sent, submitting only asks the user to get a code first.
        assertEquals("请先获取验证码", toast());
    }

    @Test
    public void networkIdInputComesUpAndStopsAtThePackerCheck() {
        Intent intent = new Intent().putExtra("type", "2").putExtra("tag", "gold");
        WHInputActivity input = Robolectric.buildActivity(WHInputActivity.class, intent).setup().get();
        EditText number = input.findViewById(R.id.tv_wh);
        View getCode = input.findViewById(R.id.btn_verify_code);
        assertNotNull(number);
        // The get-code button is disabled while the number field is empty; typing 10 digits
        // enables it.
        assertFalse(getCode.isEnabled());

        number.setText("1234567890");
        assertTrue(getCode.isEnabled());
        // The click reaches a native method whose library is not loaded under Robolectric, so the
        // test stops at that UnsatisfiedLinkError.
        assertThrows(UnsatisfiedLinkError.class, getCode::performClick);
    }
}
