/*
 * Uploads only a user name from stsVHInfo once the preceding result is 10503, alongside the cached
 * app key, secret key and unique id, device info, a nonce, the ci entry and the time. It goes
 * through the same CertApi.updateCert call that the user and company uploads use. Other results
 * are forwarded to the caller unchanged.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.StsVHInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

internal class VHInfoRequestCallback(
    private val activity: Activity,
    private val stsVHInfo: StsVHInfo,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            val params = HashMap<String, String>().apply {
                put("app_key", StsCacheUtil.getAppKey(activity))
                put("secret_key", StsCacheUtil.getSecretKey(activity))
                put("unique_id", StsCacheUtil.getUniqueId(activity))
                put("user_name", stsVHInfo.userName)
                put(
                    "phone_info",
                    StsBaseUtil.getDeviceIdentification(activity)
                )
                put("nonce", StsBaseUtil.getRandomNumber())
                put("ci", "a")
                put(
                    "time",
                    System.currentTimeMillis().toString()
                )
            }

            CertApi.instance.updateCert(activity, params, callback)
        } else {
            callback.invoke(it)
        }
    }
}
