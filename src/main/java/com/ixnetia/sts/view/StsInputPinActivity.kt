/*
 * Collects a six-digit PIN twice through an in-app keypad whose digit keys are reshuffled each
 * time a field is selected, stores an MD5 hash of the entered code, optionally turns on
 * fingerprint use, and then completes the request chosen by certType. init reads the request
 * extras and resets both buffers. onClick selects a field, rebuilds the keypad and handles
 * confirmation, while the keyboard listener writes real characters into sbFirst or sbSecond and
 * shows only asterisks. applyCert either forwards a login call, returns RESULT_OK, or posts a
 * certificate request whose reply arrives in onNetworkSuccess or onNetworkFailure, and each of
 * these paths reports through the callback object matching certType or through the activity result
 * before finishing.
 */
package com.ixnetia.sts.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import com.ixnetia.sts.R
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.callback.NetworkCallback
import com.ixnetia.sts.flow.ApplyCertFlow
import com.ixnetia.sts.flow.QRApplyCertFlow
import com.ixnetia.sts.flow.CertApplyHelper
import com.ixnetia.sts.flow.UserCertApplyHelper
import com.ixnetia.sts.jni.NativeLoader
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.StsCompanyInfo
import com.ixnetia.sts.models.StsUserInfo
import com.ixnetia.sts.models.StsVHInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsBiometricUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.custom.StsKeyboardView

import java.util.ArrayList
import java.util.Random

/**
 * Serves as its own NetworkCallback for getCertInfo replies and as the click listener for the back
 * icon, both PIN fields, the confirm button and the fingerprint checkbox.
 */
class StsInputPinActivity : StsBaseActivity(), NetworkCallback, View.OnClickListener {
    /**
     * Selects which buffer onKey writes to; it stays ET_FIRST until a PIN field is tapped.
     */
    private var whichEt = ET_FIRST
    private var stsUserInfo: StsUserInfo? = null
    private var stsCompanyInfo: StsCompanyInfo? = null
    private var stsVHInfo: StsVHInfo? = null
    private var uniqueMark: String? = null

    /**
     * Drives the branching in applyCert, applyCompelet and onBackPressed; init falls back to 10012
     * when the extra is absent.
     */
    private var certType: Int = 0

    private var qcid: String? = null

    /**
     * Hold the characters produced by key codes, while the visible fields show only '*'; init
     * recreates both, and confirmation compares and hashes them.
     */
    private lateinit var sbFirst: StringBuilder
    private lateinit var sbSecond: StringBuilder

    /**
     * Base text size in pixels, read in onStart; the selected field is drawn at textSize + 5 and
     * the other at textSize.
     */
    private var textSize = 0F
    private lateinit var mNumberKeyboard: Keyboard
    /**
     * Assigned only when a PIN field is tapped, which is also the only way the keypad becomes
     * visible, so onKey relies on a field having been selected first.
     */
    private lateinit var mEditText: TextView//当前输入的输入框

    /**
     * Cleared by init when there is no sensor, no enrolled fingerprint or the API level is below
     * 23, and toggled by the checkbox.
     */
    private var useFingerprint = true //默认使用指纹

    //按键监听事件
    private val listener: KeyboardView.OnKeyboardActionListener = object : KeyboardView.OnKeyboardActionListener {

        override fun onKey(primaryCode: Int, keyCodes: IntArray) {
            // The displayed length equals the number of characters typed into this field, because
            // every accepted key appends exactly one '*'.
            val edit = mEditText.text.toString() //获取到输入框的值
            // Collapsing leaves whichEt, mEditText and both buffers untouched, so reopening a
            // field continues where typing stopped.
            if (primaryCode == -33) { // 收起键盘
                //隐藏键盘
                findViewById<LinearLayout>(R.id.linear_layout_keyboard).visibility = View.GONE
                //两个输入框恢复未选中样式
                findViewById<TextView>(R.id.et_psw_first).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_first).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                findViewById<TextView>(R.id.et_psw_second).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_second).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            } else if (primaryCode == -35) { // 删除按扭
                if (edit.isNotEmpty()) {
                    // The buffer character removed sits at the last displayed index; for example,
                    // a field showing "***" removes index 2 from both the text and the buffer.
                    mEditText.text = edit.substring(0, edit.length - 1)
                    when (whichEt) {
                        ET_FIRST -> {
                            sbFirst.delete(edit.length - 1, edit.length)
                        }
                        ET_SECOND -> {
                            sbSecond.delete(edit.length - 1, edit.length)
                        }
                    }
                }
            } else {
                // Each field is capped at six characters, so a seventh key press is ignored. The
                // appended char comes from the key's code set by designKeys, not from its visible
                // digit label.
                if (edit.length < 6) {
                    when (whichEt) {
                        ET_FIRST -> {
                            sbFirst.append(primaryCode.toChar())
                        }
                        ET_SECOND -> {
                            sbSecond.append(primaryCode.toChar())
                        }
                    }
                    mEditText.append("*") //输入的位置显示*
                }
            }
        }

        override fun onPress(primaryCode: Int) {
        }

        override fun onRelease(primaryCode: Int) {
        }

        override fun onText(text: CharSequence) {
        }

        override fun swipeDown() {
        }

        override fun swipeLeft() {
        }

        override fun swipeRight() {
        }

        override fun swipeUp() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.sts_activity_input_pin)
        val intent = intent
        init(intent)
    }

    override fun onStart() {
        super.onStart()
        // Applies the cached theme color to the title, the confirm button (a rounded
        // GradientDrawable) and the fingerprint hint text.
        val themeColor = StsCacheUtil.getThemeColor(this)
        findViewById<TextView>(R.id.tv_title).setBackgroundColor(themeColor)
        val btnDrawable = GradientDrawable()
        btnDrawable.cornerRadius = resources.getDimension(R.dimen.sts_dp_4)
        btnDrawable.setColor(themeColor)
        findViewById<TextView>(R.id.btn_set_pin_ok).background = btnDrawable
        findViewById<TextView>(R.id.cb_use_biometric_hint).setTextColor(themeColor)

        val tvFirst = findViewById<TextView>(R.id.et_psw_first)
        // Read before any field is selected, so this captures the unenlarged size used later as
        // the base.
        textSize = tvFirst.textSize
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Running init again replaces the previous request's extras and clears any partly typed
        // PIN.
        init(intent)
    }

    private fun init(intent: Intent) {
        stsUserInfo = intent.getParcelableExtra("stsUserInfo")
        stsCompanyInfo = intent.getParcelableExtra("stsCompanyInfo")
        stsVHInfo = intent.getParcelableExtra("stsVHInfo")
        certType = intent.getIntExtra("certType", 10012)
        uniqueMark = intent.getStringExtra("uniqueMark")
        qcid = intent.getStringExtra("qcid")
        // Fresh buffers keep them consistent with the field texts, which are emptied in the next
        // lines.
        sbFirst = StringBuilder()
        sbSecond = StringBuilder()
        findViewById<TextView>(R.id.et_psw_first).text = ""
        findViewById<TextView>(R.id.et_psw_second).text = ""
        findViewById<CheckBox>(R.id.cb_use_biometric).setOnClickListener(this)
        findViewById<TextView>(R.id.cb_use_biometric_hint).setOnClickListener(this)

        // The key labels and codes loaded here are overwritten by designKeys before the keypad is
        // ever shown.
        mNumberKeyboard = Keyboard(this, R.xml.keyboard_numbers)
        findViewById<StsKeyboardView>(R.id.keyboard_view).apply {
            isEnabled = true                    //设置是否响应点击
            isPreviewEnabled = false            //设置没有点击放大动画效果
            setOnKeyboardActionListener(listener)       //设置按键监听
        }

        findViewById<TextView>(R.id.et_psw_first).setOnClickListener(this)
        findViewById<TextView>(R.id.et_psw_second).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_set_pin_ok).setOnClickListener(this)

        // Fingerprint support is checked through FingerprintManagerCompat only on API 23 and
        // above; older devices hide the option.
        if (Build.VERSION.SDK_INT >= 23) {
            val fingerprintManager = FingerprintManagerCompat.from(this)
            // Check whether the device has a Fingerprint sensor.
            if (!fingerprintManager.isHardwareDetected) {
                //系统没有指纹仪的情况
                findViewById<CheckBox>(R.id.cb_use_biometric).visibility = View.GONE
                findViewById<TextView>(R.id.cb_use_biometric_hint).visibility = View.GONE
                useFingerprint = false
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {//Si el usuario no tiene ninguna huella digital inscrita,
                //no puede confirmar durante el proceso de identificación
                //未录入指纹的情况
                findViewById<CheckBox>(R.id.cb_use_biometric).isChecked = false
                // With a sensor but nothing enrolled, the checkbox stays visible yet unchecked, so
                // the user can turn it on after enrolling.
                useFingerprint = false
            }//Si existe sensor y huellas digitales, puede usarlo aquí
        } else {
            findViewById<CheckBox>(R.id.cb_use_biometric).visibility = View.GONE
            findViewById<TextView>(R.id.cb_use_biometric_hint).visibility = View.GONE
            useFingerprint = false
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.et_psw_first -> {
                // Selection runs only while the field does not report focus; it retargets input,
                // enlarges this field, resets the other one and reshuffles the keypad before
                // showing it.
                if (!findViewById<TextView>(R.id.et_psw_first).hasFocus()) {
                    whichEt = ET_FIRST
                    mEditText = findViewById(R.id.et_psw_first)
                    findViewById<TextView>(R.id.et_psw_first).setBackgroundResource(R.drawable.sts_edit_text_gray_selected)
                    findViewById<TextView>(R.id.et_psw_first).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 5)
                    findViewById<TextView>(R.id.et_psw_second).setBackgroundResource(R.drawable.sts_edit_text_gray)
                    findViewById<TextView>(R.id.et_psw_second).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    // Reshuffling on every selection means the digit positions change each time
                    // either field is tapped.
                    designKeys()
                    //显示键盘
                    findViewById<LinearLayout>(R.id.linear_layout_keyboard).visibility = View.VISIBLE
                }
            }
            R.id.et_psw_second -> {
                if (!findViewById<TextView>(R.id.et_psw_second).hasFocus()) {
                    whichEt = ET_SECOND
                    mEditText = findViewById(R.id.et_psw_second)
                    findViewById<TextView>(R.id.et_psw_first).setBackgroundResource(R.drawable.sts_edit_text_gray)
                    findViewById<TextView>(R.id.et_psw_first).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    findViewById<TextView>(R.id.et_psw_second).setBackgroundResource(R.drawable.sts_edit_text_gray_selected)
                    findViewById<TextView>(R.id.et_psw_second).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 5)
                    designKeys()
                    //显示键盘
                    findViewById<LinearLayout>(R.id.linear_layout_keyboard).visibility = View.VISIBLE
                }
            }
            R.id.btn_set_pin_ok -> {
                // Both fields must display exactly six characters before the entries are compared.
                if (findViewById<TextView>(R.id.et_psw_first).text.toString().length != 6 || findViewById<TextView>(R.id.et_psw_second).text.toString().length != 6) {
                    showToast(getString(R.string.sts_please_input_six_num))
                    return
                }
                // The buffers are compared instead of the fields, because the fields only hold
                // asterisks.
                if (sbFirst.toString() != sbSecond.toString()) {
                    showToast("两次输入不一致")
                    return
                }
                // 保存PIN的MD5值
                StsCacheUtil.setPIN(this, StsBaseUtil.getMd5Str(sbFirst.toString()))
                if (useFingerprint) {
                    // The fingerprint flag is stored only on success, but applyCert runs in either
                    // case, so a failed or cancelled prompt does not block the request.
                    StsBiometricUtil.openBiometric(this) { success, _, _ ->
                        if (success) {
                            StsCacheUtil.setFingerprintFlag(this, true)
                        }
                        applyCert()
                    }
                } else {
                    applyCert()
                }
            }
            R.id.cb_use_biometric -> {
                // The checked state is set from useFingerprint rather than left to the box's own
                // toggle: on turns off, and off turns on only when fingerprints are enrolled,
                // otherwise the box is forced unchecked and a toast asks the user to enroll.
                if (useFingerprint) {
                    findViewById<CheckBox>(R.id.cb_use_biometric).isChecked = false
                    useFingerprint = false
                } else if (!FingerprintManagerCompat.from(this).hasEnrolledFingerprints()) {
                    findViewById<CheckBox>(R.id.cb_use_biometric).isChecked = false
                    showToast("请先在系统设置里注册您的指纹！")
                } else {
                    findViewById<CheckBox>(R.id.cb_use_biometric).isChecked = true
                    useFingerprint = true
                }
            }
        }
    }


    /**
     * 申请证书
     */
    private fun applyCert() {
        // For 10013 the request goes to getLoginInfo with qcid, sending an empty qcid when none
        // was supplied.
        if (certType == 10013) {
            val map = hashMapOf(
                "app_key" to StsCacheUtil.getAppKey(this),
                "secret_key" to StsCacheUtil.getSecretKey(this),
                "qcid" to (qcid ?: ""),
                "phone_info" to StsBaseUtil.getDeviceIdentification(this),
                "version" to "56",
                "equipment_type" to "android",
                "nonce" to StsBaseUtil.getRandomNumber(),
                "time" to System.currentTimeMillis().toString(),
                "ci" to "a",
            )
            CertApi.getLoginInfo(this, map, object : NetworkCallback {
                override fun onNetworkSuccess(code: Int, resultMsg: String) {
                    // Success and failure both pass the code and message unchanged to
                    // QRApplyCertFlow.callback and finish, so this activity's own network handlers
                    // are not involved.
                    QRApplyCertFlow.callback.invoke(
                        ApplyCertResult(
                            code,
                            resultMsg
                        )
                    )
                    finish()
                }

                override fun onNetworkFailure(code: Int, resultMsg: String) {
                    QRApplyCertFlow.callback.invoke(
                        ApplyCertResult(
                            code,
                            resultMsg
                        )
                    )
                    finish()
                }
            })
            return
        } else if (certType == 10014) {
            // For 10014 no network call is made; the caller only receives RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        // Common request fields for the remaining types; the nonce and time are generated fresh on
        // every call.
        val map = HashMap<String, String>()
        map["app_key"] = StsCacheUtil.getAppKey(this)
        map["secret_key"] = StsCacheUtil.getSecretKey(this)
        map["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
        map["version"] = "56"
        map["equipment_type"] = "android"
        map["nonce"] = StsBaseUtil.getRandomNumber()
        map["time"] = System.currentTimeMillis().toString()
        map["ci"] = "a"

        // Each branch dereferences its info object with !!, so a missing extra for that type
        // throws NullPointerException; any other certType sends only the common fields.
        when (certType) {
            10012 -> {
                vhMap(map)
            }
            10011 -> {
                map["dept_no"] = stsCompanyInfo!!.departmentNo
                companyMap(map)
            }
            10010 -> {
                map["dept_no"] = stsUserInfo!!.departmentNo
                userMap(map)
            }
        }

        // Passing this routes the reply to onNetworkSuccess or onNetworkFailure below.
        CertApi.getCertInfo(this, map, this)
    }


    /**
     * 个人证书参数
     */
    private fun userMap(map: HashMap<String, String>) {
        // Fills the USER request from stsUserInfo, which must be non-null, and always includes a
        // unique_mark entry even when uniqueMark is null.
        map["cert_category"] = "USER"
        map["dept_no"] = stsUserInfo!!.departmentNo
        map["user_name"] = stsUserInfo!!.userName
        map["card_type"] = stsUserInfo!!.cardType
        map["card_num"] = stsUserInfo!!.cardNum
        map["phone_num"] = stsUserInfo!!.phoneNum
        map["user_city"] = stsUserInfo!!.userCity
        map["user_email"] = stsUserInfo!!.userEmail
        map["cert_ext2"] = stsUserInfo!!.certExt2
        map["cert_ext3"] = stsUserInfo!!.certExt3
        map["cert_ext4"] = stsUserInfo!!.certExt4

        map["unique_mark"] = uniqueMark ?: ""
    }

    /**
     * 企业证书参数
     */
    private fun companyMap(map: HashMap<String, String>) {
        // For ENT requests user_name carries the company name and legal_person carries the
        // userName of stsCompanyInfo.
        map["cert_category"] = "ENT"
        map["dept_no"] = stsCompanyInfo!!.departmentNo
        map["user_name"] = stsCompanyInfo!!.companyName //公司名称
        map["ent_register_no"] = stsCompanyInfo!!.companyNo //公司注册号

        //经办人信息
        map["legal_person"] = stsCompanyInfo!!.userName
        map["card_num"] = stsCompanyInfo!!.cardNum
        map["phone_num"] = stsCompanyInfo!!.phoneNum
        map["user_email"] = stsCompanyInfo!!.userEmail
        //备用
        map["cert_ext2"] = stsCompanyInfo!!.certExt2
        map["cert_ext3"] = stsCompanyInfo!!.certExt3
        map["cert_ext4"] = stsCompanyInfo!!.certExt4

        map["unique_mark"] = uniqueMark ?: ""
    }

    /**
     * VH证书参数
     */
    private fun vhMap(map: HashMap<String, String>) {
        // Unlike the other two builders, the VH request adds neither dept_no nor unique_mark.
        map["cert_category"] = "VH"
        map["user_name"] = stsVHInfo!!.userName //用户名称
        map["cert_o"] = stsVHInfo!!.certO //o
        map["cert_ou"] = stsVHInfo!!.certOu //ou
        map["cert_s"] = stsVHInfo!!.certS //s
        map["cert_l"] = stsVHInfo!!.certL //l
        map["cert_e"] = stsVHInfo!!.certE //e
        //备用
        map["cert_ext2"] = stsVHInfo!!.certExt2
        map["cert_ext3"] = stsVHInfo!!.certExt3
        map["cert_ext4"] = stsVHInfo!!.certExt4
    }

    override fun onNetworkSuccess(code: Int, resultMsg: String) {
        // Only code 1 completes the flow; any other code shows the message and keeps the screen
        // open, so the user can press confirm again, which hashes and saves the PIN once more.
        if (code == 1) {
            applyCompelet(code, resultMsg)
        } else {
            showToast(resultMsg)
        }
    }

    override fun onNetworkFailure(code: Int, resultMsg: String) {
        // A failure only shows the message; the activity stays open and no callback is invoked.
        showToast(resultMsg)
    }

    override fun onBackPressed() {
        // Each known type notifies its own callback object with result code 10306 and a
        // cancellation message.
        when (certType) {
            10010 -> {
                UserCertApplyHelper.callback.invoke(
                    ApplyCertResult(
                        10306,
                        "用户取消"
                    )
                )
            }
            10011 -> {
                CertApplyHelper.callback.invoke(
                    ApplyCertResult(
                        10306,
                        "用户取消"
                    )
                )
            }
            10012 -> {
                ApplyCertFlow.callback.invoke(
                    ApplyCertResult(
                        10306,
                        "用户取消"
                    )
                )
            }
            10013 -> {
                QRApplyCertFlow.callback.invoke(
                    ApplyCertResult(
                        10306,
                        "用户取消"
                    )
                )
            }
            else -> {
                // Reached for 10014 and any unrecognized certType, so those callers see
                // RESULT_CANCELED instead.
                setResult(Activity.RESULT_CANCELED)
            }
        }
        finish()
    }

    private fun applyCompelet(code: Int, msg: String) {
        // Cached values are read at completion time and sent with the info object that matches the
        // request type.
        val encCert = StsCacheUtil.getEncCert(this)
        val signCert = StsCacheUtil.getSignCert(this)
        val signCertInfo = StsCacheUtil.getSignCertInfo(this)

        when (certType) {
            10010 -> {
                UserCertApplyHelper.callback.invoke(
                    ApplyCertResult(
                        code,
                        msg,
                        encCert,
                        signCert,
                        signCertInfo,
                        stsUserInfo
                    )
                )
            }
            10011 -> {
                CertApplyHelper.callback.invoke(
                    ApplyCertResult(
                        code,
                        msg,
                        encCert,
                        signCert,
                        signCertInfo,
                        stsCompanyInfo
                    )
                )
            }
            10012 -> {
                ApplyCertFlow.callback.invoke(
                    ApplyCertResult(
                        code,
                        msg,
                        encCert,
                        signCert,
                        signCertInfo,
                        stsVHInfo
                    )
                )
            }
            else -> {
                // Any certType other than 10010 to 10012 receives only the code and message.
                QRApplyCertFlow.callback.invoke(
                    ApplyCertResult(
                        code,
                        msg
                    )
                )
            }
        }
        finish()
    }


    /**
     * 随机按键
     **/
    private fun designKeys() {
        // Tracks digits already assigned, so each digit key on the keypad gets a different value
        // from 0 to 9.
        val lists = ArrayList<Int>()
        val keys = mNumberKeyboard.keys.iterator()
        while (keys.hasNext()) {
            val key = keys.next()
            // Keys whose first code is -33 (collapse) or -35 (delete) keep their codes and labels.
            if (key.codes[0] != -33 && key.codes[0] != -35) {
                while (true) {
                    // Draws random digits until one is found that has not been used yet.
                    val number = Random().nextInt(10)
                    if (!lists.contains(number)) {
                        lists.add(number)
                        key.label = number.toString()
                        // The key's first code is replaced by the encodeKeyValue result for the
                        // digit, which is the value onKey later appends to a buffer.
                        key.codes[0] = NativeLoader.encodeKeyValue(number)
                        break
                    }
                }
            }
        }
        // Setting the keyboard again makes the view pick up the new labels and codes.
        findViewById<StsKeyboardView>(R.id.keyboard_view).keyboard = mNumberKeyboard
    }

    companion object {
        /**
         * Identify the target field and buffer stored in whichEt.
         */
        private const val ET_FIRST = 1
        private const val ET_SECOND = 2
    }
}
