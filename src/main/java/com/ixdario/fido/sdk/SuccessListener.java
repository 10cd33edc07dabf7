package com.ixdario.fido.sdk;

/**
 * 正常获取结果
 * @param <TResult> 结果类型
 */
public interface SuccessListener<TResult> {
    /**
     * 成功回调
     *
     * @param result 回调结果对象
     */
    void onSuccess(TResult result);
}
