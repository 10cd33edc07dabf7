/*
 * Error for a 2xx reply whose parsing threw; RequestQueue wraps that RuntimeException in one.
 */
package com.iflytek.mobilex.volley;

/**
 * 应答无法解析
 */
public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }

    public ParseError(NetworkResponse response) {
        super(response);
    }
}
