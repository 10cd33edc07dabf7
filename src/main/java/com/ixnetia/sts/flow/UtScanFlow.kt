/*
 * Runs a scan request like the other singleton scan flow, except that the key steps are gated by
 * the scan's ut value. start stores state and checks the cached reset status, then picks
 * verifyIdentity, prepareKit or an immediate onTokenReady. onTokenReady always sends ut but adds
 * the token fields only when ut is "1", and posts through CertApi.postToUrl. handleResult
 * continues the flow on code 1 or passes other results to the callback.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.models.StsScanInfo
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

/**
 * State is shared across calls and assigned only in start, so start must run before the other
 * methods.
 */
object UtScanFlow : PkFlow() {
    private lateinit var activity: Activity
    private lateinit var callback: (CommonResult) -> Unit
    private lateinit var scanInfo: StsScanInfo
    private lateinit var kii: String
    private lateinit var kit: String

    fun start(activity: Activity, scanInfo: StsScanInfo, callback: (CommonResult) -> Unit, result: PreprocessedResult) {
        this.activity = activity
        this.callback = callback
        this.scanInfo = scanInfo
        // Status 4 returns 10506 before any flag is read.
        if (StsCacheUtil.getResetApplyStatus(activity) == 4) {
            callback(CommonResult(10506, "请完成PIN码的重置"))
        } else {
            try {
                val vpl = result.vpl
                kii = result.kii
                kit = result.kit
                val ksit = result.ksit
                // The kii path applies only when ut is "1". When ut is "0", kii="1" and vpl="0",
                // the flow posts directly and ksit is ignored.
                if ("1" == scanInfo.ut && "1" == kii) {
                    if ("0" == ksit) {
                        if ("1" == vpl) {
                            verifyIdentity(activity)
                        } else {
                            prepareKit(activity, kit)
                        }
                    } else {
                        onTokenReady("-1", false)
                    }
                } else if ("1" == vpl) {
                    verifyIdentity(activity)
                } else {
                    onTokenReady("-1", false)
                }
            } catch (e: Exception) {
                callback(CommonResult(10501, "参数不全或为空"))
            }
        }
    }

    override fun onTokenReady(time: String, attached: Boolean) {
        val map: HashMap<String, String> = HashMap()
        map["app_key"] = StsCacheUtil.getAppKey(activity)
        map["secret_key"] = StsCacheUtil.getSecretKey(activity)
        map["qcid"] = scanInfo.qcid
        map["type"] = scanInfo.type
        map["flag"] = scanInfo.flag
        map["pn"] = scanInfo.pn
        map["nonce"] = StsBaseUtil.getRandomNumber()
        map["time"] = System.currentTimeMillis().toString()
        map["version"] = "56"
        map["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
        map["equipment_type"] = "android"
        map["unique_id"] = StsCacheUtil.getUniqueId(activity)
        map["sign_private_key"] = StsCacheUtil.getSignPrivateKey(activity)
        // ut is always sent. token_time and token_attach are added only when ut is "1", so for any
        // other ut the time and attached arguments are dropped.
        map["ut"] = scanInfo.ut
        if ("1" == scanInfo.ut) {
            map["token_time"] = time
            val s = String.format("false|%s", if (attached) "true" else "false")
            map["token_attach"] = s
        }
        CertApi.postToUrl(activity, map, scanInfo.url, callback)
    }

    /**
     * On code 1 this checks kii alone and not ut, so kii "1" leads to prepareKit whatever ut is.
     * Other codes go straight to the callback.
     */
    override fun handleResult(result: CommonResult) {
        if (result.resultCode == 1) {
            if ("1" == kii) {
                prepareKit(activity, kit)
            } else {
                onTokenReady("-1", false)
            }
        } else {
            callback(result)
        }
    }
}
