/*
 * Serves system-level calls from the web page. Each public method that takes a JsMessage reads its
 * parameters, does one job against the host Activity, WebView, clipboard or network state, and
 * answers through sendResult or sendError. The key and network listener methods answer by echoing
 * the request back with EventType fields, using status 2 for bind and register and status 3 for
 * unbind and unregister. Network changes reach the page later as NetworkEvent events sent from
 * onNetConnected and onNetDisconnected. close is the one call that ends the page, and it hands any
 * callback and arguments back to the caller through the Activity result Intent.
 */
package com.iflytek.hydra.framework.plugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixdario.fido.sdk.ClipboardUtils;
import com.ixdario.fido.sdk.NetworkState;
import com.iflytek.hydra.framework.HydraConstants;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraEvent;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.HydraWebView;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.plugin.bean.AppInfo;
import com.iflytek.hydra.framework.plugin.bean.DeviceInfo;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础插件，包含系统级别API以及部分其它API
 */
public final class BasePlugin extends HydraPlugin {
    // 调用Activity的JS API可以接收的字段
    public static final String PARAM_ARGUMENT = "arguments";
    /**
     * Intent extra keys that close writes. They are public so code reading the Activity result can
     * look up the callback name and its arguments under the same names.
     */
    public static final String PARAM_CALLBACK = "callback";

    private static final String PARAM_CONTENT = "content";
    private static final String PARAM_NETWORK = "network";

    public BasePlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * 配置页面的时候使用，监听实体按键
     *
     * @param message
     */
    public void bindButton(JsMessage message) {
        final JsMessage webMessage = message;
        JSONObject params = webMessage.parameters;

        try {
            // getJSONArray throws JSONException when keycode is absent or is not an array, and the
            // catch below only logs it. An empty array gets an ARGUMENT_VALUE_ERROR reply naming
            // keycode.
            JSONArray keyArray = params.getJSONArray("keycode");
            if (keyArray == null || keyArray.length() < 1) {
                sendError(message, JsResult.ARGUMENT_VALUE_ERROR, "keycode");
                return;
            }
            //js中传输均为keycode，均为数字
            JSONArray valArray = new JSONArray();
            for (int i = 0; i < keyArray.length(); i++) {
                // Each entry is read as a string and mapped through HydraConstants.getKeyCode, and
                // the results keep the order of the request.
                valArray.put(HydraConstants.getKeyCode(keyArray.getString(i)));
            }
            // The request's own parameter object is changed in place and sent back, so the reply
            // carries every field the page sent plus EventType and EventValue.
            params.put("EventType", "KeyEvent");
            params.put("EventValue", valArray);
            // Status 2 matches registerNetworkListener, while unbindButton sends the same shape
            // with status 3.
            sendResult(webMessage, new JsResult(JsResult.OK, params.toString(), 2));
        } catch (JSONException e) {
            HydraLog.e(e);
        }
    }

    /**
     * 关闭webview的Activity，有同步返回值的时候将回调参数放入Intent传输
     *
     * @param message
     */
    public void close(JsMessage message) {
        JSONObject jo = message.parameters;
        String callback = "";
        String arguments = "";
        try {
            // getString throws when a key is missing, and the empty catch keeps the empty
            // defaults. A missing callback therefore means a plain finish, and a callback with no
            // arguments is passed on with an empty argument string.
            callback = jo.getString(PARAM_CALLBACK);
            arguments = jo.getString(PARAM_ARGUMENT);
        } catch (JSONException e) {
            // ignore
        }
        //前端没有调用回调的时候，直接关闭页面，不再返回任何参数
        if (TextUtils.isEmpty(callback)) {
            mEngine.getWebViewContainer().getActivity().finish();
        } else {
            //告知客户自己的业务流程处理完毕，需要返回数据到前端，放入到Intent中
            Intent intent = new Intent();
            //走hydra框架默认的返回数据流程，有callback回调
            intent.putExtra(PARAM_CALLBACK, callback);
            intent.putExtra(PARAM_ARGUMENT, arguments);
            // setResult has to come before finish, or the starting Activity does not receive
            // RESULT_OK and this Intent.
            mEngine.getWebViewContainer().getActivity().setResult(Activity.RESULT_OK, intent);
            mEngine.getWebViewContainer().getActivity().finish();
        }
    }

    /**
     * 复制特定内容至剪切板
     *
     * @param message
     */
    public void copy(JsMessage message) {
        String content = null;
        JSONObject jo = message.parameters;
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // fails with error 20004 naming the content field.
        if (jo.isNull(PARAM_CONTENT)) {
            sendResult(message,
                    JsResult.error(mEngine.getWebViewContainer().getActivity(), 20004, PARAM_CONTENT));
            return;
        }
        try {
            content = jo.getString(PARAM_CONTENT);
        } catch (JSONException e) {
            // ignore
        }
        // An empty string passes isNull but is rejected here with the same error as a missing
        // field.
        if (TextUtils.isEmpty(content)) {
            sendResult(message,
                    JsResult.error(mEngine.getWebViewContainer().getActivity(), 20004, PARAM_CONTENT));
            return;
        }
        ClipboardUtils.copyText(mEngine.getWebViewContainer().getActivity(), content);
        sendResult(message, JsResult.success());
    }

    /**
     * 获取应用信息
     *
     * @param message
     */
    public void getAppInfo(JsMessage message) {
        AppInfo appInfo = AppInfo.getDefaultAppInfo(mEngine.getWebViewContainer().getActivity());
        sendResult(message, JsResult.OK, appInfo.toJSON().toString());
    }

    /**
     * 获取设备信息
     *
     * @param message
     */
    public void getDeviceInfo(JsMessage message) {
        DeviceInfo deviceInfo = DeviceInfo.getDefaultDeviceInfo(mEngine.getWebViewContainer().getActivity());
        sendResult(message, JsResult.OK, deviceInfo.toJSON().toString());
    }

    /**
     * 获取APP信息、设备信息、网络信息
     *
     * @param message
     */
    public void getFullInfo(JsMessage message) throws JSONException {
        // Builds one flat object from the app fields, then the device fields, then network.
        // JSONObject.put replaces an existing key, so a device field with the same name as an app
        // field wins, and network overrides any field of that name from either source.
        JSONObject jsonObject = new JSONObject();
        AppInfo appInfo = AppInfo.getDefaultAppInfo(mContext);
        JSONObject appInfoJs = appInfo.toJSON();
        DeviceInfo deviceInfo = DeviceInfo.getDefaultDeviceInfo(mContext);
        JSONObject deviceInfoJs = deviceInfo.toJSON();

        Iterator<String> keys = appInfoJs.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            jsonObject.put(key, appInfoJs.getString(key));
        }
        Iterator<String> keys2 = deviceInfoJs.keys();
        while (keys2.hasNext()) {
            String key = keys2.next();
            jsonObject.put(key, deviceInfoJs.getString(key));
        }

        // Lower-casing with Locale.US gives the same text whatever the device language is, so the
        // page can compare the value without regard to the user's locale.
        jsonObject.put(PARAM_NETWORK, NetworkState.getNetworkTypeName(mContext).toLowerCase(Locale.US));

        sendResult(message, JsResult.OK, jsonObject.toString());
    }

    /**
     * 获取当前网络连接类型
     *
     * @param message
     */
    public void getNetworkType(JsMessage message) {
        // Uses the same lower-casing as getFullInfo, so both calls report the network field in the
        // same form.
        String netType = NetworkState.getNetworkTypeName(mEngine.getWebViewContainer().getActivity()).toLowerCase(Locale.US);
        JSONObject jo = new JSONObject();
        try {
            jo.put(PARAM_NETWORK, netType);
        } catch (JSONException e) {
            // Ignored
        }
        sendResult(message, JsResult.OK, jo.toString());
    }

    /**
     * WebView自身处理页面回退的方法
     *
     * @param message
     */
    public void goBack(JsMessage message) {
        final HydraWebView webView = mEngine.getWebView();
        final JsMessage webMessage = message;
        // Posting with zero delay runs the check on the thread that owns the WebView, where
        // canGoBack and goBack must be called. When there is no history, nothing is sent back to
        // the page.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack();
                    sendResult(webMessage, JsResult.success());
                }
            }
        }, 0);
    }

    /**
     * 网络连接成功
     *
     * @param netType 网络连接类型
     */
    @Override
    public void onNetConnected(String netType) {
        super.onNetConnected(netType);

        // The page receives the connection type exactly as it was passed in, without the
        // lower-casing that getNetworkType applies.
        HydraEvent.DefaultEvent event = new HydraEvent.DefaultEvent("NetworkEvent", netType);
        mEngine.getJsBridge().sendEvent(event);
    }

    /**
     * 网络断开
     */
    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        // Disconnection is reported as the same event type with the fixed value NONE, so one page
        // listener can handle both cases.
        HydraEvent.DefaultEvent event = new HydraEvent.DefaultEvent("NetworkEvent", "NONE");
        mEngine.getJsBridge().sendEvent(event);
    }

    /**
     * 注册网络变化监听
     *
     * @param message
     */
    public void registerNetworkListener(JsMessage message) throws JSONException {
        JSONObject jo = message.parameters;
        // Only EventType is added, and the page's other parameters come back unchanged, with
        // status 2 as in bindButton.
        jo.put("EventType", "NetworkEvent");
        sendResult(message, new JsResult(JsResult.OK, jo.toString(), 2));
    }

    /**
     * 取消网络变化监听
     *
     * @param message
     */
    public void unRegisterNetworkListener(JsMessage message) throws JSONException {
        JSONObject jo = message.parameters;
        jo.put("EventType", "NetworkEvent");
        // Same reply as registerNetworkListener except for status 3.
        sendResult(message, new JsResult(JsResult.OK, jo.toString(), 3));
    }

    /**
     * 取消页面配置时候对实体按钮的监听
     *
     * @param message
     */
    public void unbindButton(JsMessage message) {
        JSONObject params = message.parameters;
        try {
            // Reads the same keycode array as bindButton and builds the same EventValue list, so
            // the page can name the keys it bound earlier.
            JSONArray keyArray = params.getJSONArray("keycode");
            if (keyArray == null || keyArray.length() < 1) {
                sendError(message, JsResult.ARGUMENT_VALUE_ERROR, "keycode");
                return;
            }
            //js中传输均为keycode，均为数字
            JSONArray valArray = new JSONArray();
            for (int i = 0; i < keyArray.length(); i++) {
                valArray.put(HydraConstants.getKeyCode(keyArray.getString(i)));
            }
            params.put("EventType", "KeyEvent");
            params.put("EventValue", valArray);
            sendResult(message, new JsResult(JsResult.OK, params.toString(), 3));
        } catch (JSONException e) {
            HydraLog.e(e);
        }
    }
}
