/*
 * Passes a unique mark reply to a three-argument lambda as code, message and mark. deliverValue
 * sends 10202 with an empty mark. deliverMessage forwards the parsed values without remapping any
 * code, using 10203, a fixed message and an empty mark for absent keys. When the JSON cannot be
 * parsed it sends 10201 with an empty mark.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取特征码回调
 */
internal class UniqueMarkCallback(
    private val callback: (resultCode: Int, resultMsg: String, uniqueMark: String) -> Unit,
    private val activity: Activity
) : TextCallback {

    override fun deliverValue(msg: String) {
        callback.invoke(10202, msg, "")
    }

    override fun deliverMessage(json: String) {
        try {
            val jsonObject = JSONObject(json)
            val resultCode =
                if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                else 10203
            val resultMsg =
                if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                else "服务返回参数为空"
            val uniqueMark =
                if (jsonObject.has("uniqueMark")) jsonObject.getString("uniqueMark")
                else ""
            callback.invoke(resultCode, resultMsg, uniqueMark)
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.logError(activity, "JSONException e：" + e.message)
            callback.invoke(10201, "服务异常", "")
        }
    }
}
