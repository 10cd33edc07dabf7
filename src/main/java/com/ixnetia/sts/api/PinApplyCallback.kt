/*
 * Continues a personal certificate request with a chosen PIN. Result code 10502 passes the PIN,
 * the biometric flag and the user info, with the final callback, to
 * UserCertApplyHelper.applyCertWithPin. Any other code reaches the caller as an ApplyCertResult
 * with the same code and message.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.UserCertApplyHelper
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.StsUserInfo

/**
 * 10502（本地无证书）-> 调用 [UserCertApplyHelper.applyCertWithPin] 以自定义 PIN 码申请个人证书
 * 其余结果直接返回
 */
internal class PinApplyCallback(
    private val activity: Activity,
    private val pin: String,
    private val biometricFlag: Boolean,
    private val stsUserInfo: StsUserInfo,
    private val callback: (ApplyCertResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10502) {
            UserCertApplyHelper.applyCertWithPin(activity, pin, biometricFlag, stsUserInfo, callback)
        } else {
            callback.invoke(ApplyCertResult(it.resultCode, it.resultMsg))
        }
    }

}
