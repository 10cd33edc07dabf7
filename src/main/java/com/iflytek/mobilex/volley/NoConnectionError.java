/*
 * NetworkError that RequestQueue uses for ConnectException and UnknownHostException.
 */
package com.iflytek.mobilex.volley;

/**
 * 无法建立连接
 */
public class NoConnectionError extends NetworkError {

    public NoConnectionError() {
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
