/*
 * Applies for a certificate from a scanned qcid. preprocess sends a preprocessing request and, on
 * resultCode 1, either asks the user through a dialog or goes straight to startApply; any other
 * code is returned to the caller. startApply stores the caller's callback in the shared field,
 * then either opens StsInputPinActivity when spi is "1" or requests the login info from the server
 * and answers with its code and message.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.callback.NetworkCallback
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.StsInputPinActivity

object QRApplyCertFlow {
    /**
     * This field is set by startApply before either branch, so the callback is still held after
     * the PIN branch hands off to an activity and returns without answering. On this singleton a
     * later flow replaces it, and reading it before any startApply throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: (ApplyCertResult) -> Unit

    /**
     * Reject answers 10514 and ends the flow; agree continues into startApply with the same
     * preprocessing result.
     */
    private fun showConfirmDialog(
        activity: Activity, qcid: String,
        result: PreprocessedResult, callback: (ApplyCertResult) -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle("提示").setMessage(result.popupMsg)
            .setNegativeButton("拒绝") { dialog, which ->
                callback(ApplyCertResult(10514, "用户拒绝"))
            }
            .setPositiveButton("同意") { dialog, which ->
                startApply(activity, qcid, callback, result)
            }
            .create().show()
    }

    /**
     * The preprocessing request sends an empty pn and the cached unique id, with a fresh nonce and
     * time on each call.
     */
    fun preprocess(activity: Activity, qcid: String, callback: (ApplyCertResult) -> Unit) {
        val map: HashMap<String, String> = HashMap()
        map["app_key"] = StsCacheUtil.getAppKey(activity)
        map["secret_key"] = StsCacheUtil.getSecretKey(activity)
        map["pn"] = ""
        map["unique_id"] = StsCacheUtil.getUniqueId(activity)
        map["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
        map["nonce"] = StsBaseUtil.getRandomNumber()
        map["time"] = System.currentTimeMillis().toString()
        // Only resultCode 1 goes on; any other code reaches the caller with the preprocessing
        // message.
        CertApi.preprocessCert(activity, map) {
            if (it.resultCode == 1) {
                val popup = it.popup
                // An empty popup value shows the confirmation dialog; any non-empty value skips it
                // and applies directly.
                if ("" == popup) {
                    showConfirmDialog(activity, qcid, it, callback)
                } else {
                    startApply(activity, qcid, callback, it)
                }
            } else {
                callback(ApplyCertResult(it.resultCode, it.resultMsg))
            }
        }
    }

    private fun startApply(
        activity: Activity, qcid: String,
        callback: (ApplyCertResult) -> Unit, result: PreprocessedResult
    ) {
        this.callback = callback
        // With spi "1" the PIN screen receives the qcid and certType 10013 and carries the flow
        // on, so no callback is invoked here.
        if ("1" == result.spi) {
            //跳转输入PIN码界面
            val intent = Intent(activity, StsInputPinActivity::class.java)
            intent.putExtra("qcid", qcid)
            intent.putExtra("certType", 10013)
            activity.startActivity(intent)
        } else {
            val map: HashMap<String, String> = HashMap()
            map["app_key"] = StsCacheUtil.getAppKey(activity)
            map["secret_key"] = StsCacheUtil.getSecretKey(activity)
            map["qcid"] = qcid
            map["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
            map["version"] = "56"
            map["equipment_type"] = "android"
            map["nonce"] = StsBaseUtil.getRandomNumber()
            map["time"] = System.currentTimeMillis().toString()
            map["ci"] = "a"
            // Both outcomes map straight to an ApplyCertResult holding the code and message, and
            // no certificate data is read from the cache on this path.
            CertApi.getLoginInfo(activity, map, object : NetworkCallback {
                override fun onNetworkFailure(resultCode: Int, resultMsg: String) {
                    callback(ApplyCertResult(resultCode, resultMsg))
                }

                override fun onNetworkSuccess(resultCode: Int, resultMsg: String) {
                    callback(ApplyCertResult(resultCode, resultMsg))
                }
            })
        }
    }
}
