/*
 * On result code 10503 it checks the scanned URL against the cached base URL and preprocesses the
 * scan through StsClient.preprocess. When preprocessing returns code 1, it starts ScanFlow with
 * the scan info, the callback and the preprocessed data. Preprocessing errors and non-10503
 * results are returned to the callback.
 */
package com.ixnetia.sts.api

import android.app.Activity
import android.net.Uri
import com.ixnetia.sts.flow.ScanFlow
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.models.StsScanInfo
import com.ixnetia.sts.util.StsCacheUtil

/**
 * 10503 -> 校验二维码地址，预处理成功后调用 [ScanFlow.start]
 * 预处理出错直接返回错误
 * 其余结果直接返回
 */
internal class ScanInfoHandler(
    private val scanInfo: StsScanInfo,
    private val activity: Activity,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            val baseUrl = StsCacheUtil.getBaseUrl(activity)
            // The URL must both start with the base URL and have the same host. A URL that only
            // begins with the base string but has a longer host passes the prefix test and still
            // fails the host comparison. A null or empty base URL fails at once with 10512.
            if (baseUrl.isNullOrEmpty() || !scanInfo.url.startsWith(baseUrl) ||
                Uri.parse(scanInfo.url).host != Uri.parse(baseUrl).host
            ) {
                callback.invoke(CommonResult(10512, "二维码错误"))
                return
            }
            val preprocessedCallback = { preprocessedResult: PreprocessedResult ->
                if (preprocessedResult.resultCode == 1) {
                    ScanFlow.start(activity, scanInfo, callback, preprocessedResult)
                } else {
                    callback.invoke(
                        CommonResult(
                            preprocessedResult.resultCode,
                            preprocessedResult.resultMsg
                        )
                    )
                }
            }
            StsClient.preprocess(activity, scanInfo.pn, preprocessedCallback)

        } else {
            callback.invoke(it)
        }
    }
}
