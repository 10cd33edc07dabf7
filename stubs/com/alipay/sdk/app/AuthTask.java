/*
 * Stand-in for the Alipay pay SDK (not served). Authorising needs the Alipay service, which is not part of this
 * host: every request ends unauthorised, answered as cancelled by the user (resultStatus "6001", no auth code).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Blocks like the real call; the map holds resultStatus, result (empty: no auth_code) and memo. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", PayTask.STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
