/*
 * Singleton entry point for uploads. uploadFiles makes sure VolleyHttpClient has its shared
 * request queue, then hands the URL, files, form fields and callbacks to
 * VolleyHttpClient.uploadFiles, passing its progress on to the caller's ProgressListener.
 * parseResponse turns the JSON reply into an UploadResult.
 */
package com.ixdario.fido.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 网络请求入口：文件上传经 VolleyHttpClient 的请求队列发出
 */
public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private final Gson mGson = new Gson();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /**
     * 上传文件，应答与错误在主线程回调
     *
     * @param files 表单字段名与该字段的文件
     */
    public void uploadFiles(UploadRequest request, Map<String, List<File>> files,
                            VolleyHttpClient.ResponseCallback callback, final ProgressListener progressListener) {
        // Checking and creating the queue under the VolleyHttpClient class lock means concurrent
        // calls here create it only once.
        synchronized (VolleyHttpClient.class) {
            if (VolleyHttpClient.requestQueue == null) {
                VolleyHttpClient.initQueue(request.getContext());
            }
        }
        VolleyHttpClient.uploadFiles(request.getUrl(), files, request.getFormFields(), callback,
                new UploadProgressListener() {
                    @Override
                    public void onProgress(float progress) {
                        // A null progressListener is allowed; progress is then dropped.
                        if (progressListener != null) {
                            progressListener.onProgress(progress);
                        }
                    }
                });
    }

    /**
     * 解析上传应答，格式不对时返回 null
     */
    public UploadResult parseResponse(String response) {
        try {
            // Malformed JSON gives null rather than an exception, so callers must check the
            // result.
            return mGson.fromJson(response, UploadResult.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
