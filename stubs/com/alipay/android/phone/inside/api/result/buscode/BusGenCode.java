/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): result codes of ride-code generation.
 */
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

/**
 * Result codes for ride-code generation. The private constructor keeps these nine instances
 * unique, so callers can compare them by identity.
 */
public class BusGenCode extends ResultCode {

    public static final BusGenCode SUCCESS = new BusGenCode("SUCCESS", "code generated");
    public static final BusGenCode UNAUTH = new BusGenCode("UNAUTH", "not authorised");
    public static final BusGenCode NOCARD = new BusGenCode("NOCARD", "no ride card");
    public static final BusGenCode RETRY_IN_ALIPAY = new BusGenCode("RETRY_IN_ALIPAY", "retry in the Alipay app");
    public static final BusGenCode VERIFY_TIMOUT = new BusGenCode("VERIFY_TIMOUT", "verification timed out");
    public static final BusGenCode ALIPAY_NOT_INSTALL = new BusGenCode("ALIPAY_NOT_INSTALL", "Alipay app is not installed");
    public static final BusGenCode ALIPAY_VERSION_UNMATCH = new BusGenCode("ALIPAY_VERSION_UNMATCH", "Alipay app version does not match");
    public static final BusGenCode ALIPAY_SIGN_ERROR = new BusGenCode("ALIPAY_SIGN_ERROR", "Alipay app signature is wrong");
    public static final BusGenCode FAILED = new BusGenCode("FAILED", "failed");

    private BusGenCode(String value, String memo) {
        super(value, memo);
    }
}
