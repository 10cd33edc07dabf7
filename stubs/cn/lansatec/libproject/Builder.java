/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): holds the configuration of the running detection
 * and the face result the app records for it (1 passed, 2 failed; 0 before any).
 */
package cn.lansatec.libproject;

import android.content.Context;

import cn.lansatec.libproject.config.CwLiveConfig;

public final class Builder {

    private static volatile int faceResult;
    private static volatile CwLiveConfig liveConfig;

    private Builder() {
    }

    public static void setFaceResult(Context context, int result) {
        faceResult = result;
    }

    public static int getFaceResult() {
        return faceResult;
    }

    public static void setLiveConfig(CwLiveConfig config) {
        liveConfig = config;
    }

    public static CwLiveConfig getLiveConfig() {
        return liveConfig;
    }
}
