/*
 * Sends POST requests with HttpURLConnection and hands each outcome to a listener on the Android
 * main thread. Callers take the single instance from getInstance and call request or a requestPost
 * overload. The work is queued on a single-thread executor, so requests run one at a time in the
 * order they were submitted. The worker sets headers, writes the body map as one string, reads the
 * whole response on HTTP 200, and passes a SUCCESS or ERROR code with the text to sendMessage.
 * sendMessage posts to the static main-looper handler, which unpacks the listener and calls
 * onSuccess or onError.
 */
package com.mimerel.sdk.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mimerel.sdk.utils.GsonUtil;
import com.mimerel.sdk.utils.MyLog;
import com.mimerel.sdk.utils.StringUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

/**
 * Process-wide singleton. It POSTs JSON over HttpURLConnection on one background thread and
 * reports each result on the main thread to the listener given with its request.
 */
public class HTTPHelper {

    /**
     * Used only as Message.what values so handleMessage can pick the callback; their numbers
     * matter only in being distinct.
     */
    private final static int ERROR = 0x38F;//911

    private final static int SUCCESS = ERROR + 1;//912

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HTTPHelper SINGLETON;

    /**
     * Static and bound to the main looper, so callbacks run on the UI thread whichever thread sent
     * them, and the static sendMessage can reach it without an instance.
     */
    private static Handler handler;

    private String BOUNDARY = UUID.randomUUID().toString();

    private String PREFIX = "--";
    private String LINEND = "\r\n";
    private String MULTIPART_FROM_DATA = "multipart/form-data";
    private String CHARSET = "UTF-8";

    /**
     * One worker thread: a request that runs into both 60-second timeouts can hold back every
     * request queued after it for about two minutes.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();

    /**
     * Runs once, from getInstance, so the handler exists before any request can reach sendMessage.
     */
    private HTTPHelper() {
        handler = getHandler();
    }

    /**
     * Creates the handler only while the static field is still empty, so repeated calls return the
     * same one.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // obj holds the request's listener and its data. The concatenation turns a null
                    // data into the text "null" instead of throwing.
                    Object[] result = (Object[]) msg.obj;
                    HttpResListener listener = (HttpResListener) result[0];
                    String data = result[1] + "";
                    // Any what other than SUCCESS or ERROR falls through the switch and calls
                    // nothing.
                    switch (msg.what) {
                        case SUCCESS:
                            listener.onSuccess(data);
                            break;
                        case ERROR:
                            listener.onError(data);
                            break;
                    }
                }
            };
        }
        return handler;
    }

    /**
     * The outer check skips locking once the instance is built; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static HTTPHelper getInstance() {
        if (SINGLETON == null) {
            synchronized (HTTPHelper.class) {
                if (SINGLETON == null) {
                    SINGLETON = new HTTPHelper();
                }
            }
        }
        return SINGLETON;
    }

    private void request(final Activity activity, final String httpUrl, HashMap<String, String> requestBody) {
        request(activity, httpUrl, requestBody, null, null);
    }

    /**
     * requestBody becomes the JSON body and requestHead the extra headers; this forwards to the
     * Map form of request.
     */
    public void requestPost(final Activity activity, final String httpUrl, HashMap<String, String> requestBody,
                            HashMap<String, String> requestHead, HttpResListener httpResListener) {
        request(activity, httpUrl, requestBody, requestHead, httpResListener);
    }

    public void requestPost(final Activity activity, final String httpUrl, Map<String, String> requestBody,
                            Map<String, String> requestHead, HttpResListener httpResListener) {
        request(activity, httpUrl, requestBody, requestHead, httpResListener);
    }

    /**
     * params go into the header slot, so they are sent as request headers and no body is written.
     */
    public void requestPost(final Activity activity, final String httpUrl,
                            Map<String, String> params, HttpResListener httpResListener) {
        request(activity, httpUrl, null, params, httpResListener);
    }

    /**
     * 公共请求方法
     *
     * @param activity     页面
     * @param httpUrl      请求路径
     * @param params       请求参数（一）
     * @param headerMap    请求头
     * @param httpResListener  返回数据监听器
     */
    public void request(final Activity activity, final String httpUrl,
                        final Map<String, String> params, final Map<String, String> headerMap, final HttpResListener httpResListener) {

        // The worker reads a copy, so the caller's own map is left as it was.
        final Map<String, String> headers = headerMap == null ? null : new HashMap<>(headerMap);

        // The Thread object is only used as a Runnable; the executor's own thread runs it, and
        // this method returns at once.
        pool.execute(new Thread(new Runnable() {
            public void run() {
                // Declared outside try so finally can close whatever was opened before a failure.
                HttpURLConnection mHttpURLConnection = null;
                InputStream tInputStream = null;
                BufferedReader tBufferedReader = null;
                MyLog.d("httpUrl:" + httpUrl);
                try {
                    // A malformed URL throws here and ends up as an ERROR callback carrying the
                    // exception text.
                    URL mURL = new URL(httpUrl);
                    // The check is case-sensitive, so a URL starting with HTTPS takes the else
                    // branch and keeps the default socket factory; the cast there still works
                    // because HttpsURLConnection extends HttpURLConnection.
                    if (httpUrl.startsWith("https")) {//https协议
                        mHttpURLConnection = (HttpsURLConnection) mURL.openConnection();
                        if (mHttpURLConnection instanceof HttpsURLConnection) {
                            //使用系统默认的信任管理器校验证书
                            SSLContext sslContext = SSLContext.getInstance("TLS");
                            // The key-manager array is empty, so no client certificate is offered.
                            sslContext.init(new KeyManager[]{}, null, new SecureRandom());
                            ((HttpsURLConnection) mHttpURLConnection).setSSLSocketFactory(sslContext.getSocketFactory());
                        }
                    } else {//标准通讯协议
                        mHttpURLConnection = (HttpURLConnection) mURL.openConnection();
                    }
                    // Sets default headers first; the setRequestProperty calls below replace
                    // values with the same name, so Content-Type ends as application/json.
                    setRequestProperty(mHttpURLConnection);
                    // Only the later setUseCaches(false) takes effect, since each call overwrites
                    // the flag.
                    mHttpURLConnection.setUseCaches(true);
                    // 使用POST方法
                    mHttpURLConnection.setRequestMethod("POST");
                    // Both are in milliseconds, 60000 being 60 seconds; when one expires an
                    // exception is thrown and reported as ERROR.
                    mHttpURLConnection.setConnectTimeout(60000);//连接超时
                    mHttpURLConnection.setReadTimeout(60000);//响应超时

                    mHttpURLConnection.setUseCaches(false);//Post请求不能使用缓存
                    // 设置是否从HttpURLConnection输入，默认true
                    mHttpURLConnection.setDoInput(true);
                    mHttpURLConnection.setDoOutput(true);//允许向 http 连接写

                    mHttpURLConnection.setRequestProperty("Content-Type", "application/json");
                    mHttpURLConnection.setRequestProperty("Charset", "utf-8");
                    mHttpURLConnection.setRequestProperty("connection", "keep-alive");
                    //请求头放置请求参数--start
                    if (headers != null && headers.size() > 0) {
                        // Caller headers are applied after the fixed ones, so an entry such as
                        // Content-Type: text/xml replaces application/json.
                        Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> entry = it.next();
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // Entries whose key or value StringUtil.isBlank reports as blank are
                            // skipped rather than sent.
                            if (!StringUtil.isBlank(key) && !StringUtil.isBlank(value)) {
                                mHttpURLConnection.setRequestProperty(key, value);
                            }
                        }
                    }
                    // All headers must be set before this, since request properties cannot be
                    // changed once the connection is open.
                    mHttpURLConnection.connect();
                    // With null or empty params no body is written and the POST goes out without
                    // one.
                    if (params != null && params.size() != 0) {
                        // GsonUtil turns the map into one string, which is logged and then sent as
                        // the body.
                        String paramString = GsonUtil.toMap(params);
                        MyLog.d("reqJson:" + paramString);
                        // getBytes() with no argument encodes with the platform default charset.
                        byte[] bentity = paramString.getBytes();
                        // An empty string gives zero bytes, and then the output stream is never
                        // opened.
                        if (bentity != null && bentity.length > 0) {
                            //打开连接输出流
                            OutputStream tOutputStream = mHttpURLConnection.getOutputStream();
                            //传递参数
                            tOutputStream.write(bentity);
                            //将字节流保存到缓冲区
                            tOutputStream.flush();
                            //关闭流
                            tOutputStream.close();
                        }
                    }
                    // 200成功
                    if (mHttpURLConnection.getResponseCode() == 200) {
                        //获取请求请求结果的输入流
                        tInputStream = mHttpURLConnection.getInputStream();
                    }
                    // Any status other than 200 leaves the stream null; for a 404 the listener
                    // gets 404:response tInputStream null, and the return still runs finally.
                    if (tInputStream == null) {
                        sendMessage(httpResListener, ERROR, mHttpURLConnection.getResponseCode() + ":response tInputStream null");
                        return;
                    }
                    //将流解析成字符串---start
                    String tResultCode;
                    StringBuffer sb = new StringBuffer();
                    // InputStreamReader without a charset decodes with the platform default.
                    tBufferedReader = new BufferedReader(new InputStreamReader(tInputStream));
                    // readLine drops line breaks, so a body of {, "a":1 and } on three lines is
                    // passed on as {"a":1}.
                    while ((tResultCode = tBufferedReader.readLine()) != null) {
                        sb.append(tResultCode);
                    }
                    // An empty body goes to onError; a body of only spaces passes this test and
                    // reaches onSuccess as an empty string after trim.
                    if (sb != null && sb.length() > 0) {
                        tResultCode = new String(sb).trim();
                        sendMessage(httpResListener, SUCCESS, tResultCode);
                    } else {
                        sendMessage(httpResListener, ERROR, "response BufferedReader null");
                    }
                } catch (Exception e) {
                    // Prints the trace, then reports e.toString(), such as a timeout or I/O
                    // exception, to onError.
                    e.printStackTrace();
                    sendMessage(httpResListener, ERROR, e.toString());
                } finally {
                    // Runs after the early return and after any exception as well as after
                    // success.
                    try {
                        if (tInputStream != null) {
                            tInputStream.close();
                            tInputStream = null;
                        }
                        if (tBufferedReader != null) {
                            // Closing the reader also closes the stream it wraps, which was
                            // already closed above.
                            tBufferedReader.close();
                            tBufferedReader = null;
                        }
                        if (mHttpURLConnection != null) {
                            // Releases the connection whether or not the request succeeded.
                            mHttpURLConnection.disconnect();
                        }
                    } catch (Exception e) {
                        // A failure while closing sends a further ERROR, so the listener can get
                        // it after an onSuccess or onError for the same request.
                        sendMessage(httpResListener, ERROR, e.toString());
                    }
                }
            }
        }));
    }

    /**
     * Message.obtain takes a recycled message from the pool; when no handler exists the result is
     * dropped without any callback.
     */
    private static void sendMessage(HttpResListener listener, int what, String data) {
        if (handler != null) {
            Message mes = Message.obtain();
            mes.what = what;
            mes.obj = new Object[]{listener, data};
            handler.sendMessage(mes);
        }
    }

    /**
     * Each setRequestProperty replaces an earlier value for the same key, so only the second
     * Content-Type survives this method, and request() later replaces that with application/json.
     */
    private static void setRequestProperty(HttpURLConnection mHttpURLConnection) {
        mHttpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        mHttpURLConnection.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
        mHttpURLConnection.setRequestProperty("connection", "keep-alive");
    }

}
