/*
 * Submits a request to the service object with a fixed interface id of 4001, reporting -8 when the
 * static check d on service and package name fails and -3 when the request is invalid, the
 * callback is null or building the JSON throws. Otherwise the result of the service's m call is
 * returned unchanged.
 */
package com.ixdario.fido.sdk;

import android.os.RemoteException;

import com.unionpay.tsmservice.mi.mini.ITsmProgressCallback;
import com.unionpay.tsmservice.mi.mini.a_2;
import com.unionpay.tsmservice.mi.mini.result.wrapper.BaseResultCallbackWrapper;

import org.json.JSONObject;

public final class TsmCommandExecutor {
    public final int interfaceId;
    public final String packageName;
    public final TsmRequest request;
    public final BaseResultCallbackWrapper callback;
    public final ITsmProgressCallback progressCallback;
    public final a_2 service;

    public TsmCommandExecutor(a_2 service, String packageName, TsmRequest request, BaseResultCallbackWrapper callback) {
        this.service = service;
        this.interfaceId = 4001;
        this.packageName = packageName;
        this.request = request;
        this.callback = callback;
        // This constructor never sets a progress callback, so null reaches the service.
        this.progressCallback = null;
    }

    public final int execute() throws RemoteException {
        if (!a_2.d(this.service, this.packageName)) {
            return -8;
        } else if (this.request.isValid() && this.callback != null) {
            JSONObject body;
            JSONObject header;
            try {
                body = this.request.buildBody();
                header = this.request.buildHeader();
                // put replaces any interfaceId the request already placed in the header.
                header.put("interfaceId", this.interfaceId);
            } catch (Exception e) {
                e.printStackTrace();
                return -3;
            }

            return this.service.m(header, body, this.callback, this.progressCallback);
        } else {
            return -3;
        }
    }
}
