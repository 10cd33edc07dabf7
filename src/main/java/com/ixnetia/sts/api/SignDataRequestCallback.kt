/*
 * After a 10503 result, posts the data and its signature with cached identity values, device info,
 * a nonce and the time to CertApi.unlockCert, which then answers the caller; any other result
 * reaches the caller unchanged. The data is flattened to one line first, while signData,
 * dataFormat and dataType are sent as given.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

internal class SignDataRequestCallback(
    private val activity: Activity,
    private val data: String,
    private val dataFormat: String,
    private val dataType: String,
    private val signData: String,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            val params = HashMap<String, String>().apply {
                put("app_key", StsCacheUtil.getAppKey(activity))
                put("secret_key", StsCacheUtil.getSecretKey(activity))
                put("unique_id", StsCacheUtil.getUniqueId(activity))
                put("sign_public_key", "")
                // Removing both line feeds and carriage returns turns text split as a, CRLF, b
                // into ab.
                put("data", data.replace("\n", "").replace("\r", ""))
                put("data_format", dataFormat)
                put("data_type", dataType)
                put("sign_data", signData)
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

            CertApi.instance.unlockCert(activity, params, callback)
        } else {
            callback.invoke(it)
        }
    }
}
