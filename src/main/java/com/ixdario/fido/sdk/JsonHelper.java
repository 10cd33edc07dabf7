/*
 * Serializes objects and lists to JSON through one shared Gson instance; a null argument yields
 * the text "null".
 */
package com.ixdario.fido.sdk;

import com.google.gson.Gson;

import java.util.List;

/**
 * JSON 工具
 */
public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonList(List<?> list) {
        return GSON.toJson(list);
    }
}
