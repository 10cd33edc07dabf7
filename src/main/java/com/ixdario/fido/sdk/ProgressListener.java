package com.ixdario.fido.sdk;

/**
 * 上传进度监听
 */
public interface ProgressListener {

    /**
     * @param progress 已上传的百分比，0 到 100
     */
    void onProgress(double progress);
}
