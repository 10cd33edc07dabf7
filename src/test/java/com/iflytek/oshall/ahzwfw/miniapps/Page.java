package com.iflytek.oshall.ahzwfw.miniapps;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.iflytek.hydra.framework.CroodsBridge;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A Hydra page of the app and what its JavaScript does: calls through the web view's "croodsBridge" interface, and
 * the scripts the app runs in the page (callbacks it evaluates, page functions it loads as "javascript:" urls).
 */
final class Page {

    final HydraBaseWebActivity activity;
    final WebView webView;
    private final CroodsBridge bridge;
    private final List<String> scripts = new ArrayList<>();
    private int calls;
    private String lastEvaluated;
    private String lastLoaded;
    private Activity relay;
    private Intent relayed;

    Page(HydraBaseWebActivity activity) {
        this.activity = activity;
        this.webView = activity.mHydraWebView;
        this.bridge = (CroodsBridge) shadowOf(webView).getJavascriptInterface("croodsBridge");
    }

    /** A service page in the app's web container. */
    static Page service(String url) throws Exception {
        return new Page(launch(new Intent(app(), CrossActivity.class).putExtra("extra_url", url)));
    }

    /** The page calls service.action with the JSON params; returns the callback name its reply goes to. */
    String call(String service, String action, String params) throws Exception {
        String callback = "cb" + (++calls);
        assertTrue(bridge.exec("iflytek:{\"service\":\"" + service + "\",\"action\":\"" + action + "\",\"callback\":\""
                + callback + "\",\"params\":" + params + "}"));
        return callback;
    }

    /** The screen a plugin call opened: the web container opens it through its relay screen. */
    <T extends Activity> T opened(Class<T> screen) throws ClassNotFoundException {
        awaitIdle();
        relay = launch(shadowOf(activity).getNextStartedActivityForResult().intent);
        relayed = shadowOf(relay).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), relayed.getComponent().getClassName());
        return launch(relayed);
    }

    /** The opened screen's result goes back to the relay screen, which hands it to the plugin. */
    void closed(Activity screen) {
        shadowOf(relay).receiveResult(relayed, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Runs what the call queued on the main looper. */
    void awaitIdle() {
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            step();
        }
    }

    /** Runs the main looper until the page has been sent a script starting with the prefix; returns it. */
    String awaitScript(String prefix) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            for (String script : scripts) {
                if (script.startsWith(prefix)) {
                    scripts.remove(script);
                    return script;
                }
            }
            if (looper.isIdle()) {
                Thread.sleep(20);
            } else {
                step();
            }
        }
        throw new AssertionError("no script " + prefix + " in " + scripts);
    }

    /** Runs what is queued; whether the page has been sent a script starting with the prefix (not yet awaited). */
    boolean sent(String prefix) {
        awaitIdle();
        return scripts.stream().anyMatch(script -> script.startsWith(prefix));
    }

    /** The reply the page's callback receives, as {"code":..,"message":..} text. */
    String reply(String callback) throws InterruptedException {
        String script = awaitScript("try{" + callback + "(");
        return script.substring(("try{" + callback + "(").length(), script.lastIndexOf(");}catch"));
    }


    /** The object a plugin sent in its reply's message. */
    static JSONObject payload(String reply) throws JSONException {
        return new JSONObject(new JSONObject(reply).getString("message"));
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).runOneTask();
        String evaluated = shadowOf(webView).getLastEvaluatedJavascript();
        String loaded = shadowOf(webView).getLastLoadedUrl();
        if (evaluated != lastEvaluated && evaluated != null) {
            scripts.add(evaluated);
        }
        if (loaded != lastLoaded && loaded != null) {
            scripts.add(loaded);
        }
        lastEvaluated = evaluated;
        lastLoaded = loaded;
    }
}
