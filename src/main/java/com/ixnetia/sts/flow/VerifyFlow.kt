/*
 * Checks identity before a protected action. The PIN keyboard is used unless the fingerprint flag
 * is set, in which case biometrics are tried first, and results reach the subclass's handleResult.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsBiometricUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.util.StsKeyboardUtil
import com.ixnetia.sts.util.StsToastUtil

abstract class VerifyFlow {

    fun verifyIdentity(activity: Activity) {
        // Wrapping handleResult lets the keyboard report to whichever subclass started the check.
        val keyboardCallback = fun(result: CommonResult) = handleResult(result)
        if (!StsCacheUtil.getFingerprintFlag(activity)) {
            StsKeyboardUtil.init(activity, keyboardCallback)
        } else {
            StsBiometricUtil.verifyBiometric(activity) { success, resetBiometric, msg ->
                if (success) {
                    // Biometric success is reported as code 1, the value both subclasses here
                    // treat as success.
                    handleResult(CommonResult(1, "成功"))
                } else {
                    // 生物识别失败时回退到PIN码键盘
                    if (resetBiometric) {
                        StsBiometricUtil.resetBiometricStatus(activity)
                    }
                    StsToastUtil.showToastLongTime(activity, msg)
                    StsKeyboardUtil.init(activity, keyboardCallback)
                }
            }
        }
    }

    abstract fun handleResult(result: CommonResult)

}
