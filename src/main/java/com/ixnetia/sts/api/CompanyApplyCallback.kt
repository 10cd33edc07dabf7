/*
 * Continues a company certificate request after a first check. Result code 10502 hands the
 * activity, the company info and the final callback to CertApplyHelper.applyCert. Any other code
 * goes straight to the caller as an ApplyCertResult with the same code and message.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.CertApplyHelper
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.StsCompanyInfo

/**
 * 10502（本地无证书）-> 调用 [CertApplyHelper.applyCert] 申请企业证书
 * 其余结果直接返回
 */
internal class CompanyApplyCallback(
    private val activity: Activity,
    private val stsCompanyInfo: StsCompanyInfo,
    private val callback: (ApplyCertResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10502) {
            CertApplyHelper.applyCert(activity, stsCompanyInfo, callback)
        } else {
            callback.invoke(ApplyCertResult(it.resultCode, it.resultMsg))
        }
    }

}
