/*
 * Stand-in for the iFlytek xRTC SDK (not served): a repeating timer on its own thread that calls its listener.
 */
package com.iflytek.xrtcsdk.basic.util;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatTimer {

    public interface OnScheduleListener {
        void onSchedule();
    }

    private Timer timer;
    private OnScheduleListener listener;

    public void setOnScheduleListener(OnScheduleListener listener) {
        this.listener = listener;
    }

    /** Calls the listener after delay ms, then every period ms, until exit. Restarting replaces the schedule. */
    public synchronized void startTimer(long delay, long period) {
        exit();
        timer = new Timer("HeartbeatTimer", true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                OnScheduleListener l = listener;
                if (l != null) {
                    l.onSchedule();
                }
            }
        };
        if (period > 0) {
            timer.schedule(task, Math.max(0, delay), period);
        } else {
            timer.schedule(task, Math.max(0, delay));
        }
    }

    public synchronized void exit() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
