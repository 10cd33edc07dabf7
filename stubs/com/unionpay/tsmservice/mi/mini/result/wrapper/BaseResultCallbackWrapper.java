/*
 * Stand-in for the UnionPay TSM service SDK (not served): receives the result of a TSM command.
 */
package com.unionpay.tsmservice.mi.mini.result.wrapper;

import android.os.Bundle;

public class BaseResultCallbackWrapper {

    public void onResult(Bundle result) {
    }

    public void onError(String errorCode, String errorDesc) {
    }
}
