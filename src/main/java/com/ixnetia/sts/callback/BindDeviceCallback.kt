/*
 * Turns the reply to a device-binding check into one CommonResult for the caller. deliverValue
 * passes a plain message through as 10202, and deliverMessage parses the JSON reply and rewrites
 * its code: 1 becomes 10503, 323, 392 and 451 clear the cached certificate data and become 10502,
 * and JSON that cannot be parsed becomes 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 校验本地证书与设备的回调。服务端确认证书有效（rtnCode 1）时返回 10503（证书已存在），
 * 后续各流程以 10503 作为继续的条件。
 */
internal class BindDeviceCallback(
    private val activity: Activity,
    private val callback: (result: CommonResult) -> Unit
) : TextCallback {

    /**
     * A plain message from the transport is not parsed; it is returned as the message with code
     * 10202.
     */
    override fun deliverValue(msg: String) {
        callback.invoke(CommonResult(10202, msg))
    }

    override fun deliverMessage(json: String) {
        val result = CommonResult()
        try {
            val jsonObject = JSONObject(json)
            // A missing rtnCode gives 10203 and a missing rtnMsg a fixed message; an rtnCode that
            // cannot be read as an int throws JSONException and ends in 10201.
            result.resultCode =
                if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                else 10203
            result.resultMsg =
                if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                else "服务返回参数为空"

            // Example: {"rtnCode":1} reaches the caller as 10503 with 证书已存在, so UserApplyCallback
            // and VHApplyCallback return it without applying.
            if (result.resultCode == 1) {
                result.resultCode = 10503
                result.resultMsg = "证书已存在"
            } else if (result.resultCode == 323
                || result.resultCode == 392
                || result.resultCode == 451
            ) {
                // The cache is cleared before the code is rewritten, so the 10502 the caller sees
                // comes after the cached data is gone.
                StsCacheUtil.clearCache(activity)
                result.resultCode = 10502
                result.resultMsg = "证书异常，已重置，请重新申请证书"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.logError(activity, "JSONException e：" + e.message)
            // Fields read before the parse failure are replaced only in code and message.
            result.resultCode = 10201
            result.resultMsg = "服务异常"
        }

        callback.invoke(result)
    }

}
