/*
 * Callback pair that HTTPHelper calls on the main thread per request.
 */
package com.mimerel.sdk.common;

public interface HttpResListener {

    void onSuccess(String msg);

    void onError(String msg);

}
