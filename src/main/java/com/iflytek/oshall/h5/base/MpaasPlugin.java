/*
 * Helpers for H5 plugins that push calls to the page and answer bridge calls. loadUrl picks the
 * channel by page type. The three send methods each put a JSON result on the bridge context and do
 * nothing when that context is null.
 */
package com.iflytek.oshall.h5.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.iflytek.oshall.h5.utils.H5CommUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class MpaasPlugin extends H5SimplePlugin {


    public final void loadUrl(H5Page h5Page, String url, String param) {
        if (h5Page == null) {
            return;
        }
        // Mini-program pages receive the data through the bridge as {"params": param} under the
        // name url. Other pages run the string that H5CommUtil.formatJsMethod builds, in the
        // WebView. A blank url, or a missing bridge or WebView, ends the call silently.
        if (h5Page.isTinyApp()) {
            if (h5Page.getBridge() == null || !WstStringUtils.isNotBlank(url)) {
                return;
            }
            try {

                JSONObject jsonObj = new JSONObject();
                jsonObj.put("params", param);
                h5Page.getBridge().sendDataWarpToWeb(url, jsonObj, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (h5Page.getWebView() == null || !WstStringUtils.isNotBlank(url)) {
                return;
            }
            h5Page.getWebView().loadUrl(H5CommUtil.formatJsMethod(url, param));
        }
    }

    /**
     * 发送成功result结果
     *
     * @param h5BridgeContext 桥接上下文
     * @param result          JSON格式的结果
     */
    public final void sendSuccessResult(H5BridgeContext h5BridgeContext, String result) {
        if (h5BridgeContext != null) {
            try {
                // result must be JSON object text. If parsing fails, the exception is printed and
                // no result is sent.
                h5BridgeContext.sendBridgeResult(JSON.parseObject(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送异常result结果
     *
     * @param h5BridgeContext 桥接上下文
     * @param errorMsg        错误信息
     */
    public final void sendErrorResult(H5BridgeContext h5BridgeContext, String errorMsg) {
        if (h5BridgeContext != null) {
            JSONObject callBack = new JSONObject();
            // Code 99999 here and 20003 in sendParamErrorResult let the page tell these two
            // replies apart. Unlike sendSuccessResult, neither method catches exceptions.
            callBack.put("error", 99999);
            callBack.put("errMsg", errorMsg);
            h5BridgeContext.sendBridgeResult(callBack);
        }
    }

    /**
     * 发送参数异常result结果
     *
     * @param h5BridgeContext 桥接上下文
     * @param errorMsg        错误信息
     */
    public final void sendParamErrorResult(H5BridgeContext h5BridgeContext, String errorMsg) {
        if (h5BridgeContext != null) {
            JSONObject callBack = new JSONObject();
            callBack.put("error", 20003);
            callBack.put("errMsg", errorMsg);
            h5BridgeContext.sendBridgeResult(callBack);
        }
    }
}
