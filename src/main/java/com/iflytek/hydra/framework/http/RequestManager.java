/*
 * Wraps one shared OkHttpClient behind a lazily created singleton and offers asynchronous GET,
 * form POST, JSON POST and multipart upload calls, plus blocking variants. Asynchronous calls are
 * enqueued on OkHttp's dispatcher, and their outcomes are read as strings. successCallBack and
 * failCallBack then post the user callback onto mHandler, so it runs on that handler's looper;
 * upload progress reports are posted the same way. mHandler is set only by init or httpGet, so one
 * of them must run before any other asynchronous method reports back. destroy cancels dispatcher
 * work and clears pending posts.
 */
package com.iflytek.hydra.framework.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.ixdario.fido.sdk.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求工具
 */
public class RequestManager {
    private static final String TAG = RequestManager.class.getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static RequestManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mHandler;
    /**
     * Used as the content type of each file part built by createProgressRequestBody.
     */
    public final static MediaType MEDIA_TYPE_MULTIPART = MediaType.parse("multipart/formdata");

    /**
     * get RequestManager instance by single model
     */
    public static RequestManager getInstance() {
        // The unsynchronized first check skips locking once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if(mInstance == null) {
            synchronized(RequestManager.class) {
                if(mInstance == null) {
                    mInstance = new RequestManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * set okHttpClient(Global)
     * @param okHttpClient
     */
    public void setOkHttpClient(OkHttpClient okHttpClient) {
        if(okHttpClient == null)
            throw new IllegalStateException("please set a non-null okHttpClient");
        // Replaces the client for calls created after this point; calls already created keep the
        // old one.
        mOkHttpClient = okHttpClient;
    }

    /**
     * get okHttpClient
     * @return
     */
    public OkHttpClient getOkHttpClient () {
        return mOkHttpClient;
    }

    private RequestManager() {
        // Default client: connect, read and write timeouts of 100 seconds each.
        mOkHttpClient = new OkHttpClient().newBuilder().connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS).writeTimeout(100, TimeUnit.SECONDS).build();
    }

    /**
     * init, context as a parameter
     *
     * @param context context
     */
    public void init(Context context) {
        // The handler uses the main looper, so every success, failure and progress callback runs
        // on the UI thread.
        mHandler = new Handler(context.getMainLooper());
    }

    /**
     * get request
     *
     * @param url      target url
     * @param params   parameter map
     * @param callBack ui callback function
     * @return
     */
    public Call httpGet(Context context, String url, Map<String, Object> params, RequestCallback callBack) {

        // Rebuilt on each GET, which also replaces the handler used by callbacks of any other
        // request still in flight.
        mHandler = new Handler(context.getMainLooper());
        StringBuilder builder = new StringBuilder();
        int idx = 0;
        if(params != null) {
            for(String key : params.keySet()) {
                if(idx > 0)
                    builder.append("&");
                // Keys and values are URI-encoded, and a null value becomes the text
                // "null". For example, {a=1, b=x} gives "a=1&b=x" in map iteration order.
                builder.append(String.format("%s=%s", Uri.encode(key), Uri.encode(String.valueOf(params.get(key)))));
                ++idx;
            }
        }
        // The ? is always appended, so with null or empty params the URL is the given url followed
        // by a bare ?.
        String realUrl = String.format("%s?%s", url, builder.toString());
        try {
            // Request.Builder.url throws IllegalArgumentException for an unparseable URL; the
            // catch reports it through failCallBack and the method returns null.
            Request request = new Request.Builder().url(realUrl).build();
            final Call call = mOkHttpClient.newCall(request);
            // enqueue runs the call on OkHttp's dispatcher threads, and the callbacks below run
            // there too, not on the main thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    AppLog.e (TAG, e.toString());
                    failCallBack(e.getMessage(), callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read fully as text before the status is checked, so a non-2xx
                    // reply still hands its body text to onFail.
                    String result = response.body().string();
                    // isSuccessful means a status code from 200 to 299.
                    if(response.isSuccessful()) {
                        successCallBack(result, callBack);
                    } else {
                        failCallBack(result, callBack);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            AppLog.e (TAG, e.toString());
            failCallBack(e.getMessage(), callBack);
        }
        return null;
    }

    /**
     * @param url      target url
     * @param params   parameter map
     * @param callBack ui callback function
     * @return
     */
    public Call httpPost(String url, Map<String, Object> params, RequestCallback callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        // This loop runs outside the try, so null params or a null value throws
        // NullPointerException straight to the caller instead of reaching failCallBack.
        for (String key : params.keySet()) {
            // Every value is sent as its toString() text.
            builder.add(key, params.get(key).toString());
        }
        FormBody body = builder.build();
        try {
            Request request = new Request.Builder().url(url).post(body).build();
            final Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    AppLog.e (TAG, e.toString());
                    failCallBack(e.getMessage(), callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    if(response.isSuccessful()) {
                        successCallBack(result, callBack);
                    } else {
                        failCallBack(result, callBack);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            AppLog.e (TAG, e.toString());
            failCallBack(e.getMessage(), callBack);
        }
        return null;
    }

    /**
     * post request
     * @param url      target url
     * @param params   parameter map
     * @param callBack ui callback function
     * @return
     */
    public Call httpPostByJson(String url, Map<String, Object> params, RequestCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Here the loop is inside the try, so a null value ends in failCallBack and a null
            // return instead of an exception.
            for(String key : params.keySet()) {
                // Values are stored as JSON strings; for example {n=1} becomes {"n":"1"}.
                jsonObject.put(key, params.get(key).toString());
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            Request request = new Request.Builder().url(url).post(requestBody).build();
            final Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    AppLog.e (TAG, e.toString());
                    failCallBack(e.getMessage(), callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    if(response.isSuccessful()) {
                        successCallBack(result, callBack);
                    } else {
                        failCallBack(result, callBack);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            AppLog.e (TAG, e.toString());
            failCallBack(e.getMessage(), callBack);
        }
        return null;
    }

    /**
     * Single File upload request, can monitor per unit progress
     *
     * @param url      target url
     * @param params   parameter map
     * @param paramKey paramater key
     * @param file     upload file
     * @param callBack ui callback function
     * @return
     */
    public Call httpUpload(String url, Map<String, Object> params, String paramKey, final File file,
                           final ProgressCallback callBack) {
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key).toString());
        }
        Call call = null;
        try {
            // Opening the FileInputStream here throws FileNotFoundException for a missing file;
            // the catch below reports it through failCallBack and the method returns null.
            builder.addFormDataPart(paramKey, file.getName(), createProgressRequestBody(MEDIA_TYPE_MULTIPART, file, callBack));
            MultipartBody multipartBody = builder.build();
            Request request = new Request.Builder().url(url).post(multipartBody).build();
            // newBuilder().build() gives a client that shares the dispatcher and connection pool
            // of mOkHttpClient, so destroy still cancels this call.
            call = mOkHttpClient.newBuilder().build().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, e.toString());
                    // ProgressCallback is accepted where RequestCallback is expected, so the same
                    // object receives onProgress, onSuccess and onFail.
                    failCallBack(e.getMessage(), callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    if(response.isSuccessful()) {
                        successCallBack(result, callBack);
                    } else {
                        failCallBack(result, callBack);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e (TAG, e.toString());
            failCallBack(e.getMessage(), callBack);
        }
        return call;
    }

    /**
     * multiple files upload
     *
     * @param url      target url
     * @param params   parameter map
     * @param paramKey parameter key
     * @param files    upload files
     * @param callBack ui callback function
     * @return
     */
    public Call httpUploadFiles(String url, Map<String, Object> params, String paramKey, List<File> files,
                                final ProgressCallback callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key).toString());
        }
        Call call = null;
        try {
            // Every file goes under the same paramKey. With no files and no params,
            // MultipartBody.Builder.build throws IllegalStateException, which the catch below
            // reports.
            for (File file : files) {
                // Each file gets its own progress body, so progress is per file: the total is that
                // file's length, and the count restarts from 0 for the next file.
                builder.addFormDataPart(paramKey, file.getName(), createProgressRequestBody(MEDIA_TYPE_MULTIPART, file, callBack));
            }
            MultipartBody multipartBody = builder.build();
            Request request = new Request.Builder().url(url).post(multipartBody).build();
            call = mOkHttpClient.newBuilder().build().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, e.toString());
                    failCallBack(e.getMessage(), callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    if(response.isSuccessful()) {
                        successCallBack(result, callBack);
                    } else {
                        failCallBack(result, callBack);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e (TAG, e.toString());
            failCallBack(e.getMessage(), callBack);
        }
        return call;
    }

    /**
     * create realative request body
     * @param mediaType
     * @param file
     * @param callBack
     * @return
     * @throws IOException
     */
    private RequestBody createProgressRequestBody(final MediaType mediaType, final File file, final ProgressCallback callBack) throws IOException {
        //progress callback runs on main thread
        // 创建RequestBody
        RequestBody requestBody = new ProgressRequestBody(new FileInputStream(file), mediaType, 0, new ProgressRequestBody.ProgressListener() {

            @Override
            public void transferred(long num) {
                // Reports the file's length as the total and the cumulative bytes written as
                // current; a 5000-byte file gives (5000, 2048), (5000, 4096), (5000, 5000).
                progressCallBack(file.length(), num, callBack);
            }
        });
        return requestBody;
    }

    /**
     *
     * @param url target url
     * @param params
     * @return
     * @throws IOException
     */
    public Response syncHttpGet(String url, Map<String, Object> params) throws IOException{
        StringBuilder builder = new StringBuilder();
        int idx = 0;
        if(params != null) {
            for(String key : params.keySet()) {
                if(idx > 0)
                    builder.append("&");
                builder.append(String.format("%s=%s", Uri.encode(key), Uri.encode(String.valueOf(params.get(key)))));
                ++idx;
            }
        }
        // Same query building as httpGet. The call executes on the calling thread and blocks until
        // a response arrives or an IOException is thrown.
        String realUrl = String.format("%s?%s", url, builder.toString());
        Request request = new Request.Builder().url(realUrl).build();

        // The caller owns the returned Response and must close it; an unsuccessful status is
        // returned, not thrown.
        return mOkHttpClient.newCall(request).execute();
    }

    /**
     * 同步Post表单
     * @param url
     * @param params
     * @return
     * @throws IOException
     */
    public Response syncHttpPost(String url, Map<String, Object> params) throws IOException{
        FormBody.Builder builder = new FormBody.Builder();
        // A null params map or a null value throws NullPointerException to the caller.
        for (String key : params.keySet()) {
            builder.add(key, params.get(key).toString());
        }
        FormBody body = builder.build();
        Request request = new Request.Builder().url(url).post(body).build();

        return mOkHttpClient.newCall(request).execute();
    }

    /**
     * 文件上传
     * @param url      target url
     * @param params   parameter map
     * @param fileKey  参数key
     * @param fileName 文件的名字
     * @param fileBody 文件内容形式
     * @return
     * @throws IOException
     */
    public Call syncHttpUpLoad(String url, Map<String, Object> params, String fileKey, String fileName, RequestBody fileBody) throws IOException{
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key).toString());
        }
        builder.addFormDataPart(fileKey, fileName, fileBody);
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // Returns the Call without executing it, so nothing is sent here; the caller must execute
        // or enqueue it.
        return mOkHttpClient.newCall(request);
    }
    /**
     * destroy void
     */
    public void destroy() {
        // Cancels queued and running calls on the shared dispatcher, including uploads made
        // through derived clients.
        mOkHttpClient.dispatcher().cancelAll();
        // A null token removes every pending callback Runnable. mHandler must already be set, or
        // this throws NullPointerException.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called from OkHttp threads; posting moves the user callback onto mHandler's looper.
     */
    private void successCallBack(final String result, final RequestCallback callBack) {
        // call back
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed: the request still runs and the result is dropped.
                if(callBack != null) {
                    callBack.onSuccess(result);
                }
            }
        });
    }

    private void failCallBack(final String errorMsg, final RequestCallback callBack) {
        // call back
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(callBack != null) {
                    callBack.onFail(errorMsg);
                }
            }
        });
    }

    /**
     * Posted once per read in ProgressRequestBody, so a large file queues many Runnables on
     * mHandler.
     */
    private void progressCallBack(final long total, final long current, final ProgressCallback callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(callBack != null) {
                    callBack.onProgress(total, current);
                }
            }
        });
    }

}
