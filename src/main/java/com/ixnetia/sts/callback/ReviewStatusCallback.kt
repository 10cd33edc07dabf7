/*
 * Interprets the reply to a review-status query, updates the cached reset-apply status, and
 * reports to a NetworkCallback. For code 1 the status string picks the outcome. Status 101 stores
 * 2 and reports a pending failure, 102 clears the cached uniqueReset, stores 4 and reports
 * success, and 103 stores 1 and reports a rejection failure. Other codes pass through as failures,
 * deliverValue gives 10202 and malformed JSON gives 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity

import com.ixnetia.sts.util.StsCacheUtil

import org.json.JSONException
import org.json.JSONObject

class ReviewStatusCallback(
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
                // An absent status defaults to "102", so a code-1 reply without it counts as
                // approved and wipes uniqueReset.
                val status =
                    if (json.has("status")) {
                        json.getString("status")
                    } else {
                        "102"
                    }

                when (status) {
                    "101" -> {
                        StsCacheUtil.setResetApplyStatus(activity, 2)
                        // The failure is reported with code 1 taken from the server and a local
                        // message in place of rtnMsg.
                        listener.onNetworkFailure(code, "正在审核，请等待")
                    }
                    "102" -> {
                        StsCacheUtil.setUniqueReset(activity, "")
                        StsCacheUtil.setResetApplyStatus(activity, 4)
                        listener.onNetworkSuccess(code, message)
                    }
                    "103" -> {
                        StsCacheUtil.setResetApplyStatus(activity, 1)
                        listener.onNetworkFailure(code, "审核被拒绝，请重新提交或联系工作人员")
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
