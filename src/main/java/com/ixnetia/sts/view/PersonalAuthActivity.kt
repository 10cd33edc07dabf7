/*
 * Runs personal identity verification before a user certificate request. It reads the user record
 * and options from the launching intent, then picks bank verification, face verification or both,
 * and starts the matching activity for a result. When a verification returns OK, it copies the
 * verified name and card fields into the shared user record. It may then route to PIN entry or
 * cache a hashed PIN before sending the certificate request through CertApi. Cancellation, missing
 * face parameters, missing result data and the network response are each reported through
 * UserCertApplyHelper.callback before the activity finishes.
 */
package com.ixnetia.sts.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixnetia.sts.R
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.callback.NetworkCallback
import com.ixnetia.sts.flow.UserCertApplyHelper
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.StsUserInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

class PersonalAuthActivity : StsBaseActivity(), View.OnClickListener, NetworkCallback {

    /**
     * Request codes let onActivityResult tell which child activity answered, so the two values
     * must stay distinct.
     */
    private val requestCodeBank = 1
    private val requestCodeFace = 2

    /**
     * Assigned in init, where the non-null assertion throws if the intent lacks "stsUserInfo";
     * every later method assumes init has run.
     */
    private lateinit var stsUserInfo: StsUserInfo
    private var spi: String? = null
    /**
     * True means bank verification first, then face; it is forced to false whenever "at" selects a
     * single method.
     */
    private var bothAuth = false
    private var pin: String? = null
    private var biometricFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sts_activity_personal_auth)

        val intent = intent
        init(intent)
    }

    override fun onStart() {
        super.onStart()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val themeColor = StsCacheUtil.getThemeColor(this)
        tvTitle.setBackgroundColor(themeColor)
    }


    private fun init(intent: Intent) {
        stsUserInfo = intent.getParcelableExtra("stsUserInfo")!!
        spi = intent.getStringExtra("spi")
        val at = intent.getStringExtra("at")
        bothAuth = intent.getBooleanExtra("bothAuth", false)
        pin = intent.getStringExtra("pin")
        biometricFlag = intent.getBooleanExtra("biometricFlag", false)

        val ivBack = findViewById<ImageView>(R.id.iv_back)
        val ivBank = findViewById<ImageView>(R.id.iv_bank)
        val ivFace = findViewById<ImageView>(R.id.iv_face)

        ivBack.setOnClickListener(this)

        // "1" means bank only and "2" means face only: the other icon is hidden and verification
        // starts at once. Any other value, including null, keeps both icons and only auto-starts
        // bank when bothAuth is set.
        when (at) {
            "1" -> {
                bothAuth = false
                ivBank.setOnClickListener(this)
                ivFace.visibility = View.GONE
                bankAuth()
                return
            }
            "2" -> {
                bothAuth = false
                ivBank.visibility = View.GONE
                ivFace.setOnClickListener(this)
                faceAuth("")
                return
            }
            else -> {
            }
        }

        // The face parameters are checked before bank verification starts, so a missing face
        // configuration is reported before the user does the bank step rather than after it.
        if (bothAuth) {
            val faceLicenseID = StsCacheUtil.getFaceLicenseID(this)
            val faceLicenseFileName = StsCacheUtil.getFaceLicenseFileName(this)
            if (TextUtils.isEmpty(faceLicenseID) || TextUtils.isEmpty(faceLicenseFileName)) {
                UserCertApplyHelper.callback
                    .invoke(ApplyCertResult(10511, "未初始化人脸识别参数"))
                finish()
                return
            }
            bankAuth()
        }

        // Reached both for the dual flow after bankAuth has launched and for the manual-choice
        // case, so both icons stay clickable in either case.
        ivBank.setOnClickListener(this)
        ivFace.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_bank -> {
                bankAuth()
            }
            R.id.iv_face -> {
                faceAuth("")
            }
        }
    }

    private fun bankAuth() {
        val intent = Intent(this, PersonalBankActivity::class.java)
        intent.putExtra("stsUserInfo", stsUserInfo)
        startActivityForResult(intent, requestCodeBank)
    }

    /**
     * An empty mark is passed when face is the first or only step; in the dual flow it carries the
     * bank step's uniqueMark on to the face activity.
     */
    private fun faceAuth(bankUniqueMark: String) {
        val faceLicenseID = StsCacheUtil.getFaceLicenseID(this)
        val faceLicenseFileName = StsCacheUtil.getFaceLicenseFileName(this)
        if (TextUtils.isEmpty(faceLicenseID) || TextUtils.isEmpty(faceLicenseFileName)) {
            UserCertApplyHelper.callback
                .invoke(ApplyCertResult(10511, "未初始化人脸识别参数"))
            finish()
            return
        }
        val intent = Intent(this, PersonalFaceActivity::class.java)
        intent.putExtra("stsUserInfo", stsUserInfo)
        intent.putExtra("bankUniqueMark", bankUniqueMark)
        startActivityForResult(intent, requestCodeFace)
    }

    /**
     * Combines cached app credentials, the possibly updated user record, device identification, a
     * random nonce and the current time in milliseconds. The reply arrives through
     * onNetworkSuccess or onNetworkFailure, because this activity is passed as the callback.
     */
    private fun certApply(uniqueMark: String) {
        val reqMap = HashMap<String, String>()
        reqMap["app_key"] = StsCacheUtil.getAppKey(this)
        reqMap["secret_key"] = StsCacheUtil.getSecretKey(this)
        reqMap["cert_category"] = "USER"

        reqMap["dept_no"] = stsUserInfo.departmentNo
        reqMap["user_name"] = stsUserInfo.userName
        reqMap["card_type"] = stsUserInfo.cardType
        reqMap["card_num"] = stsUserInfo.cardNum
        reqMap["phone_num"] = stsUserInfo.phoneNum
        reqMap["user_city"] = stsUserInfo.userCity
        reqMap["user_email"] = stsUserInfo.userEmail
        reqMap["cert_ext2"] = stsUserInfo.certExt2
        reqMap["cert_ext3"] = stsUserInfo.certExt3
        reqMap["cert_ext4"] = stsUserInfo.certExt4
        reqMap["phone_info"] = StsBaseUtil.getDeviceIdentification(this)

        reqMap["version"] = "56"
        reqMap["equipment_type"] = "android"
        reqMap["unique_mark"] = uniqueMark
        reqMap["nonce"] = StsBaseUtil.getRandomNumber()
        reqMap["time"] = System.currentTimeMillis().toString()
        reqMap["ci"] = "a"
        CertApi.getCertInfo(this, reqMap, this)
    }

    /**
     * Back counts as a user cancel: it reports code 10306 and finishes.
     */
    override fun onBackPressed() {
        UserCertApplyHelper.callback.invoke(ApplyCertResult(10306, "用户取消"))
        finish()
    }

    override fun onNetworkSuccess(code: Int, resultMsg: String) {
        applyCompelet(code, resultMsg)
    }

    override fun onNetworkFailure(code: Int, resultMsg: String) {
        applyCompelet(code, resultMsg)
    }

    /**
     * Success and failure both land here, so only the code tells them apart; the cached encryption
     * and signing certificate values are attached either way.
     */
    private fun applyCompelet(code: Int, resultMsg: String) {
        val encCert = StsCacheUtil.getEncCert(this)
        val signCert = StsCacheUtil.getSignCert(this)
        val signCertInfo = StsCacheUtil.getSignCertInfo(this)
        UserCertApplyHelper.callback
            .invoke(ApplyCertResult(code, resultMsg, encCert, signCert, signCertInfo, stsUserInfo))
        this.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A non-OK child result returns without reporting anything, leaving this screen open so
        // the user can retry from the icons.
        if (resultCode != RESULT_OK) {
            return
        }

        if (null != data) {
            // Throws if the child returned OK data without "stsUserInfo".
            val userInfo = data.getParcelableExtra<StsUserInfo>("stsUserInfo")!!
            var uniqueMark = data.getStringExtra("uniqueMark")
            if (null == uniqueMark) {
                uniqueMark = ""
            }

            // 双重认证
            if (bothAuth && requestCode == requestCodeBank) {
                // The face result later falls through to the apply steps, because its requestCode
                // is requestCodeFace.
                faceAuth(uniqueMark)
                return
            }

            // Only name, card type and card number are taken from the verification result; all
            // other fields keep their values from the launching intent.
            stsUserInfo.userName = userInfo.userName
            stsUserInfo.cardType = userInfo.cardType
            stsUserInfo.cardNum = userInfo.cardNum

            // With spi "1" and no PIN supplied, control passes to StsInputPinActivity with
            // certType 10010, and no callback is invoked here. With a PIN, its MD5 and the
            // biometric flag are cached before applying.
            if ("1" == spi) {
                if (TextUtils.isEmpty(pin)) {
                    val intent = Intent(this, StsInputPinActivity::class.java)
                    intent.putExtra("stsUserInfo", stsUserInfo)
                    intent.putExtra("certType", 10010)
                    intent.putExtra("uniqueMark", uniqueMark)
                    startActivity(intent)
                    finish()
                } else {
                    StsCacheUtil.setPIN(this, StsBaseUtil.getMd5Str(pin!!))
                    StsCacheUtil.setFingerprintFlag(this, biometricFlag)
                    certApply(uniqueMark)
                }
            } else {
                certApply(uniqueMark)
            }

        } else {
            // An OK result that carries no data is reported as code 10510.
            UserCertApplyHelper.callback
                .invoke(ApplyCertResult(10510, "SDK内部数据传输错误"))
            finish()
        }
    }

    /**
     * Re-running init overwrites the user record and flags, and may launch a verification activity
     * again at once.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val intentNew = intent
        init(intentNew)
    }

}
