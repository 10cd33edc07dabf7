/*
 * Parses a JSON certificate response and reports the outcome to a NetworkCallback. deliverMessage
 * reads rtnCode and rtnMsg first. Only when rtnCode is 1 does it pull out the identity, encryption
 * and signing fields, require the identity and signing ones to be non-empty, write all seven to
 * StsCacheUtil and then call onNetworkSuccess. Any other code, an empty required field or
 * malformed JSON ends in onNetworkFailure instead. deliverValue turns its message straight into a
 * failure with code 10202.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

class CertInfoHandler(private val activity: Activity, private val callback: NetworkCallback) : TextCallback {

    override fun deliverValue(msg: String) {
        callback.onNetworkFailure(10202, msg)
    }

    override fun deliverMessage(json: String) {
        try {
            val jsonObject = JSONObject(json)

            // A missing rtnCode becomes 10203, which is not 1, so the response counts as a
            // failure; for example {"rtnMsg":"x"} gives onNetworkFailure(10203, "x").
            val rtnCode = if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode") else 10203
            val rtnMsg = if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg") else "服务返回参数为空"
            if (rtnCode == 1) {
                // Absent fields become empty strings, so the emptiness check below rejects them
                // instead of getString throwing.
                val uniqueId = if (jsonObject.has("uniqueId")) jsonObject.getString("uniqueId") else ""
                val encCert = if (jsonObject.has("encCert")) jsonObject.getString("encCert") else ""
                val encCertInfo = if (jsonObject.has("encCertInfo")) jsonObject.getString("encCertInfo") else ""
                val encPrivateKey = if (jsonObject.has("encPrivateKey")) jsonObject.getString("encPrivateKey") else ""
                val signCert = if (jsonObject.has("signCert")) jsonObject.getString("signCert") else ""
                val signCertInfo = if (jsonObject.has("signCertInfo")) jsonObject.getString("signCertInfo") else ""
                val signPrivateKey = if (jsonObject.has("signPrivateKey")) jsonObject.getString("signPrivateKey") else ""

                CertApi.logInfo("uniqueId = $uniqueId")
                CertApi.logInfo("encCert = $encCert")
                CertApi.logInfo("encCertInfo = $encCertInfo")
                // Private keys are masked in the log while the other fields are written in full.
                CertApi.logInfo("encPrivateKey = ******")
                CertApi.logInfo("signCert = $signCert")
                CertApi.logInfo("signCertInfo = $signCertInfo")
                CertApi.logInfo("signPrivateKey = ******")
                // The encryption certificate, its info and its key are left out of this check, so
                // they can be cached as empty strings.
                if (!CertApi.checkAnyEmpty(uniqueId, signCert, signCertInfo, signPrivateKey)) { // 加密证书不参与非空校验
                    // Every value is written to the cache before onNetworkSuccess runs, so the
                    // success handler can already read it.
                    StsCacheUtil.setEncCert(activity, encCert)
                    StsCacheUtil.setEncCertInfo(activity, encCertInfo)
                    StsCacheUtil.setEncPrivateKey(activity, encPrivateKey)
                    StsCacheUtil.setUniqueId(activity, uniqueId)
                    StsCacheUtil.setSignCert(activity, signCert)
                    StsCacheUtil.setSignCertInfo(activity, signCertInfo)
                    StsCacheUtil.setSignPrivateKey(activity, signPrivateKey)
                    callback.onNetworkSuccess(rtnCode, rtnMsg)
                } else {
                    callback.onNetworkFailure(10204, "服务返回数据为空")
                }
            } else {
                // The server's own code and message are passed through unchanged.
                callback.onNetworkFailure(rtnCode, rtnMsg)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.logError(activity, "JSONException e：${e.message}")
            callback.onNetworkFailure(10201, "服务异常")
        }
    }
}
