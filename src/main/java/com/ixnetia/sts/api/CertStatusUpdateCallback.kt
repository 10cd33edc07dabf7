/*
 * On a 10503 result, turns the numeric statusType into an update name and sends it with cached
 * identity, device info, a nonce and the time to CertApi.updateCertType, which reports to the
 * caller. Any other result is passed to the caller unchanged, so the update is not attempted.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

internal class CertStatusUpdateCallback(
    private val statusType: Int,
    private val activity: Activity,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            // Only 1 and 2 are matched; every other value, including 0 or negatives, becomes
            // revoke, so statusType 3 sends revoke.
            val type = when (statusType) {
                1 -> "freeze"
                2 -> "unfreeze"
                else -> "revoke"
            }
            val params = HashMap<String, String>().apply {
                put("app_key", StsCacheUtil.getAppKey(activity))
                put("secret_key", StsCacheUtil.getSecretKey(activity))
                put("unique_id", StsCacheUtil.getUniqueId(activity))
                put("update_type", type)
                put(
                    "phone_info",
                    StsBaseUtil.getDeviceIdentification(activity)
                )
                put("nonce", StsBaseUtil.getRandomNumber())
                put(
                    "time",
                    System.currentTimeMillis().toString()
                )
            }

            CertApi.instance.updateCertType(activity, type, params, callback)
        } else {
            callback.invoke(it)
        }
    }
}
