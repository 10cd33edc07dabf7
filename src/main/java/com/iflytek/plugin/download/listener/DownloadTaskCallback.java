/*
 * Declares how a single download task reports its progress.
 */
package com.iflytek.plugin.download.listener;

import com.iflytek.plugin.download.entity.DownloadResponse;

/**
 * 单个下载任务的进度回调，在主线程回调
 */
public interface DownloadTaskCallback {
    void callback(DownloadResponse response);
}
