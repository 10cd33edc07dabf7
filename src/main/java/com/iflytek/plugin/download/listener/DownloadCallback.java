package com.iflytek.plugin.download.listener;

import com.iflytek.hydra.framework.bridge.JsMessage;

/**
 * 把下载结果交回页面
 */
public interface DownloadCallback {

    /**
     * @param jsMessage 页面的请求
     * @param code      结果码，10000 为成功
     * @param response  JSON 结果
     * @param mode      JsResult 的状态：0 结束，1 过程中
     */
    void callback(JsMessage jsMessage, int code, String response, int mode);
}
