/*
 * Stand-in for the mPaaS Nebula H5 container (not served): one event from an H5 page to the native side (a
 * JS bridge call or a page event): its action name, its JSON parameters and the page it came from.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public class H5Event {

    private final String action;
    private final JSONObject param;
    private final H5Page h5page;

    public H5Event(String action, JSONObject param, H5Page h5page) {
        this.action = action;
        this.param = param;
        this.h5page = h5page;
    }

    public String getAction() {
        return action;
    }

    /** The call's parameters; never null for a bridge call (an empty object when none were given). */
    public JSONObject getParam() {
        return param;
    }

    public H5Page getH5page() {
        return h5page;
    }

    @Override
    public String toString() {
        return "H5Event{action=" + action + ", param=" + param + "}";
    }
}
