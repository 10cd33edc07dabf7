package com.ixdario.fido.sdk;

import com.iflytek.mobilex.volley.DefaultRetryPolicy;

/**
 * Retry policy of {@link VolleyHttpClient}: a first timeout in ms, how many retries, and the
 * backoff multiplier.
 */
public class TimeoutRetryPolicy extends DefaultRetryPolicy {

    public TimeoutRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
