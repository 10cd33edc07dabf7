/*
 * Callback contract for an HTTP request's outcomes: success text, error, cancellation, and finish.
 */
package com.mimerel.sdk.call;

import org.xutils.common.Callback;

public interface OnHttpResListener {
    void onSuccess(String result);
    void onError(Throwable ex, boolean isOnCallback);
    void onCancelled(Callback.CancelledException cex);
    void onFinished(String finished);
}
