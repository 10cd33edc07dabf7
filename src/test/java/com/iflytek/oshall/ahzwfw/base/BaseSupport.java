package com.iflytek.oshall.ahzwfw.base;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static org.robolectric.Shadows.shadowOf;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

import com.finogeeks.lib.applet.client.FinAppClient;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity;

import org.robolectric.Robolectric;

import java.util.Map;

import standin.gateway.handlers.ServiceDispatchHandler;
import standin.gateway.handlers.TbsdtDictHandler;

/** What the base-layer tests share: a service record, the home screen as the host of a click, and a clean state. */
final class BaseSupport {

    private BaseSupport() {
    }

    /** A service as the gateway sends it: id, name, then the fields of json (e.g. {"terminalAccess":"1"}). */
    static ServiceInfo service(String id, String json) {
        JsonObject fields = JsonParser.parseString(json).getAsJsonObject();
        fields.addProperty("id", id);
        fields.addProperty("fwmc", "服务" + id);
        return new Gson().fromJson(fields, ServiceInfo.class);
    }

    /**
     * The home screen as the start chain opens it for a user who agreed to the current privacy terms (the welcome
     * screen also starts the SDKs), with what home started by itself taken off.
     */
    static HomeActivity home() throws Exception {
        addLightSensor();
        setPreference("USER_AUTHORIZATION", "authorization");
        setPreference("PRIVACY_VERSION", TbsdtDictHandler.DEFAULT_PRIVACY_VERSION);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        HomeActivity home = launch(nextStarted(welcome));
        idleUntil(() -> FinAppClient.INSTANCE.getApplication() == app()); // the SDKs start on a worker thread
        shadowOf(home).clearNextStartedActivities(); // taken off
        return home;
    }

    /** The parameters of the click on that service that the gateway logged, or null. */
    static Map<String, String> clickLog(ServiceDispatchHandler dispatch, String serviceId) {
        for (Map<String, String> log : dispatch.clickLogs()) {
            if (serviceId.equals(log.get("serviceId"))) {
                return log;
            }
        }
        return null;
    }

    /**
     * App state that outlives a test in this JVM: the user (WstSpHandler keeps the first test's context), the click
     * guard's last click and the dispatcher's queue, legal-entity and SMS marks.
     */
    static void resetAppState() {
        WstSpHandler.clearUserData();
        WstSpHandler.setToken("");
        AppTestSupport.allowTap();
        BaseSaveInstance save = BaseSaveInstance.getInstance();
        save.setServiceWaiting(false);
        save.setLegalTag("");
        save.setWebAwakenApp("");
        save.setSmsVerifyTime(0);
        // Screens of earlier tests are never destroyed and still hear the app's events (a web screen takes the deep
        // link a login event resumes): the bus starts empty.
        AppTestSupport.clearEventBus();
    }

    static String lastStartedClass(Activity from) {
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }
}
