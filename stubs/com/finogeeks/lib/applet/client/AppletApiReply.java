/*
 * Stand-in for the FinClip applet SDK (not served): the host's side of one applet api call. It keeps the api's
 * answer (success object, failure) for the applet, and opens screens for the api from the host activity; a screen
 * opened for a result is remembered so the host can hand its result back to the same api with this reply.
 */
package com.finogeeks.lib.applet.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.finogeeks.lib.applet.api.BaseApi;
import com.finogeeks.lib.applet.interfaces.ICallback;

import org.json.JSONObject;

public class AppletApiReply implements ICallback {

    public enum State { PENDING, SUCCESS, FAIL }

    private final ExtensionApiManager manager;
    private final Context host;
    private final String apiName;
    final BaseApi api;
    private volatile State state = State.PENDING;
    private volatile JSONObject result;
    private volatile Intent lastStarted;

    AppletApiReply(ExtensionApiManager manager, Context host, String apiName, BaseApi api) {
        this.manager = manager;
        this.host = host;
        this.apiName = apiName;
        this.api = api;
    }

    public State getState() {
        return state;
    }

    /** The object sent back with the last answer; null for a bare onFail. */
    public JSONObject getResult() {
        return result;
    }

    /** The last screen the api opened through this reply. */
    public Intent getLastStartedIntent() {
        return lastStarted;
    }

    @Override
    public void onSuccess(JSONObject result) {
        this.result = result;
        this.state = State.SUCCESS;
    }

    @Override
    public void onFail() {
        this.result = null;
        this.state = State.FAIL;
    }

    @Override
    public void onFail(JSONObject result) {
        this.result = result;
        this.state = State.FAIL;
    }

    @Override
    public void startActivity(Intent intent) {
        lastStarted = intent;
        if (!(host instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        host.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        lastStarted = intent;
        manager.awaitResult(requestCode, this);
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.startActivity(intent);
        }
    }
}
