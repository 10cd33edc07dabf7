/*
 * An Exception for a failed request that can carry the server's NetworkResponse; only the
 * NetworkResponse constructor sets it, and every other constructor leaves it null.
 */
package com.iflytek.mobilex.volley;

/**
 * 请求失败，有应答时带上应答
 */
public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
