/*
 * Decrypts data in a singleton flow: startDecrypt stores its arguments in fields, rejects bad
 * input, and then either submits at once or runs verifyIdentity first, whose outcome comes back
 * through handleResult. submitDecrypt sends cached credentials, the data and device details to
 * CertApi.decryptData. A new call overwrites the fields of any flow still waiting on verification.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CertDecryptResult
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

object DecryptFlow : VerifyFlow() {

    private lateinit var activity: Activity
    private lateinit var data: String
    private lateinit var dataFormat: String
    private lateinit var dataType: String
    private lateinit var callback: (CertDecryptResult) -> Unit

    fun startDecrypt(
        ac: Activity,
        dataStr: String,
        dataFormatStr: String,
        dataTypeStr: String,
        callback: (CertDecryptResult) -> Unit,
        result: PreprocessedResult
    ) {
        // Fields are set before validation, so even a rejected call replaces the previous callback
        // and data.
        activity = ac
        data = dataStr
        dataFormat = dataFormatStr
        dataType = dataTypeStr
        this.callback = callback
        // dataFormat is not checked here, so an empty format still reaches the request.
        if (data.isEmpty() || dataType.isEmpty()) {
            callback.invoke(CertDecryptResult(10501, "参数不全或为空"))
            return
        }
        if (StsCacheUtil.getResetApplyStatus(activity) == 4) {
            callback.invoke(CertDecryptResult(10506, "请完成PIN码的重置"))
            return
        }
        // With vpd "1" the request waits for identity verification; any other value, including
        // empty, submits directly.
        if ("1" == result.vpd) {
            verifyIdentity(activity)
        } else {
            submitDecrypt()
        }
    }

    private fun submitDecrypt() {
        //私钥解密
        val signData = HashMap<String, String>()
        signData["app_key"] = StsCacheUtil.getAppKey(activity)
        signData["secret_key"] = StsCacheUtil.getSecretKey(activity)
        signData["unique_id"] = StsCacheUtil.getUniqueId(activity)
        signData["enc_private_key"] = StsCacheUtil.getEncPrivateKey(activity)
        // Line breaks are stripped, so "ab\r\ncd" is sent as "abcd".
        signData["data"] = data.replace("\n", "").replace("\r", "")
        signData["data_format"] = dataFormat
        signData["data_type"] = dataType
        signData["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
        signData["nonce"] = StsBaseUtil.getRandomNumber()
        signData["time"] = System.currentTimeMillis().toString()
        CertApi.decryptData(activity, signData, callback)
    }

    override fun handleResult(result: CommonResult) {
        // Only code 1 proceeds to the request; any other code and its message go to the caller as
        // a CertDecryptResult.
        if (result.resultCode == 1) {
            submitDecrypt()
        } else {
            callback.invoke(CertDecryptResult(result.resultCode, result.resultMsg))
        }
    }

}
