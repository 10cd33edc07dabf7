/*
 * Stand-in for the FinClip applet SDK (not served): an extension api that the app registers with the host. The host
 * hands each applet call whose name is listed by apis() to invoke(), and forwards the results of screens the api
 * opened through its callback to onActivityResult().
 */
package com.finogeeks.lib.applet.api;

import android.content.Context;
import android.content.Intent;

import com.finogeeks.lib.applet.interfaces.ICallback;

import org.json.JSONObject;

public abstract class BaseApi {

    private final Context context;

    public BaseApi(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The api names this object answers. */
    public abstract String[] apis();

    /** Answers one applet call: event is the api name, param the applet's arguments. */
    public abstract void invoke(String event, JSONObject param, ICallback callback);

    /** Result of a screen opened with callback.startActivityForResult; nothing by default. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback) {
    }
}
