/*
 * Gates a certificate login on the preceding result: only code 10503 goes on to
 * StsClient.preprocess for the same pn, and only a preprocess result of 1 starts
 * CertLoginFlow.startLogin. Any other code at either step is copied into a CertLoginResult for the
 * caller.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.CertLoginFlow
import com.ixnetia.sts.models.CertLoginResult
import com.ixnetia.sts.models.CommonResult

internal class CertLoginCallback(
    private val activity: Activity,
    private val pn: String,
    private val data: String,
    private val dataFormat: String,
    private val dataType: String,
    private val callback: (CertLoginResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503)
            StsClient.instance.preprocess(activity, pn) {
                // Here it is the preprocess result, which shadows the outer one and is what
                // startLogin receives.
                if (it.resultCode == 1)
                    CertLoginFlow.instance.startLogin(
                        activity,
                        data,
                        dataFormat,
                        dataType,
                        pn,
                        callback,
                        it
                    )
                else
                    callback.invoke(CertLoginResult(it.resultCode, it.resultMsg))
            }
        else
            callback.invoke(CertLoginResult(it.resultCode, it.resultMsg))
    }

}
