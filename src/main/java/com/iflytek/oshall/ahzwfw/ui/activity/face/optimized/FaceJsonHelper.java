/*
 * Provides Gson accessors that tolerate null and missing keys: each getter first checks the key,
 * so a null object, absent key or wrong element type gives a default instead of an exception.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face.optimized;

import com.google.gson.JsonObject;

/**
 * JSON解析辅助类
 * 封装安全的JSON解析逻辑，避免NPE
 */
public class FaceJsonHelper {

    /**
     * Any JSON primitive passes, so numbers and booleans count as strings here, while a JSON null
     * fails because it is not a primitive.
     */
    public boolean hasString(JsonObject json, String key) {
        return json != null && json.has(key) && json.get(key) != null
                && json.get(key).isJsonPrimitive();
    }

    public boolean hasObject(JsonObject json, String key) {
        return json != null && json.has(key) && json.get(key) != null
                && json.get(key).isJsonObject();
    }

    public String getStringSafe(JsonObject json, String key) {
        if (hasString(json, key)) {
            return json.get(key).getAsString();
        }
        return "";
    }

    /**
     * For example, "42" or 42 gives 42, while "4.2" or "abc" throws inside parseInt and gives
     * defaultValue.
     */
    public int getIntSafe(JsonObject json, String key, int defaultValue) {
        if (hasString(json, key)) {
            try {
                return Integer.parseInt(json.get(key).getAsString());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
