/*
 * Interprets the server's reply to a reset application, records the outcome through StsCacheUtil,
 * and then notifies a NetworkCallback. deliverValue reports the raw text as failure 10202.
 * deliverMessage passes codes other than 1 through as failures. For code 1 it branches on the
 * status string and stores a reset-apply status of 4, 2 or 3; for statuses 101 and 102 it also
 * stores the uniqueReset value, which must be non-empty. Malformed JSON becomes failure 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import android.text.TextUtils

import com.ixnetia.sts.util.StsCacheUtil

import org.json.JSONException
import org.json.JSONObject

class ResetApplyCallback(
    private val activity: Activity,
    private val listener: NetworkCallback,
) : TextCallback {
    override fun deliverValue(msg: String) {
        listener.onNetworkFailure(10202, msg)
    }

    override fun deliverMessage(msg: String) {
        try {
            val json = JSONObject(msg)
            val code =
                if (json.has("rtnCode")) {
                    json.getInt("rtnCode")
                } else {
                    10203
                }
            val message =
                if (json.has("rtnMsg")) {
                    json.getString("rtnMsg")
                } else {
                    "服务返回参数为空"
                }
            if (code == 1) {
                // A missing status counts as "100", so a code-1 reply with no status is treated as
                // success and stores status 4.
                val status =
                    if (json.has("status")) {
                        json.getString("status")
                    } else {
                        "100"
                    }

                if ("100" == status) {
                    StsCacheUtil.setResetApplyStatus(activity, 4)
                    listener.onNetworkSuccess(code, message)
                } else if ("101" == status) {
                    // uniqueReset is required here: an absent or empty value gives failure 10204
                    // and leaves both cached values untouched.
                    val unique =
                        if (json.has("uniqueReset")) {
                            json.getString("uniqueReset")
                        } else {
                            ""
                        }
                    if (!TextUtils.isEmpty(unique)) {
                        // The token is cached before the status, and both before the listener
                        // runs, so the listener can read them back.
                        StsCacheUtil.setUniqueReset(activity, unique)
                        StsCacheUtil.setResetApplyStatus(activity, 2)
                        listener.onNetworkSuccess(code, message)
                    } else {
                        listener.onNetworkFailure(10204, "服务返回数据为空")
                    }
                } else if ("102" == status) {
                    val unique =
                        if (json.has("uniqueReset")) {
                            json.getString("uniqueReset")
                        } else {
                            ""
                        }
                    if (!TextUtils.isEmpty(unique)) {
                        StsCacheUtil.setUniqueReset(activity, unique)
                        // This mirrors the 101 branch except that the stored status is 3, the
                        // value ReviewStatusUpdateCallback also stores for its pending case.
                        StsCacheUtil.setResetApplyStatus(activity, 3)
                        listener.onNetworkSuccess(code, message)
                    } else {
                        listener.onNetworkFailure(10204, "服务返回数据为空")
                    }
                }
            } else {
                listener.onNetworkFailure(code, message)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.instance.logError(activity, "JSONException e：" + e.message)
            listener.onNetworkFailure(10201, "服务异常")
        }
    }
}
