/*
 * Stand-in for the iFlytek xRTC SDK (not served): the kind of the active network, for logs.
 */
package com.iflytek.xrtcsdk.basic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class IXNetworkUtil {

    private IXNetworkUtil() {
    }

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE". */
    @SuppressWarnings("deprecation")
    public static String getNetworkName(Context context) {
        if (context == null) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                return "OTHER";
        }
    }
}
