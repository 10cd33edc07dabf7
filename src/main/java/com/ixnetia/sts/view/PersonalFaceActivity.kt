/*
 * Collects the ID card name and number, runs a face liveness check, and sends both to a
 * certificate call that returns a unique mark. The user info and bank mark from the launching
 * intent prefill and lock the fields. Confirm opens PersonalFaceResultActivity for a result. When
 * a best image comes back, onActivityResult builds the request map and calls
 * CertApi.getCertPrivateKey. On success it returns the completed user info and the mark to the
 * caller. The clickAble flag lets only one liveness screen be launched until onStart runs again.
 */
package com.ixnetia.sts.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.ixnetia.sts.R
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.StsUserInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import kotlinx.android.synthetic.main.sts_activity_personal_face.*

class PersonalFaceActivity : StsBaseActivity(), View.OnClickListener {

    // Comes from the launching intent; filled in by onActivityResult when a field was typed rather
    // than prefilled, then passed back to the caller.
    private lateinit var stsUserInfo: StsUserInfo
    private lateinit var idCardName: String
    private lateinit var idCardNum: String
    // Starts false and becomes true in onStart, so taps before the screen is started are ignored.
    private var clickAble: Boolean = false
    private var bankUniqueMark: String? = null

    private fun init(intent: Intent) {
        // The !! throws a NullPointerException when the intent has no stsUserInfo extra, so
        // callers must always supply it.
        stsUserInfo = intent.getParcelableExtra("stsUserInfo")!!
        bankUniqueMark = intent.getStringExtra("bankUniqueMark")

        iv_back.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)

        // Each value that is already known is shown in a field the user cannot edit. An empty
        // value leaves that field open for input.
        if (TextUtils.isEmpty(stsUserInfo.userName).not()) {
            et_id_card_name.setText(stsUserInfo.userName)
            et_id_card_name.isEnabled = false
            et_id_card_name.isClickable = false
        }
        if (TextUtils.isEmpty(stsUserInfo.cardNum).not()) {
            et_id_card_num.setText(stsUserInfo.cardNum)
            et_id_card_num.isEnabled = false
            et_id_card_num.isClickable = false
        }
    }

    // Rereads the extras from the new intent, so a relaunch replaces the user info and bank mark
    // held by this screen.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init(intent)
    }

    override fun onStart() {
        super.onStart()
        // The title background and the confirm button both use the cached theme color. The button
        // gets a rounded shape with a sts_dp_4 corner radius.
        val color = StsCacheUtil.getThemeColor(this)
        tv_title.setBackgroundColor(color)
        val background = GradientDrawable()
        val radius = this.resources.getDimension(R.dimen.sts_dp_4)
        background.cornerRadius = radius
        background.setColor(color)
        tv_confirm.background = background

        // onStart runs again after the liveness screen closes, which makes confirm usable again
        // after clickAble was cleared on launch.
        clickAble = true
    }

    override fun onBackPressed() {
        // Cancels with no data intent, unlike the liveness screen, which always attaches a
        // resultMsg.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.tv_confirm -> {
                // judgeInputInfo checks the fields, and onActivityResult reads them again, so a
                // screen made anew while the liveness screen is open has them too.
                if (clickAble && judgeInputInfo()) {
                    // Cleared before starting the activity so a quick second tap cannot open a
                    // second liveness screen.
                    clickAble = false
                    val intent = Intent(this, PersonalFaceResultActivity::class.java)
                    startActivityForResult(intent, 7201)
                }
            }
        }
    }

    // The name is checked before the number, so only the first empty field gets a toast. For
    // example, a name of only spaces trims to empty, shows the name prompt, and returns false.
    private fun judgeInputInfo(): Boolean {
        idCardName = et_id_card_name.text.toString().trim()
        idCardNum = et_id_card_num.text.toString().trim()

        if (TextUtils.isEmpty(idCardName)) {
            showToast(resources.getString(R.string.sts_please_input_id_card_name))
            return false
        }
        if (TextUtils.isEmpty(idCardNum)) {
            showToast(resources.getString(R.string.sts_please_input_id_card_num))
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The liveness screen attaches an intent to both its success and cancel results, so a null
        // here means no message is available and nothing is shown.
        if (data == null) return

        if (resultCode == Activity.RESULT_OK) {
            val best = data.getStringExtra("bestImage")
            idCardName = et_id_card_name.text.toString().trim()
            idCardNum = et_id_card_num.text.toString().trim()
            val map: HashMap<String, String> = HashMap()
            map["app_key"] = StsCacheUtil.getAppKey(this)
            map["secret_key"] = StsCacheUtil.getSecretKey(this)
            map["user_name"] = idCardName
            map["id_card"] = idCardNum
            // A missing bestImage or bankUniqueMark is sent as an empty string, so every key is
            // always present in the map.
            map["best_image"] = best ?: ""
            map["version"] = "56"
            map["equipment_type"] = "android"
            map["phone_info"] = StsBaseUtil.getDeviceIdentification(this)
            map["unique_mark"] = bankUniqueMark ?: ""
            map["nonce"] = StsBaseUtil.getRandomNumber()
            map["time"] = System.currentTimeMillis().toString()

            // In the lambda, resultCode is the callback's code, which shadows the activity result
            // code. A code of 1 counts as success, and any other code shows resultMsg while this
            // screen stays open.
            CertApi.getCertPrivateKey(this, map) { resultCode: Int, resultMsg: String, uniqueMark: String ->
                when (resultCode) {
                    1 -> {
                        // Only fields that were empty on entry take the typed values. Prefilled
                        // user info is returned unchanged.
                        if (TextUtils.isEmpty(stsUserInfo.userName)) {
                            stsUserInfo.userName = idCardName
                        }
                        if (TextUtils.isEmpty(stsUserInfo.cardNum)) {
                            stsUserInfo.cardType = "00"
                            stsUserInfo.cardNum = idCardNum
                        }
                        val intent = Intent()
                        intent.putExtra("uniqueMark", uniqueMark)
                        intent.putExtra("stsUserInfo", stsUserInfo)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    else -> {
                        Toast.makeText(this@PersonalFaceActivity, resultMsg, Toast.LENGTH_LONG).show()
                    }
                }
            }
        } else {
            // Shows the reason the liveness screen put in resultMsg, such as a timeout, a
            // permission denial or a user cancel.
            Toast.makeText(this, data.getStringExtra("resultMsg"), Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sts_activity_personal_face)

        init(intent)
    }
}
