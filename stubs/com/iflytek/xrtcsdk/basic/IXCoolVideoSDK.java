/*
 * Stand-in for the iFlytek xRTC SDK (not served): SDK set-up. init keeps the server address; the application
 * context is taken when IXRTCCloud.sharedInstance is first called.
 */
package com.iflytek.xrtcsdk.basic;

import android.content.Context;

public final class IXCoolVideoSDK {

    private static volatile Context context;
    private static volatile String serverUrl = "";
    private static volatile String meetingServerIp = "";
    private static volatile String meetingServerPort = "";

    private IXCoolVideoSDK() {
    }

    /** serverUrl is the scheme, host and port of the xRTC server. */
    public static void init(String server) {
        serverUrl = server == null ? "" : server;
    }

    public static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static String getMeetingServerIp() {
        return meetingServerIp;
    }

    public static String getMeetingServerPort() {
        return meetingServerPort;
    }
}
