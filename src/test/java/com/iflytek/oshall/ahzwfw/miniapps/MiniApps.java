package com.iflytek.oshall.ahzwfw.miniapps;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finogeeks.lib.applet.client.AppletApiReply;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.client.FinAppletActivity;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.finclip.api.FtAppApi;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.TbsdtDictHandler;

/** Shared steps of this area's tests. */
final class MiniApps {

    private MiniApps() {
    }

    /**
     * The gateway stand-in on the app's port; waits while another test run on this machine holds the port.
     */
    static GatewayServer gateway() throws Exception {
        long end = System.nanoTime() + 120_000_000_000L;
        while (true) {
            try {
                return startGateway();
            } catch (java.net.BindException e) {
                if (System.nanoTime() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /**
     * The start of a user who agreed before: welcome (which runs the delayed SDK start-up) and then home, whose
     * delayed start registers the app's applet api. Returns once both are done.
     */
    static HomeActivity startHome(GatewayServer gateway) throws Exception {
        WstSpHandler.clearUserData();
        WstSpHandler.setToken("");
        freshTap();
        addLightSensor();
        setPreference("USER_AUTHORIZATION", "authorization");
        setPreference("PRIVACY_VERSION", "1");
        gateway.handler(TbsdtDictHandler.class).setPrivacyAgreementVersion("1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        HomeActivity home = launch(nextStarted(welcome));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idleUntil(() -> FinAppClient.INSTANCE.getApplication() == app());
        idleUntil(() -> FinAppClient.INSTANCE.getExtensionApiManager().findApi(FtAppApi.API_NAME) != null
                && FinAppClient.INSTANCE.getExtensionApiManager().findApi(FtAppApi.API_NAME).getContext() == home);
        shadowOf(home).clearNextStartedActivities(); // screens home opened at its start (prompts of other areas)
        return home;
    }

    /**
     * The row of the list that shows the text, once the list is laid out at phone width, tapped as the first tap in a
     * while (the app ignores taps that follow another within half a second).
     */
    static View row(View list, String text) {
        AppTestSupport.awaitReplies(); // the menu's rows change with its replies (the collected state)
        freshTap();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        View row = findText(list, text);
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A service of terminal access "7" clicked on home: the applet's screen with the app's loading page. */
    static FinAppletActivity openApplet(HomeActivity home, ServiceInfo service) throws Exception {
        service.setTerminalAccess("7");
        ClickServiceHandler.getInstance().clickService(home, service, "home");
        Intent applet = nextStarted(home);
        assertEquals(FinAppletActivity.class.getName(), applet.getComponent().getClassName());
        return launch(applet);
    }

    static ServiceInfo service(String id, String appletId) {
        ServiceInfo service = new ServiceInfo();
        service.setId(id);
        service.setFwmc("小程序服务");
        service.setFtAppletId(appletId);
        return service;
    }

    /** The applet calls the app's api with {"action": action, "params": params}. */
    static AppletApiReply appletCall(Activity applet, String action, String params) throws Exception {
        JSONObject arguments = new JSONObject().put("action", action).put("params", new JSONObject(params));
        return FinAppClient.INSTANCE.getExtensionApiManager().invoke(applet, FtAppApi.API_NAME, arguments);
    }

    /** Makes a social app's client present on the device. */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Clears the app's tap guard (ClickCountUtil lets a tap through when its last tap lies ahead of the clock). */
    static void freshTap() {
        AppTestSupport.allowTap();
    }

    /** The shown view with exactly this text under root, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
