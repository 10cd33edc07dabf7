/*
 * Downloads one file over HttpURLConnection on the thread that calls run, resuming from the byte
 * count stored in FileInfo when the server answers 206. run reports status 0, prepareConnection
 * creates the directory, probes the length with a separate GET and opens the real connection, then
 * download streams into a temporary file beside the final path and renames it when the stream
 * ends. Progress goes out at most once per second through the base callback, and status changes
 * are also written through DbHelper. cancel and setDownloadStatus change downloadStatus, which the
 * read loop checks before every read.
 */
package com.iflytek.plugin.download.downloader;

import android.text.TextUtils;

import com.ixdario.fido.sdk.FileUtil;
import com.ixdario.fido.sdk.IoUtil;
import com.ixdario.fido.sdk.LogUtil;
import com.iflytek.plugin.download.entity.FileInfo;
import com.iflytek.plugin.download.listener.DownloadTaskCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileDownloader extends BaseFileDownloader {
    private static final String TAG = FileDownloader.class.getSimpleName();
    private static final String TEMP_FILE_NAME = "tempFile";
    /**
     * Used for both connect and read timeouts of the download connection; the length probe sets
     * only its own 3000 ms connect timeout.
     */
    private static final int TIMEOUT_DELAY = 30 * 1000;// 连接及读取超时
    private static final long MIN_CALLBACK_INTERVAL = 1000L; // 1s触发一次接口回调
    /**
     * Byte position at the last progress report; speed is derived from the distance travelled
     * since then.
     */
    private long mLastPosition;
    /**
     * Set at construction, so the first reporting interval is measured from object creation rather
     * than from run.
     */
    private long mLastSendTime = System.currentTimeMillis();
    /**
     * Both names are assigned in download only after the response code is read, so they stay null
     * when preparation or the request fails earlier.
     */
    private String realFilePath;
    private String tempFileName;

    public FileDownloader(FileInfo info, DownloadTaskCallback callback) {
        super(info, callback);
    }

    /**
     * The temp file is deleted and the finished count reset to 0 only once a temp name exists, so
     * a retry then starts from the first byte.
     */
    private void callbackError() {
        if (tempFileName != null) {
            File temp = new File(mDownloadDir, tempFileName);
            if (FileUtil.exists(temp.getAbsolutePath()))
                FileUtil.delete(temp.getAbsolutePath());
            info.setFinished(0);
        }
        info.setStatus(3);
        helper.updateData(info);
        downloadStatus = 3;
        callback(downloadStatus, downloadsize, progress, speed);
    }

    /**
     * The reported size is the length from FileInfo, not a count of bytes actually written.
     */
    private void callbackFinished(final long size) {
        entity.finished = true;
        downloadStatus = 2;
        info.setStatus(2);
        helper.updateData(info);
        progress = 100;
        downloadsize = size;
        callback(downloadStatus, downloadsize, progress, speed);
    }

    /**
     * If contentLength is 0, any pos above 0 gives Infinity, which counts as 100 or more, so no
     * progress reports are sent at all.
     */
    private void callbackListener(long pos, long contentLength) {
        if (downloadStatus == 2 || downloadStatus == 4)
            return;
        long now = System.currentTimeMillis();
        long tv = now - mLastSendTime;
        float currentPos = pos;
        float cProgress = currentPos * 100 / contentLength;
        if ((tv >= MIN_CALLBACK_INTERVAL) && (!(cProgress >= 100.0f))) {//<100让结束的回调生效
            // Status 5 is kept so a progress report cannot overwrite it with 1.
            if (downloadStatus != 5)
                downloadStatus = 1;
            // Example: 262144 bytes since the last report over 2000 ms gives 262144 / 1024 / 2 =
            // 128 KB/s.
            speed = (pos - mLastPosition) / 1024.0f / (tv / 1000f);
            downloadsize = currentPos;
            progress = cProgress;
            callback(downloadStatus, downloadsize, progress, speed);
            mLastPosition = pos;
            mLastSendTime = now;
        }
    }

    /**
     * openConnection sends nothing yet; the request only goes out when download calls
     * getResponseCode, which is why a Range header can still be added there.
     */
    private HttpURLConnection createConnection(String downloadUrl) throws IOException {
        URL url = new URL(downloadUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(TIMEOUT_DELAY);
        conn.setReadTimeout(TIMEOUT_DELAY);
        return conn;
    }

    private void download(HttpURLConnection connection) {
        // Status 1 is persisted and reported before any request is sent.
        downloadStatus = 1;
        info.setStatus(1);
        helper.updateData(info);
        callback(downloadStatus, downloadsize, progress, speed);
        InputStream input = null;
        RandomAccessFile raf = null;
        FileOutputStream out = null;
        String targetPath = null;
        try {
            long startPos = info.getFinished();
            int size = 128 * 1024;
            byte[] buf = new byte[size];
            // Only lengths above the 128 KB buffer get a Range header; smaller or unknown (0)
            // lengths always refetch the whole file. Example: length 1000000 and 300000 finished
            // send "bytes=300000-1000000".
            if (info.getLength() > size)
                connection.setRequestProperty("Range", "bytes=" + startPos + "-" + info.getLength());
            int code = connection.getResponseCode();
            // getDownloadFilePath also renames the file in info and entity, so tempFileName below
            // matches the name actually used for targetPath.
            realFilePath = getDownloadFilePath(mDownloadDir, connection);
            targetPath = realFilePath + FileDownloader.TEMP_FILE_NAME;
            tempFileName = info.getFileName() + FileDownloader.TEMP_FILE_NAME;
            if (code == HttpURLConnection.HTTP_PARTIAL) {//断点续传
                // "rwd" mode plus seeking to startPos writes the new bytes after those already
                // kept from an earlier run.
                raf = new RandomAccessFile(targetPath, "rwd");
                raf.seek(startPos);
                input = connection.getInputStream();
            } else if (code == HttpURLConnection.HTTP_OK) {
                input = connection.getInputStream();
                // FileOutputStream truncates the temp file and lastPost starts at 0, so earlier
                // partial data is discarded even when startPos was above 0.
                out = new FileOutputStream(targetPath);
            } else {
                // 返回416且已全部下载时按完成处理
                if (code == 416 && info.getFinished() == info.getLength()) {
                    callbackFinished(info.getLength());
                } else {
                    callbackError();
                }
                return;
            }
            long lastPost = 0;
            int len = 0;
            // The status is checked before each read, so a cancel setting 4 stops the loop after
            // the current chunk.
            while (downloadStatus != 4 && (len = input.read(buf)) != -1) {
                if (raf != null) {
                    raf.write(buf, 0, len);
                    // In resume mode the count grows from the stored finished value; in full mode
                    // it grows from the local counter starting at 0.
                    lastPost = info.getFinished() + len;
                    info.setFinished(lastPost);
                } else {
                    out.write(buf, 0, len);
                    lastPost += len;
                    info.setFinished(lastPost);
                }
                callbackListener(lastPost, info.getLength());

                // When status turns 5, the finished count is persisted for a later resume, speed 0
                // is reported and the temp file is left in place.
                if (downloadStatus == 5) {
                    helper.updateData(info);
                    downloadStatus = 5;
                    speed = 0;
                    downloadsize = lastPost;
                    callback(downloadStatus, downloadsize, progress, speed);
                    return;
                }
            }
            // Only a loop that ended with status still 1 renames the temp file; a cancelled
            // download skips it.
            if (downloadStatus == 1) {
                finishDownload(targetPath);
            }
        } catch (SocketTimeoutException e) {
            callbackError();
        } catch (InterruptedIOException e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
            if (downloadStatus == 5) {
                helper.updateData(info);
                callback(downloadStatus, downloadsize, progress, speed);
            } else if (downloadStatus == 4) {
                if (helper.isExist(info)) {
                    helper.deleteData(info.getUrl());
                }
                callback(downloadStatus, downloadsize, progress, speed);
            } else if (this.downloadStatus == 1) {
                info.setStatus(5);
                helper.updateData(info);
            } else {
                callbackError();
            }
        } catch (IllegalStateException e) {
            LogUtil.logException(TAG, e.getMessage(), e);
            if (downloadStatus == 5 || downloadStatus == 4) {
                callback(downloadStatus, downloadsize, progress, speed);
            } else {
                callbackError();
            }
        } catch (ConnectException e) {
            LogUtil.logException(TAG, e.getMessage(), e);
            callbackError();
        } catch (SocketException e) {
            LogUtil.logException(TAG, e.getMessage(), e);
            // A socket error during transfer becomes status 5 in memory and in FileInfo without a
            // database update, and the temp file is kept.
            if (this.downloadStatus == 1) {
                this.downloadStatus = 5;
                info.setStatus(5);
                callback(downloadStatus, downloadsize, progress, speed);
            } else {
                callbackError();
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e.getMessage(), e);
            callbackError();
        } finally {
            IoUtil.closeQuietly(raf);
            IoUtil.closeQuietly(input);
            IoUtil.closeQuietly(out);
            // The connection is disconnected on every exit path, including the early return for
            // codes other than 200 and 206.
            connection.disconnect();
        }
    }

    private void finishDownload(String path) {
        File file = new File(path);
        File newFile = new File(realFilePath);
        // If the temp file is missing or the rename fails, the error path deletes the temp file
        // and resets progress.
        if (file.exists() && file.renameTo(newFile)) {
            callbackFinished(info.getLength());
        } else {
            LogUtil.logError(TAG, "临时文件命名失败");
            callbackError();
        }
    }

    /**
     * Tries name(1).ext, name(2).ext and so on, with no upper bound, and returns the first one
     * that does not exist. Example: with a.apk and a(1).apk present, "a.apk" yields "a(2).apk".
     */
    private String generateUniqueFileName(String path, String name) {
        String prefix = FileUtil.getNameWithoutExtension(name);
        String subfix = FileUtil.getExtension(name);
        for (int i = 1; ; i++) {
            String newFileName = prefix + "(" + i + ")." + subfix;
            File newFile = new File(path, newFileName);
            if (!FileUtil.exists(newFile.getAbsolutePath())) return newFileName;
        }
    }

    /**
     * Sends its own GET only to read the length; the length is stored only for a 200 answer with a
     * positive Content-Length, otherwise FileInfo keeps its previous value.
     */
    private void getLength() throws IOException {
        URL url = new URL(info.getUrl());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(3000);

        int contentLength = -1;
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            contentLength = connection.getContentLength();
        }
        if (contentLength > 0) {
            info.setLength(contentLength);
            entity.setSize(contentLength);
        }
        connection.disconnect();
    }

    @Override
    public void cancel(boolean deleteFile) {
        // After completion, deleting removes the final file and the status stays 2; in every other
        // case the status becomes 4.
        if (downloadStatus == 2 && deleteFile) {//已下载完成且需要删除文件
            FileUtil.delete(realFilePath);
            return;
        }
        downloadStatus = 4;
        // Before download has chosen a file name there is no temp file to delete.
        if (tempFileName == null) return;
        File tempFile = new File(mDownloadDir, tempFileName);
        if (deleteFile && tempFile.exists()) {//如果需要删除文件
            FileUtil.delete(tempFile.getAbsolutePath());
        }
    }

    public String getDownloadFilePath(String mDownloadDir, URLConnection connection) {
        URL url = connection.getURL();
        LogUtil.logDebug(TAG, "absUrl= " + url);
        String fileName = null;
        String disposition = connection.getHeaderField("Content-Disposition");
        // Example: 'attachment; filename="a%20b.apk"; size=1' splits to '"a%20b.apk"; size=1', the
        // regex drops everything from ';', the quotes are removed and decoding yields "a b.apk".
        if (disposition != null && disposition.contains("filename=")) {
            String[] strings = disposition.split("filename=");
            if (strings.length > 1) {
                fileName = strings[1].replaceAll(";.*", "").replace("\"", "");
            }
        } else if (url != null) {
            // URL.getFile includes any query, so "/f/x.apk?v=1" becomes "x.apk?v=1" after the last
            // slash is cut.
            fileName = url.getFile();
        }
        try {
            // A null name throws here and is only logged, then the timestamp fallback below
            // supplies a name.
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (Exception e) {
            LogUtil.logException(TAG, e.getMessage(), e.getCause());
        }
        if (fileName != null) {
            int startIndex = fileName.lastIndexOf("/");
            if (startIndex != -1)
                fileName = fileName.substring(startIndex + 1, fileName.length());
            // "." and ".." are rejected so the target cannot be the directory itself or its
            // parent.
            if (".".equals(fileName) || "..".equals(fileName))
                fileName = null;
        }
        if (TextUtils.isEmpty(fileName))
            fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File targetFile = new File(mDownloadDir, fileName);
        boolean isExist = FileUtil.exists(targetFile.getAbsolutePath());
        if (isExist) {//如果文件已存在
            // With overrideFile the existing final file is deleted; otherwise a numbered name is
            // chosen and stored in info and entity.
            if (overrideFile) {//删除之前文件
                FileUtil.delete(targetFile.getAbsolutePath());
            } else {//重新命名
                fileName = generateUniqueFileName(mDownloadDir, fileName);//重命名
            }
        }
        info.setFileName(fileName);
        entity.setFileName(fileName);
        File file = new File(mDownloadDir, fileName);
        return file.getAbsolutePath();
    }

    /**
     * Returns null after reporting an error when the directory cannot be created or the length
     * probe or connection setup throws; run stops on null.
     */
    public HttpURLConnection prepareConnection() {
        HttpURLConnection connection = null;
        File file = new File(mDownloadDir);
        if (!file.exists() && !file.mkdirs()) {
            callbackError();
            LogUtil.logError(TAG, "文件不可写异常");
            return null;
        }
        try {
            getLength();
            connection = createConnection(mDownloadUrl);
        } catch (IOException e) {
            LogUtil.logException(TAG, e.getMessage(), e);
            callbackError();
        }
        return connection;
    }

    @Override
    public void run() {
        // Status 0 is reported first; run then returns without downloading if preparation failed
        // or the status became 5 meanwhile.
        downloadStatus = 0;
        callback(downloadStatus, downloadsize, progress, speed);
        HttpURLConnection connection = prepareConnection();
        if (connection == null) {
            return;
        }
        if (downloadStatus == 5) return;
        download(connection);
    }
}
