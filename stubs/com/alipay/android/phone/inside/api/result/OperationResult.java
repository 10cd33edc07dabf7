/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): the outcome of an operation: its result code
 * and the result text (JSON).
 */
package com.alipay.android.phone.inside.api.result;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationResult<T extends ResultCode> {

    private final T code;
    private final String result;

    public OperationResult(T code, String result) {
        this.code = code;
        this.result = result;
    }

    public T getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code == null ? null : code.getValue());
            json.put("memo", code == null ? null : code.getMemo());
            json.put("result", result);
        } catch (JSONException ignored) {
            // keys are fixed strings
        }
        return json.toString();
    }
}
