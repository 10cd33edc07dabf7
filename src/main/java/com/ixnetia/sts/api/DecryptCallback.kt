/*
 * On result code 10503 it preprocesses for pn. If that returns 1, it starts DecryptFlow with the
 * data, format, type and final callback. Any other code, from either step, reaches the caller as a
 * CertDecryptResult.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.DecryptFlow
import com.ixnetia.sts.models.CertDecryptResult
import com.ixnetia.sts.models.CommonResult

internal class DecryptCallback(
    private val activity: Activity,
    private val pn: String,
    private val decData: String,
    private val dataFormat: String,
    private val dataType: String,
    private val callback: (CertDecryptResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503)
            StsClient.instance.preprocess(activity, pn) {
                // Here it is the preprocessing result, which hides the outer one. Its code is the
                // one tested, and it is what startDecrypt receives as its last argument.
                if (it.resultCode == 1)
                    DecryptFlow.startDecrypt(
                        activity,
                        decData,
                        dataFormat,
                        dataType,
                        callback,
                        it
                    )
                else
                    callback.invoke(CertDecryptResult(it.resultCode, it.resultMsg))
            }
        else
            callback.invoke(CertDecryptResult(it.resultCode, it.resultMsg))
    }

}
