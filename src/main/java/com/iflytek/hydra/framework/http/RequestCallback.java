package com.iflytek.hydra.framework.http;

/**
 * 网络请求回调，在发起请求时传入的 Context 所在线程回调
 */
public interface RequestCallback {

    /**
     * 请求成功（2xx），result 为响应体
     */
    void onSuccess(String result);

    /**
     * 请求失败，errorMsg 为异常信息或非 2xx 的响应体
     */
    void onFail(String errorMsg);
}
