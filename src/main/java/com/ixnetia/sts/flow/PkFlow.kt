/*
 * Extends VerifyFlow with prepareKit, which ends in onTokenReady either at once with "-1" and
 * false or with the values StsPKCacheUtil.init passes to its callback.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.util.StsPKCacheUtil

abstract class PkFlow : VerifyFlow() {

    fun prepareKit(activity: Activity, kit: String) {
        // 已设置不再提示时跳过私钥缓存提示框
        if (StsCacheUtil.getPKCacheDialogHintFlag(activity)) {
            onTokenReady("-1", false)
        } else {
            StsPKCacheUtil.init(activity, kit) { time, z -> onTokenReady(time, z) }
        }
    }

    abstract fun onTokenReady(time: String, z: Boolean)

}
