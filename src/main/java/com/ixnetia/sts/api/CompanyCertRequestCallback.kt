/*
 * Sends company details for the certificate when the prior result is 10503: the cached app key,
 * secret key and unique id are joined by the company name, phone number, device info, a nonce and
 * the current time, and CertApi.updateCert reports the outcome. Other results go back to the
 * caller as they are.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.StsCompanyInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

internal class CompanyCertRequestCallback(
    private val activity: Activity,
    private val stsCompanyInfo: StsCompanyInfo,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            val params = HashMap<String, String>().apply {
                put("app_key", StsCacheUtil.getAppKey(activity))
                put("secret_key", StsCacheUtil.getSecretKey(activity))
                put("unique_id", StsCacheUtil.getUniqueId(activity))
                // The company name fills the user_name field, the same key UserInfoRequestCallback
                // and VHInfoRequestCallback use for a person's name.
                put("user_name", stsCompanyInfo.companyName)
                put("phone_num", stsCompanyInfo.phoneNum)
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

            // 上传企业信息
            CertApi.instance.updateCert(activity, params, callback)
        } else {
            callback.invoke(it)
        }
    }
}
