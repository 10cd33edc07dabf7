/*
 * Parses JSON into the given class through a shared Gson; malformed input returns null instead of
 * throwing.
 */
package com.ixdario.fido.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON 工具
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * 解析 JSON，格式不对时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
