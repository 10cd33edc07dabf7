/*
 * On result code 10503 it builds a status-check request from the cached app key, secret key and
 * unique id, plus device identification, a random nonce, the fixed ci value and the current time.
 * It passes this to CertApi.checkStatus, which answers through the caller's callback; other
 * results are forwarded unchanged.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

/**
 *  10503 -> 调用 [CertApi.checkStatus]
 *  其余结果直接返回
 */
internal class IdentityRequestHandler(
    private val activity: Activity,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            val param = HashMap<String, String>()
            param["app_key"] = StsCacheUtil.getAppKey(activity)
            param["secret_key"] = StsCacheUtil.getSecretKey(activity)
            param["unique_id"] = StsCacheUtil.getUniqueId(activity)
            param["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
            param["nonce"] = StsBaseUtil.getRandomNumber()
            param["ci"] = "a"
            param["time"] = System.currentTimeMillis().toString()
            CertApi.checkStatus(activity, param, callback)
        } else {
            callback.invoke(it)
        }
    }

}
