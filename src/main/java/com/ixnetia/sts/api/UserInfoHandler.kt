/*
 * Routes a CommonResult: code 10503 starts ResetFlow.startResetWithUser with the stored user info,
 * and the callback receives that flow's outcome; every other result is passed back to the callback
 * unchanged.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.ResetFlow
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.StsUserInfo

/**
 * 10503 -> 调用 [ResetFlow.startResetWithUser]
 * 其余结果直接返回
 */
internal class UserInfoHandler(
    private val activity: Activity,
    private val stsUserInfo: StsUserInfo,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            ResetFlow.startResetWithUser(activity, stsUserInfo, callback)
        } else {
            callback.invoke(it)
        }
    }

}
