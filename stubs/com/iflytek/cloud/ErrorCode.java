/*
 * Stand-in for the iFlytek MSC speech SDK (not served): result codes of the speech calls.
 */
package com.iflytek.cloud;

public final class ErrorCode {

    public static final int SUCCESS = 0;
    /** A listener or text was missing. */
    public static final int ERROR_INVALID_PARAM = 20012;
    /** The object was destroyed. */
    public static final int ERROR_ENGINE_DESTROYED = 20998;
    /** No speech engine: recognition and synthesis are not rebuilt in this host. */
    public static final int ERROR_NO_ENGINE = 20999;

    private ErrorCode() {
    }
}
