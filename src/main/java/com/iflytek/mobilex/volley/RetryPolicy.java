/*
 * Contract RequestQueue uses to get each attempt's timeout and to decide whether a failed attempt
 * is tried again.
 */
package com.iflytek.mobilex.volley;

/**
 * 超时与重试策略
 */
public interface RetryPolicy {

    int getCurrentTimeout();

    int getCurrentRetryCount();

    /**
     * 准备重试；不再重试时抛出 error
     */
    void retry(VolleyError error) throws VolleyError;
}
