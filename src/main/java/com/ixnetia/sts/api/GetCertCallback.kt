/*
 * Routes a certificate fetch by the preceding result code. On 10503 it reads the cached unique id,
 * both certificate infos and both certificates, and fetches through CertApi.getCert only when all
 * five are present; if any is missing it clears the cache and reports 10502. On 10502 it starts
 * DownloadCertFlow with the phone number and department number instead, and any other code is
 * returned to the caller as a GetCertResult.
 */
package com.ixnetia.sts.api

import android.app.Activity
import android.text.TextUtils
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.flow.DownloadCertFlow
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.GetCertResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

internal class GetCertCallback(
    private val activity: Activity,
    private val callback: (GetCertResult) -> Unit,
    private val certType: Int,
    private val phoneNum: String,
    private val departmentNo: String
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {

            val uniqueId = StsCacheUtil.getUniqueId(activity)
            val signCertInfo = StsCacheUtil.getSignCertInfo(activity)
            val encCertInfo = StsCacheUtil.getEncCertInfo(activity)
            val signCert = StsCacheUtil.getSignCert(activity)
            val encCert = StsCacheUtil.getEncCert(activity)

            // All five must be present, so a cached signCert with an empty encCert still fails,
            // even though only signCert and uniqueId are sent.
            if (signCertInfo != null
                && encCertInfo != null
                && !TextUtils.isEmpty(uniqueId)
                && !TextUtils.isEmpty(signCert)
                && !TextUtils.isEmpty(encCert)
            ) {
                val params = HashMap<String, String>().apply {
                    put("app_key", StsCacheUtil.getAppKey(activity))
                    put("secret_key", StsCacheUtil.getSecretKey(activity))
                    // The elvis fallbacks only satisfy the non-null map type, since the check
                    // above already rejected null or empty values.
                    put("unique_id", uniqueId ?: "")
                    put("sign_cert", signCert ?: "")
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

                // 获取证书
                CertApi.instance.getCert(activity, params, certType, callback)
            } else {
                StsCacheUtil.clearCache(activity)
                callback.invoke(GetCertResult(10502, "证书不存在或已损坏"))
            }
        } else if (it.resultCode == 10502) {
            //下载证书，进入下载流程
            DownloadCertFlow.instance.startDownload(
                activity,
                phoneNum,
                departmentNo,
                certType,
                callback
            )
        } else {
            callback.invoke(GetCertResult(it.resultCode, it.resultMsg))
        }
    }
}
