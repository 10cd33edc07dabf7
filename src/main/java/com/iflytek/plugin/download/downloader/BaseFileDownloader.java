/*
 * Abstract base for a Runnable download task that keeps status, downloaded bytes, progress
 * percentage and speed in public fields and publishes them to a DownloadTaskCallback. The
 * constructor copies URL and directory from the FileInfo, marks it as downloading, builds a
 * DownloadResponse from those values and sends a first report. Every callback call writes its
 * values into that single shared response object and posts delivery to the main looper, so
 * subclasses may run the download on a worker thread while listeners are called on the UI thread.
 */
package com.iflytek.plugin.download.downloader;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.plugin.download.entity.DownloadResponse;
import com.iflytek.plugin.download.entity.FileInfo;
import com.iflytek.plugin.download.listener.DownloadTaskCallback;
import com.iflytek.plugin.download.storage.DbHelper;

public abstract class BaseFileDownloader implements Runnable {
    private static final String TAG = BaseFileDownloader.class.getSimpleName();

    public String mDownloadDir;

    public int downloadStatus;
    public float downloadsize;
    public float progress;
    public float speed;

    public DownloadResponse entity;

    public String mDownloadUrl;

    public FileInfo info;

    public Handler mHandler;

    public DownloadTaskCallback downloadTaskcallback;

    public boolean overrideFile = false;

    public DbHelper helper;

    public BaseFileDownloader(FileInfo info,
                              DownloadTaskCallback downloadTaskcallback) {
        this.info = info;
        helper = DbHelper.getInstance();
        mDownloadUrl = this.info.getUrl();
        mDownloadDir = this.info.getDownloadDir();
        this.info.setDownLoading(true);
        this.entity = buildEntity();
        this.downloadTaskcallback = downloadTaskcallback;
        this.mHandler = new Handler(Looper.getMainLooper());
        // This first report goes out with status and all counters at zero, since nothing has
        // assigned them yet.
        this.callback(this.downloadStatus, this.downloadsize, this.progress,
                this.speed);
    }

    private DownloadResponse buildEntity() {
        DownloadResponse entity = new DownloadResponse();
        entity.setUrl(mDownloadUrl);
        entity.setPath(mDownloadDir);
        entity.setFileName(info.getFileName());
        return entity;
    }

    public void callback(int status, float downloadSize, float progress,
                         float speed) {
        entity.setHasDownSize(downloadSize);
        entity.setProcess(progress);
        entity.setSpeed(speed);
        entity.setStatus(status);
        // The response object is filled here but read later on the main thread, so a following
        // callback call can overwrite it before an earlier post runs; listeners then see the newer
        // values.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (BaseFileDownloader.this.downloadTaskcallback != null) {
                    BaseFileDownloader.this.downloadTaskcallback.callback(entity);
                }
            }
        });
    }

    public abstract void cancel(boolean flag);

    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    public FileInfo getInfo() {
        return this.info;
    }

    public boolean isDownloading() {
        // Only status 1 counts as downloading; status 1 is the value a subclass sets when it
        // starts transferring.
        return this.downloadStatus == 1;
    }

    /**
     * Changing the status also reports it at once, together with the current size, progress and
     * speed.
     */
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
        this.callback(this.downloadStatus, this.downloadsize, this.progress,
                this.speed);
    }

    public void setOverrideFile(boolean overide) {
        this.overrideFile = overide;
    }
}
