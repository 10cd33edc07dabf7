/*
 * Holds one bridge call as immutable public fields: service, action, version, callback id and a
 * JSON parameter object. parseFromMessage turns a JSON string into an instance, or returns null
 * when required keys are missing or malformed. createEmptyMessage gives a placeholder with empty
 * text fields and an empty parameter object.
 */
package com.iflytek.hydra.framework.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public class JsMessage {

    public final String service;
    public final String action;
    public final String version;
    public final String callbackId;
    public final JSONObject parameters;

    private JsMessage() {
        this.service = "";
        this.action = "";
        this.version = "";
        this.callbackId = "";
        this.parameters = new JSONObject();
    }

    public static JsMessage createEmptyMessage() {
        return new JsMessage();
    }

    /**
     * parse an Hydra Message from String message, return null if check error
     */
    public static JsMessage parseFromMessage(String message, String version) {
        try {
            JSONObject preMessage = new JSONObject(message);
            // getString throws JSONException for a missing service or action, and the catch turns
            // that into a null result.
            String service = preMessage.getString("service");
            String action = preMessage.getString("action");
            String callbackId = (preMessage.isNull("callback") ? null : preMessage.getString("callback"));
            // A non-null version argument wins over the message's own; with a null argument and no
            // version key, the result is null.
            String actualVersion = (version != null || preMessage.isNull("version")) ? version : preMessage.getString("version");

            JSONObject noParams = new JSONObject();
            JSONObject parameters = (preMessage.isNull("params") ? noParams : preMessage.getJSONObject("params"));
            // Arguments follow the constructor's order, which puts callbackId before version.
            return new JsMessage(service, action, callbackId, actualVersion, parameters);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Constructor for JsMessage.
     *
     * @param service   api service name
     * @param action    api action name
     * @param version   manager version
     * @param callbackId    callback ID的标识
     * @param parameters    参数集合
     */
    public JsMessage(String service, String action, String callbackId, String version, JSONObject parameters) {
        this.service = service;
        this.action = action;
        this.version = version;
        this.callbackId = callbackId;
        this.parameters = parameters;


    }

    /**
     * 重写toString方法
     */
    @Override
    public String toString() {
        return service + "_" + action + "_" + parameters.toString();
    }
}
