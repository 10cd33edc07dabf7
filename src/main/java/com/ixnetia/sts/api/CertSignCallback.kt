/*
 * Chains a signing request behind two checks: the incoming result must be 10503, which leads to
 * StsClient.preprocess for pn, and the preprocess result must be 1, which starts
 * SignFlow.startSign with the data, its format and type. A failure at either check reaches the
 * caller as a CertSignResult carrying that step's code and message.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.SignFlow
import com.ixnetia.sts.models.CertSignResult
import com.ixnetia.sts.models.CommonResult

internal class CertSignCallback(
    private val activity: Activity,
    private val pn: String,
    private val data: String,
    private val dataFormat: String,
    private val dataType: String,
    private val callback: (CertSignResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503)
            StsClient.instance.preprocess(activity, pn) {
                if (it.resultCode == 1)
                    SignFlow.instance.startSign(
                        activity,
                        data,
                        dataFormat,
                        dataType,
                        pn,
                        callback,
                        it
                    )
                else
                    callback.invoke(CertSignResult(it.resultCode, it.resultMsg))
            }
        else
            callback.invoke(CertSignResult(it.resultCode, it.resultMsg))
    }

}
