/*
 * Parses a server reply into a PKCacheResult holding a code, a message and a token, and passes it
 * to the supplied function. deliverValue wraps raw text under code 10202. deliverMessage reads
 * rtnCode, rtnMsg and token, swaps codes 323, 392 and 451 for 10502 after clearing the local
 * cache, and turns malformed JSON into 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity

import com.ixnetia.sts.models.PKCacheResult
import com.ixnetia.sts.util.StsCacheUtil

import org.json.JSONException
import org.json.JSONObject

class PKCacheResultCallback(
    private val activity: Activity,
    private val callback: (PKCacheResult) -> Unit,
) : TextCallback {
    override fun deliverValue(msg: String) {
        val pkCacheResult = PKCacheResult(10202, msg)
        callback.invoke(pkCacheResult)
    }

    override fun deliverMessage(msg: String) {
        val pkCacheResult: PKCacheResult = PKCacheResult()
        try {
            val json = JSONObject(msg)
            pkCacheResult.resultCode =
                if (json.has("rtnCode")) {
                    json.getInt("rtnCode")
                } else {
                    10203
                }
            pkCacheResult.resultMsg =
                if (json.has("rtnMsg")) {
                    json.getString("rtnMsg")
                } else {
                    "服务返回参数为空"
                }
            // An absent token becomes an empty string, and the 10502 rewrite below leaves a parsed
            // token in place.
            pkCacheResult.token =
                if (json.has("token")) {
                    json.getString("token")
                } else {
                    ""
                }
            if (pkCacheResult.resultCode == 323 ||
                pkCacheResult.resultCode == 392 ||
                pkCacheResult.resultCode == 451
            ) {
                // 证书异常：清除本地缓存
                StsCacheUtil.clearCache(activity)
                pkCacheResult.resultCode = 10502
                pkCacheResult.resultMsg = "证书异常，已重置，请重新申请证书"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.instance.logError(activity, "JSONException e：" + e.message)
            pkCacheResult.resultCode = 10201
            pkCacheResult.resultMsg = "服务异常"
        }

        // Runs after both the parsed and the failed-parse paths, though not from deliverValue, and
        // before the callback, so the receiver already finds the dialog hint flag set to false.
        StsCacheUtil.setPKCacheDialogHintFlag(activity, false)

        callback.invoke(pkCacheResult)
    }
}
