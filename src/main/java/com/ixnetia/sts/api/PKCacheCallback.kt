/*
 * Sets how long the certificate may sign, after a first check. Only result code 10503 goes on:
 * StsClient preprocesses for pn, and on code 1 the result's kit goes to StsPKCacheUtil.init, which
 * reports a chosen time and a token-attach flag. A time of "-1" ends with code 10306. Any other
 * time becomes the parameters for CertApi.getPKCache, which answers the caller. Every other code,
 * from the first check or from preprocessing, reaches the caller as a PKCacheResult.
 */
package com.ixnetia.sts.api

import android.app.Activity
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.PKCacheResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.util.StsPKCacheUtil

/**
 * 设置证书可签名时效：
 * 10503 -> 预处理取得默认时效（kit），由 [StsPKCacheUtil] 弹框选择时长后调用 [CertApi.getPKCache]
 * 用户取消返回 10306，其余结果直接返回
 */
internal class PKCacheCallback(
    private val activity: Activity,
    private val pn: String,
    private val callback: (PKCacheResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode != 10503) {
            callback.invoke(PKCacheResult(it.resultCode, it.resultMsg))
            return
        }
        StsClient.preprocess(activity, pn) { result ->
            if (result.resultCode != 1) {
                callback.invoke(PKCacheResult(result.resultCode, result.resultMsg))
                // Returns from the lambda only, so the kit is never used when preprocessing
                // failed.
                return@preprocess
            }
            StsPKCacheUtil.init(activity, result.kit) { time, tokenAttach ->
                if ("-1" == time) {
                    callback.invoke(PKCacheResult(10306, "用户取消"))
                } else {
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
                        // time is sent exactly as StsPKCacheUtil reported it.
                        put("token_time", time)
                        // The first part is fixed: a true tokenAttach gives "false|true", and a
                        // false one gives "false|false".
                        put("token_attach", String.format("false|%s", if (tokenAttach) "true" else "false"))
                        put("pn", pn)
                        put("nonce", StsBaseUtil.getRandomNumber())
                        put(
                            "time",
                            System.currentTimeMillis().toString()
                        )
                    }

                    // 设置PK缓存
                    CertApi.instance.getPKCache(activity, params, callback)
                }
            }
        }
    }
}
