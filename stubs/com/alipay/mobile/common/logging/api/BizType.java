/*
 * Stand-in for the mPaaS logging SDK (not served): business types that mPaaS components log under.
 */
package com.alipay.mobile.common.logging.api;

public final class BizType {

    public static final String SAFE_KEYBOARD = "safekeyboard";

    private BizType() {
    }
}
