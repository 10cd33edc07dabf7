/*
 * Runs a screen that asks the user for a phone number and an SMS code, then downloads a user
 * certificate and reports the outcome to DownloadCertFlow. The phone number, department number and
 * certificate type come in through the launching intent. The verification-code button requests a
 * code through CertApi.resetCert. The confirm button calls CertApi.preprocessCert, which either
 * goes straight to downloadCert or first opens StsInputPinActivity and continues in
 * onActivityResult. Every path that finishes the screen first hands one GetCertResult to
 * DownloadCertFlow.instance.callback.
 */
package com.ixnetia.sts.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixnetia.sts.R
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.callback.NetworkCallback
import com.ixnetia.sts.flow.DownloadCertFlow
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.GetCertResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.custom.StsValidCodeButton

class StsDownloadCertActivity : StsBaseActivity(), View.OnClickListener {

    /**
     * Set from the "certType" extra, defaulting to 1 when it is absent; in downloadCert the value
     * 1 selects the signing certificate info and any other value selects the encryption info.
     */
    private var certType: Int = 0
    /**
     * Starts as the intent extra, but every button handler and onActivityResult overwrite it with
     * the current text of et_phone_num, so later requests use what the user typed.
     */
    private lateinit var phoneNum: String
    private lateinit var departmentNo: String
    private lateinit var validCode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sts_download_cert)

        val intent: Intent = getIntent()
        init(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init(intent)
    }

    /**
     * Shared by onCreate and onNewIntent, so a reused instance re-reads its extras; setting the
     * listeners again replaces the earlier ones.
     */
    private fun init(intent: Intent) {
        findViewById<StsValidCodeButton>(R.id.tv_valid_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        certType = intent.getIntExtra("certType", 1)
        // Both extras are required: if either is missing, !! throws a NullPointerException while
        // the screen is being set up.
        phoneNum = intent.getStringExtra("phoneNum")!!
        departmentNo = intent.getStringExtra("departmentNo")!!

        // The phone field is filled in only for a non-empty number, so an empty extra leaves
        // whatever the layout shows.
        if (!TextUtils.isEmpty(phoneNum)) {
            findViewById<EditText>(R.id.et_phone_num).setText(phoneNum)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Backing out reports a cancellation result to the flow before closing, so whoever
            // waits on DownloadCertFlow still gets an answer.
            R.id.iv_back -> {
                DownloadCertFlow.instance.callback(
                    GetCertResult(10306, "用户取消")
                )
                finish()
            }

            R.id.tv_valid_code -> {
                phoneNum = findViewById<EditText>(R.id.et_phone_num).text.toString()
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号码！")
                    return
                }

                // This request names the number "phone", whereas the preprocess and download
                // requests use "phone_num"; nonce and time are generated fresh for each request.
                val requestParams = hashMapOf<String, String>()
                requestParams["app_key"] = StsCacheUtil.getAppKey(this)
                requestParams["secret_key"] = StsCacheUtil.getSecretKey(this)
                requestParams["version"] = "56"
                requestParams["cert_category"] = "USER"
                requestParams["dept_no"] = departmentNo
                requestParams["msg_type"] = "4"
                requestParams["phone"] = phoneNum
                requestParams["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
                requestParams["equipment_type"] = "android"
                requestParams["nonce"] = StsBaseUtil.getRandomNumber()
                requestParams["time"] = System.currentTimeMillis().toString()

                // When resultCode is 1, the button's start() runs and focus moves to the code
                // field; any other code calls init() on the button. The server message is shown as
                // a toast in both cases.
                CertApi.instance.resetCert(this, requestParams) { result: CommonResult ->
                    if (result.resultCode == 1) {
                        findViewById<StsValidCodeButton>(R.id.tv_valid_code).start()
                        findViewById<EditText>(R.id.et_valid_code).requestFocus()
                    } else {
                        findViewById<StsValidCodeButton>(R.id.tv_valid_code).init()
                    }
                    showToast(result.resultMsg)
                }
            }

            R.id.tv_confirm -> {
                phoneNum = findViewById<EditText>(R.id.et_phone_num).text.toString()
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号码！")
                    return
                }
                validCode = findViewById<EditText>(R.id.et_valid_code).text.toString()
                if (TextUtils.isEmpty(validCode)) {
                    showToast("请输入验证码！")
                    return
                }

                // Unlike the code request, this map carries no verify_code; the code typed here is
                // stored in validCode and is sent only later, by downloadCert.
                val requestParams = hashMapOf<String, String>()
                requestParams["app_key"] = StsCacheUtil.getAppKey(this)
                requestParams["secret_key"] = StsCacheUtil.getSecretKey(this)
                requestParams["cert_category"] = "USER"
                requestParams["phone_num"] = phoneNum
                requestParams["dept_no"] = departmentNo
                requestParams["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
                requestParams["nonce"] = StsBaseUtil.getRandomNumber()
                requestParams["time"] = System.currentTimeMillis().toString()

                // When spi is "1", the flow pauses in StsInputPinActivity under request code 7201
                // and resumes in onActivityResult. Otherwise it downloads at once.
                CertApi.instance.preprocessCert(this, requestParams) { preprocessedResult: PreprocessedResult ->
                    if (preprocessedResult.resultCode == 1) {
                        if ("1" == preprocessedResult.spi) {// 输入数字证书密码
                            val intent = Intent(this, StsInputPinActivity::class.java)
                            intent.putExtra("certType", 10014)
                            startActivityForResult(intent, 7201)
                        } else {
                            downloadCert()
                        }
                    } else {
                        // A failed preprocess is reported to the flow, but the screen stays open,
                        // so the user can correct the input and confirm again.
                        DownloadCertFlow.instance.callback(
                            GetCertResult(preprocessedResult.resultCode, preprocessedResult.resultMsg)
                        )
                    }
                }
            }

        }
    }

    /**
     * Only resultCode is checked. Any RESULT_OK return re-reads the phone and code fields and
     * downloads, while a cancelled PIN screen does nothing and leaves the form open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            phoneNum = findViewById<EditText>(R.id.et_phone_num).text.toString()
            validCode = findViewById<EditText>(R.id.et_valid_code).text.toString()
            downloadCert()
        }
    }

    /**
     * Sends the latest phoneNum, departmentNo and validCode together with fixed fields and a new
     * nonce and timestamp. The outcome reaches the flow through the NetworkCallback below.
     */
    private fun downloadCert() {
        val params = hashMapOf<String, String>()
        params["app_key"] = StsCacheUtil.getAppKey(this)
        params["secret_key"] = StsCacheUtil.getSecretKey(this)
        params["cert_category"] = "USER"
        params["phone_num"] = phoneNum
        params["dept_no"] = departmentNo
        // validCode is lateinit and is assigned in the tv_confirm branch and again from the field
        // in onActivityResult, so it is set by the time it is read here.
        params["verify_code"] = validCode
        params["cert_ext2"] = ""
        params["cert_ext3"] = ""
        params["cert_ext4"] = ""
        params["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
        params["version"] = "56"
        params["equipment_type"] = "android"
        params["nonce"] = StsBaseUtil.getRandomNumber()
        params["time"] = System.currentTimeMillis().toString()
        params["ci"] = "a"

        // Both callbacks report exactly one result and then finish the activity.
        CertApi.instance.getUserInfo(this, params, object : NetworkCallback {
            override fun onNetworkFailure(resultCode: Int, resultMsg: String) {
                DownloadCertFlow.instance.callback(GetCertResult(resultCode, resultMsg))
                finish()
            }

            override fun onNetworkSuccess(resultCode: Int, resultMsg: String) {
                // The success result takes neither code nor message from the server. It sets code
                // 1 itself and reads both certificates from StsCacheUtil.
                val certResult = GetCertResult()
                certResult.resultCode = 1
                certResult.resultMsg = "成功"
                certResult.enCert = StsCacheUtil.getEncCert(this@StsDownloadCertActivity)
                certResult.signCert = StsCacheUtil.getSignCert(this@StsDownloadCertActivity)
                // For example, an intent without "certType" leaves certType at 1, so stsCertInfo
                // holds the signing certificate info. An intent carrying 2 gets the encryption
                // info instead.
                if (certType == 1) {
                    certResult.stsCertInfo = StsCacheUtil.getSignCertInfo(this@StsDownloadCertActivity)
                } else {
                    certResult.stsCertInfo = StsCacheUtil.getEncCertInfo(this@StsDownloadCertActivity)
                }
                DownloadCertFlow.instance.callback(certResult)
                finish()
            }
        })
    }

    /**
     * The theme is applied in onStart rather than onCreate, so a theme colour cached while the
     * screen was hidden shows up when the screen returns.
     */
    override fun onStart() {
        super.onStart()
        val themeColor: Int = StsCacheUtil.getThemeColor(this)
        findViewById<TextView>(R.id.tv_title).setBackgroundColor(themeColor)
        // The confirm button gets a new GradientDrawable with sts_dp_4 corners filled with the
        // theme colour, replacing the background from the layout.
        val radius = resources.getDimension(R.dimen.sts_dp_4)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = radius
        gradientDrawable.setColor(themeColor)
        findViewById<TextView>(R.id.tv_confirm).background = gradientDrawable
    }
}
