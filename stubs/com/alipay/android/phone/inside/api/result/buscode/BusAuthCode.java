/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): result codes of the ride-code authorisation.
 */
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

/**
 * Result codes for authorisation. The private constructor limits the set to these five constants.
 */
public class BusAuthCode extends ResultCode {

    public static final BusAuthCode SUCCESS = new BusAuthCode("SUCCESS", "authorised");
    public static final BusAuthCode ALIPAY_NOT_INSTALL = new BusAuthCode("ALIPAY_NOT_INSTALL", "Alipay app is not installed");
    public static final BusAuthCode ALIPAY_SIGN_ERROR = new BusAuthCode("ALIPAY_SIGN_ERROR", "Alipay app signature is wrong");
    public static final BusAuthCode ALIPAY_VERSION_UNMATCH = new BusAuthCode("ALIPAY_VERSION_UNMATCH", "Alipay app version does not match");
    public static final BusAuthCode TIMEOUT = new BusAuthCode("TIMEOUT", "timed out");

    private BusAuthCode(String value, String memo) {
        super(value, memo);
    }
}
