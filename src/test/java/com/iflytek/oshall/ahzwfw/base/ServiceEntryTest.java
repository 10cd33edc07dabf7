/*
 * Opens services by routes other than a ClickServiceHandler click: the welcome-to-home start
 * chain, a dynamic shortcut, deep-link intents aimed at HomeActivity, ServiceIDJumpHandler's
 * region lookup, and ClickCustomHandler.jumpService on home-list items. Each test resets the app
 * state and starts its own gateway. A test that needs a screen opens one itself, through home() or
 * by launching an intent at HomeActivity, and signs in first where the service needs a user.
 * Results are read from home's started intents and from toasts, waiting where the answer depends
 * on a gateway reply.
 */
package com.iflytek.oshall.ahzwfw.base;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.base.BaseSupport.home;
import static com.iflytek.oshall.ahzwfw.base.BaseSupport.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import com.finogeeks.lib.applet.client.FinAppClient;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.oshall.ahzwfw.core.handler.ClickCustomHandler;
import com.iflytek.oshall.ahzwfw.core.handler.InitSdkHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.HomeMyService;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthorizeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.sms.SMSVerificationActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.ServiceDispatchHandler;

/** Ways into a service other than a tap on a service item: deep links, shortcuts, region lookup, the custom dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class ServiceEntryTest {

    private GatewayServer gateway;
    /**
     * The gateway handler used to add services, to add an enterprise-app entry and to mark a
     * service busy.
     */
    private ServiceDispatchHandler dispatch;

    @Before
    public void setUp() throws Exception {
        BaseSupport.resetAppState();
        gateway = startGateway();
        dispatch = gateway.handler(ServiceDispatchHandler.class);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void welcomeStartsTheSdksOfThisApplication() throws Exception {
        // Only the start chain is run here; the welcome screen in it is what starts both SDKs.
        home();

        assertSame(app(), FinAppClient.INSTANCE.getApplication());
        assertSame(app(), SpeechUtility.getUtility().getContext());
    }

    @Test
    public void healthCodeShortcutOpensItsServiceThroughTheDeepLink() throws Exception {
        signIn(gateway);
        setPreference("USER_AUTHORIZATION", "authorization");
        // The service uses the fixed id that the scan-code shortcut's deep link names, so the
        // shortcut finds it on the gateway.
        dispatch.addService(service("a39f9545e8b7411fab342ec97d7b9077",
                "{'terminalAccess':'1','androidServiceinterfaceurl':'https://svc.example/code'}"));

        // registerShort publishes the app's dynamic shortcuts through ShortcutManager.
        InitSdkHandler.onCreate(app()).registerShort();
        Map<String, ShortcutInfo> shortcuts = app().getSystemService(ShortcutManager.class).getDynamicShortcuts()
                .stream().collect(Collectors.toMap(ShortcutInfo::getId, shortcut -> shortcut));
        // Exactly these three ids; a shortcut added or dropped fails here.
        assertEquals(Set.of("shortcut_scan", "shortcut_ma", "shortcut_yb"), shortcuts.keySet());
        // The shortcut's intent is launched as-is, so home takes its deep link the way it would
        // from the launcher.
        HomeActivity home = launch(shortcuts.get("shortcut_ma").getIntent());

        Intent opened = nextStarted(home);
        assertEquals(CrossActivity.class.getName(), opened.getStringExtra("target_activity"));
        // The service id arrives as service_id, and the page opens through target_activity.
        assertEquals("a39f9545e8b7411fab342ec97d7b9077", opened.getStringExtra("service_id"));
    }

    @Test
    public void deepLinkWithoutServiceIdOpensItsAddress() throws Exception {
        setPreference("USER_AUTHORIZATION", "authorization");
        // Without a serviceId in the param, fwdz and fwmc alone describe the page, and no sign-in
        // is needed.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iflytekwst://wst.ahzwfw/jump?param="
                + Uri.encode("{\"fwdz\":\"https://svc.example/x\",\"fwmc\":\"外部服务\"}")), app(), HomeActivity.class);

        HomeActivity home = launch(link);

        Intent opened = nextStarted(home);
        // Unlike the service-id routes, the address opens in CrossActivity directly, as the
        // intent's component.
        assertEquals(CrossActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://svc.example/x", opened.getStringExtra("extra_url"));
        assertEquals("外部服务", opened.getStringExtra("serviceName"));
    }

    @Test
    public void regionLookupOpensAServiceOnlyWhereItIsOffered() throws Exception {
        signIn(gateway);
        HomeActivity home = home();
        // The service is offered only in region 340100000000.
        dispatch.addService(service("r1", "{'terminalAccess':'1','xzqhbm':'340100000000','androidServiceinterfaceurl':'https://svc.example/r'}"));

        // A lookup from another region finds no offer and starts nothing; the check at the end
        // proves this.
        new ServiceIDJumpHandler(home).setServiceId("r1").setClickSource("wst_service_all").clickAllService("340200000000");
        new ServiceIDJumpHandler(home).setServiceId("r1").setClickSource("wst_service_all").clickAllService("340100000000");

        Intent opened = nextStarted(home);
        // The lookup passes on both the id and the source that were set on the handler.
        assertEquals("r1", opened.getStringExtra("service_id"));
        assertEquals("wst_service_all", opened.getStringExtra("serviceSource"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static HomeMyService.RowsBean item(String json) {
        // Every single quote becomes a double quote before Gson parses the text, so values written
        // here cannot contain one.
        return new Gson().fromJson(json.replace('\'', '"'), HomeMyService.RowsBean.class);
    }

    @Test
    public void realNameLevelServiceAsksForAnSmsCodeOutsideTheVerifiedPeriod() throws Exception {
        signIn(gateway);
        HomeActivity home = home();
        // userLevel '3' with isLogin '1' makes the service require a recent SMS verification.
        HomeMyService.RowsBean item = item("{'id':'c1','fwmc':'公积金','isLogin':'1','userLevel':'3','fwdz':'https://svc.example/c'}");

        ClickCustomHandler.jumpService(home, item, "wst_home_rmfw");
        // resetAppState set smsVerifyTime to 0, which is outside any verified period, so the SMS
        // screen comes first.
        assertEquals(SMSVerificationActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // A verification time of now puts the user inside the verified period.
        BaseSaveInstance.getInstance().setSmsVerifyTime(System.currentTimeMillis());
        ClickCustomHandler.jumpService(home, item, "wst_home_rmfw");
        Intent authorize = nextStarted(home);
        // Inside that period the jump goes on to the authorization screen for c1.
        assertEquals(ServiceAuthorizeActivity.class.getName(), authorize.getComponent().getClassName());
        assertEquals("c1", authorize.getStringExtra("serviceId"));
    }

    @Test
    public void rateLimitedServiceOpensOnlyWhenTheGatewayAllowsIt() throws Exception {
        signIn(gateway);
        // The token is read before home() so that the URL below can be checked against it.
        String token = WstSpHandler.getToken();
        HomeActivity home = home();
        // ratelimitStrategyId makes the jump ask the gateway for permission before opening.
        HomeMyService.RowsBean item = item("{'id':'c2','fwmc':'成绩查询','isLogin':'0','ratelimitStrategyId':'rl1','fwdz':'https://svc.example/g'}");
        // While c2 is marked busy the gateway refuses, and the refusal toast appears only after
        // its reply.
        dispatch.setBusy("c2", true);

        ClickCustomHandler.jumpService(home, item, "wst_home_rmfw");
        idleUntil(() -> "同学，现在查成绩的小伙伴太多啦，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        dispatch.setBusy("c2", false);
        ClickCustomHandler.jumpService(home, item, "wst_home_rmfw");
        Intent opened = nextStarted(home);
        assertEquals(CrossActivity.class.getName(), opened.getStringExtra("target_activity"));
        // fwdz has no query, so the token follows '?', and at least one further parameter follows
        // it after '&'.
        assertTrue(opened.getStringExtra("extra_url").startsWith("https://svc.example/g?token=" + token + "&"));
    }
}
