/*
 * Stores the SDK's settings in the default SharedPreferences, and its per-user certificate, key
 * and PIN strings in files under the app's files directory. The preference getters and setters
 * work directly on fixed keys. The certificate members pass their data through getFileName,
 * writeFile, readFile and queryFile, which call NativeLoader with a path built from filesDir. File
 * names and most flag keys are built from the stored base URL and use id, so those two values must
 * be set before any certificate data is written or read. Changing either value afterwards points
 * every later call at different files and keys. Stored certificate info is JSON text that
 * parseCert turns into StsCertInfo objects.
 */
package com.ixnetia.sts.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.ixnetia.sts.R
import com.ixnetia.sts.jni.JniModel
import com.ixnetia.sts.jni.NativeLoader
import com.ixnetia.sts.models.GetCertResult
import com.ixnetia.sts.models.StsCertInfo

import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * A process-wide singleton: every member takes a Context only to reach the preferences and
 * filesDir, and no member keeps any state except the cached preferences instance.
 */
object StsCacheUtil {
    private var dsp: SharedPreferences? = null
    /**
     * Creates the default SharedPreferences on first use and reuses it for all later calls, so
     * only the first Context passed in is used to open it.
     */
    private fun getCacheManager(context: Context): SharedPreferences {
        if (dsp == null) {
            dsp = PreferenceManager.getDefaultSharedPreferences(context)
        }
        return dsp!!
    }

    /*--------------------------------------------------------------------------*
     *
     *  获取/设置BaseUrl
     *
     *--------------------------------------------------------------------------*/
    fun getBaseUrl(context: Context): String {
        // The getString default is "", and the elvis operator also maps a null result to "", so
        // callers never get null back.
        var baseUrl = getCacheManager(context).getString("StsBaseUrl", "") ?: ""
        if (!TextUtils.isEmpty(baseUrl)) {
            if (baseUrl.endsWith("/")) {
                baseUrl = baseUrl.substring(0, baseUrl.length - 1)
            }
        }
        return baseUrl
    }

    fun setBaseUrl(context: Context, url: String): Boolean {
        val editor = getCacheManager(context).edit()
        editor.putString("StsBaseUrl", url)
        // commit() writes synchronously and returns whether the write succeeded; the other setters
        // in this object return the same result.
        return editor.commit()
    }

    /*--------------------------------------------------------------------------*
     *
     *  获取/设置ThemeColor
     *
     *--------------------------------------------------------------------------*/
    fun getThemeColor(context: Context): Int {
        // When no colour has been stored, this falls back to the stsColorPrimary resource,
        // resolved for the given context on each call.
        return getCacheManager(context).getInt("StsThemeColor", ContextCompat.getColor(context, R.color.stsColorPrimary))
    }

    fun setThemeColor(context: Context, themeColor: Int): Boolean {
        val editor = getCacheManager(context).edit()
        editor.putInt("StsThemeColor", themeColor)
        return editor.commit()
    }

    /*--------------------------------------------------------------------------*
     *
     *  获取/设置UseId
     *
     *--------------------------------------------------------------------------*/
    fun getUseId(context: Context): String {
        // The use id is one part of every file name and of the per-user preference keys built by
        // getFileName.
        return getCacheManager(context).getString("StsUseId", "") ?: ""
    }

    fun setUseId(context: Context, useId: String): Boolean {
        val editor = getCacheManager(context).edit()
        editor.putString("StsUseId", useId)
        return editor.commit()
    }

    /*--------------------------------------------------------------------------*
     *
     *  获取/设置AppKey
     *
     *--------------------------------------------------------------------------*/
    fun getAppKey(context: Context): String {
        return getCacheManager(context).getString("StsAppKey", "") ?: ""
    }

    fun setAppKey(context: Context, appKey: String): Boolean {
        val editor = getCacheManager(context).edit()
        editor.putString("StsAppKey", appKey)
        return editor.commit()
    }

    /*--------------------------------------------------------------------------*
     *
     *  获取/设置SecretKey
     *
     *--------------------------------------------------------------------------*/
    fun getSecretKey(context: Context): String {
        return getCacheManager(context).getString("StsSecretKey", "") ?: ""
    }

    fun setSecretKey(context: Context, secretKey: String): Boolean {
        val editor = getCacheManager(context).edit()
        editor.putString("StsSecretKey", secretKey)
        return editor.commit()
    }

    /*--------------------------------------------------------------------------*
     *
     *  获取/设置 人脸识别的LicenseID
     *
     *--------------------------------------------------------------------------*/
    fun getFaceLicenseID(context: Context): String {
        return getCacheManager(context).getString("StsFaceLicenseID", "") ?: ""
    }

    fun setFaceLicenseID(context: Context, faceLicenseID: String): Boolean {
        val editor = getCacheManager(context).edit()
        editor.putString("StsFaceLicenseID", faceLicenseID)
        return editor.commit()
    }

    /*--------------------------------------------------------------------------*
     *
     *  获取/设置 人脸识别的FaceLicenseFileName
     *
     *--------------------------------------------------------------------------*/
    fun getFaceLicenseFileName(context: Context): String {
        return getCacheManager(context).getString("StsFaceLicenseFileName", "") ?: ""
    }

    fun setFaceLicenseFileName(context: Context, faceLicenseFileName: String): Boolean {
        val editor = getCacheManager(context).edit()
        editor.putString("StsFaceLicenseFileName", faceLicenseFileName)
        return editor.commit()
    }

    /*--------------------------------------------------------------------------*
     *
     *  获取/设置 密钥与证书与 PIN
     *
     *--------------------------------------------------------------------------*/

    /**
     * 判断本地是否有UniqueId、签名证书相关信息
     *
     * @return true包含 false不包含
     */
    fun isCertExist(context: Context): Boolean {
        // Each check goes through the native queryFile, which counts a file as present only when
        // it returns code 200; EncCert, EncCertInfo, EncPrivateKey and PIN are not checked here.
        val uniqueIdExist = queryFile(context, getFileName(context, "UniqueId"))
        val signCertExist = queryFile(context, getFileName(context, "SignCert"))
        val signCertInfoExist = queryFile(context, getFileName(context, "SignCertInfo"))
        val signPrivateKeyExist = queryFile(context, getFileName(context, "SignPrivateKey"))
        // Returns true only when all four sign-related files are found; if any one is missing, the
        // whole check returns false.
        return uniqueIdExist && signCertExist && signCertInfoExist && signPrivateKeyExist
    }

    /**
     * 清空缓存
     */
    fun clearCache(context: Context) {
        // Resets the three per-user preference values and overwrites every certificate, key and
        // PIN file with an empty string. The files are written, not deleted, so later reads of
        // them return "".
        setFingerprintFlag(context , false)
        // 1 is also the default that getResetApplyStatus returns when nothing is stored, so this
        // puts the value back to its starting state.
        setResetApplyStatus(context , 1)
        setPKCacheDialogHintFlag(context , false)
        // The unique reset value and the unique id go through the same getFileName-based file
        // storage as the certificates.
        setUniqueReset(context , "")
        setUniqueId(context , "")
        setPIN(context , "")
        setEncCert(context , "")
        setEncCertInfo(context , "")
        setEncPrivateKey(context , "")
        setSignCert(context , "")
        setSignCertInfo(context ,"")
        setSignPrivateKey(context , "")
    }

    fun setUniqueReset(context: Context, uniqueReset: String) {
        writeFile(context, getFileName(context, "UniqueReset"), uniqueReset)
    }

    fun getUniqueReset(context: Context): String {
        return readFile(context, getFileName(context, "UniqueReset"))
    }

    fun setUniqueId(context: Context, uniqueId: String) {
        writeFile(context, getFileName(context, "UniqueId"), uniqueId)
    }

    fun getUniqueId(context: Context): String {
        return readFile(context, getFileName(context, "UniqueId"))
    }

    fun setSignCert(context: Context, data: String) {
        writeFile(context, getFileName(context, "SignCert"), data)
    }

    fun getSignCert(context: Context): String {
        return readFile(context, getFileName(context, "SignCert"))
    }

    fun setSignCertInfo(context: Context, data: String) {
        writeFile(context, getFileName(context, "SignCertInfo"), data)
    }

    fun getSignCertInfo(context: Context): StsCertInfo? {
        val temp = readFile(context, getFileName(context, "SignCertInfo"))
        // 空串直接赋值 null 有数据才解析
        return if (TextUtils.isEmpty(temp)) {
            null
        } else {
            parseCert(context, temp)
        }
    }

    fun setSignPrivateKey(context: Context, data: String) {
        writeFile(context, getFileName(context, "SignPrivateKey"), data)
    }

    fun getSignPrivateKey(context: Context): String {
        return readFile(context, getFileName(context, "SignPrivateKey"))
    }

    fun setEncCert(context: Context, data: String) {
        writeFile(context, getFileName(context, "EncCert"), data)
    }

    fun getEncCert(context: Context): String {
        return readFile(context, getFileName(context, "EncCert"))
    }

    fun setEncCertInfo(context: Context, data: String) {
        writeFile(context, getFileName(context, "EncCertInfo"), data)
    }

    fun getEncCertInfo(context: Context): StsCertInfo? {
        val temp = readFile(context, getFileName(context, "EncCertInfo"))
        // 空串直接赋值 null 有数据才解析
        return if (TextUtils.isEmpty(temp)) {
            // Like getSignCertInfo, this yields null for an empty or unreadable file, and also
            // when parseCert fails on malformed JSON.
            null
        } else {
            parseCert(context, temp)
        }
    }

    fun setEncPrivateKey(context: Context, data: String) {
        writeFile(context, getFileName(context, "EncPrivateKey"), data)
    }

    fun getEncPrivateKey(context: Context): String {
        return readFile(context, getFileName(context, "EncPrivateKey"))
    }

    /**
     * Builds the result only from local files. The code is always 1 with a success message, even
     * when the certificate strings are empty or the info is null, so callers must check the fields
     * themselves.
     */
    fun getLocalCert(context: Context , certType: Int): GetCertResult {
        val getCertResult = GetCertResult()
        getCertResult.resultCode = 1
        getCertResult.resultMsg = "成功"
        getCertResult.enCert = getEncCert(context)
        getCertResult.signCert = getSignCert(context)
        // certType 1 selects the sign certificate info; every other value, including 0 and
        // negatives, selects the encryption certificate info. Both certificate strings are filled
        // in either way.
        if (certType == 1) {
            getCertResult.stsCertInfo = getSignCertInfo(context)
        } else {
            getCertResult.stsCertInfo = getEncCertInfo(context)
        }
        return getCertResult
    }

    fun setPIN(context: Context, pin: String) {
        writeFile(context, getFileName(context, "PIN"), pin)
    }

    fun getPIN(context: Context): String {
        return readFile(context, getFileName(context, "PIN"))
    }

    /*--------------------------------------------------------------------------*
     *
     *  指纹签名相关
     *
     *--------------------------------------------------------------------------*/
    /**
     * 获取/设置 指纹开关标识
     *
     * @param fingerprintFlag
     */
    fun setFingerprintFlag(context: Context, fingerprintFlag: Boolean): Boolean {
        val editor = getCacheManager(context).edit()
        // The preference key goes through getFileName, so this flag is kept separately for each
        // base URL and use id pair, unlike the base URL, use id and app key entries.
        editor.putBoolean(getFileName(context, "StsFingerprint"), fingerprintFlag)
        return editor.commit()
    }

    fun getFingerprintFlag(context: Context): Boolean {
        // Defaults to false when no value is stored for the current base URL and use id.
        return getCacheManager(context).getBoolean(getFileName(context, "StsFingerprint"), false)
    }

    /**
     * 获取/设置 指纹加密结果
     *
     * @param result
     */
    fun setFingerprintFlagEncryptResult(context: Context, result: String): Boolean {
        // The encrypted result and the IV are stored as two separate strings under keys scoped by
        // user; code that decrypts later needs both values from the same base URL and use id.
        val editor = getCacheManager(context).edit()
        editor.putString(getFileName(context, "StsFingerprintEncryptResult"), result)
        return editor.commit()
    }

    fun getFingerprintFlagEncryptResult(context: Context): String {
        return getCacheManager(context).getString(getFileName(context, "StsFingerprintEncryptResult"), "") ?: ""
    }

    fun setFingerprintIV(context: Context, iv: String): Boolean {
        val editor = getCacheManager(context).edit()
        editor.putString(getFileName(context, "StsFingerprintIV"), iv)
        return editor.commit()
    }

    fun getFingerprintIV(context: Context): String {
        return getCacheManager(context).getString(getFileName(context, "StsFingerprintIV"), "") ?: ""
    }

    /*--------------------------------------------------------------------------*
     *
     *  状态控制相关
     *
     *--------------------------------------------------------------------------*/
    /**
     * 获取/设置 PK口令缓存提示弹框标识
     *
     * @param pkCacheDialogHintFlag
     */
    fun setPKCacheDialogHintFlag(context: Context, pkCacheDialogHintFlag: Boolean): Boolean {
        val editor = getCacheManager(context).edit()
        editor.putBoolean(getFileName(context, "StsPKCacheDialogHintFlag"), pkCacheDialogHintFlag)
        return editor.commit()
    }

    fun getPKCacheDialogHintFlag(context: Context): Boolean {
        return getCacheManager(context).getBoolean(getFileName(context, "StsPKCacheDialogHintFlag"), false)
    }

    /**
     * 获取/设置 证书重置状态，默认为 1
     *
     * @param resetStatus
     */
    fun setResetApplyStatus(context: Context, resetStatus: Int): Boolean {
        // The status is an Int preference scoped by user; clearCache writes 1 here, which is the
        // same as the value read before anything has been stored.
        val editor = getCacheManager(context).edit()
        editor.putInt(getFileName(context, "StsResetApplyStatus"), resetStatus)
        return editor.commit()
    }

    fun getResetApplyStatus(context: Context): Int {
        return getCacheManager(context).getInt(getFileName(context, "StsResetApplyStatus"), 1)
    }

    /*--------------------------------------------------------------------------*
     *
     *  文件相关
     *
     *--------------------------------------------------------------------------*/
    private fun getFileName(context: Context, field: String): String {
        return getBaseUrl(context).replace("/", "").replace(".", "").replace(":", "") + "_" + getUseId(context) + "_" + field
    }

    private fun queryFile(context: Context, fileName: String): Boolean {
        logD(" ")
        logD("查询文件是否存在")
        // Files sit directly in the app's private files directory, with no subfolder.
        val path = context.filesDir.toString() + File.separator + fileName
        logD("path = $path")
        val jniModel = NativeLoader.queryFile(JniModel(), path)
        logD("jniModel code = " + jniModel.code)
        logD("jniModel msg = " + jniModel.msg)
        // The native layer reports success as code 200; any other code, including a failure inside
        // the native query, is treated as "file not found".
        return jniModel.code == 200
    }

    private fun writeFile(context: Context, fileName: String, data: String) {
        logD(" ")
        logD("写入文件")
        val path = context.filesDir.toString() + File.separator + fileName
        logD("path = $path")
        // The native result code is only logged, so a failed write is not reported to the setter
        // that called this.
        val jniModel = NativeLoader.writeFile(JniModel(), data, path)
        logD("jniModel code = " + jniModel.code)
        logD("jniModel msg = " + jniModel.msg)
    }

    private fun readFile(context: Context, fileName: String): String {
        logD(" ")
        logD("读取文件")
        val path = context.filesDir.toString() + File.separator + fileName
        logD("path = $path")
        val jniModel = NativeLoader.readFile(JniModel(), path)
        logD("jniModel code = " + jniModel.code)
        logD("jniModel msg = " + jniModel.msg)
        // Any code other than 200 gives ""; on success the file content is carried in the msg
        // field of the JniModel.
        return if (jniModel.code != 200) {
            ""
        } else {
            jniModel.msg
        }
    }

    /*--------------------------------------------------------------------------*
     *
     *  证书解析
     *
     *--------------------------------------------------------------------------*/
    private fun parseCert(context: Context , certJson: String): StsCertInfo? {
        // Any JSONException, from malformed text or from a subjectEXT, subjectDN or issuerDN value
        // that is not an object, drops the whole result to null rather than returning a partly
        // filled object.
        try {
            val jsonObject = JSONObject(certJson)
            val stsCertInfo = StsCertInfo()
            // Each missing top-level key becomes "", so callers get empty strings instead of an
            // exception for absent fields.
            stsCertInfo.publicKey = if (jsonObject.has("publicKey")) jsonObject.getString("publicKey") else ""
            stsCertInfo.notBefore = if (jsonObject.has("notBefore")) jsonObject.getString("notBefore") else ""
            stsCertInfo.certAlgorithm = if (jsonObject.has("certAlgorithm")) jsonObject.getString("certAlgorithm") else ""
            stsCertInfo.certSN = if (jsonObject.has("certSN")) jsonObject.getString("certSN") else ""
            stsCertInfo.notAfter = if (jsonObject.has("notAfter")) jsonObject.getString("notAfter") else ""
            stsCertInfo.keyUsage = if (jsonObject.has("keyUsage")) jsonObject.getString("keyUsage") else ""
            stsCertInfo.version = if (jsonObject.has("version")) jsonObject.getString("version") else ""
            val subjectEXTBean = StsCertInfo.SubjectEXTBean()
            // When the subjectEXT object is missing, an empty SubjectEXTBean is still attached, so
            // subjectEXT is never left unset on a successful parse. subjectDN and issuerDN below
            // follow the same pattern.
            if (jsonObject.has("subjectEXT")) {
                val jsonObjectSub = jsonObject.getJSONObject("subjectEXT")
                subjectEXTBean.certExt2 = if (jsonObjectSub.has("certExt2")) jsonObjectSub.getString("certExt2") else ""
                subjectEXTBean.certExt3 = if (jsonObjectSub.has("certExt3")) jsonObjectSub.getString("certExt3") else ""
                subjectEXTBean.certExt4 = if (jsonObjectSub.has("certExt4")) jsonObjectSub.getString("certExt4") else ""
                subjectEXTBean.certExt9 = if (jsonObjectSub.has("certExt9")) jsonObjectSub.getString("certExt9") else ""
            }
            stsCertInfo.subjectEXT = subjectEXTBean
            val subjectDNBean = StsCertInfo.SubjectDNBean()
            // subjectDN reads eight name parts, while issuerDN below reads six, without E or
            // GIVENNAME.
            if (jsonObject.has("subjectDN")) {
                val jsonObjectSub = jsonObject.getJSONObject("subjectDN")
                subjectDNBean.E = if (jsonObjectSub.has("E")) jsonObjectSub.getString("E") else ""
                subjectDNBean.ST = if (jsonObjectSub.has("ST")) jsonObjectSub.getString("ST") else ""
                subjectDNBean.GIVENNAME = if (jsonObjectSub.has("GIVENNAME")) jsonObjectSub.getString("GIVENNAME") else ""
                subjectDNBean.C = if (jsonObjectSub.has("C")) jsonObjectSub.getString("C") else ""
                subjectDNBean.L = if (jsonObjectSub.has("L")) jsonObjectSub.getString("L") else ""
                subjectDNBean.OU = if (jsonObjectSub.has("OU")) jsonObjectSub.getString("OU") else ""
                subjectDNBean.O = if (jsonObjectSub.has("O")) jsonObjectSub.getString("O") else ""
                subjectDNBean.CN = if (jsonObjectSub.has("CN")) jsonObjectSub.getString("CN") else ""
            }
            stsCertInfo.subjectDN = subjectDNBean
            val issuerDNBean = StsCertInfo.IssuerDNBean()
            if (jsonObject.has("issuerDN")) {
                val jsonObjectSub = jsonObject.getJSONObject("issuerDN")
                issuerDNBean.ST = if (jsonObjectSub.has("ST")) jsonObjectSub.getString("ST") else ""
                issuerDNBean.C = if (jsonObjectSub.has("C")) jsonObjectSub.getString("C") else ""
                issuerDNBean.L = if (jsonObjectSub.has("L")) jsonObjectSub.getString("L") else ""
                issuerDNBean.OU = if (jsonObjectSub.has("OU")) jsonObjectSub.getString("OU") else ""
                issuerDNBean.O = if (jsonObjectSub.has("O")) jsonObjectSub.getString("O") else ""
                issuerDNBean.CN = if (jsonObjectSub.has("CN")) jsonObjectSub.getString("CN") else ""
            }
            stsCertInfo.issuerDN = issuerDNBean
            return stsCertInfo
        } catch (e: JSONException) {
            e.printStackTrace()
            // The failure is sent to StsLogUtil along with the exception message, then control
            // falls through to the null return.
            logE(context, "解析证书 JSONException e：" + e.message)
        }
        return null
    }

    private fun logD(msg: String) {}

    /**
     * Passes error messages to StsLogUtil with the caller's context.
     */
    private fun logE(context: Context, msg: String) {
        StsLogUtil.logE(context , msg)
    }
}
