/*
 * Makes the same decision for a virtual-person certificate: 10502 hands the activity, StsVHInfo
 * and callback to ApplyCertFlow.applyCert, and any other code is returned to the caller at once.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.ApplyCertFlow
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.StsVHInfo

/**
 * 10502（本地无证书）-> 调用 [ApplyCertFlow.applyCert] 申请虚拟人证书
 * 其余结果直接返回
 */
internal class VHApplyCallback(
    private val activity: Activity,
    private val stsVHInfo: StsVHInfo,
    private val callback: (ApplyCertResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10502) {
            ApplyCertFlow.applyCert(activity, stsVHInfo, callback)
        } else {
            // Only the check's code and message are copied, so for example 10503 reaches the
            // caller without starting an application.
            callback.invoke(ApplyCertResult(it.resultCode, it.resultMsg))
        }
    }

}
