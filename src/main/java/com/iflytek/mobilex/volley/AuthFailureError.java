/*
 * Carries an authentication failure: RequestQueue builds one for 401 and 403 replies, and header
 * or body builders may throw one.
 */
package com.iflytek.mobilex.volley;

/**
 * 认证失败（401/403），也用于请求头或请求体无法生成
 */
public class AuthFailureError extends VolleyError {

    public AuthFailureError() {
    }

    public AuthFailureError(String message) {
        super(message);
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
