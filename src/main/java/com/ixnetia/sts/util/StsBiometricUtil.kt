/*
 * Gates an operation behind a fingerprint or biometric check and ties the result to a cipher, so a
 * successful check also proves the stored key still works. openBiometric encrypts the sts_name
 * string after authentication and saves the Base64 ciphertext and IV through StsCacheUtil.
 * verifyBiometric and closeBiometric rebuild a decrypt cipher from that IV, decrypt after
 * authentication and compare the result with sts_name; closeBiometric also wipes the stored data
 * on a match. Every entry point writes the shared context, callback and mode fields, then calls
 * init, which checks the device and builds either a system BiometricPrompt (API 28+) or a custom
 * AlertDialog driven by FingerprintManagerCompat. Results flow from the platform callbacks through
 * dealCipher to the caller's callback as (success, cipher-related failure, message), and a new
 * call replaces the context and callback of any flow still running.
 */
package com.ixnetia.sts.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

import com.ixnetia.sts.R

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException

import javax.crypto.Cipher

/**
 * 指纹识别组件
 */
object StsBiometricUtil {

    // 上下文
    private lateinit var context: Context

    // 返回结果回调
    private lateinit var callback: (Boolean, Boolean, String) -> Unit

    // 证书名称
    private lateinit var stsName: String

    // 兼容Android6.0以上
    private lateinit var managerCompat: FingerprintManagerCompat
    /**
     * Created anew in each init below API 28 and cancelled by the dialog's cancel view.
     */
    private lateinit var cancellationSignalSupportV4: CancellationSignal
    /**
     * Handler for the pre-API-28 path; its success branch dismisses the custom dialog and then
     * goes on like the BiometricPrompt handler.
     */
    private lateinit var fingerprintCallback: FingerprintManagerCompat.AuthenticationCallback

    // 兼容Android9.0以上
    @RequiresApi(Build.VERSION_CODES.P)
    private lateinit var cancellationSignalOs: android.os.CancellationSignal
    /**
     * Rebuilt on every init, so title and strings come from the context of the latest call.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private lateinit var biometricPrompt: BiometricPrompt
    /**
     * Shared by all three entry points; which work dealCipher does depends on the encrypt and
     * clearStatus fields at the time of success.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private lateinit var biometricPromptCallback: BiometricPrompt.AuthenticationCallback

    // 自定义指纹识别弹框
    private var alertDialog: AlertDialog? = null

    // 返回标识
    private var isBacked = false

    // 去加密或者去解密
    private var encrypt = false

    // 清理标识
    private var clearStatus = false

    // 指纹密钥
    private var cipher: Cipher? = null
    /**
     * Base64 IV read from the cache in init; it decides decrypt-cipher creation and, when no
     * crypto object comes back, whether success is reported.
     */
    private var iv: String? = null

    /**
     * 指纹处理
     */
    private fun dealCipher() {
        // A null cipher here means the authenticated crypto object carried none, reported as a
        // cipher failure with the second flag true.
        if (cipher != null) {
            logI("cipher != null")
            try {
                // 是否去加密
                if (encrypt) {
                    // 加密
                    val s = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        // Both branches yield the UTF-8 bytes of sts_name, the plaintext that
                        // later decryption must reproduce.
                        stsName.toByteArray(StandardCharsets.UTF_8)
                    }else{
                        stsName.toByteArray(Charset.forName("UTF-8"))
                    }
                    // The cipher comes from the authenticated crypto object, so doFinal runs only
                    // after the user passed the check.
                    val encryption = cipher!!.doFinal(s)
                    val de = Base64.encodeToString(encryption, Base64.NO_WRAP)
                    // Reads the IV the cipher picked during encryption; this local shadows the iv
                    // field, which keeps the value read in init.
                    val iv = Base64.encodeToString(cipher!!.iv, Base64.NO_WRAP)

                    // Ciphertext and IV are saved as a pair; decrypting later needs both, the IV
                    // to init the cipher and the ciphertext to feed doFinal.
                    StsCacheUtil.setFingerprintFlagEncryptResult(context, de)
                    StsCacheUtil.setFingerprintIV(context, iv)

                    logI("加密成功")
                    callback.invoke(true, false, "验证成功")
                } else {
                    // 解密
                    val encryption = StsCacheUtil.getFingerprintFlagEncryptResult(context)
                    // Reverses the encrypt path: Base64 decode with NO_WRAP, doFinal, then UTF-8
                    // decode.
                    val decryptResult = String(cipher!!.doFinal(Base64.decode(encryption, Base64.NO_WRAP)),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) StandardCharsets.UTF_8 else Charset.forName("UTF-8"))
                    logI("decryptResult = $decryptResult")
                    // The decrypted text must equal the current sts_name; any other value reports
                    // a changed fingerprint with the second flag true.
                    if(stsName != decryptResult){
                        // 解密失败
                        logI("验证失败 解密失败")
                        callback.invoke(false, true, "验证失败，指纹信息发生改变")
                    }else{
                        // 解密成功
                        // 是否需要清理证书数据
                        if (clearStatus){
                            // Only closeBiometric sets clearStatus, so only that flow erases the
                            // stored flag, IV and ciphertext, and only after a match.
                            logI("解密同时清理证书数据")
                            resetBiometricStatus(context)
                        }
                        logI("解密成功")
                        callback.invoke(true, false, "验证成功")
                    }
                }

            } catch (e: GeneralSecurityException) {
                // Failures thrown by doFinal or cipher use land here and are reported as cipher
                // failures, second flag true.
                e.printStackTrace()
                logI("加解密异常 ${e.message}${e.localizedMessage}")
                callback.invoke(false, true, "验证失败")
            } catch (e: UnsupportedEncodingException) {
                // Reported with the same flags as the security error, but with a different
                // message.
                e.printStackTrace()
                logI("加解密异常 ${e.message}${e.localizedMessage}")
                callback.invoke(false, true, "数据处理失败")
            }
        } else {
            // Reached when success returned a crypto object whose cipher field is null.
            logI("cipher为空 == null")
            callback.invoke(false, true, "验证失败，处理指纹数据失败")
        }
    }

    /**
     * 初始化
     * @return 是否可以继续进行识别
     */
    private fun init(): Boolean {
        // Cleared so a cancel in an earlier session does not silence the error handler of this
        // one.
        isBacked = false
        // Reloaded on each run; this string is the plaintext encrypted on open and expected on
        // decrypt.
        stsName = context.resources.getString(R.string.sts_name)
        // 非6.0环境
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Each unsupported case records the stored flag as false, invokes the callback with
            // both flags false and returns false so the caller stops.
            logE(context, "Android6.0以下系统不支持生物识别功能")
            StsCacheUtil.setFingerprintFlag(context, false)
            callback.invoke(false, false, "Android6.0以下系统不支持生物识别功能")
            return false
        }

        // 兼容V4包
        managerCompat = FingerprintManagerCompat.from(context)
        // 设备是否存在指纹硬件
        if (!managerCompat.isHardwareDetected) {
            logE(context, "此设备不支持生物识别功能")
            StsCacheUtil.setFingerprintFlag(context, false)
            callback.invoke(false, false, "此设备不支持生物识别功能")
            return false
        }
        // 设备是否注册过指纹信息
        if (!managerCompat.hasEnrolledFingerprints()) {
            logE(context, "此设备未注册过生物特征")
            StsCacheUtil.setFingerprintFlag(context, false)
            callback.invoke(false, false, "此设备未注册过生物特征")
            return false
        }

        // In decrypt mode an empty stored IV, for example after resetBiometricStatus, leaves
        // cipher null, so authentication starts without a crypto object.
        iv = StsCacheUtil.getFingerprintIV(context)

        // 初始化去加密密码表或者解密密钥表
        cipher = if (encrypt) StsCipherHelper.initEncrypt()
        else if (!TextUtils.isEmpty(iv)) StsCipherHelper.initDecrypt(android.util.Base64.decode(iv, android.util.Base64.NO_WRAP)) else null

        // 原生包
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 信号设置
            cancellationSignalOs = android.os.CancellationSignal()
            // Android9.0以上系统指纹识别弹框
            biometricPrompt = BiometricPrompt
                .Builder(context)
                .setTitle(context.getString(R.string.sts_biometric_dialog_title))
                .setSubtitle(context.getString(R.string.sts_biometric_dialog_subtitle))
                .setDescription(context.getString(R.string.sts_biometric_dialog_description))
                .setNegativeButton(context.getString(R.string.sts_cancel), context.mainExecutor, DialogInterface.OnClickListener { di, which ->
                    cancellationSignalOs.cancel()
                    // Set before the callback so the error callback that cancellation can trigger
                    // returns early instead of reporting a second result.
                    isBacked = true
                    callback.invoke(false, false, "失败，用户点击取消")
                }).build()
            // 回调事件
            biometricPromptCallback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Ignores errors after a user cancel; any other error ends the flow with both
                    // flags false and the system message.
                    if (isBacked) return
                    val s = errString.toString()
                    logE(context, "生物识别 Error ：错误码 = $errorCode ；提示信息 = $s")
                    callback.invoke(false, false, s)
                }

                // A rejected finger is only logged; the prompt stays up for another try and no
                // callback is made.
                override fun onAuthenticationFailed() {
                    logI("生物识别 Failed")
                }

                override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
                    val s = helpString.toString()
                    logI("生物识别 Help ：错误码 = $helpCode ；提示信息 = $s")
                    // Help text, such as guidance for a poor read, is shown as a long toast and
                    // does not end the session.
                    StsToastUtil.showToastLongTime(context, s)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    logI("生物识别 Succeeded")
                    // A crypto object means a cipher was attached at authenticate time, so the
                    // real encrypt or decrypt step runs in dealCipher.
                    if (result.cryptoObject != null) {
                        logI("cryptoObject != null")
                        cipher = result.cryptoObject!!.cipher
                        dealCipher()
                    } else {
                        logI("cryptoObject == null")
                        // Only a null iv counts as no stored key; any non-null value, empty
                        // included, leads to the changed-fingerprint failure.
                        if(iv == null){
                            logI("iv == null 未使用加解密")
                            callback.invoke(true, false, "验证成功")
                        }else{
                            logI("iv != null 验证失败")
                            callback.invoke(false, true, "验证失败，指纹信息发生改变")
                        }
                    }
                }
            }
        } else {
            // 信号设置
            cancellationSignalSupportV4 = CancellationSignal()
            // 自定义指纹识别弹框
            alertDialog?.let {
                // Dismisses a dialog left from an earlier session before a new one is built.
                if (it.isShowing) it.dismiss()
                alertDialog = null
            }
            // Not cancelable, so only the cancel view inside the custom layout, or a result,
            // closes it.
            alertDialog = AlertDialog.Builder(context).setCancelable(false).create()
            alertDialog!!.show()
            val window = alertDialog!!.window
            // Without a window the custom layout cannot be applied, so the flow ends with both
            // flags false.
            if (window == null) {
                logE(context, "指纹弹框初始化失败")
                callback.invoke(false, false, "弹框初始化失败")
                return false
            }
            val displayMetrics = DisplayMetrics()
            // If the service is missing, the size step is skipped and the window keeps its default
            // layout.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (windowManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                } else {
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                }
                // Width is 80% of the full display width, e.g. 1080 px gives 864 px; height wraps
                // the content.
                val width = (displayMetrics.widthPixels * 0.8).toInt()
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val dialogView = LayoutInflater.from(context).inflate(R.layout.sts_dialog_fingerprint, null)
            // Replaces the dialog's content with the fingerprint layout, which is why the cancel
            // view is looked up in dialogView.
            window.setContentView(dialogView)
            dialogView.findViewById<TextView>(R.id.fingerprint_dialog_cancel).setOnClickListener {
                // Cancels the pending scan, closes the dialog and marks the session as backed out
                // before reporting the cancel.
                cancellationSignalSupportV4.cancel()
                alertDialog!!.dismiss()
                isBacked = true
                callback.invoke(false, false, "失败，用户点击取消")
            }
            // 回调事件
            fingerprintCallback = object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    if (isBacked) return
                    val s = errString.toString()
                    logE(context, "指纹识别 Error ：错误码 = $errorCode ；提示信息 = $s")
                    // Error code 5 returns after logging, with no dismiss and no callback.
                    if (errorCode == 5) return
                    alertDialog!!.dismiss()
                    callback.invoke(false, false, s)
                }

                override fun onAuthenticationFailed() {
                    logI("指纹识别 Failed")
                }

                override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
                    val s = helpString.toString()
                    logI("指纹识别 Help ：错误码 = $helpCode ；提示信息 = $s")
                    StsToastUtil.showToastLongTime(context, s)
                }

                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                    // Dismissed first, so the dialog closes whatever the outcome of the cipher
                    // check.
                    alertDialog!!.dismiss()
                    logI("指纹识别 Succeeded")
                    if (result.cryptoObject != null) {
                        logI("cryptoObject != null")
                        cipher = result.cryptoObject!!.cipher
                        dealCipher()
                    } else {
                        logI("cryptoObject == null")
                        if(iv == null){
                            logI("iv == null 未使用加解密")
                            callback.invoke(true, false, "验证成功")
                        }else{
                            logI("iv != null 验证失败")
                            callback.invoke(false, true, "验证失败，指纹信息发生改变")
                        }
                    }
                }
            }
        }
        // Dialog or prompt, signal and handler are ready; the caller now starts authentication.
        return true
    }

    /**
     * 打印E日志
     * @param context
     * @param message
     */
    private fun logE(context: Context, message: String){
        // Error logs take the context, while info logs do not.
        StsLogUtil.logE(context, message)
    }

    /**
     * 打印I日志
     * @param message
     */
    private fun logI(message: String){
        // Info-level logging used for tracing each step of the flows.
        StsLogUtil.logI(message)
    }

    /**
     * 关闭指纹-解密流程
     * @param context   上下文
     * @param callback  返回标识 成功 错误
     */
    fun closeBiometric(context: Context, callback: (Boolean, Boolean, String) -> Unit){
        // A blank line separates the logs of separate sessions.
        logI(" ")
        logI("关闭指纹-解密流程")
        // Decrypt mode with cleanup: a matching decryption also erases the stored fingerprint
        // data.
        clearStatus = true
        encrypt = false
        this.context = context
        this.callback = callback
        // When init returns false it has already invoked the callback, so nothing more is done.
        if (!init()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A cipher is attached only when one could be built; otherwise the success handler
            // decides by the iv field.
            if (cipher != null) {
                val cryptoObject = BiometricPrompt.CryptoObject(cipher!!)
                biometricPrompt.authenticate(cryptoObject, cancellationSignalOs, context.mainExecutor, biometricPromptCallback)
            } else {
                biometricPrompt.authenticate(cancellationSignalOs, context.mainExecutor, biometricPromptCallback)
            }
        } else {
            if (cipher != null) {
                val cryptoObject = FingerprintManagerCompat.CryptoObject(cipher!!)
                managerCompat.authenticate(cryptoObject, 0, cancellationSignalSupportV4, fingerprintCallback, null)
            } else {
                managerCompat.authenticate(null, 0, cancellationSignalSupportV4, fingerprintCallback, null)
            }
        }
    }

    /**
     * 开启指纹-加密流程
     * @param context   上下文
     * @param callback  返回标识 成功 错误
     */
    fun openBiometric(context: Context, callback: (Boolean, Boolean, String) -> Unit){
        logI(" ")
        logI("开启指纹-加密流程")
        // Encrypt mode; clearStatus is left as it was, and dealCipher's encrypt branch does not
        // read it.
        encrypt = true
        this.context = context
        this.callback = callback
        if (!init()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // With a cipher attached, success encrypts sts_name and saves new ciphertext and IV
            // through dealCipher.
            if (cipher != null) {
                val cryptoObject = BiometricPrompt.CryptoObject(cipher!!)
                biometricPrompt.authenticate(cryptoObject, cancellationSignalOs, context.mainExecutor, biometricPromptCallback)
            } else {
                biometricPrompt.authenticate(cancellationSignalOs, context.mainExecutor, biometricPromptCallback)
            }
        } else {
            if (cipher != null) {
                val cryptoObject = FingerprintManagerCompat.CryptoObject(cipher!!)
                managerCompat.authenticate(cryptoObject, 0, cancellationSignalSupportV4, fingerprintCallback, null)
            } else {
                managerCompat.authenticate(null, 0, cancellationSignalSupportV4, fingerprintCallback, null)
            }
        }
    }

    /**
     * 清除已保存指纹状态
     * @param context   上下文
     */
    fun resetBiometricStatus(context: Context){
        // Marks fingerprint use off and blanks the IV and ciphertext, so the next decrypt init
        // finds an empty IV and builds no cipher.
        StsCacheUtil.apply {
            setFingerprintFlag(context, false)
            setFingerprintIV(context, "")
            setFingerprintFlagEncryptResult(context, "")
        }
    }

    /**
     * 验证指纹-解密流程
     * @param context   上下文
     * @param callback  返回标识 成功 错误
     */
    fun verifyBiometric(context: Context, callback: (Boolean, Boolean, String) -> Unit){
        logI(" ")
        logI("验证指纹-解密流程")
        // Decrypt mode without cleanup: a match leaves the stored data in place for later checks.
        clearStatus = false
        encrypt = false
        this.context = context
        this.callback = callback
        if (!init()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Same start-up as the other flows; only the mode flags set above change what
            // dealCipher does on success.
            if (cipher != null) {
                val cryptoObject = BiometricPrompt.CryptoObject(cipher!!)
                biometricPrompt.authenticate(cryptoObject, cancellationSignalOs, context.mainExecutor, biometricPromptCallback)
            } else {
                biometricPrompt.authenticate(cancellationSignalOs, context.mainExecutor, biometricPromptCallback)
            }
        } else {
            if (cipher != null) {
                val cryptoObject = FingerprintManagerCompat.CryptoObject(cipher!!)
                managerCompat.authenticate(cryptoObject, 0, cancellationSignalSupportV4, fingerprintCallback, null)
            } else {
                managerCompat.authenticate(null, 0, cancellationSignalSupportV4, fingerprintCallback, null)
            }
        }
    }

}
