/*
 * Static HTTP helper over one shared request queue: it posts JSON strings with a callback or a
 * blocking future and uploads files as multipart form posts with progress reports. Each request
 * logs its URL, uses method code 1 (logged as POST), gets a retry policy built from the timeout,
 * and is enqueued on requestQueue, which stays null until initQueue runs, so initQueue must come
 * first. Asynchronous results are logged and then handed to the caller's ResponseCallback;
 * synchronous posts return a future that awaitResponse reads with a timeout in seconds.
 */
package com.ixdario.fido.sdk;

import android.content.Context;

import com.iflytek.mobilex.volley.AuthFailureError;
import com.iflytek.mobilex.volley.Request;
import com.iflytek.mobilex.volley.VolleyError;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class VolleyHttpClient {
    public static final String TAG = VolleyHttpClient.class.getSimpleName();
    /**
     * Replaceable static logger; the static block installs a DefaultLogger.
     */
    public static LogPrinter logger;
    public static HttpRequestQueue requestQueue;
    /**
     * Request timeout in milliseconds, 15000 by default, used by every entry point that takes no
     * explicit timeout, including the synchronous post.
     */
    public static int timeoutMillis;

    public static String getTag() {
        return TAG;
    }

    public static LogPrinter getLogger() {
        return logger;
    }

    public static Object awaitResponse(SyncRequestFuture future, int timeout) {
        // Unlike the millisecond request timeout, this wait is counted in seconds, so 20 waits up
        // to twenty seconds.
        return awaitResponseUnit(future, timeout, TimeUnit.SECONDS);
    }

    public static Object awaitResponseUnit(SyncRequestFuture future, int timeout, TimeUnit unit) {
        try {
            // An interrupt, a failed request and a timeout all print a stack trace and return
            // null, so null stands for every failure.
            Object result = future.get((long)timeout, unit);
            logger.print(TAG, "POST sync result\uff1a" + result);
            return result;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void postJson(String url, String body, final ResponseCallback callback) {
        // Passing null headers selects the empty default map.
        postJsonInternal(url, body, (Map)null, timeoutMillis, callback);
    }

    public static void postJsonInternal(final String url, final String body, final Map headers, int timeoutMs, final ResponseCallback callback) {
        logger.print(TAG, "httpPost url:" + url);
        Request request = new StringResponseRequest(1, url, new com.iflytek.mobilex.volley.Response.Listener() {
            public void handleResponse(String response) {
                VolleyHttpClient.getLogger().print(VolleyHttpClient.getTag(), "POST result\uff1a" + response);
                callback.onResponse(response);
            }

            @Override
            public void onResponse(Object response) {
                // The listener receives an Object and casts it to String before logging and
                // forwarding, so another type would throw ClassCastException.
                handleResponse((String) response);
            }
        }, new com.iflytek.mobilex.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The message reads like "msg:<text>&statusCode:unknown" when no network response
                // came back, and just "unknown" for a null error, which is still passed on.
                VolleyHttpClient.getLogger().print(VolleyHttpClient.getTag(), "POST request failed, msg:" + (error != null ? error.getMessage() + "&statusCode:" + (error.networkResponse != null ? error.networkResponse.statusCode : "unknown") : "unknown"));
                callback.onError(error);
            }
        }) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The JSON string is sent as UTF-8 bytes; a null body yields a null byte array.
                return VolleyHttpClient.toBodyBytes(body);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers == null ? VolleyHttpClient.defaultHeaders() : headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }
        };
        // The caller's timeout is used here, whereas postJson and postJsonWithHeaders pass the
        // class default.
        request.setRetryPolicy(new TimeoutRetryPolicy(timeoutMs, 0, 1.0F));
        requestQueue.enqueue(request);
    }

    public static Map defaultHeaders() {
        return emptyMap();
    }

    public static Map<String, String> emptyMap() {
        return Collections.emptyMap();
    }

    public static void postJsonWithHeaders(String url, String body, Map headers, ResponseCallback callback) {
        postJsonInternal(url, body, headers, timeoutMillis, callback);
    }

    public static void uploadFilesWithTimeout(String url, final Map<String, List<File>> files, final Map<String, String> fields, int timeoutMs, final ResponseCallback callback, final UploadProgressListener progressListener) {
        logger.print(TAG, "httpUpload url:" + url);
        Request request = new MultipartRequest(1, url, new com.iflytek.mobilex.volley.Response.Listener() {
            public void handleResponse(String response) {
                VolleyHttpClient.getLogger().print(VolleyHttpClient.getTag(), "upload result\uff1a" + response);
                callback.onResponse(response);
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }
        }, new com.iflytek.mobilex.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyHttpClient.getLogger().print(VolleyHttpClient.getTag(), "upload request failed, msg:" + (error != null ? error.getMessage() + "&statusCode:" + (error.networkResponse != null ? error.networkResponse.statusCode : "unknown") : "unknown"));
                callback.onError(error);
            }
        }) {
            @Override
            public Map<String, List<File>> getFiles() {
                // Null maps fall back to the request's own defaults instead of replacing them.
                return files == null ? super.getFiles() : files;
            }

            @Override
            public Map<String, String> getFormFields() {
                return fields == null ? super.getFormFields() : fields;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A fresh map is built for each call, so caller headers are never sent on uploads;
                // the Content-Type carries a fixed boundary while getBodyContentType reports the
                // bare type.
                HashMap headerMap = new HashMap();
                headerMap.put("Content-Type", "multipart/form-data; boundary=--HV2ymHFg03ehbqgZCaKO6jyH");
                return headerMap;
            }

            @Override
            public void onUploadProgress(long progress, long total) {
                // Progress becomes a percentage, e.g. 512 of 2048 bytes gives 25.0.
                float percentage = (float)progress * 100.0F / (float)total;
                progressListener.onProgress(percentage);
            }

            @Override
            public String getBodyContentType() {
                return "multipart/form-data";
            }
        };
        request.setRetryPolicy(new TimeoutRetryPolicy(timeoutMs, 0, 1.0F));
        requestQueue.enqueue(request);
    }

    public static void uploadFiles(String url, Map<String, List<File>> files, Map<String, String> fields, ResponseCallback callback, UploadProgressListener progressListener) {
        uploadFilesWithTimeout(url, files, fields, timeoutMillis, callback, progressListener);
    }

    public static void initQueue(Context context) {
        if (requestQueue != null) {
            // Any earlier queue is stopped before replacement, so calling initQueue again restarts
            // networking rather than running two queues.
            requestQueue.stop();
        }

        // The application context keeps the static queue from holding the caller's context.
        requestQueue = RequestQueueFactory.newRequestQueue(context.getApplicationContext(), new DefaultHttpStack());
        logger.print(TAG, "Volley queue init.");
    }

    public static SyncRequestFuture syncPostJson(String url, String body) {
        return syncPostJsonWithHeaders(url, body, (Map)null);
    }

    public static SyncRequestFuture syncPostJsonWithHeaders(final String url, final String body, final Map headers) {
        logger.print(TAG, "syncHttpPost url:" + url);
        SyncRequestFuture future = SyncRequestFuture.newFuture();
        // The future serves as both the response and the error listener, so it completes either
        // way.
        Request request = new StringResponseRequest(1, url, future, future) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                return VolleyHttpClient.toBodyBytes(body);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers == null ? VolleyHttpClient.defaultHeaders() : headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }
        };
        // The future is linked to its request before enqueueing, and the caller then blocks
        // through awaitResponse.
        future.setRequest(request);
        request.setRetryPolicy(new TimeoutRetryPolicy(timeoutMillis, 0, 1.0F));
        requestQueue.enqueue(request);
        return future;
    }

    public static byte[] toBodyBytes(String body) {
        return toUtf8Bytes(body);
    }

    public static byte[] toUtf8Bytes(String text) {
        byte[] bytes = null;

        try {
            if (text != null) {
                bytes = text.getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this catch is not expected to
            // run.
            ;
        }

        return bytes;
    }

    static {
        logger = new DefaultLogger();
        timeoutMillis = 15000;
        // The queue starts null and is created only by initQueue.
        requestQueue = null;
    }

    /**
     * onError may receive null, as the error listeners forward whatever error they get.
     */
    public interface ResponseCallback {
        void onResponse(String response);
        void onError(VolleyError error);
    }

    public static class DefaultLogger implements LogPrinter {
        public DefaultLogger() {
        }

        @Override
        public void print(String tag, String message) {
            // Forwards each tag and message to LogUtil.log.
            LogUtil.log(tag, message);
        }
    }
}
