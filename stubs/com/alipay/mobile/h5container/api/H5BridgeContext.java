/*
 * Stand-in for the mPaaS Nebula H5 container (not served): the channel through which a plugin answers one
 * bridge call.
 */
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {

    /** The page's activity, or null once the page has gone. */
    Activity getActivity();

    /** Sends the result to the caller; returns whether it could be sent. */
    boolean sendBridgeResult(JSONObject result);
}
