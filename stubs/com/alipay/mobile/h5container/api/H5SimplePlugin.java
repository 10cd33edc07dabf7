/*
 * Stand-in for the mPaaS Nebula H5 container (not served): the base of a native plugin. The container creates
 * one instance per page (by the class name given to MPNebula.registerH5Plugin), calls onPrepare to learn its
 * actions, offers it each event with one of them (interceptEvent, then handleEvent; true = handled) and calls
 * onRelease when the page goes.
 */
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin {

    public void onPrepare(H5EventFilter filter) {
    }

    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public void onRelease() {
    }
}
