/*
 * Stand-in for AndroidVideoCache (com.danikula:videocache, not served). The library plays a video through a local
 * proxy that caches it on disk. This stand-in keeps the disk cache but runs no proxy: a fully cached video is
 * played from its file; otherwise the original address is played while the video is downloaded into the cache
 * (app cache dir "video-cache"), and the registered listeners are told the cached percentage as it grows.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private final File mCacheDir;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Map<String, List<CacheListener>> mListeners = new HashMap<>();
    private final Set<String> mLoading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * 播放地址：已缓存完整的视频返回缓存文件地址，否则返回原地址并开始缓存
     */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            notifyListeners(url, cached, 100);
            return Uri.fromFile(cached).toString();
        }
        startCaching(url);
        // Unlike the library, which returns the address of its local proxy so that the player
        // streams through it while it caches, this stub hands back the original address, so the
        // player and the background download each fetch the video separately.
        return url;
    }

    public void registerCacheListener(CacheListener listener, String url) {
        if (listener == null || url == null) {
            return;
        }
        synchronized (mListeners) {
            List<CacheListener> list = mListeners.get(url);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                mListeners.put(url, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregisterCacheListener(CacheListener listener) {
        synchronized (mListeners) {
            for (List<CacheListener> list : mListeners.values()) {
                list.remove(listener);
            }
        }
    }

    private File cacheFile(String url) {
        // The file name is the bare MD5 hex of the address, while the library's default name
        // generator also appends the address's file extension, so a file cached by one is not
        // found under the other's name.
        return new File(mCacheDir, md5(url));
    }

    private void startCaching(final String url) {
        synchronized (mLoading) {
            if (!mLoading.add(url)) {
                return;
            }
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                } finally {
                    synchronized (mLoading) {
                        mLoading.remove(url);
                    }
                }
            }
        });
    }

    private void download(String url) {
        File target = cacheFile(url);
        File temp = new File(mCacheDir, target.getName() + ".download");
        // Nothing here trims the cache folder; the library by default evicts the least recently
        // used files once a total size limit is passed.
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(temp);
            byte[] buffer = new byte[16 * 1024];
            long done = 0;
            int lastPercent = -1;
            int n;
            try {
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            notifyListeners(url, temp, percent);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (temp.renameTo(target)) {
                notifyListeners(url, target, 100);
            }
        } catch (IOException e) {
            temp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void notifyListeners(final String url, final File file, final int percent) {
        final List<CacheListener> list;
        synchronized (mListeners) {
            list = mListeners.get(url);
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CacheListener listener : list) {
                    listener.onCacheAvailable(file, url, percent);
                }
            }
        });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
