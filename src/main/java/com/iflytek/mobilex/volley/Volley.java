/*
 * Factory that builds a RequestQueue, using HurlStack when no stack is given, and starts its
 * thread pool.
 */
package com.iflytek.mobilex.volley;

import android.content.Context;

/**
 * 创建并启动请求队列
 */
public class Volley {

    /**
     * @param stack 为 null 时使用 HurlStack
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        RequestQueue queue = new RequestQueue(stack == null ? new HurlStack() : stack);
        // add would start the pool anyway; calling start here creates the threads before the first
        // request.
        queue.start();
        return queue;
    }

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }
}
