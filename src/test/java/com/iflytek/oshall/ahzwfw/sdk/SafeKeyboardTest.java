/*
 * Opens the safe-password screen the way a page would, through
 * SecurityKeyBoardPlugin.setSecurityPwd, against a local gateway with a signed-in user. It then
 * checks that the safe keyboard draws no keys when no licence is present. Submitting afterwards
 * leaves the field empty, keeps the screen open and stores nothing under the user's safe_pwd
 * preference.
 */
package com.iflytek.oshall.ahzwfw.sdk;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.preference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePasswordActivity;
import com.mpaas.safekeyboard.view.SafeKeyboardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.gateway.GatewayServer;

/** The safe keyboard of the safe-password screen, reached from a page through SecurityKeyBoardPlugin. */
@RunWith(RobolectricTestRunner.class)
public class SafeKeyboardTest {

    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        signIn(gateway);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * Unlike the FidoTest helper, this one idles a full second after the click as well, giving any
     * posted keyboard or submit work time to run before the asserts.
     */
    private static void click(Activity screen, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SdkPage.allowClicks();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void keyboardWithoutALicenceStaysInertAndSetsNoPassword() throws Exception {
        SdkPage page = SdkPage.open("http://localhost:18090/hydra/page.html");
        page.send("SecurityKeyBoardPlugin", "setSecurityPwd", "{\"bizNo\":\"BIZ20240001\"}");
        // The page's activity started the password screen; launch creates it so that its views can
        // be found.
        Activity screen = launch(nextStarted(page.activity));
        assertEquals(SafePasswordActivity.class, screen.getClass());

        SafeKeyboardView keyboard = screen.findViewById(R.id.keyboard);
        click(screen, R.id.password_layout);
        // No child views means the keyboard laid out no keys after the field was tapped.
        assertEquals(0, keyboard.getChildCount());
        click(screen, R.id.password_button);

        // Nothing could be typed, so the field is still empty after submitting.
        assertEquals("", ((TextView) screen.findViewById(R.id.password_layout)).getText().toString());
        assertFalse(screen.isFinishing());
        // The preference key joins safe_pwd with the signed-in user's id, and an empty value means
        // no password was saved.
        assertEquals("", preference("safe_pwd" + WstSpHandler.getUserId()));
    }
}
