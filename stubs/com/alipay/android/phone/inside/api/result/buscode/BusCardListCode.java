/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): result codes of the ride-card list.
 */
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public class BusCardListCode extends ResultCode {

    public static final BusCardListCode SUCCESS = new BusCardListCode("SUCCESS", "cards listed");
    public static final BusCardListCode UNAUTH = new BusCardListCode("UNAUTH", "not authorised");
    public static final BusCardListCode FAILED = new BusCardListCode("FAILED", "failed");
    public static final BusCardListCode PARAMS_ILLEGAL = new BusCardListCode("PARAMS_ILLEGAL", "illegal parameters");

    private BusCardListCode(String value, String memo) {
        super(value, memo);
    }
}
