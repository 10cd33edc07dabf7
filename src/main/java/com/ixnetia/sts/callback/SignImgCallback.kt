/*
 * Converts a signature image reply into a SignImgResult and decodes the image from Base64 into
 * bytes. deliverValue reports a bare message under 10202. deliverMessage parses JSON and applies
 * defaults for a missing rtnCode or rtnMsg. On codes 323, 392 or 451 it clears the StsCacheUtil
 * cache and reports 10502.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import android.util.Base64
import com.ixnetia.sts.models.SignImgResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取签章图片回调
 */
internal class SignImgCallback(
    private val activity: Activity,
    private val callback: (result: SignImgResult) -> Unit
) : TextCallback {

    override fun deliverValue(msg: String) {
        val result = SignImgResult()
        result.resultCode = 10202
        result.resultMsg = msg
        callback.invoke(result)
    }

    override fun deliverMessage(json: String) {
        val result = SignImgResult()
        try {
            val jsonObject = JSONObject(json)
            result.resultCode =
                if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                else 10203
            result.resultMsg =
                if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                else "服务返回参数为空"

            if (result.resultCode == 1) {
                // On success the data object is required: getJSONObject throws when it is missing,
                // and the catch then replaces the code with 10201. A missing data_base64 inside it
                // decodes to an empty byte array.
                val dataJson = jsonObject.getJSONObject("data")
                val data_base64 = if (dataJson.has("data_base64")) dataJson.getString("data_base64") else ""
                result.signImg = Base64.decode(data_base64, Base64.NO_WRAP)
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
