/*
 * Parses a server text reply into a CommonResult and passes it to the given function once per
 * delivery. deliverValue keeps the raw text as the message with code 10202. deliverMessage reads
 * rtnCode and rtnMsg from JSON, wipes the local cache and substitutes 10502 for codes 323, 392 and
 * 451, and turns any JSONException into 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity

import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsCacheUtil

import org.json.JSONException
import org.json.JSONObject

class CertCommonResultCallback(
    private val activity: Activity,
    private val callback: (CommonResult) -> Unit,
) : TextCallback {
    override fun deliverValue(msg: String) {
        val commonResult = CommonResult()
        commonResult.resultCode = 10202
        commonResult.resultMsg = msg
        callback.invoke(commonResult)
    }

    override fun deliverMessage(msg: String) {
        val commonResult = CommonResult()
        try {
            val json = JSONObject(msg)
            // Without rtnCode the result is 10203, and a value getInt cannot read as a number
            // throws and falls into the catch.
            commonResult.resultCode =
                if (json.has("rtnCode")) {
                    json.getInt("rtnCode")
                } else {
                    10203
                }
            commonResult.resultMsg =
                if (json.has("rtnMsg")) {
                    json.getString("rtnMsg")
                } else {
                    "服务返回参数为空"
                }
            // 证书异常：清除本地缓存
            if (commonResult.resultCode == 323 || commonResult.resultCode == 392 || commonResult.resultCode == 451) {
                // Clearing happens first, and the rewrite then hides the server's original code,
                // so callers only see 10502 for all three cases.
                StsCacheUtil.clearCache(activity)
                commonResult.resultCode = 10502
                commonResult.resultMsg = "证书异常，已重置，请重新申请证书"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.instance.logError(activity, "JSONException e：" + e.message)
            commonResult.resultCode = 10201
            commonResult.resultMsg = "服务异常"
        }
        callback.invoke(commonResult)
    }
}
