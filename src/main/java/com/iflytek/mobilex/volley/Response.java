/*
 * Outcome of one request: its factories set either a parsed result or an error. RequestQueue reads
 * isSuccess to choose between deliverResponse and deliverError.
 */
package com.iflytek.mobilex.volley;

/**
 * 请求结果：成功时为解析后的结果，失败时为错误
 *
 * @param <T> 结果类型
 */
public class Response<T> {

    /**
     * 成功回调
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * 失败回调
     */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final VolleyError error;

    private Response(T result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<>(result, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(null, error);
    }

    public boolean isSuccess() {
        // Success means only that error is null, so success(null) counts as success with a null
        // result.
        return error == null;
    }
}
