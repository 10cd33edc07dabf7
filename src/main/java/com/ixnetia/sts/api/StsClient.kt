/*
 * Exposes the SDK's certificate operations (applying, signing, sealing, encrypting, decrypting,
 * and user and company data) through one singleton that holds no state of its own and reads all
 * configuration from StsCacheUtil for the given activity. Most public methods first validate the
 * stored configuration with preflightCheck, or with paramCheck when arguments must also be
 * non-empty. A failure comes back as a CommonResult, and its code and message are copied into the
 * method's own result type before an early return. Otherwise the method builds a per-operation
 * handler that holds the caller's callback and passes it to validatePermissions, which wraps it in
 * CertExistCheckCallback for the permission flow. The image-signing methods start the permission
 * flow directly without that wrapper, while preprocess and getDepartmentNo build a request map and
 * call CertApi themselves.
 */
package com.ixnetia.sts.api

import android.app.Activity
import android.text.TextUtils
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.flow.PermissionFlow
import com.ixnetia.sts.models.ApplyCertResult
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
import com.ixnetia.sts.models.StsCompanyInfo
import com.ixnetia.sts.models.StsScanInfo
import com.ixnetia.sts.models.StsSignImgSetting
import com.ixnetia.sts.models.StsUserInfo
import com.ixnetia.sts.models.StsVHInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import java.util.HashMap
import java.util.regex.Pattern

/**
 * STS 证书服务客户端，提供证书申请、签名、加密等全流程功能。
 */
object StsClient {

    /** This object itself, for callers that reach it as StsClient.instance. */
    val instance: StsClient get() = this

    /**
     * Builds the request map for a scanned QR result and sends it with CertApi.preprocessCert,
     * whose callback receives the PreprocessedResult. Unlike the public entry points, it runs no
     * preflightCheck and no permission flow first.
     */
    internal fun preprocess(activity: Activity, qrResult: String, callback: (PreprocessedResult) -> Unit) {
        val params = HashMap<String, String>()
        val cache = StsCacheUtil
        val base = StsBaseUtil

        params["app_key"]    = cache.getAppKey(activity)
        params["secret_key"] = cache.getSecretKey(activity)
        params[""]           = qrResult
        params["unique_id"]  = cache.getUniqueId(activity)
        params["phone_info"] = base.getDeviceIdentification(activity)
        // nonce and time are computed fresh on every call, so two requests built from the same
        // inputs still differ in these two fields.
        params["nonce"]      = base.getRandomNumber()
        params["time"]       = System.currentTimeMillis().toString()

        CertApi.preprocessCert(activity, params, callback)
    }

    /**
     * onComplete is not called here. It travels inside the CertExistCheckCallback wrapper given to
     * PermissionFlow.startPermission, so every public method routed through here reports its
     * result only as that flow proceeds.
     */
    private fun validatePermissions(activity: Activity, onComplete: (CommonResult) -> Unit) {
        PermissionFlow.startPermission(activity, CertExistCheckCallback(activity, onComplete))
    }

    /** 校验服务地址、用户标识及应用密钥，全部通过时返回 null。 */
    private fun preflightCheck(activity: Activity): CommonResult? {
        val cache = StsCacheUtil
        // Read once and reused for the empty check and both prefix tests, so all three see the
        // same value.
        val rawUrl = cache.getBaseUrl(activity)

        val isHttp  = !TextUtils.isEmpty(rawUrl) && rawUrl.length >= 7 && rawUrl.substring(0, 7).equals("http://", true)
        val isHttps = !TextUtils.isEmpty(rawUrl) && rawUrl.length >= 8 && rawUrl.substring(0, 8).equals("https://", true)

        return when {
            TextUtils.isEmpty(rawUrl)                                          -> CommonResult(10508, "未初始化服务地址")
            !isHttp && !isHttps                                                -> CommonResult(10509, "服务器地址格式有误")
            TextUtils.isEmpty(cache.getUseId(activity))                        -> CommonResult(10517, "用户唯一标识为空")
            // A missing app key and a missing secret key give the same code 10518, so the result
            // does not say which one is empty.
            TextUtils.isEmpty(cache.getAppKey(activity)) ||
            TextUtils.isEmpty(cache.getSecretKey(activity))                    -> CommonResult(10518, "")
            else                                                                -> null
        }
    }

    /** 同 [preflightCheck]，另要求所有传入参数非空。 */
    private fun paramCheck(activity: Activity, vararg params: String): CommonResult? {
        val cache = StsCacheUtil
        val rawUrl = cache.getBaseUrl(activity)

        val isHttp  = !TextUtils.isEmpty(rawUrl) && rawUrl.length >= 7 && rawUrl.substring(0, 7).equals("http://", true)
        val isHttps = !TextUtils.isEmpty(rawUrl) && rawUrl.length >= 8 && rawUrl.substring(0, 8).equals("https://", true)

        // Repeats preflightCheck's checks in the same order. A change to one copy must be mirrored
        // in the other, or the two methods return different codes for the same configuration.
        return when {
            TextUtils.isEmpty(rawUrl)                                          -> CommonResult(10508, "未初始化服务地址")
            !isHttp && !isHttps                                                -> CommonResult(10509, "服务器地址格式有误")
            TextUtils.isEmpty(cache.getUseId(activity))                        -> CommonResult(10517, "用户唯一标识为空")
            TextUtils.isEmpty(cache.getAppKey(activity)) ||
            TextUtils.isEmpty(cache.getSecretKey(activity))                    -> CommonResult(10518, "")
            // Arguments are tested only after every configuration check passes, so a bad URL hides
            // an empty argument. With no arguments passed, any() is false and this branch never
            // fires.
            params.any { TextUtils.isEmpty(it) }                               -> CommonResult(10501, "参数不全或为空")
            else                                                                -> null
        }
    }

    fun submitUserInfo(activity: Activity, stsUserInfo: StsUserInfo, callback: (CommonResult) -> Unit) {
        // A failed check is delivered synchronously to the callback, and the return exits
        // submitUserInfo itself, so the permission flow never starts for a misconfigured client.
        preflightCheck(activity)?.let { callback(it); return }
        // UserInfoHandler is the (CommonResult) -> Unit completion handed to the permission
        // wrapper. The caller's callback is reached through the handler, which holds it.
        validatePermissions(activity, UserInfoHandler(activity, stsUserInfo, callback))
    }

    fun updateUserInfo(activity: Activity, stsUserInfo: StsUserInfo, callback: (CommonResult) -> Unit) {
        preflightCheck(activity)?.let { callback(it); return }
        validatePermissions(activity, UserInfoRequestCallback(activity, stsUserInfo, callback))
    }

    fun getQRCode(activity: Activity, callback: (GetQRCodeResult) -> Unit) {
        // The CommonResult failure is rewrapped as GetQRCodeResult with the same code and message.
        // Each typed entry point below does the same for its own result type.
        preflightCheck(activity)?.let { callback(GetQRCodeResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, QRCodeRequestHandler(activity, callback))
    }

    fun applyCert(activity: Activity, qrData: String, callback: (ApplyCertResult) -> Unit) {
        preflightCheck(activity)?.let { callback(ApplyCertResult(it.resultCode, it.resultMsg)); return }

        // The QR data must contain the stored base URL and a backslash. Anything else is answered
        // at once with 10512, and the permission flow never starts.
        if (qrData.contains(StsCacheUtil.getBaseUrl(activity)) && qrData.contains("") && qrData.contains("\\")) {
            // 取反斜杠后第一段中 "=" 之后的内容
            val raw = qrData.split("\\")[1]
            val qrId = raw.substring(raw.indexOf("=") + 1)
            validatePermissions(activity, QRApplyCallback(activity, qrId, callback))
        } else {
            callback(ApplyCertResult(10512, ""))
        }
    }

    fun submitCompanyInfo(activity: Activity, stsCompanyInfo: StsCompanyInfo, callback: (CommonResult) -> Unit) {
        preflightCheck(activity)?.let { callback(it); return }
        validatePermissions(activity, CompanyInfoHandler(activity, stsCompanyInfo, callback))
    }

    fun updateCompanyInfo(activity: Activity, stsCompanyInfo: StsCompanyInfo, callback: (CommonResult) -> Unit) {
        preflightCheck(activity)?.let { callback(it); return }
        validatePermissions(activity, CompanyCertRequestCallback(activity, stsCompanyInfo, callback))
    }

    fun signData(activity: Activity, data: String, dataFormat: String, signData: String, dataType: String, callback: (CommonResult) -> Unit) {
        // Only data, signData and dataType must be non-empty. dataFormat may be empty and is
        // passed on unchecked.
        paramCheck(activity, data, signData, dataType)?.let { callback(it); return }
        // The handler takes dataType before signData, which is the reverse of this method's
        // parameter order. Any reordering must keep both lists in step.
        validatePermissions(activity, SignDataRequestCallback(activity, data, dataFormat, dataType, signData, callback))
    }

    fun submitVHInfo(activity: Activity, vhInfo: StsVHInfo, callback: (CommonResult) -> Unit) {
        preflightCheck(activity)?.let { callback(it); return }
        validatePermissions(activity, VHInfoHandler(activity, vhInfo, callback))
    }

    fun updateVHInfo(activity: Activity, vhInfo: StsVHInfo, callback: (CommonResult) -> Unit) {
        preflightCheck(activity)?.let { callback(it); return }
        validatePermissions(activity, VHInfoRequestCallback(activity, vhInfo, callback))
    }

    fun signImage(activity: Activity, imgBase64: String, callback: (SignImgResult) -> Unit) {
        preflightCheck(activity)?.let { callback(SignImgResult(it.resultCode, it.resultMsg)); return }
        // Starts the permission flow directly with the handler, skipping the
        // CertExistCheckCallback wrapper that validatePermissions adds.
        PermissionFlow.startPermission(activity, SignImageCallback(activity, imgBase64, callback))
    }

    fun submitScanInfo(activity: Activity, scanInfo: StsScanInfo, callback: (CommonResult) -> Unit) {
        // All six scanInfo fields, including ut, must be non-empty. applyScanCert checks the same
        // fields except ut.
        paramCheck(activity, scanInfo.url, scanInfo.qcid, scanInfo.type, scanInfo.flag, scanInfo.pn, scanInfo.ut)?.let { callback(it); return }
        validatePermissions(activity, ScanInfoRequestCallback(scanInfo, activity, callback))
    }

    fun signCert(activity: Activity, data: String, dataFormat: String, dataType: String, serialNo: String, callback: (CertSignResult) -> Unit) {
        // serialNo and dataFormat are not checked here, so an empty serial number reaches
        // CertSignCallback as is.
        paramCheck(activity, data, dataType)?.let { callback(CertSignResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, CertSignCallback(activity, serialNo, data, dataFormat, dataType, callback))
    }

    fun getCertList(activity: Activity, callback: (CommonResult) -> Unit) {
        preflightCheck(activity)?.let { callback(it); return }
        validatePermissions(activity, IdentityRequestHandler(activity, callback))
    }

    fun loginCert(activity: Activity, data: String, dataFormat: String, dataType: String, serialNo: String, callback: (CertLoginResult) -> Unit) {
        // Same checks as signCert: data and dataType are required, serialNo and dataFormat are
        // passed on unchecked.
        paramCheck(activity, data, dataType)?.let { callback(CertLoginResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, CertLoginCallback(activity, serialNo, data, dataFormat, dataType, callback))
    }

    fun getPKCache(activity: Activity, serialNo: String, callback: (PKCacheResult) -> Unit) {
        preflightCheck(activity)?.let { callback(PKCacheResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, PKCacheCallback(activity, serialNo, callback))
    }

    fun getCertInfo(activity: Activity, callback: (CommonResult) -> Unit) {
        preflightCheck(activity)?.let { callback(it); return }
        validatePermissions(activity, FallbackHandler(activity, callback))
    }

    fun getCert(activity: Activity, certType: Int, callback: (GetCertResult) -> Unit) {
        preflightCheck(activity)?.let { callback(GetCertResult(it.resultCode, it.resultMsg)); return }
        // certType is passed on without any range check.
        validatePermissions(activity, CertRequestHandler(activity, callback, certType))
    }

    fun signImageWithSetting(activity: Activity, signImgSetting: StsSignImgSetting?, callback: (SignImgResult) -> Unit) {
        preflightCheck(activity)?.let { callback(SignImgResult(it.resultCode, it.resultMsg)); return }
        // Like signImage, this goes straight to PermissionFlow without the CertExistCheckCallback
        // wrapper. signImgSetting may be null and is handed over as is.
        PermissionFlow.startPermission(activity, SignImgSettingRequestCallback(activity, signImgSetting, callback))
    }

    fun checkCertStatus(activity: Activity, callback: (CommonResult) -> Unit) {
        preflightCheck(activity)?.let { callback(it); return }
        // The caller's callback is itself the completion given to the permission wrapper, with no
        // per-operation handler in between.
        validatePermissions(activity, callback)
    }

    fun getDepartmentNo(activity: Activity, callback: (GetDepartmentNoResult) -> Unit) {
        // After the preflight check it builds the request map and calls CertApi.getDepartmentNo
        // directly, with no permission flow.
        preflightCheck(activity)?.let { callback(GetDepartmentNoResult(it.resultCode, it.resultMsg)); return }

        val params = HashMap<String, String>()
        val cache = StsCacheUtil
        val base = StsBaseUtil

        params["app_key"]        = cache.getAppKey(activity)
        params["secret_key"]     = cache.getSecretKey(activity)
        params["phone_info"]     = base.getDeviceIdentification(activity)
        params["version"]        = base.getRandomNumber()
        // equipment_type is fixed as "android" on every request.
        params["equipment_type"] = "android"
        params["nonce"]          = base.getRandomNumber()
        params["time"]           = System.currentTimeMillis().toString()

        CertApi.getDepartmentNo(activity, params, callback)
    }

    fun getSignImage(activity: Activity, callback: (SignImgResult) -> Unit) {
        preflightCheck(activity)?.let { callback(SignImgResult(it.resultCode, it.resultMsg)); return }
        // Another image path that starts the permission flow directly rather than through
        // validatePermissions.
        PermissionFlow.startPermission(activity, DataIdRequestHandler(activity, callback))
    }

    fun applyUserCert(activity: Activity, stsUserInfo: StsUserInfo, callback: (ApplyCertResult) -> Unit) {
        preflightCheck(activity)?.let { callback(ApplyCertResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, UserApplyCallback(activity, stsUserInfo, callback))
    }

    fun applyCertWithPin(activity: Activity, pin: String, inviteCode: Boolean, stsUserInfo: StsUserInfo, callback: (ApplyCertResult) -> Unit) {
        preflightCheck(activity)?.let { callback(ApplyCertResult(it.resultCode, it.resultMsg)); return }
        // A pin whose length is not exactly 6, or that fails the pattern match, is rejected with
        // 10515 before any permission flow starts. inviteCode is not checked here.
        if (pin.length != 6 || !Pattern.matches("", pin)) {
            callback(ApplyCertResult(10515, ""))
            return
        }
        validatePermissions(activity, PinApplyCallback(activity, pin, inviteCode, stsUserInfo, callback))
    }

    fun applyCompanyCert(activity: Activity, stsCompanyInfo: StsCompanyInfo, callback: (ApplyCertResult) -> Unit) {
        preflightCheck(activity)?.let { callback(ApplyCertResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, CompanyApplyCallback(activity, stsCompanyInfo, callback))
    }

    fun getPKCacheByPn(activity: Activity, pn: String, callback: (PKCacheResult) -> Unit) {
        preflightCheck(activity)?.let { callback(PKCacheResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, PKCacheRequestCallback(activity, pn, callback))
    }

    fun applyVHCert(activity: Activity, vhInfo: StsVHInfo, callback: (ApplyCertResult) -> Unit) {
        preflightCheck(activity)?.let { callback(ApplyCertResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, VHApplyCallback(activity, vhInfo, callback))
    }

    fun getSignImageSetting(activity: Activity, signImgSetting: StsSignImgSetting?, callback: (SignImgResult) -> Unit) {
        // Unlike the other entry points, no preflightCheck runs here. The permission flow starts
        // even when no service address, user id or keys are stored.
        PermissionFlow.startPermission(activity, SignImgSettingHandler(activity, signImgSetting, callback))
    }

    fun applyScanCert(activity: Activity, scanInfo: StsScanInfo, callback: (CommonResult) -> Unit) {
        // Requires five scanInfo fields (url, qcid, type, flag, pn). ut is not required, unlike in
        // submitScanInfo.
        paramCheck(activity, scanInfo.url, scanInfo.qcid, scanInfo.type, scanInfo.flag, scanInfo.pn)?.let { callback(it); return }
        validatePermissions(activity, ScanInfoHandler(scanInfo, activity, callback))
    }

    fun sealCert(activity: Activity, serialNo: String, callback: (CertSealResult) -> Unit) {
        preflightCheck(activity)?.let { callback(CertSealResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, CertSealCallback(activity, serialNo, callback))
    }

    fun encryptData(activity: Activity, data: String, dataFormat: String, dataType: String, callback: (CertEncryptResult) -> Unit) {
        // data and dataType must be non-empty. Unlike signing and decryption, no serial number is
        // taken.
        paramCheck(activity, data, dataType)?.let { callback(CertEncryptResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, EncryptCallback(activity, data, dataFormat, dataType, callback))
    }

    fun decryptData(activity: Activity, decData: String, dataFormat: String, dataType: String, serialNo: String, callback: (CertDecryptResult) -> Unit) {
        // decData and dataType must be non-empty. serialNo and dataFormat are passed to
        // DecryptCallback unchecked.
        paramCheck(activity, decData, dataType)?.let { callback(CertDecryptResult(it.resultCode, it.resultMsg)); return }
        validatePermissions(activity, DecryptCallback(activity, serialNo, decData, dataFormat, dataType, callback))
    }

    fun getCertByIndex(activity: Activity, certIndex: Int, callback: (CommonResult) -> Unit) {
        preflightCheck(activity)?.let { callback(it); return }
        // certIndex is passed on without any range check.
        validatePermissions(activity, CertStatusUpdateCallback(certIndex, activity, callback))
    }

    fun getLocalCert(activity: Activity, certType: Int): GetCertResult {
        // Synchronous: it returns a result instead of calling back. It checks only the user id and
        // skips the URL and key checks, so it can run before a service address is stored.
        return when {
            TextUtils.isEmpty(StsCacheUtil.getUseId(activity)) ->
                GetCertResult(10517, "用户唯一标识为空")
            else -> StsCacheUtil.getLocalCert(activity, certType)
        }
    }

    fun getCertByPhone(activity: Activity, phoneNum: String, departmentNo: String, certType: Int, callback: (GetCertResult) -> Unit) {
        preflightCheck(activity)?.let { callback(GetCertResult(it.resultCode, it.resultMsg)); return }
        // phoneNum and departmentNo are not checked for emptiness before being handed to
        // GetCertCallback.
        validatePermissions(activity, GetCertCallback(activity, callback, certType, phoneNum, departmentNo))
    }

    fun signImageWithConfig(activity: Activity, signImgSetting: StsSignImgSetting?, callback: (SignImgResult) -> Unit) {
        preflightCheck(activity)?.let { callback(SignImgResult(it.resultCode, it.resultMsg)); return }
        PermissionFlow.startPermission(activity, SignImgHandler(activity, callback, signImgSetting))
    }

    fun isFingerprintEnabled(activity: Activity): Boolean {
        // Reads the stored flag directly, with no configuration check and no permission flow.
        return StsCacheUtil.getFingerprintFlag(activity)
    }

    fun setFingerprintEnabled(activity: Activity, enable: Boolean, callback: (CommonResult) -> Unit) {
        // Only the configuration is validated here. enable itself needs no check because a Boolean
        // cannot be empty.
        preflightCheck(activity)?.let {
            callback(CommonResult(it.resultCode, it.resultMsg))
            return
        }
        // This method stores nothing itself. Any change to the flag read by isFingerprintEnabled
        // is left to FingerprintToggleHandler.
        validatePermissions(activity, FingerprintToggleHandler(activity, callback, enable))
    }
}
