/*
 * Stand-in for the mPaaS logging SDK (not served): the behaviour logger of mPaaS components. Each behaviour event is
 * written to android.util.Log as one line (seed, business type, component version, parameters).
 */
package com.alipay.mobile.common.logging.api;

import android.util.Log;

import java.util.Map;

public class MpaasLogger {

    private static final String TAG = "MpaasBehavior";

    public void behavior(String seedId, String bizType, String sdkVersion, Map<String, String> params) {
        Log.i(TAG, "seedId=" + seedId + " bizType=" + bizType + " sdkVersion=" + sdkVersion + " params=" + params);
    }
}
