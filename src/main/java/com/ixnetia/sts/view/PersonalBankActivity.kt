/*
 * Implements a personal bank verification screen. It collects a name, an ID number, a bank card
 * number and a bank phone number, requests a verification code, then submits everything and
 * returns the outcome to the caller. init reads the required StsUserInfo extra and pre-fills the
 * fields it already holds, and onStart applies the theme colour. onClick sends both requests
 * through CertApi, and each runs only after judgeInputInfo has read and checked the inputs.
 * Success ends the screen with RESULT_OK, and back ends it with RESULT_CANCELED.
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
import android.widget.Toast
import com.ixnetia.sts.R
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.StsUserInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.custom.StsValidCodeButton

/**
 * 个人-bank
 */

class PersonalBankActivity : StsBaseActivity(), View.OnClickListener{
    /**
     * These four lateinit fields are assigned only in judgeInputInfo, and onClick reads them only
     * after it returns true, so they are always set before use.
     */
    private lateinit var idCardName:String
    private lateinit var idCardNum:String
    private lateinit var bankCard:String
    private lateinit var bankPhone:String
    /**
     * Comes from the launching intent in init; on success, any empty name or ID number is filled
     * in and the object is sent back.
     */
    private lateinit var stsUserInfo: StsUserInfo

    /**
     * Both the system back action and iv_back end here, returning RESULT_CANCELED with no data.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
    /**
     * Re-running init picks up a new stsUserInfo and refreshes the pre-filled fields;
     * setOnClickListener replaces the earlier listeners rather than adding more.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sts_activity_personal_bank)
        val intent=getIntent()
        init(intent)
    }

    override fun onStart() {
        super.onStart()
        // Applied on every onStart rather than once, so a theme colour cached since the last start
        // is shown when the screen returns.
        val themeColor = StsCacheUtil.getThemeColor(this)
        findViewById<TextView>(R.id.tv_title).setBackgroundColor(themeColor)
        val tvValidCode=findViewById<StsValidCodeButton>(R.id.tv_valid_code)
        tvValidCode.setTextColor(themeColor)
        // Builds a rounded background in the theme colour for the confirm button, with its corner
        // radius taken from sts_dp_4.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = this.resources.getDimension(R.dimen.sts_dp_4)
        gradientDrawable.setColor(themeColor)
        val tvConfirm=findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.background=gradientDrawable // 按钮背景
    }

    private fun init(intent: Intent) {
        // The !! throws if the caller omits the "stsUserInfo" extra, so every launch must supply
        // it.
        stsUserInfo=intent.getParcelableExtra("stsUserInfo")!!
        val tvValidCode=findViewById<StsValidCodeButton>(R.id.tv_valid_code)
        tvValidCode.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)

        // A name or ID number that is already known is shown and locked; an empty one stays
        // editable, and its typed value is copied back after success.
        if(!TextUtils.isEmpty(stsUserInfo.userName)){
            val etIdCardName = findViewById<EditText>(R.id.et_id_card_name)
            etIdCardName.setText(stsUserInfo.userName)
            etIdCardName.isEnabled=false
            etIdCardName.isClickable=false
        }
        if(!TextUtils.isEmpty(stsUserInfo.cardNum)){
            val etIdCardNum = findViewById<EditText>(R.id.et_id_card_num)
            etIdCardNum.setText(stsUserInfo.cardNum)
            etIdCardNum.isEnabled=false
            etIdCardNum.isClickable=false
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.tv_valid_code -> {
                // Both requests share this check, so no request is sent while any of the four
                // fields is blank.
                if(judgeInputInfo()){
                    val tvValidCode=findViewById<StsValidCodeButton>(R.id.tv_valid_code)
                    tvValidCode.init()
                    val map = HashMap<String, String>()
                    map["app_key"]=StsCacheUtil.getAppKey(this)
                    map["secret_key"]=StsCacheUtil.getSecretKey(this)
                    map["version"]="56"
                    map["msg_type"]="1"
                    map["phone"]=bankPhone
                    map["phone_info"]=StsBaseUtil.getDeviceIdentification(this)
                    map["equipment_type"]="android"
                    map["nonce"]=StsBaseUtil.getRandomNumber()
                    map["time"]= System.currentTimeMillis().toString()
                    // A resultCode of 1 starts the button and moves focus to the code field, any
                    // other code resets the button, and resultMsg is toasted in both cases.
                    CertApi.instance.resetCert(this, map) { result ->
                        if(result.resultCode==1){
                            val tvValidCode=findViewById<StsValidCodeButton>(R.id.tv_valid_code)
                            tvValidCode.start()
                            findViewById<EditText>(R.id.et_valid_code).requestFocus()
                        }else{
                            val tvValidCode=findViewById<StsValidCodeButton>(R.id.tv_valid_code)
                            tvValidCode.init()
                        }
                        showToast(result.resultMsg)
                    }
                }
            }

            R.id.tv_confirm -> {
                if(judgeInputInfo()){
                    val validCode = findViewById<EditText>(R.id.et_valid_code).text.toString().trim()
                    // The trimmed code must be exactly 6 characters: " 123456 " passes, while
                    // "12345" shows the input prompt.
                    if(!TextUtils.isEmpty(validCode) && validCode.length == 6){
                        val map = HashMap<String, String>()
                        map["app_key"]=StsCacheUtil.getAppKey(this)
                        map["secret_key"]=StsCacheUtil.getSecretKey(this)
                        map["user_name"]=idCardName
                        map["id_card"]=idCardNum
                        map["bank_card"]=bankCard
                        map["phone"]=bankPhone
                        map["verify_code"]=validCode
                        map["version"]="56"
                        map["phone_info"]=StsBaseUtil.getDeviceIdentification(this)
                        map["equipment_type"]="android"
                        map["nonce"]=StsBaseUtil.getRandomNumber()
                        map["time"]= System.currentTimeMillis().toString()
                        // Only resultCode 1 completes the flow; any other code shows resultMsg in
                        // a long toast, and the screen stays open for another try.
                        CertApi.instance.getAppInfo(this, map) { resultCode, resultMsg, uniqueMark ->
                            if(resultCode==1){
                                if(TextUtils.isEmpty(stsUserInfo.userName)){
                                    stsUserInfo.userName=idCardName
                                }
                                if(TextUtils.isEmpty(stsUserInfo.cardNum)){
                                    // cardType is set to "00" only when the ID number came from
                                    // this screen, not from the caller.
                                    stsUserInfo.cardType="00"
                                    stsUserInfo.cardNum=idCardNum
                                }
                                // The caller receives uniqueMark together with the updated
                                // stsUserInfo.
                                val intent=Intent()
                                intent.putExtra("uniqueMark", uniqueMark)
                                intent.putExtra("stsUserInfo", stsUserInfo)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }else{
                                Toast.makeText(this, resultMsg, Toast.LENGTH_LONG).show()
                            }
                        }
                    }else{
                        showToast(getString(R.string.sts_please_input_valid_code))
                    }
                }
            }
        }
    }

    // 判断个人信息是否填写完整
    private fun judgeInputInfo(): Boolean{
        // Reads and trims the fields on each call, so spaces alone count as empty, and the
        // properties always hold the latest input.
        idCardName = findViewById<EditText>(R.id.et_id_card_name).text.toString().trim()
        idCardNum = findViewById<EditText>(R.id.et_id_card_num).text.toString().trim()
        bankCard = findViewById<EditText>(R.id.et_bank_card).text.toString().trim()
        bankPhone = findViewById<EditText>(R.id.et_phone_num).text.toString().trim()
        // Checks run in order and stop at the first blank field: with both the name and the phone
        // empty, only the name prompt is shown.
        when {
            TextUtils.isEmpty(idCardName) -> {
                showToast(getString(R.string.sts_please_input_id_card_name))
                return false
            }
            TextUtils.isEmpty(idCardNum) -> {
                showToast(getString(R.string.sts_please_input_id_card_num))
                return false
            }
            TextUtils.isEmpty(bankCard) -> {
                showToast(getString(R.string.sts_please_input_bank_card_num))
                return false
            }
            TextUtils.isEmpty(bankPhone) -> {
                showToast(getString(R.string.sts_please_input_bank_phone_num))
                return false
            }
        }
        return true
    }
}
