/*
 * Converts a QR code reply into a GetQRCodeResult for the callback lambda. deliverValue reports a
 * bare message under 10202. deliverMessage parses JSON, using 10203 for a missing rtnCode and a
 * fixed message for a missing rtnMsg. On codes 323, 392 or 451 it clears the StsCacheUtil cache
 * and reports 10502.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import com.ixnetia.sts.models.GetQRCodeResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取二维码回调
 */
internal class QRCodeCallback(
    private val activity: Activity,
    private val callback: (result: GetQRCodeResult) -> Unit
) : TextCallback {

    override fun deliverValue(msg: String) {
        val result = GetQRCodeResult()
        result.resultCode = 10202
        result.resultMsg = msg
        callback.invoke(result)
    }

    override fun deliverMessage(json: String) {
        val result = GetQRCodeResult()
        try {
            val jsonObject = JSONObject(json)
            result.resultCode =
                if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                else 10203
            result.resultMsg =
                if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                else "服务返回参数为空"

            if (result.resultCode == 1) {
                // An absent data key still leaves code 1 and sets qrCode to an empty string,
                // since, unlike the encryption reply, no empty check remaps it.
                val qrcode = if (jsonObject.has("data")) jsonObject.getString("data") else ""
                result.qrCode = qrcode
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
