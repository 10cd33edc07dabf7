/*
 * Wraps one OkHttp client to send asynchronous form posts, multipart uploads and file downloads,
 * and turns each outcome into a call on a ResponseCallback that is posted to the UI thread through
 * AndroidUtils.runOnUiThread. Each request method replaces currentCall, and the upload and post
 * methods reset the shared retryCount so their anonymous Callback can re-enqueue the same request
 * after a socket timeout, up to a per-method limit, before reporting failure. An HTTP 200 body is
 * parsed as JSON and its "result" field decides between onSuccess and onFailure. postForm and
 * uploadFileWithIdCard send other statuses and timeouts through reportError, which maps a code to
 * a fixed message, while uploadFile maps statuses itself and always reports the caller's
 * faildCode. postForm can also pass its payload and reply through CryptoUtils with
 * AppConstants.cachedPhoneNumber, and it clears stored login data when the server reports an
 * expired session.
 */
package com.cylalix.hftsdk.http;

import android.text.TextUtils;

import com.cylalix.hftsdk.HftApplication;
import com.cylalix.hftsdk.cons.AppConstants;
import com.cylalix.hftsdk.utils.AndroidUtils;
import com.cylalix.hftsdk.utils.CryptoUtils;
import com.cylalix.hftsdk.utils.LogUtil;
import com.cylalix.hftsdk.utils.PreferenceHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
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
 * OkHttpClient请求封装类
 */
public class OkHttpClientManager {
    /**
     * 当前连接的retryCount
     */
    public int retryCount;

    /**
     * 当前连接的call
     */
    public Call currentCall;

    /**
     * OkHttpClient
     */
    public OkHttpClient client;

    /**
     * Every request goes through this client: the connect timeout is 5 s and the read and write
     * timeouts are 20 s. A timeout reaches onFailure as a SocketTimeoutException, which is the
     * only exception the retry branches below react to.
     */
    public OkHttpClientManager() {
        client = new OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .writeTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Filled lazily by getInstance; the public constructor can still create separate managers,
     * each with its own client, retryCount and currentCall.
     */
    public static OkHttpClientManager instance;

    /**
     * Returns the same manager on every call after the first, so every caller that goes through
     * here shares one client and one retryCount.
     */
    public static OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /**
     * @param url        请求链接
     * @param sessionId  sessionId
     * @param jsonData   请求数据
     * @param encryption 是否加密
     */
    public void postForm(String url, String sessionId, String jsonData, boolean encryption,
                         ResponseCallback callback) {
        // The payload is logged before any encryption is applied.
        LogUtil.error("OkHttpClient req-->", jsonData);

        // When encryption is true, both this call and the CryptoUtils.decrypt call in onResponse
        // receive AppConstants.cachedPhoneNumber, so changing that value between send and reply
        // changes what decrypt is given.
        String data = encryption ? CryptoUtils.encrypt(jsonData, AppConstants.cachedPhoneNumber, null) : jsonData;

        FormBody body = new FormBody.Builder()
                .add("data", data)
                .add("sessionid", sessionId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // retryCount is a single instance field read by the callback of every request still in
        // flight on this manager, and each new request sets it back to 0.
        retryCount = 0;
        // Only the first attempt is stored in currentCall; each retry enqueues a new Call that is
        // not stored.
        currentCall = client.newCall(request);
        currentCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // With no callback the failure is dropped and no retry is attempted.
                if (callback == null) {
                    return;
                }

                // Allows two retries: the counter goes 0→1 and then 1→2, and the third timeout
                // sees 2 and reports, so a request is tried at most three times. Any other
                // IOException is reported at once, also as code 0.
                if (e instanceof SocketTimeoutException && retryCount < 2) {
                    retryCount++;
                    LogUtil.error("OkHttpClient", "Reconnect: " + retryCount + " times");
                    // call.request() resends the identical request, including the already
                    // encrypted body. Passing this reuses the same callback, so the retry shares
                    // the counter and the result handling.
                    client.newCall(call.request()).enqueue(this);
                } else {
                    AndroidUtils.runOnUiThread(() -> {
                        reportTimeout(callback);
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (callback == null) {
                    return;
                }

                // Only 200 is parsed as a body; any other status, including other 2xx codes, goes
                // to reportError with that status.
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    try {
                        // string() reads the whole body on OkHttp's worker thread, so only the
                        // parsed JSON crosses to the UI thread.
                        String res = response.body().string();
                        if (encryption) {//是否需要解密
                            // Decryption happens before parsing, so a failed decrypt or text that
                            // is not JSON ends in the catch and is reported as
                            // CODE_ERROR_DATA_FORMAT (9002).
                            res = CryptoUtils.decrypt(res, AppConstants.cachedPhoneNumber, null);
                        }
                        LogUtil.error("OkHttpClient", "res:" + res);
                        JSONObject responseJson = new JSONObject(res);
                        AndroidUtils.runOnUiThread(() -> {
                            dispatchResult(responseJson, callback);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        AndroidUtils.runOnUiThread(() -> {
                            reportDataFormatError(callback);
                        });
                    }
                } else {
                    AndroidUtils.runOnUiThread(() -> {
                        reportError(code, callback);
                    });
                }
            }

            private void reportTimeout(ResponseCallback callback) {
                OkHttpClientManager.this.reportError(0, callback);
            }

            private void reportDataFormatError(ResponseCallback callback) {
                OkHttpClientManager.this.reportError(ResultCodes.CODE_ERROR_DATA_FORMAT, callback);
            }

            // The qualified call is needed because this private method has the same name and
            // parameters as the outer one; without the qualifier it would call itself.
            private void reportError(int code, ResponseCallback callback) {
                OkHttpClientManager.this.reportError(code, callback);
            }

            private void dispatchResult(JSONObject responseJson, ResponseCallback callback) {
                // optString returns an empty string for a missing key, which matches neither known
                // result code and falls to the tag checks.
                String result = responseJson.optString("result");
                String description = responseJson.optString("description");
                if (TextUtils.equals(ResultCodes.RESULT_SUCCESS, result)) {
                    callback.onSuccess(responseJson);
                } else if (TextUtils.equals(ResultCodes.RESULT_SESSION_EXPIRED, result)) {
                    // Parses the result text as the failure code, e.g. "9999" becomes 9999. The
                    // callback is notified before the pending URL, pending card number and stored
                    // login name and id are cleared.
                    callback.onFailure(Integer.parseInt(result), description);
                    AppConstants.pendingUrl = "";
                    AppConstants.pendingCardNo = "";
                    PreferenceHelper.putString(HftApplication.mContext, "loginName", "");
                    PreferenceHelper.putString(HftApplication.mContext, "loginId", "");
                } else {
                    // A result other than success can still count as success for certain requests,
                    // identified by matching "tag" against entries of HttpRequests.REQUEST_CODES.
                    String tag = responseJson.optString("tag");
                    HashMap<String, String> requestCodes = HttpRequests.REQUEST_CODES;
                    // For the bind-card query, a non-empty cardNo in the reply is treated as
                    // success whatever the result code.
                    if (TextUtils.equals(tag, requestCodes.get("bind_card_info_query")) && !TextUtils.isEmpty(responseJson.optString("cardNo"))) {
                        callback.onSuccess(responseJson);
                    } else if (TextUtils.equals(tag, requestCodes.get("YearCardOwnNumRequest")) && !TextUtils.isEmpty(responseJson.optString("isUpdateApp"))) {
                        callback.onSuccess(responseJson);
                    } else if (TextUtils.equals(tag, requestCodes.get("refund"))) {
                        String leiSenStatus = responseJson.optString("leiSenStatus");
                        // For a refund, leiSenStatus decides: result "01" with leiSenStatus "0"
                        // calls onSuccess, while leiSenStatus "1" calls onFailure(1, description).
                        if (!TextUtils.isEmpty(leiSenStatus) && leiSenStatus.equals("0")) {
                            callback.onSuccess(responseJson);
                        } else {
                            callback.onFailure(Integer.parseInt(result), description);
                        }
                    } else {
                        callback.onFailure(Integer.parseInt(result), description);
                    }
                }
            }
        });
    }

    /**
     * Sends userId and the file as a multipart form. Every failure, whether HTTP, parse or result,
     * is reported with the caller's faildCode rather than the HTTP status, and the messages are
     * chosen here instead of through reportError.
     */
    public void uploadFile(String url, String userId, int faildCode, File file, ResponseCallback callback) {
        // This media type becomes the Content-Type of the file part only; the outer body is
        // multipart/form-data.
        final MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
        // The file is read when the request body is written, so each retry reads it again from
        // disk.
        RequestBody fileRequestBody = RequestBody.create(mediaType, file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId)
                .addFormDataPart("file", file.getName(), fileRequestBody)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        retryCount = 0;
        currentCall = client.newCall(request);
        currentCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The limit is 1 here: one retry, two attempts in total, after which any
                // IOException gets the timeout message.
                if (e instanceof SocketTimeoutException && retryCount < 1) {
                    retryCount++;
                    LogUtil.error("OkHttpClient", "Reconnect: " + retryCount + " times");
                    client.newCall(call.request()).enqueue(this);
                } else {
                    AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "服务器连接超时，请稍后再试！"));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                switch (code) {
                    case HttpURLConnection.HTTP_OK:
                        try {
                            String res = response.body().string();
                            LogUtil.error("OkHttpClient", "res:" + res);
                            JSONObject responseJson = new JSONObject(res);
                            AndroidUtils.runOnUiThread(() -> {
                                String result = responseJson.optString("result");
                                String description = responseJson.optString("description");
                                if (TextUtils.equals(ResultCodes.RESULT_SUCCESS, result)) {
                                    callback.onSuccess(responseJson);
                                } else {
                                    // When the server result is not success, the server's
                                    // description is passed on with faildCode.
                                    callback.onFailure(faildCode, description);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "数据格式错误,请稍后重试~"));
                        }
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "未授权"));
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "发送请求出错"));
                        break;
                    case HttpURLConnection.HTTP_SERVER_ERROR:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "服务器内部错误"));
                        break;
                    case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "服务器不支持此请求"));
                        break;
                    case HttpURLConnection.HTTP_BAD_GATEWAY:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "网关出错"));
                        break;
                    case HttpURLConnection.HTTP_FORBIDDEN:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "禁止访问"));
                        break;
                    case HttpURLConnection.HTTP_PROXY_AUTH:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "需要代理身份验证"));
                        break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "找不到服务器，请稍后再试！"));
                        break;
                    case HttpURLConnection.HTTP_BAD_METHOD:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "不允许此方法"));
                        break;
                    case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "不接受请求"));
                        break;
                    case 0:
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "服务器连接超时，请稍后再试！"));
                        break;
                    default:
                        // Any unlisted status is shown in the message, e.g. 302 gives
                        // "未知错误，状态码:302", while the code passed is still faildCode.
                        AndroidUtils.runOnUiThread(() -> callback.onFailure(faildCode, "未知错误，状态码:" + code));
                        break;
                }
            }
        });
    }

    /**
     * Same upload as uploadFile, but idcard_name and idcard_no are added only when not null, and
     * errors carry real codes through reportError.
     */
    public void uploadFileWithIdCard(String url, String userId, String idcard_name, String idcard_no, File file, ResponseCallback callback) {
        final MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
        RequestBody fileRequestBody = RequestBody.create(mediaType, file);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId);
        if (idcard_name != null) {
            builder.addFormDataPart("idcard_name", idcard_name);
        }
        if (idcard_no != null) {
            builder.addFormDataPart("idcard_no", idcard_no);
        }
        builder.addFormDataPart("file", file.getName(), fileRequestBody);
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        retryCount = 0;
        currentCall = client.newCall(request);
        currentCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && retryCount < 1) {
                    retryCount++;
                    LogUtil.error("OkHttpClient", "Reconnect: " + retryCount + " times");
                    client.newCall(call.request()).enqueue(this);
                } else {
                    AndroidUtils.runOnUiThread(() -> {
                        reportTimeout(callback);
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    try {
                        String res = response.body().string();
                        LogUtil.error("OkHttpClient", "res:" + res);
                        JSONObject responseJson = new JSONObject(res);
                        AndroidUtils.runOnUiThread(() -> {
                            String result = responseJson.optString("result");
                            String description = responseJson.optString("description");
                            if (TextUtils.equals(ResultCodes.RESULT_SUCCESS, result)) {
                                callback.onSuccess(responseJson);
                            } else {
                                // code is always 200 in this branch, so a non-success server
                                // result reaches the callback as onFailure(200, description).
                                callback.onFailure(code, description);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        AndroidUtils.runOnUiThread(() -> {
                            reportDataFormatError(callback);
                        });
                    }
                } else {
                    AndroidUtils.runOnUiThread(() -> {
                        reportError(code, callback);
                    });
                }
            }

            private void reportTimeout(ResponseCallback callback) {
                OkHttpClientManager.this.reportError(0, callback);
            }

            private void reportDataFormatError(ResponseCallback callback) {
                OkHttpClientManager.this.reportError(ResultCodes.CODE_ERROR_DATA_FORMAT, callback);
            }

            private void reportError(int code, ResponseCallback callback) {
                OkHttpClientManager.this.reportError(code, callback);
            }
        });
    }

    /**
     * @param url       请求链接
     * @param fileName  fileName
     * @param callback 请求回调
     */
    public void downloadFile(String url, String fileName, ResponseCallback callback) {
        // A plain GET; downloads never retry and leave retryCount untouched.
        Request request = new Request.Builder()
                .url(url)
                .build();
        currentCall = client.newCall(request);
        currentCall.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Every network failure is reported as code 0 with a download-failed message.
                AndroidUtils.runOnUiThread(() -> callback.onFailure(0, "下载失败,请稍后重试~"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream;
                FileOutputStream fileOutputStream = null;
                // isSuccessful accepts any 200–299 status, unlike the strict 200 check in the
                // other methods; the body is closed before returning so the connection is
                // released.
                if (!response.isSuccessful()) {
                    response.body().close();
                    AndroidUtils.runOnUiThread(() -> callback.onFailure(0, "下载失败,请稍后重试~"));
                    return;
                }
                try {
                    // Files go under the app-specific external files directory; mkdir creates only
                    // this last directory level.
                    File sdcardDir = new File(HftApplication.mContext.getExternalFilesDir(null), "hft_download");
                    if (!sdcardDir.exists()) {
                        sdcardDir.mkdir();
                    }

                    // An existing file with the same name is overwritten, because FileOutputStream
                    // truncates it on open.
                    File file = new File(sdcardDir, fileName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    inputStream = response.body().byteStream();
                    fileOutputStream = new FileOutputStream(file);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    byte[] b = new byte[1024];
                    int len;
                    while ((len = bufferedInputStream.read(b)) != -1) {
                        fileOutputStream.write(b, 0, len);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    inputStream.close();
                    // onSuccess receives null, so download callers must not expect JSON.
                    AndroidUtils.runOnUiThread(() -> callback.onSuccess(null));
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure only the output stream is closed here; the file may be left
                    // partly written.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Any exception while creating or writing the file is reported as code 0 with
                    // a save-failed message.
                    AndroidUtils.runOnUiThread(() -> callback.onFailure(0, "保存失败,请稍后重试~"));
                }
            }
        });
    }

    /**
     * 错误状态统一处理
     */
    public final void reportError(int code, ResponseCallback callback) {
        // Passes the code through unchanged and only picks the message: 0 means timeout, 9002
        // means data format, and anything unlisted such as 418 gives the unknown-error text with
        // that number. The callers in this class invoke it on the UI thread.
        switch (code) {
            // 0 表示连接超时
            case 0:
                callback.onFailure(code, "服务器连接超时，请稍后再试！");
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                callback.onFailure(code, "未授权");
                break;
            case HttpURLConnection.HTTP_BAD_REQUEST:
                callback.onFailure(code, "发送请求出错");
                break;
            case HttpURLConnection.HTTP_SERVER_ERROR:
                callback.onFailure(code, "服务器内部错误");
                break;
            case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
                callback.onFailure(code, "服务器不支持此请求");
                break;
            case HttpURLConnection.HTTP_BAD_GATEWAY:
                callback.onFailure(code, "网关出错");
                break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                callback.onFailure(code, "禁止访问");
                break;
            case HttpURLConnection.HTTP_PROXY_AUTH:
                callback.onFailure(code, "需要代理身份验证");
                break;
            case HttpURLConnection.HTTP_NOT_FOUND:
                callback.onFailure(code, "找不到服务器，请稍后再试！");
                break;
            case HttpURLConnection.HTTP_BAD_METHOD:
                callback.onFailure(code, "不允许此方法");
                break;
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                callback.onFailure(code, "不接受请求");
                break;
            // 9002 lies outside the range of HTTP status codes, so it cannot clash with the status
            // cases above.
            case ResultCodes.CODE_ERROR_DATA_FORMAT:
                callback.onFailure(code, "数据格式错误,请稍后重试~");
                break;
            default:
                callback.onFailure(code, "未知错误，状态码:" + code);
                break;
        }
    }
}
