/*
 * Turns the reply to a freeze, unfreeze or revoke request into one CommonResult. updateType is
 * used only to decide whether a successful reply clears the local cache. Codes are read and
 * rewritten as in the other certificate callbacks: a missing rtnCode gives 10203, 323, 392 and 451
 * clear the cache and become 10502, and unparsable JSON becomes 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsCacheUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 证书状态变更回调（冻结 / 解冻 / 注销）
 */
internal class UpdateCertTypeCallback(
    private val updateType: String,
    private val activity: Activity,
    private val callback: (result: CommonResult) -> Unit
) : TextCallback {

    /**
     * A plain message from the transport is returned as 10202 without parsing.
     */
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

            // Success keeps code 1 and the server's message; only an updateType of exactly
            // "revoke" clears the cache, so a successful freeze or unfreeze leaves local data in
            // place.
            if (result.resultCode == 1) {
                // 注销成功：本地证书已无用，清除缓存
                if ("revoke" == updateType) {
                    StsCacheUtil.clearCache(activity)
                }
            } else if (result.resultCode == 323
                || result.resultCode == 392
                || result.resultCode == 451
            ) {
                // This reset happens whatever updateType is, revoke included.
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

        // Each path through deliverMessage ends in this one callback call.
        callback.invoke(result)
    }

}
