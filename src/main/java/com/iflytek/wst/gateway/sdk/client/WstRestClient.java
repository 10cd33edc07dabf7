package com.iflytek.wst.gateway.sdk.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.wst.base.data.WstAPP;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.wst.gateway.sdk.data.BengBuBusCardChargeResult;
import com.iflytek.wst.gateway.sdk.data.RequestCode;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.ixdario.appsdk.delegate.INetCallback;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the app's gateway. A call names a path under the gateway base address, how the
 * parameters travel ({@link HttpMethod}) and how the reply is read ({@link ResponseType}). The
 * call returns at once; the reply is read into a {@link SoapResult} and posted to the caller's
 * Handler as a Message whose what is the caller's code and whose obj is that SoapResult.
 * <p>
 * Reading the reply:
 * <ul>
 * <li>Every reply keeps its text in resultString, and when the text is a JSON object or array it
 * is also in resultJson or resultArray.</li>
 * <li>CUSTOM (and H5_CALLBACK) read the gateway's envelope {flag, errCode, errMsg, data, ...}:
 * flag, errCode, errMsg, failCode, errorCode and errorName are copied, and data is the text of the
 * "data" member (a JSON object or array as JSON text). A failed envelope without its own
 * errorCode or errorName gets errCode and errMsg there.</li>
 * <li>RESULT_JSON sets flag once a JSON reply arrived; the caller reads the envelope from
 * resultJson (or resultArray) itself.</li>
 * <li>BB_MSERVER_JSON reads the Bengbu reply: flag and errMsg from it, errCode as text, and data
 * as the JSON text of its data block.</li>
 * <li>NO_CARE sends and posts nothing.</li>
 * </ul>
 * A request that fails before a reply (no network, unreachable server, timeout) or an HTTP status
 * outside 2xx gives flag false with the code and text of {@link RequestCode} (or the HTTP status)
 * in errorCode and errorName.
 * <p>
 * The base address is the string resource "wst_gateway_base_url" of the application.
 */
public class WstRestClient {

    /**
     * 网关地址的字符串资源名
     */
    public static final String BASE_URL_RESOURCE = "wst_gateway_base_url";

    /**
     * apiBodyEncryptRequest 加密后参数的字段名
     */
    public static final String ENCRYPT_FIELD = "data";

    /**
     * apiBodyEncryptRequest 发出的请求带此请求头，值为加密方式
     */
    public static final String ENCRYPT_HEADER = "Encrypt-Type";

    /**
     * 接口版本请求头，调用方给出非空版本时带上
     */
    public static final String VERSION_HEADER = "Api-Version";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static final long DEFAULT_TIMEOUT_MS = 30 * 1000L;

    private static volatile WstRestClient instance;
    private static volatile OkHttpClient sharedClient;

    private static String baseUrl;

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    protected WstRestClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public static WstRestClient getInstance() {
        if (instance == null) {
            synchronized (WstRestClient.class) {
                if (instance == null) {
                    instance = new WstRestClient(sharedClient());
                }
            }
        }
        return instance;
    }

    /**
     * The one OkHttpClient behind every instance; clients with other timeouts are derived from it
     * and share its connections and threads.
     */
    static OkHttpClient sharedClient() {
        if (sharedClient == null) {
            synchronized (WstRestClient.class) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient.Builder()
                            .connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                            .readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                            .writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                            .build();
                }
            }
        }
        return sharedClient;
    }

    /**
     * 网关请求
     *
     * @param path         网关路径，例如 "/v2/user/getLoginUser"
     * @param httpMethod   参数提交方式
     * @param params       请求参数，可为 null
     * @param responseType 返回结果的解析方式
     * @param handler      接收结果的 Handler，可为 null
     * @param what         结果 Message 的 what
     */
    public void apiRequest(String path, HttpMethod httpMethod, Map<String, String> params,
                           ResponseType responseType, Handler handler, int what) {
        send(path, httpMethod, null, null, params, null, false, responseType, handler, what, null);
    }

    /**
     * 网关请求，带接口版本
     *
     * @param version 接口版本，非空时以请求头 Api-Version 发出
     */
    public void apiRequest(String path, HttpMethod httpMethod, String version, Map<String, String> params,
                           ResponseType responseType, Handler handler, int what) {
        send(path, httpMethod, version, null, params, null, false, responseType, handler, what, null);
    }

    /**
     * 网关请求，带接口版本和自定义请求头
     *
     * @param headers 额外的请求头，可为 null
     */
    public void apiRequest(String path, HttpMethod httpMethod, String version, Map<String, String> headers,
                           Map<String, String> params, ResponseType responseType, Handler handler, int what) {
        send(path, httpMethod, version, headers, params, null, false, responseType, handler, what, null);
    }

    /**
     * 参数加密的网关请求：参数转为 JSON 后用 SM4（SM4Utils 的网关密钥和偏移量）加密，密文作为唯一参数
     * "data" 按 httpMethod 提交，并带请求头 Encrypt-Type: SM4。返回结果不加密。
     */
    public void apiBodyEncryptRequest(String path, HttpMethod httpMethod, String version, Map<String, String> params,
                                      ResponseType responseType, Handler handler, int what) {
        send(path, httpMethod, version, null, params, null, true, responseType, handler, what, null);
    }

    /**
     * 证书认证（FIDO）报文请求：body 原样作为请求体提交，结果不发给 Handler，而是交给 callback：
     * 成功时 onSuccess(data)，失败时 onFailure(错误说明)，都在主线程回调。
     */
    public void apiRequest_Body_CA(String path, HttpMethod httpMethod, String body, ResponseType responseType,
                                   INetCallback callback, int what) {
        send(path, httpMethod, null, null, null, body, false, responseType, null, what, callback);
    }

    private void send(String path, HttpMethod httpMethod, String version, Map<String, String> headers,
                      Map<String, String> params, String rawBody, boolean encrypt, final ResponseType responseType,
                      final Handler handler, final int what, final INetCallback callback) {
        Context context = appContext();
        if (context != null && !isNetworkConnected(context)) {
            deliver(failure(RequestCode.ERROR_CODE.NET_NOT_CONNECT, RequestCode.ERROR_NAME.NET_NOT_CONNECT),
                    responseType, handler, what, callback);
            return;
        }
        Request request;
        try {
            request = buildRequest(context, path, httpMethod, version, headers, params, rawBody, encrypt);
        } catch (Exception e) {
            // No base address, or one that does not make a URL.
            e.printStackTrace();
            deliver(failure(RequestCode.ERROR_CODE.SOCKET_ERROR, RequestCode.ERROR_NAME.SOCKET_ERROR),
                    responseType, handler, what, callback);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SoapResult result;
                if (e instanceof SocketTimeoutException) {
                    result = failure(RequestCode.ERROR_CODE.TIMEOUT_ERROR, RequestCode.ERROR_NAME.TIMEOUT_ERROR);
                } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    result = failure(RequestCode.ERROR_CODE.SOCKET_ERROR, RequestCode.ERROR_NAME.SOCKET_ERROR);
                } else {
                    result = failure(RequestCode.ERROR_CODE.UNKNOWEN_ERROR, RequestCode.ERROR_NAME.UNKNOWEN_ERROR);
                }
                deliver(result, responseType, handler, what, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                SoapResult result;
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    result = readReply(response.code(), text, responseType);
                } catch (Exception e) {
                    result = failure(RequestCode.ERROR_CODE.UNKNOWEN_ERROR, RequestCode.ERROR_NAME.UNKNOWEN_ERROR);
                } finally {
                    response.close();
                }
                deliver(result, responseType, handler, what, callback);
            }
        });
    }

    private Request buildRequest(Context context, String path, HttpMethod httpMethod, String version,
                                 Map<String, String> headers, Map<String, String> params, String rawBody,
                                 boolean encrypt) {
        String base = baseUrl(context);
        if (base == null || base.trim().isEmpty()) {
            throw new IllegalStateException("no gateway base address");
        }
        String cleanPath = path == null ? "" : path.trim();
        if (!cleanPath.startsWith("/")) {
            cleanPath = "/" + cleanPath;
        }
        HttpUrl url = HttpUrl.get(base + cleanPath);
        Map<String, String> sendParams = plain(params);
        Request.Builder builder = new Request.Builder();
        if (encrypt) {
            String cipher = SM4Utils.encryptData_CBC(gson.toJson(sendParams), SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
            sendParams = new LinkedHashMap<>();
            sendParams.put(ENCRYPT_FIELD, cipher == null ? "" : cipher);
            builder.header(ENCRYPT_HEADER, "SM4");
            if (rawBody == null && httpMethod == HttpMethod.POST_BODY) {
                rawBody = gson.toJson(sendParams);
            }
        }
        HttpMethod method = rawBody != null ? HttpMethod.POST_BODY : httpMethod == null ? HttpMethod.POST_FORM : httpMethod;
        switch (method) {
            case GET: {
                HttpUrl.Builder urlBuilder = url.newBuilder();
                for (Map.Entry<String, String> entry : sendParams.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                builder.url(urlBuilder.build()).get();
                break;
            }
            case POST_JSON:
                builder.url(url).post(RequestBody.create(JSON_TYPE, gson.toJson(sendParams)));
                break;
            case POST_BODY:
                builder.url(url).post(RequestBody.create(JSON_TYPE, rawBody != null ? rawBody : gson.toJson(sendParams)));
                break;
            case POST_FORM:
            default: {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : sendParams.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
                builder.url(url).post(form.build());
                break;
            }
        }
        if (version != null && !version.trim().isEmpty()) {
            builder.header(VERSION_HEADER, version.trim());
        }
        for (Map.Entry<String, String> entry : plain(headers).entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * Copies the caller's map as text: keys and values are turned into strings (null becomes ""),
     * so maps built without type parameters are sent as well.
     */
    private static Map<String, String> plain(Map<?, ?> map) {
        Map<String, String> result = new LinkedHashMap<>();
        if (map == null) {
            return result;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            result.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        return result;
    }

    /**
     * Reads one reply into a SoapResult as its response type asks.
     */
    SoapResult readReply(int httpCode, String text, ResponseType responseType) {
        SoapResult result = new SoapResult();
        result.setResultString(text);
        JsonElement json = parse(text);
        JsonObject object = json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
        if (object != null) {
            result.setResultJson(object);
        } else if (json != null && json.isJsonArray()) {
            result.setResultArray(json.getAsJsonArray());
        }
        if (httpCode < 200 || httpCode >= 300) {
            if (object != null) {
                copyEnvelope(object, result);
            }
            result.setFlag(false);
            if (isBlank(result.getErrorCode())) {
                result.setErrorCode(String.valueOf(httpCode));
            }
            if (isBlank(result.getErrorName())) {
                result.setErrorName(isBlank(result.getErrMsg()) ? RequestCode.ERROR_NAME.SOCKET_ERROR : result.getErrMsg());
            }
            return result;
        }
        ResponseType type = responseType == null ? ResponseType.CUSTOM : responseType;
        switch (type) {
            case RESULT_JSON:
                if (json == null || !(json.isJsonObject() || json.isJsonArray())) {
                    result.setFlag(false);
                    result.setErrorCode(RequestCode.ERROR_CODE.UNKNOWEN_ERROR);
                    result.setErrorName(RequestCode.ERROR_NAME.UNKNOWEN_ERROR);
                } else {
                    result.setFlag(true);
                    if (object != null) {
                        result.setErrCode(text(object.get("errCode")));
                        result.setErrMsg(text(object.get("errMsg")));
                        result.setData(json(object.get("data")));
                    }
                }
                break;
            case BB_MSERVER_JSON:
                if (object == null) {
                    result.setFlag(false);
                    result.setErrorCode(RequestCode.ERROR_CODE.UNKNOWEN_ERROR);
                    result.setErrorName(RequestCode.ERROR_NAME.UNKNOWEN_ERROR);
                } else {
                    BengBuBusCardChargeResult reply = gson.fromJson(object, BengBuBusCardChargeResult.class);
                    result.setFlag(reply.isFlag());
                    result.setErrCode(String.valueOf(reply.getErrCode()));
                    result.setErrMsg(reply.getErrMsg());
                    result.setData(reply.getData() == null ? null : gson.toJson(reply.getData()));
                    fillFailureNames(result);
                }
                break;
            case CUSTOM:
            case H5_CALLBACK:
            case NO_CARE:
            default:
                if (object != null) {
                    copyEnvelope(object, result);
                    if (!object.has("flag")) {
                        // Without a flag the code decides; a reply with neither is a plain success.
                        result.setFlag(result.getErrCode() == null || "200".equals(result.getErrCode()));
                    }
                    if (!object.has("data") && !object.has("flag")) {
                        result.setData(text);
                    }
                } else {
                    // A reply that is no envelope (an array, or plain text) is handed on as it is.
                    result.setFlag(true);
                    result.setData(text);
                }
                fillFailureNames(result);
                break;
        }
        return result;
    }

    private static void copyEnvelope(JsonObject object, SoapResult result) {
        result.setFlag(bool(object.get("flag")));
        result.setErrCode(text(object.get("errCode")));
        result.setErrMsg(text(object.get("errMsg")));
        result.setFailCode(text(object.get("failCode")));
        result.setErrorCode(text(object.get("errorCode")));
        result.setErrorName(text(object.get("errorName")));
        result.setJsMethod(text(object.get("jsMethod")));
        result.setData(json(object.get("data")));
    }

    private static void fillFailureNames(SoapResult result) {
        if (result.isFlag()) {
            return;
        }
        if (isBlank(result.getErrorCode())) {
            result.setErrorCode(result.getErrCode());
        }
        if (isBlank(result.getErrorName())) {
            result.setErrorName(result.getErrMsg());
        }
    }

    private static SoapResult failure(String code, String name) {
        SoapResult result = new SoapResult();
        result.setFlag(false);
        result.setErrorCode(code);
        result.setErrorName(name);
        return result;
    }

    private void deliver(final SoapResult result, ResponseType responseType, Handler handler, int what,
                         final INetCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (result.isFlag()) {
                        callback.onSuccess(result.getData());
                    } else {
                        callback.onFailure(isBlank(result.getErrorName()) ? result.getErrMsg() : result.getErrorName());
                    }
                }
            });
            return;
        }
        if (responseType == ResponseType.NO_CARE || handler == null) {
            return;
        }
        Message message = handler.obtainMessage(what, result);
        handler.sendMessage(message);
    }

    private static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Text of a member: null for a missing or JSON null member, the value of a primitive, and the
     * JSON text of an object or array.
     */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }

    /** JSON text of a member, as the screens read data (a string keeps its quotes); null when missing. */
    private static String json(JsonElement element) {
        return element == null ? null : element.toString();
    }

    private static boolean bool(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return false;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        return "true".equalsIgnoreCase(element.getAsString());
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The gateway base address from the application's string resource, without a trailing "/".
     */
    static String baseUrl(Context context) {
        if (baseUrl == null && context != null) {
            int id = context.getResources().getIdentifier(BASE_URL_RESOURCE, "string", context.getPackageName());
            if (id != 0) {
                String value = context.getString(id).trim();
                while (value.endsWith("/")) {
                    value = value.substring(0, value.length() - 1);
                }
                baseUrl = value;
            }
        }
        return baseUrl;
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The application context: the one the app registered with WstAPP, else the running
     * application found through the platform.
     */
    private static Context appContext() {
        Context context = WstAPP.getContext();
        if (context != null) {
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (Exception e) {
            return null;
        }
    }
}
