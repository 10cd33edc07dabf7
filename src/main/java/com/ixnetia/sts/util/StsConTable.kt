/*
 * Collects the package's shared constants: version and platform strings, numeric codes for
 * certificate types, outcomes of the PIN keyboard and reset-PIN states. It also holds the string
 * keys that name cached values and files. StsKeyboardUtil reads the keyboard flags, starts from
 * keyboard_flag_failed and turns the final flag into a CommonResult when its dialog closes.
 */
package com.ixnetia.sts.util

object StsConTable {

  const val sdk_version = "56"
  const val equipment_type = "android"

  /**
   * Certificate type codes run consecutively from 10010 to 10014.
   */
  const val cert_type_user = 10010                  // 个人证书
  const val cert_type_company = 10011               // 企业证书
  const val cert_type_vh = 10012                    // 虚拟主体证书
  const val cert_type_untie_phone = 10013           // 解绑手机证书
  const val cert_type_download_cert = 10014         // 下载指定证书

  /**
   * StsKeyboardUtil reports ok as result code 1 and cancel as 10303. Any other flag, including
   * failed, becomes 10302.
   */
  const val keyboard_flag_cancel = 1                // 键盘弹框取消
  const val keyboard_flag_ok = 2                    // 键盘弹框成功
  const val keyboard_flag_failed = 3                // 键盘弹框失败

  /**
   * Reset-PIN states are numbered 1 to 4 in order, from not applied to reviewed.
   */
  const val reset_pin_status_not_apply = 1          // 重置pin状态 – 未申请
  const val reset_pin_status_reviewing = 2          // 重置pin状态 – 审核中
  const val reset_pin_status_valid_code = 3         // 重置pin状态 – 通过，待用户确认
  const val reset_pin_status_reviewed = 4           // 重置pin状态 – 已审核


  /**
   * These keys are internal, so only code in this module can refer to them.
   */
  internal const val FileKey_UniqueReset = "UniqueReset"
  internal const val CacheKey_BaseUrl = "StsBaseUrl"
  internal const val CacheKey_AppKey = "StsAppKey"
  internal const val CacheKey_SecretKey = "StsSecretKey"
  internal const val CacheKey_UseId = "StsUseId"
  internal const val CacheKey_ThemeColor = "StsThemeColor"
  internal const val CacheKey_ResetApplyStatus = "StsResetApplyStatus"
  internal const val CacheKey_FingerprintEncryptResult = "StsFingerprintEncryptResult"
  internal const val CacheKey_FaceLicenseFileName = "StsFaceLicenseFileName"
  internal const val CacheKey_FaceLicenseID = "StsFaceLicenseID"
  internal const val CacheKey_FingerprintIV = "StsFingerprintIV"
  internal const val CacheKey_Fingerprint = "StsFingerprint"
  internal const val CacheKey_PkCacheDialogHintFlag = "StsPKCacheDialogHintFlag"


  internal const val FileKey_UniqueId = "UniqueId"
  internal const val FileKey_DeviceId = "DeviceId"
  internal const val FileKey_Pin = "PIN"
  internal const val FileKey_SignPrivateKey = "SignPrivateKey"
  internal const val FileKey_SignCert = "SignCert"
  internal const val FileKey_SignCertInfo = "SignCertInfo"
  internal const val FileKey_EncPrivateKey = "EncPrivateKey"
  internal const val FileKey_EncCert = "EncCert"
  internal const val FileKey_EncCertInfo = "EncCertInfo"


}
