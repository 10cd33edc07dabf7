/*
 * Resolves a certificate request into a GetCertResult and falls back to the certificate from
 * StsCacheUtil.getLocalCert when the reply cannot be used. deliverValue returns that cached
 * certificate for certType, and so does every failure path except codes 323, 392 and 451, which
 * clear the cache and report 10502. On rtnCode 1 with both signing fields present, all four
 * certificate fields are written to the cache first. The result is then built, partly from values
 * read back out of the cache.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import com.ixnetia.sts.models.GetCertResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取证书回调
 */
internal class GetCertCallback(
    private val callback: (result: GetCertResult) -> Unit,
    private val activity: Activity,
    private val certType: Int
) : TextCallback {

    override fun deliverValue(msg: String) {
        callback.invoke(StsCacheUtil.getLocalCert(activity, certType))
    }

    override fun deliverMessage(json: String) {
        try {
            val jsonObject = JSONObject(json)
            val resultCode =
                if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                else 10203

            // A reply without rtnCode defaults to 10203, which falls into the else branch and
            // returns the cached certificate; rtnMsg is never read in this method.
            when (resultCode) {
                1 -> {
                    val signCert =
                        if (jsonObject.has("signCert")) jsonObject.getString("signCert")
                        else ""
                    val encCert =
                        if (jsonObject.has("encCert")) jsonObject.getString("encCert")
                        else ""
                    val signCertInfo =
                        if (jsonObject.has("signCertInfo")) jsonObject.getString("signCertInfo")
                        else ""
                    val encInfo =
                        if (jsonObject.has("encCertInfo")) jsonObject.getString("encCertInfo")
                        else ""

                    // Only the signing certificate and its info are checked; encCert and
                    // encCertInfo may be empty and are still written to the cache below.
                    if (CertApi.checkAnyEmpty(
                            signCert,
                            signCertInfo
                        )
                    ) {
                        callback.invoke(StsCacheUtil.getLocalCert(activity, certType))
                    } else {
                        StsCacheUtil.setEncCert(activity, encCert)
                        StsCacheUtil.setEncCertInfo(activity, encInfo)
                        StsCacheUtil.setSignCert(activity, signCert)
                        StsCacheUtil.setSignCertInfo(activity, signCertInfo)

                        val certResult = GetCertResult()
                        certResult.resultCode = 1
                        certResult.resultMsg = "成功"
                        certResult.enCert = encCert
                        certResult.signCert = signCert
                        // certType 1 selects the signing certificate info and any other value
                        // selects the encryption info. Both are read from the cache after the
                        // writes above, not taken from the parsed strings.
                        if (certType == 1) {
                            certResult.stsCertInfo = StsCacheUtil.getSignCertInfo(activity)
                        } else {
                            certResult.stsCertInfo = StsCacheUtil.getEncCertInfo(activity)
                        }
                        callback.invoke(certResult)
                    }
                }
                323, 392, 451 -> {
                    StsCacheUtil.clearCache(activity)
                    val certResult = GetCertResult()
                    certResult.resultCode = 10502
                    certResult.resultMsg = "证书异常，已重置，请重新申请证书"
                    callback.invoke(certResult)
                }
                else -> {
                    // 其他错误统一返回缓存的证书
                    callback.invoke(StsCacheUtil.getLocalCert(activity, certType))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.logError(activity, "JSONException e：" + e.message)
            // JSON解析错误，统一返回缓存的证书
            callback.invoke(StsCacheUtil.getLocalCert(activity, certType))
        }
    }

}
