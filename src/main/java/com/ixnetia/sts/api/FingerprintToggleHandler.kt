/*
 * Turns fingerprint unlocking on or off after an earlier check reports 10503, running a chain of
 * guards that each report their own code and stop. The cached PIN is checked first, so a missing
 * PIN yields 10307 even when the incoming result is not 10503. Next come the result code, the
 * Android version, fingerprint hardware and enrolled fingerprints, and each of the last three
 * failures also clears the cached fingerprint flag. Only when the requested state differs from the
 * cached flag does it call StsBiometricUtil, and the shared completion lambda stores the new flag.
 */
package com.ixnetia.sts.api

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsBiometricUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.util.StsKeyboardUtil

/**
 *  未设置 PIN 码时直接返回
 *  10503 -> 调用 [StsBiometricUtil.closeBiometric] [StsBiometricUtil.openBiometric] 开启或关闭指纹
 *  其余结果直接返回
 */
internal class FingerprintToggleHandler(
    private val activity: Activity,
    private val callback: (CommonResult) -> Unit,
    private val open: Boolean
) : (CommonResult) -> Unit {
    override fun invoke(it: CommonResult) {
        if (TextUtils.isEmpty(StsCacheUtil.getPIN(activity))) {
            callback.invoke(CommonResult(10307, "未设置PIN码"))
            return
        }
        if (it.resultCode != 10503) {
            callback.invoke(it)
            return
        }
        // 版本判断
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StsCacheUtil.setFingerprintFlag(activity, false)
            callback.invoke(CommonResult(10203,
                "Android6.0以下系统不支持生物识别功能"))
            return
        }

        val fingerprintManagerCompat: FingerprintManagerCompat =
            FingerprintManagerCompat.from(activity)
        if (!fingerprintManagerCompat.isHardwareDetected) {
            StsCacheUtil.setFingerprintFlag(activity, false)
            callback.invoke(CommonResult(10203, "此设备不支持生物识别功能"))
            return
        }

        if (!fingerprintManagerCompat.hasEnrolledFingerprints()) {
            StsCacheUtil.setFingerprintFlag(activity, false)
            callback.invoke(CommonResult(10203, "此设备未注册过生物特征"))
            return
        }
        // Asking for the state that is already cached, for example open = true while the flag is
        // already true, returns 10304 without calling any biometric code.
        if (StsCacheUtil.getFingerprintFlag(activity) == open) {
            callback.invoke(
                CommonResult(
                    10304,
                    "状态未更改，传入标识与之前重复"
                )
            )
            return
        }

        // The flag is written only on success, so a failed toggle keeps the old state; when
        // needReset is set, the stored biometric status is also reset before 10305 is reported
        // with the given message.
        val setPayPwdCallback: (Boolean, Boolean, String) -> Unit =
            { success: Boolean, needReset: Boolean, msg: String ->
                if (success) {
                    StsCacheUtil.setFingerprintFlag(activity, open)
                    callback.invoke(CommonResult(1, "成功"))
                } else {
                    if (needReset) {
                        StsBiometricUtil.resetBiometricStatus(activity)
                    }
                    callback.invoke(
                        CommonResult(
                            10305,
                            msg
                        )
                    )
                }
            }

        if (!open) {
            StsBiometricUtil.closeBiometric(activity, setPayPwdCallback)
        } else {
            // Opening first runs the keyboard flow; any result code other than 1 is returned to
            // the caller as is, and openBiometric is never called.
            StsKeyboardUtil.init(activity) { keyboardCommonResult: CommonResult ->
                if (keyboardCommonResult.resultCode == 1) StsBiometricUtil.openBiometric(
                    activity,
                    setPayPwdCallback
                )
                else callback.invoke(keyboardCommonResult)
            }
        }

    }

}
