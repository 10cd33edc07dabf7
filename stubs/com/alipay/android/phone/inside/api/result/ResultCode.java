/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): an operation's result code (value and memo).
 * Each operation's codes are fixed instances, compared by identity.
 */
package com.alipay.android.phone.inside.api.result;

public class ResultCode {

    private final String value;
    private final String memo;

    protected ResultCode(String value, String memo) {
        this.value = value;
        this.memo = memo;
    }

    public String getValue() {
        return value;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return value + "(" + memo + ")";
    }
}
