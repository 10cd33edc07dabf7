/*
 * Stand-in for the mPaaS scan SDK (not served): why a scan could not run (e.g. the camera could not be opened).
 */
package com.alipay.android.phone.scancode.export.adapter;

public class MPScanError {

    /** The camera could not be opened. */
    public static final int ERROR_CAMERA_OPEN = 1;

    private final int code;
    private final String msg;

    public MPScanError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "MPScanError{code=" + code + ", msg=" + msg + "}";
    }
}
