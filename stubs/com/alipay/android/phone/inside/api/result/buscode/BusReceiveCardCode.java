/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): result codes of receiving a ride card.
 */
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

/**
 * Result codes for receiving a card. The private constructor limits them to these five shared
 * instances.
 */
public class BusReceiveCardCode extends ResultCode {

    public static final BusReceiveCardCode SUCCESS = new BusReceiveCardCode("SUCCESS", "card received");
    public static final BusReceiveCardCode TIMEOUT = new BusReceiveCardCode("TIMEOUT", "timed out");
    public static final BusReceiveCardCode ALIPAY_NOT_INSTALL = new BusReceiveCardCode("ALIPAY_NOT_INSTALL", "Alipay app is not installed");
    public static final BusReceiveCardCode ALIPAY_UNMATCH = new BusReceiveCardCode("ALIPAY_UNMATCH", "Alipay app version does not match");
    public static final BusReceiveCardCode ALIPAY_SIGN_ERROR = new BusReceiveCardCode("ALIPAY_SIGN_ERROR", "Alipay app signature is wrong");

    private BusReceiveCardCode(String value, String memo) {
        super(value, memo);
    }
}
