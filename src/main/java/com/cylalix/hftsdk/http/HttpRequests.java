package com.cylalix.hftsdk.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylalix.hftsdk.HftApplication;
import com.cylalix.hftsdk.cons.AppConstants;
import com.cylalix.hftsdk.utils.AndroidUtils;

import java.util.HashMap;

/**
 * Requests to the hftsdk server. Every request is a form POST of its JSON ("data") and the
 * session id ("sessionid") to one address; the "tag" inside the JSON names the request. The
 * address is the string resource "hft_server_base_url".
 */
public class HttpRequests {
    public static final String BASE_URL_RESOURCE = "hft_server_base_url";

    /**
     * Request name to the tag the server knows it by. Filled by initRequestCodes, which request
     * beans need before they are built.
     */
    public static final HashMap<String, String> REQUEST_CODES = new HashMap<>();

    private static final Gson GSON = new Gson();

    /**
     * Each request is tagged with its own name.
     */
    public static void initRequestCodes() {
        String[] names = {"bind_card_info_query", "YearCardOwnNumRequest", "refund", "examined_request",
                "examined_confirm", "examined_confirm_new", "transfer_fund_request", "transfer_fund_amt",
                "transfer_fund_confirm"};
        for (String name : names) {
            REQUEST_CODES.put(name, name);
        }
    }

    /**
     * The public fields of a request bean as JSON; null fields are left out.
     */
    public static String toJson(Object request) {
        return GSON.toJson(request);
    }

    /**
     * Sends json unencrypted with the given session id (empty before a session exists), to the
     * service path serviceName under the base address ("" for the base address itself).
     */
    public static void sendRequest(String requestId, String serviceName, String json, ResponseCallback callback) {
        String url = serviceUrl(serviceName);
        if (url == null) {
            noServer(callback);
            return;
        }
        OkHttpClientManager.getInstance().postForm(url, requestId == null ? "" : requestId, json, false, callback);
    }

    /**
     * Sends json encrypted with the session key, under the session id.
     */
    public static void sendSessionRequest(String json, ResponseCallback callback) {
        String url = serviceUrl("");
        if (url == null) {
            noServer(callback);
            return;
        }
        OkHttpClientManager.getInstance().postForm(url, AppConstants.cachedUserId, json, true, callback);
    }

    /**
     * Downloads url into the SDK's download folder as fileName.
     */
    public static void sendBasicRequest(String url, String fileName, ResponseCallback callback) {
        OkHttpClientManager.getInstance().downloadFile(url, fileName, callback);
    }

    /**
     * Null when no base address is set.
     */
    public static String serviceUrl(String serviceName) {
        Context context = HftApplication.mContext;
        if (context == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(BASE_URL_RESOURCE, "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        String base = context.getString(id);
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        if (TextUtils.isEmpty(serviceName)) {
            return base;
        }
        return base.endsWith("/") || serviceName.startsWith("/") ? base + serviceName : base + "/" + serviceName;
    }

    private static void noServer(ResponseCallback callback) {
        if (callback != null) {
            AndroidUtils.runOnUiThread(() -> callback.onFailure(0, "服务器连接超时，请稍后再试！"));
        }
    }
}
