/*
 * Exposes the shield's public API as one singleton object, so every method is reached as
 * STShield.x and there is no instance to create. The init methods check their strings and then
 * write configuration through StsCacheUtil, keyed by the given Context. Each init returns the
 * object itself so calls can be chained, e.g. STShield.init(ctx, url, key, secret).initUseId(ctx,
 * id). Most other operations take an Activity and pass their arguments unchanged to
 * StsClient.instance, handing the result model to the caller's callback with no extra error
 * handling here. Only isLocalCertExist, clearCert and getDeviceID work on local state or utilities
 * directly. The constants are the values callers put in the dataFormat, dataType, certType, status
 * and card-type parameters, and the deprecated overloads fill in DATA_FORMAT_DEFAULT.
 */
package com.ixnetia.sts

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.ixnetia.sts.api.StsClient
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
import com.ixnetia.sts.models.SignImgResult
import com.ixnetia.sts.models.StsCompanyInfo
import com.ixnetia.sts.models.StsScanInfo
import com.ixnetia.sts.models.StsSignImgSetting
import com.ixnetia.sts.models.StsUserInfo
import com.ixnetia.sts.models.StsVHInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import kotlin.Unit
import kotlin.ReplaceWith

/**
 * Single entry point for the shield. The init methods return this so calls can be chained, and
 * every other operation delegates to StsClient.instance. Async results arrive through a
 * (result model) -> Unit callback.
 */
object STShield {

    /**
     * Card-type codes are two-digit strings, not ints. Each code lines up with the *_NAME constant
     * of the same suffix below, so "03" pairs with CARD_TYPE_PASSPORT_NAME.
     */
    const val CARD_TYPE_ID_CARD = "00" //身份证
    const val CARD_TYPE_TEMPORARY_ID_CARD = "01" //临时身份证
    const val CARD_TYPE_HOUSEHOLD_REGISTER = "02" //户口本
    const val CARD_TYPE_PASSPORT = "03" // 护照
    const val CARD_TYPE_MILITARY_ID_CARD = "04" // 军人身份证
    const val CARD_TYPE_ARMED_POLICE_ID_CARD = "05" // 武警身份证

    /**
     * Display labels for the card-type codes above. Nothing in this object maps a code to its
     * label, so callers pair them by matching constant names.
     */
    const val CARD_TYPE_ID_CARD_NAME = "身份证"
    const val CARD_TYPE_TEMPORARY_ID_CARD_NAME = "临时身份证"
    const val CARD_TYPE_HOUSEHOLD_REGISTER_NAME = "户口本"
    const val CARD_TYPE_PASSPORT_NAME = "护照"
    const val CARD_TYPE_MILITARY_ID_CARD_NAME = "军人身份证"
    const val CARD_TYPE_ARMED_POLICE_ID_CARD_NAME = "武警身份证"

    /**
     * Format the deprecated overloads at the end of this object supply when the caller gives no
     * dataFormat.
     */
    const val DATA_FORMAT_DEFAULT = "default"

    /**
     * certSign, certVerifySign, certEncrypt, certDecrypt and certLogin pass whichever format
     * string they get straight to StsClient. This object never checks that the value is one of
     * these constants.
     */
    const val DATA_FORMAT_P1 = "p1"
    const val DATA_FORMAT_P7 = "p7"
    const val DATA_FORMAT_P7_ENVELOPE = "p7envelope"
    /**
     * 待签数据类型
     *     0->原文转换为16进制字符串
     *     1->16进制字符串
     *     2->中文转换为16进制字符串
     *     3->原文
     *     4->base64字符串
     */
    const val DATA_TYPE_ORIGINAL_TO_HEXADECIMAL = "0"
    /**
     * These are strings ("0" to "4"), not ints, so they must be passed as the String dataType
     * parameter and compared as strings.
     */
    const val DATA_TYPE_BYTE_BY_HEXADECIMAL = "1"
    const val DATA_TYPE_CHINESE_TO_HEXADECIMAL = "2"
    const val DATA_TYPE_ORIGINAL = "3"
    const val DATA_TYPE_BYTE_BY_BASE64 = "4"




    /**
     * 证书类型：
     *     1：签名证书
     *     2：加密证书
     */
    const val CERT_TYPE_SIGNCERT = 1
    /**
     * These values are meant for the certType Int of getCert, getLocalCert and downloadCert. Those
     * methods forward any Int without a range check.
     */
    const val CERT_TYPE_ENCCERT = 2
    /**
     * 证书状态：
     *     1-冻结
     *     2-解冻
     *     3-注销
     */
    const val CERT_STATUS_TYPE_FREEZE = 1
    /**
     * These status values go to the status Int of changeCertStatus, which forwards them without
     * checking the 1 to 3 range.
     */
    const val CERT_STATUS_TYPE_UNFREEZE = 2
    const val CERT_STATUS_TYPE_REVOKE = 3
    /**
     * 签名画板方向
     * 1-自动
     * 2-仅横屏
     * 3-仅竖屏
     */
    const val ORIENTATION_AUTO = 1
    const val ORIENTATION_LANDSCAPE = 2
    const val ORIENTATION_PORTRAIT = 3

    /**
     * Throws NullPointerException, not IllegalArgumentException, when any of the three strings is
     * empty per TextUtils.isEmpty. The check runs before any write, so a rejected call leaves the
     * earlier URL and keys in place. On success it stores the same values as initServerURL
     * followed by initKeys, overwriting earlier ones.
     */
    fun init(context: Context, url: String, appKey: String, secretKey: String): STShield
    {
        if (TextUtils.isEmpty(url)
            || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secretKey))
        {
            throw NullPointerException("初始化手机盾失败，参数为空")
        }
        StsCacheUtil.setBaseUrl(context, url)
        StsCacheUtil.setAppKey(context, appKey)
        StsCacheUtil.setSecretKey(context, secretKey)
        return this
    }

    /**
     * Follows the same check-then-write rule as init. An empty licence ID or file name throws
     * before either value is stored, so the two are never saved half-updated.
     */
    fun initFace(context: Context, faceLicenseID: String, faceLicenseFileName: String)
            : STShield
    {
        if (TextUtils.isEmpty(faceLicenseID) || TextUtils.isEmpty(faceLicenseFileName))
        {
            throw NullPointerException("初始化手机盾失败，参数为空")
        }
        StsCacheUtil.setFaceLicenseID(context, faceLicenseID)
        StsCacheUtil.setFaceLicenseFileName(context, faceLicenseFileName)
        return this
    }

    /**
     * Lets the URL be changed on its own without re-supplying keys. An empty url throws and leaves
     * the stored one unchanged.
     */
    fun initServerURL(context: Context, url: String): STShield {
        if (TextUtils.isEmpty(url))
        {
            throw NullPointerException("初始化手机盾失败，参数为空")
        }
        StsCacheUtil.setBaseUrl(context, url)
        return this
    }

    /**
     * Both keys are checked before either is written, so they are always replaced as a pair.
     */
    fun initKeys(context: Context, appKey: String, secretKey: String): STShield {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secretKey))
        {
            throw NullPointerException("初始化手机盾失败，参数为空")
        }
        StsCacheUtil.setAppKey(context, appKey)
        StsCacheUtil.setSecretKey(context, secretKey)
        return this
    }

    /**
     * Same empty check as the other init methods. useId is stored separately from the keys and
     * URL.
     */
    fun initUseId(context: Context, useId: String): STShield {
        if (TextUtils.isEmpty(useId))
        {
            throw NullPointerException("初始化手机盾失败，参数为空")
        }
        StsCacheUtil.setUseId(context, useId)
        return this
    }

    /**
     * Unlike the other init methods this one does no check, so any Int, including 0, is stored as
     * is.
     */
    fun initThemeColor(context: Context, color: Int): STShield{
        StsCacheUtil.setThemeColor(context, color)
        return this
    }

    /**
     * 本地证书是否存在，不存在时清除缓存
     */
    fun isLocalCertExist(context: Context): Boolean {
        // A false result has a side effect: it runs StsCacheUtil.clearCache, the same call
        // clearCert makes. After a negative check, whatever that cache held is gone.
        val isExist = StsCacheUtil.isCertExist(context)
        if (!isExist) {
            StsCacheUtil.clearCache(context)
        }
        return isExist
    }

    /**
     * 第一次申请证书 - 个人账户
     */
    fun applyPersonalCert(activity: Activity, stsUserInfo: StsUserInfo,
                          callback: (ApplyCertResult) -> Unit) {
        // The caller's callback is wrapped in a lambda that passes the ApplyCertResult through
        // unchanged. When and on which thread it fires is decided by StsClient, not here.
        val appInstance = StsClient.instance
        appInstance.applyUserCert(activity, stsUserInfo) { callback(it) }
    }

    /**
     * 第一次申请证书 - 个人账户 - 自定义PIN码
     */
    fun applyPersonalCertWithPIN(activity: Activity, pin: String,
                                 isUseFingerprint:Boolean, stsUserInfo: StsUserInfo,
                callback: (ApplyCertResult) -> Unit) {
        // pin and isUseFingerprint are forwarded as given. No length or format rule is applied to
        // the PIN in this object.
        val appInstance = StsClient.instance
        appInstance.applyCertWithPin(activity, pin, isUseFingerprint,
            stsUserInfo) { callback(it) }
    }


    /**
     * 修改个人信息
     */
    fun updatePersonalCert(activity: Activity, stsUserInfo: StsUserInfo,
                           callback: (CommonResult) -> Unit) {
        val appInstance = StsClient.instance
        appInstance.updateUserInfo(activity, stsUserInfo) { callback(it) }
    }

    /**
     * 个人账户 - PIN码重置
     */
    fun resetPersonalPIN(activity: Activity, stsUserInfo: StsUserInfo,
                         callback: (CommonResult) -> Unit) {
        // Takes no PIN argument. The reset passes only the StsUserInfo to submitUserInfo and
        // reports through a CommonResult.
        val appInstance = StsClient.instance
        appInstance.submitUserInfo(activity, stsUserInfo) { callback(it) }
    }

    /**
     * 解绑设备
     */
    fun untieEquipment(
        activity: Activity, qrData: String, callback: (ApplyCertResult) -> Unit
    ) {
        // The QR text is passed unchanged to StsClient.applyCert. Its result comes back as
        // ApplyCertResult, the same type the apply methods use.
        val appInstance = StsClient.instance
        appInstance.applyCert(activity, qrData) { callback(it) }
    }

    /**
     * 首次申请企业证书
     */
    fun applyCompanyCert(activity: Activity, stsCompanyInfo: StsCompanyInfo,
                         callback: (ApplyCertResult) -> Unit) {
        val appInstance = StsClient.instance
        appInstance.applyCompanyCert(activity, stsCompanyInfo) { callback(it) }
    }

    /**
     * 企业账户 - PIN码重置
     */
    fun resetCompanyPIN(activity: Activity, stsCompanyInfo: StsCompanyInfo,
                        callback: (CommonResult) -> Unit) {
        // This return only hands back the Unit from StsClient, because the method declares no
        // return type. The outcome still arrives through callback, exactly as in resetVHPIN.
        return StsClient.instance.submitCompanyInfo(activity, stsCompanyInfo) { callback(it) }
    }

    /**
     * 修改企业证书
     */
    fun updateCompanyCert(activity: Activity, stsCompanyInfo: StsCompanyInfo,
                          callback: (CommonResult) -> Unit) {
        val appInstance = StsClient.instance
        appInstance.updateCompanyInfo(activity, stsCompanyInfo) { callback(it) }
    }

    /**
     * 首次申请虚拟人证书
     */
    fun applyVHCert(activity: Activity, stsVHInfo: StsVHInfo,
                    callback: (ApplyCertResult) -> Unit) {
        StsClient.instance.applyVHCert(activity, stsVHInfo) { callback(it) }
    }

    /**
     * 虚拟人 - PIN码重置
     */
    fun resetVHPIN(activity: Activity, stsVHInfo: StsVHInfo,
                   callback: (CommonResult) -> Unit) {
        return StsClient.instance.submitVHInfo(activity, stsVHInfo) { callback(it) }
    }

    /**
     * 修改虚拟人信息
     */
    fun updateVHCert(activity: Activity, stsVHInfo: StsVHInfo,
                callback: (CommonResult) -> Unit) {
        StsClient.instance.updateVHInfo(activity, stsVHInfo) { callback(it) }
    }

    /***
     * 扫码登录
     */

    fun scanLogin(activity: Activity, scanInfo: StsScanInfo,
                  callback: (CommonResult) -> Unit) {
        // scanLogin and scanSign take the same StsScanInfo and return the same CommonResult. They
        // differ only in the StsClient method called, so that call is the whole distinction
        // between them.
        StsClient.instance.applyScanCert(activity, scanInfo) { callback(it) }

    }

    /**
     * 扫码签名
     */

    fun scanSign(activity: Activity, scanInfo: StsScanInfo,
                 callback: (CommonResult) -> Unit) {
        StsClient.instance.submitScanInfo(activity, scanInfo) { callback(it) }
    }

    /**
     * 证书管理 - 查询与绑定
     */

    /**
     * 获取解绑设备二维码
     */
    fun getUntieEquipmentQRcode(
        activity: Activity, callback: (GetQRCodeResult) -> Unit
    ) {
        StsClient.instance.getQRCode(activity) { callback(it) }
    }

    /**
     * 使用是否开启指纹、面容反馈
     */
    fun getFingerprintStatus(activity: Activity): Boolean {
        // Answers synchronously from StsClient with no callback, unlike openFingerprint, which
        // reports its change asynchronously.
        return StsClient.instance.isFingerprintEnabled(activity)
    }

    /**
     * 开启、关闭指纹、面容 ID
     */
    fun openFingerprint(
        activity: Activity, isOpen: Boolean, callback: (CommonResult) -> Unit
    ) {
        // Both enabling and disabling go through this one call, chosen by isOpen. The outcome
        // arrives through callback.
        StsClient.instance.setFingerprintEnabled(activity, isOpen) { callback(it) }
    }

    /**
     * 检查证书
     */
    fun checkCert(activity: Activity, callback: (CommonResult) -> Unit)
    {
        StsClient.instance.checkCertStatus(activity) { callback(it) }
    }

    /**
     * 修改PIN码
     */
    fun modifyPIN(activity: Activity,
                  callback: (CommonResult) -> Unit)
    {
        // Takes no old or new PIN. The whole exchange is left to StsClient.getCertInfo, and its
        // CommonResult is handed back as is.
        StsClient.instance.getCertInfo(activity) { callback(it) }
    }

    /**
     * getCert reports through a callback, while getLocalCert returns a GetCertResult directly.
     * Only the local variant can be used where a value is needed immediately. Both take certType
     * as CERT_TYPE_SIGNCERT or CERT_TYPE_ENCCERT.
     */
    fun getCert(activity: Activity, certType: Int,
                callback: (GetCertResult) -> Unit)
    {
        StsClient.instance.getCert(activity, certType) { callback(it) }
    }

    fun getLocalCert(activity: Activity, certType: Int): GetCertResult
    {
        return StsClient.instance.getLocalCert(activity, certType)
    }
    /**
     * 证书延期
     */
    fun postponeCert(activity: Activity, callback: (CommonResult) -> Unit)
    {
        // No new period or date is passed. The call carries only the Activity to
        // StsClient.getCertList.
        StsClient.instance.getCertList(activity) { callback(it) }
    }

    /**
     * PKCS7 验签
     * PKCS1 验签
     */
    fun certVerifySign(activity: Activity, data: String, dataFormat: String, signData: String,
                       dataType: String, callback: (CommonResult) -> Unit)
    {
        // Argument order differs from certSign: signData sits between dataFormat and dataType. The
        // same order is kept when calling signData, so reordering one side without the other would
        // swap the signature and the type.
        StsClient.instance.signData(
            activity, data, dataFormat, signData, dataType) { callback(it) }
    }

    /**
     * PKCS1 签名
     * PKCS7 签名
     */
    fun certSign(activity: Activity, data: String, dataFormat: String, dataType: String,
                 pn: String, callback: (CertSignResult) -> Unit)
    {
        // pn comes after dataType. The deprecated certSign overload below inserts
        // DATA_FORMAT_DEFAULT and keeps the remaining arguments in this order.
        StsClient.instance.signCert(
            activity, data, dataFormat, dataType, pn) { callback(it) }
    }

    /**
     * 获取设备 ID
     */
    fun getDeviceID(context: Context): String {
        // Needs only a Context and returns synchronously from StsBaseUtil, so it does not go
        // through StsClient or require an Activity.
        return StsBaseUtil.getDeviceIdentification(context)
    }

    /**
     * 获取部门编号
     */
    fun getDepartmentNo(activity: Activity,
                        callback: (GetDepartmentNoResult) -> Unit)
    {
        StsClient.instance.getDepartmentNo(activity) { callback(it) }
    }
    /**
     * 根据部门编号和手机号获取证书
     * @param phoneNum 手机号
     * @param departmentNo 部门编号
     */
    fun downloadCert(activity: Activity, phoneNum: String, departmentNo: String,
                     certType: Int, callback: (GetCertResult) -> Unit)
    {
        // phoneNum, departmentNo and certType are forwarded in that order. No empty check is made
        // here, unlike in the init methods.
        StsClient.instance.getCertByPhone(
            activity, phoneNum, departmentNo, certType) { callback(it) }
    }

    /**
     *  证书状态改变
     */
    fun changeCertStatus(activity: Activity, status: Int,
                         callback: (CommonResult) -> Unit)
    {
        // status is forwarded as a raw Int, so values outside CERT_STATUS_TYPE_FREEZE to
        // CERT_STATUS_TYPE_REVOKE reach StsClient unchanged.
        StsClient.instance.getCertByIndex(activity, status) { callback(it) }
    }

    /**
     * 获取签章图片 - 服务端
     */
    fun getSignImgFromService(activity: Activity,
                              callback: (SignImgResult) -> Unit)
    {
        StsClient.instance.getSignImage(activity) { callback(it) }
    }

    /**
     *  获取签章图片 - 签名画板
     *  orientation, 取值（ORIENTATION_AUTO  自动切换横竖屏, ORIENTATION_LANDSCAPE  仅横屏, ORIENTATION_PORTRAIT  仅竖屏）
     */
    fun getSignImgWithDrawingBoard(
        activity: Activity, setting: StsSignImgSetting?,
        callback: (SignImgResult) -> Unit
    ) {
        // setting may be null and is passed through as null. Any defaulting of orientation is left
        // to StsClient. This method and the two drawing-board siblings share parameters and differ
        // only in the StsClient call.
        StsClient.instance.getSignImageSetting(activity, setting) { callback(it) }
    }

    /**
     *  获取签章图片 - 不存在时通过签名画板设置
     *  orientation, 取值（ORIENTATION_AUTO  自动切换横竖屏, ORIENTATION_LANDSCAPE  仅横屏, ORIENTATION_PORTRAIT  仅竖屏）
     */
    fun getSignImgAndSetItIfNotExist(
        activity: Activity, setting: StsSignImgSetting?,
        callback: (SignImgResult) -> Unit
    ) {
        // Same nullable setting as getSignImgWithDrawingBoard, but it routes to
        // signImageWithConfig.
        StsClient.instance.signImageWithConfig(activity, setting) { callback(it) }
    }

    /**
     * 清除证书
     */
    fun clearCert(context: Context): CommonResult{
        // The returned code does not depend on what clearCache did. Every call that returns yields
        // CommonResult(1, …), and only an exception from clearCache would stop it.
        StsCacheUtil.clearCache(context)
        return CommonResult(1,"清除成功")
    }

    /**
     *  设置签章图片 - 自定义Base64
     */
    fun setSignImgBase64Str(activity: Activity, imgBase64: String,
                            callback: (SignImgResult) -> Unit)
    {
        // imgBase64 is passed as given, with no decoding or validation in this object.
        StsClient.instance.signImage(activity, imgBase64) { callback(it) }
    }
    /**
     *  设置签章图片 - 签名画板
     */
    fun setSignImgWithDrawingBoard(
        activity: Activity,
        setting: StsSignImgSetting?,
        callback: (SignImgResult) -> Unit
    )
    {
        // Uses the same nullable setting as the get variants, but routes to signImageWithSetting.
        StsClient.instance.signImageWithSetting(activity, setting) { callback(it) }
    }
    /**
     *  设置证书可签名时效
     */
    fun setPKCacheTime(activity: Activity, pn: String,
                       callback: (PKCacheResult) -> Unit)
    {
        // Setting and clearing both take only pn, with no duration parameter. The difference lies
        // entirely in getPKCache versus getPKCacheByPn.
        StsClient.instance.getPKCache(activity, pn) { callback(it) }
    }

    /**
     *  清除证书可签名时效
     */
    fun clearPKCacheTime(activity: Activity, pn: String,
                         callback: (PKCacheResult) -> Unit)
    {
        StsClient.instance.getPKCacheByPn(activity, pn) { callback(it) }
    }

    /**
     * 电子印章
     */
    fun certSeal(activity: Activity, pn: String,
                 callback: (CertSealResult) -> Unit)
    {
        // The seal operation needs only pn. The result comes back as CertSealResult.
        StsClient.instance.sealCert(activity, pn) { callback(it) }
    }

    /**
     * 证书加密
     */
    fun certEncrypt(activity: Activity, data: String, dataFormat: String, dataType: String,
                    callback: (CertEncryptResult) -> Unit)
    {
        // Encryption takes no pn, while certDecrypt, certSign and certLogin all require one.
        StsClient.instance.encryptData(activity, data, dataFormat, dataType) { callback(it) }
    }

    /**
     * 证书解密
     */
    fun certDecrypt(activity: Activity, decData: String, dataFormat: String, dataType: String,
                    pn :String, callback: (CertDecryptResult) -> Unit)
    {
        // Argument order (data, format, type, pn) matches certLogin and certSign, so the
        // deprecated overloads can share one pattern.
        StsClient.instance.decryptData(
            activity, decData, dataFormat, dataType, pn) { callback(it) }
    }

    /**
     * 证书登录
     */
    fun certLogin(activity: Activity, data: String, dataFormat: String,
                  dataType: String, pn: String, callback: (CertLoginResult) -> Unit)
    {
        // Forwards unchanged, with dataFormat before dataType, as in the other certificate
        // operations.
        StsClient.instance.loginCert(
            activity, data, dataFormat, dataType, pn
        ) { callback(it) }
    }

    /**
     * 旧接口，使用默认数据格式 DATA_FORMAT_DEFAULT
     */
    @Deprecated(
        "",
        ReplaceWith(
            "certDecrypt(activity, decData, DATA_FORMAT_DEFAULT, dataType, pn, callback)",
            "com.ixnetia.sts.STShield.certDecrypt",
            "com.ixnetia.sts.STShield.DATA_FORMAT_DEFAULT"
        )
    )
    /**
     * Differs from the main certDecrypt only by dropping dataFormat, so calls resolve by argument
     * count. It inserts DATA_FORMAT_DEFAULT as the third argument. Example: certDecrypt(a, d, "0",
     * pn, cb) becomes certDecrypt(a, d, "default", "0", pn, cb). ReplaceWith lets an IDE rewrite
     * callers to that form.
     */
    fun certDecrypt(activity: Activity, decData: String, dataType: String,
                    pn :String, callback: (CertDecryptResult) -> Unit)
    {
        certDecrypt(activity, decData, DATA_FORMAT_DEFAULT,
            dataType, pn, callback)
    }

    @Deprecated(
        "",
        ReplaceWith(
            "certEncrypt(activity, data, DATA_FORMAT_DEFAULT, dataType, callback)",
            "com.ixnetia.sts.STShield.certEncrypt",
            "com.ixnetia.sts.STShield.DATA_FORMAT_DEFAULT"
        )
    )
    /**
     * Calls the five-argument certEncrypt with DATA_FORMAT_DEFAULT placed before dataType.
     * Removing this overload breaks callers that still use the four-argument form.
     */
    fun certEncrypt(activity: Activity, data: String, dataType: String,
                    callback: (CertEncryptResult) -> Unit)
    {
        certEncrypt(activity, data, DATA_FORMAT_DEFAULT, dataType, callback)
    }

    @Deprecated(
        "",
        ReplaceWith(
            "certLogin(activity, data, DATA_FORMAT_DEFAULT, dataType, pn, callback)",
            "com.ixnetia.sts.STShield.certLogin",
            "com.ixnetia.sts.STShield.DATA_FORMAT_DEFAULT"
        )
    )
    /**
     * Inserts DATA_FORMAT_DEFAULT between data and dataType and keeps pn last, matching the full
     * certLogin.
     */
    fun certLogin(activity: Activity, data: String, dataType: String, pn: String,
                  callback: (CertLoginResult) -> Unit)
    {
        certLogin(activity, data, DATA_FORMAT_DEFAULT, dataType, pn, callback)
    }

    @Deprecated(
        "",
        ReplaceWith(
            "certSign(activity, data, DATA_FORMAT_DEFAULT, dataType, pn, callback)",
            "com.ixnetia.sts.STShield.certSign",
            "com.ixnetia.sts.STShield.DATA_FORMAT_DEFAULT"
        )
    )
    /**
     * Same rewrite as the certLogin overload. The format is fixed to DATA_FORMAT_DEFAULT and pn
     * stays after dataType.
     */
    fun certSign(activity: Activity, data: String, dataType: String, pn: String,
                 callback: (CertSignResult) -> Unit)
    {
        certSign(activity, data, DATA_FORMAT_DEFAULT, dataType, pn, callback)
    }

    @Deprecated(
        "",
        ReplaceWith(
            "certVerifySign(activity, data, DATA_FORMAT_DEFAULT, signData, dataType, callback)",
            "com.ixnetia.sts.STShield.certVerifySign",
            "com.ixnetia.sts.STShield.DATA_FORMAT_DEFAULT"
        )
    )
    /**
     * signData stays before dataType here, matching the full overload's order after dataFormat.
     * Swapping them would send the signature as the type.
     */
    fun certVerifySign(activity: Activity, data: String, signData: String,
                       dataType: String, callback: (CommonResult) -> Unit)
    {
        certVerifySign(activity, data, DATA_FORMAT_DEFAULT, signData, dataType, callback)
    }


}
