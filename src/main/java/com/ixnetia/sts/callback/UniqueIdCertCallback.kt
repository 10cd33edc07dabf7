/*
 * Handles a reply that issues a uniqueId together with signing and encryption certificates, stores
 * them through StsCacheUtil and reports a CommonResult. deliverValue reports a bare message under
 * 10202. On rtnCode 1 the five fields are parsed, and they are cached only when uniqueId, signCert
 * and signCertInfo are all present; otherwise the result becomes 10204 and nothing is stored.
 * Codes 323, 392 and 451 clear the cache and become 10502, and a JSONException becomes 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取uniqueId和证书的返回
 */
internal class UniqueIdCertCallback(
    private val activity: Activity,
    private val callback: (result: CommonResult) -> Unit
) : TextCallback {

    override fun deliverValue(msg: String) {
        callback.invoke(CommonResult(10202, msg))
    }

    override fun deliverMessage(json: String) {
        val result = CommonResult()
        try {
            val jsonObject = JSONObject(json)
            result.resultCode =
                if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                else 10203
            result.resultMsg =
                if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                else "服务返回参数为空"

            // On success the result keeps code 1 and the server's rtnMsg; the parsed values reach
            // the caller only through the cache writes below, never through the lambda.
            if (result.resultCode == 1) {
                val uniqueId =
                    if (jsonObject.has("uniqueId")) jsonObject.getString("uniqueId")
                    else ""
                val encCert =
                    if (jsonObject.has("encCert")) jsonObject.getString("encCert")
                    else ""
                val encCertInfo =
                    if (jsonObject.has("encCertInfo")) jsonObject.getString("encCertInfo")
                    else ""
                val signCert =
                    if (jsonObject.has("signCert")) jsonObject.getString("signCert")
                    else ""
                val signCertInfo =
                    if (jsonObject.has("signCertInfo")) jsonObject.getString("signCertInfo")
                    else ""

                CertApi.logInfo("uniqueId = $uniqueId")
                CertApi.logInfo("encCert = $encCert")
                CertApi.logInfo("encCertInfo = $encCertInfo")
                CertApi.logInfo("signCert = $signCert")
                CertApi.logInfo("signCertInfo = $signCertInfo")

                // encCert and encCertInfo are not part of this check, so they are written even
                // when empty.
                if (CertApi.checkAnyEmpty(
                        uniqueId,
                        signCert,
                        signCertInfo
                    )
                ) {
                    result.resultCode = 10204
                    result.resultMsg = "服务返回数据为空"
                } else {
                    // All five writes happen only after the check passes, so a reply missing a
                    // required field triggers none of them.
                    StsCacheUtil.setEncCert(activity, encCert)
                    StsCacheUtil.setEncCertInfo(activity, encCertInfo)
                    StsCacheUtil.setUniqueId(activity, uniqueId)
                    StsCacheUtil.setSignCert(activity, signCert)
                    StsCacheUtil.setSignCertInfo(activity, signCertInfo)
                }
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
