/*
 * Error wrapping a non-2xx reply other than 401 or 403; RequestQueue builds it.
 */
package com.iflytek.mobilex.volley;

/**
 * 服务端返回了错误状态码
 */
public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response) {
        super(response);
    }
}
