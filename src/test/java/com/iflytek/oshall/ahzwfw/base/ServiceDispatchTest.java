/*
 * Drives ClickServiceHandler.clickService from an opened home screen with service records built by
 * BaseSupport.service. Each test checks one gate (login, consent, legal entity, SMS, disclaimer,
 * permission, rate of clicks) or one kind of page picked by terminalAccess: '1' web, '2' native,
 * '4' an Alipay link, '7' an applet, and an unknown value. setUp resets the app state, starts a
 * fresh gateway and opens home, in that order, before any click. Assertions read home's started
 * intents, toasts and dialogs, plus what the gateway's ServiceDispatchHandler recorded: click
 * logs, closed log ids and tickets. nextStarted takes each entry off, so back-to-back checks see
 * successive starts.
 */
package com.iflytek.oshall.ahzwfw.base;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.base.BaseSupport.clickLog;
import static com.iflytek.oshall.ahzwfw.base.BaseSupport.home;
import static com.iflytek.oshall.ahzwfw.base.BaseSupport.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.content.pm.PackageInfo;

import com.finogeeks.lib.applet.client.FinAppletActivity;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceHelpingActivity;
import com.iflytek.oshall.wst.base.customview.dialog.PermissionRemindDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.sms.SMSVerificationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.AuthorizePupWindow;
import com.mpaas.nebula.adapter.api.MPNebulaPageActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.data.dao.LongUseListDao;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceStatisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.ServiceDispatchHandler;

/** The service dispatcher (ClickServiceHandler) as the screens call it: its gates, then each kind of service page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDispatchTest {

    private GatewayServer gateway;
    /**
     * The gateway handler that serves the services the tests add and records click logs, closed
     * log ids and tickets.
     */
    private ServiceDispatchHandler dispatch;
    /**
     * Opened by home() once the state is reset and the gateway runs; every click in this class
     * goes out from it.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        BaseSupport.resetAppState();
        gateway = startGateway();
        dispatch = gateway.handler(ServiceDispatchHandler.class);
        home = home();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * Each click passes "wst_home" as the source, which comes back as serviceSource in the
     * gateway's click log.
     */
    private void click(String id, String json) {
        ClickServiceHandler.getInstance().clickService(home, service(id, json), "wst_home");
    }

    @Test
    public void webServiceOpensWithTheUsersTokenAndTheStatisticsScreenLogsItsClickAndClose() throws Exception {
        // The returned account is what the token in the opened URL must map back to.
        Accounts.Account user = signIn(gateway);
        // isLogin '0' skips the consent screen. The address already has a query, so the token
        // follows an '&', which is what the pattern below relies on.
        click("s3", "{'terminalAccess':'1','isLogin':'0','androidServiceinterfaceurl':'https://svc.example/a?x=1'}");
        Intent opened = nextStarted(home);
        assertEquals(ServiceStatisticsActivity.class.getName(), opened.getComponent().getClassName());
        String url = opened.getStringExtra("extra_url");
        assertEquals(user.userId, gateway.accounts().byToken(url.replaceAll(".*&token=([^&]*).*", "$1")).userId);
        // The click also stores the id, in quotes, in the USER_LONG_USE list kept by
        // LongUseListDao, and the first stored list holds it.
        assertTrue(new LongUseListDao().getLongUseListByName("USER_LONG_USE").get(0).getList().contains("\"s3\""));
        // Launching the statistics screen makes it start the service page for a result and report
        // the click to the gateway.
        Activity statistics = launch(opened);

        // The page is started for a result so that the statistics screen learns when it closes.
        ShadowActivity.IntentForResult service = shadowOf(statistics).getNextStartedActivityForResult();
        assertEquals(CrossActivity.class.getName(), service.intent.getComponent().getClassName());
        // The click log reaches the gateway off the main thread, so the test waits for it rather
        // than reading it at once.
        idleUntil(() -> clickLog(dispatch, "s3") != null);
        Map<String, String> log = clickLog(dispatch, "s3");
        String logId = log.get("logId");
        assertEquals("s3", log.get("serviceId"));
        assertEquals("0", log.get("userType"));
        assertEquals("340104", log.get("userCredentNo"));
        // AES-128-CBC of the id card number under the screen's key and IV (computed with openssl)
        assertEquals("2OfuGg15mfYOcCbJEBZ2zq/91fQvpKX14GJc6tGD+bM=", log.get("sNumber"));

        // The close report needs the logId from the gateway's reply, stored in mLogid. Delivering
        // the result before that field is set would race the reply.
        idleUntil(() -> logId.equals(ReflectionHelpers.getField(statistics, "mLogid")));
        // RESULT_OK stands for the service page closing normally.
        shadowOf(statistics).receiveResult(service.intent, Activity.RESULT_OK, null);
        // The screen reports the close with the same logId that the click log got.
        idleUntil(() -> dispatch.closedLogIds().contains(logId));
        assertTrue(statistics.isFinishing());
    }

    @Test
    public void nebulaWebServiceOpensANebulaPage() {
        signIn(gateway);

        // loadingContainerCode 'h5' sends the web service to the Nebula container instead of the
        // statistics screen.
        click("s4", "{'terminalAccess':'1','loadingContainerCode':'h5','androidServiceinterfaceurl':'https://svc.example/n'}");

        Intent page = nextStarted(home);
        assertEquals(MPNebulaPageActivity.class.getName(), page.getComponent().getClassName());
        // The address arrives exactly as configured, so nothing is appended to it on this path.
        assertEquals("https://svc.example/n", page.getBundleExtra(MPNebulaPageActivity.EXTRA_PARAMS)
                .getString(MPNebulaPageActivity.PARAM_URL));
    }

    @Test
    public void nativeServiceOpensItsClassWithTheConfiguredExtras() {
        signIn(gateway);

        // nativePage names the class to open. In Java the escaped quotes become \', which the
        // lenient outer parse reads as quotes, so the URL field holds the JSON text
        // {'kind':'help'}.
        click("s5", "{'terminalAccess':'2','nativePage':'" + ServiceHelpingActivity.class.getName()
                + "','androidServiceinterfaceurl':'{\\'kind\\':\\'help\\'}'}");

        Intent opened = nextStarted(home);
        // The class arrives in the target_activity extra, not as the intent's component.
        assertEquals(ServiceHelpingActivity.class.getName(), opened.getStringExtra("target_activity"));
        // The key kind of that JSON arrives as a string extra of the same name.
        assertEquals("help", opened.getStringExtra("kind"));
    }

    @Test
    public void scanServiceExplainsTheCameraPermissionBeforeOpening() {
        signIn(gateway);
        String scan = "{'terminalAccess':'2','nativePage':'" + CaptureActivity.class.getName() + "'}";

        // Without the camera permission the click shows the explanation dialog and starts nothing.
        click("s14", scan);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionRemindDialog);
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the same click opens the scan screen.
        click("s14", scan);
        assertEquals(CaptureActivity.class.getName(), nextStarted(home).getStringExtra("target_activity"));
    }

    @Test
    public void appletServiceStartsTheAppletAndTheClickGuardLogsOneClickPerInterval() throws Exception {
        signIn(gateway);
        String applet = "{'terminalAccess':'7','ftAppletId':'fa1'}";

        // terminalAccess '7' with an ftAppletId starts the applet screen.
        click("s6", applet);
        assertEquals(FinAppletActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Comes straight after the first click, inside the guard's 500 ms interval from Cards, so
        // the gateway gets no log for it.
        click("s6", applet);
        Thread.sleep(600); // the guard reads the wall clock
        // 600 ms after the second click is past the interval, so this click is logged again.
        click("s6", applet);

        // Three clicks give two logs, the first and the third; waiting for the count tolerates
        // logs that arrive late.
        idleUntil(() -> dispatch.clickLogs().stream().filter(log -> "s6".equals(log.get("serviceId"))).count() == 2);
        assertEquals("wst_home", clickLog(dispatch, "s6").get("serviceSource"));
    }

    @Test
    public void alipayServiceOpensItsLinkOnlyWithAlipayInstalled() {
        signIn(gateway);
        String alipay = "{'terminalAccess':'4','alipayUrl':'alipays://platformapi/startapp?appId=20000067'}";

        // With no Alipay package installed, the click only shows a toast.
        click("s7", alipay);
        assertEquals("请先安装支付宝!", ShadowToast.getTextOfLatestToast());

        PackageInfo alipayApp = new PackageInfo();
        // The dispatcher checks for this package name; installing a package with it is enough for
        // the link to open.
        alipayApp.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app().getPackageManager()).installPackage(alipayApp);
        click("s7", alipay);
        Intent link = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // alipayUrl is used unchanged as the data of an ACTION_VIEW intent.
        assertEquals("alipays://platformapi/startapp?appId=20000067", link.getDataString());
    }

    @Test
    public void serviceThatCannotOpenSaysWhy() {
        // A null service is allowed and ends in a toast rather than an exception.
        ClickServiceHandler.getInstance().clickService(home, null, "wst_home");
        assertEquals("该服务正在建设中", ShadowToast.getTextOfLatestToast());
        // androidVersion '2000' asks for a version this build does not reach, so the user is told
        // to upgrade.
        click("s8", "{'terminalAccess':'1','androidVersion':'2000','androidServiceinterfaceurl':'https://svc.example/a'}");
        assertEquals("请您升级到最新版本后使用", ShadowToast.getTextOfLatestToast());
        // terminalAccess '9' matches no kind of page and is reported as a configuration error.
        click("s8", "{'terminalAccess':'9'}");
        assertEquals("服务配置异常", ShadowToast.getTextOfLatestToast());
        // None of the three refused clicks started a screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void legalEntityServiceForAPersonGoesThroughTheEnterpriseApp() {
        signIn(gateway);
        // userType '2' marks a legal-entity service, while the signed-in account is a person (the
        // click logs userType "0").
        String legal = "{'terminalAccess':'1','isLogin':'1','userType':'2','androidServiceinterfaceurl':'https://svc.example/a'}";

        click("s9", legal);
        // The refusal comes only after a gateway lookup, so the toast is awaited rather than read
        // at once.
        idleUntil(() -> "请切换法人登录后再使用该服务".equals(ShadowToast.getTextOfLatestToast()));

        // The name must match the fwmc that service() builds, "服务" + id; that name is how the
        // lookup finds the enterprise-app entry.
        String wqtId = dispatch.addWqtService("服务s9");
        click("s9", legal);
        Intent middlePage = nextStarted(home);
        assertEquals(CrossActivity.class.getName(), middlePage.getComponent().getClassName());
        // The middle page's URL ends with the service id, userType=1 and the id the gateway
        // returned.
        assertTrue(middlePage.getStringExtra("extra_url").endsWith("serviceId=s9&userType=1&wqtId=" + wqtId));
    }

    @Test
    public void loginServiceAsksOnceForConsentToUseTheUsersData() throws Exception {
        signIn(gateway);
        String service = "{'terminalAccess':'1','isLogin':'1','androidServiceinterfaceurl':'https://svc.example/a'}";

        click("s10", service);
        Activity consent = launch(nextStarted(home));
        assertEquals(AuthorizePupWindow.class, consent.getClass());
        // The agreement is ticked first; confirming without it would not start the service.
        consent.findViewById(R.id.select_layout).performClick();
        consent.findViewById(R.id.enter_btn).performClick();
        assertEquals(CrossActivity.class.getName(), nextStarted(home).getStringExtra("target_activity"));

        // The second click of the same service skips the consent screen, so consent is asked only
        // once.
        click("s10", service);
        assertEquals(CrossActivity.class.getName(), nextStarted(home).getStringExtra("target_activity"));
    }

    @Test
    public void serviceWithSmsAuthenticationAsksForTheSmsCodeFirst() {
        Accounts.Account user = signIn(gateway);
        // A preference under "userPlugin_" + user id + service id, here with the value ",s11", is
        // set before the click; with authType '1' the click then goes to SMS verification.
        setPreference("userPlugin_" + user.userId + "s11", ",s11");

        click("s11", "{'terminalAccess':'1','isLogin':'1','authType':'1','androidServiceinterfaceurl':'https://svc.example/a'}");

        Intent sms = nextStarted(home);
        assertEquals(SMSVerificationActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("s11", sms.getStringExtra("serviceId"));
    }

    @Test
    public void thirdPartyServiceShowsTheDisclaimerBeforeOpening() throws Exception {
        signIn(gateway);

        // disclaimers '1' puts a disclaimer screen in front of the page, and its text names the
        // serviceUnit.
        click("s12", "{'terminalAccess':'1','disclaimers':'1','serviceUnit':'某某公司','androidServiceinterfaceurl':'https://svc.example/a'}");
        Intent disclaimer = nextStarted(home);
        assertEquals("免责声明", disclaimer.getStringExtra("title"));
        assertTrue(disclaimer.getStringExtra("hint").startsWith("本服务由某某公司提供"));
        launch(disclaimer);
        // Confirming in the dialog that the disclaimer screen shows lets home start the service.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_one).performClick();

        assertEquals(CrossActivity.class.getName(), nextStarted(home).getStringExtra("target_activity"));
    }

    @Test
    public void trustedServiceGetsATicketForTheUserInsteadOfTheToken() {
        Accounts.Account user = signIn(gateway);
        // isCsj '1' makes the URL carry a ticket from the gateway instead of the user's token.
        String trusted = "{'terminalAccess':'1','isCsj':'1','androidServiceinterfaceurl':'https://svc.example/a'}";

        click("s13", trusted);
        String url = nextStarted(home).getStringExtra("extra_url");
        assertEquals(user.userId, dispatch.ticketUser(url.replaceAll(".*\\?ticketFlag=([^&]*)&source=wst$", "$1")));

        // Signing the token out on the gateway makes the next ticket request fail.
        gateway.accounts().signOut(WstSpHandler.getToken());
        click("s13", trusted);
        idleUntil(() -> "获取用户信息失败，请重新进入".equals(ShadowToast.getTextOfLatestToast()));
    }
}
