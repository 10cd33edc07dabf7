/*
 * Stand-in for the FinClip applet SDK (not served): the host's table of extension apis. An applet's call (api name +
 * JSON arguments) goes to the registered BaseApi whose apis() lists the name; its answer comes back on the returned
 * AppletApiReply. Screens an api opens for a result report back through onActivityResult, which the host activity
 * calls.
 */
package com.finogeeks.lib.applet.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.finogeeks.lib.applet.api.BaseApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtensionApiManager {

    private static final String TAG = "FinExtensionApi";

    private final List<BaseApi> apis = new ArrayList<>();
    private final Map<Integer, AppletApiReply> awaiting = new HashMap<>();

    ExtensionApiManager() {
    }

    /** Registers each BaseApi in the list; a later api listing the same name wins. */
    public synchronized void registerApis(List<? extends BaseApi> list) {
        if (list == null) {
            return;
        }
        for (BaseApi api : list) {
            if (api != null) {
                apis.remove(api);
                apis.add(api);
            }
        }
    }

    /** The api that answers this name, or null. */
    public synchronized BaseApi findApi(String apiName) {
        for (int i = apis.size() - 1; i >= 0; i--) {
            String[] names = apis.get(i).apis();
            if (names == null) {
                continue;
            }
            for (String name : names) {
                if (name != null && name.equals(apiName)) {
                    return apis.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Dispatches one applet call from the given host screen. Without an api for the name the reply fails at once
     * with an errMsg, as the host answers an applet that calls an unknown api.
     */
    public AppletApiReply invoke(Context host, String apiName, JSONObject params) {
        BaseApi api = findApi(apiName);
        AppletApiReply reply = new AppletApiReply(this, host, apiName, api);
        if (api == null) {
            JSONObject error = new JSONObject();
            try {
                error.put("errMsg", apiName + ":fail api not registered");
            } catch (JSONException ignored) {
            }
            reply.onFail(error);
            return reply;
        }
        try {
            api.invoke(apiName, params == null ? new JSONObject() : params, reply);
        } catch (RuntimeException e) {
            Log.e(TAG, "invoke " + apiName, e);
            JSONObject error = new JSONObject();
            try {
                error.put("errMsg", apiName + ":fail " + e.getMessage());
            } catch (JSONException ignored) {
            }
            reply.onFail(error);
        }
        return reply;
    }

    synchronized void awaitResult(int requestCode, AppletApiReply reply) {
        awaiting.put(requestCode, reply);
    }

    /**
     * Hands a screen result to the api that opened the screen with this request code. Returns false when no api
     * waits for it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        AppletApiReply reply;
        synchronized (this) {
            reply = awaiting.remove(requestCode);
        }
        if (reply == null || reply.api == null) {
            return false;
        }
        reply.api.onActivityResult(requestCode, resultCode, data, reply);
        return true;
    }
}
