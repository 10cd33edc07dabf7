/*
 * Stand-in for the UnionPay TSM service SDK (not served): the connection to the UnionPay TSM service app. That app
 * is not part of this host, so the service is never connected: d() is false and commands return
 * ERROR_SERVICE_NOT_CONNECTED.
 */
package com.unionpay.tsmservice.mi.mini;

import android.os.RemoteException;

import com.unionpay.tsmservice.mi.mini.result.wrapper.BaseResultCallbackWrapper;

import org.json.JSONObject;

public class a_2 {

    public static final int ERROR_SERVICE_NOT_CONNECTED = -8;

    /** Whether service is connected and can serve packageName; never, here. */
    public static boolean d(a_2 service, String packageName) {
        return false;
    }

    /** Sends a command (header + body); the result goes to callback. */
    public int m(JSONObject header, JSONObject body, BaseResultCallbackWrapper callback,
                 ITsmProgressCallback progressCallback) throws RemoteException {
        return ERROR_SERVICE_NOT_CONNECTED;
    }
}
