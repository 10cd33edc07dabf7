/*
 * Uploads a Base64 signature image after a first check, whatever that check returned, since the
 * incoming result is never read. The parameters carry type "2", the stored user id as data_id, the
 * image, the device identification, a nonce and the current time. CertApi.signImage then answers
 * the final callback.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.SignImgResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

/**
 * 设置签章图片（自定义 Base64）：把图片以用户标识为 data_id 上传到服务端
 */
internal class SignImageCallback(
    private val activity: Activity,
    private val imgBase64: String,
    private val callback: (SignImgResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        val params = HashMap<String, String>().apply {
            put("app_key", StsCacheUtil.getAppKey(activity))
            put("secret_key", StsCacheUtil.getSecretKey(activity))
            put("type", "2")
            put("data_id", StsCacheUtil.getUseId(activity))
            put("data_base64", imgBase64)
            put("phone_info", StsBaseUtil.getDeviceIdentification(activity))
            put("nonce", StsBaseUtil.getRandomNumber())
            put("time", System.currentTimeMillis().toString())
        }
        CertApi.signImage(activity, params, callback)
    }

}
