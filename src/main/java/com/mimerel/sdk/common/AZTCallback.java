/*
 * Single-method callback that hands one result string back to the caller.
 */
package com.mimerel.sdk.common;

public interface AZTCallback {
    public void onCallback(final String result);
}
