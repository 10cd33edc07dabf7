/*
 * Opens the signature pad in its server-upload mode once a step has finished, passing on the
 * setting and the caller's callback, which receives the pad's SignImgResult.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.flow.SignImgLauncher
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.SignImgResult
import com.ixnetia.sts.models.StsSignImgSetting

/**
 * 设置签章图片（签名画板）：画板生成的图片上传到服务端后返回
 */
internal class SignImgSettingRequestCallback(
    private val activity: Activity,
    private val stsSignImgSetting: StsSignImgSetting?,
    private val callback: (SignImgResult) -> Unit
) : (CommonResult) -> Unit {

    /**
     * The incoming result is not inspected, so every code, failure codes included, opens the pad.
     */
    override fun invoke(it: CommonResult) {
        SignImgLauncher.startWithServer(activity, stsSignImgSetting, callback)
    }

}
