/*
 * Ignores the incoming result and always requests a sign image. It builds a parameter map from the
 * cached app credentials, the cached use id as data_id, device identification, a random nonce and
 * the current time, then passes it to CertApi.getSignImage, whose SignImgResult goes to the
 * callback.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.SignImgResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

internal class DataIdRequestHandler(
    private val activity: Activity,
    private val callback: (SignImgResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        val param = HashMap<String, String>()
        param["app_key"] = StsCacheUtil.getAppKey(activity)
        param["secret_key"] = StsCacheUtil.getSecretKey(activity)
        param["type"] = "2"
        param["data_id"] = StsCacheUtil.getUseId(activity)
        param["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
        param["nonce"] = StsBaseUtil.getRandomNumber()
        param["time"] = System.currentTimeMillis().toString()
        CertApi.getSignImage(activity, param, callback)
    }

}
