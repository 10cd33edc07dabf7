/*
 * Routes the applet's custom calls. apis registers API_NAME plus every name CameraPlugin exposes.
 * invoke sends any event other than API_NAME straight to CameraPlugin. For API_NAME calls, the
 * text before the first dot of params.action picks the plugin. lastPlugin records the plugin that
 * handled the latest call, and onActivityResult forwards to it, or to CameraPlugin when it is
 * null, so a screen result goes to whichever call came last.
 */
package com.iflytek.oshall.ahzwfw.finclip.api;

import android.content.Context;
import android.content.Intent;

import com.finogeeks.lib.applet.api.BaseApi;
import com.finogeeks.lib.applet.interfaces.ICallback;
import com.iflytek.oshall.ahzwfw.finclip.imp.FtActivityBACK;
import com.iflytek.oshall.ahzwfw.finclip.plugin.AppSharePlugin;
import com.iflytek.oshall.ahzwfw.finclip.plugin.CameraPlugin;
import com.iflytek.oshall.ahzwfw.finclip.plugin.CustomJumpPlugin;
import com.iflytek.oshall.ahzwfw.finclip.plugin.UserPlugin;
import com.iflytek.oshall.ahzwfw.finclip.plugin.WstFacePlugin;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import org.json.JSONObject;

/**
 * 小程序自定义插件入口
 * The applet calls API_NAME with {"action": "<Plugin>.<method>", "params": {...}} (codes in FtAppPluginCode); the
 * part of the action before the dot picks the plugin, which handles the call in its constructor. scanCode goes to
 * CameraPlugin. Screen results are forwarded to the plugin that handled the latest call.
 */
public class FtAppApi extends BaseApi {
    public static final String API_NAME = "ftAppPlugin";

    private final Context context;
    /**
     * Built once per FtAppApi and reused for every camera event, unlike the per-call plugins.
     */
    private final CameraPlugin cameraPlugin;
    /**
     * The plugin of the latest call, which receives the next onActivityResult.
     */
    private FtActivityBACK lastPlugin;

    public FtAppApi(Context context) {
        super(context);
        this.context = context;
        this.cameraPlugin = new CameraPlugin(context);
    }

    @Override
    public String[] apis() {
        String[] cameraApis = cameraPlugin.apis();
        // Slot 0 holds API_NAME and the camera names follow; e.g. two camera names give an array
        // of three.
        String[] names = new String[cameraApis.length + 1];
        names[0] = API_NAME;
        System.arraycopy(cameraApis, 0, names, 1, cameraApis.length);
        return names;
    }

    @Override
    public void invoke(String event, JSONObject param, ICallback callback) {
        if (!API_NAME.equals(event)) {
            // Cleared so the next screen result reaches CameraPlugin rather than an earlier
            // plugin.
            lastPlugin = null;
            cameraPlugin.invoke(event, param, callback);
            return;
        }
        // A null param or a missing action gives an empty string, which the blank check then
        // fails.
        String action = param == null ? "" : param.optString("action");
        if (WstStringUtils.isBlank(action)) {
            callback.onFail();
            return;
        }
        // An action without a dot is used whole, so "UserPlugin.x" and "UserPlugin" both pick
        // UserPlugin.
        String pluginName = action.contains(".") ? action.substring(0, action.indexOf('.')) : action;
        switch (pluginName) {
            case "UserPlugin":
                lastPlugin = new UserPlugin(context, callback, param);
                break;
            case "WstFacePlugin":
                lastPlugin = new WstFacePlugin(context, callback, param);
                break;
            case "CustomJumpPlugin":
                lastPlugin = new CustomJumpPlugin(context, callback, param);
                break;
            case "AppSharePlugin":
                lastPlugin = new AppSharePlugin(context, callback, param);
                break;
            default:
                // 未知插件
                lastPlugin = null;
                callback.onFail();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback) {
        // The base class is notified first, then exactly one plugin.
        super.onActivityResult(requestCode, resultCode, data, callback);
        if (lastPlugin != null) {
            lastPlugin.onActivityResult(requestCode, resultCode, data, callback);
        } else {
            cameraPlugin.onActivityResult(requestCode, resultCode, data, callback);
        }
    }
}
