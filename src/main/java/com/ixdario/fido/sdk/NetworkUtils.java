package com.ixdario.fido.sdk;

import android.content.Context;

/**
 * 网络工具
 */
public class NetworkUtils {

    /**
     * 当前网络：0 无网络，1 WIFI，2 移动网络，3 其它
     */
    public static int getNetworkType(Context context) {
        return NetworkState.getNetworkType(context);
    }
}
