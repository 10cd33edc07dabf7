/*
 * Stand-in for the UnionPay TSM service SDK (not served): progress of a TSM command.
 */
package com.unionpay.tsmservice.mi.mini;

public interface ITsmProgressCallback {

    void onProgress(int progress);
}
