/*
 * Routes a CommonResult: code 10503 starts ResetFlow.startResetWithCompany with the stored company
 * info and the caller's callback, which then receives the reset outcome; every other result goes
 * straight to the callback.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.ResetFlow
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.StsCompanyInfo

/**
 * 10503 -> 调用 [ResetFlow.startResetWithCompany]
 * 其余结果直接返回
 */
internal class CompanyInfoHandler(
    private val activity: Activity,
    private val stsCompanyInfo: StsCompanyInfo,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            ResetFlow.startResetWithCompany(activity, stsCompanyInfo, callback)
        } else {
            callback.invoke(it)
        }
    }

}
