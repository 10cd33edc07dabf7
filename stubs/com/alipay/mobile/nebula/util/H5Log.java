/*
 * Stand-in for the mPaaS Nebula H5 container (not served): the container's log, written to android.util.Log.
 */
package com.alipay.mobile.nebula.util;

import android.util.Log;

public final class H5Log {

    private H5Log() {
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }
}
