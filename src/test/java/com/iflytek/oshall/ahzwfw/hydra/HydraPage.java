package com.iflytek.oshall.ahzwfw.hydra;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.iflytek.hydra.framework.CroodsBridge;
import com.iflytek.hydra.framework.HydraProxyActivity;
import com.iflytek.hydra.framework.HydraWebActivity;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceStatisticsActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A Hydra page in a web screen, and the calls its JavaScript makes through the web view's "croodsBridge" interface
 * ({@code iflytek:{"service":..,"action":..,"callback":..,"params":..}}). A reply is the script the bridge evaluates
 * in the web view, {@code try{cbN({"code":..,"message":..});}catch(error){}}; the looper runs one task at a time, as
 * the web view keeps only the last script.
 */
final class HydraPage {

    final ActivityController<? extends Activity> controller;
    final Activity activity;
    final WebView webView;
    private final CroodsBridge bridge;
    private int calls;
    private String lastReply;

    /** The web screens opened, closed after each test: a screen left open would still hear the app's events. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    HydraPage(ActivityController<? extends Activity> controller, WebView webView) {
        this.controller = controller;
        this.activity = controller.get();
        this.webView = webView;
        this.bridge = (CroodsBridge) shadowOf(webView).getJavascriptInterface("croodsBridge");
    }

    /**
     * Clicks a web service (terminal access "1", no login) from a screen, as the home and service lists do, and opens
     * the page it leads to through the statistics screen.
     */
    static HydraPage openService(String serviceId, String serviceName, String url) throws Exception {
        ServiceInfo service = new ServiceInfo();
        service.setId(serviceId);
        service.setFwmc(serviceName);
        service.setTerminalAccess("1");
        service.setAndroidServiceinterfaceurl(url);
        HydraPage page = openService(service);
        assertEquals(CrossActivity.class, page.activity.getClass());
        return page;
    }

    /** Clicks a service that needs no login from a screen and opens the web screen it leads to. */
    static HydraPage openService(ServiceInfo service) throws Exception {
        WstSpHandler.clearUserData();
        // A proxy screen an earlier test left open (its static running flag survives) would stop plugins from
        // opening a new one: a proxy that is created and destroyed clears it.
        Robolectric.buildActivity(HydraProxyActivity.class).create().destroy();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ClickServiceHandler.getInstance().clickService(from, service, "test");
        Intent statistics = nextStarted(from);
        assertEquals(ServiceStatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        Activity statisticsScreen = launch(statistics);
        Intent page = shadowOf(statisticsScreen).getNextStartedActivityForResult().intent;
        HydraPage opened = open(page);
        shadowOf(from).clearNextStartedActivities(); // only what the page starts from now on is of interest
        return opened;
    }

    /** Opens the web screen an intent names (an app web screen or the framework's own HydraWebActivity). */
    @SuppressWarnings("unchecked")
    static HydraPage open(Intent intent) throws Exception {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        Activity screen = controller.get();
        WebView webView = screen instanceof HydraBaseWebActivity ? ((HydraBaseWebActivity) screen).mHydraWebView
                : (WebView) ((HydraWebActivity) screen).mHydra.getView();
        return new HydraPage(controller, webView);
    }

    /** Sends a call and returns its first reply, {"code":..,"message":..}. */
    JSONObject call(String service, String action, String params) throws Exception {
        send(service, action, params);
        return reply();
    }

    /** Sends a call as the page's JavaScript does; a reply, if any, is read with {@link #reply()}. */
    void send(String service, String action, String params) throws Exception {
        String message = "iflytek:{\"service\":\"" + service + "\",\"action\":\"" + action + "\",\"callback\":\"cb"
                + (++calls) + "\",\"params\":" + params + "}";
        assertTrue(bridge.exec(message));
    }

    /** The next reply to the last call, waiting for it (replies may come from other threads). */
    JSONObject reply() throws Exception {
        String head = "try{cb" + calls + "(";
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            if (looper.isIdle()) {
                Thread.sleep(10);
                continue;
            }
            looper.runOneTask();
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            if (script != null && script != lastReply && script.startsWith(head)) {
                lastReply = script;
                return new JSONObject(script.substring(head.length(), script.lastIndexOf(");}catch")));
            }
        }
        throw new AssertionError("no reply to call cb" + calls);
    }

    /** The JSON object a successful reply carries in its message. */
    static JSONObject payload(JSONObject reply) throws Exception {
        assertEquals(reply.toString(), 10000, reply.getInt("code"));
        return new JSONObject(reply.getString("message"));
    }

    /** Waits until the page loaded a script address that starts with prefix, and returns it. */
    String loaded(String prefix) {
        String[] url = new String[1];
        idleUntil(() -> (url[0] = shadowOf(webView).getLastLoadedUrl()) != null && url[0].startsWith(prefix));
        return url[0];
    }

    /** Waits until the page starts a screen for a result, and returns it. */
    ShadowActivity.IntentForResult startedForResult() {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    /**
     * A plugin that needs an activity result goes through HydraProxyActivity: opens the proxy the page started, lets
     * the screen it asks for answer with resultCode and data, and returns what the proxy started.
     */
    ShadowActivity.IntentForResult answerThroughProxy(int resultCode, Intent data) throws Exception {
        Intent proxy = nextStarted(activity);
        assertEquals(HydraProxyActivity.class.getName(), proxy.getComponent().getClassName());
        Activity proxyScreen = launch(proxy);
        ShadowActivity.IntentForResult target = shadowOf(proxyScreen).getNextStartedActivityForResult();
        shadowOf(proxyScreen).receiveResult(target.intent, resultCode, data);
        return target;
    }
}
