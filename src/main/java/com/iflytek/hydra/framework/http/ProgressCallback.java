package com.iflytek.hydra.framework.http;

/**
 * 带上传进度的请求回调
 */
public interface ProgressCallback extends RequestCallback {

    /**
     * 上传进度
     *
     * @param total   总字节数
     * @param current 已上传字节数
     */
    void onProgress(long total, long current);
}
