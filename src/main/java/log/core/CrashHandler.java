/*
 * Installs itself as the process-wide uncaught-exception handler and keeps the handler it
 * replaced. On a crash it records the app version and the Build fields in deviceInfo, then logs
 * the message and the full stack trace with its cause chain. It then hands the exception to the
 * previous handler; only when there was none does it wait three seconds and kill its own process.
 */
package log.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iflytek.xrtcsdk.basic.log.IXLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * crash时的日志管理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "IXCrashHandler";

    public static CrashHandler instance = new CrashHandler();

    public Context context;

    public Thread.UncaughtExceptionHandler defaultHandler;

    public Map<String, String> deviceInfo = new HashMap<String, String>();

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        context = ctx;
        // Must be read before setting this instance, or the chain to the earlier handler is lost;
        // call init once, because a second call would capture this instance as defaultHandler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // handleCrash returns false for every input, so whenever a previous handler exists the
        // exception goes to it; the sleep-and-kill branch runs only when there is none.
        boolean result = handleCrash(ex);
        if (!result && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {

            try {
                Thread.sleep(3000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            android.os.Process.killProcess(android.os.Process.myPid());

            System.exit(1);
        }
    }


    private boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }

        collectDeviceInfo(context);

        logCrash(ex);
        // 仅记录日志，仍交给默认处理器处理
        return false;
    }

    private void logCrash(Throwable ex) {
        IXLog.i(TAG, ex.getMessage());
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);

        // Each cause in the chain is also printed on its own, after the full trace of the top
        // throwable.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        IXLog.c(TAG, sw.toString());
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // Stored under "versionName" and "versionCode"; a null versionName is stored as the
            // text "null", and a missing package is only logged.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            IXLog.e(TAG, "an error occured when collect package info", e);
        }

        // Reads every declared field of Build with null as the receiver and stores its name and
        // string value; a field that cannot be read is logged and skipped, so the loop still
        // finishes.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                IXLog.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                IXLog.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }
}
