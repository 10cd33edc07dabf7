/*
 * Stand-in for the mPaaS Nebula H5 container (not served): page parameter names and values.
 */
package com.alipay.mobile.h5container.api;

public final class H5Param {

    private H5Param() {
    }

    /** What the title bar's option (right-hand) button shows. */
    public enum OptionType {
        ICON, TEXT, MENU
    }
}
