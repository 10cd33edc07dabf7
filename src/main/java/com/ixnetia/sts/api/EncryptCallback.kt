/*
 * Continues an encryption after a first check. Result code 10503 builds the request parameters and
 * sends them, with the final callback, to CertApi.encryptData. Any other code reaches the caller
 * as a CertEncryptResult with the same code and message.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CertEncryptResult
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

/**
 * 10503 -> 调用 [CertApi.encryptData] 用加密证书加密数据
 * 其余结果直接返回
 */
internal class EncryptCallback(
    private val activity: Activity,
    private val data: String,
    private val dataFormat: String,
    private val dataType: String,
    private val callback: (CertEncryptResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            val params = HashMap<String, String>().apply {
                put("app_key", StsCacheUtil.getAppKey(activity))
                put("secret_key", StsCacheUtil.getSecretKey(activity))
                put("unique_id", StsCacheUtil.getUniqueId(activity))
                // Line breaks are removed before sending, so "ab\r\ncd" is sent as "abcd".
                // data_format and data_type are sent as given.
                put("data", data.replace("\n", "").replace("\r", ""))
                put("data_format", dataFormat)
                put("data_type", dataType)
                put(
                    "phone_info",
                    StsBaseUtil.getDeviceIdentification(activity)
                )
                // The nonce and the time in milliseconds are generated anew on each call, not
                // cached with the other values.
                put("nonce", StsBaseUtil.getRandomNumber())
                put(
                    "time",
                    System.currentTimeMillis().toString()
                )
            }

            CertApi.instance.encryptData(activity, params, callback)
        } else {
            callback.invoke(CertEncryptResult(it.resultCode, it.resultMsg))
        }
    }
}
