package com.ixdario.fido.sdk;

import com.google.gson.Gson;

/**
 * 对象转 JSON
 */
public class je0 {
    private static final Gson GSON = new Gson();

    public static String i(Object object) {
        return GSON.toJson(object);
    }
}
