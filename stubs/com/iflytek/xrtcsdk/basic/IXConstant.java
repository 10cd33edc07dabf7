/*
 * Stand-in for the iFlytek xRTC SDK (not served): SDK-wide settings and the device facts put into logs and request
 * headers. The codec and media-secure flags follow the server configuration (RtcSdkHelper.applyServerConfig);
 * log_uid is the user of the last room entered.
 */
package com.iflytek.xrtcsdk.basic;

import android.os.Build;

import java.util.UUID;

public final class IXConstant {

    public static boolean extra_hardEncode = false;
    public static boolean extra_hardDecode = false;
    public static boolean extra_enableMediaSecure = false;

    /** false makes the HTTP client accept any certificate. */
    public static boolean mEnableSSL = true;

    public static String log_sdkType = "xrtc";
    public static String log_sys = Build.VERSION.RELEASE;
    public static String log_platform = "android";
    public static String log_uid = "";
    /** One id per process for this device. */
    public static String log_uuid = UUID.randomUUID().toString();

    private IXConstant() {
    }
}
