/*
 * Robolectric tests of the FinClip mini-program flow, each starting the home screen against a new
 * gateway and opening an applet for a service built from an applet id. The tests drive the
 * applet's API calls, its "···" menu or a scanned code, then check the screens started, the
 * replies and the login state the app keeps. setUp must create the gateway before the home screen
 * because startHome takes it. tearDown finishes every running applet before stopping the gateway,
 * so nothing started in one test carries into the next. openApplet and call are short wrappers
 * over MiniApps used by most tests.
 */
package com.iflytek.oshall.ahzwfw.miniapps;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.awaitReplies;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.appletCall;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.findText;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.freshTap;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.service;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.lastToast;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.row;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.finogeeks.lib.applet.client.AppletApiReply;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.client.FinAppletActivity;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.finclip.core.FintaiTon;
import com.iflytek.oshall.ahzwfw.finclip.core.FtAppHandler;
import com.iflytek.oshall.ahzwfw.finclip.dialog.FinAppMoreShowDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.face.FaceChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.FaceHandler;
import standin.gateway.handlers.ServiceCatalogue;
import standin.gateway.handlers.ServiceHandler;
import standin.gateway.handlers.ServiceDispatchHandler;

/** FinClip mini programs: opened from the service dispatcher, their calls to the app's plugins, their menu. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramTest {

    /**
     * Created anew for each test in setUp and stopped in tearDown; tests register services,
     * switches and catalogue entries on it through its handlers.
     */
    private GatewayServer gateway;
    /**
     * The home screen every applet is opened from; tests that check started screens read them from
     * the applet or the menu, not from here, except the scan-code tests.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        gateway = MiniApps.gateway();
        home = startHome(gateway);
    }

    @After
    public void tearDown() {
        // FinAppClient.INSTANCE is one shared client whose applet manager outlives a test, so its
        // applets are finished here, before the gateway they talk to is stopped.
        FinAppClient.INSTANCE.getAppletApiManager().finishAllRunningApplets();
        gateway.stop();
    }

    /**
     * The service id is "svc-" plus the applet id, so openApplet("applet-open") opens service
     * "svc-applet-open" for applet "applet-open", which the first test reads back.
     */
    private FinAppletActivity openApplet(String appletId) throws Exception {
        return MiniApps.openApplet(home, service("svc-" + appletId, appletId));
    }

    /**
     * action is "Plugin.method" and params is JSON text; the reply may still be pending when this
     * returns, as the consent and scan tests show.
     */
    private static AppletApiReply call(Activity applet, String action, String params) throws Exception {
        return appletCall(applet, action, params);
    }

    @Test
    public void finClipServiceOpensTheAppletOnTheAppsLoadingPage() throws Exception {
        FinAppletActivity applet = openApplet("applet-open");

        // The applet's own content does not show; the app's loading page does, and its title view
        // carries the app's load-failure text.
        TextView failure = applet.findViewById(R.id.tvTitle);
        assertTrue(failure.isShown());
        assertEquals("加载失败，请稍后再试", failure.getText().toString());
        // FintaiTon keeps the opened service as JSON under the applet id, not the service id, so
        // it is looked up with "applet-open" and its id must read "svc-applet-open".
        ServiceInfo kept = new Gson().fromJson(FintaiTon.getInstance().getData("applet-open"), ServiceInfo.class);
        assertEquals("svc-applet-open", kept.getId());
    }

    @Test
    public void appletCallsReachTheAppsPlugins() throws Exception {
        FinAppletActivity applet = openApplet("applet-calls");

        // getVersion answers before anyone signs in, with type "Android".
        AppletApiReply version = call(applet, "UserPlugin.getVersion", "{}");
        assertEquals(AppletApiReply.State.SUCCESS, version.getState());
        assertEquals("Android", version.getResult().getString("type"));

        // Signing in only after the version call shows that getVersion needs no user while login
        // does.
        signIn(gateway);
        FintaiTon.getInstance().putData("fintai", "");
        AppletApiReply login = call(applet, "UserPlugin.login", "{}");
        assertEquals(AppletApiReply.State.SUCCESS, login.getState());
        // With a signed-in user the login call succeeds at once and hands back a non-empty token.
        assertTrue(login.getResult().getString("token").length() > 0);
    }

    @Test
    public void appletLogoutSignsTheUserOutOfAppAndApplets() throws Exception {
        signIn(gateway);
        // Setting a FinClip user id first lets the later check of an empty id prove that logout
        // cleared it.
        FtAppHandler.getInstance().setUserId("someone");
        FinAppletActivity applet = openApplet("applet-logout");

        call(applet, "UserPlugin.logout", "{}");

        // Logout restarts HomeActivity with go_mine "4", signs the app out, clears the FinClip
        // user id and finishes the applet, all checked below.
        Intent mine = nextStarted(applet);
        assertEquals(HomeActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("4", mine.getStringExtra("go_mine"));
        assertFalse(WstSpHandler.isLogin());
        assertEquals("", FinAppClient.INSTANCE.getFinAppConfig().getUserId());
        assertTrue(applet.isFinishing());
    }

    @Test
    public void appletLoginAsksTheUserToShareTheAccountWithTheService() throws Exception {
        signIn(gateway);
        FinAppletActivity applet = openApplet("applet-consent");
        // The reply is taken now but read only after the consent screen is confirmed, since login
        // answers once the user agrees to share the account.
        AppletApiReply login = call(applet, "UserPlugin.login", "{}");

        Activity consent = launch(nextStarted(applet));
        // The agreement row is selected before the enter button is pressed; only then is the token
        // handed to the applet.
        consent.findViewById(R.id.select_layout).performClick();
        freshTap();
        consent.findViewById(R.id.enter_btn).performClick();

        // The applet receives the same token the app stored at sign-in.
        assertEquals(WstSpHandler.getToken(), login.getResult().getString("token"));
    }

    @Test
    public void appletCallsThatCannotBeServedFail() throws Exception {
        FinAppletActivity applet = openApplet("applet-unknown");

        // Four ways to fail: an unknown plugin, an empty action, a jump with an empty serviceId,
        // and face params without the "key" field that the face test supplies.
        assertEquals(AppletApiReply.State.FAIL, call(applet, "NoSuchPlugin.run", "{}").getState());
        assertEquals(AppletApiReply.State.FAIL, call(applet, "", "{}").getState());
        assertEquals(AppletApiReply.State.FAIL, call(applet, "CustomJumpPlugin.serviceIdJump", "{\"serviceId\":\"\"}").getState());
        assertEquals(AppletApiReply.State.FAIL, call(applet, "WstFacePlugin.faceConfirmParams", "{\"fvtoken\":\"t\"}").getState());
    }

    @Test
    public void appletOpensAnotherServiceByItsId() throws Exception {
        FinAppletActivity applet = openApplet("applet-jump");
        ServiceInfo other = service("svc-other", "applet-other");
        other.setTerminalAccess("7");
        // The target service is registered with the gateway's dispatcher before the jump, so the
        // id "svc-other" can be found.
        gateway.handler(ServiceDispatchHandler.class).addService(other);

        call(applet, "CustomJumpPlugin.serviceIdJump", "{\"serviceId\":\"svc-other\"}");

        // The jump opens the other service's applet, "applet-other", as a new applet screen.
        assertEquals("applet-other", nextStarted(applet).getStringExtra(FinAppletActivity.EXTRA_APP_ID));
    }

    @Test
    public void appletOpensTheUsersCardBag() throws Exception {
        signIn(gateway);
        FinAppletActivity applet = openApplet("applet-card");

        call(applet, "CustomJumpPlugin.jumpCard", "{}");

        Intent card = nextStarted(applet);
        assertEquals(CrossActivity.class.getName(), card.getComponent().getClassName());
        // The card bag url carries the user's token as a query parameter followed by more
        // parameters, hence the trailing "&" in the match.
        assertTrue(card.getStringExtra("extra_url").contains("token=" + WstSpHandler.getToken() + "&"));
    }

    @Test
    public void appletFaceCheckOpensTheFaceChoiceAndWithFaceOffAnswersUnavailable() throws Exception {
        FinAppletActivity applet = openApplet("applet-face");
        String params = "{\"fvtoken\":\"t\",\"key\":\"k\"}";

        awaitReplies(); // the switches of the app's checks come with home's start-up replies
        call(applet, "WstFacePlugin.faceConfirmParams", params);
        // With the face switch on, the check opens the face-choice screen.
        assertEquals(FaceChoseActivity.class.getName(), nextStarted(applet).getComponent().getClassName());

        gateway.handler(FaceHandler.class).turnSwitch("wstFaceSwitch", false);
        AppTestSupport.startHome(); // the next start takes it
        AppletApiReply off = call(applet, "WstFacePlugin.faceConfirmParams", params);
        // With the switch off, no screen is opened and the reply reports faceState "unavailable".
        assertEquals("unavailable", off.getResult().getString("faceState"));
    }

    @Test
    public void appletLoginWithoutAUserOpensTheLoginScreen() throws Exception {
        // Unlike the login tests above, nobody signs in here, so login cannot answer with a token.
        FinAppletActivity applet = openApplet("applet-login");

        call(applet, "UserPlugin.login", "{}");

        // Without a user the applet's login sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(applet).getComponent().getClassName());
    }

    @Test
    public void appletScanReturnsTheScannedCode() throws Exception {
        // Camera permission is granted up front; the test then expects CaptureActivity to start
        // directly.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FinAppletActivity applet = openApplet("applet-scan");

        // scanCode is an extension API, so it is invoked through the extension manager rather than
        // appletCall; its reply stays open until the scanner's result arrives.
        AppletApiReply scan = FinAppClient.INSTANCE.getExtensionApiManager().invoke(applet, "scanCode", new JSONObject());
        Intent scanner = scan.getLastStartedIntent();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // Feeding back a result whose "scan_result" is "code-123" completes the reply with SUCCESS
        // and scanContent "code-123".
        shadowOf(applet).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("scan_result", "code-123"));

        assertEquals(AppletApiReply.State.SUCCESS, scan.getState());
        assertEquals("code-123", scan.getResult().getString("scanContent"));
    }

    @Test
    public void moreButtonOpensTheAppsMenuWhoseRefreshRestartsTheApplet() throws Exception {
        FinAppletActivity applet = openApplet("applet-menu");

        // The "···" button opens the app's menu as a FinAppMoreShowDialog screen that is told the
        // applet id.
        findText(applet.getWindow().getDecorView(), "···").performClick();
        Intent menuIntent = nextStarted(applet);
        assertEquals(FinAppMoreShowDialog.class.getName(), menuIntent.getComponent().getClassName());
        assertEquals("applet-menu", menuIntent.getStringExtra("appId"));
        FinAppMoreShowDialog menu = launch(menuIntent);
        row(menu.findViewById(R.id.recycler_two), "刷新").performClick();

        // The refresh row finishes both the applet and the menu, then the menu starts the same
        // applet id again.
        assertTrue(applet.isFinishing());
        assertTrue(menu.isFinishing());
        Intent restarted = nextStarted(menu);
        assertEquals("applet-menu", restarted.getStringExtra(FinAppletActivity.EXTRA_APP_ID));
    }

    @Test
    public void appletMenuAddsTheServiceToTheUsersFavourites() throws Exception {
        Accounts.Account user = signIn(gateway);
        // Favouriting needs a signed-in user and a catalogue entry for "svc-fav"; the detail url
        // is set on the service before it opens.
        gateway.handler(ServiceHandler.class).catalogue()
                .add(ServiceCatalogue.nativeService("svc-fav", "小程序服务", HomeActivity.class.getName()));
        ServiceInfo service = service("svc-fav", "applet-fav");
        service.setServiceDetailUrl("https://svc.example/detail");
        FinAppletActivity applet = MiniApps.openApplet(home, service);
        findText(applet.getWindow().getDecorView(), "···").performClick();
        FinAppMoreShowDialog menu = launch(nextStarted(applet));

        row(menu.findViewById(R.id.recycler_two), "收藏").performClick();

        // The confirmation toast arrives after the gateway replies, so the looper is run until it
        // shows; only then is the stored favourite checked.
        idleUntil(() -> "已收藏".equals(lastToast()));
        assertTrue(gateway.handler(ServiceHandler.class).favourites(user.userId).contains("svc-fav"));
    }

    @Test
    public void scannedAppletCodeOpensTheAppletItNames() throws Exception {
        // The url's appId parameter picks the applet and its page parameter becomes the start
        // parameter "page" = "a".
        FtAppHandler.getInstance().scanStartFtApp(home, "https://applet.example/ythMiniProgram?appId=applet-scanned&page=a");

        Intent applet = nextStarted(home);
        assertEquals("applet-scanned", applet.getStringExtra(FinAppletActivity.EXTRA_APP_ID));
        assertEquals("a", FinAppClient.INSTANCE.getAppletApiManager().getRunningApplet("applet-scanned")
                .getStartParams().get("page"));
    }

    @Test
    public void scannedAppletCodeWithoutAnAppletOnlyTellsTheUser() {
        FtAppHandler.getInstance().scanStartFtApp(home, "https://applet.example/ythMiniProgram?page=a");
        // The failure toast is posted on the main looper, so queued work is run before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("小程序打开失败", lastToast());
        // Without an appId no screen is started; the user only gets the toast.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
