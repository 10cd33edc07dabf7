/*
 * Creates an HttpRequestQueue over the given HTTP stack, using a DefaultHttpStack when it is null,
 * and starts the queue before returning it.
 */
package com.ixdario.fido.sdk;

import android.content.Context;

import com.iflytek.mobilex.volley.HttpStack;

/**
 * Makes started request queues.
 */
public final class RequestQueueFactory {
    private RequestQueueFactory() {
    }

    public static HttpRequestQueue newRequestQueue(Context context, HttpStack stack) {
        HttpRequestQueue queue = new HttpRequestQueue(stack == null ? new DefaultHttpStack() : stack);
        queue.start();
        return queue;
    }
}
