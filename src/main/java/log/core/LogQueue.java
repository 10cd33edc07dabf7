/*
 * Buffers log records of one type and drives their upload. Producers call enqueue, and a
 * LogUploader built over the same queue gets the records; startWorker starts it. A HeartbeatTimer
 * asks LogConstant whether the upload interval has passed and, if so, calls upload. flush and
 * uploadNow call the uploader directly.
 */
package log.core;

import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.HeartbeatTimer;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 日志队列
 */
public class LogQueue {

    public static final String TAG = "XLogQueue";

    public LinkedBlockingQueue<LogRecord> queue = new LinkedBlockingQueue<LogRecord>();

    public int logType;

    public HeartbeatTimer uploadTimer;
    public LogUploader uploader;

    public LogQueue(int logType, String appId, LogUploadCallback callback) {
        this.logType = logType;
        uploader = new LogUploader(queue, logType, appId, callback);

        uploadTimer = new HeartbeatTimer();
        uploadTimer.setOnScheduleListener(uploadScheduleListener);

    }

    public void startWorker() {
        if (uploader != null) {
            uploader.start();
        }
    }

    public void startUploadTimer() {
        // The interval is read once here, so a value changed later by server config applies only
        // after the timer is started again.
        int logUploadTime = LogConstant.getUploadInterval(logType);
        IXLog.d(TAG, "startUploadTimer mLogType:%d, logUploadTime:%d", logType, logUploadTime);
        if (uploadTimer != null) {
            uploadTimer.startTimer(logUploadTime, logUploadTime);
        }
    }

    public void stopUploadTimer() {
        IXLog.d(TAG, "stopUploadTimer: ");
        if (uploadTimer != null) {
            uploadTimer.exit();
        }
    }
    public HeartbeatTimer.OnScheduleListener uploadScheduleListener = new HeartbeatTimer.OnScheduleListener() {
        @Override
        public void onSchedule() {
            boolean needUpload = LogConstant.isNeedUploadFile(logType);
            IXLog.d(TAG, "onSchedule mLogType: " + logType + " needUpload:" + needUpload);
            if (needUpload && uploader != null) {
                uploader.upload();
            }
        }
    };

    public void enqueue(LogRecord rec) {
        try {
            // The queue has no capacity bound, so offer fails only at Integer.MAX_VALUE entries;
            // put then waits for space, and an interruption is printed and the record dropped.
            if (!queue.offer(rec)) {
                queue.put(rec);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void flush() {
        if (uploader != null) {
            uploader.flush();
        }
    }

    public void uploadNow() {
        if (uploader != null) {
            uploader.upload();
        }
    }
}
