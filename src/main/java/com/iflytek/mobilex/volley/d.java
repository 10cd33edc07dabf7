package com.iflytek.mobilex.volley;

/**
 * 请求结果：成功时为解析后的结果，失败时为错误
 *
 * @param <T> 结果类型
 */
public class d<T> {

    /**
     * 成功回调
     */
    public interface b<T> {
        void onResponse(T response);
    }

    /**
     * 失败回调
     */
    public interface a_2 {
        void b(VolleyError error);
    }

    public final T result;
    public final VolleyError error;

    private d(T result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> d<T> success(T result) {
        return new d<>(result, null);
    }

    public static <T> d<T> error(VolleyError error) {
        return new d<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
