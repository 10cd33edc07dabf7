/*
 * Parses the same certificate response as CertInfoHandler, but builds a CommonResult and hands it
 * to a lambda once, at the end of deliverMessage. It does not read or store encPrivateKey. On
 * success it keeps the server's code 1 and message. Codes 323, 392 and 451 clear the cache and are
 * rewritten to 10502, and any other code passes through unchanged. The result object is changed
 * step by step, and later branches overwrite the code and message set by earlier ones.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 公共回调处理类（解析证书返回数据并缓存）
 */
class CommonResultHandler(private val activity: Activity, private val callback: (CommonResult) -> Unit) : TextCallback {

    override fun deliverValue(msg: String) {
        callback(CommonResult(10202, msg))
    }

    override fun deliverMessage(json: String) {
        val result = CommonResult()
        try {
            val jsonObject = JSONObject(json)
            // Without rtnCode the code is 10203, so no field is cached and the result reports that
            // failure.
            result.resultCode = if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode") else 10203
            result.resultMsg = if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg") else "服务返回参数为空"
            if (result.resultCode == 1) {
                val uniqueId = if (jsonObject.has("uniqueId")) jsonObject.getString("uniqueId") else ""
                val encCert = if (jsonObject.has("encCert")) jsonObject.getString("encCert") else ""
                val encCertInfo = if (jsonObject.has("encCertInfo")) jsonObject.getString("encCertInfo") else ""
                val signCert = if (jsonObject.has("signCert")) jsonObject.getString("signCert") else ""
                val signCertInfo = if (jsonObject.has("signCertInfo")) jsonObject.getString("signCertInfo") else ""
                val signPrivateKey = if (jsonObject.has("signPrivateKey")) jsonObject.getString("signPrivateKey") else ""

                CertApi.logInfo("uniqueId = $uniqueId")
                CertApi.logInfo("encCert = $encCert")
                CertApi.logInfo("encCertInfo = $encCertInfo")
                CertApi.logInfo("signCert = $signCert")
                CertApi.logInfo("signCertInfo = $signCertInfo")
                CertApi.logInfo("signPrivateKey = ******")
                // Only the identity and signing fields must be non-empty; if one is empty, nothing
                // is cached and the code becomes 10204.
                if (!CertApi.checkAnyEmpty(uniqueId, signCert, signCertInfo, signPrivateKey)) { // 加密证书不参与非空校验
                    StsCacheUtil.setEncCert(activity, encCert)
                    StsCacheUtil.setEncCertInfo(activity, encCertInfo)
                    StsCacheUtil.setUniqueId(activity, uniqueId)
                    StsCacheUtil.setSignCert(activity, signCert)
                    StsCacheUtil.setSignCertInfo(activity, signCertInfo)
                    StsCacheUtil.setSignPrivateKey(activity, signPrivateKey)
                } else {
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
            // A parse error overwrites any code already set, so the caller sees 10201.
            result.resultCode = 10201
            result.resultMsg = "服务异常"
        }

        // Runs after every branch, including the catch, so each parsed message yields one
        // CommonResult.
        callback(result)
    }
}
