/*
 * Stand-in for the FinClip applet SDK (not served): the host's record of one started applet.
 */
package com.finogeeks.lib.applet.client;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AppletRecord {

    /** LOADING while the host fetches the applet, FAILED when it could not, CLOSED once finished. */
    public enum State { LOADING, FAILED, CLOSED }

    private final String appId;
    private final Map<String, String> startParams;
    private State state = State.LOADING;
    private String failure = "";
    private WeakReference<Activity> window = new WeakReference<>(null);

    AppletRecord(String appId, Map<String, String> startParams) {
        this.appId = appId;
        this.startParams = startParams == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(startParams));
    }

    public Map<String, String> getStartParams() {
        return startParams;
    }

    public State getState() {
        return state;
    }

    void attach(Activity activity) {
        window = new WeakReference<>(activity);
    }

    void fail(String reason) {
        state = State.FAILED;
        failure = reason;
    }

    void close() {
        state = State.CLOSED;
        Activity activity = window.get();
        window = new WeakReference<>(null);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
