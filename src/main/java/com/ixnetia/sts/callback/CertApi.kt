/*
 * Sends signed POST requests for certificate operations and turns each JSON reply into a result
 * for the caller. Every public call hands its activity and parameter map to
 * SignedPostClient.instance.postSignedRequest, with a URL from ApiUrls or from the caller, and a
 * TextCallback that gets one of two outcomes. deliverValue is reported as code 10202 with its
 * message. deliverMessage parses rtnCode and rtnMsg, using 10203 and a fixed message when they are
 * missing, and 10201 when the JSON cannot be parsed. Most calls give the parsing to a dedicated
 * handler class, while getCertInfo, getAppInfo, signImage and signImageBytes parse inline and read
 * or clear the shared StsCacheUtil store.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import android.text.TextUtils

import com.ixnetia.sts.models.CertDecryptResult
import com.ixnetia.sts.models.CertEncryptResult
import com.ixnetia.sts.models.CertLoginResult
import com.ixnetia.sts.models.CertSealResult
import com.ixnetia.sts.models.CertSignResult
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.GetCertResult
import com.ixnetia.sts.models.GetDepartmentNoResult
import com.ixnetia.sts.models.GetQRCodeResult
import com.ixnetia.sts.models.PKCacheResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.models.SignImgResult
import com.ixnetia.sts.util.StsLogUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.flow.SignImgLauncher

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * 服务端接口调用：提交签名后的参数并解析返回的 JSON
 */
object CertApi {

    /** This object itself, for callers that reach it as CertApi.instance. */
    val instance: CertApi get() = this

    /**
     * Applies for a certificate and, on success, saves the returned certificate material in
     * StsCacheUtil before telling the caller. The caller sees success only after all seven values
     * have been written.
     */
    fun getCertInfo(activity: Activity, map: HashMap<String, String>, result: NetworkCallback) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certApplyUrl(activity),
            object : TextCallback {

                // The deliverValue path never touches the cache and reaches the caller as failure
                // code 10202 with the message as given.
                override fun deliverValue(msg: String) {
                    result.onNetworkFailure(10202, msg)
                }

                override fun deliverMessage(json: String) {
                    try {
                        val jsonObject = JSONObject(json)
                        // getInt throws JSONException when rtnCode is present but not numeric, so
                        // that case falls through to the catch below and becomes 10201, not 10203.
                        val rtnCode = if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                        else 10203
                        val rtnMsg = if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                        else "服务返回参数为空"

                        // Only rtnCode 1 is treated as success, and every other value is passed
                        // through unchanged.
                        when (rtnCode) {
                            1 -> {
                                // Each value starts as an empty string, so a key missing from the
                                // reply stays empty and can be caught by checkAnyEmpty below.
                                var uniqueId = ""
                                var encCert = ""
                                var encCertInfo = ""
                                var encPrivateKey = ""
                                var signCert = ""
                                var signCertInfo = ""
                                var signPrivateKey = ""

                                if (jsonObject.has("uniqueId")) {
                                    uniqueId = jsonObject.getString("uniqueId")
                                }

                                if (jsonObject.has("encCert")) {
                                    encCert = jsonObject.getString("encCert")
                                }

                                if (jsonObject.has("encCertInfo")) {
                                    encCertInfo = jsonObject.getString("encCertInfo")
                                }

                                if (jsonObject.has("encPrivateKey")) {
                                    encPrivateKey = jsonObject.getString("encPrivateKey")
                                }

                                if (jsonObject.has("signCert")) {
                                    signCert = jsonObject.getString("signCert")
                                }

                                if (jsonObject.has("signCertInfo")) {
                                    signCertInfo = jsonObject.getString("signCertInfo")
                                }

                                if (jsonObject.has("signPrivateKey")) {
                                    signPrivateKey = jsonObject.getString("signPrivateKey")
                                }

                                // Only the certificates, their info strings and uniqueId are
                                // logged here; neither private key is passed to logInfo.
                                logInfo("uniqueId = $uniqueId")
                                logInfo("encCert = $encCert")
                                logInfo("encCertInfo = $encCertInfo")
                                logInfo("signCert = $signCert")
                                logInfo("signCertInfo = $signCertInfo")

                                // Only these four values must be non-empty. The enc* values may be
                                // empty and are still cached. Example: rtnCode 1 with no
                                // signPrivateKey key gives 10204, and nothing is written to the
                                // cache.
                                if (checkAnyEmpty(uniqueId, signCert, signCertInfo, signPrivateKey)) {
                                    result.onNetworkFailure(
                                        10204,
                                        "服务返回数据为空"
                                    )
                                } else {
                                    // The writes happen before onNetworkSuccess, so code run from
                                    // the success callback can already read the new values from
                                    // StsCacheUtil.
                                    StsCacheUtil.setEncCert(activity, encCert)
                                    StsCacheUtil.setEncCertInfo(activity, encCertInfo)
                                    StsCacheUtil.setEncPrivateKey(activity, encPrivateKey)
                                    StsCacheUtil.setUniqueId(activity, uniqueId)
                                    StsCacheUtil.setSignCert(activity, signCert)
                                    StsCacheUtil.setSignCertInfo(activity, signCertInfo)
                                    StsCacheUtil.setSignPrivateKey(activity, signPrivateKey)
                                    result.onNetworkSuccess(rtnCode, rtnMsg)
                                }
                            }

                            else -> {
                                // A server-side failure keeps the server's own code and message,
                                // so callers must handle codes beyond the 102xx ones set in this
                                // object.
                                result.onNetworkFailure(rtnCode, rtnMsg)
                            }
                        }
                    } catch (e: JSONException) {
                        // A malformed reply is logged with the activity and reported as 10201. The
                        // cache is not touched, because the catch is reached before any
                        // StsCacheUtil write.
                        e.printStackTrace()
                        logError(activity, "JSONException e：" + e.message)
                        result.onNetworkFailure(
                            10201,
                            "服务异常"
                        )
                    }
                }
            })
    }

    /**
     * The reply is parsed by CertInfoHandler, built with the same activity and NetworkCallback.
     * getUserInfo uses the same handler with a different URL.
     */
    fun getLoginInfo(activity: Activity, map: HashMap<String, String>, result: NetworkCallback) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.untiePhoneUrl(activity),
            CertInfoHandler(activity, result)
        )
    }

    fun getUserInfo(activity: Activity, map: HashMap<String, String>, result: NetworkCallback) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certDownUrl(activity),
            CertInfoHandler(activity, result)
        )
    }

    /**
     * getSignInfo, queryCertList and revokeCert follow the same pattern: one URL and one handler
     * class each, with parsing left to that handler.
     */
    fun getSignInfo(activity: Activity, map: HashMap<String, String>, result: NetworkCallback) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certPasswordResetUrl(activity),
            ResetApplyCallback(activity, result)
        )
    }

    fun queryCertList(activity: Activity, map: HashMap<String, String>, result: NetworkCallback) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certPasswordResetResultUrl(activity),
            ReviewStatusCallback(activity, result)
        )
    }

    fun revokeCert(activity: Activity, map: HashMap<String, String>, result: NetworkCallback) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certPasswordResetResult2Url(activity),
            ReviewStatusUpdateCallback(activity, result)
        )
    }

    /**
     * Reports the result as a triple of (code, message, uniqueMark). uniqueMark is an empty string
     * on the deliverValue path, on a parse error, or when the key is missing.
     */
    fun getAppInfo(activity: Activity, map: HashMap<String, String>, callback: (Int, String, String) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.bankVerifyUrl(activity),
            object : TextCallback {

                override fun deliverValue(msg: String) {
                    callback(10202, msg, "")
                }

                override fun deliverMessage(json: String) {
                    try {
                        val jsonObject = JSONObject(json)
                        val rtnCode = if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                        else 10203
                        val rtnMsg = if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                        else "服务返回参数为空"

                        var uniqueMark = ""
                        if (jsonObject.has("uniqueMark")) {
                            uniqueMark = jsonObject.getString("uniqueMark")
                        }

                        // The callback runs for any rtnCode, not only 1, so a caller must check
                        // the code before using uniqueMark; a failing reply may still carry one.
                        callback(rtnCode, rtnMsg, uniqueMark)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        logError(activity, "JSONException e：" + e.message)
                        callback(
                            10201,
                            "服务异常",
                            ""
                        )
                    }
                }
            })
    }

    /**
     * Uses the same three-argument callback type as getAppInfo, but the triple is built by
     * UniqueMarkCallback. getEncCert shares that handler and differs only in the URL.
     */
    fun getCertPrivateKey(activity: Activity, map: HashMap<String, String>, callback: (Int, String, String) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.policeVerifyUrl(activity),
            UniqueMarkCallback(callback, activity)
        )
    }

    fun getEncCert(activity: Activity, map: HashMap<String, String>, callback: (Int, String, String) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.entAndBankVerifyUrl(activity),
            UniqueMarkCallback(callback, activity)
        )
    }

    /**
     * The CommonResult is built by UniqueIdCertCallback; this object does not parse the reply
     * itself.
     */
    fun checkStatus(activity: Activity, map: HashMap<String, String>, callback: (CommonResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certPostponeUrl(activity),
            UniqueIdCertCallback(activity, callback)
        )
    }

    /**
     * The typed-result methods from here on each pair one URL with a handler class that builds
     * their result model; none of them parses JSON in this object.
     */
    fun preprocessCert(activity: Activity, map: HashMap<String, String>, callback: (PreprocessedResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.getConfigInfoUrl(activity),
            PreprocessedResultCallback(callback, activity)
        )
    }

    fun getPKCache(activity: Activity, map: HashMap<String, String>, callback: (PKCacheResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.cachePriKeyUrl(activity),
            PKCacheResultCallback(activity, callback)
        )
    }

    fun signCert(activity: Activity, map: HashMap<String, String>, callback: (CertSignResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certSignUrl(activity),
            SignResultHandler(activity, callback)
        )
    }

    /**
     * CommonResultHandler is a separate class from CertCommonResultCallback, which resetCert,
     * unlockCert and postUrl use.
     */
    fun updateCert(activity: Activity, map: HashMap<String, String>, callback: (CommonResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certUpdateUrl(activity),
            CommonResultHandler(activity, callback)
        )
    }

    /**
     * A new SignImgResult is created for each outcome, so no result state is shared between calls.
     */
    fun signImage(activity: Activity, map: HashMap<String, String>, callback: (SignImgResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.recSignCertAndPicUrl(activity),
            object : TextCallback {
                // Only resultCode and resultMsg are set here; signImg keeps whatever default
                // SignImgResult gives it.
                override fun deliverValue(msg: String) {
                    val signImgResult = SignImgResult()
                    signImgResult.resultCode = 10202
                    signImgResult.resultMsg = msg
                    callback(signImgResult)
                }

                override fun deliverMessage(json: String) {
                    val signImgResult = SignImgResult()
                    try {
                        val jsonObject = JSONObject(json)
                        signImgResult.resultCode = if (jsonObject.has("rtnCode")) {
                            jsonObject.getInt("rtnCode")
                        } else {
                            10203
                        }
                        signImgResult.resultMsg = if (jsonObject.has("rtnMsg")) {
                            jsonObject.getString("rtnMsg")
                        } else {
                            "服务返回参数为空"
                        }

                        // 证书在服务端已失效：清除本地缓存
                        when (signImgResult.resultCode) {
                            // Example: a reply with rtnCode 451 clears the whole local cache, and
                            // the caller sees 10502 with a "reapply for certificate" message
                            // instead of 451. Any other code, including 1, passes through
                            // unchanged.
                            323,
                            392,
                            451 -> {
                                StsCacheUtil.clearCache(activity)
                                signImgResult.resultCode = 10502
                                signImgResult.resultMsg = "证书异常，已重置，请重新申请证书"
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        logError(activity, "JSONException e：" + e.message)
                        signImgResult.resultCode = 10201
                        signImgResult.resultMsg = "服务异常"
                    }

                    // Sits outside the try, so the callback runs exactly once per reply, whether
                    // parsing succeeded or the catch set 10201.
                    callback(signImgResult)
                }
            })
    }

    /**
     * Posts to the same URL as signImage, but has no callback parameter. The result goes to
     * SignImgLauncher.instance.callback, and the activity is finished afterwards on every path.
     */
    fun signImageBytes(activity: Activity, imgBytes: ByteArray, map: HashMap<String, String>) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.recSignCertAndPicUrl(activity),
            object : TextCallback {
                override fun deliverValue(msg: String) {
                    val signImgResult = SignImgResult()
                    signImgResult.resultCode = 10202
                    signImgResult.resultMsg = msg
                    SignImgLauncher.instance.callback(signImgResult)
                    // finish() runs after the launcher callback, so the callback is invoked while
                    // the activity is still alive.
                    activity.finish()
                }

                override fun deliverMessage(json: String) {
                    val signImgResult = SignImgResult()
                    try {
                        val jsonObject = JSONObject(json)
                        signImgResult.resultCode = if (jsonObject.has("rtnCode")) {
                            jsonObject.getInt("rtnCode")
                        } else {
                            10203
                        }
                        signImgResult.resultMsg = if (jsonObject.has("rtnMsg")) {
                            jsonObject.getString("rtnMsg")
                        } else {
                            "服务返回参数为空"
                        }

                        when (signImgResult.resultCode) {
                            // Only a successful reply carries the image bytes passed in by the
                            // caller. Failure and reset results leave signImg as SignImgResult
                            // sets it by default.
                            1 -> {
                                signImgResult.signImg = imgBytes
                            }

                            // 证书在服务端已失效：清除本地缓存
                            323,
                            392,
                            451 -> {
                                // The cache-reset handling is the same as in signImage, so both
                                // signing paths force the user to reapply after 323, 392 or 451.
                                StsCacheUtil.clearCache(activity)
                                signImgResult.resultCode = 10502
                                signImgResult.resultMsg = "证书异常，已重置，请重新申请证书"
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        logError(activity, "JSONException e：" + e.message)
                        signImgResult.resultCode = 10201
                        signImgResult.resultMsg = "服务异常"
                    }

                    // Like signImage, this delivery is outside the try, so exactly one result
                    // reaches the launcher per reply.
                    SignImgLauncher.instance.callback(signImgResult)
                    activity.finish()
                }
            })
    }

    /**
     * resetCert, unlockCert and postUrl all parse with CertCommonResultCallback and differ only in
     * the target URL.
     */
    fun resetCert(activity: Activity, map: HashMap<String, String>, callback: (CommonResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.smsSendUrl(activity),
            CertCommonResultCallback(activity, callback)
        )
    }

    fun unlockCert(activity: Activity, map: HashMap<String, String>, callback: (CommonResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certVerifyUrl(activity),
            CertCommonResultCallback(activity, callback)
        )
    }

    fun getQRCode(activity: Activity, map: HashMap<String, String>, callback: (GetQRCodeResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.getQrcodeUrl(activity),
            QRCodeCallback(activity, callback)
        )
    }

    fun getDepartmentNo(activity: Activity, map: HashMap<String, String>, callback: (GetDepartmentNoResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.getDeptInfoUrl(activity),
            DepartmentListCallback(callback, activity)
        )
    }

    fun encryptData(activity: Activity, map: HashMap<String, String>, callback: (CertEncryptResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certEncryptUrl(activity),
            CertEncryptCallback(activity, callback)
        )
    }

    fun decryptData(activity: Activity, map: HashMap<String, String>, callback: (CertDecryptResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certDecryptUrl(activity),
            DecryptDataCallback(activity, callback)
        )
    }

    fun bindDevice(activity: Activity, map: HashMap<String, String>, callback: (CommonResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.checkCertUrl(activity),
            BindDeviceCallback(activity, callback)
        )
    }

    /**
     * The caller supplies the URL directly, so no ApiUrls lookup happens. The map is still sent
     * through the signed post client.
     */
    fun postUrl(activity: Activity, map: HashMap<String, String>, url: String, callback: (CommonResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            url,
            CertCommonResultCallback(activity, callback)
        )
    }

    /**
     * Same as postUrl except that the reply goes to CertCommonResultAltCallback instead of
     * CertCommonResultCallback.
     */
    fun postToUrl(activity: Activity, map: HashMap<String, String>, url: String, callback: (CommonResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            url,
            CertCommonResultAltCallback(activity, callback)
        )
    }

    fun loginCert(activity: Activity, map: HashMap<String, String>, callback: (CertLoginResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certLoginUrl(activity),
            LoginCertCallback(activity, callback)
        )
    }

    fun sealDocument(activity: Activity, map: HashMap<String, String>, callback: (CertSealResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.recSealCertAndPicUrl(activity),
            SealDocumentCallback(activity, callback)
        )
    }

    /**
     * updateType is not added to the request map; it is only handed to UpdateCertTypeCallback for
     * use when the reply arrives.
     */
    fun updateCertType(activity: Activity, updateType: String, map: HashMap<String, String>, callback: (CommonResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.certStatusUpdateUrl(activity),
            UpdateCertTypeCallback(updateType, activity, callback)
        )
    }

    /**
     * flag is not sent to the server either; it only reaches GetCertCallback, together with the
     * callback and activity.
     */
    fun getCert(activity: Activity, map: HashMap<String, String>, flag: Int, callback: (GetCertResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.getCertInfoUrl(activity),
            GetCertCallback(callback, activity, flag)
        )
    }

    fun getSignImage(activity: Activity, map: HashMap<String, String>, callback: (SignImgResult) -> Unit) {
        SignedPostClient.instance.postSignedRequest(
            activity,
            map,
            ApiUrls.getCertAndPicOrSignUrl(activity),
            SignImgCallback(activity, callback)
        )
    }

    /**
     * Returns true at the first empty argument. TextUtils.isEmpty also treats null as empty. With
     * no arguments the loop does not run and the result is false.
     */
    internal fun checkAnyEmpty(vararg params: String): Boolean {
        for (p in params) {
            if (TextUtils.isEmpty(p)) {
                return true
            }
        }

        return false
    }

    /**
     * Info logging goes through StsLogUtil without an activity; only error logging needs one.
     */
    internal fun logInfo(msg: String) {
        StsLogUtil.logI(msg)
    }

    /**
     * Used by every inline catch block so that parse errors are recorded with the activity that
     * made the request.
     */
    internal fun logError(activity: Activity, msg: String) {
        StsLogUtil.logE(activity, msg)
    }
}
