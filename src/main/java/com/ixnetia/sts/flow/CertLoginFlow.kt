/*
 * Drives certificate login. startLogin stores its arguments in the object's fields and checks the
 * cached PIN reset status. It then uses the preprocess flags vpl, kii and ksit to choose between
 * verifyIdentity, prepareKit and sending the login at once. The flow continues in the overrides
 * handleResult and onTokenReady, which read the same fields, so startLogin must run first and each
 * call replaces the state of the previous one. onTokenReady builds the login request and passes
 * the caller's callback to CertApi.loginCert.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import android.text.TextUtils
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CertLoginResult
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

/**
 * 证书登录流程封装
 */
object CertLoginFlow: PkFlow() {

    /** This object itself, for callers that reach it as CertLoginFlow.instance. */
    val instance: CertLoginFlow get() = this
    private lateinit var activity: Activity
    private lateinit var data: String
    private lateinit var dataFormat: String
    private lateinit var dataType: String
    private lateinit var pn: String
    private lateinit var callback: (CertLoginResult) -> Unit

    // 预处理后的缓存参数
    private lateinit var kii: String
    /**
     * kii and kit outlive startLogin because handleResult repeats the kii decision after
     * verification.
     */
    private lateinit var kit: String

    /**
     * 启动登录
     *
     * @param ac 当前 Activity
     * @param dataStr 数据
     * @param dataFormatStr 数据格式
     * @param dataTypeStr 数据类型
     * @param callback 登录结果回调
     * @param result 预处理结果
     */
    fun startLogin(
        ac: Activity,
        dataStr: String,
        dataFormatStr: String,
        dataTypeStr: String,
        pn: String,
        callback: (CertLoginResult) -> Unit,
        result: PreprocessedResult
    ) {
        this.activity = ac
        this.data = dataStr
        this.dataFormat = dataFormatStr
        this.dataType = dataTypeStr

        this.pn = pn
        this.callback = callback

        // These are checked after the fields are stored, so rejected values remain in them;
        // dataFormat is never checked.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(dataType)) {
            callback(CertLoginResult(10501, "参数不全或为空"))
            return
        }

        // 1. 检查 PIN 码重置状态
        if (StsCacheUtil.getResetApplyStatus(activity) == 4) {
            callback(CertLoginResult(10506, "请完成PIN码的重置"))
            return
        }

        // 2. 读取预处理结果
        val vpl = result.vpl
        kii = result.kii
        kit = result.kit
        val ksit = result.ksit

        // 3. 逻辑分支
        if ("1" == kii) {
            // For example, kii "1", ksit "0" and vpl "0" calls prepareKit(kit). By contrast, kii
            // "1" with ksit "1" logs in directly and skips verification even when vpl is "1".
            if ("0" == ksit) {
                if ("1" == vpl) {
                    verifyIdentity(activity)
                } else {
                    prepareKit(activity, kit)
                }
            } else {
                // 直接登录
                onTokenReady("-1", false)
            }
        } else {
            if ("1" == vpl) {
                verifyIdentity(activity)
            } else {
                // 直接登录
                onTokenReady("-1", false)
            }
        }
    }

    override fun onTokenReady(time: String, tokenAttach: Boolean) {
        val params = HashMap<String, String>()
        params["app_key"] = StsCacheUtil.getAppKey(activity)
        params["secret_key"] = StsCacheUtil.getSecretKey(activity)
        params["unique_id"] = StsCacheUtil.getUniqueId(activity)
        params["sign_private_key"] = StsCacheUtil.getSignPrivateKey(activity)
        // Line breaks are removed before sending, so "ab\r\ncd" is sent as "abcd".
        params["data"] = data.replace("\n", "").replace("\r", "")
        params["data_format"] = dataFormat
        params["data_type"] = dataType
        params["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
        params["version"] = "56"
        params["equipment_type"] = "android"
        // Callers that skip the kit step pass "-1" here.
        params["token_time"] = time
        params["pn"] = pn
        params["nonce"] = StsBaseUtil.getRandomNumber()
        params["time"] = System.currentTimeMillis().toString()
        // The first part is always "false", and tokenAttach true yields "false|true".
        params["token_attach"] = String.format("false|%s", if (tokenAttach) "true" else "false")

        CertApi.loginCert(activity, params, callback)
    }

    override fun handleResult(result: CommonResult) {
        // After verification succeeds, kii "1" still requires prepareKit; otherwise login goes
        // ahead with token time "-1".
        if (result.resultCode == 1) {
            if ("1" == kii) {
                prepareKit(activity, kit)
            } else {
                // 直接登录
                onTokenReady("-1", false)
            }
        } else {
            callback(CertLoginResult(result.resultCode, result.resultMsg))
        }
    }
}
