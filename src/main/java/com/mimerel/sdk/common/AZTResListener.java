/*
 * Generic one-method listener that receives a response of type T.
 */
package com.mimerel.sdk.common;

public interface AZTResListener<T> {
    public void onResponse(T response);
}
