/*
 * Runs a personal certificate application from the preprocessing check until a certificate is
 * issued or another screen takes over. applyCert and applyCertWithPin send the same preprocessing
 * request, reject blacklisted or unknown users with 10102, optionally confirm through a dialog,
 * and then dispatch on the auci and spi values of the preprocessing result. Depending on those
 * values the flow requests the certificate from the server, opens StsInputPinActivity or opens
 * PersonalAuthActivity. Both dispatch steps store the caller's callback in the shared field before
 * any hand-off.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.callback.NetworkCallback
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.models.StsUserInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.PersonalAuthActivity
import com.ixnetia.sts.view.StsInputPinActivity

object UserCertApplyHelper {

    /**
     * This field is set by dispatchResult and dispatchPinResult to the latest caller's callback.
     * On this singleton a second application started before the first finishes replaces it, and
     * reading it before either dispatch has run throws UninitializedPropertyAccessException.
     */
    lateinit var callback: (ApplyCertResult) -> Unit

    /**
     * 预处理要求弹框时，展示提示信息，由用户选择拒绝或同意继续申请
     */
    private fun showPopupDialog(
        activity: Activity,
        message: String,
        stsUserInfo: StsUserInfo,
        preResult: PreprocessedResult,
        callback: (ApplyCertResult) -> Unit
    ) {
        // Reject answers 10514 and nothing else runs; agree continues with the same preprocessing
        // result, as if no dialog had been needed.
        AlertDialog.Builder(activity)
            .setTitle("提示")
            .setMessage(message)
            .setNegativeButton("拒绝") { _, _ ->
                callback.invoke(
                    ApplyCertResult(
                        10514,
                        "用户拒绝"
                    )
                )
            }
            .setPositiveButton("同意") { _, _ ->
                // 继续后续逻辑
                dispatchResult(activity, stsUserInfo, callback, preResult)
            }
            .create()
            .show()
    }

    /**
     * 预处理要求弹框时，展示提示信息，由用户选择拒绝或同意继续申请（带 PIN）
     */
    private fun showPinPopupDialog(
        activity: Activity,
        pin: String,
        biometricFlag: Boolean,
        message: String,
        stsUserInfo: StsUserInfo,
        preResult: PreprocessedResult,
        callback: (ApplyCertResult) -> Unit
    ) {
        // Offers the same choice as showPopupDialog, but agree goes on with the PIN and biometric
        // flag the caller already supplied.
        AlertDialog.Builder(activity)
            .setTitle("提示")
            .setMessage(message)
            .setNegativeButton("拒绝") { _, _ ->
                callback.invoke(
                    ApplyCertResult(
                        10514,
                        "用户拒绝"
                    )
                )
            }
            .setPositiveButton("同意") { _, _ ->
                // 继续后续逻辑
                dispatchPinResult(activity, pin, biometricFlag, stsUserInfo, callback, preResult)
            }
            .create()
            .show()
    }

    /**
     * This is the starting point when no PIN is known yet. The preprocessing request carries only
     * name, card number, card type and device data; the full user details are sent later by
     * dispatchResult.
     */
    fun applyCert(activity: Activity, stsUserInfo: StsUserInfo, callback: (ApplyCertResult) -> Unit) {
        val params = HashMap<String, String>()
        params["app_key"] = StsCacheUtil.getAppKey(activity)
        params["secret_key"] = StsCacheUtil.getSecretKey(activity)
        params["cert_category"] = "USER"
        params["user_name"] = stsUserInfo.userName
        params["card_num"] = stsUserInfo.cardNum
        params["card_type"] = stsUserInfo.cardType
        params["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
        params["nonce"] = StsBaseUtil.getRandomNumber()
        params["time"] = System.currentTimeMillis().toString()

        // Only resultCode 1 reaches the checks below; any other code goes to the caller with the
        // preprocessing message.
        CertApi.instance.preprocessCert(activity, params) { preRes ->
            if (preRes.resultCode == 1) {
                val blackRes = preRes.black
                val whiteRes = preRes.white
                val popupRes = preRes.popup
                val popupMsg = preRes.popupMsg
                // The checks run in this order and the first match wins: for example, black "true"
                // with popup "true" gives 10102 without a dialog. The flags are compared as
                // strings, so a missing or differently spelled value matches none and falls
                // through; white must be exactly "false" to reject.
                when {
                    "true" == blackRes -> {
                        callback.invoke(ApplyCertResult(10102,"用户已被注销，无法申请证书"))
                    }
                    "false" == whiteRes -> {
                        callback.invoke(ApplyCertResult(10102,"用户信息不存在，无法申请证书"))
                    }
                    "true" == popupRes -> {
                        // The dialog shows popupMsg, and the flow waits until the user taps a
                        // button.
                        showPopupDialog(activity, popupMsg, stsUserInfo, preRes, callback)
                    }
                    else -> {
                        dispatchResult(activity, stsUserInfo, callback, preRes)
                    }
                }
            } else {
                callback.invoke(ApplyCertResult(preRes.resultCode, preRes.resultMsg))
            }
        }
    }

    /**
     * Routes on auci: 2 or 3 requests the certificate here, after a PIN screen when spi is "1"; 4,
     * 5 or 6 opens PersonalAuthActivity. Any other value, "" included, neither calls the server
     * nor opens a screen, so this method invokes no callback.
     */
    private fun dispatchResult(
        activity: Activity,
        stsUserInfo: StsUserInfo,
        callback: (ApplyCertResult) -> Unit,
        preRes: PreprocessedResult
    ) {
        // The callback is stored before any branch, so it is in place even when the flow leaves
        // through an activity start.
        this@UserCertApplyHelper.callback = callback
        val auci = preRes.auci
        val spi = preRes.spi
        if (auci == "2" || auci == "3") {
            if (spi == "1") {
                // The PIN screen receives the user info and certType 10010 and carries the
                // application on; this method answers nothing on this path.
                val intent = Intent(activity, StsInputPinActivity::class.java)
                intent.putExtra("stsUserInfo", stsUserInfo)
                intent.putExtra("certType", 10010)
                activity.startActivity(intent)
                // Nothing more happens here, and the auci 4 to 6 check below could not match on
                // this path.
                return
            } else {
                // Unlike preprocessing, the full application request adds department, phone, city,
                // email and the three extension fields, and sends an empty unique_mark.
                val params = HashMap<String, String>()
                params["app_key"] = StsCacheUtil.getAppKey(activity)
                params["secret_key"] = StsCacheUtil.getSecretKey(activity)
                params["cert_category"] = "USER"
                params["dept_no"] = stsUserInfo.departmentNo
                params["user_name"] = stsUserInfo.userName
                params["card_type"] = stsUserInfo.cardType
                params["card_num"] = stsUserInfo.cardNum
                params["phone_num"] = stsUserInfo.phoneNum
                params["user_city"] = stsUserInfo.userCity
                params["user_email"] = stsUserInfo.userEmail
                params["cert_ext2"] = stsUserInfo.certExt2
                params["cert_ext3"] = stsUserInfo.certExt3
                params["cert_ext4"] = stsUserInfo.certExt4
                params["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
                params["version"] = "56"
                params["equipment_type"] = "android"
                params["unique_mark"] = ""
                params["nonce"] = StsBaseUtil.getRandomNumber()
                params["time"] = System.currentTimeMillis().toString()
                params["ci"] = "a"

                CertApi.instance.getCertInfo(activity, params, object : NetworkCallback {
                    override fun onNetworkFailure(resultCode: Int, result: String) {
                        callback.invoke(
                            ApplyCertResult(resultCode, result)
                        )
                    }

                    // The reply string is passed on only as the message. The two certificates and
                    // the sign certificate info are read from StsCacheUtil at this moment, so the
                    // result carries whatever the cache holds once the request has succeeded.
                    override fun onNetworkSuccess(resultCode: Int, result: String) {
                        val encCert = StsCacheUtil.getEncCert(activity)
                        val signCert = StsCacheUtil.getSignCert(activity)
                        val signCertSn = StsCacheUtil.getSignCertInfo(activity)
                        val apply = ApplyCertResult(
                            resultCode,
                            result,
                            encCert,
                            signCert,
                            signCertSn,
                            stsUserInfo
                        )
                        callback.invoke(apply)
                    }

                })
            }
        }
        // The authentication screen receives the user info, spi and at and carries the flow on, so
        // no callback is invoked on this path.
        if (auci == "4" || auci == "5" || auci == "6") {
            val at = preRes.at
            val intent = Intent(activity, PersonalAuthActivity::class.java)
            intent.putExtra("stsUserInfo", stsUserInfo)
            intent.putExtra("spi", spi)
            intent.putExtra("at", at)
            // Only auci 6 adds bothAuth; 4 and 5 send the same extras without it.
            if (auci == "6") {
                intent.putExtra("bothAuth", true)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Runs the same preprocessing and checks as applyCert for a caller that already has the PIN
     * and biometric choice; those two values travel through the dialog into dispatchPinResult.
     */
    fun applyCertWithPin(
        activity: Activity,
        pin: String,
        biometricFlag: Boolean,
        stsUserInfo: StsUserInfo,
        callback: (ApplyCertResult) -> Unit
    ) {
        val params = HashMap<String, String>()
        params["app_key"] = StsCacheUtil.getAppKey(activity)
        params["secret_key"] = StsCacheUtil.getSecretKey(activity)
        params["cert_category"] = "USER"
        params["user_name"] = stsUserInfo.userName
        params["card_num"] = stsUserInfo.cardNum
        params["card_type"] = stsUserInfo.cardType
        params["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
        params["nonce"] = StsBaseUtil.getRandomNumber()
        params["time"] = System.currentTimeMillis().toString()

        CertApi.instance.preprocessCert(activity, params) { preRes ->
            if (preRes.resultCode == 1) {
                val blackRes = preRes.black
                val whiteRes = preRes.white
                val popupRes = preRes.popup
                val popupMsg = preRes.popupMsg
                when {
                    "true" == blackRes -> {
                        callback.invoke(ApplyCertResult(10102, "用户已被注销，无法申请证书"))
                    }

                    "false" == whiteRes -> {
                        callback.invoke(ApplyCertResult(10102, "用户信息不存在，无法申请证书"))
                    }

                    "true" == popupRes -> {
                        showPinPopupDialog(
                            activity,
                            pin,
                            biometricFlag,
                            popupMsg,
                            stsUserInfo,
                            preRes,
                            callback
                        )
                    }

                    else -> {
                        dispatchPinResult(activity, pin, biometricFlag, stsUserInfo, callback, preRes)
                    }
                }
            } else {
                callback.invoke(ApplyCertResult(preRes.resultCode, preRes.resultMsg))
            }
        }
    }

    /**
     * Works like dispatchResult but never opens the PIN screen: with auci 2 or 3 the certificate
     * is always requested here, and with 4 to 6 the PIN and flag go to PersonalAuthActivity as
     * extras. Other auci values do nothing and answer nothing.
     */
    private fun dispatchPinResult(
        activity: Activity,
        pin: String,
        biometricFlag: Boolean,
        stsUserInfo: StsUserInfo,
        callback: (ApplyCertResult) -> Unit,
        preRes: PreprocessedResult
    ) {
        this@UserCertApplyHelper.callback = callback
        val auci = preRes.auci
        val spi = preRes.spi
        if (auci == "2" || auci == "3") {
            // When spi is "1", the MD5 of the PIN and the biometric flag are cached before
            // getCertInfo is called, so both are stored when the request starts. With any other
            // spi the PIN is not stored, and the request goes out the same way.
            if (spi == "1") {
                StsCacheUtil.setPIN(
                    activity,
                    StsBaseUtil.getMd5Str(pin)
                )
                StsCacheUtil.setFingerprintFlag(activity, biometricFlag)
            }

            // Uses the same request fields as dispatchResult, including the empty unique_mark.
            val params = HashMap<String, String>()
            params["app_key"] = StsCacheUtil.getAppKey(activity)
            params["secret_key"] = StsCacheUtil.getSecretKey(activity)
            params["cert_category"] = "USER"
            params["dept_no"] = stsUserInfo.departmentNo
            params["user_name"] = stsUserInfo.userName
            params["card_type"] = stsUserInfo.cardType
            params["card_num"] = stsUserInfo.cardNum
            params["phone_num"] = stsUserInfo.phoneNum
            params["user_city"] = stsUserInfo.userCity
            params["user_email"] = stsUserInfo.userEmail
            params["cert_ext2"] = stsUserInfo.certExt2
            params["cert_ext3"] = stsUserInfo.certExt3
            params["cert_ext4"] = stsUserInfo.certExt4
            params["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
            params["version"] = "56"
            params["equipment_type"] = "android"
            params["unique_mark"] = ""
            params["nonce"] = StsBaseUtil.getRandomNumber()
            params["time"] = System.currentTimeMillis().toString()
            params["ci"] = "a"

            val apiCallback = (object : NetworkCallback {
                override fun onNetworkFailure(resultCode: Int, result: String) {
                    callback.invoke(
                        ApplyCertResult(resultCode, result)
                    )
                }

                // As in dispatchResult, the certificates come from the cache at the time of
                // success, not from the reply.
                override fun onNetworkSuccess(resultCode: Int, result: String) {
                    val encCert = StsCacheUtil.getEncCert(activity)
                    val signCert = StsCacheUtil.getSignCert(activity)
                    val signCertSn = StsCacheUtil.getSignCertInfo(activity)
                    val apply = ApplyCertResult(
                        resultCode,
                        result,
                        encCert,
                        signCert,
                        signCertSn,
                        stsUserInfo
                    )
                    callback.invoke(apply)
                }

            })
            CertApi.instance.getCertInfo(activity, params, apiCallback)

        }
        if (auci == "4" || auci == "5" || auci == "6") {
            val at = preRes.at
            val intent = Intent(activity, PersonalAuthActivity::class.java)
            intent.putExtra("stsUserInfo", stsUserInfo)
            intent.putExtra("spi", spi)
            intent.putExtra("at", at)
            if (auci == "6") {
                intent.putExtra("bothAuth", true)
            }
            // The PIN is handed on as the caller gave it, not in the MD5 form cached in the auci 2
            // or 3 branch.
            intent.putExtra("pin", pin)
            intent.putExtra("biometricFlag", biometricFlag)
            activity.startActivity(intent)
        }
    }
}
