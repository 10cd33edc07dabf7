/*
 * Installs itself as the process-wide handler for uncaught exceptions. It shows a toast, appends
 * the stack trace to an error log file when logging is on, and closes all activities after a
 * three-second wait. init must run before any crash, because it supplies the Context and log flag
 * and records the previous default handler.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.data.WstCode;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstFileUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

/**
 * @description: 全局异常处理类
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "exceptionHandler";

    private static ExceptionHandler INSTANCE;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private Context mContext;

    private boolean isLogOpen;

    private ExceptionHandler() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public synchronized static ExceptionHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ExceptionHandler();
        }
        return INSTANCE;
    }

    /**
     * 自定义错误处理,手机日志记录
     *
     * @param ex 异常对象
     * @return 是否处理成功
     */
    private boolean handleException(Throwable ex) {
        // Returns true for every input; for a non-null throwable the toast and logging happen on a
        // new thread.
        if (ex == null) {
            return true;
        }
        final String msg = Log.getStackTraceString(ex);
        new Thread() {

            @Override
            public void run() {
                // Looper.prepare lets this non-main thread create a Toast; Looper.loop then
                // blocks, keeping the thread alive so the toast can show.
                Looper.prepare();
                WstToastUtil.showToast(mContext, "很抱歉,程序出现异常,即将退出");
                if (isLogOpen) {
                    // Each entry is appended with a separator of five newlines, a timestamp line,
                    // and the full stack trace.
                    WstFileUtils.string2File("\n\n\n\n\n" + WstDateUtil.getDate("yyyy-MM-dd HH:mm:ss") + "\n" + msg,
                            WstFileUtils.getFile(WstCode.FILE_PATH.ERROR_LOG), true);
                }
                WstLogUtil.d("Error" + mContext.getPackageName(), msg);

                Looper.loop();
            }
        }.start();

        return true;
    }


    /**
     * Must run once, before any crash; mContext is read by the toast and by getPackageName when an
     * exception arrives.
     */
    public void init(Context context, boolean isLogOpen) {
        mContext = context;
        this.isLogOpen = isLogOpen;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 异常产生，调用
     *
     * @param thread
     * @param ex
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            android.os.Process.killProcess(android.os.Process.myPid());
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The three-second pause gives the toast thread time to show its message and write
                // the log before all activities are closed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // ignore
            }
            // 退出程序
            ActivityTack.getInstance().appExit();
        }
    }

}
