/*
 * One HTTP reply held as a status code, the full body bytes and a header map with one value per
 * header.
 */
package com.iflytek.mobilex.volley;

import java.util.Collections;
import java.util.Map;

/**
 * 网络应答：状态码、响应体与响应头
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        // A null map becomes an empty immutable map: readers need no null check, but cannot add
        // entries.
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }
}
