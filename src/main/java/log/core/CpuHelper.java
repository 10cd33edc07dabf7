/*
 * Samples this process's CPU usage and the total CPU usage on a fixed period and reports each as
 * an integer event. A HeartbeatTimer fires scheduleListener, which posts the sampling onto a
 * dedicated HandlerThread rather than running it in the timer's callback. startTimer takes its
 * period from LogConstant.metricPeriod and stopTimer exits the timer.
 */
package log.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.HeartbeatTimer;
import com.iflytek.xrtcsdk.basic.util.IXCPUUtil;

public class CpuHelper {

    public static final String TAG = "IXCPUHelper";

    public HeartbeatTimer timer;
    public static final String THREAD_NAME = "cpu_manage_worker";

    public static CpuHelper instance = null;
    public Handler handler;

    public static synchronized CpuHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CpuHelper(context);
        }
        return instance;
    }

    public CpuHelper(Context context) {
        HandlerThread thread = new HandlerThread(THREAD_NAME);
        thread.start();
        handler = new Handler(thread.getLooper());

        timer = new HeartbeatTimer();
        timer.setOnScheduleListener(scheduleListener);
    }

    /**
     * Each tick posts one sampling task. The float percentages are cast to int, so 37.8 is
     * reported as "37". An exception is printed and ends only that task, so later ticks still run.
     */
    public HeartbeatTimer.OnScheduleListener scheduleListener = new HeartbeatTimer.OnScheduleListener() {
        @Override
        public void onSchedule() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        float curCpuUsage = IXCPUUtil.getCurCpuUsage();
                        float totalCpuUsage = IXCPUUtil.getTotalCpuUsage();
                        EventReporter.report(LogConstant.CPU_CUR_USAGE_CODE, String.valueOf((int) curCpuUsage));
                        EventReporter.report(LogConstant.CPU_TOTAL_USAGE_CODE, String.valueOf((int) totalCpuUsage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    public void startTimer() {
        // Read at each start, so a metricPeriod changed by server config applies only from the
        // next startTimer call; for example metricCollectPeriod 5 makes both arguments 5000.
        int cpuTime = LogConstant.metricPeriod;
        IXLog.d(TAG, "startTimer cpuTime: " + cpuTime);
        if (timer != null) {
            timer.startTimer(cpuTime, cpuTime);
        }
    }

    public void stopTimer() {
        IXLog.d(TAG, "stopTimer: ");
        if (timer != null) {
            timer.exit();
        }
    }
}
