/*
 * Runs the same two-step gate for sealing: a 10503 result triggers StsClient.preprocess for pn,
 * and a preprocess code of 1 starts CertSealFlow.startSeal with that preprocess result. Otherwise
 * the failing code and message are wrapped in a CertSealResult and returned to the caller.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.CertSealFlow
import com.ixnetia.sts.models.CertSealResult
import com.ixnetia.sts.models.CommonResult

internal class CertSealCallback(
    private val activity: Activity,
    private val pn: String,
    private val callback: (CertSealResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503)
            StsClient.instance.preprocess(activity, pn) {
                if (it.resultCode == 1)
                    CertSealFlow.instance.startSeal(
                        activity,
                        pn,
                        callback,
                        it
                    )
                else
                    callback.invoke(CertSealResult(it.resultCode, it.resultMsg))
            }
        else
            callback.invoke(CertSealResult(it.resultCode, it.resultMsg))
    }
}
