/*
 * Tests how the home screen reacts to login-state events posted on LiveEventBus. Each test starts
 * from the state resetAppState clears and from its own gateway, which is stopped afterwards. One
 * test opens a deep link to a login-only service while signed out and sees the login screen start.
 * It then signs in and posts a login_in event, after which home resumes the link at the consent
 * screen for that same service. The other test signs in, opens home, sets unread marks, logs out
 * through WstLoginHandler, and checks that the user data and the marks are cleared.
 */
package com.iflytek.oshall.ahzwfw.base;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.base.BaseSupport.home;
import static com.iflytek.oshall.ahzwfw.base.BaseSupport.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.LoginStatusEvent;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.AuthorizePupWindow;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.ServiceDispatchHandler;

/** The login-state events (LoginStatusEvent through LiveEventBus) and what the home screen does on them. */
@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    /**
     * Started in setUp and stopped in tearDown, so no test sees services or accounts that another
     * test added.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        // Runs first so that a user, a token or event-bus observers left in this JVM by an earlier
        // test cannot answer this test's clicks or events.
        BaseSupport.resetAppState();
        gateway = startGateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void deepLinkToALoginServiceGoesOnAfterTheLogin() throws Exception {
        // isLogin '1' makes the service need a signed-in user, and nobody is signed in yet, so the
        // link has to stop at the login screen. The single quotes are accepted because
        // JsonParser.parseString parses leniently.
        gateway.handler(ServiceDispatchHandler.class).addService(service("d1",
                "{'terminalAccess':'1','isLogin':'1','androidServiceinterfaceurl':'https://svc.example/d'}"));
        // Home is launched straight from the link, not through the welcome screen or home(), so
        // the agreement mark that home() would set is set here by hand.
        setPreference("USER_AUTHORIZATION", "authorization");
        // The param holds a JSON object naming the service; Uri.encode keeps its quotes and braces
        // intact inside the query string.
        HomeActivity home = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("iflytekwst://wst.ahzwfw/jump?param=" + Uri.encode("{\"serviceId\":\"d1\"}")), app(), HomeActivity.class));
        // nextStarted takes this entry off, so the later check sees only starts that come after
        // the login.
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        signIn(gateway); // what the login screen leaves, then the event WstLoginHandler posts
        // No login screen actually runs, so the event is built and posted by hand with the status
        // value login_in.
        LoginStatusEvent loggedIn = new LoginStatusEvent();
        loggedIn.setLoginStatus("login_in");
        LiveEventBus.get(LoginStatusEvent.class).post(loggedIn);

        // The consent screen carries d1, which shows that home kept the deep link's target across
        // the login.
        Intent consent = nextStarted(home);
        assertEquals(AuthorizePupWindow.class.getName(), consent.getComponent().getClassName());
        assertEquals("d1", consent.getStringExtra("serviceId"));
    }

    @Test
    public void logoutClearsTheUserAndTheHomeScreensUnreadMarks() throws Exception {
        signIn(gateway);
        // Home opens after signIn, so it starts as a signed-in user.
        HomeActivity home = home();
        // The marks are set after home() has opened, so the checks below show only what the logout
        // does to them.
        BaseSaveInstance.getInstance().setShowRedDot(true);
        BaseSaveInstance.getInstance().setMessageFormsUnRead("3");

        new WstLoginHandler(home).wstLogOut(false);
        // Work that the logout posts to the main thread runs here, before the checks read the
        // stored state.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(WstSpHandler.isLogin());
        assertEquals("", WstSpHandler.getToken());
        assertEquals("", WstSpHandler.getName());
        assertFalse(BaseSaveInstance.getInstance().isShowRedDot());
        // The unread count is cleared to an empty string, not to "0".
        assertEquals("", BaseSaveInstance.getInstance().getMessageFormsUnRead());
    }
}
