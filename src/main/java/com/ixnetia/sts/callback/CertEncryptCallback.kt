/*
 * Turns a service reply into a CertEncryptResult and hands it to the caller's lambda once per
 * delivery. deliverValue wraps a bare message under code 10202. deliverMessage parses JSON, fills
 * defaults for absent keys, and remaps two cases: a success that carries no data, and the three
 * error codes. On codes 323, 392 or 451 it also clears the StsCacheUtil cache for the activity.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import android.text.TextUtils
import com.ixnetia.sts.models.CertEncryptResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 证书加密回调
 */
internal class CertEncryptCallback(
    private val activity: Activity,
    private val callback: (result: CertEncryptResult) -> Unit
) : TextCallback {

    override fun deliverValue(msg: String) {
        callback.invoke(CertEncryptResult(10202, msg, ""))
    }

    override fun deliverMessage(json: String) {
        val result = CertEncryptResult()
        try {
            val jsonObject = JSONObject(json)
            result.resultCode =
                if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                else 10203
            result.resultMsg =
                if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                else "服务返回参数为空"
            result.encryptData =
                if (jsonObject.has("encData")) jsonObject.getString("encData")
                else ""

            // Code 1 with an empty or missing encData becomes 10204, so the caller never sees
            // success without data; for example {"rtnCode":1} yields 10204.
            if (result.resultCode == 1 && TextUtils.isEmpty(result.encryptData)) {
                result.resultCode = 10204
                result.resultMsg = "服务返回数据为空"
            } else if (result.resultCode == 323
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

        callback.invoke(result)
    }

}
