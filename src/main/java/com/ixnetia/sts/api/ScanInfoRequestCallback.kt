/*
 * On result code 10503 the scanned address is checked against the stored base address. StsClient
 * then preprocesses for the scan's pn, and on code 1 UtScanFlow.start takes over. A bad address
 * gives 10512, failed preprocessing gives its own code and message, and any other first code
 * passes on unchanged.
 */
package com.ixnetia.sts.api

import android.app.Activity
import android.net.Uri
import com.ixnetia.sts.flow.UtScanFlow
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.PreprocessedResult
import com.ixnetia.sts.models.StsScanInfo
import com.ixnetia.sts.util.StsCacheUtil

/**
 * 扫码签名：10503 -> 校验二维码地址，预处理成功后调用 [UtScanFlow.start]
 * 预处理出错直接返回错误
 * 其余结果直接返回
 */
internal class ScanInfoRequestCallback(
    private val scanInfo: StsScanInfo,
    private val activity: Activity,
    private val callback: (CommonResult) -> Unit
) : (CommonResult) -> Unit {

    override fun invoke(it: CommonResult) {
        if (it.resultCode == 10503) {
            val baseUrl = StsCacheUtil.getBaseUrl(activity)
            if (baseUrl.isEmpty() || !scanInfo.url.startsWith(baseUrl) ||
                Uri.parse(scanInfo.url).host != Uri.parse(baseUrl).host
            ) {
                callback.invoke(CommonResult(10512, "二维码错误"))
                return
            }
            StsClient.preprocess(activity, scanInfo.pn) { preprocessedResult: PreprocessedResult ->
                if (preprocessedResult.resultCode == 1) {
                    UtScanFlow.start(activity, scanInfo, callback, preprocessedResult)
                } else {
                    callback.invoke(
                        CommonResult(
                            preprocessedResult.resultCode,
                            preprocessedResult.resultMsg
                        )
                    )
                }
            }
        } else {
            callback.invoke(it)
        }
    }
}
