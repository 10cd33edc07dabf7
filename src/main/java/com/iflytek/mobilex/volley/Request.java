/*
 * Abstract request whose subclasses supply headers, form params and parsing, and which receives
 * the final delivery. RequestQueue reads the method, URL, headers and body on a pool thread, and
 * calls parseNetworkResponse or parseNetworkError there. It then calls deliverResponse or
 * deliverError on the main thread. The retry policy belongs to this instance and also sets the
 * connection timeout; the cancel flag can be set from any thread and is checked around each
 * network call.
 */
package com.iflytek.mobilex.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * 一个网络请求：方法、地址、请求头与请求体由子类给出，应答由子类解析并分发
 *
 * @param <T> 解析后的结果类型
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    /**
     * 请求方法
     */
    public interface Method {
        /**
         * Codes must stay within 0 to 7 to match the switch in HurlStack; any other value makes it
         * throw IllegalStateException.
         */
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    /**
     * Each request gets its own policy because the retry count and timeout change as its attempts
     * fail.
     */
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    /**
     * Volatile so a cancel made on one thread is seen by the pool and main threads that check the
     * flag.
     */
    private volatile boolean mCanceled;
    private Object mTag;
    /**
     * RequestQueue.add sets this from a counter that starts at 1, so the value stays 0 until the
     * request is queued.
     */
    private int mSequence;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = errorListener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public Request<?> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    /**
     * Follows the policy's current timeout, so it rises after each retry; HurlStack reads it each
     * time it opens a connection.
     */
    public final int getTimeoutMs() {
        return mRetryPolicy.getCurrentTimeout();
    }

    final void setSequence(int sequence) {
        mSequence = sequence;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * 请求头
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /**
     * 表单参数，getBody 默认按表单编码这些参数
     */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /**
     * 请求体，没有请求体时为 null
     */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // When getParams returns null or an empty map there is no body, and HurlStack then sends
        // no payload.
        if (params == null || params.isEmpty()) {
            return null;
        }
        String encoding = getParamsEncoding();
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A separator goes only before the second and later pairs. Example: {a=1, b=x y}
                // encodes to a=1&b=x+y, in the map's own iteration order.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // String.valueOf turns a null value into the text null rather than throwing.
                builder.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), encoding));
            }
            return builder.toString().getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            // getBody declares only AuthFailureError, so an encoding that getParamsEncoding names
            // but Java does not support is rethrown unchecked.
            throw new RuntimeException("Encoding not supported: " + encoding, e);
        }
    }

    /**
     * 在工作线程解析 2xx 应答
     */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /**
     * 在工作线程细化网络错误，默认原样返回
     */
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // RequestQueue passes most final failures through here. The exceptions are parse errors,
        // bad URLs and the raw error returned when a retry is canceled.
        return volleyError;
    }

    /**
     * 在主线程分发结果
     */
    protected abstract void deliverResponse(T response);

    /**
     * 在主线程分发错误
     */
    public void deliverError(VolleyError error) {
        // With no listener, errors are dropped without notice.
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        // Orders by the sequence RequestQueue.add assigns, so earlier requests come first.
        return mSequence - other.mSequence;
    }

    @Override
    public String toString() {
        // Canceled requests are marked [X]; the output also shows the URL and the sequence.
        return (mCanceled ? "[X] " : "[ ] ") + mUrl + " " + mSequence;
    }
}
