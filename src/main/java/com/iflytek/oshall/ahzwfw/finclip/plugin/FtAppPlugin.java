/*
 * Base for applet plugins: it stores the context and the result callback. The three-argument
 * constructor pulls the optional "action" string and "params" object out of the request JSON
 * before any subclass constructor body runs, so subclasses can dispatch on them right after super
 * returns.
 */
package com.iflytek.oshall.ahzwfw.finclip.plugin;

import android.content.Context;
import android.content.Intent;

import com.finogeeks.lib.applet.interfaces.ICallback;
import com.iflytek.oshall.ahzwfw.finclip.imp.FtActivityBACK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义插件基础类
 *
 */
public class FtAppPlugin implements FtActivityBACK {

    public ICallback iCallback;
    public Context context;
    public JSONObject params;
    public String action;

    public FtAppPlugin(Context context, ICallback iCallback) {
        this.iCallback = iCallback;
        this.context = context;
    }

    public FtAppPlugin(Context context, ICallback iCallback, JSONObject arg) {
        this.iCallback = iCallback;
        this.context = context;
        try {
            // A missing key leaves action or params null, and subclasses treat a blank action as a
            // request to do nothing.
            if (arg.has("action")) {
                action = arg.getString("action");
            }
            if (arg.has("params")) {
                params = arg.getJSONObject("params");
            }
        } catch (JSONException e) {
            // A wrong type, such as params not being an object, is rethrown unchecked, so
            // construction fails instead of replying through the callback.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback iCallback2) {

    }
}
