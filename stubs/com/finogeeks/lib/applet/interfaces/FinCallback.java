/*
 * Stand-in for the FinClip applet SDK (not served): the outcome of a host operation (initialising the SDK, opening
 * an applet from a code).
 */
package com.finogeeks.lib.applet.interfaces;

public interface FinCallback<T> {

    void onSuccess(T result);

    void onError(int code, String error);

    void onProgress(int status, String info);
}
