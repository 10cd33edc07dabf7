/*
 * Sends one HTTP request through HttpManager, using xUtils callback and method types, and passes
 * the outcome to an OnHttpResListener, optionally behind a blocking Dialog. A constructor stores
 * the URL, name, request text and optional headers. send then picks a builder by mode, which fills
 * a RequestParams and hands it to HttpManager along with an onReqCallBack. The callback reads the
 * isBaseDecrypt flag that send set to decide whether the response is BASE64-decoded before
 * onSuccess, and it closes the dialog on cancel, error and finish. params, headerMap and
 * firstCharForGetRequest are instance state, so a second send on the same object starts from what
 * the first one left.
 */
package com.mimerel.sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.mimerel.sdk.call.OnHttpResListener;
import com.ixdario.fido.sdk.HttpManager;
import com.ixdario.fido.sdk.RequestParams;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;

public class HttpSender {

    private Dialog loadDialog;
    private String mRequestUrl = "";
    /**
     * Request text: for Get and Multi it is parsed as a JSON object into query or form fields, and
     * for Post and Update it is sent unchanged as the body; null means no fields and no body.
     */
    private String mRequest = null;
    private Context context;
    private OnHttpResListener onHttpResListener;
    private String name = ">>";
    /**
     * The first request builder creates this and nothing resets it, so a later send keeps its URL,
     * headers and settings.
     */
    private RequestParams params;
    private String firstCharForGetRequest = "?";//第一个参数的开头
    /**
     * Set by send: true for Post, false for Update and Multi. Get leaves the current value, which
     * starts as true.
     */
    private Boolean isBaseDecrypt = true;//返回值是否 BASE64 解密
    private Map<String, String> headerMap;

    public static enum HttpMode {
        Get, Post, Update,Multi
    }

    /**
     * Bridges HttpManager's callbacks to onHttpResListener. onSuccess leaves the dialog open, and
     * onFinished closes it.
     */
    public class onReqCallBack implements Callback.CommonCallback<String> {
        private onReqCallBack() {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            onHttpResListener.onCancelled(cex);
            dismissDialog();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            MyLog.d("Response onError:" + ex);
            onHttpResListener.onError(ex, isOnCallback);
            // The listener is told first in every case. Only the four listed failure types show a
            // toast; any other error is only logged.
            if (ex instanceof ConnectException) {
                Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
            } else if (ex instanceof HttpException) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            } else if (ex instanceof UnknownHostException) {
                Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
            } else if (ex instanceof SocketTimeoutException) {
                Toast.makeText(context, "网络连接响应超时", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("接口", "onError: " + ex.toString());
            }
            dismissDialog();
        }

        @Override
        public void onFinished() {
            onHttpResListener.onFinished(name);
            dismissDialog();
        }

        @Override
        public void onSuccess(String result) {
            MyLog.d("Response:" + result);
            if (isBaseDecrypt) {
                // Decoding replaces result before the listener sees it, so Post callers get
                // decoded text and Update or Multi callers get the raw body.
                result = Xmlread.getFromBASE64StringUtf(result);
            }
            onHttpResListener.onSuccess(result);
        }
    }

    /**
     * Shows the dialog at once, so context must be able to host a Dialog when the object is built.
     */
    public HttpSender(String url, String name, Context context, OnHttpResListener onHttpResListener) {
        this.mRequestUrl = url;
        this.onHttpResListener = onHttpResListener;
        this.name = name;
        this.context = context;
        showDialog();
    }

    /**
     * Builds without a dialog, so loadDialog stays null and dismissDialog does nothing; name keeps
     * its default ">>".
     */
    public HttpSender(String url, Context context, OnHttpResListener onHttpResListener) {
        this.mRequestUrl = url;
        this.onHttpResListener = onHttpResListener;
        this.context = context;
    }

    public HttpSender(String url, String name, String request, Context context, OnHttpResListener onHttpResListener) {
        this.mRequestUrl = url;
        this.onHttpResListener = onHttpResListener;
        this.name = name;
        this.mRequest = request;
        this.context = context;
        showDialog();
    }

    /**
     * headerMap is kept as a copy, and addDefHeaders empties only that copy, so the caller's own map
     * keeps its headers after a Post or Multi send.
     */
    public HttpSender(String url, String name, String request, Context context, OnHttpResListener onHttpResListener, Boolean isDialog, Map<String, String> headerMap) {
        this.mRequestUrl = url;
        this.onHttpResListener = onHttpResListener;
        this.name = name;
        this.mRequest = request;
        this.context = context;
        this.headerMap = headerMap == null ? null : new HashMap<>(headerMap);
        if (isDialog) {
            showDialog();
        }
    }

    public HttpSender(String url, String name, String request, Context context, OnHttpResListener onHttpResListener, Boolean isDialog) {
        this.mRequestUrl = url;
        this.onHttpResListener = onHttpResListener;
        this.name = name;
        this.mRequest = request;
        this.context = context;
        if (isDialog) {
            showDialog();
        }
    }

    /**
     * Builds a TLS SSLContext whose trust managers come from the platform default
     * TrustManagerFactory algorithm; it returns null if either algorithm lookup fails.
     */
    private static SSLContext getSSLContext(Context context) {
        TrustManagerFactory tmf = null;
        try {
            tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        try {
            // Validate server certificates against the system's default trust store
            tmf.init((KeyStore) null);
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
        } catch (KeyStoreException | KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    private void requestGet() {
        // A blank URL ends the request here: the dialog is closed and the listener gets no
        // callback.
        if (StringUtil.isBlank(mRequestUrl)) {
            Log.e(name, "GET请求 Url为空");
            dismissDialog();
            return;
        }
        StringBuilder requestUrl = new StringBuilder(mRequestUrl);
        if (mRequest != null) {
            if (StringUtil.isBlank(firstCharForGetRequest)) {
                firstCharForGetRequest = "&";
            }
            requestUrl.append(firstCharForGetRequest);
            Map<String, Object> map = GsonUtil.json2Map(mRequest);
            for (String key : map.keySet()) {
                requestUrl.append(key + "=" + map.get(key));
                requestUrl.append("&");
            }
            requestUrl.deleteCharAt(requestUrl.length() - 1);
        }
        Log.e(name, "GET请求名称: " + name + "\nGET请求Url: " + requestUrl.toString());
        // A params object built on an earlier send keeps its old URL, so changes to mRequestUrl or
        // mRequest do not reach a reused instance.
        if (params == null) {
            params = new RequestParams(requestUrl.toString());
        }
        params.setConnectTimeout(30000);
        HttpManager.getInstance().request(HttpMethod.GET, params, new onReqCallBack());
    }

    /**
     * Multipart POST. When mRequest is set, it turns off redirects, sets a 10000 ms connect
     * timeout, adds the stored headers plus Accept: application/json, and adds each JSON field as
     * a part with no content type. When mRequest is null, params is posted as it stands.
     */
    private void requestMulti() {
        if (StringUtil.isBlank(mRequestUrl)) {
            Log.e(name, "POST请求 Url为空");
            dismissDialog();
            return;
        }
        if (params == null) {
            params = new RequestParams(mRequestUrl);
        }
        if (mRequest != null) {
            params.setMultipart(true);
            params.setFollowRedirects(false);
            params.setConnectTimeout(10000);

            // Has to run after params exists, because addDefHeaders writes into it.
            addDefHeaders();

            params.addHeader("Accept", "application/json");


            params.setSslSocketFactory(getSSLContext(context).getSocketFactory());
            Map<String, Object> map = GsonUtil.json2Map(mRequest);

            for (String key : map.keySet()) {
                params.addParameter(key, map.get(key), null);
            }
        }
        // Headers and fields are logged at error level before sending.
        Log.e(name, "headers:" + params.getHeaders().toString());
        Log.e(name, "params:" + params.getParams().toString());
        HttpManager.getInstance().request(HttpMethod.POST, params, new onReqCallBack());
    }

    /**
     * Plain POST with a 60000 ms connect timeout, the stored headers, the TLS socket factory and
     * mRequest as the raw body. Post and Update both come here and differ only in whether the
     * response is decoded.
     */
    private void requestPost() {
        if (StringUtil.isBlank(mRequestUrl)) {
            Log.e(name, "POST请求 Url为空");
            dismissDialog();
            return;
        }
        if (params == null) {
            params = new RequestParams(mRequestUrl);
        }
        if (mRequest != null) {
            addDefHeaders();
            params.setConnectTimeout(60000);
            params.setSslSocketFactory(getSSLContext(context).getSocketFactory());
            // Only this log line decodes mRequest through Xmlread; setBodyContent sends mRequest
            // exactly as given.
            Log.e(name, "Request:" + Xmlread.getFromBASE64StringUtf(mRequest.toString()));
            params.setBodyContent(mRequest);
        }
        HttpManager.getInstance().request(HttpMethod.POST, params, new onReqCallBack());
    }

    @SuppressWarnings("rawtypes")
    public static String transMapToString(Map map) {
        java.util.Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            entry = (Map.Entry) iterator.next();

            sb.append(entry.getKey().toString()).append("'").append(null == entry.getValue() ? "" : entry.getValue().toString()).append(iterator.hasNext() ? "^" : "");
        }

        return sb.toString();
    }

    /**
     * Copies every stored header into params and then empties headerMap, so a second call on the
     * same instance adds nothing. params must already exist.
     */
    public void addDefHeaders() {
        if (headerMap != null && headerMap.size() > 0) {

            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                params.addHeader(entry.getKey(), entry.getValue());
            }
            headerMap.clear();
        }
    }

    /**
     * Does nothing when this instance never showed a dialog.
     */
    public void dismissDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    public String getName() {
        return name;
    }

    public String getmRequest() {
        return mRequest;
    }

    public String getmRequestUrl() {
        return mRequestUrl;
    }

    /**
     * Sets name to "HttpSender" before dispatch, so the log tag and the name later passed to
     * onFinished are that string whatever the constructor received.
     */
    public void send(HttpMode type) {
        name = HttpSender.class.getSimpleName();
        Log.e(HttpSender.class.getSimpleName(), "request:" + mRequestUrl);
        switch (type) {
            case Get:
                requestGet();
                break;
            case Post:
                // Post turns response decoding on, Update and Multi turn it off, and Get leaves it
                // as it is.
                isBaseDecrypt = true;
                requestPost();
                break;
            case Update:
                isBaseDecrypt = false;
                requestPost();
                break;
            case Multi:
                isBaseDecrypt = false;
                requestMulti();
                break;
            default:
                break;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setmRequest(String mRequest) {
        this.mRequest = mRequest;
    }

    public void setmRequestUrl(String mRequestUrl) {
        this.mRequestUrl = mRequestUrl;
    }

    /**
     * Each call creates a new non-cancelable Dialog and keeps only the latest one in loadDialog,
     * which is the one dismissDialog closes.
     */
    public void showDialog() {
        loadDialog = new Dialog(context);
        loadDialog.setCancelable(false);
        loadDialog.show();
    }
}
