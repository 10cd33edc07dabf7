/*
 * Stand-in for the UnionPay payment SDK (not served): the SDK's web payment screen. The UnionPay payment service is
 * not part of this host: the screen closes at once with the answer of a payment the user cancelled ("pay_result" =
 * "cancel"). e/d build the JSON answers the page's bridge sends back to its script.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class UPPayWapActivity extends Activity {

    public static final String PAY_RESULT = "pay_result";
    public static final String RESULT_CANCEL = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(PAY_RESULT, RESULT_CANCEL);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** {"code": code, "msg": msg, "value": value} as text. */
    public static String e(String code, String msg, JSONObject value) {
        return d(code, msg, value);
    }

    /** {"code": code, "msg": msg, "value": value} as text; a null value is left out. */
    public static String d(String code, String msg, Object value) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            if (value != null) {
                object.put("value", value);
            }
        } catch (JSONException ignored) {
        }
        return object.toString();
    }
}
