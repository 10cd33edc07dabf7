package log.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.IXUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.http.AbstractHttpSender;
import app.http.HttpCallback;
import app.http.HttpConfig;
import app.http.HttpRequest;
import rtc.helper.UrlConstant;

/**
 * 日志上传
 * A worker thread takes records off the queue and appends them, one line each, to the current file in the log
 * folder of the type (LOG_DIR or OPT_LOG_DIR under the app's files path). Once the file passes the size threshold,
 * or when upload() is called, it is zipped into the zip folder of the type and every waiting zip is posted to the
 * log path of the type; at most MAX_COUNT zips are kept, the oldest are dropped. An uploaded zip is deleted, the
 * last upload time of the type is set and the callback receives the id the server returned.
 */
public class LogUploader extends AbstractHttpSender {

    public static final String TAG = "IXLogUploader";

    public LinkedBlockingQueue<LogRecord> queue;
    public int logType;
    public String appId;
    public LogUploadCallback callback;

    public Thread worker;
    public File currentFile;

    public LogUploader(LinkedBlockingQueue<LogRecord> queue, int logType, String appId, LogUploadCallback callback) {
        this.queue = queue;
        this.logType = logType;
        this.appId = appId;
        this.callback = callback;
    }

    /**
     * Starts the worker once; later calls do nothing.
     */
    public synchronized void start() {
        if (worker != null) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        LogRecord record = queue.take();
                        write(record);
                        if (currentFile != null && currentFile.length() >= LogConstant.getSizeThreshold(logType)) {
                            upload();
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "log_upload_worker_" + logType);
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Writes every queued record to the current file now.
     */
    public void flush() {
        LogRecord record;
        while ((record = queue.poll()) != null) {
            write(record);
        }
    }

    /**
     * Zips the current file and posts every waiting zip. Nothing is sent while the switch of the type is off.
     */
    public void upload() {
        flush();
        boolean enabled = logType == LogConstant.TYPE_OPT ? LogConstant.eventEnabled : LogConstant.logEnabled;
        if (!enabled) {
            IXLog.d(TAG, "upload skipped, disabled logType: " + logType);
            return;
        }
        zipCurrentFile();
        File zipDir = dir(LogConstant.getZipDirName(logType));
        if (zipDir == null) {
            return;
        }
        File[] zips = zipDir.listFiles();
        if (zips == null || zips.length == 0) {
            return;
        }
        Arrays.sort(zips, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        List<File> waiting = new ArrayList<>(Arrays.asList(zips));
        while (waiting.size() > LogConstant.MAX_COUNT) {
            File oldest = waiting.remove(0);
            IXLog.d(TAG, "drop old log zip: " + oldest.getName() + " " + oldest.delete());
        }
        String path = logType == LogConstant.TYPE_OPT ? UrlConstant.logEventPath : UrlConstant.logCollectPath;
        if (!TextUtils.isEmpty(appId)) {
            path = path + "?" + HttpConfig.KEY_APP_ID + "=" + appId;
        }
        for (final File zip : waiting) {
            JSONObject body = new JSONObject();
            body.put(HttpConfig.KEY_FILE_NAME, zip.getName());
            body.put(HttpConfig.KEY_FILE_PATH, zip.getAbsolutePath());
            sendPostRequest(path, body, HttpRequest.BodyType.STREAM, new HttpCallback() {
                @Override
                public void onSuccess(String data, String tip) {
                    IXLog.d(TAG, "upload success: " + zip.getName());
                    zip.delete();
                    if (logType == LogConstant.TYPE_OPT) {
                        LogConstant.lastOptUploadTime = System.currentTimeMillis();
                    } else {
                        LogConstant.lastUploadTime = System.currentTimeMillis();
                    }
                    if (callback != null) {
                        callback.onUploaded(data);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    IXLog.e(TAG, "upload error code: " + code + " msg: " + msg + " file: " + zip.getName());
                }
            });
        }
    }

    private synchronized void write(LogRecord record) {
        if (record == null) {
            return;
        }
        if (currentFile == null) {
            File logDir = dir(logType == LogConstant.TYPE_OPT ? LogConstant.OPT_LOG_DIR : LogConstant.LOG_DIR);
            if (logDir == null) {
                return;
            }
            currentFile = new File(logDir, LogConstant.getFilePrefix(logType) + stamp() + ".log");
        }
        try (Writer writer = new FileWriter(currentFile, true)) {
            writer.write(stamp() + " " + record.getLevel() + " " + record.getContent() + "\n");
        } catch (IOException e) {
            IXLog.e(TAG, "write log error", e);
        }
    }

    private synchronized void zipCurrentFile() {
        if (currentFile == null || !currentFile.exists() || currentFile.length() == 0) {
            return;
        }
        File zipDir = dir(LogConstant.getZipDirName(logType));
        if (zipDir == null) {
            return;
        }
        String name = currentFile.getName().replace(".log", "");
        File zip = new File(zipDir, name + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
             InputStream in = new FileInputStream(currentFile)) {
            out.putNextEntry(new ZipEntry(currentFile.getName()));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.closeEntry();
        } catch (IOException e) {
            IXLog.e(TAG, "zip log error", e);
            zip.delete();
            return;
        }
        currentFile.delete();
        currentFile = null;
    }

    /**
     * The folder under the app's files path, created if needed; null without a context.
     */
    private File dir(String name) {
        String base = IXUtil.getFilesPath(IXCoolVideoSDK.getContext());
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(name)) {
            return null;
        }
        File dir = new File(base + name);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(LogConstant.getServerTime()));
    }
}
