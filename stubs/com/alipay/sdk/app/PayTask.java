/*
 * Stand-in for the Alipay pay SDK (not served). Paying needs the Alipay service, which is not part of this host:
 * every order ends unpaid, answered as a payment the user cancelled (resultStatus "6001"), as when the pay page is
 * left without paying.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** resultStatus of a payment the user cancelled. */
    public static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call (run it off the main thread); the map holds resultStatus, result and memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
