/*
 * Ignores the result it is handed and decides from the cached certificate alone. With none cached
 * it reports 10502 to the caller. Otherwise it sends the cached keys, identity, device info, nonce
 * and time to CertApi.bindDevice, which answers through the same caller callback.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

internal class CertExistCheckCallback(
    private val activity: Activity,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (!StsCacheUtil.isCertExist(activity)) {
            // clearCache runs before the callback, so any follow-up the caller starts from the
            // 10502 result sees the cache after clearing.
            StsCacheUtil.clearCache(activity)
            callback.invoke(CommonResult(10502, "证书不存在或已损坏"))
        } else {
            val params = HashMap<String, String>().apply {
                put("app_key", StsCacheUtil.getAppKey(activity))
                put("secret_key", StsCacheUtil.getSecretKey(activity))
                put("unique_id", StsCacheUtil.getUniqueId(activity))
                put("sign_private_key", StsCacheUtil.getSignPrivateKey(activity))
                put("enc_private_key", StsCacheUtil.getEncPrivateKey(activity))
                put(
                    "phone_info",
                    StsBaseUtil.getDeviceIdentification(activity)
                )
                put("nonce", StsBaseUtil.getRandomNumber())
                put(
                    "time",
                    System.currentTimeMillis().toString()
                )
                put("ci", "a")
            }
            CertApi.instance.bindDevice(activity, params, callback)
        }
    }

}
