/*
 * Requests the PK cache once the preceding result is 10503: cached key and identity values, fixed
 * version, equipment and token_time entries, the pn, device info, a nonce and the time go to
 * CertApi.getPKCache, which reports to the caller. Any other code is wrapped into a PKCacheResult
 * with its message and returned without a request.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.PKCacheResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil

internal class PKCacheRequestCallback(
    private val activity: Activity,
    private val pn: String,
    private val callback: (PKCacheResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            val params = HashMap<String, String>().apply {
                put("app_key", StsCacheUtil.getAppKey(activity))
                put("secret_key", StsCacheUtil.getSecretKey(activity))
                put("unique_id", StsCacheUtil.getUniqueId(activity))
                put("sign_private_key", StsCacheUtil.getSignPrivateKey(activity))
                put("version", "56")
                put("equipment_type", "android")
                put(
                    "phone_info",
                    StsBaseUtil.getDeviceIdentification(activity)
                )
                put("token_time", "0")
                // pn is the only value in this map that comes from the caller; everything else
                // comes from the cache, the device, the clock or fixed strings.
                put("pn", pn)
                put("nonce", StsBaseUtil.getRandomNumber())
                put(
                    "time",
                    System.currentTimeMillis().toString()
                )
            }

            // 获取PK缓存
            CertApi.instance.getPKCache(activity, params, callback)
        } else {
            callback.invoke(PKCacheResult(it.resultCode, it.resultMsg))
        }
    }
}
