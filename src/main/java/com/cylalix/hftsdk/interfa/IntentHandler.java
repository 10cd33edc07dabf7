/*
 * Callbacks to forward an Intent or an Intent result with extra parameters, and to report a result
 * or a status keyed by idcard type and number.
 */
package com.cylalix.hftsdk.interfa;

import android.content.Intent;

public interface IntentHandler {
    void  dispatchIntent(Intent intent);

    void  dispatchIntentResult(Intent data, String param, String name, String bus, String range, boolean check_page);

    void  notifyResult(String result, String msg, String data);

    void  notifyStatus(String idcard_type, String idcard_no, String name, String stage, boolean check_page);

}
