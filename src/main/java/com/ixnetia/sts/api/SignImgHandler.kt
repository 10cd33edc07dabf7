/*
 * Ignores the incoming result and first fetches an existing sign image through
 * StsClient.getSignImage. Result code 1 goes straight to the callback, and any other result falls
 * back to StsClient.signImageWithSetting with the optional setting.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.SignImgResult
import com.ixnetia.sts.models.StsSignImgSetting

/**
 * 获取签名图片
 */
internal class SignImgHandler(
    private val activity: Activity,
    private val callback: (SignImgResult) -> Unit,
    private val stsSignImgSetting: StsSignImgSetting?
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        StsClient.getSignImage(activity) { signImgResult: SignImgResult ->
            if (signImgResult.resultCode == 1) callback.invoke(signImgResult)
            else StsClient.signImageWithSetting(activity, stsSignImgSetting, callback)
        }
    }

}
