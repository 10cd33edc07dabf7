/*
 * On result code 10503 it requests a QR code from CertApi.getQRCode with the cached credentials
 * and unique id, fixed version and equipment_type values, device identification, a nonce and the
 * current time, and the GetQRCodeResult reaches the callback from there.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.GetQRCodeResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

internal class QRCodeRequestHandler(
    private val activity: Activity,
    private val callback: (GetQRCodeResult) -> Unit
) : (CommonResult) -> Unit {
    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            val param = HashMap<String, String>()
            param["app_key"] = StsCacheUtil.getAppKey(activity)
            param["secret_key"] = StsCacheUtil.getSecretKey(activity)
            param["unique_id"] = StsCacheUtil.getUniqueId(activity)
            param["version"] = "56"
            param["equipment_type"] = "android"
            param["phone_info"] = StsBaseUtil.getDeviceIdentification(activity)
            param["nonce"] = StsBaseUtil.getRandomNumber()
            param["time"] = System.currentTimeMillis().toString()
            CertApi.getQRCode(activity, param, callback)
        } else {
            // Other codes are copied into a GetQRCodeResult with the same code and message, so the
            // caller always receives one result type.
            callback.invoke(GetQRCodeResult(it.resultCode, it.resultMsg))
        }
    }

}
