package com.ixdario.fido.sdk;

import com.iflytek.mobilex.volley.HttpStack;
import com.iflytek.mobilex.volley.Request;
import com.iflytek.mobilex.volley.RequestQueue;

/**
 * The request queue of {@link VolleyHttpClient}; results are delivered on the main thread.
 */
public class HttpRequestQueue extends RequestQueue {

    public HttpRequestQueue(HttpStack stack) {
        super(stack);
    }

    public <T> Request<T> enqueue(Request<T> request) {
        return add(request);
    }
}
