/*
 * Signs data as a singleton flow. startSign stores its arguments and the kii and kit values from
 * the preprocessed result, rejects bad input, and then picks a path to onTokenReady, which builds
 * the signing map and sends it to CertApi.signCert. The path can pass through verifyIdentity,
 * whose success reaches handleResult, and through prepareKit, which supplies the token time and
 * flag.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CertSignResult
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

object SignFlow : PkFlow() {

    /** This object itself, for callers that reach it as SignFlow.instance. */
    val instance: SignFlow get() = this

    private lateinit var activity: Activity
    private lateinit var data: String
    private lateinit var dataFormat: String
    private lateinit var dataType: String
    private lateinit var pn: String
    private lateinit var callback: (CertSignResult) -> Unit

    private lateinit var kii: String
    private lateinit var kit: String

    fun startSign(
        ac: Activity,
        dataStr: String,
        dataFormatStr: String,
        dataTypeStr: String,
        pn: String,
        callback: (CertSignResult) -> Unit,
        result: PreprocessedResult
    ) {
        // Fields are assigned before validation, so a rejected call still replaces the previous
        // state.
        activity = ac
        data = dataStr
        dataFormat = dataFormatStr
        dataType = dataTypeStr
        this.pn = pn
        this.callback = callback
        if (data.isEmpty() || dataFormat.isEmpty() || dataType.isEmpty()) {
            callback.invoke(CertSignResult(10501, "参数不全或为空"))
            return
        }
        if (StsCacheUtil.getResetApplyStatus(activity) == 4) {
            callback.invoke(CertSignResult(10506, "请完成PIN码的重置"))
            return
        }
        val vps = result.vps
        // kii and kit are kept in fields because handleResult needs them after verification.
        kii = result.kii
        kit = result.kit
        val ksit = result.ksit

        // Example: kii "1", ksit "0", vps "1" verifies identity and later runs prepareKit; kii "1"
        // with any other ksit signs at once with "-1"; a kii other than "1" verifies only when vps
        // is "1".
        if ("1" == kii) {
            if ("0" == ksit) {
                if ("1" == vps) {
                    verifyIdentity(activity)
                } else {
                    prepareKit(activity, kit)
                }
                return
            }
            onTokenReady("-1", false)
        } else {
            if ("1" == vps) {
                verifyIdentity(activity)
            } else {
                onTokenReady("-1", false)
            }
        }
    }

    override fun onTokenReady(time: String, z: Boolean) {
        //签名
        val signData = HashMap<String, String>()
        signData["app_key"] = StsCacheUtil.getAppKey(activity)
        signData["secret_key"] = StsCacheUtil.getSecretKey(activity)
        signData["unique_id"] = StsCacheUtil.getUniqueId(activity)
        signData["sign_private_key"] = StsCacheUtil.getSignPrivateKey(activity)
        signData["data"] = data.replace("\n", "").replace("\r", "")
        signData["data_format"] = dataFormat
        signData["data_type"] = dataType
        signData["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
        // token_time is "-1" on every path that bypasses StsPKCacheUtil.
        signData["token_time"] = time
        signData["pn"] = pn
        signData["nonce"] = StsBaseUtil.getRandomNumber()
        signData["time"] = System.currentTimeMillis().toString()
        // A z of true gives "false|true", and false gives "false|false".
        signData["token_attach"] = String.format("false|%s", if (z) "true" else "false")
        CertApi.signCert(activity, signData, callback)
    }

    override fun handleResult(result: CommonResult) {
        if (result.resultCode == 1) {
            if ("1" == kii) {
                prepareKit(activity, kit)
            } else {
                onTokenReady("-1", false)
            }
        } else {
            callback.invoke(CertSignResult(result.resultCode, result.resultMsg))
        }
    }

}
