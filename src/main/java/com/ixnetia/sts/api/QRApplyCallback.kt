/*
 * On result code 10502 it starts QRApplyCertFlow.preprocess with qcid and the final callback. Any
 * other code reaches the caller as an ApplyCertResult with the same code and message.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.QRApplyCertFlow
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.CommonResult

/**
 * 解绑设备：10502（本机无证书）-> 调用 [QRApplyCertFlow.preprocess]，凭二维码编号把证书转到本机
 * 其余结果直接返回
 */
internal class QRApplyCallback(
    private val activity: Activity,
    private val qcid: String,
    private val callback: (ApplyCertResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10502) {
            QRApplyCertFlow.preprocess(activity, qcid, callback)
        } else {
            callback.invoke(ApplyCertResult(it.resultCode, it.resultMsg))
        }
    }

}
