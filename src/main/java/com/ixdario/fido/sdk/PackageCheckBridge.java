/*
 * Answers a web-page request carrying a JSON array of package descriptors by checking each entry
 * and replying with an object that maps package names to "1" or "0". An empty array or any
 * exception produces an error reply with code "1".
 */
package com.ixdario.fido.sdk;

import com.unionpay.UPPayWapActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PackageCheckBridge implements WapMessageHandler {
    public final UPPayWapActivity activity;

    public PackageCheckBridge(UPPayWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(String requestJson, WapResponseCallback callback) {
        try {
            JSONArray packageList = new JSONArray(requestJson);

            if (packageList.length() > 0) {
                JSONObject result = new JSONObject();

                for (int i = 0; i < packageList.length(); i++) {
                    JSONObject item = packageList.getJSONObject(i);
                    // A missing key makes getString throw; the catch below then replies with that
                    // message and discards the partial result.
                    String packageName = item.getString("packageName");
                    String packageSign = item.getString("packageSign");
                    String supportVersion = item.getString("supportVersion");

                    String value = com.unionpay.utils.a_2.i(activity, packageName, packageSign, supportVersion) ? "1" : "0";
                    // Duplicate package names keep the last entry's value.
                    result.put(packageName, value);
                }

                // With a null callback the reply is silently dropped.
                if (callback != null)
                    callback.onResponse(UPPayWapActivity.e("0", "success", result));
            } else {
                if (callback != null)
                    callback.onResponse(UPPayWapActivity.d("1", "Parameter error", null));
            }
        } catch (Exception e) {
            if (callback != null)
                callback.onResponse(UPPayWapActivity.d("1", e.getMessage(), null));
        }
    }
}
