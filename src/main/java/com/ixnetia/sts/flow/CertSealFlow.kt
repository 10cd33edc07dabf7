/*
 * Drives certificate sealing. startSeal stores activity, pn and callback in the object's fields.
 * It stops with 10506 when the cached PIN reset status is 4. Otherwise it either starts
 * verifyIdentity when vps is "1" or sends the seal request at once. After verification, the
 * handleResult override calls requestSeal on result code 1 or reports the failure, so it relies on
 * the fields set by the latest startSeal call.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CertSealResult
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

/**
 * 证书签章流程封装
 */
object CertSealFlow: VerifyFlow() {

    /** This object itself, for callers that reach it as CertSealFlow.instance. */
    val instance: CertSealFlow get() = this
    private lateinit var activity: Activity
    private lateinit var pn: String
    private lateinit var callback: (CertSealResult) -> Unit

    /**
     * 启动签章
     *
     * @param ac 当前 Activity
     * @param callback 签章结果回调
     * @param result 预处理结果
     */
    fun startSeal(
        ac: Activity,
        pn: String,
        callback: (CertSealResult) -> Unit,
        result: PreprocessedResult
    ) {
        this.activity = ac
        this.pn = pn
        this.callback = callback

        // 1. 检查 PIN 码重置状态
        if (StsCacheUtil.getResetApplyStatus(activity) == 4) {
            callback(CertSealResult(10506, "请完成PIN码的重置"))
            return
        }

        // 2. 检查是否需要先验证身份
        if ("1" == result.vps) {
            verifyIdentity(activity)
        } else {
            // 不需要验证 -> 直接请求签章
            requestSeal()
        }
    }

    /**
     * 发起签章请求
     */
    private fun requestSeal() {
        // The nonce and time are recomputed on each call, so the request sent after verification
        // gets new values.
        val params = HashMap<String, String>().apply {
            put("app_key", StsCacheUtil.getAppKey(activity))
            put("secret_key", StsCacheUtil.getSecretKey(activity))
            put("pn", pn)
            put("type", "1")
            put("data_id", StsCacheUtil.getUniqueId(activity))
            put("data_base64", StsCacheUtil.getSignPrivateKey(activity))
            put("phone_info", StsBaseUtil.getDeviceIdentification(activity))
            put("nonce", StsBaseUtil.getRandomNumber())
            put("time", System.currentTimeMillis().toString())
        }
        // The caller's callback goes directly to CertApi.sealDocument, so the seal outcome never
        // passes through this object.
        CertApi.sealDocument(activity, params, callback)
    }

    override fun handleResult(result: CommonResult) {
        if (result.resultCode == 1) {
            requestSeal()
        } else {
            callback(CertSealResult(result.resultCode, result.resultMsg))
        }
    }
}
