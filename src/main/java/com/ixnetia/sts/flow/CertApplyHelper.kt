/*
 * Runs an enterprise certificate application in two stages. A preprocessing request checks the
 * account first, and its result either ends the flow with an error through the caller's callback,
 * asks the user to agree in a dialog, or goes straight to routing. Routing reads the server's aeci
 * and spi flags and then opens a PIN screen, opens a company authentication screen, or requests
 * the certificate directly. The shared callback field is set only when routing begins, so it holds
 * the callback of the most recent request that reached routing.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.TextUtils
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.callback.NetworkCallback
import com.ixnetia.sts.models.ApplyCertResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.models.StsCompanyInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.CompanyAuthActivity
import com.ixnetia.sts.view.StsInputPinActivity

object CertApplyHelper {
    // 最近一次进入申请流程时传入的回调
    lateinit var callback: (ApplyCertResult) -> Unit

    /**
     * The preprocessing request carries the cached app and secret keys, the company name and
     * register number, a device identification, a random nonce and a millisecond timestamp.
     */
    fun applyCert(activity: Activity, stsCompanyInfo: StsCompanyInfo, callback: (ApplyCertResult) -> Unit) {
        val paramsMap = HashMap<String, String>()
        paramsMap["app_key"] = StsCacheUtil.getAppKey(activity)
        paramsMap["secret_key"] = StsCacheUtil.getSecretKey(activity)
        paramsMap["cert_category"] = "ENT"
        paramsMap["user_name"] = stsCompanyInfo.companyName
        paramsMap["ent_register_no"] = stsCompanyInfo.companyNo
        paramsMap["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
        paramsMap["nonce"] = StsBaseUtil.getRandomNumber()
        paramsMap["time"] = System.currentTimeMillis().toString() + ""
        CertApi.preprocessCert(activity, paramsMap) {
            // A resultCode of 1 means preprocessing succeeded; any other code goes back unchanged
            // with the server message.
            if (it.resultCode == 1) {
                val black = it.black // true表明被注销
                val white = it.white // true表明存在
                val popup = it.popup // true弹框

                val popupMsg = it.popupMsg
                // The checks run in order: cancelled, then not present, then popup. Flags are
                // compared as strings, so a null white flag is not "false" and the flow continues
                // to the popup check.
                if ("true" == black) {
                    callback(ApplyCertResult(10102, "用户已被注销，无法申请证书"))
                } else if ("false" == white) {
                    callback(ApplyCertResult(10102, "用户信息不存在，无法申请证书"))
                } else if ("true" == popup) {
                    showPopupDialog(activity, popupMsg, stsCompanyInfo, it, callback)
                } else {
                    CertApplyHelper.route(activity, stsCompanyInfo, callback, it)
                }
            } else {
                callback(ApplyCertResult(it.resultCode, it.resultMsg))
            }
        }
    }

    /**
     * Branches on aeci: "2" or "3" lead to issuing a certificate, and "4" or "5" lead to company
     * authentication. Any other value, including null, returns without calling the callback.
     */
    private fun route(activity: Activity, stsCompanyInfo: StsCompanyInfo, callback: (ApplyCertResult) -> Unit, it: PreprocessedResult) {
        // The callback is stored before any branch, so it is in place before either screen is
        // opened.
        this.callback = callback
        val aeci = it.aeci
        val spi = it.spi // 下载证书是否需要输入pin码

        if ("2" == aeci || "3" == aeci) {
            if ("1" == spi) {
                val intent = Intent(activity, StsInputPinActivity::class.java)
                intent.putExtra("stsCompanyInfo", stsCompanyInfo)
                intent.putExtra("certType", 10011) // 企业证书
                activity.startActivity(intent)
            } else {
                // This request sends the full company and contact details, while preprocessing
                // sent only the name and register number.
                val paramsMap = HashMap<String, String>()
                paramsMap["app_key"] = StsCacheUtil.getAppKey(activity)
                paramsMap["secret_key"] = StsCacheUtil.getSecretKey(activity)
                paramsMap["cert_category"] = "ENT"
                paramsMap["dept_no"] = stsCompanyInfo.departmentNo
                paramsMap["user_name"] = stsCompanyInfo.companyName
                paramsMap["ent_register_no"] = stsCompanyInfo.companyNo
                paramsMap["legal_person"] = stsCompanyInfo.userName
                paramsMap["card_num"] = stsCompanyInfo.cardNum
                paramsMap["phone_num"] = stsCompanyInfo.phoneNum
                paramsMap["user_email"] = stsCompanyInfo.userEmail
                paramsMap["cert_ext2"] = stsCompanyInfo.certExt2
                paramsMap["cert_ext3"] = stsCompanyInfo.certExt3
                paramsMap["cert_ext4"] = stsCompanyInfo.certExt4
                paramsMap["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
                paramsMap["version"] = "56"
                paramsMap["equipment_type"] = "android"
                paramsMap["unique_mark"] = ""
                paramsMap["nonce"] = StsBaseUtil.getRandomNumber()
                paramsMap["time"] = System.currentTimeMillis().toString() + ""
                paramsMap["ci"] = "a"
                // On success the certificates are read from the cache at that moment and returned
                // with the company info; on failure only the code and message are returned.
                CertApi.getCertInfo(activity, paramsMap, object : NetworkCallback {
                    override fun onNetworkSuccess(resultCode: Int, resultMsg: String) {
                        callback.invoke(
                            ApplyCertResult(
                                resultCode,
                                resultMsg,
                                StsCacheUtil.getEncCert(activity),
                                StsCacheUtil.getSignCert(activity),
                                StsCacheUtil.getSignCertInfo(activity),
                                stsCompanyInfo
                            )
                        )
                    }

                    override fun onNetworkFailure(resultCode: Int, resultMsg: String) {
                        callback(ApplyCertResult(resultCode, resultMsg))
                    }
                })
            }
        } else if ("4" == aeci || "5" == aeci) { // 进入企业认证页面
            // Authentication needs a register number. A null or empty one ends the flow with 10504
            // before any screen opens.
            if (TextUtils.isEmpty(stsCompanyInfo.companyNo)) {
                callback(ApplyCertResult(10504, "用户信息不全"))
                return
            }
            val intent: Intent = Intent(activity, CompanyAuthActivity::class.java).apply {
                putExtra("stsCompanyInfo", stsCompanyInfo)
                // spi is forwarded so the authentication screen gets the same PIN requirement
                // flag.
                putExtra("spi", spi)
            }
            activity.startActivity(intent)
        }
    }

    private fun showPopupDialog(
        activity: Activity,
        popupMsg: String?,
        stsCompanyInfo: StsCompanyInfo,
        it: PreprocessedResult,
        callback: (ApplyCertResult) -> Unit
    ) {
        // Refusing reports 10514, and agreeing routes with the same preprocess result. If the
        // dialog is dismissed without a button, neither callback runs.
        AlertDialog.Builder(activity).setTitle("提示").setMessage(popupMsg)
            .setNegativeButton("拒绝") { _, _ ->
                callback(ApplyCertResult(10514, "用户拒绝"))
            }.setPositiveButton("同意") { _, _ ->
                CertApplyHelper.route(activity, stsCompanyInfo, callback, it)
            }.create().show()
    }
}
