/*
 * Carries calls between page JavaScript and native plugins. Strings starting with iflytek: are
 * parsed into JsMessage objects and posted to the WebView's thread. Each one is checked against
 * stored scene permissions and dispatched by reflection to a public plugin method taking a
 * JsMessage. Plugins answer through execJs with a status that decides whether the JS callback runs
 * now, is destroyed, or is kept in mKeepingCallbacks under an eventType_eventCode key. sendEvent
 * and sendKeyEvent later use that map to fire kept callbacks for native events.
 */
package com.iflytek.hydra.framework;

import android.os.Build;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.ixdario.fido.sdk.AppLog;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.handler.ServiceStatisticsHandler;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS call native handler
 */
public class JsBridge {
    private static final String TAG = JsBridge.class.getSimpleName();

    private static final String MESSAGE_PREFIX = "iflytek:";
    private static final String CROODS_DESTROY_METHOD = "croods.callbackDestroy";
    private static final String HYDRA_DESTROY_METHOD = "hydra.callbackDestroy";
    /**
     * Wraps each generated call in try/catch so a missing or failing JS function raises no error
     * in the page; the first slot is the function name and the second its argument.
     */
    private static final String JS_STATEMENT = "try{%s(%s);}catch(error){}";

    private PluginManager mPluginManager;
    private HydraEngine mEngine;

    /**
     * Callbacks kept for event listeners, one per eventType_eventCode key; a message registered
     * for several event values sits under each of those keys.
     */
    private ConcurrentHashMap<String, JsMessage> mKeepingCallbacks = new ConcurrentHashMap<>();

    public JsBridge(HydraEngine engine) {
        mEngine = engine;
        mPluginManager = mEngine.getPluginManager();
    }

    /**
     * Tells the page to drop a callback. A missing version, or any version of 2.0.0 or later, uses
     * hydra.callbackDestroy, and older ones use croods.callbackDestroy. For callbackId cb1 and
     * version 1.5.0 the script is try{croods.callbackDestroy('cb1');}catch(error){}.
     */
    private void destroyCallback(JsMessage jsMsg) {
        if (null == jsMsg) {
            return;
        }
        StringBuilder js = new StringBuilder();
        String version = jsMsg.version;

        if (version == null || HydraVersion.isHydra(version)) {
            String destroy = String.format(JS_STATEMENT, HYDRA_DESTROY_METHOD, "'" + jsMsg.callbackId + "'");
            js.append(destroy);
        } else {
            String destroy = String.format(JS_STATEMENT, CROODS_DESTROY_METHOD, "'" + jsMsg.callbackId + "'");
            js.append(destroy);
        }

        String result = js.toString();
        AppLog.d(TAG, "Execute js to destroy the callback with js: " + result);
        excecuteJs(result);
    }

    /**
     * Android 4.4 and later evaluate the script directly; earlier releases load it as a
     * javascript: URL.
     */
    private void excecuteJs(String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //Android4.4+
            mEngine.evaluateJs(js);
        } else {
            mEngine.loadUrl("javascript:" + js);
        }
    }

    /**
     * The callback ID serves as the JS function name and the string from toJSONStr as its
     * argument, giving for example try{cb7(…);}catch(error){}.
     */
    private void execJsCallback(String callbackID, JsResult jsResult) {
        String result = "";
        String js = String.format(JS_STATEMENT, callbackID, jsResult.toJSONStr());
        result += js;
        AppLog.d(TAG, "Execute js to invoke the callback with callbackID:" + callbackID + ", js: " + result);
        excecuteJs(result);
    }

    /**
     * 调用原生方法
     */
    private void execNative(JsMessage jsMsg) {
        if (jsMsg == null) {
            HydraLog.e("js Message is null");
            return;
        }
        // Every failure ends the same way: the callback gets an error result and is then
        // destroyed. 50001 means no plugin for the service, 50002 a missing or unpermitted action,
        // and 99999 any other exception, including one thrown inside the plugin method.
        HydraPlugin plugin = mPluginManager.getPlugin(jsMsg.service);
        if (plugin == null) {
            AppLog.e(TAG, "Cannot find plugin:" + jsMsg.service);
            execJsCallback(jsMsg.callbackId, JsResult.error(mEngine.getWebViewContainer().getActivity(), 50001, jsMsg.service));
            destroyCallback(jsMsg);
            return;
        }
        // Recorded as running before invocation; execJs removes it when the plugin reports finish,
        // register or unregister.
        mPluginManager.saveRunningPlugin(plugin, jsMsg);

        try {
            invokePlugin(plugin, jsMsg);
        } catch (NoSuchMethodException e) {
            AppLog.e(TAG,
                    "Can not find method with plugin: " + jsMsg.service + " action: " + jsMsg.action +
                            ", error: " + e);
            execJsCallback(jsMsg.callbackId,
                    JsResult.error(mEngine.getWebViewContainer().getActivity(), 50002, jsMsg.action + e.getMessage()));
            destroyCallback(jsMsg);
        } catch (Exception e) {
            AppLog.e(TAG, "Plugin " + jsMsg.service + " execute " + jsMsg.action + " failed.", e);
            execJsCallback(jsMsg.callbackId,
                    JsResult.error(mEngine.getWebViewContainer().getActivity(), 99999, jsMsg.action + e.getMessage()));
            destroyCallback(jsMsg);
        }
    }

    /**
     * For example, KeyEvent and 4 give KeyEvent_4, and an empty code gives KeyEvent_.
     */
    private static String generateEventKey(String eventType, String eventCode) {
        return eventType + "_" + eventCode;
    }

    /**
     * Status 2 stores newMsg under key and destroys any different message that was there. Any
     * other status destroys newMsg's callback and also the one stored under key, if present.
     */
    private void handleEventMsg(int pluginResultStatus, String key, JsMessage newMsg) {
        // 注册监听事件
        if (pluginResultStatus == 2) {
            AppLog.d(TAG, "Plugin return status register, saving callback, eventTag: " + key);

            //remove old message and close it
            JsMessage oldMsg = mKeepingCallbacks.remove(key);
            //验证旧的消息
            if (null != oldMsg && oldMsg != newMsg) {
                // Skipped when the stored message is newMsg itself, so re-registering the same
                // message does not destroy its own callback.
                destroyCallback(oldMsg);
                AppLog.w(TAG, "Register event with same type and value, destroy last one, "
                        + "eventTag: " + key
                        + ", oldMsg: " + oldMsg.parameters
                        + ", newMsg: " + newMsg.parameters);
            }
            //保存一个新的注册事件
            mKeepingCallbacks.put(key, newMsg);
        } else {
            // 移除相关事件
            destroyCallback(newMsg);
            //移除本地存储
            JsMessage msg = mKeepingCallbacks.remove(key);
            if (msg == null) {
                AppLog.w(TAG, "Plugin return status unregister, but the event not registered"
                        + ", eventTag: " + key);
            } else {
                AppLog.d(TAG, "Plugin return status unregister, destroy the registered callback and current callback");
                destroyCallback(msg);
            }
        }
    }

    /**
     * 执行plugin对应的方法
     */
    private void invokePlugin(HydraPlugin plugin, JsMessage jsMsg)
            throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        String action = jsMsg.action;

        Method method = null;
        //埋点之前先加权限判断
        String serviceActivityScene = jsMsg.service + "." + jsMsg.action;
        String serviceId = "";
        String serviceName = "";
        // SERVICE_ID_AND_NAME is read as id,name; a blank value leaves both empty.
        if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(mEngine.getWebViewContainer().getActivity(),"SERVICE_ID_AND_NAME"))){
            List<String> listStr= Arrays.asList(WstPreferencesUtils.getString(mEngine.getWebViewContainer().getActivity(),"SERVICE_ID_AND_NAME").split(","));
            serviceId = listStr.get(0);
            serviceName  = listStr.get(1);
        };
        ServiceStatisticsHandler handler = new ServiceStatisticsHandler(mEngine.getWebViewContainer().getActivity());
        // A statistics record is sent for each call reaching this point, before the permission
        // check and whether or not the method exists.
        handler.sendAbilityStatistics(serviceId,serviceName,"","",serviceActivityScene);

        String temp = WstPreferencesUtils.getString(mEngine.getWebViewContainer().getActivity(),"SERVICE_ALL_SCENEMETHOD"); // 所有判断
        String temp1 = WstPreferencesUtils.getString(mEngine.getWebViewContainer().getActivity(),"SERVICE_SCENEMETHOD");  //权限判断
        // Only scenes found in SERVICE_ALL_SCENEMETHOD are gated. A gated scene must appear as a
        // whole entry in SERVICE_SCENEMETHOD, or the call fails with NoSuchMethodException, which
        // execNative reports as 50002.
        if (WstStringUtils.isNotBlank(temp) && temp.contains(serviceActivityScene) ) { //所有里查到有
            if (!WstStringUtils.isNotBlank(temp1) || !containsScene(temp1, serviceActivityScene)){//权限里没查到有，证明没有权限
                throw  new NoSuchMethodException("No such method: " + action + " (JsMessage jsMsg)"
                        + ", found in plugin: " + plugin
                        + ", with jsMsg: " + "当前无权限调用该能力，请在一体化组件管理平台申请权限");
            }
        }

        try {
            // getMethod finds only public methods, inherited ones included, whose single parameter
            // is a JsMessage.
            method = plugin.getClass().getMethod(action, JsMessage.class);
        } catch (NoSuchMethodException e) {
            AppLog.d(TAG, "Try method (JsMessage jsMsg) fail with plugin: " + plugin + ", jsMsg: " + jsMsg);
        }
        if (method == null) {
            throw new NoSuchMethodException("No such method: " + action + " (JsMessage jsMsg)"
                    + ", found in plugin: " + plugin
                    + ", with jsMsg: " + jsMsg);
        }

        AppLog.d(TAG, "Match method (JsMessage jsMsg) with plugin: " + plugin + ", jsMsg: " + jsMsg);
        method.setAccessible(true);

            // An exception thrown by the plugin method arrives wrapped in
            // InvocationTargetException, which execNative reports as 99999.
            method.invoke(plugin, new Object[]{jsMsg});

    }

    /**
     * True when scene occurs in list with each side bounded by a string end or by a character
     * other than a letter, digit, underscore or dot. In camera.open,camera.openAll the scene
     * camera.open matches at index 0 because a comma follows it. In x.camera.open it fails because
     * a dot precedes it. Each miss restarts the search one character further on.
     */
    private static boolean containsScene(String list, String scene) {
        int i = list.indexOf(scene);
        while (i >= 0) {
            int end = i + scene.length();
            boolean startOk = i == 0 || !(Character.isLetterOrDigit(list.charAt(i - 1)) || list.charAt(i - 1) == '_' || list.charAt(i - 1) == '.');
            boolean endOk = end == list.length() || !(Character.isLetterOrDigit(list.charAt(end)) || list.charAt(end) == '_' || list.charAt(end) == '.');
            if (startOk && endOk) {
                return true;
            }
            i = list.indexOf(scene, i + 1);
        }
        return false;
    }

    /**
     * 根据插件返回状态回调JS并处理回调的保存与销毁
     */
    public void execJs(HydraPlugin plugin, JsMessage jsMsg, JsResult jsResult) {
        if (jsMsg == null) {
            AppLog.e(TAG, "please ensure jsMessage is non-null");
            return;
        }

        String callbackId = jsMsg.callbackId;
        int pluginReturnStatus = jsResult.status;
        //侦听状态的回调函数多次被js调用
        if (pluginReturnStatus != 2) {
            // A register result (2) sends nothing now; sendEvent or sendKeyEvent fires the kept
            // callback later.
            execJsCallback(callbackId, jsResult);
        }

        // Status 1 keeps the plugin and callback alive and 0 ends both. Status 2 or 3 ends the
        // plugin run while registering or unregistering event keys. Other values only run the
        // callback.
        if (pluginReturnStatus == 1) {
            // 继续执行
            AppLog.d(TAG, "Plugin return running status, do nothing");
        } else if (pluginReturnStatus == 0) {
            // 执行完毕
            AppLog.d(TAG, "Plugin return status finish, remove plugin and destroy callback");
            mPluginManager.removeRunningPlugin(plugin, jsMsg);
            // destroy the callback
            destroyCallback(jsMsg);
        } else if (pluginReturnStatus == 2 ||
                pluginReturnStatus == 3) {
            mPluginManager.removeRunningPlugin(plugin, jsMsg);
            try {
                // msg must be JSON with EventType and optionally an EventValue array. EventType
                // KeyEvent with EventValue ["4","24"] yields keys KeyEvent_4 and KeyEvent_24,
                // while a missing or empty array yields KeyEvent_.
                JSONObject jsonObject = new JSONObject(jsResult.msg);
                String eventType = jsonObject.optString("EventType");
                JSONArray jsonArrayEventValue = jsonObject.optJSONArray("EventValue");

                if (jsonArrayEventValue == null || jsonArrayEventValue.length() < 1) {
                    // 旧方法没有EventValue字段
                    String key = generateEventKey(eventType, "");
                    handleEventMsg(pluginReturnStatus, key, jsMsg);

                } else {
                    // 新方法支持多个事件绑定
                    for (int i = 0; i < jsonArrayEventValue.length(); i++) {
                        String key = generateEventKey(eventType, jsonArrayEventValue.getString(i));
                        handleEventMsg(pluginReturnStatus, key, jsMsg);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON changes no key, though the plugin has already been removed from
                // the running set.
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理JS发过来的信息
     */
    public boolean handleJsMessage(String msg) {

        // Returns true for prefixed messages, but the plugin runs later from the WebView's queue,
        // so true only means the message was taken. Parsing uses the engine's JS version, which
        // HydraSystemWebViewClient sets when it serves a hydra or croods script.
        if (msg.startsWith(MESSAGE_PREFIX)) {
            // 解析message
            final JsMessage jsMsg = JsMessage.parseFromMessage(msg.substring(MESSAGE_PREFIX.length()), mEngine.getJsVersion());
            mEngine.getWebView().post(new Runnable() {
                @Override
                public void run() {
                    execNative(jsMsg);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 分发事件
     *
     * @param event 外部事件
     */
    public boolean sendEvent(HydraEvent event) {
        // Keys are unique, so at most one kept callback fires here. It stays registered, so later
        // events with the same type and code reach it again. Its success result carries msg
        // {"action": event name}.
        if (mKeepingCallbacks != null && mKeepingCallbacks.size() >= 1) {
            boolean hasEvent = false;
            for (Map.Entry<String, JsMessage> entry : mKeepingCallbacks.entrySet()) {
                if (generateEventKey(event.getType(), event.getEventCode()).equals(entry.getKey())) {

                    JsResult result = JsResult.success();

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", event.getEventName());
                        result.msg = jsonObject.toString();
                    } catch (JSONException e) {
                        //ignore
                    }

                    execJsCallback(entry.getValue().callbackId, result);
                    hasEvent = true;
                }
            }
            return hasEvent;
        }
        return false;
    }

    /**
     * 分发KeyEvent事件，特殊处理
     */
    public boolean sendKeyEvent(InputEvent event) {

        // Same lookup as sendEvent with the key KeyEvent_<key code>. Input that is not a KeyEvent
        // never matches, and the action name comes from HydraConstants.getKeyStr.
        if (mKeepingCallbacks != null && mKeepingCallbacks.size() >= 1) {
            boolean hasEvent = false;
            for (Map.Entry<String, JsMessage> entry : mKeepingCallbacks.entrySet()) {
                if (event instanceof KeyEvent
                        && generateEventKey("KeyEvent", String.valueOf(((KeyEvent) event).getKeyCode())).equals(entry.getKey())
                    ) {

                    JsResult result = JsResult.success();

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", HydraConstants.getKeyStr(((KeyEvent) event).getKeyCode()));
                        result.msg = jsonObject.toString();
                    } catch (JSONException e) {
                        //ignore
                    }
                    execJsCallback(entry.getValue().callbackId, result);
                    hasEvent = true;
                }
            }
            return hasEvent;
        }
        return false;
    }
}
