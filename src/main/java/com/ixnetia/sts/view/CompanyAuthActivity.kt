/*
 * Collects a company's identity details, bank card and phone number, requests a verification code
 * for that phone, then submits everything to obtain a certificate. The StsCompanyInfo intent extra
 * prefills and locks the matching fields. judgeInputInfo copies all six fields into the lateinit
 * properties, which the code request and the submission then read. After getEncCert succeeds, the
 * flow either opens StsInputPinActivity when spi is "1" or calls getCertInfo with this activity as
 * its NetworkCallback. Both callback routes end in applyCompelet, which reports to
 * CertApplyHelper.callback.
 */
package com.ixnetia.sts.view

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.ixnetia.sts.R
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.callback.NetworkCallback
import com.ixnetia.sts.flow.CertApplyHelper
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.StsCompanyInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.custom.StsValidCodeButton
import java.util.HashMap

/**
 * 企业实名认证界面
 */
class CompanyAuthActivity : StsBaseActivity(), View.OnClickListener, NetworkCallback {

    /**
     * A required extra: the !! in init throws if it is missing. After getEncCert succeeds it
     * receives the typed identity and is passed on to the PIN screen or into the final result.
     */
    private lateinit var stsCompanyInfo: StsCompanyInfo
    //为"1"时，验证通过后跳转到PIN码输入界面
    private var spi: String? = null

    //企业名称
    private lateinit var companyName: String
    //统一社会信用代码
    private lateinit var companyNum: String
    //经办人姓名
    private lateinit var idCardName: String
    //经办人身份证号码
    private lateinit var idCardNum: String
    //银行卡号
    private lateinit var bankCard: String
    //手机号
    private lateinit var phoneNum: String

    /**
     * All setup runs in init so that onNewIntent can repeat it for a reused instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sts_activity_company_auth)
        val intent = intent
        init(intent)
    }

    /**
     * Rereads stsCompanyInfo and spi from the new intent and refills the fields. A field locked by
     * an earlier intent stays disabled and keeps its old text if the new value is empty, because
     * init never re-enables a field.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init(intent)
    }

    /**
     * 初始化view
     */
    private fun init(intent: Intent) {
        // spi may be null, and only the exact string "1" later selects the PIN path.
        stsCompanyInfo = intent.getParcelableExtra<StsCompanyInfo>("stsCompanyInfo")!!
        spi = intent.getStringExtra("spi")

        // All three views route to onClick, which dispatches by view id.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<StsValidCodeButton>(R.id.tv_valid_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        //设置各类认证信息不可编辑
        if (!TextUtils.isEmpty(stsCompanyInfo.companyName)) {
            // Each of the four identity fields is filled from the extra and disabled so it can't
            // be edited. An empty value leaves the field editable. Bank card and phone are never
            // prefilled.
            findViewById<EditText>(R.id.et_company_name).setText(stsCompanyInfo.companyName)
            findViewById<EditText>(R.id.et_company_name).isEnabled = false
            findViewById<EditText>(R.id.et_company_name).isClickable = false
        }
        if (!TextUtils.isEmpty(stsCompanyInfo.companyNo)) {
            findViewById<EditText>(R.id.et_company_num).setText(stsCompanyInfo.companyNo)
            findViewById<EditText>(R.id.et_company_num).isEnabled = false
            findViewById<EditText>(R.id.et_company_num).isClickable = false
        }
        if (!TextUtils.isEmpty(stsCompanyInfo.userName)) {
            findViewById<EditText>(R.id.et_id_card_name).setText(stsCompanyInfo.userName)
            findViewById<EditText>(R.id.et_id_card_name).isEnabled = false
            findViewById<EditText>(R.id.et_id_card_name).isClickable = false
        }
        if (!TextUtils.isEmpty(stsCompanyInfo.cardNum)) {
            findViewById<EditText>(R.id.et_id_card_num).setText(stsCompanyInfo.cardNum)
            findViewById<EditText>(R.id.et_id_card_num).isEnabled = false
            findViewById<EditText>(R.id.et_id_card_num).isClickable = false
        }
    }

    /**
     * 提交前的判断
     */
    private fun judgeInputInfo(): Boolean {

        // All six properties are assigned before any check, so they hold the latest trimmed text
        // even when this returns false. Both click paths depend on this call to set them. For
        // example, "  ACME  " becomes "ACME", and whitespace-only input counts as empty.
        companyName = findViewById<EditText>(R.id.et_company_name).text.toString().trim()
        companyNum = findViewById<EditText>(R.id.et_company_num).text.toString().trim()
        idCardName = findViewById<EditText>(R.id.et_id_card_name).text.toString().trim()
        idCardNum = findViewById<EditText>(R.id.et_id_card_num).text.toString().trim()
        bankCard = findViewById<EditText>(R.id.et_bank_card).text.toString().trim()
        phoneNum = findViewById<EditText>(R.id.et_phone_num).text.toString().trim()

        // Checks run in screen order and stop at the first empty field, so only one toast shows
        // per attempt.
        if (TextUtils.isEmpty(companyName)) {
            showToast(getString(R.string.sts_please_input_company_name))
            return false
        }
        if (TextUtils.isEmpty(companyNum)) {
            showToast(getString(R.string.sts_please_input_uscc))
            return false
        }
        if (TextUtils.isEmpty(idCardName)) {
            showToast(getString(R.string.sts_please_input_id_card_name))
            return false
        }
        if (TextUtils.isEmpty(idCardNum)) {
            showToast(getString(R.string.sts_please_input_id_card_num))
            return false
        }
        if (TextUtils.isEmpty(bankCard)) {
            showToast(getString(R.string.sts_please_input_bank_card_num))
            return false
        }
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.sts_please_input_bank_phone_num))
            return false
        }
        // True only when all six are non-empty. No format or length checks are made on the ID
        // number, bank card or phone here.
        return true
    }

    /**
     * Runs each time the activity becomes visible, so the cached theme color is reapplied on every
     * return to this screen.
     */
    override fun onStart() {
        super.onStart()
        val themeColor = StsCacheUtil.getThemeColor(this)
        findViewById<TextView>(R.id.tv_title).setBackgroundColor(themeColor)
        findViewById<StsValidCodeButton>(R.id.tv_valid_code).setTextColor(themeColor)
        // The confirm button gets a fresh rounded drawable filled with the theme color, with its
        // corner radius taken from the sts_dp_4 dimension.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = resources.getDimension(R.dimen.sts_dp_4)
        gradientDrawable.setColor(themeColor)
        findViewById<TextView>(R.id.tv_confirm).background = gradientDrawable
    }

    override fun onBackPressed() {
        // Reports cancellation with code 10306 and no certificate data, then closes the screen.
        CertApplyHelper.callback.invoke(ApplyCertResult(10306,
            "\u7528\u6237\u53d6\u6d88"))
        finish()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            // The back icon takes the same path as the system back key, so both report
            // cancellation.
            onBackPressed()
        } else if (id == R.id.tv_valid_code) {
            //判断相关信息是否输入
            if (judgeInputInfo()) {
                // The button is reset before the request. start() runs only when resultCode is 1,
                // and any other code resets it again.
                findViewById<StsValidCodeButton>(R.id.tv_valid_code).init()
                // Only the phone number and request metadata are sent; the other validated fields
                // are not included in this request.
                val map = HashMap<String, String>()
                map["app_key"] = StsCacheUtil.getAppKey(this)
                map["secret_key"] = StsCacheUtil.getSecretKey(this)
                map["version"] = "56"
                map["msg_type"] = "2"
                map["phone"] = phoneNum
                map["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
                map["equipment_type"] = "android"
                map["nonce"] = StsBaseUtil.getRandomNumber()
                map["time"] = System.currentTimeMillis().toString()
                // The server message is toasted on success and on failure alike.
                CertApi.resetCert(this, map) { commonResult ->
                    if (commonResult.resultCode == 1) {
                        findViewById<StsValidCodeButton>(R.id.tv_valid_code).start()
                        // Moves focus to the code field so the user can type the code received.
                        findViewById<EditText>(R.id.et_valid_code).requestFocus()
                    } else {
                        findViewById<StsValidCodeButton>(R.id.tv_valid_code).init()
                    }
                    showToast(commonResult.resultMsg)
                }
            }
        } else if (id == R.id.tv_confirm) {

            //1.判断输入的信息是否有效
            if (!judgeInputInfo()) {
                return
            }
            //2.判断验证码是否有效
            val validCode = findViewById<EditText>(R.id.et_valid_code).text.toString().trim()
            // The trimmed code must be exactly 6 characters; its content is not checked.
            if (TextUtils.isEmpty(validCode) || validCode.length != 6) {
                showToast(getString(R.string.sts_please_input_valid_code))
                return
            }
            // Carries all six fields plus the code. The szhyh key holds companyNum.
            val map = HashMap<String, String>()
            map["app_key"] = StsCacheUtil.getAppKey(this)
            map["secret_key"] = StsCacheUtil.getSecretKey(this)
            map["ent_name"] = companyName
            map["szhyh"] = companyNum
            map["user_name"] = idCardName
            map["id_card"] = idCardNum
            map["bank_card"] = bankCard
            map["phone"] = phoneNum
            map["verify_code"] = validCode
            map["version"] = "56"
            map["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
            map["equipment_type"] = "android"
            map["nonce"] = StsBaseUtil.getRandomNumber()
            map["time"] = System.currentTimeMillis().toString()
            // On success, uniqueMark from this response is passed to whichever step comes next.
            CertApi.getEncCert(this, map) { resultCode, resultMsg, uniqueMark ->
                if (resultCode == 1) {
                    // Only these four identity fields are overwritten. The typed bank card and
                    // phone are not stored in stsCompanyInfo.
                    stsCompanyInfo.companyName = companyName
                    stsCompanyInfo.companyNo = companyNum
                    stsCompanyInfo.userName = idCardName
                    stsCompanyInfo.cardNum = idCardNum
                    // In this branch the activity finishes without calling
                    // CertApplyHelper.callback itself.
                    if ("1" == spi) {
                        val intent = Intent(this, StsInputPinActivity::class.java)
                        intent.putExtra("stsCompanyInfo", stsCompanyInfo)
                        intent.putExtra("certType", 10011)
                        intent.putExtra("uniqueMark", uniqueMark)
                        startActivity(intent)
                    } else {
                        val getCertInfoMap = HashMap<String, String>()
                        getCertInfoMap["app_key"] = StsCacheUtil.getAppKey(this)
                        getCertInfoMap["secret_key"] = StsCacheUtil.getSecretKey(this)
                        getCertInfoMap["cert_category"] = "ENT"
                        // stsCompanyInfo holds the identity typed on this screen, the rest as the
                        // intent gave it. Only uniqueMark links this request to the getEncCert call.
                        getCertInfoMap["dept_no"] = stsCompanyInfo.departmentNo
                        // user_name carries the company name and legal_person carries the
                        // operator's name.
                        getCertInfoMap["user_name"] = stsCompanyInfo.companyName
                        getCertInfoMap["ent_register_no"] = stsCompanyInfo.companyNo
                        getCertInfoMap["legal_person"] = stsCompanyInfo.userName
                        getCertInfoMap["card_num"] = stsCompanyInfo.cardNum
                        getCertInfoMap["phone_num"] = stsCompanyInfo.phoneNum
                        getCertInfoMap["user_email"] = stsCompanyInfo.userEmail
                        getCertInfoMap["cert_ext2"] = stsCompanyInfo.certExt2
                        getCertInfoMap["cert_ext3"] = stsCompanyInfo.certExt3
                        getCertInfoMap["cert_ext4"] = stsCompanyInfo.certExt4
                        getCertInfoMap["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
                        getCertInfoMap["version"] = "56"
                        getCertInfoMap["equipment_type"] = "android"
                        getCertInfoMap["unique_mark"] = uniqueMark
                        getCertInfoMap["nonce"] = StsBaseUtil.getRandomNumber()
                        getCertInfoMap["time"] = System.currentTimeMillis().toString()
                        getCertInfoMap["ci"] = "a"
                        // Its outcome returns through onNetworkSuccess or onNetworkFailure on this
                        // activity.
                        CertApi.getCertInfo(this, getCertInfoMap, this)
                    }
                    // finish() is called as soon as the PIN screen is started or getCertInfo has
                    // been called, not after getCertInfo reports back.
                    finish()
                } else {
                    // On failure the screen stays open with a long toast, so the user can correct
                    // the input and submit again.
                    Toast.makeText(this, resultMsg, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Success and failure are handled identically. resultCode and resultMsg pass through unchanged
     * for the caller to interpret.
     */
    override fun onNetworkSuccess(resultCode: Int, resultMsg: String) {
        applyCompelet(resultCode, resultMsg)
    }

    /**
     * Takes the same path as success, so a failed request still delivers the cached certificate
     * values with its code.
     */
    override fun onNetworkFailure(resultCode: Int, resultMsg: String) {
        applyCompelet(resultCode, resultMsg)
    }

    /**
     * 申请证书执行完毕
     *
     */
    private fun applyCompelet(resultCode: Int, resultMsg: String) {
        // Reads the encryption certificate, signing certificate and signing certificate info from
        // StsCacheUtil at this moment and bundles them with stsCompanyInfo.
        val encCert = StsCacheUtil.getEncCert(this)
        val signCert = StsCacheUtil.getSignCert(this)
        val signCertInfo = StsCacheUtil.getSignCertInfo(this)
        CertApplyHelper.callback.invoke(ApplyCertResult(resultCode,
            resultMsg,
            encCert,
            signCert,
            signCertInfo,
            stsCompanyInfo
        ))
        // Closes the screen once the result has been handed to the callback.
        finish()
    }

}
