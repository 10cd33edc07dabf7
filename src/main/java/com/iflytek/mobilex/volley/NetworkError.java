/*
 * Error for a failed transport, wrapping the I/O cause or a reply; NoConnectionError narrows it
 * further.
 */
package com.iflytek.mobilex.volley;

/**
 * 网络错误
 */
public class NetworkError extends VolleyError {

    public NetworkError() {
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(NetworkResponse response) {
        super(response);
    }
}
