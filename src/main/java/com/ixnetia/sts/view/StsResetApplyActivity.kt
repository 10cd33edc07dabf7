/*
 * Drives the reset application screen, whose current step is kept in a cached status rather than
 * in the activity. refreshView reads that status and shows one of three panels, or hands off to
 * StsResetPinActivity. Each button builds a parameter map from cached keys and ids, the device
 * identification, a random nonce and the current time, then sends it through CertApi with this
 * activity as the callback. Both network callbacks only call refreshView again, so the panel shown
 * afterwards depends solely on the status the cache then holds. init must run before any click,
 * because it loads the intent extras that the apply request reads.
 */
package com.ixnetia.sts.view

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixnetia.sts.R
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.callback.NetworkCallback
import com.ixnetia.sts.models.StsCompanyInfo
import com.ixnetia.sts.models.StsUserInfo
import com.ixnetia.sts.models.StsVHInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.util.StsToastUtil
import java.util.HashMap

class StsResetApplyActivity : StsBaseActivity(), NetworkCallback, View.OnClickListener {

    /**
     * Running init again on a reused instance reloads the extras, re-registers the listeners and
     * redraws the panel for the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sts_activity_apply_reset)
        init(intent)
    }

    /**
     * onClick reads only the extra that matches certType, so the other two may stay null.
     */
    private var stsUserInfo: StsUserInfo? = null
    private var stsCompanyInfo: StsCompanyInfo? = null
    private var stsVHInfo: StsVHInfo? = null
    /**
     * Selects which identity fields go into the apply request: 10010 reads stsUserInfo, 10011
     * reads stsCompanyInfo, and any other value reads stsVHInfo. It is 10010 when the intent lacks
     * the extra.
     */
    private var certType = 0
    private fun init(intent: Intent) {
        certType = intent.getIntExtra("certType", 10010)
        stsUserInfo = intent.getParcelableExtra("stsUserInfo")
        stsCompanyInfo = intent.getParcelableExtra("stsCompanyInfo")
        stsVHInfo = intent.getParcelableExtra("stsVHInfo")
        findViewById<TextView>(R.id.btn_make_sure_and_apply).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_refresh_reset_status).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_valid_code_ok).setOnClickListener(this)
        refreshView()
    }

    /**
     * Maps the cached status to a screen: 1 shows the apply panel, 2 the refresh panel and 3 the
     * verification-code panel, and each of these branches hides the other two panels. Any value
     * other than 1 to 4 leaves the views as they are.
     */
    private fun refreshView() {
        val status = StsCacheUtil.getResetApplyStatus(this)
        if (status == 1) {
            findViewById<TextView>(R.id.tv_title).apply {
                text = resources.getString(R.string.activity_apply_reset_title)
            }
            findViewById<RelativeLayout>(R.id.rl_apply).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_refresh).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rl_valid_code).visibility = View.GONE
        } else if (status == 2) {
            findViewById<TextView>(R.id.tv_title).apply {
                text = resources.getString(R.string.activity_reset_review_title)
            }
            findViewById<RelativeLayout>(R.id.rl_apply).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_refresh).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.rl_valid_code).visibility = View.GONE
        } else if (status == 3) {
            findViewById<TextView>(R.id.tv_title).apply {
                text = resources.getString(R.string.activity_reset_valid_code_title)
            }
            findViewById<RelativeLayout>(R.id.rl_apply).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_refresh).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rl_valid_code).visibility = View.VISIBLE
            // Prefills the phone field from the ST attribute of the cached signing certificate's
            // subject DN, but only when such a certificate is cached.
            val certInfo = StsCacheUtil.getSignCertInfo(this)
            certInfo?.let {
                findViewById<EditText>(R.id.et_phone_num).setText(certInfo.subjectDN.ST)
            }
        } else if (status == 4) {
            // Status 4 leaves this screen, and finish removes it so that going back from the PIN
            // screen does not return here.
            startActivity(Intent(this, StsResetPinActivity::class.java))
            finish()
        }
    }

    /**
     * Leaving from the code-entry step puts the cached status back to 1, so the next visit opens
     * at the apply panel instead of the code panel.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (StsCacheUtil.getResetApplyStatus(this) == 3) {
            StsCacheUtil.setResetApplyStatus(this, 1)
        }
    }

    /**
     * All three requests share app_key, secret_key, unique_id, phone_info, nonce and time. The
     * refresh and code requests add unique_reset, and the code request also adds the trimmed code.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_make_sure_and_apply -> {
                val reqMap = HashMap<String, String>()
                reqMap["app_key"] = StsCacheUtil.getAppKey(this)
                reqMap["secret_key"] = StsCacheUtil.getSecretKey(this)
                reqMap["unique_id"] = StsCacheUtil.getUniqueId(this)
                // The !! reads assume that init received the extra matching certType; if that
                // extra is absent, a NullPointerException is thrown here.
                when (certType) {
                    10010 -> {
                        reqMap["user_name"] = stsUserInfo!!.userName
                        reqMap["card_type"] = stsUserInfo!!.cardType
                        reqMap["card_num"] = stsUserInfo!!.cardNum
                        reqMap["phone_num"] = stsUserInfo!!.phoneNum
                    }
                    10011 -> {
                        reqMap["user_name"] = stsCompanyInfo!!.companyName
                        reqMap["ent_register_no"] = stsCompanyInfo!!.companyNo
                    }
                    else -> {
                        reqMap["user_name"] = stsVHInfo!!.userName
                    }
                }
                reqMap["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
                reqMap["nonce"] = StsBaseUtil.getRandomNumber()
                // Epoch milliseconds, sent as a decimal string.
                reqMap["time"] = System.currentTimeMillis().toString()
                CertApi.instance.getSignInfo(this, reqMap, this)
            }
            R.id.btn_refresh_reset_status -> {
                val reqMap = HashMap<String, String>()
                reqMap["app_key"] = StsCacheUtil.getAppKey(this)
                reqMap["secret_key"] = StsCacheUtil.getSecretKey(this)
                reqMap["unique_id"] = StsCacheUtil.getUniqueId(this)
                reqMap["unique_reset"] = StsCacheUtil.getUniqueReset(this)
                reqMap["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
                reqMap["nonce"] = StsBaseUtil.getRandomNumber()
                reqMap["time"] = System.currentTimeMillis().toString()
                CertApi.instance.queryCertList(this, reqMap, this)
            }
            R.id.btn_valid_code_ok -> {
                val et = findViewById<EditText>(R.id.et_valid_code)
                val code = et.text.toString().trim()
                // An empty or whitespace-only entry stops here with a toast, and no request is
                // sent.
                if (TextUtils.isEmpty(code)) {
                    StsToastUtil.showToastLongTime(this, "请输入验证码")
                    return
                }
                val reqMap = HashMap<String, String>()
                reqMap["app_key"] = StsCacheUtil.getAppKey(this)
                reqMap["secret_key"] = StsCacheUtil.getSecretKey(this)
                reqMap["unique_id"] = StsCacheUtil.getUniqueId(this)
                reqMap["unique_reset"] = StsCacheUtil.getUniqueReset(this)
                reqMap["verify_code"] = code
                reqMap["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
                reqMap["nonce"] = StsBaseUtil.getRandomNumber()
                reqMap["time"] = System.currentTimeMillis().toString()
                CertApi.instance.revokeCert(this, reqMap, this)
            }
        }
    }


    /**
     * The result code and message are not inspected; refreshView alone decides what is shown next.
     */
    override fun onNetworkSuccess(resultCode: Int, resultMsg: String) {
        refreshView()
    }

    /**
     * Shows the server message, then redraws from whatever status is cached at that point.
     */
    override fun onNetworkFailure(resultCode: Int, resultMsg: String) {
        showToast(resultMsg)
        refreshView()
    }

    /**
     * Tints the title and all three buttons with the cached theme color. One GradientDrawable,
     * with its corner radius taken from the sts_dp_4 dimension, is shared by all three buttons.
     */
    override fun onStart() {
        super.onStart()
        val mColor = StsCacheUtil.getThemeColor(this)
        findViewById<TextView>(R.id.tv_title).setBackgroundColor(mColor)
        val drawable = GradientDrawable()
        drawable.cornerRadius = resources.getDimension(R.dimen.sts_dp_4)
        drawable.setColor(mColor)
        findViewById<TextView>(R.id.btn_make_sure_and_apply).background = drawable
        findViewById<TextView>(R.id.btn_refresh_reset_status).background = drawable
        findViewById<TextView>(R.id.btn_valid_code_ok).background = drawable
    }
}
