/*
 * Runs the application for a VH certificate as a chain of asynchronous steps. applyCert sends a
 * preprocess request, and its result leads to one of three outcomes: an immediate failure, a
 * confirmation dialog, or startCertApply. startCertApply reads the avci and spi policy values. It
 * then either opens the PIN entry screen or submits the application directly, using the fields
 * built by getCertInfoParams. The PIN screen path returns no result here, so the caller's callback
 * is first saved in the object's public callback field, and each new application overwrites the
 * saved one.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.callback.NetworkCallback
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.models.StsVHInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.StsInputPinActivity

/**
 * 申请证书流程封装
 */
object ApplyCertFlow {
    /**
     * 申请证书
     * 步骤：预处理 -> (可选弹框) -> 输入PIN码 或 直接提交申请
     *
     * @param activity 当前 Activity
     * @param stsVHInfo VH 证书信息
     * @param callback 最终结果回调
     */
    fun applyCert(
        activity: Activity,
        stsVHInfo: StsVHInfo,
        callback: (ApplyCertResult) -> Unit
    ) {
        // 1. 执行申请预处理接口
        val params = HashMap<String, String>().apply {
            put("app_key", StsCacheUtil.getAppKey(activity))
            put("secret_key", StsCacheUtil.getSecretKey(activity))
            put("cert_category", "VH")
            put("user_name", stsVHInfo.userName)
            put("cert_o", stsVHInfo.certO)
            put("phone_info", StsBaseUtil.getDeviceIdentification(activity))
            // The nonce and time are made per request, so the preprocess and apply requests never
            // share them.
            put("nonce", StsBaseUtil.getRandomNumber())
            put("time", System.currentTimeMillis().toString())
        }

        CertApi.preprocessCert(activity, params) { result ->
            if (result.resultCode == 1) {
                // 2. 处理预处理结果中的黑白名单/弹窗
                val isBlack = result.black
                val isWhite = result.white
                val popup = result.popup
                val popupMsg = result.popupMsg

                // The checks run in this order, so a blacklisted user is rejected even if popup is
                // also "true". Only the exact strings "true" or "false" match; null or any other
                // text falls through to the next check.
                if ("true" == isBlack) {
                    callback(ApplyCertResult(10102, "用户已被注销，无法申请证书"))
                } else if ("false" == isWhite) {
                    callback(ApplyCertResult(10102, "用户信息不存在，无法申请证书"))
                } else if ("true" == popup) {
                    // 需要弹窗确认
                    showPopupDialog(activity, popupMsg, stsVHInfo, result, callback)
                } else {
                    // 正常后续流程
                    startCertApply(activity, stsVHInfo, callback, result)
                }
            } else {
                // Any resultCode other than 1 hands the server's code and message straight to the
                // caller.
                callback(ApplyCertResult(result.resultCode, result.resultMsg))
            }
        }
    }

    private fun showPopupDialog(
        activity: Activity,
        message: String,
        stsVHInfo: StsVHInfo,
        result: PreprocessedResult,
        callback: (ApplyCertResult) -> Unit
    ) {
        // Rejecting reports 10514, and agreeing continues exactly like the no-popup branch with
        // the same preprocess result. No cancel listener is set, so dismissing the dialog with
        // Back calls neither.
        AlertDialog.Builder(activity)
            .setTitle("提示")
            .setMessage(message)
            .setNegativeButton("拒绝") { _, _ ->
                callback(ApplyCertResult(10514, "用户拒绝"))
            }
            .setPositiveButton("同意") { _, _ ->
                startCertApply(activity, stsVHInfo, callback, result)
            }
            .show()
    }

    private fun startCertApply(
        activity: Activity,
        stsVHInfo: StsVHInfo,
        callback: (ApplyCertResult) -> Unit,
        result: PreprocessedResult
    ) {
        // This is stored before branching because the PIN screen path ends without a result.
        // Reading the field before this line runs throws UninitializedPropertyAccessException.
        this.callback = callback
        // 3. 读取策略参数
        val avci = result.avci
        val spi = result.spi

        // Only avci "2" or "3" goes further, and any other value, including null, returns without
        // calling callback. Inside this branch, spi "1" selects PIN entry and anything else
        // selects direct submission.
        if ("2" == avci || "3" == avci) {
            if ("1" == spi) {
                // 跳转输入PIN码页面
                val intent = Intent(activity, StsInputPinActivity::class.java).apply {
                    putExtra("stsVHInfo", stsVHInfo)
                    putExtra("certType", 10012)
                }
                activity.startActivity(intent)
            } else {
                // 直接提交申请请求
                val params = getCertInfoParams(activity, stsVHInfo)
                CertApi.getCertInfo(activity, params, object : NetworkCallback {
                    override fun onNetworkSuccess(code: Int, msg: String) {
                        // The certificates are read from StsCacheUtil, because the success
                        // callback itself carries only a code and a message.
                        val encCert = StsCacheUtil.getEncCert(activity)
                        val signCert = StsCacheUtil.getSignCert(activity)
                        val signCertInfo = StsCacheUtil.getSignCertInfo(activity)
                        callback(ApplyCertResult(code, msg, encCert, signCert, signCertInfo, stsVHInfo))
                    }

                    override fun onNetworkFailure(code: Int, msg: String) {
                        callback(ApplyCertResult(code, msg))
                    }
                })
            }
        }
    }

    // 申请请求参数
    private fun getCertInfoParams(activity: Activity, stsVHInfo: StsVHInfo): HashMap<String, String> {
        // Repeats the preprocess fields and adds the remaining subject fields from stsVHInfo, the
        // client version and platform, and a fresh nonce and time.
        return HashMap<String, String>().apply {
            put("app_key", StsCacheUtil.getAppKey(activity))
            put("secret_key", StsCacheUtil.getSecretKey(activity))

            put("cert_category", "VH")
            put("user_name", stsVHInfo.userName)
            put("cert_o", stsVHInfo.certO)
            put("cert_ou", stsVHInfo.certOu)
            put("cert_s", stsVHInfo.certS)
            put("cert_l", stsVHInfo.certL)
            put("cert_e", stsVHInfo.certE)
            put("cert_ext2", stsVHInfo.certExt2)
            put("cert_ext3", stsVHInfo.certExt3)
            put("cert_ext4", stsVHInfo.certExt4)

            put("phone_info", StsBaseUtil.getDeviceIdentification(activity))
            put("version", "56")
            put("equipment_type", "android")
            put("nonce", StsBaseUtil.getRandomNumber())
            put("time", System.currentTimeMillis().toString())
            put("ci", "a")
        }
    }

    // 保存的申请结果回调
    lateinit var callback: (ApplyCertResult) -> Unit
}
