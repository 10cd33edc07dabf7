/*
 * Routes a CommonResult: code 10503 starts ResetFlow.startResetWithVH with the stored StsVHInfo,
 * and the callback receives that flow's outcome; any other result is passed back to the callback
 * unchanged.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.ResetFlow
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.StsVHInfo

/**
 * 10503 -> 调用 [ResetFlow.startResetWithVH]
 * 其余结果直接返回
 */
internal class VHInfoHandler(
    private val activity: Activity,
    private val stsVHInfo: StsVHInfo,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            ResetFlow.startResetWithVH(activity, stsVHInfo, callback)
        } else {
            callback.invoke(it)
        }
    }

}
