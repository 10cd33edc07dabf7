package com.iflytek.oshall.ahzwfw.cards;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.iflytek.hydra.framework.CroodsBridge;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A web page of the app's Hydra container and the calls its script makes through the web view's "croodsBridge"
 * interface. The container answers by running script in the page: a reply is {@code try{cbN({..});}catch(error){}},
 * other answers are "javascript:" addresses; every script the page was given is kept (tests that open pages run with
 * {@code @Config(shadows = Page.Scripts.class)}).
 */
final class Page {

    /**
     * The web view as Robolectric has it, keeping every script the page's web view was given, not only the last
     * (screens of earlier tests stay alive and may go on answering their own pages).
     */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        static final List<String> RUN = new CopyOnWriteArrayList<>();
        static volatile WebView page;

        @RealObject
        private WebView self;

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            if (self == page) {
                RUN.add(script);
            }
            super.evaluateJavascript(script, callback);
        }

        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            if (self == page && url != null && url.startsWith("javascript:")) {
                RUN.add(url);
            }
            super.loadUrl(url, headers);
        }
    }

    final HydraBaseWebActivity activity;
    private final CroodsBridge bridge;
    private int calls;
    private Activity proxy;
    private Intent forResult;

    private Page(HydraBaseWebActivity activity) {
        this.activity = activity;
        this.bridge = (CroodsBridge) shadowOf(activity.mHydraWebView).getJavascriptInterface("croodsBridge");
    }

    /** A service page, opened in CrossActivity as the app opens a web address. */
    static Page open(String url) throws Exception {
        Intent intent = new Intent(app(), CrossActivity.class).putExtra("extra_url", url);
        return of(launch(intent));
    }

    static Page of(HydraBaseWebActivity activity) {
        Scripts.page = activity.mHydraWebView;
        Scripts.RUN.clear();
        return new Page(activity);
    }

    /** Calls service.action(params) and returns the callback's name, without waiting for the reply. */
    String send(String service, String action, String params) throws Exception {
        String callback = "cb" + (++calls);
        assertTrue(bridge.exec("iflytek:{\"service\":\"" + service + "\",\"action\":\"" + action + "\",\"callback\":\""
                + callback + "\",\"params\":" + params + "}"));
        return callback;
    }

    /** The reply to the callback, {"code":..,"message":..}, once the page got it. */
    JSONObject reply(String callback) throws Exception {
        String script = take("try{" + callback + "(");
        return new JSONObject(script.substring(("try{" + callback + "(").length(), script.lastIndexOf(");}catch")));
    }

    JSONObject call(String service, String action, String params) throws Exception {
        return reply(send(service, action, params));
    }

    /** The screen a plugin opened for its result, through the container's proxy screen. */
    Intent openedForResult() throws Exception {
        proxy = launch(nextStarted(activity));
        forResult = Cards.startedForResult(proxy);
        return forResult;
    }

    /** That screen has finished: the proxy hands its result to the plugin. */
    void resultOf(Activity screen) {
        shadowOf(proxy).receiveResult(forResult, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The first script not taken yet that the page was given and that starts with prefix, once there is one. */
    static String take(String prefix) {
        String[] found = new String[1];
        idleUntil(() -> {
            for (String script : Scripts.RUN) {
                if (script.startsWith(prefix)) {
                    found[0] = script;
                    Scripts.RUN.remove(script);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
