/*
 * Preloads a page's main document and hands it to the WebView once. start either opens
 * mPreloadDone at once or posts preload to the runtime's thread; preload fills mData, mMimeType
 * and mEncoding and opens the latch on every exit. onClientRequestResource waits on that latch
 * before reading them, so a failed or slow preload yields null and the WebView loads normally.
 */
package com.ixdario.fido.sdk;

import android.text.TextUtils;

import com.iflytek.hydra.framework.sonic.SonicRuntimeImpl;
import com.iflytek.hydra.framework.sonic.SonicSessionClientImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sonic 会话：创建后在后台预取页面主文档；WebView 就绪后由客户端加载地址，
 * 主文档请求由会话用预取的内容应答（只应答一次），预取失败时交回 WebView 自己请求。
 */
public class SonicSession {
    private static final String TAG = "SonicSession";

    private final SonicEngine mEngine;
    private final String mUrl;
    private final SonicSessionConfig mConfig;
    /**
     * Reaches zero either in start, when local serving is off, or in preload's finally block.
     */
    private final CountDownLatch mPreloadDone = new CountDownLatch(1);

    private volatile SonicSessionClientImpl mClient;
    private volatile boolean mDestroyed;
    private volatile boolean mConsumed;
    /**
     * Written before countDown on the preload thread and read after await on the requesting
     * thread.
     */
    private byte[] mData;
    private String mMimeType = "text/html";
    private String mEncoding = "UTF-8";

    SonicSession(SonicEngine engine, String url, SonicSessionConfig config) {
        mEngine = engine;
        mUrl = url;
        mConfig = config;
    }

    String getUrl() {
        return mUrl;
    }

    void start() {
        // Nothing will be preloaded, so waiters must not block.
        if (!mConfig.supportLocalServer) {
            mPreloadDone.countDown();
            return;
        }
        mEngine.getRuntime().postTaskToThread(new Runnable() {
            @Override
            public void run() {
                preload();
            }
        });
    }

    private void preload() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(mConfig.timeoutMillis);
            connection.setReadTimeout(mConfig.timeoutMillis);
            connection.setInstanceFollowRedirects(true);
            SonicRuntimeImpl runtime = mEngine.getRuntime();
            connection.setRequestProperty("User-Agent", runtime.getUserAgent());
            if (mConfig.accountRelated) {
                String cookie = runtime.getCookie(mUrl);
                if (!TextUtils.isEmpty(cookie)) {
                    connection.setRequestProperty("Cookie", cookie);
                }
            }
            // Any reply other than 200, after redirects are followed, leaves mData null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                runtime.log(TAG, "preload " + mUrl + " answered " + connection.getResponseCode());
                return;
            }
            String contentType = connection.getContentType();
            if (contentType != null) {
                // Example: "text/html; charset=GBK" gives mime type "text/html" and encoding
                // "GBK"; without a charset part the encoding stays UTF-8.
                String[] parts = contentType.split(";");
                mMimeType = parts[0].trim();
                for (String part : parts) {
                    String p = part.trim();
                    if (p.toLowerCase().startsWith("charset=")) {
                        mEncoding = p.substring("charset=".length());
                    }
                }
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Checking mDestroyed per chunk lets destroy cut a long download short; the partial
            // bytes are then never stored.
            while (!mDestroyed && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            if (!mDestroyed) {
                mData = out.toByteArray();
            }
        } catch (IOException e) {
            mEngine.getRuntime().log(TAG, "preload " + mUrl + " failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // In finally so the latch opens after success, a non-200 return and an exception
            // alike.
            mPreloadDone.countDown();
        }
    }

    /**
     * 绑定会话客户端
     */
    public boolean bindClient(SonicSessionClientImpl client) {
        if (mDestroyed || client == null) {
            return false;
        }
        mClient = client;
        client.bindSession(this);
        return true;
    }

    /**
     * 会话客户端（WebView）已就绪：加载会话地址
     */
    public void onClientReady() {
        SonicSessionClientImpl client = mClient;
        if (client != null && !mDestroyed) {
            client.loadUrl(mUrl);
        }
    }

    /**
     * WebView 请求资源：会话地址的主文档用预取内容应答，其它请求返回 null
     */
    public Object onClientRequestResource(String url) {
        // Only a request for exactly mUrl is answered, and only once; after mConsumed is set,
        // reloads go to the network.
        if (mDestroyed || mConsumed || !mConfig.supportLocalServer || !mUrl.equals(url)) {
            return null;
        }
        try {
            // Example: timeoutMillis 5000 blocks the request thread for at most 10000 ms. The
            // await result is ignored; the outcome depends only on whether mData is set when it
            // returns.
            mPreloadDone.await(mConfig.timeoutMillis * 2L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        byte[] data = mData;
        if (data == null) {
            return null;
        }
        // Dropping mData frees the bytes and, with mConsumed, keeps the answer one-shot.
        mConsumed = true;
        mData = null;
        return mEngine.getRuntime().createWebResourceResponse(mMimeType, mEncoding, new ByteArrayInputStream(data));
    }

    /**
     * 会话客户端
     */
    public SonicSessionClientImpl getSessionClient() {
        return mClient;
    }

    /**
     * 销毁会话
     */
    public void destroy() {
        // Makes later bind, load and request calls return early and ends an active read loop.
        mDestroyed = true;
        mData = null;
        mEngine.removeSession(this);
    }
}
