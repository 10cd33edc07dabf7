/*
 * Parses a signing response into a CertSignResult for a lambda callback. All fields are read
 * before the code is checked, so a failure result still carries whatever signData, signCert and
 * token were present. Code 1 needs at least one of signData or signCert to be non-empty. Codes
 * 323, 392 and 451 clear the cache and become 10502. Nothing is cached on success.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import android.text.TextUtils
import com.ixnetia.sts.models.CertSignResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

class SignResultHandler(private val activity: Activity, private val callback: (CertSignResult) -> Unit) : TextCallback {

    override fun deliverValue(msg: String) {
        callback(CertSignResult(10202, msg))
    }

    override fun deliverMessage(json: String) {
        val result = CertSignResult()
        try {
            val jsonObject = JSONObject(json)
            result.resultCode = if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode") else 10203
            result.resultMsg = if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg") else "服务返回参数为空"
            result.signData = if (jsonObject.has("signData")) jsonObject.getString("signData") else ""
            result.signCert = if (jsonObject.has("signCert")) jsonObject.getString("signCert") else ""
            // The token comes from the key "token2".
            result.token = if (jsonObject.has("token2")) jsonObject.getString("token2") else ""

            if (result.resultCode == 1) {
                // Only a response with both fields empty fails; signData "abc" with an empty
                // signCert keeps code 1.
                if (TextUtils.isEmpty(result.signData) && TextUtils.isEmpty(result.signCert)) {
                    result.resultCode = 10204
                    result.resultMsg = "服务返回数据为空"
                }
            } else if (result.resultCode == 323 || result.resultCode == 392 || result.resultCode == 451) {
                StsCacheUtil.clearCache(activity)
                result.resultCode = 10502
                result.resultMsg = "证书异常，已重置，请重新申请证书"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.logError(activity, "JSONException e：${e.message}")
            result.resultCode = 10201
            result.resultMsg = "服务异常"
        }

        // Single exit, reached after the catch as well.
        callback(result)
    }
}
