/*
 * Routes a CommonResult: code 10503 starts ModifyPinFlow.startModifyPin with the caller's
 * callback, which later receives that flow's outcome; any other result is passed to the callback
 * as is.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.ModifyPinFlow
import com.ixnetia.sts.models.CommonResult

/**
 * 10503 -> 调用 [ModifyPinFlow.startModifyPin]
 * 其余结果直接返回
 */
internal class FallbackHandler(
    private val activity: Activity,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            ModifyPinFlow.startModifyPin(activity, callback)
        } else {
            callback.invoke(it)
        }
    }

}
