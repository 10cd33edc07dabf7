/*
 * Runs HTTP calls on an OkHttp client and reports the outcome through HttpCallback. Each public
 * verb first checks the client, then builds a Request.Builder with URL, headers and a JSON or
 * multipart body, and then enqueues it. A ResponseCallback maps the asynchronous reply to
 * onSuccess or to a numeric error. Failures during building are reported synchronously as
 * ERROR_URL. release drops the client and the singleton, after which the old instance refuses
 * requests and getInstance builds a new one.
 */
package app.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.IXHttpsUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * http请求控制类
 *
 */
public final class HttpManager {

    public static final int TIMEOUT_MS = 15 * 1000;
    public static final String TAG = "IXHttpManager";

    /**
     * Created on the first getInstance call and reset to null by release, so the next getInstance
     * after release builds a fresh client.
     */
    public static HttpManager INSTANCE;

    public OkHttpClient client;

    public static HttpManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HttpManager();
        }
        return INSTANCE;
    }

    /**
     * The SSL flag is read only here, so changing IXConstant.mEnableSSL later does not affect this
     * instance. With the flag off, the client comes from IXHttpsUtils and TIMEOUT_MS is not set
     * here.
     */
    public HttpManager() {
        if (!IXConstant.mEnableSSL) {
            client = IXHttpsUtils.getHttpsClientIgnoreSLL();
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            client = builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    /**
     * Only BodyType.STREAM selects a multipart file upload; any other type, including null, sends
     * JSON. Any exception while building, such as a malformed URL rejected by Request.Builder.url
     * or a null header value, is reported as ERROR_URL before anything is sent.
     */
    public void post(String url, HashMap<String, String> headers, Object body, HttpRequest.BodyType bodyType, HttpCallback reqHandler) {
        if (!checkClient(reqHandler)) return;
        try {
            Request.Builder builder = buildRequest(url, headers);
            final RequestBody requestBody = bodyType == HttpRequest.BodyType.STREAM ? buildMultipartBody(body) : buildJsonBody(body);
            Request.Builder postBuilder = builder.post(requestBody);
            execute(postBuilder, reqHandler);
        } catch (Exception e) {
            IXLog.e(TAG, "post all error: " + url);
            if (reqHandler != null) {
                reqHandler.onError(ErrorCode.ERROR_URL, HttpConfig.URL_ERROR_MSG);
            }
        }
    }


    /**
     * Reads fileName and filePath only when the body is a JSONObject; with any other body both
     * keep their initial values. Example: {fileName:"a", filePath:"/x/b.log"} yields a text part
     * fileName=a and a part named file with filename b.log, typed application/octet-stream.
     */
    private RequestBody buildMultipartBody(Object body) {
        JSONObject jsonObject = null;
        String fileName = "";
        String path = "";
        if (body instanceof JSONObject) {
            jsonObject = (JSONObject) body;
            fileName = jsonObject.getString(HttpConfig.KEY_FILE_NAME);
            path = jsonObject.getString(HttpConfig.KEY_FILE_PATH);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        MediaType multipart = MediaType.parse("multipart/form-data");
        if (multipart != null) {
            builder.setType(multipart);
        }
        builder.addFormDataPart(HttpConfig.KEY_FILE_NAME, fileName);
        File file = new File(path);
        // The File is only wrapped here, and OkHttp reads it when the body is written. A file that
        // cannot be read therefore surfaces later through onFailure, not in post's catch.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart(HttpConfig.KEY_FILE, file.getName(), requestFile);
        return builder.build();
    }

    /**
     * Unlike the other verbs, a URL that HttpUrl.parse rejects is caught up front: buildGetRequest
     * returns null and ERROR_URL is reported without an exception.
     */
    public void get(String urlString, Map<String, String> params, HashMap<String, String> headers, HttpCallback reqHandler) {
        if (!checkClient(reqHandler)) return;
        try {
            Request.Builder builder = buildGetRequest(urlString, params, headers);
            if (builder != null) {
                execute(builder.get(), reqHandler);
            } else if (reqHandler != null) {
                reqHandler.onError(ErrorCode.ERROR_URL, HttpConfig.URL_ERROR_MSG);
            }
        } catch (Exception e) {
            IXLog.e(TAG, "get all error: " + urlString);
            if (reqHandler != null) {
                reqHandler.onError(ErrorCode.ERROR_URL, HttpConfig.URL_ERROR_MSG);
            }
        }
    }

    public void delete(String url, HashMap<String, String> headers, Object body, HttpCallback reqHandler) {
        if (!checkClient(reqHandler)) return;
        try {
            Request.Builder builder = buildRequest(url, headers);
            RequestBody requestBody = buildJsonBody(body);
            execute(builder.delete(requestBody), reqHandler);
        } catch (Exception e) {
            IXLog.e(TAG, "delete all error: " + url);
            if (reqHandler != null) {
                reqHandler.onError(ErrorCode.ERROR_URL, HttpConfig.URL_ERROR_MSG);
            }
        }
    }

    public void put(String url, HashMap<String, String> headers, Object body, HttpRequest.EncryptType isEncrypt, HttpCallback reqHandler) {
        if (!checkClient(reqHandler)) return;
        try {
            Request.Builder builder = buildRequest(url, headers);
            RequestBody requestBody = buildJsonBody(body);
            execute(builder.put(requestBody), reqHandler);
        } catch (Exception e) {
            IXLog.e(TAG, "put all error: " + url);
            if (reqHandler != null) {
                reqHandler.onError(ErrorCode.ERROR_URL, HttpConfig.URL_ERROR_MSG);
            }
        }
    }

    private boolean checkClient(HttpCallback reqHandler) {
        if (client == null) {
            if (reqHandler != null) {
                reqHandler.onError(ErrorCode.ERROR_UNKNOWN, HttpConfig.UNKNOWN_ERROR_MSG);
            }
            return false;
        } else {
            return true;
        }
    }

    private Request.Builder buildGetRequest(String urlString, Map<String, String> params, HashMap<String, String> headers) {
        HttpUrl parse = HttpUrl.parse(urlString);
        HttpUrl.Builder httpBuilder = parse == null ? null : parse.newBuilder();

        IXLog.d(TAG, "url:" + urlString);

        if (httpBuilder == null) {
            IXLog.e(TAG, "getGetRequestBuilder: httpBuilder is null");
            return null;
        } else {
            if (params != null && !params.isEmpty()) {
                IXLog.d(TAG, "params:" + params.toString());
                Iterator iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                    httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            Request.Builder builder = (new Request.Builder()).url(httpBuilder.build());
            if (headers != null) {
                Iterator keyIterator = headers.keySet().iterator();

                while(keyIterator.hasNext()) {
                    String key = (String)keyIterator.next();
                    // requireNonNull turns a null header value into a NullPointerException, which
                    // get's catch block reports as ERROR_URL.
                    builder = builder.addHeader(key, Objects.requireNonNull(headers.get(key)));
                }
            }

            return builder;
        }
    }

    private Request.Builder buildRequest(String url, HashMap<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);

        IXLog.d(TAG, "url:" + url);
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder = builder.addHeader(key, Objects.requireNonNull(headers.get(key)));
            }
        }
        return builder;
    }

    /**
     * Only JSONObject and JSONArray are serialized; null or any other type gives an empty body
     * that is still labeled application/json. Logging happens only for non-null bodies.
     */
    private RequestBody buildJsonBody(Object body) {
       String bodyString = "";
        if (body != null) {
            if (body instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) body;
                bodyString = JSON.toJSONString(jsonObject);
            } else if (body instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) body;
                bodyString = JSON.toJSONString(jsonArray);
            }
            IXLog.d(TAG, "request param: " + bodyString);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyString);
    }

    /**
     * enqueue returns at once; the ResponseCallback runs later on an OkHttp dispatcher thread, not
     * on the caller's thread.
     */
    private void execute(Request.Builder builder, HttpCallback reqHandler) {
        if (client != null) {
            Request request = builder.build();
            client.newCall(request).enqueue(new ResponseCallback(reqHandler));
        }
    }

    /**
     * Nulls this instance's client and the static INSTANCE. Calls already enqueued keep running,
     * and later calls on this object fail in checkClient. If INSTANCE is already null, nothing is
     * cleared, not even this object's client.
     */
    public void release() {
        if (INSTANCE != null) {
            if (client != null) {
                client = null;
            }
            INSTANCE = null;
        }
    }

    /**
     * Adapts OkHttp's Callback to HttpCallback; with a null listener the reply is ignored.
     */
    public static class ResponseCallback implements Callback {

        public HttpCallback listener;

        public ResponseCallback (HttpCallback listener) {
            this.listener = listener;
        }

        /**
         * Network failures, timeouts and cancellations arrive here as IOException and map to
         * ERROR_REQUEST.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            IXLog.e(TAG, "error:" + e);
            if (listener != null) {
                listener.onError(ErrorCode.ERROR_REQUEST, HttpConfig.HTTP_ERROR_MSG);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (listener != null) {
                // code stays ERROR_UNKNOWN only if something throws before the status is read.
                // After that, the catch reports the HTTP status itself, e.g. 200 for a 200 reply
                // whose body is not valid JSON.
                int code = ErrorCode.ERROR_UNKNOWN;
                try {
                    // 处理返回数据
                    IXLog.d(TAG, "onResponse: "+response.toString());
                    code = response.code();
                    ResponseBody body = response.body();
                    if (body == null) {
                        // An HTTP-level error puts 13 in front of the status, e.g. 503 becomes
                        // 13503.
                        int errorCode = Integer.parseInt(HttpConfig.HTTP_ERROR_PREFIX + code);
                        IXLog.e(TAG, "onResponse: " + response.toString());
                        listener.onError(errorCode, HttpConfig.HTTP_ERROR_MSG);
                        return;
                    }

                    // isSuccessful means a 2xx status; only then is the body read and parsed as a
                    // JSON envelope with code, data and tip.
                    if (response.isSuccessful()) {
                        String s = body.string();
                        IXLog.d(TAG, "onResponse body: "+s);
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // code1 is unboxed for the comparison, so a reply without a code field
                            // throws and ends in the catch block.
                            Integer code1 = jsonObject.getInteger("code");
                            if (code1 == HttpConfig.HTTP_OK) {
                                String data = jsonObject.getString("data");
                                String tip = jsonObject.getString("tip");
                                // data and tip are passed as strings: an object or array under
                                // data arrives as its JSON text, and a missing field arrives as
                                // null.
                                listener.onSuccess(data, tip);
                            } else {
                                String msg = jsonObject.getString("tip");
                                // A business failure puts 12 in front of the envelope code, e.g.
                                // 401 becomes 12401, and passes the server's tip as the message.
                                int errorCode = Integer.parseInt(HttpConfig.BIZ_ERROR_PREFIX + code1);
                                IXLog.e(TAG, "onResponse: " + response.toString());
                                listener.onError(errorCode, msg);
                            }
                        } else {
                            // An empty body on a 2xx status, e.g. 204, is treated as an HTTP error
                            // and gives 13204.
                            int errorCode = Integer.parseInt(HttpConfig.HTTP_ERROR_PREFIX + code);
                            IXLog.e(TAG, "onResponse: " + response.toString());
                            listener.onError(errorCode, HttpConfig.HTTP_ERROR_MSG);
                        }
                    } else {
                        int errorCode = Integer.parseInt(HttpConfig.HTTP_ERROR_PREFIX + code);
                        IXLog.e(TAG, "onResponse: " + response.toString());
                        listener.onError(errorCode, HttpConfig.HTTP_ERROR_MSG);
                    }
                } catch (Exception e) {
                    IXLog.e(TAG, "error:", e);
                    listener.onError(code, HttpConfig.HTTP_ERROR_MSG);
                }finally {
                    try {
                        response.close();
                    } catch (Exception e) {
                        IXLog.e(TAG, "error:", e);
                    }
                }
            }
        }


    }



}
