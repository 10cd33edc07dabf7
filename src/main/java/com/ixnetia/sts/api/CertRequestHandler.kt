/*
 * On result code 10503 it checks that a cached certificate exists, builds a request map from
 * cached credentials and device data, and passes it with the caller's certificate type to
 * CertApi.getCert, which reports through the same callback. Any other code is copied into a
 * GetCertResult with the same code and message, so the caller gets one result type either way.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.GetCertResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

internal class CertRequestHandler(
    private val activity: Activity,
    private val callback: (GetCertResult) -> Unit,
    private val certType: Int
) : (CommonResult) -> Unit {
    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            val uniqueId: String = StsCacheUtil.getUniqueId(activity)
            val signCert: String = StsCacheUtil.getSignCert(activity)
            // A missing certificate clears the whole cache and reports 10502 instead of sending a
            // request, so later calls start from an empty cache.
            if (!StsCacheUtil.isCertExist(activity)) {
                StsCacheUtil.clearCache(activity)
                callback.invoke(GetCertResult(10502, "证书不存在或已损坏"))
                return
            }
            val param = HashMap<String, String>()
            param["app_key"] = StsCacheUtil.getAppKey(activity)
            param["secret_key"] = StsCacheUtil.getSecretKey(activity)
            param["unique_id"] = uniqueId
            param["sign_cert"] = signCert
            param["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
            param["nonce"] = StsBaseUtil.getRandomNumber()
            param["ci"] = "a"
            param["time"] = System.currentTimeMillis().toString()
            CertApi.getCert(activity, param, certType, callback)
        } else {
            callback.invoke(
                GetCertResult(
                    it.resultCode,
                    it.resultMsg
                )
            )
        }
    }

}
