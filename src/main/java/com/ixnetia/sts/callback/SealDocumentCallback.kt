/*
 * Turns the reply to a seal request into one CertSealResult for the caller. deliverValue passes a
 * plain message through as 10202, and deliverMessage copies rtnCode, rtnMsg and token from the
 * JSON, maps 323, 392 and 451 to 10502 after clearing the cached certificate data, and maps
 * unparsable JSON to 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import com.ixnetia.sts.models.CertSealResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 电子印章回调
 */
internal class SealDocumentCallback(
    private val activity: Activity,
    private val callback: (result: CertSealResult) -> Unit
) : TextCallback {

    override fun deliverValue(msg: String) {
        callback.invoke(CertSealResult(10202, msg))
    }

    override fun deliverMessage(json: String) {
        val result = CertSealResult()
        try {
            val jsonObject = JSONObject(json)
            result.resultCode =
                if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                else 10203
            result.resultMsg =
                if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                else "服务返回参数为空"
            // The token defaults to "" when the reply has no token key.
            result.token =
                if (jsonObject.has("token")) jsonObject.getString("token")
                else ""

            // No success check comes first, so rtnCode 1 without a token reaches the caller as
            // code 1 with token "".
            if (result.resultCode == 323
                || result.resultCode == 392
                || result.resultCode == 451
            ) {
                StsCacheUtil.clearCache(activity)
                result.resultCode = 10502
                result.resultMsg = "证书异常，已重置，请重新申请证书"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.logError(activity, "JSONException e：" + e.message)
            result.resultCode = 10201
            result.resultMsg = "服务异常"
        }

        // Each path through deliverMessage ends in this one callback call.
        callback.invoke(result)
    }

}
