/*
 * Ignores the incoming result and launches SignImgLauncher.startWithoutServer with the optional
 * sign image setting, so the SignImgResult from that launcher goes directly to the caller's
 * callback.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.SignImgLauncher
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.SignImgResult
import com.ixnetia.sts.models.StsSignImgSetting

internal class SignImgSettingHandler(
    private val activity: Activity,
    private val stsSignImgSetting: StsSignImgSetting?,
    private val callback: (SignImgResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        SignImgLauncher.startWithoutServer(activity, stsSignImgSetting, callback)
    }

}
