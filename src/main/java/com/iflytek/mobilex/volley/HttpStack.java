/*
 * Contract for sending one request and returning its status, body and headers; RequestQueue calls
 * it on its pool threads.
 */
package com.iflytek.mobilex.volley;

import java.io.IOException;
import java.util.Map;

/**
 * 执行一个请求的 HTTP 实现
 */
public interface HttpStack {

    NetworkResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
