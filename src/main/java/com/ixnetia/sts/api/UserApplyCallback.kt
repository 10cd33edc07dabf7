/*
 * Decides after a local certificate check whether a personal certificate must be applied for: code
 * 10502 starts UserCertApplyHelper.applyCert with the user info and the caller's callback, and any
 * other code ends the flow at once.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.UserCertApplyHelper
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.StsUserInfo

/**
 * 10502（本地无证书）-> 调用 [UserCertApplyHelper.applyCert] 申请个人证书
 * 其余结果（如 10503 证书已存在）直接返回
 */
internal class UserApplyCallback(
    private val activity: Activity,
    private val stsUserInfo: StsUserInfo,
    private val callback: (ApplyCertResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10502) {
            UserCertApplyHelper.applyCert(activity, stsUserInfo, callback)
        } else {
            // Only the check's code and message are copied into the ApplyCertResult built here.
            callback.invoke(ApplyCertResult(it.resultCode, it.resultMsg))
        }
    }

}
