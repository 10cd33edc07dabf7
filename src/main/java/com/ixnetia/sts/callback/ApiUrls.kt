/*
 * Builds full endpoint addresses by appending a fixed path to the prefix that
 * StsCacheUtil.getBaseUrl returns for the given context. Nothing is stored here, so every call
 * asks getBaseUrl again and a changed base is used from the next call on. The resulting strings
 * are what callers pass to SignedPostClient.postSignedRequest as its url argument.
 */
package com.ixnetia.sts.callback

import android.content.Context
import com.ixnetia.sts.util.StsCacheUtil

/**
 * 集中管理所有 API 端点 URL。
 * 每个方法通过 [StsCacheUtil.getBaseUrl] 获取基础地址并拼接对应 API 路径。
 */
object ApiUrls {
    /**
     * Every path starts with a slash, so the base must not end with one, or the address would
     * contain '//sjd/...'.
     */
    fun smsSendUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/msgApi/smsSend"
    fun bankVerifyUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/userApi/bankVerify"
    /**
     * SignedPostClient gives a 60 second read timeout to any url containing the text certApply, so
     * this endpoint gets it. Renaming this path, or adding another path that contains that text,
     * changes which requests wait longer.
     */
    fun certApplyUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk2/certApply.action"
    fun certStatusUpdateUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk/certStatusUpdate.action"
    fun certDecryptUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk/certDecrypt.action"
    fun certEncryptUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk/certEncrypt.action"
    fun certLoginUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk2/certLogin.action"
    fun certPostponeUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk/certPostpone.action"
    fun certSignUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk/certSign.action"
    fun certUpdateUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk/certUpdate.action"
    fun certVerifyUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk/certVerify.action"
    fun checkCertUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/config/checkCert.action"
    fun entAndBankVerifyUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/userApi/entAndBankVerify"
    /**
     * The path prefixes differ from one endpoint to the next (sdk, sdk2, sdk3, config, userApi,
     * untieApi), so copy each path exactly rather than deriving it from a neighbouring one.
     */
    fun certDownUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk3/certDown.action"
    fun getCertAndPicOrSignUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/certSign/getCertAndPicOrSign.action"
    fun policeVerifyUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/userApi/policeVerify"
    fun getCertInfoUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/config/getCertInfo.action"
    fun getDeptInfoUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk3/getDeptInfo.action"
    fun getQrcodeUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/untieApi/getQrcode"
    fun cachePriKeyUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk2/cachePriKey.action"
    fun getConfigInfoUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/config/getConfigInfo.action"
    fun certPasswordResetUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk/certPasswordReset.action"
    fun certPasswordResetResultUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk/certPasswordResetResult.action"
    fun certPasswordResetResult2Url(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/sdk/certPasswordResetResult2.action"
    fun untiePhoneUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/untieApi/untiePhone"
    /**
     * This line and the next end in the same recCertAndPicOrSign.action segment and differ only in
     * the certSeal versus certSign directory, so the seal and sign variants must not be swapped.
     */
    fun recSealCertAndPicUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/certSeal/recCertAndPicOrSign.action"
    fun recSignCertAndPicUrl(context: Context): String = StsCacheUtil.getBaseUrl(context) + "/sjd/certSign/recCertAndPicOrSign.action"
}
