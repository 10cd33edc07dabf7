/*
 * Turns the reply to a certificate decryption into one CertDecryptResult for the caller.
 * deliverValue passes a plain message through as 10202, and deliverMessage copies rtnCode, rtnMsg
 * and decData from the JSON before rewriting the code: 1 without data becomes 10204, 323, 392 and
 * 451 clear the cached certificate data and become 10502, and unparsable JSON becomes 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import android.text.TextUtils
import com.ixnetia.sts.models.CertDecryptResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 证书解密回调
 */
internal class DecryptDataCallback(
    private val activity: Activity,
    private val callback: (result: CertDecryptResult) -> Unit
) : TextCallback {

    override fun deliverValue(msg: String) {
        callback.invoke(CertDecryptResult(10202, msg, ""))
    }

    override fun deliverMessage(json: String) {
        val result = CertDecryptResult()
        try {
            val jsonObject = JSONObject(json)
            result.resultCode =
                if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                else 10203
            result.resultMsg =
                if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                else "服务返回参数为空"
            // decryptData defaults to "" so the success check below can detect a reply that lacks
            // decData.
            result.decryptData =
                if (jsonObject.has("decData")) jsonObject.getString("decData")
                else ""

            // As with encryption, a success without "decData" is reported as 10204.
            if (result.resultCode == 1 && TextUtils.isEmpty(result.decryptData)) {
                result.resultCode = 10204
                result.resultMsg = "服务返回数据为空"
            } else if (result.resultCode == 323
                || result.resultCode == 392
                || result.resultCode == 451
            ) {
                // The cache is cleared before the code becomes 10502, so the caller's answer
                // already follows the reset.
                StsCacheUtil.clearCache(activity)
                result.resultCode = 10502
                result.resultMsg = "证书异常，已重置，请重新申请证书"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.logError(activity, "JSONException e：" + e.message)
            // Any field read before the failure keeps its value; only code and message are
            // replaced.
            result.resultCode = 10201
            result.resultMsg = "服务异常"
        }

        // Each path through deliverMessage ends in this one callback call.
        callback.invoke(result)
    }

}
