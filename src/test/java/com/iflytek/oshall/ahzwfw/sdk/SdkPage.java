package com.iflytek.oshall.ahzwfw.sdk;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;

import com.iflytek.hydra.framework.CroodsBridge;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.ixnetia.sts.view.StsPermissionActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * A service page in the web screen and the bridge calls its JavaScript makes ({@code iflytek:{service, action,
 * callback, params}}); a reply is the script the bridge evaluates, {@code try{cbN({"code":..,"message":..});}...}.
 * Screens a call opens on its way (the certificate shield's permission screen) are opened as the system would.
 */
final class SdkPage {

    final Activity activity;
    private final CroodsBridge bridge;
    private int calls;

    private SdkPage(CrossActivity activity) {
        this.activity = activity;
        this.bridge = (CroodsBridge) shadowOf(activity.mHydraWebView).getJavascriptInterface("croodsBridge");
    }

    static SdkPage open(String url) {
        Intent intent = new Intent(app(), CrossActivity.class).putExtra("extra_url", url);
        return new SdkPage(Robolectric.buildActivity(CrossActivity.class, intent).setup().get());
    }

    /** A validated network, as the shield SDK asks for before it talks to its server. */
    static void online() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * Clears the app's guard against fast repeated clicks, as a user's pause before the next tap: it reads the wall
     * clock, which the looper's idling does not move, and its last click time is static and outlives a test.
     */
    static void allowClicks() throws Exception {
        AppTestSupport.allowTap();
    }

    /** Calls the action and returns the JSON its reply carries in "message" (code 10000). */
    JSONObject call(String service, String action, String params) throws Exception {
        send(service, action, params);
        return result();
    }

    /** The JSON the reply to the last call carries in "message" (code 10000). */
    JSONObject result() throws Exception {
        JSONObject reply = reply();
        assertEquals(reply.toString(), 10000, reply.getInt("code"));
        return new JSONObject(reply.getString("message"));
    }

    void send(String service, String action, String params) throws Exception {
        assertTrue(bridge.exec("iflytek:{\"service\":\"" + service + "\",\"action\":\"" + action
                + "\",\"callback\":\"cb" + (++calls) + "\",\"params\":" + params + "}"));
    }

    /**
     * The reply to the last call, opening the screens the call starts until it comes. It is read from the bridge's
     * log of the scripts it runs: opening a screen runs the looper, so the web view may have run later scripts since.
     */
    JSONObject reply() throws Exception {
        String head = "Execute js to invoke the callback with callbackID:cb" + calls + ", js: try{cb" + calls + "(";
        String[] script = new String[1];
        await(() -> ShadowLog.getLogsForTag("JsBridge").stream().anyMatch(
                item -> item.msg.startsWith(head) && (script[0] = item.msg.substring(head.length())) != null));
        return new JSONObject(script[0].substring(0, script[0].lastIndexOf(");}catch")));
    }

    /** Runs the app (opening the permission screens it starts) until the condition holds. */
    void await(BooleanSupplier condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met within 15 s");
            }
            Intent started = shadowOf(activity).peekNextStartedActivity();
            if (started != null && StsPermissionActivity.class.getName().equals(started.getComponent().getClassName())) {
                launch(shadowOf(activity).getNextStartedActivity());
            } else if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
    }

    /** Opens the next screen the page starts, once it is of the given class. */
    <T extends Activity> T next(Class<T> type) throws Exception {
        return launch(started(type));
    }

    /** The intent of the next screen the page starts, once it is of the given class. */
    Intent started(Class<? extends Activity> type) throws Exception {
        await(() -> {
            Intent started = shadowOf(activity).peekNextStartedActivity();
            return started != null && type.getName().equals(started.getComponent().getClassName());
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types digits on a shield PIN pad: each digit is the key that shows it, as a user finds it. */
    static void type(KeyboardView pad, String digits) throws Exception {
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(pad);
        for (char digit : digits.toCharArray()) {
            for (Keyboard.Key key : pad.getKeyboard().getKeys()) {
                if (String.valueOf(digit).equals(String.valueOf(key.label))) {
                    keys.onKey(key.codes[0], key.codes);
                }
            }
        }
    }
}
